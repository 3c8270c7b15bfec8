/*
 * A FrameLayout that shows a live preview from the legacy Camera API in a SurfaceView and draws a
 * focus marker on top of it where the user taps. start() opens the camera for the chosen facing,
 * sets the display orientation, applies focus, flash, preview size, picture size and rotation, and
 * starts the preview once surfaceChanged has given a non-zero surface size. If the camera is
 * already open, surfaceChanged redoes that setup. onMeasure sizes the surface to the aspect ratio,
 * inverted in portrait, so that it covers the whole view. mLocked keeps tap-focus and picture
 * taking from overlapping. Recording hands the camera to a MediaRecorder, and stop() releases the
 * recorder before the camera.
 */
package com.renvetra.linRunShengPi.util.customview.photoline;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.renvetra.linRunShengPi.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 自定义相机类
 */
@SuppressWarnings("deprecation")
public class CameraView extends FrameLayout implements SurfaceHolder.Callback {


    /**
     * Used by onMeasure in place of any dimension measured as AT_MOST (wrap_content), so the view
     * becomes 300 px on that side.
     */
    private static final int DEFAULT_HEIGHT = 300;
    private static final int DEFAULT_WIDTH = 300;

    private static final String TAG = "CameraView";
    //后置摄像头
    public static final int FACING_BACK = 2;
    //前置摄像头
    public static final int FACING_FRONT = 1;

    /**
     * Decides which camera id getCamera opens, and which of mFrontFocus and mBackFocus setFocus
     * updates.
     */
    @Facing
    private int mFacing;
    
    /**
     * Set in prepareVideoRecorder before prepare() runs, so it holds the new path even when
     * preparing fails.
     */
    public String video_uri;

    /**
     * A plain annotation with no members: it labels which group of constants an int belongs to,
     * but the compiler does not check the values.
     */
    @interface Facing{}


    /**
     * 闪光灯相关
     */

    //关闭闪光灯
    public static final int FLASH_OFF = 1;
    //开启闪光灯
    public static final int FLASH_ON = 2;
    //自动
    public static final int FLASH_AUTO = 3;
    //手电筒模式
    public static final int FLASH_TORCH = 4;

    /**
     * Updated by setFlash only when the device supports the requested mode, and applied again by
     * every parameter setup.
     */
    @Flash
    private int mFlash;

    @interface Flash{}



    /**
     * 聚焦相关
     */

    //自动聚焦
    public static final int FOCUS_AUTO = 1;
    //连续对焦图像
    public static final int FOCUS_CONTINUOUS_PICTURE = 2;
    //连续对焦视频
    public static final int FOCUS_CONTINUOUS_VIDEO = 3;
    //固定焦距（由硬件决定）
    public static final int FOCUS_OFF = 4;

    /**
     * Stored focus mode for each facing. setFocusInternal applies it again after a tap-focus ends
     * and during each parameter setup. setFocus overwrites it with FOCUS_OFF when the requested
     * mode is unsupported.
     */
    @Focus
    private int mFrontFocus;
    @Focus
    private int mBackFocus;

    @interface Focus{}

    //比例
    private Ratio mRatio;


    /**
     * Fallback used when the ratio attribute is missing or illegal, and when the camera's size
     * lists have no size at the requested ratio.
     */
    private static final String DEFAULT_RATIO = "4:3";

    private Context mContext;

    // SurfaceHolder
    private SurfaceHolder mHolder;

    /**
     * Null while the camera is closed. isCameraOpened, and most public setters, test this before
     * touching the camera.
     */
    private Camera mCamera;


    //相机id
    private int mCameraId;

    //相机的显示方向
    private int mDisplayOrientation;

    /**
     * True while a tap-focus or a picture is in progress. Both focusOnTouch and takePicture return
     * at once while it is set. Their callbacks clear it, and stop() clears it too.
     */
    private boolean mLocked;

    //SurfaceView是否在显示预览
    private boolean mIsShowingPreview;


