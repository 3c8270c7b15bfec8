/*
 * Key strings grouped by purpose: each nested class gives a NAME for its group plus the keys used
 * in it. In UserSp, NAME and USER hold the same string, user.
 */
package com.renvetra.linRunShengPi.model.sp;

/**
 * 配置契约
 */

public class SPContracts {
    /**
     * 广告配置
     */
    public static class AdSp {
        public static final String NAME = "ad";
        public static final String AD_URL = "adUrl";
        /**
         * 广告开屏图片来源
         */
        public static final String AD_SRC = "adSrc";
        public static final String LOCAL_PATH = "localPath";
        public static final String DELAY = "delay";
    }

    public static class UserSp {
        public static final String NAME = "user";
        public static final String USER = "user";
        public static final String TOKEN = "token";
    }
}
