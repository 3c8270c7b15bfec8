/*
 * Two-outcome callback: success carries a path and a name, and fail carries nothing.
 */
package com.renvetra.linRunShengPi.module.familytask.compressUtils;

public interface CompressFinsh {
    void success(String path, String name);

    void fail();
}