    private SurfaceView surfaceView;
    private ImageView ivFocus;

    //点击屏幕后，区域对焦标志的宽高
    private int mFocusRectWidth;
    private int mFocusRectHeight;

    //视图宽高
    private int mViewWidth;
    private int mViewHeight;

    //SurfaceView的宽高
    private int mSurfaceViewWidth;
    /**
     * Zero until the first surfaceChanged call. isPreviewReady relies on this, and the focus-area
     * mapping and optimal-size lookups divide by or compare against these values.
     */
    private int mSurfaceViewHeight;
    /**
     * Non-null only between prepareVideoRecorder and releaseMediaRecorder.
     */
    private MediaRecorder mMediaRecorder;
    private boolean mIsRecording;
    private boolean mShowMarker;


    /**
     * Reused for every tap: it is cleared and then holds exactly one area.
     */
    private List<Camera.Area> mFocusAreas = new ArrayList<>();


    public CameraView(Context context) {
        this(context,null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mContext = context;

        // The surface is added before the marker, so the FrameLayout draws the marker above the
        // preview.
        surfaceView = new SurfaceView(context);
        addView(surfaceView,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));

        ivFocus = new ImageView(context);
        ivFocus.setImageResource(R.drawable.focus_rect);
        ivFocus.setVisibility(GONE);
        addView(ivFocus,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));

        // Registering the callback lets surfaceChanged supply the surface size that starts the
        // preview.
        mHolder = surfaceView.getHolder();
        mHolder.addCallback(this);


