/*
 * Base screen for the app's activities: onCreate locks portrait, optionally goes fullscreen,
 * styles the status bar, inflates the subclass layout, registers with ActivityManager, builds the
 * loading dialog, pads the toolbar, then runs the getViews, initViews and setListeners hooks in
 * that order. onResume and onPause keep mIsForeground in step with visibility and report page
 * timing to the analytics agent, while onDestroy dismisses the dialog and unregisters. The
 * remaining helpers start camera, crop, gallery, image-picker and video-picker activities with
 * fixed request codes, so results arrive in onActivityResult under those codes. takePhoto leaves
 * the capture location in tempFile and imageUri for whoever handles that result.
 */
package com.renvetra.linRunShengPi.base.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.util.FileUtils;
import com.renvetra.linRunShengPi.util.SoftKeyboardListener;
import com.renvetra.linRunShengPi.util.StatusBarUtils;
import com.renvetra.linRunShengPi.util.ToastUtilStance;
import com.renvetra.linRunShengPi.util.manager.ActivityManager;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;

public abstract class BaseActivity extends AppCompatActivity {
    protected Toolbar toolbar;
    protected boolean mIsForeground;
    private Dialog mLoadingDialog;
    /**
     * Request codes for startActivityForResult; a result handler tells camera, gallery and crop
     * results apart by these values, so they must stay distinct from each other and from the
     * static codes below.
     */
    public final int PHOTO_REQUEST_TAKEPHOTO = 111;// 拍照标识
    public final int PHOTO_REQUEST_GALLERY = 222;// 从相册选图标识
    public final int PHOTO_REQUEST_CUT = 333;
    /**
     * Set by takePhoto to the file the camera writes into; cutUri is not assigned anywhere in this
     * class.
     */
    public Uri imageUri;
    public Uri cutUri;
    public final static int IMAGE_ITEM_ADD = -1;
    public final static int REQUEST_CODE_SELECT = 100;
    public final static int CHECK_VIDEO_REQUEST = 444; //视屏
    public final int REQUEST_CODE_FOR_RECORD_VIDEO = 5230; //视屏

