// Stand-in for the Tencent FaceId SDK: hands out the request ids of its requests.
package com.tencent.faceid.model;

import java.util.concurrent.atomic.AtomicInteger;

final class RequestIds {
    private static final AtomicInteger NEXT = new AtomicInteger(1);

    static int next() {
        return NEXT.getAndIncrement();
    }
}
