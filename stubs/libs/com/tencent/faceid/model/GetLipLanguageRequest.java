// Stand-in for the Tencent FaceId SDK's GetLipLanguageRequest (asks for lip-reading digits).
package com.tencent.faceid.model;

public class GetLipLanguageRequest {

    private final String bucket;
    private final String seq;
    private final int requestId = RequestIds.next();
    private String sign;

    public GetLipLanguageRequest(String bucket, String seq) {
        this.bucket = bucket;
        this.seq = seq;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public int getRequestId() {
        return requestId;
    }
}