    /**
     * Recreated empty on every takePhoto call, so only the latest capture survives.
     */
    public File tempFile = null; //拍照

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // fullScreen() is read once here, and the window flag is applied before setContentView.
        if (fullScreen()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        StatusBarUtils.setStutasBarType(this);
        Log.i("StatusBarUtils", StatusBarUtils.getStatusBarHeight(this) + "---");
        // Must come before findViewById and the hooks below, which all expect the subclass layout
        // to be inflated.
        setContentView(getLayoutResId());

        // Paired with removeActivity in onDestroy.
        ActivityManager.getInstance().addActivity(this);
        // Built before the hooks so a subclass may call showLoadingDialog from initViews or
        // setListeners.
        initLoadingDialog();

        // Null when the subclass layout has no view with this id; both setupToolBar methods then
        // do nothing.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            // Top padding equal to the status bar height pushes the toolbar content down by that
            // amount.
            toolbar.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);
        }
        // Both callbacks are empty, so keyboard show and hide events are received but have no
        // effect here.
        SoftKeyboardListener.setListener(this, new SoftKeyboardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {

            }
        });
        // Hook order matters: views are found first, then set up, then wired to listeners.
        getViews();
        initViews();
        setListeners();
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
    }

    protected abstract int getLayoutResId();

    /**
     * Return true in a subclass to hide the status bar; changing it after onCreate has no effect.
     */
    protected boolean fullScreen() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mIsForeground = true;
        // Every subclass reports under this same page name.
        MobclickAgent.onPageStart("AdActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mIsForeground = false;
        MobclickAgent.onPageEnd("AdActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // mLoadingDialog is always created in onCreate, so it is non-null here; dismissing it also
        // fires onDialogDismiss.
        mLoadingDialog.dismiss();
        super.onDestroy();
        ActivityManager.getInstance().removeActivity(this);
    }

    protected void getViews() {

    }

    protected void initViews() {

    }

    protected void setListeners() {

    }

    /**
     * Back and outside touches cannot close the dialog, so only hideLoadingDialog or onDestroy
     * dismiss it, and each dismissal calls onDialogDismiss.
     */
    private void initLoadingDialog() {
        mLoadingDialog = new Dialog(this, R.style.LoadingDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_loading, null);
        mLoadingDialog.setContentView(view);
        mLoadingDialog.setCanceledOnTouchOutside(false);
        mLoadingDialog.setCancelable(false);
        mLoadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                onDialogDismiss();
            }
        });
    }

    /**
     * The toolbar becomes the support action bar, whose own title is hidden; the title goes into
     * the toolbar's textView child instead, and the back arrow, when shown, finishes the activity.
     */
    protected void setupToolBar(boolean isShowHomeAction, String title) {
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                if (isShowHomeAction) {
                    actionBar.setHomeAsUpIndicator(R.drawable.ic_navigation_back);

                    actionBar.setDisplayHomeAsUpEnabled(true);
                    actionBar.setDisplayShowHomeEnabled(true);

                    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                }
                actionBar.setDisplayShowTitleEnabled(false);
                TextView tv = (TextView) toolbar.findViewById(R.id.textView);
                if (tv != null)
                    tv.setText(title);
            }
        }
    }

    /**
     * Works on the toolbar directly without making it the action bar, so the menu is inflated from
     * menuResId rather than through onCreateOptionsMenu.
     */
    protected void setupToolBarWithMenu(boolean isShowHomeAction, String title, int menuResId) {
        if (toolbar != null) {
            toolbar.inflateMenu(menuResId);
            if (isShowHomeAction) {
                toolbar.setNavigationIcon(R.drawable.ic_navigation_back);
                toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
            }
            TextView tv = (TextView) toolbar.findViewById(R.id.textView);
            if (tv != null)
                tv.setText(title);
        }
    }

    /**
     * Unlike hideLoadingDialog, there is no finishing check here.
     */
    protected void showLoadingDialog() {
        mLoadingDialog.show();
    }

    protected void hideLoadingDialog() {
        // Dismissal is skipped once the activity is finishing, and any exception from dismiss is
        // ignored.
        if (BaseActivity.this != null && !BaseActivity.this.isFinishing()) {
            try {
                mLoadingDialog.dismiss();
            } catch (Exception e) {

            }
        }
    }

    /**
     * Called on every dismissal of the loading dialog, including the one in onDestroy.
     */
    protected void onDialogDismiss() {

    }

    //当前是否可见
    public boolean isForeground() {
        return mIsForeground;
    }

    /**
     * Size in pixels from the default display's metrics; getWindowHeight does the same for the
     * height.
     */
    public int getWindowWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public int getWindowHeight() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }


    /**
     * 裁剪图片
     *
     * @param uri srcUri 文件
     */
    public void startPhotoZoom(Uri uri, Uri desUri) {
        // Requests a crop with a 1:1 aspect ratio, writing the result to desUri; it comes back
        // under PHOTO_REQUEST_CUT.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("output", desUri);
        startActivityForResult(intent, PHOTO_REQUEST_CUT);
    }


    public File getDir() {
        // Only one directory level is created, and the File is returned even when mkdir fails.
        File mediaFileDir = new File(Environment.getExternalStorageDirectory(), "linRunShenPI");
        if (!mediaFileDir.exists()) {
            mediaFileDir.mkdir();
        }
        return mediaFileDir;
    }


    /**
     * 开始拍照,无剪切版
     */
    public void takePhoto() {
        // The file name is fixed, so each call deletes and replaces the previous capture.
        tempFile = new File(Environment.getExternalStorageDirectory(),
                "output_image.jpg");

        try {
            if (tempFile.exists()) {
                tempFile.delete();
            }
            tempFile.createNewFile(); // 重建空文件
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Passed as EXTRA_OUTPUT, so the camera writes the full image to tempFile; the result
        // under PHOTO_REQUEST_TAKEPHOTO then reads it via imageUri.
        imageUri = Uri.fromFile(tempFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, PHOTO_REQUEST_TAKEPHOTO);
    }


    /**
     * 从相册选取图片
     */
    public void pickPhoto() {
        // Without external storage, no picker is started and a toast is shown instead; a missing
        // gallery app also ends in a toast.
        if (FileUtils.isSDCardEnable()) {
            try {
                Intent getAlbum = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                getAlbum.setDataAndType(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(getAlbum, PHOTO_REQUEST_GALLERY);
            } catch (ActivityNotFoundException e) {
                ToastUtilStance.getToastUtil().showToast(
                        getApplicationContext(), "打开相册失败");
            }
        } else {
            ToastUtilStance.getToastUtil().showToast(
                    getApplicationContext(), "没有sd卡");

        }
    }

    //图片选择
    public void getImageOne(Activity activity) {
        // The activity argument only supplies the Intent's context; the result comes back to this
        // activity under REQUEST_CODE_SELECT.
        Intent intent = new Intent(activity, ImageGridActivity.class);
        startActivityForResult(intent, REQUEST_CODE_SELECT);
    }

    /**
     * 选择视频
     */
    public void getVideo() {
        Intent intent = new Intent();
        intent.setType("video/*"); // 设置类型 ，我这里是vedio ，也可以设置audio 图片等等
        intent.setAction(Intent.ACTION_PICK);
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, CHECK_VIDEO_REQUEST);
    }

}