        if (attrs != null){
            TypedArray ta = context.obtainStyledAttributes(attrs,R.styleable.CameraView);
            mFacing = ta.getInt(R.styleable.CameraView_facing,FACING_BACK);
            mFrontFocus = ta.getInt(R.styleable.CameraView_front_focus,FOCUS_OFF);
            mBackFocus = ta.getInt(R.styleable.CameraView_back_focus,FOCUS_CONTINUOUS_PICTURE);
            mFlash = ta.getInt(R.styleable.CameraView_flash,FLASH_OFF);
            mShowMarker = ta.getBoolean(R.styleable.CameraView_showMarker, false );
            String ratio = ta.getString(R.styleable.CameraView_ratio);
            // Without a ratio attribute, or with one that isLeagalRatio rejects, the view falls
            // back to 4:3.
            if (ratio != null &&Ratio.isLeagalRatio(ratio)) {
                mRatio = new Ratio(ratio);
            }else {
                mRatio = new Ratio(DEFAULT_RATIO);
            }
            ta.recycle();
        }else {
            mFacing = FACING_BACK;
            mFrontFocus = FOCUS_OFF;
            mBackFocus = FOCUS_CONTINUOUS_PICTURE;
            mFlash = FLASH_OFF;
            mShowMarker = false;
            mRatio = new Ratio(DEFAULT_RATIO);
        }
    }


    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Log.i(TAG,"-----------------  surfaceCreated");
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Log.i(TAG,"-----------------  surfaceChanged");
        // The preview size depends on these values, so the preview is stopped, its parameters
        // rebuilt and then restarted. If the camera is not open yet, openCamera sees
        // isPreviewReady as true later and starts the preview itself.
        mSurfaceViewWidth = width;
        mSurfaceViewHeight = height;
        if (isCameraOpened()) {
            mCamera.stopPreview();
            ajustCameraParameters();
            setupPreview();

        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.i(TAG,"-----------------  surfaceDestroyed");
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int wSpecMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int wSpecSize = View.MeasureSpec.getSize(widthMeasureSpec);

        int hSpecMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int hSpecSize = View.MeasureSpec.getSize(heightMeasureSpec);

        // When both sides are wrap_content, both become exactly 300 px. When only one is, only
        // that side is replaced.
        if (wSpecMode == View.MeasureSpec.AT_MOST && hSpecMode == View.MeasureSpec.AT_MOST){
            widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(DEFAULT_WIDTH,View.MeasureSpec.EXACTLY);
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(DEFAULT_HEIGHT,View.MeasureSpec.EXACTLY);
        }else if (wSpecMode == View.MeasureSpec.AT_MOST){
            widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(DEFAULT_WIDTH,View.MeasureSpec.EXACTLY);
        }else if (hSpecMode == View.MeasureSpec.AT_MOST){
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(DEFAULT_HEIGHT,View.MeasureSpec.EXACTLY);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mViewWidth = getMeasuredWidth();
        mViewHeight = getMeasuredHeight();

        // The ratio is stored as landscape width:height, so in portrait it is flipped. For
        // example, 4:3 becomes 3:4, which is 0.75.
        Ratio tempRatio = mRatio;
        if (!CameraUtils.isLandscape(mContext)){
            tempRatio = tempRatio.invert();
        }

        int surfaceWidth = mViewWidth;
        int surfaceHeight = mViewHeight;

        // The surface is enlarged on one axis so it covers the view, and it may extend past the
        // view's edge. For a 1080x1920 portrait view, 0.75 is greater than 0.5625, so the surface
        // becomes 1440 wide and 1920 high.
        if (tempRatio.getRatioValue() > (float)mViewWidth / mViewHeight){
            surfaceWidth = (int) (surfaceHeight * tempRatio.getRatioValue());
        }else {
            surfaceHeight = (int) (surfaceWidth / tempRatio.getRatioValue());
        }

        // Runs after super.onMeasure, so it replaces the size the FrameLayout gave the surface;
        // the marker keeps its measured size.
        surfaceView.measure(MeasureSpec.makeMeasureSpec(surfaceWidth,MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(surfaceHeight,MeasureSpec.EXACTLY));

        // The marker is a square one fifth of the shorter view side; for example, 1080 gives 216
        // px.
        resetFocusRectSize(Math.min(mViewWidth,mViewHeight) / 5);

    }

    //点击屏幕进行聚焦
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // DOWN must return true or the view never receives the matching UP, which is what starts
        // the focus.
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_UP:
                focusOnTouch(event);
                break;
            default:
                return super.onTouchEvent(event);
        }
        return true;
    }

    //获取相机
    private Camera getCamera(){
        switch (mFacing){
            case FACING_FRONT:
                // mCameraId is kept because the orientation setup and the CamcorderProfile lookup
                // use it later.
                mCameraId = CameraUtils.getFrontCamera();
                break;
            case FACING_BACK:
                mCameraId = CameraUtils.getBackCamera();
                break;
        }
        return CameraUtils.getCamera(mCameraId);
    }

    /**
     * Any camera already open is released first. Orientation has to be known before setRotation
     * runs inside ajustCameraParameters. The preview starts here only when the surface already has
     * a size; otherwise surfaceChanged starts it.
     */
    private void openCamera(){
        if (mCamera != null){
            releaseCamera();
        }
        mCamera = getCamera();
        if (mCamera != null){
            setDisplayOrientation();
            ajustCameraParameters();
            if (isPreviewReady()){
                setupPreview();
            }
        }
    }

    private void focusOnTouch(MotionEvent event){
        if (mCamera != null && !mLocked){
            final float x = event.getX();
            final float y = event.getY();

            // Continues only when the device supports FOCUS_MODE_AUTO. Otherwise the tap is
            // ignored and nothing is locked.
            if (toggleToAutoFocus()){
                mLocked = true;
                if (mShowMarker){
                    // Centres the marker on the tap point, using its side length as the offset.
                    ivFocus.setX(x - mFocusRectWidth / 2);
                    ivFocus.setY(y - mFocusRectWidth / 2);
                    ivFocus.setVisibility(VISIBLE);
                }

                Camera.Parameters params = mCamera.getParameters();
                final int maxFocusAreas = params.getMaxNumFocusAreas();
                // Sets a metering area, with weight 100, only when the device accepts at least one
                // focus area; otherwise autoFocus runs on the device's default area.
                if (maxFocusAreas > 0){
                    mFocusAreas.clear();
                    mFocusAreas.add(new Camera.Area(toFocusArea((int)x, (int)y),100));
                    params.setFocusAreas(mFocusAreas);
                    mCamera.setParameters(params);
                }

                // When focus finishes, the lock is released and the stored focus mode for this
                // facing is restored. The marker is hidden 100 ms later.
                mCamera.autoFocus(new Camera.AutoFocusCallback() {
                    @Override
                    public void onAutoFocus(boolean success, Camera camera) {
                        mLocked = false;
                        mCamera.cancelAutoFocus();
                        setFocusInternal();
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ivFocus.setVisibility(GONE);
                            }
                        },100);
                    }
                });

            }
        }
    }
    // 相机API设定的区域对焦坐标系:-1000至1000
    private Rect toFocusArea(int x,int y){

        // Only the landscape and portrait configurations are mapped; any other orientation value
        // returns null.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
            //横屏
            return mapToFocusAreaForLandscape(x,y);
        }else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
            //竖屏
            return mapToFocusAreaForPortrait(x,y);
        }

        return null;
    }

    /**
     * Builds a 300-px square centred on the tap and rotates it 90° into the sensor's landscape
     * frame. It then scales it to -1000..1000. Example: on a 1080x1440 surface, a tap at (540,720)
     * gives the square (390,570,690,870). Rotated, that is (570,390,870,690). Integer scaling then
     * gives (-209,-278,208,277).
     */
    private Rect mapToFocusAreaForPortrait(int x,int y){

        Rect focusRect = new Rect(x - 150,y - 150, x+ 150 , y + 150 );

        Rect temp = new Rect(focusRect.top,mSurfaceViewWidth - focusRect.right,
                focusRect.bottom, mSurfaceViewWidth - focusRect.left);

        int left = temp.left * 2000 / mSurfaceViewHeight - 1000;
        int top = temp.top * 2000 / mSurfaceViewWidth - 1000;
        int right = temp.right * 2000 / mSurfaceViewHeight - 1000;
        int bottom = temp.bottom * 2000 / mSurfaceViewWidth - 1000;

        // Only the outward side of each edge is clamped, so a square near the screen border is cut
        // back to the API range.
        left = left >= -1000 ? left : -1000;
        top = top >= -1000 ? top : -1000;
        right = right <= 1000 ? right : 1000;
        bottom = bottom <= 1000 ? bottom : 1000;

        Log.i(TAG,"变换后：" + left + " , " + top + " , " + right + " , " + bottom);

        return new Rect(left,top,right,bottom);

    }

    /**
     * There is no rotation here because the screen and sensor axes already match. Example: on a
     * 1920x1080 surface, a tap at (960,540) gives (810,390,1110,690), which scales to
     * (-157,-278,156,277).
     */
    private Rect mapToFocusAreaForLandscape(int x,int y){

        Rect temp = new Rect(x - 150,y - 150, x+ 150 , y + 150 );

        int left = temp.left * 2000 / mSurfaceViewWidth - 1000;
        int top = temp.top * 2000 / mSurfaceViewHeight - 1000;
        int right = temp.right * 2000 / mSurfaceViewWidth - 1000;
        int bottom = temp.bottom * 2000 / mSurfaceViewHeight - 1000;


        left = left >= -1000 ? left : -1000;
        top = top >= -1000 ? top : -1000;
        right = right <= 1000 ? right : 1000;
        bottom = bottom <= 1000 ? bottom : 1000;

        Log.i(TAG,"变换后：" + left + " , " + top + " , " + right + " , " + bottom);

        return new Rect(left,top,right,bottom);
    }

    //开启自动聚焦,在对焦区域改变时使用
    private boolean toggleToAutoFocus(){
        boolean result = false;
        if (mCamera != null){
            // Cancels any autofocus still running before the mode changes. The method returns
            // false when there is no camera or no AUTO mode.
            mCamera.cancelAutoFocus();
            Camera.Parameters params = mCamera.getParameters();
            List<String> modes = params.getSupportedFocusModes();

            if (modes.contains(Camera.Parameters.FOCUS_MODE_AUTO)){
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                mCamera.setParameters(params);
                result = true;
            }
        }
        return result;
    }

    //在开启相机、切换相机或对焦完成时调用
    private void setFocusInternal(){
        if (mFacing == FACING_FRONT){
            setFocus(mFrontFocus);
        }else {
            setFocus(mBackFocus);
        }
    }

    private void setFlashInternal(){
        setFlash(mFlash);
    }


    // 调整相机的方向，保证所看到的跟所拍摄到的一致
    private void setDisplayOrientation(){
       // The returned orientation is stored because setRotation later uses it to compute the JPEG
       // rotation.
       mDisplayOrientation = CameraUtils.setCameraDisplayOrientation(mContext,mCameraId,mCamera);
        Log.i(TAG,"display orientation = " + mDisplayOrientation);
    }


    private void setPreviewSize(){
        Camera.Parameters params = mCamera.getParameters();
        List<Camera.Size> sizes = params.getSupportedPreviewSizes();

        // Resetting mRatio here also changes what onMeasure uses on the next layout.
        if (mRatio == null || !CameraUtils.hasThisRatio(sizes, mRatio.getRatioValue())){
            mRatio = new Ratio(DEFAULT_RATIO);
        }

        Camera.Size size;
        // Before the surface has a size, 0 is passed as the size target. After that, the shorter
        // surface side is passed.
        if (!isPreviewReady()){
            size = CameraUtils.getOptimalSize(sizes, mRatio.getRatioValue(),0);
        }else {
            size = CameraUtils.getOptimalSize(sizes, mRatio.getRatioValue(),Math.min(mSurfaceViewWidth, mSurfaceViewHeight));
        }


        params.setPreviewSize(size.width,size.height);
        mCamera.setParameters(params);
        Log.i(TAG,"设置的 preview size :" + size.width + " , " + size.height);
    }

    //判断surfaceView是否加载完成
    private boolean isPreviewReady(){
        return mSurfaceViewWidth != 0 && mSurfaceViewHeight != 0;
    }

    private void setPictureSize(){
        Camera.Parameters params = mCamera.getParameters();
        List<Camera.Size> sizes = params.getSupportedPictureSizes();

        if (mRatio == null || !CameraUtils.hasThisRatio(sizes, mRatio.getRatioValue())){
            mRatio = new Ratio(DEFAULT_RATIO);
        }

        // Both size setters check mRatio against their own size list, so a ratio that is valid for
        // preview sizes can still be reset here.
        Camera.Size size = CameraUtils.getBiggestSize(sizes, mRatio.getRatioValue());
        params.setPictureSize(size.width,size.height);
        mCamera.setParameters(params);
        Log.i(TAG,"设置的 picture size :" + size.width + " , " + size.height);
    }

    private void setRotation(){

        Camera.Parameters params = mCamera.getParameters();
        if (mFacing == FACING_FRONT){
            // The front camera uses the opposite rotation: 90 becomes 270, and the modulo turns 0
            // into 0 rather than 360.
            params.setRotation((360 - mDisplayOrientation) % 360);
        }else {
            params.setRotation(mDisplayOrientation);
        }
        mCamera.setParameters(params);
    }

    // 在开启相机， surfaceView ready 以及切换相机都是会被调用
    private void setupPreview(){
        try {
            // On API levels below 14, the preview is stopped before the display is re-bound.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH){
                //停止预览
                mCamera.stopPreview();
            }
            mCamera.setPreviewDisplay(mHolder);
            //开启预览
            mCamera.startPreview();
            // Set only when both calls succeed. An IOException is printed and leaves the flag
            // unchanged.
            mIsShowingPreview = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // 在开启相机， surfaceView ready 以及切换相机都是会被调用
    private void ajustCameraParameters(){
        // Focus and flash are applied first, then sizes, then rotation. Each step reads fresh
        // parameters and writes them with its own setParameters call.
        setFocusInternal();
        setFlashInternal();
        setPreviewSize();
        setPictureSize();
        setRotation();
    }


    private boolean isCameraOpened(){
        return mCamera != null;
    }

    /**
     * When the camera is open, the new ratio is used only if it differs (ignoring case) and is
     * legal; the preview is then rebuilt and the method returns true. When the camera is closed,
     * the value is always stored, with illegal text becoming 4:3, and the method returns true.
     * requestLayout then lets onMeasure resize the surface.
     */
    public boolean setRatio(String ratio){
        boolean result = false;
        if (mRatio != null && isCameraOpened()){
            if (!mRatio.getRatio().equalsIgnoreCase(ratio) && Ratio.isLeagalRatio(ratio)){
                mRatio = new Ratio(ratio);
                mCamera.stopPreview();
                ajustCameraParameters();
                if (isPreviewReady()){
                    setupPreview();
                }
                result = true;
            }
        }else {
            if (Ratio.isLeagalRatio(ratio)) {
                mRatio = new Ratio(ratio);
            }else {
                mRatio = new Ratio(DEFAULT_RATIO);
            }
            result = true;
        }

        if (result && isPreviewReady()){
            requestLayout();
        }
        return result;
    }


    private void releaseCamera(){
        if (mCamera != null){
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    /**
     * reset comes before release, and the camera is relocked afterwards because
     * prepareVideoRecorder unlocked it for the recorder.
     */
    private void releaseMediaRecorder(){
        if (mMediaRecorder != null) {
            // clear recorder configuration
            mMediaRecorder.reset();
            // release the recorder object
            mMediaRecorder.release();
            mMediaRecorder = null;
            // Lock camera for later use i.e taking it back from MediaRecorder
            if (mCamera != null) {
                mCamera.lock();
            }
        }
    }


    private void resetFocusRectSize(int targetSize){
        ViewGroup.LayoutParams params = ivFocus.getLayoutParams();
        params.width = targetSize;
        params.height = targetSize;
        ivFocus.setLayoutParams(params);
        mFocusRectWidth = targetSize;
        mFocusRectHeight = targetSize;
    }



    /**
     * Follows the MediaRecorder state order: camera, then sources, then format or profile, then
     * encoders and size, then output file and preview surface, then prepare. With useDefault, the
     * QUALITY_HIGH profile for mCameraId is used. Otherwise it records MPEG-4/H.264 at a supported
     * video size with 1,048,576 bit/s. The orientation hint is fixed at 270 for front and 90 for
     * back. On failure it returns false after releasing the recorder.
     */
    private boolean prepareVideoRecorder(boolean useDefault) {

        // These zeros are used only when useDefault is false, and in that case they are
        // overwritten just below.
        int outputWidth = 0,outputHeight = 0;

        if (!useDefault){
            List<Camera.Size> sizes = CameraUtils.getSupportedVideoSizes(mCamera);
            Camera.Size size = CameraUtils.getOptimalSize(sizes, mRatio.getRatioValue(),Math.min(mSurfaceViewWidth, mSurfaceViewHeight));
            outputWidth = size.width;
            outputHeight = size.height;
        }

        mMediaRecorder = new MediaRecorder();
        if (mFacing == FACING_FRONT){
            mMediaRecorder.setOrientationHint(270);
        }else {
            mMediaRecorder.setOrientationHint(90);
        }

        // Step 1: Unlock and set camera to MediaRecorder
        mCamera.unlock();
        mMediaRecorder.setCamera(mCamera);

        // Step 2: Set sources
        mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
        mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);

        // Step 3: Set a CamcorderProfile or the output parameters
        if (useDefault){
            mMediaRecorder.setProfile(CamcorderProfile.get(mCameraId, CamcorderProfile.QUALITY_HIGH));
        }else {
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
            mMediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            mMediaRecorder.setVideoSize(outputWidth,outputHeight);
            mMediaRecorder.setVideoEncodingBitRate(1 * 1024 * 1024);
        }

        // Step 4: Set the output file
        File f = MediaFileUtils.getOutputMediaFile(2);
        mMediaRecorder.setOutputFile(f.getAbsolutePath());
        video_uri =f.toString() ;
        // Step 5: Set the preview output
        mMediaRecorder.setPreviewDisplay(mHolder.getSurface());

        // Step 6: Prepare configured MediaRecorder
        try {
            mMediaRecorder.prepare();
        } catch (IllegalStateException e) {
            Log.d(TAG, "IllegalStateException preparing MediaRecorder: " + e.getMessage());
            releaseMediaRecorder();
            return false;
        } catch (IOException e) {
            Log.d(TAG, "IOException preparing MediaRecorder: " + e.getMessage());
            releaseMediaRecorder();
            return false;
        }
        return true;
    }


    /**
     * Any facing other than front counts as back, so this always switches to the other of the two
     * cameras.
     */
    public void switchCamera(){
        if (mFacing == FACING_FRONT){
            setFacing(FACING_BACK);
        }else {
            setFacing(FACING_FRONT);
        }
    }

    /**
     * 让使用者自由切替相机
     */
    public void setFacing(@Facing int facing){
        // Asking for the current facing returns without reopening the camera. Any value other than
        // the two facings throws.
        switch (facing){
            case FACING_FRONT:
            case FACING_BACK:
                if (mFacing == facing){
                    return;
                }

                mFacing = facing;
                openCamera();

                break;
                default:
                    throw new IllegalArgumentException("param must be Facing.Front or Facing.Back");

        }
    }


    /**
     * Does nothing when the camera is closed or reports no flash modes. An unsupported mode leaves
     * mFlash unchanged. An unknown constant throws only while the camera is open.
     */
    public void setFlash(@Flash int flash){
        if (mCamera != null) {
            final Camera.Parameters params = mCamera.getParameters();
            final List<String> modes = params.getSupportedFlashModes();
            if (modes == null) return;
            switch (flash) {
                case FLASH_OFF:
                    if (modes.contains(Camera.Parameters.FLASH_MODE_OFF)) {
                        mFlash = FLASH_OFF;
                        params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                        mCamera.setParameters(params);
                    }
                    break;
                case FLASH_ON:
                    if (modes.contains(Camera.Parameters.FLASH_MODE_ON)) {
                        mFlash = FLASH_ON;
                        params.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
                        mCamera.setParameters(params);
                    }
                    break;
                case FLASH_AUTO:
                    if (modes.contains(Camera.Parameters.FLASH_MODE_AUTO)) {
                        mFlash = FLASH_AUTO;
                        params.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
                        mCamera.setParameters(params);
                    }
                    break;
                case FLASH_TORCH:
                    if (modes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
                        mFlash = FLASH_TORCH;
                        params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                        mCamera.setParameters(params);
                    }
                    break;

                    //非法参数
                    default:
                        throw new IllegalArgumentException("参数错误");
            }
        }
    }

    /**
     * An unsupported mode falls back to FOCUS_OFF through a recursive call. FOCUS_OFF uses FIXED
     * if it is available and INFINITY otherwise. The mode that was actually applied is stored for
     * the current facing.
     */
    public void setFocus(@Focus int focus){
        if (mCamera != null){
            Camera.Parameters params = mCamera.getParameters();
            List<String> modes = params.getSupportedFocusModes();

            switch (focus){
                case FOCUS_AUTO:
                    if (modes.contains(Camera.Parameters.FOCUS_MODE_AUTO)){
                        params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                        mCamera.setParameters(params);

                        if (mFacing == FACING_FRONT){
                            mFrontFocus = focus;
                        }else {
                            mBackFocus = focus;
                        }
                    }else {
                        //不支持此方式，则调用 FOCUS_OFF 方式
                        setFocus(FOCUS_OFF);
                    }
                    break;
                case FOCUS_CONTINUOUS_PICTURE:
                    if (modes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)){
                        params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                        mCamera.setParameters(params);

                        if (mFacing == FACING_FRONT){
                            mFrontFocus = focus;
                        }else {
                            mBackFocus = focus;
                        }
                    }else {
                        //不支持此方式，则调用 FOCUS_OFF 方式
                        setFocus(FOCUS_OFF);
                    }
                    break;
                case FOCUS_CONTINUOUS_VIDEO:
                    if (modes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)){
                        params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                        mCamera.setParameters(params);

                        if (mFacing == FACING_FRONT){
                            mFrontFocus = focus;
                        }else {
                            mBackFocus = focus;
                        }
                    }else {
                        //不支持此方式，则调用 FOCUS_OFF 方式
                        setFocus(FOCUS_OFF);
                    }
                    break;
                case FOCUS_OFF:

                    if (modes.contains(Camera.Parameters.FOCUS_MODE_FIXED)){
                        params.setFocusMode(Camera.Parameters.FOCUS_MODE_FIXED);
                    }else{
                        //不支持 FIXED 时使用 INFINITY 模式
                        params.setFocusMode(Camera.Parameters.FOCUS_MODE_INFINITY);
                    }
                    mCamera.setParameters(params);

                    if (mFacing == FACING_FRONT){
                        mFrontFocus = focus;
                    }else {
                        mBackFocus = focus;
                    }
                    break;
                    default:
                        throw new IllegalArgumentException("参数错误");

            }
        }
    }


    /**
     * 拍摄照片
     */
    public void takePicture(Camera.ShutterCallback shutter,Camera.PictureCallback raw,Camera.PictureCallback jpeg){
        // Ignored while focus or another capture is in progress; the lock is released in the jpeg
        // callback wrapper.
        if (mCamera != null && !mLocked) {
            mLocked = true;
            takePictureInternal(shutter,raw,jpeg);
        }
    }

    private void takePictureInternal(Camera.ShutterCallback shutter, Camera.PictureCallback raw, final Camera.PictureCallback jpeg){
        // The JPEG callback is wrapped so that, after the caller's callback runs, the lock is
        // cleared and the preview restarts, since taking a picture ends the preview.
        mCamera.takePicture(shutter, raw, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                if (jpeg != null) {
                    jpeg.onPictureTaken(data, camera);
                }
                mLocked = false;
                mCamera.startPreview();
            }
        });
    }
    //打开相机
    public void start(){
        openCamera();
    }

    //停止预览并释放相机
    public void stop(){
        // The recorder is released before the camera, so the camera is relocked and then released.
        mIsRecording = false;
        releaseMediaRecorder();
        if (mCamera != null) {
            mCamera.stopPreview();
        }
        mIsShowingPreview = false;
        mLocked = false;
        releaseCamera();
    }


    /**
     * 录像
     */
    public void startRecord(boolean useDefault){
        // Ignored when the camera is closed or a recording is active. Any leftover recorder is
        // released first. If preparing fails, the recorder is released and the flag is cleared.
        if (mCamera != null && !mIsRecording){
            releaseMediaRecorder();
            mIsRecording = true;
            if (prepareVideoRecorder(useDefault)){
                mMediaRecorder.start();
                mIsRecording = true;
            }else {
                releaseMediaRecorder();
                mIsRecording = false;
            }

        }
    }

    public void stopRecord(){
        // Releasing the recorder also relocks the camera, so the preview and camera calls can
        // continue afterwards.
        mIsRecording = false;
        releaseMediaRecorder();
    }

    public boolean isRecording(){
        return mIsRecording;
    }
    
}
