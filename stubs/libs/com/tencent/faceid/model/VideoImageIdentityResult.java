// Stand-in for the Tencent FaceId SDK's VideoImageIdentityResult (live status and similarity).
package com.tencent.faceid.model;

public class VideoImageIdentityResult {

    private int liveStatus;
    private int similarity;

    public int getLiveStatus() {
        return liveStatus;
    }

    public int getSimilarity() {
        return similarity;
    }

    @Override
    public String toString() {
        return "VideoImageIdentityResult{liveStatus=" + liveStatus + ", similarity=" + similarity + "}";
    }
}
