/*
 * Shows the current size of five caches and lets the user clear each one after a confirmation
 * dialog. initViews fills the five size labels from the GlideUtils singleton. A tap on any of the
 * five rows reaches onViewClicked, which passes that row's view id to showClearDialog as the cache
 * kind. The dialog's positive button switches on that id, calls the matching CacheUtil clear
 * method and resets the paired label to "0.00MB". All view fields are filled by ButterKnife.bind,
 * which has to run before initViews touches the labels.
 */
package com.renvetra.linRunShengPi.module.mine.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.base.activity.BaseActivity;
import com.renvetra.linRunShengPi.util.CacheUtil;
import com.renvetra.linRunShengPi.util.GlideUtils;

public class ClearCacheActivity extends BaseActivity {

    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Each size label pairs with the clickable row that follows it, and that row's confirmed clear
     * resets this label.
     */
    @BindView(R.id.tvPhotoSize)
    TextView tvPhotoSize;
    @BindView(R.id.rlClearPhoto)
    RelativeLayout rlClearPhoto;
    @BindView(R.id.tvLocationPhotoSize)
    TextView tvLocationPhotoSize;
    @BindView(R.id.rlClearLocationPhoto)
    RelativeLayout rlClearLocationPhoto;
    @BindView(R.id.tvVedioSize)
    TextView tvVedioSize;
    @BindView(R.id.rlClearVedio)
    RelativeLayout rlClearVedio;
    @BindView(R.id.tvPhotoSizeSmall)
    TextView tvPhotoSizeSmall;
    @BindView(R.id.rlClearPhotoSmall)
    RelativeLayout rlClearPhotoSmall;
    @BindView(R.id.tvVedioSize2)
    TextView tvVedioSize2;
    @BindView(R.id.rlClearVedio2)
    RelativeLayout rlClearVedio2;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_clear_cache;
    }

    @Override
    protected void getViews() {
        super.getViews();
        // Binding here fills every @BindView field from the layout that getLayoutResId names.
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setupToolBar(true, "清除缓存");
        // The string concatenation makes setText receive text, so a numeric size is shown as a
        // number and never read as a string resource id.
        tvPhotoSize.setText("" + GlideUtils.getGlideUtils().getCacheSize(this));
        tvVedioSize.setText("" + GlideUtils.getGlideUtils().getVedioCacheSize(this));
        tvVedioSize2.setText("" + GlideUtils.getGlideUtils().getVedio2CacheSize(this));
        // The mapping is not one-to-one by name: the location label reads getPhotoCacheSize and
        // the small-photo label reads getPhotoSmallCacheSize.
        tvLocationPhotoSize.setText("" + GlideUtils.getGlideUtils().getPhotoCacheSize(this));
        tvPhotoSizeSmall.setText("" + GlideUtils.getGlideUtils().getPhotoSmallCacheSize(this));
    }


    /**
     * The ids listed here decide which rows are clickable, and each needs a matching case in both
     * switches; any id without a case is ignored.
     */
    @OnClick({R.id.rlClearPhoto, R.id.rlClearLocationPhoto, R.id.rlClearVedio, R.id.rlClearPhotoSmall, R.id.rlClearVedio2})
    public void onViewClicked(View view) {
        // The row's own view id doubles as the cache-kind key, so the positive-button switch can
        // reuse the same R.id constants.
        switch (view.getId()) {
            case R.id.rlClearPhoto:
                showClearDialog(R.id.rlClearPhoto, "下载图片缓存");

                break;
            case R.id.rlClearLocationPhoto:
                showClearDialog(R.id.rlClearLocationPhoto, "图片拍摄缓存");
                break;

            case R.id.rlClearVedio:
                showClearDialog(R.id.rlClearVedio, "压缩视频缓存");
                break;
            case R.id.rlClearPhotoSmall:
                showClearDialog(R.id.rlClearPhotoSmall, "图片压缩缓存");
                break;

            case R.id.rlClearVedio2:
                showClearDialog(R.id.rlClearVedio2, "拍摄视频临时文件缓存");
                break;
        }
    }

    /**
     * Nothing is cleared until the positive button is tapped, and type must be one of the five row
     * ids, or the tap does nothing.
     */
    private void showClearDialog(int type, String title) {


        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle("确认清除吗？")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    // An empty handler is enough, because an AlertDialog button dismisses the
                    // dialog on its own.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The anonymous listener can read type because the parameter is never
                        // reassigned, which makes it effectively final.
                        switch (type) {
                            case R.id.rlClearPhoto:

                                CacheUtil.getInstance().clearImageAllCache(getApplicationContext());
                                // The label is set to zero right after the call without re-reading
                                // the size, so the display assumes the clear finished.
                                tvPhotoSize.setText("0.00MB");
                                break;
                            case R.id.rlClearLocationPhoto:
                                CacheUtil.getInstance().clearLocationPhoto(getApplicationContext());
                                tvLocationPhotoSize.setText("0.00MB");
                                break;
                            // The case order here differs from onViewClicked, which is harmless
                            // because each case matches exactly one id.
                            case R.id.rlClearPhotoSmall:
                                CacheUtil.getInstance().clearLocationPhotoSmall(getApplicationContext());
                                tvPhotoSizeSmall.setText("0.00MB");
                                break;
                            case R.id.rlClearVedio:
                                CacheUtil.getInstance().clearVedioCache(getApplicationContext());
                                tvVedioSize.setText("0.00MB");

                                break;
                            case R.id.rlClearVedio2:
                                CacheUtil.getInstance().clearVedioCache2(getApplicationContext());
                                tvVedioSize2.setText("0.00MB" );
                                break;
                        }
                    }
                });
        builder.create().show();


    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first, so the bind that follows works on the content view the base
        // class has set up.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
