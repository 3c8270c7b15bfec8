// Stand-in for the Tencent FaceId SDK's VideoImageIdentityRequest (a live-face video, optionally
// compared with a photo).
package com.tencent.faceid.model;

public class VideoImageIdentityRequest {

    private final String bucket;
    private final String validateData;
    private final String videoPath;
    private final String imagePath;
    private final boolean compare;
    private final String seq;
    private final int requestId = RequestIds.next();
    private String sign;

    public VideoImageIdentityRequest(String bucket, String validateData, String videoPath, String seq) {
        this(bucket, validateData, videoPath, null, false, seq);
    }

    public VideoImageIdentityRequest(String bucket, String validateData, String videoPath, String imagePath, boolean compare) {
        this(bucket, validateData, videoPath, imagePath, compare, "");
    }

    public VideoImageIdentityRequest(String bucket, String validateData, String videoPath, String imagePath, boolean compare, String seq) {
        this.bucket = bucket;
        this.validateData = validateData;
        this.videoPath = videoPath;
        this.imagePath = imagePath;
        this.compare = compare;
        this.seq = seq;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public int getRequestId() {
        return requestId;
    }
}
