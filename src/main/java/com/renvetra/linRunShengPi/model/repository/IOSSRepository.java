package com.renvetra.linRunShengPi.model.repository;

/**
 * <pre>
 *     desc   : OSS接口数据接口
 * </pre>
 */
public interface IOSSRepository {
    /**
     * Returns a boolean directly instead of an Observable, unlike the other repositories.
     */
    boolean getOSSSDKParams(String accessToken);
}
