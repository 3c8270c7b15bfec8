// Stand-in for the Tencent FaceId SDK's FaceIdClient (a face-verification service). This plain
// stand-in sends nothing and decides nothing: every check answers with a ClientException saying
// the service is not available, so the app's own failure paths run.
package com.tencent.faceid;

import android.content.Context;

import com.tencent.faceid.exception.ClientException;
import com.tencent.faceid.exception.ServerException;
import com.tencent.faceid.model.GetLipLanguageRequest;
import com.tencent.faceid.model.GetLipLanguageResult;
import com.tencent.faceid.model.VideoImageIdentityRequest;
import com.tencent.faceid.model.VideoImageIdentityResult;

public class FaceIdClient {

    private static final String UNAVAILABLE = "face verification service is not available in this build";

    public FaceIdClient(Context context, String appId) {
    }

    public GetLipLanguageResult getLipLanguage(GetLipLanguageRequest request) throws ClientException, ServerException {
        throw new ClientException(UNAVAILABLE);
    }

    public VideoImageIdentityResult videoImageIdentity(VideoImageIdentityRequest request) throws ClientException, ServerException {
        throw new ClientException(UNAVAILABLE);
    }

    /** Nothing is ever in flight, so there is nothing to cancel. */
    public boolean cancel(int requestId) {
        return false;
    }

    public void release() {
    }
}
