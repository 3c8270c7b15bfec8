/*
 * Starts the recorder view as soon as the screen opens. When the view reports a finished file, it
 * returns the file's absolute path as "path", plus the "image" extra it was launched with, to the
 * caller with RESULT_OK. The toolbar arrow finishes without setting a result, so the caller then
 * gets RESULT_CANCELED.
 */
package com.renvetra.linRunShengPi.module.quicklyorder.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;

import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.base.activity.BaseActivity;
import com.renvetra.linRunShengPi.view.FrontRecorderView;

import java.io.File;

public class RecordActivity extends BaseActivity {

    private Toolbar toolbar;
    private FrontRecorderView frontRecorderView;
    private Context mContext = this;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_record;
    }

    @Override
    protected void getViews() {
        super.getViews();
        toolbar = findViewById(R.id.toolbar);
        frontRecorderView = findViewById(R.id.frontRecoderView);
    }

    @Override
    protected void initViews() {
        super.initViews();

        setupToolBar(true, "身份验证");
    }


    @Override
    protected void setListeners() {
        super.setListeners();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        frontRecorderView.setOnFinishListener(new FrontRecorderView.OnFinishListener() {
            @Override
            public void onFinish(File recordedFile) {
                Intent intent = new Intent();
                Log.i("path", recordedFile.getAbsolutePath());
                Log.i("image", String.valueOf(getImageUrl()));
                intent.putExtra("path", recordedFile.getAbsolutePath());
                // The "image" extra is passed back unchanged and is null if the launcher did not
                // supply it.
                intent.putExtra("image", getImageUrl());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Posted to the decor view so startRecording runs on the main thread after onCreate
        // returns, not inside it.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                frontRecorderView.startRecording();
            }
        });
    }



    @Override
    protected void onResume() {
        super.onResume();
    }



    protected String getImageUrl() {
        return getIntent().getStringExtra("image");
    }

}
