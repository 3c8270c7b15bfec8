/*
 * The BaseActivity hooks supply the layout, fetch the recorder view, set the toolbar title and
 * register the finish listener, while onCreate queues the start of recording. The finish callback
 * packs the recorded file's absolute path into a result and closes the screen.
 */
package com.renvetra.linRunShengPi.module.quicklyorder.activity;

import android.content.Intent;
import android.os.Bundle;

import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.base.activity.BaseActivity;
import com.renvetra.linRunShengPi.view.FrontRecorderView;

import java.io.File;

/**
 * Records a front-camera video (FrontRecorderView, MediaRecorder) for the face check and returns
 * its file path under "INTENT_KEY_VIDEO_PATH". Leaving without confirming returns RESULT_CANCELED.
 */
public class RecorderActivity extends BaseActivity {

    private FrontRecorderView frontRecorderView;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_record;
    }

    @Override
    protected void getViews() {
        super.getViews();
        frontRecorderView = findViewById(R.id.frontRecoderView);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setupToolBar(true, "录制视频");
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        frontRecorderView.setOnFinishListener(new FrontRecorderView.OnFinishListener() {
            @Override
            public void onFinish(File recordedFile) {
                Intent intent = new Intent();
                // Whatever reads this result must use this exact key string; renaming it on one
                // side only loses the path.
                intent.putExtra("INTENT_KEY_VIDEO_PATH", recordedFile.getAbsolutePath());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recording starts once the view hierarchy is attached.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                // startRecording runs later on the main thread, so frontRecorderView must already
                // be assigned by the time the posted task runs.
                frontRecorderView.startRecording();
            }
        });
    }
}
