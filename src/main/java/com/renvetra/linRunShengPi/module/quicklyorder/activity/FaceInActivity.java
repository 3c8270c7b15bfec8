/*
 * Runs a lip-reading face check in three stages: fetch a lip code, record and verify a video, then
 * confirm the result with the server. On creation it signs with the UserInfo credentials and, on a
 * worker thread, asks a FaceIdClient for a lip-language code, which the handler shows in four text
 * views. The face-in button opens RecordActivity, whose result gives a video path and an image
 * URL. The image is downloaded to a local file and both are sent for a video-to-image identity
 * check. A live result's similarity goes to the server through OrderQuickRepositiory, and its
 * answer picks the success or failure panel. Worker threads and callbacks never touch views; each
 * posts a what code to handler, and validateData, sign and bucketName carry state between the
 * stages.
 */
package com.renvetra.linRunShengPi.module.quicklyorder.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonElement;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.base.activity.ActivityRouter;
import com.renvetra.linRunShengPi.base.activity.BaseActivity;
import com.renvetra.linRunShengPi.gloabl.UserManager;
import com.renvetra.linRunShengPi.model.http.common.ExceptionEngine;
import com.renvetra.linRunShengPi.model.http.common.HttpObserver;
import com.renvetra.linRunShengPi.module.mine.activity.MoneyActivity;
import com.renvetra.linRunShengPi.module.quicklyorder.cloudface.UserInfo;
import com.renvetra.linRunShengPi.module.quicklyorder.model.repository.OrderQuickRepositiory;
import com.renvetra.linRunShengPi.util.ToastUtil;
import com.renvetra.linRunShengPi.util.imagedownload.DownImageUtil;
import com.renvetra.linRunShengPi.util.imagedownload.ImageCallBack;
import com.tencent.faceid.FaceIdClient;
import com.tencent.faceid.auth.CredentialProvider;
import com.tencent.faceid.exception.ClientException;
import com.tencent.faceid.exception.ServerException;
import com.tencent.faceid.model.GetLipLanguageRequest;
import com.tencent.faceid.model.GetLipLanguageResult;
import com.tencent.faceid.model.VideoImageIdentityRequest;
import com.tencent.faceid.model.VideoImageIdentityResult;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

/**
 * The activity's own handleMessage is not the callback installed on handler; every message posted
 * here is handled by MyHandlerCallback.
 */
