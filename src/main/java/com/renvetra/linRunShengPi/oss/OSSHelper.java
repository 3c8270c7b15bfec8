/*
 * Uploads local files to an Aliyun OSS bucket, keeping one OSS client per parameter URL in mOsss.
 * uploadFile first runs initOss, which asks OSSRepository for that URL's parameters and, on
 * success, builds an STS-credential client from the OSSParams stored in OSSParamsManager. The
 * upload then builds the object key, MD5 metadata and the server callback fields decoded from the
 * params. It starts an asynchronous put whose progress and outcome reach the caller's Callback. A
 * failed upload drops both the cached client and the params for that URL, so the next call fetches
 * them again; started tasks pile up in mTasks until cancelAllTasks.
 */
package com.renvetra.linRunShengPi.oss;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.common.utils.BinaryUtil;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.Gson;
import com.renvetra.linRunShengPi.model.entity.raw.PhotoResponse;
import com.renvetra.linRunShengPi.model.repository.OSSRepository;
import com.renvetra.linRunShengPi.util.Logger;
import com.renvetra.linRunShengPi.util.MD5Utils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OSSHelper {

    /**
     * Keyed by the parameter URL passed to uploadFile; wrapped as a synchronized map because
     * upload callbacks may remove entries while another upload reads them.
     */
    private Map<String, OSS> mOsss = Collections.synchronizedMap(new HashMap<String, OSS>());
    private Context mContext;

    /**
     * Lazily created singleton; it keeps the Context from the first getInstance call for every
     * later client it builds.
     */
    private static OSSHelper sOSSHelper;

    /**
     * Every task started by uploadFile is added here, finished or not; only cancelAllTasks empties
     * it.
     */
    private List<OSSAsyncTask> mTasks = new ArrayList<>();

    private OSSHelper(Context context) {
        mContext = context;
    }

    /**
     * Later calls return the existing instance and ignore their context argument.
     */
    public synchronized static OSSHelper getInstance(Context context) {
        if (sOSSHelper == null) {
            sOSSHelper = new OSSHelper(context);
        }
        return sOSSHelper;
    }

    /**
     * Removing the cached client makes the next uploadFile for this URL run the full initOss path
     * again.
     */
    public void clearOss(String url) {
        mOsss.remove(url);
    }

    /**
     * Does nothing when a client is already cached; on a failed parameter fetch nothing is stored,
     * so uploadFile finds no client and reports failure.
     */
    private void initOss(String url) {
        if (mOsss.get(url) == null) {

            boolean success = OSSRepository.getInstance().getOSSSDKParams(url);
            Log.i("initOss",success+"");
            if (success) {

                ClientConfiguration conf = new ClientConfiguration();
                // 15-second connect and socket timeouts, at most 5 parallel requests and 2 retries
                // per failed request.
                conf.setConnectionTimeout(15 * 1000);
                conf.setSocketTimeout(15 * 1000);
                conf.setMaxConcurrentRequest(5);
                conf.setMaxErrorRetry(2);

                OSSLog.enableLog();
                OSSParamsManager.OSSParams params = OSSParamsManager.getOSSParams(url);

                OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(params.accessKeyId, params.secretKeyId, params.securityToken);
                OSS oss = new OSSClient(mContext, params.host.replace("example-static.", "").trim(), credentialProvider, conf);

                mOsss.put(url, oss);
            }
        }
    }

    /**
     * partOfobjectKey must contain a '.', since its extension is cut from the last dot; without
     * one, substring(-1, …) throws before any request starts.
     */
    public void uploadFile(String ossParamsUrl,String partOfobjectKey, File uploadFile, Callback callback) {
        initOss(ossParamsUrl);

        OSS oss = mOsss.get(ossParamsUrl);
        // A null client means initOss could not get parameters; the else branch then reports
        // onFailure synchronously.
        if (oss != null) {

            OSSParamsManager.OSSParams params = OSSParamsManager.getOSSParams(ossParamsUrl);

            // 构造上传请求
            String objectKey = params.baseObjectKey + MD5Utils.getMD5(params.fid +partOfobjectKey )+
                    partOfobjectKey.substring(partOfobjectKey.lastIndexOf("."),partOfobjectKey.length());
            // Key layout is baseObjectKey + MD5(fid + partOfobjectKey) + extension, e.g. base
            // "img/", fid "42", part "a/b.jpg" gives "img/" + MD5("42a/b.jpg") + ".jpg".
            Log.i("88889",objectKey);
            PutObjectRequest put = new PutObjectRequest(params.bucketName, objectKey, uploadFile.getAbsolutePath());
            ObjectMetadata metadata = new ObjectMetadata();
            try {
                // The Base64 MD5 of the file lets the server check the body; if reading the file
                // fails, the put is sent without it.
                metadata.setContentMD5(BinaryUtil.calculateBase64Md5(uploadFile.getAbsolutePath()));
            } catch (IOException e) {
                e.printStackTrace();
            }
            put.setMetadata(metadata);

            // 配置回调执行语句
            String callbackUrl = "";
            String callbackBody = "";
            String callbackBodyType = "";
            try {
                // params.callback holds Base64-encoded JSON with callbackUrl, callbackBody and
                // callbackBodyType. If a key is missing, getString throws, and that field and any
                // after it stay empty strings.
                byte[] bytes = BinaryUtil.fromBase64String(params.callback);
                String value = new String(bytes);
                JSONObject jsonObject = new JSONObject(value);
                callbackUrl = jsonObject.getString("callbackUrl");
                callbackBody = jsonObject.getString("callbackBody");
                callbackBodyType = jsonObject.getString("callbackBodyType");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Copies are needed because the originals are reassigned inside the try and so cannot
            // be captured by the anonymous map below.
            final String finalCallbackUrl = callbackUrl;
            final String finalCallbackBody = callbackBody;
            final String finalCallbackBodyType = callbackBodyType;
            put.setCallbackParam(new HashMap<String, String>() {
                {
                    put("callbackUrl", finalCallbackUrl);
                    put("callbackBodyType", finalCallbackBodyType);
                    put("callbackBody", finalCallbackBody);
                }
            });

            // 异步上传，设置callback
            put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                    if (callback != null) {
                        callback.onProgress(currentSize, totalSize);
                    }
                }
            });
            // Returns at once; the outcome arrives later through onSuccess or onFailure.
            OSSAsyncTask<PutObjectResult> task = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    Logger.i("convert_onFailure", "ok");
                    Logger.i("convert_onFailure", result.getServerCallbackReturnBody());
                    Log.i("image",result.getServerCallbackReturnBody());
                    // The caller gets an empty url when the server callback body is empty or does
                    // not parse as a PhotoResponse with result.url; onSuccess still fires.
                    String url = "";
                    if (callback != null && !TextUtils.isEmpty(result.getServerCallbackReturnBody())) {
                        try {
                            Gson gson = new Gson();
                            PhotoResponse jsonStr = gson.fromJson(result.getServerCallbackReturnBody(), PhotoResponse.class);
                            url = jsonStr.getResult().getUrl();
                            Log.i("88889",url);
                        } catch (Exception e) {}
                    }
                    if (callback != null) {
                        callback.onSuccess(url);
                    }
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    Logger.i("convert_onFailure11", serviceException);
                    Logger.i("convert_onFailure22", clientExcepion);

                    // Both caches are dropped before notifying, so a retry from inside onFailure
                    // already refetches parameters and builds a new client.
                    clearOss(ossParamsUrl);
                    OSSParamsManager.clearOSSParams(ossParamsUrl);
                    // onFailure fires once whichever exception is set; if both are null, the
                    // caller is not notified.
                    if (clientExcepion != null) {
                        if (callback != null) {
                            callback.onFailure();
                        }
                    } else if (serviceException != null) {
                        if (callback != null) {
                            Logger.i("convert_onFailure", serviceException);
                            callback.onFailure();
                        }

                    }

                }
            });

            // Kept only so cancelAllTasks can reach it; the list is a plain ArrayList.
            mTasks.add(task);
        } else {

            if (callback != null) {
                callback.onFailure();
            }

        }
    }

    /**
     * Cancels every task recorded since the last call, including ones that already finished, then
     * forgets them all.
     */
    public void cancelAllTasks() {
        for (int i = 0; i < mTasks.size(); i++) {
            OSSAsyncTask<PutObjectResult> task = mTasks.get(i);
            task.cancel();
        }
        mTasks.clear();
    }

    /**
     * Upload events for callers; this class never calls onCancel.
     */
    public interface Callback {
        void onSuccess(String url);
        void onFailure();
        void onProgress(long currentSize, long totalSize);
        void onCancel();
    }

}
