/*
 * Custom camera screen that collects shots into a horizontal thumbnail strip and returns the
 * selected ones to an ImagePicker-style caller. CameraView is started in onResume and stopped in
 * onPause. Each photo is written to a file, sent to the media scanner and appended to the strip as
 * a selected ImageItem. Tapping an item's select icon toggles its isSelect flag, and tapping a
 * thumbnail opens the picker's preview. The finish button returns every item with isSelect equal
 * to 1 under ImagePicker.RESULT_CODE_ITEMS.
 */
package com.renvetra.linRunShengPi.module.common.upload.activity;

import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.base.activity.BaseActivity;
import com.renvetra.linRunShengPi.module.familytask.adapter.PhotoXAdapter;
import com.renvetra.linRunShengPi.util.Logger;
import com.renvetra.linRunShengPi.util.customview.photoline.CameraView;
import com.renvetra.linRunShengPi.util.customview.photoline.MediaFileUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * 自定义相机界面
 */

public class PhotoXActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.rlBottom)
    RelativeLayout rlBottom;
    @BindView(R.id.rv)
    RecyclerView rvList;
    @BindView(R.id.ivChange)
    ImageView ivChange;
    @BindView(R.id.ivDeng)
    ImageView ivDeng;
    @BindView(R.id.ivPhoto)
    ImageView ivPhoto;
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.add)
    TextView add;
    @BindView(R.id.ivFinsh)
    TextView ivFinsh;
    @BindView(R.id.cameraView)
    CameraView cameraView;

    /**
     * 列表适配器
     */
    private PhotoXAdapter testAdapter;

    /**
     * 是否开启闪光灯
     */
    private boolean mIsFlashOn = false;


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
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Hides the status bar so the camera preview fills the window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera is opened on every resume and released on every pause, so it is not held
        // while the screen is in the background.
        cameraView.start();
    }

    @Override
    protected void onPause() {
        // Stops the camera before super.onPause so the release happens while the activity is still
        // pausing.
        cameraView.stop();
        super.onPause();
    }

    @Override
    protected void initViews() {
        super.initViews();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvList.setLayoutManager(linearLayoutManager);
        // Starts empty; only takePhoto adds items.
        testAdapter = new PhotoXAdapter(new ArrayList<>());
        testAdapter.setOnItemChildClickListener(this);
        testAdapter.setOnItemClickListener(this);
        rvList.setAdapter(testAdapter);
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.add, R.id.ivPhoto, R.id.ivDeng, R.id.ivClose, R.id.ivFinsh, R.id.ivChange})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivClose:
                finish();
                break;
            case R.id.ivChange:
                switchCamera();
                break;
            case R.id.ivDeng:
                setFlash();
                break;
            case R.id.ivPhoto:
                //拍照
                takePhoto();
                break;
            case R.id.ivFinsh:
                Intent intent = new Intent();
                // 获取数组
                ArrayList<ImageItem> data = (ArrayList<ImageItem>) testAdapter.getData();
                ArrayList<ImageItem> isSelectData = new ArrayList<>();
                // 修改数据
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).isSelect == 1) {
                        // The flag is reset before the list goes into the intent, so the caller
                        // receives items with isSelect set to 0.
                        data.get(i).isSelect = 0;
                        isSelectData.add(data.get(i));
                    }
                }
                intent.putExtra("extra_result_items", isSelectData);
                // Uses ImagePicker's result code so a caller waiting for picker results reads
                // extra_result_items.
                setResult(ImagePicker.RESULT_CODE_ITEMS, intent);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 拍照
     */
    @Override
    public void takePhoto() {
        cameraView.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                File pictureFile = MediaFileUtils.getOutputMediaFile(1);
                try {
                    FileOutputStream fos = new FileOutputStream(pictureFile);
                    // The inner finally closes the stream even when the write fails; the outer
                    // catch then shows the failure toast.
                    try {
                        fos.write(data);
                    } finally {
                        fos.close();
                    }
                    Toast.makeText(PhotoXActivity.this, "拍摄照片：成功", Toast.LENGTH_SHORT).show();
                    //通知数据更新
                    ArrayList<ImageItem> images = new ArrayList<>();
                    ImageItem item = new ImageItem();
                    item.path = pictureFile.getPath();
                    // Takes the file name without its extension: for the path "/a/IMG_1.jpg" the
                    // name is "IMG_1".
                    item.name = item.path.substring(item.path.lastIndexOf("/") + 1, item.path.lastIndexOf("."));
                    // New shots start selected, so finishing straight after shooting returns them.
                    item.isSelect = 1;
                    //发送广播，通知刷新图库的显示
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(pictureFile)));
                    Logger.i("takePhoto", pictureFile.getPath());
                    images.add(item);
                    testAdapter.addData(images);
                    // Scrolls to the newest thumbnail, which addData placed at the end.
                    rvList.scrollToPosition(testAdapter.getItemCount() - 1);
                } catch (Exception e) {
                    Toast.makeText(PhotoXActivity.this, "拍摄照片：失败 - " + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 设置闪光灯
     */
    public void setFlash() {
        // The branch reads the state before it is toggled. The first tap, with the flag false,
        // passes 2 and shows the off icon, then sets the flag to true; the next tap passes 1 and
        // shows the on icon.
        if (mIsFlashOn) {
            cameraView.setFlash(1);
            ivDeng.setImageResource(R.mipmap.ic_flash_on_white);
        } else {
            cameraView.setFlash(2);
            ivDeng.setImageResource(R.mipmap.ic_flash_off_white);
        }
        mIsFlashOn = !mIsFlashOn;
    }

    /**
     * 切换摄像头
     */
    public void switchCamera() {
        cameraView.switchCamera();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, final View view, int position) {
        // 查看图片
        Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
        // Sends the whole list with the tapped index so the preview opens at that photo; the
        // preview is started for result with request code 1003.
        intentPreview.putExtra("extra_image_items", (ArrayList<ImageItem>) testAdapter.getData());
        intentPreview.putExtra("selected_image_position", position);
        intentPreview.putExtra("extra_from_items", true);
        startActivityForResult(intentPreview, 1003);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the select icon is handled; other child views fall through.
        switch (view.getId()) {
            case R.id.ivSelect:
                // 选中
                ImageItem imageItem = testAdapter.getData().get(position);
                if (imageItem.isSelect == 1) {
                    imageItem.isSelect = 0;
                } else {
                    imageItem.isSelect = 1;
                }
                // Redraws the list so the select icon shows the new flag.
                testAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }
}
