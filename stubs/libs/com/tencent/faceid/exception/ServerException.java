// Stand-in for the Tencent FaceId SDK's ServerException (an error answer from the service).
package com.tencent.faceid.exception;

public class ServerException extends Exception {
    public ServerException(String message) {
        super(message);
    }
}
