/*
 * Compound view that previews the front camera on a SurfaceView and records video with microphone
 * audio to a file, while a chronometer shows elapsed time. The SurfaceHolder callback drives the
 * camera: surfaceCreated opens and configures it, surfaceChanged picks a preview size close to the
 * surface's aspect ratio and starts the preview, and surfaceDestroyed releases the recorder and
 * the camera. startRecording works only once the camera is open. It hands the camera to a new
 * MediaRecorder, and stopRecording takes it back. The stop, OK and cancel buttons switch between
 * recording and a result row, and OK passes the current file to the OnFinishListener.
 */
package com.renvetra.linRunShengPi.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.util.customview.photoline.CameraUtils;
import com.renvetra.linRunShengPi.util.customview.photoline.MediaFileUtils;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FrontRecorderView extends LinearLayout {
    private Camera mCamera;
    private MediaRecorder mRecorder;
    private SurfaceView mSurfaceView;
    private SurfaceHolder mSurfaceHolder;
    /**
     * Id from CameraUtils.getFrontCamera, reused to open the camera, compute display orientation
     * and pick the 480p recorder profile.
     */
    private int mFrontCameraId;
    private Context mContext;
    private Button btnStop;
    private LinearLayout llytResult;
    private Button btnOk;
    private Button btnCancel;
    private Chronometer chronometer;
    /**
     * File of the latest take. Each startRecording replaces it, and a failed start sets it to
     * null.
     */
    private File mRecordFile;
    private OnFinishListener mOnFinisheListener;

    public interface OnFinishListener {
        public void onFinish(File recorderFile);
    }

    public void setOnFinishListener(OnFinishListener onFinishListener) {
        mOnFinisheListener = onFinishListener;
    }

    public FrontRecorderView(Context context) {
        this(context, null);
    }

    public FrontRecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        init();
    }

    private void init() {
        getViews();
        setListeners();
        initChronometer();

        // Camera setup waits for the surface callback below, so the camera is opened only once the
        // surface exists.
        mSurfaceHolder = mSurfaceView.getHolder();
        mSurfaceHolder.addCallback(mSurfaceHolderCallback);
        // Older Android versions need the push-buffer type for a camera preview surface, and newer
        // ones ignore it.
        mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        mSurfaceHolder.setKeepScreenOn(true);
        mSurfaceView.setFocusable(true);
    }

    private void getViews() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.front_recorder, this);

        mSurfaceView = (SurfaceView) view.findViewById(R.id.surfaceView);
        btnStop = (Button) view.findViewById(R.id.btnStop);
        llytResult = (LinearLayout) view.findViewById(R.id.llytResult);
        btnOk = (Button) view.findViewById(R.id.btnOk);
        btnCancel = (Button) view.findViewById(R.id.btnCancel);
        chronometer = (Chronometer) view.findViewById(R.id.chronometer);
    }

    private void setListeners() {
        // Stop swaps the stop button for the OK/cancel row before stopping, so the row appears
        // even when no recorder is running.
        btnStop.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                btnStop.setVisibility(GONE);
                llytResult.setVisibility(VISIBLE);

                stopRecording();
            }
        });

        btnOk.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnFinisheListener != null) {
                    // mRecordFile is null if no take has started successfully.
                    mOnFinisheListener.onFinish(mRecordFile);
                }
            }
        });

        btnCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel hides the result row and starts a fresh take. mRecordFile then points at
                // the new take's file.
                btnStop.setVisibility(VISIBLE);
                llytResult.setVisibility(GONE);

                startRecording();
            }
        });
    }

    private void initChronometer() {
        // The chronometer runs from construction, before any take starts, and startRecording
        // resets its base.
        chronometer.setBase(SystemClock.elapsedRealtime());
        chronometer.start();
    }

    private SurfaceHolder.Callback mSurfaceHolderCallback = new SurfaceHolder.Callback() {

        @Override
        public void surfaceDestroyed(SurfaceHolder surfaceholder) {
            // Releasing and nulling both objects lets surfaceCreated open the camera again when
            // the surface returns.
            releaseRecource();
        }

        @Override
        public void surfaceCreated(SurfaceHolder surfaceholder) {
            //创建或展示
            if (null == mCamera) {
                mFrontCameraId = CameraUtils.getFrontCamera();
                // With no front camera, mCamera stays null, so surfaceChanged and startRecording
                // then do nothing.
                if (mFrontCameraId == -1) {
                    return;
                }

                mCamera = Camera.open(mFrontCameraId);
                Camera.Parameters params = mCamera.getParameters();
                params.setJpegQuality(100);
                params.setPictureFormat(ImageFormat.JPEG);
                params.setPreviewFormat(ImageFormat.NV21);
                // Continuous video focus is applied only when it is listed as supported, because
                // setParameters rejects unsupported values.
                if (params.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                    params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                }
                mCamera.setParameters(params);
            }
        }

        @Override
        //当生命周期上有所变化时
        public void surfaceChanged(SurfaceHolder surfaceholder, int format, int w,
                                   int h) {
            if (mCamera == null) {
                return;
            }

            // Aspect ratio is longer side over shorter side: a 1080x1920 surface gives largerSide
            // 1920 and rate about 1.778, compared below with each camera size's width over height.
            Camera.Parameters params = mCamera.getParameters();
            List<Camera.Size> sizes = params.getSupportedPreviewSizes();
            int largerSide = Math.max(w, h);
            int smallerSide = Math.min(w, h);
            float rate = (float) largerSide * 1f / smallerSide;
            Camera.Size size = getBestPreviewSize(sizes, largerSide, rate);

            // A fresh Parameters object is fetched after the size search, which sorted the list
            // taken from the first one in place.
            Camera.Parameters cParams = mCamera.getParameters();
            cParams.setPreviewSize(size.width, size.height);
            mCamera.setParameters(cParams);

            int rotation = CameraUtils.getCameraDisplayOrientation(mContext, mFrontCameraId, mCamera);
            mCamera.setDisplayOrientation(rotation);
            try {
                mCamera.setPreviewDisplay(surfaceholder);
                mCamera.startPreview();
            } catch (IOException e) {
                // If the surface cannot be attached, the camera is released so a later
                // surfaceCreated can reopen it.
                Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
                releaseRecource();
            }
        }
    };

    /**
     * Returns the narrowest size whose width/height is within 0.22 of rate and whose width reaches
     * largerSide. Failing that, it returns the widest size within 0.22, and failing that, whatever
     * was first before sorting. Example with rate 1.778 and largerSide 1920: 640x480 (1.333) is
     * skipped, 1280x720 is kept but too narrow, and 1920x1080 is kept and ends the loop, giving
     * 1920x1080. An empty list throws at get(0).
     */
    private Camera.Size getBestPreviewSize(List<Camera.Size> sizes, int largerSide, float rate) {
        Camera.Size result = sizes.get(0);
        // Sorts the caller's list in place by ascending width, so the first match that is wide
        // enough is the narrowest one.
        Collections.sort(sizes, new Comparator<Camera.Size>() {
            @Override
            public int compare(Camera.Size lhs, Camera.Size rhs) {
                return lhs.width > rhs.width ? 1 : -1;
            }
        });
        for (int i = 0; i < sizes.size(); i++) {
            Camera.Size s = sizes.get(i);
            Log.i("abc", s.width + "  " + s.height + " , rate = " + (s.width / (float) s.height));
            if (Math.abs(s.width / (float) s.height - rate) <= 0.22) {
                result = s;
                if (s.width >= largerSide) {
                    break;
                }
            }
        }
        return result;
    }

    @SuppressLint("NewApi")
    private void initMediaRecorder() {
        // Each take gets a new recorder, and any recorder kept after stopRecording is released
        // here.
        if (mRecorder != null) {
            mRecorder.release();
        }
        mRecorder = new MediaRecorder();
        // The camera must be unlocked before MediaRecorder can take it through setCamera.
        // stopRecording and the failure path in startRecording lock it again.
        mCamera.unlock();
        mRecorder.setCamera(mCamera);
        // A rotation hint of 270 degrees is stored in the output for players, and the frames
        // themselves are not rotated.
        mRecorder.setOrientationHint(270);
        // Sources must be set before setProfile, which sets the output format and encoders from
        // the front camera's 480p profile.
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        // 设置输出格式
        mRecorder.setProfile(CamcorderProfile.get(mFrontCameraId, CamcorderProfile.QUALITY_480P));

        mRecorder.setPreviewDisplay(mSurfaceHolder.getSurface());
    }


    public void startRecording() {
        // Without an open camera the call is ignored, leaving the chronometer and mRecordFile
        // unchanged.
        if (mCamera != null) {
            try {
                chronometer.setBase(SystemClock.elapsedRealtime());
                chronometer.start();

                initMediaRecorder();
                mRecordFile = MediaFileUtils.getOutputMediaFile(2);
                // The output path must be set before prepare, and prepare must come before start.
                // Any failure in this sequence goes to the catch.
                mRecorder.setOutputFile(mRecordFile.getAbsolutePath());
                mRecorder.prepare();
                mRecorder.start();
            } catch (Exception e) {
                // A failed take is discarded and the camera is locked back to the app.
                if (mRecorder != null) {
                    mRecorder.release();
                    mRecorder = null;
                }
                mCamera.lock();
                mRecordFile = null;
                chronometer.stop();
                Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    public void stopRecording() {
        // The chronometer is stopped even when nothing is recording.
        chronometer.stop();
        if (mCamera == null || mRecorder == null) {
            return;
        }
        // The camera is locked back to the app before the recorder stops. The recorder object is
        // kept until the next initMediaRecorder or releaseRecource.
        mCamera.lock();
        mRecorder.stop();
        // The camera preview stops with the take, and initMediaRecorder gives the next recorder
        // the same surface as its preview display.
        mCamera.stopPreview();
    }

    private void releaseRecource() {
        // The recorder goes first, since it was built on the camera.
        if (null != mRecorder) {
            mRecorder.release();
            mRecorder = null;
        }

        if (null != mCamera) {
            mCamera.release();
            mCamera = null;
        }
    }
}
