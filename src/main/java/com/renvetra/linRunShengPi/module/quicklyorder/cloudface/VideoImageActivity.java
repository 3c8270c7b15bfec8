/*
 * Runs a liveness check that sends lip-reading text, a video and an optional image to the face-ID
 * client, and shows each outcome in an on-screen log. The user picks an image or video through a
 * system chooser, or records one in RecorderActivity. onActivityResult routes each returned Intent
 * by request code and stores the resolved path in mVideoPath or mImagePath. The send button checks
 * the inputs, signs with the UserInfo credentials and calls sendRequest, which runs the blocking
 * client call on a new thread. cancel uses the id of the most recent request, and print mirrors
 * each message to logcat and the TextView.
 */
package com.renvetra.linRunShengPi.module.quicklyorder.cloudface;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.module.quicklyorder.activity.RecorderActivity;
import com.tencent.faceid.FaceIdClient;
import com.tencent.faceid.auth.CredentialProvider;
import com.tencent.faceid.exception.ClientException;
import com.tencent.faceid.exception.ServerException;
import com.tencent.faceid.model.VideoImageIdentityRequest;
import com.tencent.faceid.model.VideoImageIdentityResult;

import java.io.File;

/**
 * 视频加图片活体识别流程。
 *
 */
public class VideoImageActivity extends Activity {
    /**
     * Request codes passed to startActivityForResult; onActivityResult switches on them, so these
     * and RECORD_VIDEO_REQUEST_CODE must stay distinct.
     */
    private static final int IMAGE_SELECT_REQUEST_CODE = 1;
    private static final int VIDEO_SELECT_REQUEST_CODE = 2;

    private static final String TAG = "VideoImageActivity";

    /**
     * mVideoPath must be set before sending, while a null or empty mImagePath makes sendRequest
     * build the video-only request.
     */
    private String mVideoPath;
    private String mImagePath;
    private FaceIdClient mFaceIdClient;
    /**
     * Set by sendRequest and read by cancel. It is 0 before any send, and each send overwrites it,
     * so only the newest request can be cancelled.
     */
    private int currentRequestId;
    private TextView mLogTextView;
    private static final int RECORD_VIDEO_REQUEST_CODE = 3;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The client is created once per activity instance here and released in onDestroy.
        mFaceIdClient = new FaceIdClient(getApplicationContext(), UserInfo.APP_ID);
        setContentView(R.layout.activity_video_image);
        mLogTextView = (TextView) findViewById(R.id.text_video_image);

