// Stand-in for the Tencent FaceId SDK's CredentialProvider. The stand-in client sends nothing, so
// the "signature" is only a plain description of the credential (app, bucket, key id, expiry);
// the secret key is not used.
package com.tencent.faceid.auth;

public class CredentialProvider {

    private final String appId;
    private final String secretId;

    public CredentialProvider(String appId, String secretId, String secretKey) {
        this.appId = appId;
        this.secretId = secretId;
    }

    public String getMultipleSign(String bucket, long duration) {
        long expiry = System.currentTimeMillis() / 1000 + duration;
        return "a=" + appId + "&b=" + bucket + "&k=" + secretId + "&e=" + expiry;
    }
}
