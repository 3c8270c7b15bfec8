/*
 * Records one video with CameraView and returns its location to the caller. The preview runs
 * between onResume and onPause, and the shutter button toggles startRecord. Its first tap starts
 * recording, shows a running mm:ss chronometer and locks the camera-switch button. Its second tap
 * stops recording, puts cameraView.video_uri in the result under INTENT_EXTRA_VIDEO_PATH and
 * finishes. mIsRecording and mIsFlashOn are the shared state that decide which flash and focus
 * codes each step sends to the camera, and pausing mid-recording stops and resets without setting
 * a result.
 */
package com.renvetra.linRunShengPi.module.familytask.activity.photo_and_video;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.base.activity.BaseActivity;
import com.renvetra.linRunShengPi.util.Logger;
import com.renvetra.linRunShengPi.util.customview.photoline.CameraView;

public class VideoRecordingActivity extends BaseActivity {
    @BindView(R.id.cameraView)
    CameraView cameraView;
    @BindView(R.id.ivChange)
    ImageView ivChange;
    @BindView(R.id.ivPhoto)
    ImageView ivPhoto;
    @BindView(R.id.ivDeng)
    ImageView ivDeng;
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.ivFinsh)
    TextView ivFinsh;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.rlBottom)
    RelativeLayout rlBottom;
    @BindView(R.id.textChrono)
    Chronometer textChrono;
    @BindView(R.id.add)
    TextView add;

    /**
     * True only between a start tap and the stop tap or a pause; startRecord, setFlash and onPause
     * branch on it.
     */
    private boolean mIsRecording = false;
    /**
     * Flash toggle state; it decides which flash code is sent when recording starts or stops and
     * when the flash button is pressed.
     */
    private boolean mIsFlashOn = false;
    /**
     * Result extra key; its value is the string form of cameraView.video_uri.
     */
    public static final String INTENT_EXTRA_VIDEO_PATH = "intent_extra_video_path";

    @Override
    protected void onResume() {
        super.onResume();
        // The preview restarts on every resume, matched by cameraView.stop() in onPause.
        cameraView.start();
    }

    @Override
    protected void onPause() {
        // Ends a running recording before the camera stops, resetting the flag and buttons the
        // same way a stop tap does, but it sets no result, so the caller gets no video path from
        // this.
        if (mIsRecording) {
            stopChronometer();
            cameraView.stopRecord();
            if (mIsFlashOn) {
                cameraView.setFlash(2);
            } else {
                cameraView.setFlash(1);
            }
            cameraView.setFocus(2);
            mIsRecording = false;
            ivChange.setEnabled(true);
            ivPhoto.setImageResource(R.mipmap.camera_button);
            ivDeng.setVisibility(View.VISIBLE);
        }
        cameraView.stop();
        super.onPause();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_videoredio;
    }

    @Override
    protected void getViews() {
        super.getViews();
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Nothing in this class shows the thumbnail strip or the finish label again, so both stay
        // hidden.
        rv.setVisibility(View.GONE);
        ivFinsh.setVisibility(View.GONE);
    }

    /**
     * A call while recording stops, restores the idle flash, focus and buttons, and returns the
     * result. Otherwise it starts recording with camera switching disabled until the next stop.
     */
    public void startRecord() {
        if (mIsRecording) {
            stopChronometer();
            cameraView.stopRecord();
            if (mIsFlashOn) {
                cameraView.setFlash(2);
            } else {
                cameraView.setFlash(1);
            }
            cameraView.setFocus(2);
            mIsRecording = false;
            ivChange.setEnabled(true);
            ivPhoto.setImageResource(R.mipmap.camera_button);
            ivDeng.setVisibility(View.VISIBLE);
            Intent data = new Intent();
            // Appending "" turns video_uri into a string, giving "null" if it was never set.
            data.putExtra(INTENT_EXTRA_VIDEO_PATH, cameraView.video_uri + "");
            Logger.i("dffdfdfddfs", cameraView.video_uri);
            setResult(RESULT_OK, data);
            // setResult followed by finish delivers the path to the activity that started this one
            // for a result.
            finish();
        } else {
            if (mIsFlashOn) {
                cameraView.setFlash(4);
            } else {
                cameraView.setFlash(1);
            }
            cameraView.setFocus(3);
            cameraView.startRecord(false);
            mIsRecording = true;
            // Camera switching is locked while recording; both stop paths enable it again.
            ivChange.setEnabled(false);
            ivPhoto.setImageResource(R.mipmap.player_stop);
            startChronometer();
            ivDeng.setVisibility(View.GONE);
        }
    }

    /**
     * 停止计时
     */
    private void stopChronometer() {
        textChrono.stop();
        textChrono.setVisibility(View.INVISIBLE);
    }

    private void startChronometer() {
        textChrono.setVisibility(View.VISIBLE);
        // Captured once per start, and every tick measures from here, so each recording's display
        // starts at 00:00.
        final long startTime = SystemClock.elapsedRealtime();
        textChrono.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                // Whole seconds since start, truncated, e.g. 125400 ms gives 125.
                final long seconds = (SystemClock.elapsedRealtime() - startTime) / 1000;
                if (seconds % 2 == 0) {

                }
                // Minutes are not wrapped at 60: 125 s gives "02:05" and 3725 s gives "62:05".
                String cMin = String.format("%02d", seconds / 60);
                String cSec = String.format("%02d", seconds % 60);
                String cS = cMin + ":" + cSec;
                textChrono.setText(cS + "");
            }
        });
        textChrono.start();
    }

    /**
     * 切换摄像头
     */
    public void switchCamera() {
        cameraView.switchCamera();
    }

    /**
     * 闪光灯
     */
    public void setFlash() {
        // The branches read mIsFlashOn before it flips at the end. While recording they alternate
        // codes 2 and 4; otherwise they alternate 1 and 2.
        if (mIsRecording) {
            if (mIsFlashOn) {
                cameraView.setFlash(2);
                ivDeng.setImageResource(R.mipmap.ic_flash_on_white);
            } else {
                cameraView.setFlash(4);
                ivDeng.setImageResource(R.mipmap.ic_flash_off_white);
            }
        } else {
            if (mIsFlashOn) {
                cameraView.setFlash(1);
                ivDeng.setImageResource(R.mipmap.ic_flash_on_white);
            } else {
                cameraView.setFlash(2);
                ivDeng.setImageResource(R.mipmap.ic_flash_off_white);
            }
        }
        mIsFlashOn = !mIsFlashOn;
    }

    @OnClick({R.id.ivChange, R.id.ivPhoto, R.id.ivDeng, R.id.ivClose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivChange:
                switchCamera();
                break;
            case R.id.ivPhoto:
                startRecord();
                break;
            case R.id.ivDeng:
                setFlash();
                break;
            // Closing sets no result.
            case R.id.ivClose:
                finish();
                break;
        }
    }
}