public class FaceInActivity extends BaseActivity implements Handler.Callback{

    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btnFaceIn)
    Button btnFaceIn;
    /**
     * Client for the identity request, created in sendFaceRequest and released in onDestroy; it
     * stays null until a recording has been returned.
     */
    private FaceIdClient mFaceIdClient1 ;
    @BindView(R.id.tvDlgLipLanguage1)
    TextView tvDlgLipLanguage1;
    @BindView(R.id.tvDlgLipLanguage2)
    TextView tvDlgLipLanguage2;
    @BindView(R.id.tvDlgLipLanguage3)
    TextView tvDlgLipLanguage3;
    @BindView(R.id.tvDlgLipLanguage4)
    TextView tvDlgLipLanguage4;
    @BindView(R.id.ll_prepare)
    LinearLayout llPrepare;
    @BindView(R.id.gifImageView)
    ImageView gifImageView;
    @BindView(R.id.btnReFaceIn)
    Button btnReFaceIn;
    @BindView(R.id.verificationFailed)
    LinearLayout verificationFailed;
    @BindView(R.id.btnCome)
    Button btnCome;
    @BindView(R.id.verificationSuccess)
    LinearLayout verificationSuccess;
    @BindView(R.id.btnWaitFaceIn)
    Button btnWaitFaceIn;
    @BindView(R.id.verificationWait)
    LinearLayout verificationWait;
    /**
     * Set once in onCreate from UserInfo and reused for both the lip-language and the identity
     * request.
     */
    private String bucketName;
    @BindView(R.id.tvlanguage)
    LinearLayout tvlanguage;
    @BindView(R.id.ivWait)
    ImageView ivWait;
    /**
     * Multiple-use signature computed once in onCreate for UserInfo.EFFECTIVE_DURATION and
     * attached to both requests, so onCreate must set it before any request is built.
     */
    private String sign;
    /**
     * Tags the RecordActivity launch so onActivityResult can match its result.
     */
    private static final int RECORD_VIDEO_REQUEST_CODE = 0x03;
    /**
     * Request id of the lip-language request, read from the request when sendRequest builds it;
     * currentRequestId below does the same for the identity request.
     */
    private int mCurrentRequestId;
    private int currentRequestId;
    /**
     * The lip code; btnFaceIn only proceeds once it is non-empty, and sendFaceRequest sends it
     * with the video.
     */
    private String validateData;
    /**
     * Built while the activity is constructed on the main thread, so MyHandlerCallback runs there
     * and may change views.
     */
    Handler handler = new Handler(new MyHandlerCallback());
    private static  String imagePath;
    private String mVideoPath;
    private FaceIdClient mFaceIdClient;
    /**
     * what codes: 1 and 2 report the lip-code fetch, 3 and 4 the identity check, and 5 and 6 the
     * server's verdict; 5 is also posted when the image download fails.
     */
    private static final int SENDQUESTSUCCESS = 1;
    private static final int SENDQUESTERROR = 2;
    private static final int SENDFACEQUESTERROR = 3;
    private static final int SENDFACEQUESTSUCCESS = 4;
    private static final int SENDERROR = 5;
    private static final int SENDSUCCESS = 6;
    /**
     * Downloads the image URL returned by RecordActivity to a local file for the identity request.
     */
    private DownImageUtil mDownImageUtil;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDownImageUtil = new DownImageUtil(this);
        bucketName = UserInfo.BUCKET_NAME;
        CredentialProvider credentialProvider = new CredentialProvider(UserInfo.APP_ID, UserInfo.SECRET_ID, UserInfo.SECRET_KEY);
        // The signature depends on bucketName, so the two assignments above must come first.
        sign = credentialProvider.getMultipleSign(bucketName,UserInfo.EFFECTIVE_DURATION);
        // Starts the lip-code fetch as soon as the screen opens; until it arrives, validateData
        // stays empty and btnFaceIn only shows a toast.
        sendRequest(bucketName,sign,"");
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The title for the preparing stage; the handler switches it when the verification stages
        // begin.
        setupToolBar(true,"准备识别");
    }

    /**
     * Builds and signs a lip-language request and runs the blocking getLipLanguage call on a new
     * thread. A non-null result posts SENDQUESTSUCCESS with the code, while a null result,
     * ClientException or ServerException all post SENDQUESTERROR.
     */
    private void sendRequest(String bucketName, String sign, String seq) {
        final GetLipLanguageRequest request = new GetLipLanguageRequest(bucketName, seq);
        request.setSign(sign);
        mCurrentRequestId = request.getRequestId();
        // A new client on each call replaces the previous reference, and onDestroy releases
        // whichever client is held last.
        mFaceIdClient = new FaceIdClient(getApplicationContext(),UserInfo.APP_ID);
        new Thread(){
            @Override
            public void run() {
                GetLipLanguageResult result = null;
                try {
                    result = mFaceIdClient.getLipLanguage(request);
                    if(result!=null){
                        validateData = result.getValidateData();
                        Message message = new Message();
                        message.what = SENDQUESTSUCCESS;
                        // The code travels in message.obj as well, and the handler takes its copy
                        // from there.
                        message.obj = validateData;
                        handler.sendMessage(message);

                    }else {
                        Message message = new Message();
                        message.what = SENDQUESTERROR;
                        handler.sendMessage(message);
                    }
                } catch (ClientException e) {
                    e.printStackTrace();
                    Message message = new Message();
                    message.what = SENDQUESTERROR;
                    handler.sendMessage(message);

                } catch (ServerException e) {
                    e.printStackTrace();
                    Message message = new Message();
                    message.what = SENDQUESTERROR;
                    handler.sendMessage(message);
                }
            }
        }.start();
    }

    /**
     * Switches between the preparing, waiting, failed and success panels. The failed panel is
     * reached from three error codes, the success panel only through SENDSUCCESS.
     */
    private class MyHandlerCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case SENDQUESTSUCCESS:
                    validateData = (String) msg.obj;
                    Log.i("999991",(String)msg.obj);
                    // Only a code whose trimmed length is exactly 4 is shown, one character per
                    // view; for example, "5921" fills the views with "5", "9", "2" and "1". Any
                    // other length leaves tvlanguage as it was, though validateData is still set.
                    if(validateData.trim().length() == 4){
                        tvlanguage.setVisibility(View.VISIBLE);
                        tvDlgLipLanguage1.setText(validateData.substring(0,1));
                        tvDlgLipLanguage2.setText(validateData.substring(1,2));
                        tvDlgLipLanguage3.setText(validateData.substring(2,3));
                        tvDlgLipLanguage4.setText(validateData.substring(3,4));
                    }
                    break;
                // The lip code could not be fetched; the failed panel's btnReFaceIn restarts the
                // activity to try again.
                case SENDQUESTERROR:
                    llPrepare.setVisibility(View.GONE);
                    verificationWait.setVisibility(View.GONE);
                    verificationFailed.setVisibility(View.VISIBLE);
                    break;
                // Reached when the identity call fails, returns null, or reports a live status
                // other than 0.
                case SENDFACEQUESTERROR:
                    llPrepare.setVisibility(View.GONE);
                    verificationWait.setVisibility(View.GONE);
                    setupToolBar(true,"验证识别");
                    verificationFailed.setVisibility(View.VISIBLE);
                    break;
                case SENDFACEQUESTSUCCESS:
                    // The cast unboxes the similarity value the worker thread put in msg.obj.
                    int sim = (int) msg.obj;
                    llPrepare.setVisibility(View.GONE);
                    setupToolBar(true,"验证识别");
                    // trim applies only to the empty string, so this is just the decimal form of
                    // sim; for example, 87 becomes "87". The wait panel stays up until the
                    // server's answer posts SENDSUCCESS or SENDERROR.
                    setDealerConstractData(sim+"".trim());
                    break;
                case SENDERROR:
                    llPrepare.setVisibility(View.GONE);
                    verificationWait.setVisibility(View.GONE);
                    setupToolBar(true,"验证识别");
                    verificationFailed.setVisibility(View.VISIBLE);
                    break;
                // The last case, so no break is needed; the success panel's btnCome leads on to
                // MoneyActivity.
                case SENDSUCCESS:
                    llPrepare.setVisibility(View.GONE);
                    verificationWait.setVisibility(View.GONE);
                    setupToolBar(true,"验证识别");
                    verificationSuccess.setVisibility(View.VISIBLE);
            }
            // Returning false lets Handler run its own handleMessage afterwards, which does
            // nothing for a plain Handler.
            return false;
        }
    }

    /**
     * Builds a signed VideoImageIdentityRequest from the lip code, the local video path and the
     * downloaded image's local path. It then runs the blocking videoImageIdentity call on a new
     * thread.
     */
    private void sendFaceRequest(String vaildataData, String videoPath, String imgUrl, String seq, String sign,String bucketName) {
        final VideoImageIdentityRequest request = new VideoImageIdentityRequest(bucketName, vaildataData, videoPath, imgUrl, true);
        request.setSign(sign);
        currentRequestId = request.getRequestId();
        mFaceIdClient1 = new FaceIdClient(getApplicationContext(),UserInfo.APP_ID);
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                VideoImageIdentityResult result = null;
                try {
                    result = mFaceIdClient1.videoImageIdentity(request);
                    if(result!=null){
                        // Only live status 0 counts as a pass and forwards the similarity; any
                        // other status, a null result or either exception posts
                        // SENDFACEQUESTERROR.
                        if(result.getLiveStatus() == 0){
                            Message message = new Message();
                            message.what = SENDFACEQUESTSUCCESS;
                            message.obj = result.getSimilarity();
                            handler.sendMessage(message);
                        }else {
                            Message message = new Message();
                            message.what = SENDFACEQUESTERROR;
                            handler.sendMessage(message);
                        }
                        Log.i("66988",result.toString());
                    }else {
                        Message message = new Message();
                        message.what = SENDFACEQUESTERROR;
                        handler.sendMessage(message);
                    }
                } catch (ClientException e) {
                    e.printStackTrace();
                    Message message = new Message();
                    message.what = SENDFACEQUESTERROR;
                    handler.sendMessage(message);
                    Log.i("66987",e.toString());

                } catch (ServerException e) {
                    e.printStackTrace();
                    Message message = new Message();
                    message.what = SENDFACEQUESTERROR;
                    handler.sendMessage(message);
                    Log.i("66986",e.toString());
                }
            }
        });
        thread.start();
    }

    /**
     * btnWaitFaceIn is bound here but falls to default, so a click on it does nothing.
     */
    @OnClick({R.id.btnCome, R.id.btnFaceIn, R.id.btnReFaceIn, R.id.btnWaitFaceIn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnCome:
                ActivityRouter.routeTo(this,MoneyActivity.class,null);
                break;
            case R.id.btnFaceIn://去认证
                // Recording needs the lip code the user must speak, so without it the user only
                // gets a toast.
                if(TextUtils.isEmpty(validateData)){
                    ToastUtil.showToast("没有唇语，请获取",Toast.LENGTH_LONG);
                }else {
                    recordVideo();
                }
                break;
            case R.id.btnReFaceIn://重新认证
                // Restarts this screen with the same image extra and finishes the current one. The
                // new instance fetches a fresh signature and lip code in its onCreate.
                Intent intent = new Intent(FaceInActivity.this, FaceInActivity.class);
                intent.putExtra("image",getImageUrl());
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
    }

    private void recordVideo() {
        Intent intent = new Intent(this, RecordActivity.class);
        // RecordActivity gets the image URL here and returns it under "image", together with the
        // video under "path".
        intent.putExtra("image",getImageUrl());
        startActivityForResult(intent, RECORD_VIDEO_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled recording or missing data leaves the preparing panel as it is.
        if (resultCode != RESULT_OK || data == null) {
            return ;
        }
        // Switches to the waiting panel before the download starts, for any request code that
        // passes the check above.
        llPrepare.setVisibility(View.GONE);
        verificationWait.setVisibility(View.VISIBLE);
        setupToolBar(true,"验证识别");
        switch (requestCode) {
            case RECORD_VIDEO_REQUEST_CODE:
                final String videoPath = data.getStringExtra("path");
                final String imagePath = data.getStringExtra("image");
                // The identity request receives the local path from onSuccess, not the URL; a
                // failed download posts SENDERROR and shows the failed panel.
                mDownImageUtil.onDownLoad(imagePath,"renlianheshen","Test");
                mDownImageUtil.setImageCallBack(new ImageCallBack() {
                    @Override
                    public void onSuccess(String loacl) {
                        // validateData, sign and bucketName are the values stored by onCreate and
                        // the lip-code fetch.
                        sendFaceRequest(validateData,videoPath,loacl,"",sign,bucketName);
                    }

                    @Override
                    public void onFailed() {
                        Message message = new Message();
                        message.what = SENDERROR;
                        handler.sendMessage(message);
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    protected void getViews() {
        super.getViews();
        // Fills the @BindView fields and wires onViewClicked through FaceInActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_face_in;
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each client is checked separately, since the identity client exists only after a
        // recording and either may still be null.
        if (mFaceIdClient != null) {
            mFaceIdClient.release();
        }
        if(mFaceIdClient1 != null) {
            mFaceIdClient1.release();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    protected String getImageUrl() {
        // Reads the "image" extra; the same key is used when launching RecordActivity and when
        // restarting this screen.
        return getIntent().getStringExtra("image");
    }

    /*
     * 提交相似度并获取认证结果
    * */
    public void setDealerConstractData(String sim) {

        // Sends the user token and the similarity string on an io thread and observes on the main
        // thread. Every outcome still goes through handler, so the panels change in one place.
        OrderQuickRepositiory.getInstance().getAuthenticationResult(UserManager.getInstance().getTokenString(),sim)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<JsonElement>(){
                    @Override
                    protected void onSuccess(JsonElement value) {//进行验证处理
                        Log.i("12345", "ok");
                        Log.i("12345", value.toString());

                        try {
                            JSONObject jsonObj = new JSONObject(value.toString());
                            String authenticationResult = jsonObj.getString("authenticationResult");
                            if(authenticationResult.equals("1")){
                                Message message = new Message();
                                message.what =  SENDSUCCESS;
                                handler.sendMessage(message);
                            }else {
                                Message message = new Message();
                                message.what = SENDERROR;
                                handler.sendMessage(message);
                            }
                        } catch (Exception e) {
                            Log.i("12345", e.toString());
                            e.printStackTrace();
                            Message message = new Message();
                            message.what = SENDERROR;
                            handler.sendMessage(message);
                        }
                    }


                    @Override
                    protected void onFailed(int code, String msg) {
                        Message message = new Message();
                        message.what = SENDERROR;
                        handler.sendMessage(message);
                        Log.i("12345", "err");
                    }




                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Passes the error to ExceptionEngine, then shows the failed panel like
                        // the other error paths.
                        ExceptionEngine.handleException(e);
                        Message message = new Message();
                        message.what = SENDERROR;
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
