package com.renvetra.linRunShengPi.module.quicklyorder.cloudface;

/**
 * Account settings of the Tencent cloud face-verification service (FaceIdClient and
 * CredentialProvider). The project's own values are not part of the sources: fill them in for a
 * real account. EFFECTIVE_DURATION is how long a signature stays valid, in seconds.
 */
public class UserInfo {
    public static final String APP_ID = "";
    public static final String SECRET_ID = "";
    public static final String SECRET_KEY = "";
    public static final String BUCKET_NAME = "";
    public static final long EFFECTIVE_DURATION = 3600;
}