        findViewById(R.id.choose_image_video_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseImage();
            }
        });

        findViewById(R.id.choose_video_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseVideo();
            }
        });

        findViewById(R.id.record_video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recordVideo();
            }
        });

        findViewById(R.id.button_send_video_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The lip text and the video path are both required, and a missing one shows a
                // toast and stops; seq may be empty and is passed as it is.
                String lip = ((EditText) findViewById(R.id.lip_video_image)).getText().toString();
                String seq = ((EditText) findViewById(R.id.seq_video_image)).getText().toString();
                if (TextUtils.isEmpty(lip)) {
                    Toast.makeText(VideoImageActivity.this, "请输入唇语", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(mVideoPath)) {
                    Toast.makeText(VideoImageActivity.this, "请选择视频", Toast.LENGTH_SHORT).show();
                    return;
                }

                String bucketName = UserInfo.BUCKET_NAME;
                CredentialProvider credentialProvider = new CredentialProvider(UserInfo.APP_ID,
                        UserInfo.SECRET_ID, UserInfo.SECRET_KEY);
                // A new signature for the configured bucket is made on every tap, lasts
                // UserInfo.EFFECTIVE_DURATION, and is attached to the request inside sendRequest.
                String sign = credentialProvider.getMultipleSign(bucketName, UserInfo.EFFECTIVE_DURATION);

                sendRequest(lip, mVideoPath, mImagePath, seq, sign, bucketName);
            }
        });

        findViewById(R.id.button_cancel_video_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });

    }


    private void recordVideo()
    {
        Intent intent = new Intent(VideoImageActivity.this, RecorderActivity.class);
        startActivityForResult(intent, RECORD_VIDEO_REQUEST_CODE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mFaceIdClient.release();
    }

    private void chooseImage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            startActivityForResult(Intent.createChooser(intent, "请选择一个要上传的图片"),
                    IMAGE_SELECT_REQUEST_CODE);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, "请安装文件管理器",
                    Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Same chooser as chooseImage, but the result returns under VIDEO_SELECT_REQUEST_CODE and
     * fills mVideoPath.
     */
    private void chooseVideo() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            startActivityForResult(Intent.createChooser(intent, "请选择一个要上传的视频"),
                    VIDEO_SELECT_REQUEST_CODE);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, "请安装文件管理器",
                    Toast.LENGTH_SHORT).show();
        }

    }


    private void sendRequest(String lip, String videoPath, String imagePath, String seq,
                             String sign, String bucketName) {

        final VideoImageIdentityRequest request;
        // An empty image path selects the four-argument constructor; otherwise the image path and
        // a true flag are added to the same bucket, lip text, video and seq.
        if (TextUtils.isEmpty(imagePath)) {
            request = new VideoImageIdentityRequest(bucketName, lip, videoPath, seq);
        } else {
            request = new VideoImageIdentityRequest(bucketName, lip, videoPath, imagePath, true, seq);
        }
        request.setSign(sign);
        // The id is stored before the thread starts, so cancel can target this request while it is
        // still running.
        currentRequestId = request.getRequestId();
        // videoImageIdentity blocks, so it runs off the main thread; the result, a null result, or
        // a client or server exception is reported through print.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    VideoImageIdentityResult result = mFaceIdClient.videoImageIdentity(request);
                    if (result != null) {
                        print(result.toString());
                    } else {
                        print("result == null");
                    }

                } catch (ClientException e) {
                    e.printStackTrace();
                    print(e.toString());
                } catch (ServerException e) {
                    e.printStackTrace();
                    print(e.toString());
                }

            }
        }).start();


    }

    private void cancel() {
        if (mFaceIdClient.cancel(currentRequestId)) {
            print("cancel success.");
        } else {
            print("cancel failed.");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick or a missing Intent is ignored, which leaves the stored paths
        // unchanged.
        if (resultCode == Activity.RESULT_OK && null != data) {
            switch (requestCode) {
                case IMAGE_SELECT_REQUEST_CODE:
                    onImageSelectActivityResult(data);
                    break;
                case VIDEO_SELECT_REQUEST_CODE:
                    onVideoSelectActivityResult(data);
                    break;
                case RECORD_VIDEO_REQUEST_CODE:
                    onVideoRecordActivityResult(data);
                    break;
                default:
                    break;
            }

        }

    }

    private void onImageSelectActivityResult(Intent data) {
        // If resolving the URI throws, the image path is cleared, so no earlier image is sent.
        try {
            Uri uri = data.getData();
            mImagePath = Utils.getPath(VideoImageActivity.this, uri);
            print("image path = " + mImagePath);
        } catch (Exception e) {
            e.printStackTrace();
            mImagePath = null;
        }


    }

    /**
     * On any failure the video path is cleared, so the send button refuses until a new video is
     * chosen, and a toast asks for a video.
     */
    private void onVideoSelectActivityResult(Intent data) {
        try {
            Uri uri = data.getData();
            mVideoPath = Utils.getPath(VideoImageActivity.this, uri);
            print("video path = " + mVideoPath);
        } catch (Exception e) {
            e.printStackTrace();
            mVideoPath = null;
            print(e.toString());
            Toast.makeText(VideoImageActivity.this, "请选择视频", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The recorded file's path comes from the "INTENT_KEY_VIDEO_PATH" string extra and replaces
     * any chosen video, and then its size is logged. An exception here only prints a stack trace,
     * and mVideoPath keeps the value read.
     */
    public void onVideoRecordActivityResult(Intent data)
    {
        try {
            mVideoPath = data.getStringExtra(
                    "INTENT_KEY_VIDEO_PATH"
            );
            print("video path = " + mVideoPath);
            long size = getFileSize(new File(mVideoPath));
            String fileLogString = String.format(
                    "文件路径 %s 大小%s",
                    mVideoPath,
                    getFileSizeString(size)
            );
            print(fileLogString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Formats a byte count with float division, below 1 MiB as KB and otherwise as MB. For
     * example, 1536 gives "1.5KB" and 3145728 gives "3.0MB". A negative size, which getFileSize
     * returns for a missing file, gives the fallback text.
     */
    private static String getFileSizeString(long size)
    {
        long K = 1024;
        long M = K * K;
        String sizeString = "无法获取文件大小";
        if (size >= 0) {
            // byte
            if (size < M) {
                sizeString = size * 1.0f / K + "KB";
            } else {
                sizeString = size * 1.0f / M + "MB";
            }
        }
        return sizeString;
    }

    /**
     * Returns -1 when the file does not exist, otherwise its length in bytes.
     */
    public static long getFileSize(File file)
    {
        long size = -1L;
        if (file.exists()) {
            size = file.length();
        }
        return size;
    }

    /**
     * Callable from the worker thread: the logcat line is written at once, and the TextView append
     * is posted to run on the view's UI thread.
     */
    private void print(final String msg) {
        Log.d(TAG, msg);
        mLogTextView.post(new Runnable() {
            @Override
            public void run() {
                mLogTextView.append(msg + "\n");
            }
        });

    }


}
