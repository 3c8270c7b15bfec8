/*
 * Shows an update screen for the VersionAll passed in the "versionBean" extra: the new version
 * number, its remark, and a skip button that is hidden when the update is forced. Tapping the
 * update button checks storage permission. It then either opens the download URL in another app or
 * downloads the APK through InstallUtils to APK_SAVE_PATH. The shared downloadCallBack swaps the
 * button for a progress bar, installs on completion and restores the button on failure. The
 * callback is built in onCreate, and onResume reattaches it while a download is still running.
 */
package com.renvetra.linRunShengPi.module.main.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.base.activity.BaseActivity;
import com.renvetra.linRunShengPi.model.entity.raw.VersionAll;
import com.renvetra.linRunShengPi.util.ToastUtil;
import com.renvetra.linRunShengPi.util.manager.ActivityManager;
import com.renvetra.linRunShengPi.view.widget.FlikerProgressBar;
import com.maning.updatelibrary.InstallUtils;

public class UpVersionActivity2 extends BaseActivity {
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.exit)
    ImageView exit;
    @BindView(R.id.tvFinsh)
    TextView tvFinsh;
    @BindView(R.id.tvUp)
    TextView tvUp;
    @BindView(R.id.tvContext)
    TextView tvContext;
    @BindView(R.id.flikerbar)
    FlikerProgressBar flikerbar;
    @BindView(R.id.tvInstallation)
    TextView tvInstallation;
    private String result;
    private VersionAll mVersionAll;
    /**
     * Built once when the class is initialized, so every in-app download is given this same fixed
     * file path.
     */
    public static final String APK_SAVE_PATH =
            Environment.getExternalStorageDirectory().getAbsolutePath()
                    + "/lrspAPK/lrsp2.1.18.apk";
    //下载后的apk文件路径,用于安装时调用
    private String apkDownloadPath;
    /**
     * 下载的CallBack
     */
    private InstallUtils.DownloadCallBack downloadCallBack;

    private static final String TAG = "InstallUtils";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_upversion2;
    }

    @Override
    protected void getViews() {
        super.getViews();
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //如果下载界面进后台了，则返回界面后，进度条应该还在显示的
        if (InstallUtils.isDownloading()) {
            // Safe to pass here because onCreate has already built downloadCallBack before any
            // onResume.
            InstallUtils.setDownloadCallBack(downloadCallBack);
        }
    }


    /**
     * 初始化CallBack
     */
    private void initCallBack() {
        downloadCallBack = new InstallUtils.DownloadCallBack() {
            @Override
            public void onStart() {
                Log.i(TAG, "InstallUtils---onStart");
                // Hiding the update button stops a second download from being started while this
                // one runs.
                tvUp.setVisibility(View.GONE);
                flikerbar.setVisibility(View.VISIBLE);
            }


            @Override
            public void onComplete(String path) {
                Log.i(TAG, "InstallUtils---onComplete:" + path);
                // Kept so the install button can open the installer again if the user leaves the
                // automatic prompt below.
                apkDownloadPath = path;
                tvInstallation.setVisibility(View.VISIBLE);
                flikerbar.setVisibility(View.GONE);
                installApk(apkDownloadPath);

            }

            @Override
            public void onLoading(long total, long current) {
                Log.i(TAG, "InstallUtils----onLoading:-----total:" + total + ",current:" + current);
                // Multiplies in long arithmetic before dividing, so large files do not overflow,
                // e.g. current 5,000,000 of total 20,000,000 gives 500,000,000 / 20,000,000 = 25.
                int progress = (int) ((current * 100L) / total);
                flikerbar.setProgress(progress);

            }

            @Override
            public void onFail(Exception e) {
                ToastUtil.showToast("下载失败:" + e.toString(), Toast.LENGTH_SHORT);
                Log.i(TAG, "InstallUtils---onFail:" + e.getMessage());
                // Makes the update button usable again so the user can retry; the progress bar is
                // left as it was.
                tvUp.setVisibility(View.VISIBLE);
                tvUp.setClickable(true);
                tvUp.setBackgroundResource(R.color.colorPrimary);
            }

            @Override
            public void cancle() {
                // Cancelling only logs, so the views stay in their downloading state.
                Log.i(TAG, "InstallUtils---cancle");
            }
        };

    }

    /**
     * Called automatically when a download completes and again from the install button, in both
     * cases with the path onComplete stored.
     */
    private void installApk(String path){
        InstallUtils.installAPK(UpVersionActivity2.this, path, new InstallUtils.InstallCallBack() {
            @Override
            public void onSuccess() {
                //onSuccess：表示系统的安装界面被打开
                Toast.makeText(UpVersionActivity2.this, "正在安装程序", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFail(Exception e) {
                ToastUtil.showToast("安装失败:" + e.toString(), Toast.LENGTH_SHORT);
            }
        });
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The caller must put a Serializable VersionAll under "versionBean"; all later reads of
        // mVersionAll depend on it.
        mVersionAll = (VersionAll) this.getIntent().getSerializableExtra("versionBean");
        tvTitle.setText("版本更新 V" + mVersionAll.getNewversion().getVersion());
        tvContext.setText(mVersionAll.getNewversion().getRemark());
        // Only the exact string "1" forces the update by hiding the skip button; any other value,
        // such as "0", shows it. The value must be non-null.
        if(mVersionAll.getForce_update().equals("1")){
            tvFinsh.setVisibility(View.GONE);
        }else {
            tvFinsh.setVisibility(View.VISIBLE);
        }

    }

    @OnClick({R.id.exit, R.id.tvFinsh, R.id.tvInstallation, R.id.tvUp})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.exit:
                // The exit icon asks the shared ActivityManager to finish all activities, not just
                // this screen.
                ActivityManager.getInstance().finishAll();
                break;
            case R.id.tvFinsh:
                // Returns result code 333 to the starter and marks this screen's copy of the
                // version data with need_update "2".
                setResult(333);
                mVersionAll.setNeed_update("2");
                finish();
                break;
            case R.id.tvInstallation:
                installApk(apkDownloadPath);
                break;
            case R.id.tvUp:
                // Request code 100 has no follow-up in onRequestPermissionsResult, so after
                // granting the user taps update again.
                if (!PermissionUtils.isGrantSDCardReadPermission(UpVersionActivity2.this)) {
                    PermissionUtils.requestSDCardReadPermission(UpVersionActivity2.this,100);
                }else {
                    // A null or empty download URL makes the tap do nothing.
                    if(!TextUtils.isEmpty(mVersionAll.getNewversion().getDownload_url())){

                        // URLs containing this fixed fragment are handed to whichever app handles
                        // ACTION_VIEW instead of being downloaded here.
                        if(mVersionAll.getNewversion().getDownload_url().contains("pgyer.com/LRSP")){
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(mVersionAll.getNewversion().getDownload_url()));
                            startActivity(intent);
                        }else {
                            // Progress, completion and failure all arrive through
                            // downloadCallBack, which drives the views above.
                            InstallUtils.with(UpVersionActivity2.this)
                                    //必须-下载地址
                                    .setApkUrl(mVersionAll.getNewversion().getDownload_url())
                                    //非必须-下载保存的文件的完整路径+name.apk
                                    .setApkPath(APK_SAVE_PATH)
                                    //非必须-下载回调
                                    .setCallBack(downloadCallBack)
                                    //开始下载
                                    .startDownload();
                        }

                    }
                }
                break;
        }
    }

    /**
     * Without a call to super the back key has no effect; the screen is left through the exit icon
     * or the skip button.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only forwards to the superclass, so a grant does not start the download by itself.
        super.onRequestPermissionsResult(requestCode,permissions,grantResults);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Must run in onCreate so the callback exists before onResume or any update tap reads it.
        initCallBack();
    }
}
