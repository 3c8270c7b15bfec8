/*
 * Lets the user add photos to a four-column grid and uploads each new one through UpDataService,
 * showing progress for each item. In initViews the service is started if it is not running and
 * then bound. On connection, the activity registers its handler and its current adapter list under
 * a random key for this instance. Picked photos come back in onActivityResult and are appended to
 * both the adapter and the service, and startUpload then sends every item not yet started. The
 * service reports back through mHandler, whose message codes drive the adapter's status updates,
 * and onDestroy removes the handler and unbinds.
 */
package com.renvetra.linRunShengPi.module.upphotovideo.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.base.activity.BaseActivity;
import com.renvetra.linRunShengPi.model.entity.UploadItemEntity;
import com.renvetra.linRunShengPi.module.common.upload.activity.PhotoXActivity;
import com.renvetra.linRunShengPi.module.upphotovideo.adapter.UploadDataAdapter;
import com.renvetra.linRunShengPi.module.upphotovideo.service.UpDataService;
import com.renvetra.linRunShengPi.util.ServiceUtil;
import com.renvetra.linRunShengPi.util.StringUtil;
import com.renvetra.linRunShengPi.util.customview.GlideImageLoader;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.view.CropImageView;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class UpDataPhotoActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.textView)
    TextView textView;
    /**
     * Set in onServiceConnected, and startUpload and onActivityResult expect it to be set by the
     * time they run.
     */
    private UpDataService mService;
    private UploadDataAdapter mAdapter;
    // This screen's entries in the service, position for position with the adapter's.
    private String mOpFlag = UUID.randomUUID().toString();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_updata;
    }

    @Override
    protected void getViews() {
        super.getViews();
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        String string = getIntent().getStringExtra("Title");
        setupToolBar(true, string);

        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mAdapter = new UploadDataAdapter();
        mAdapter.bindToRecyclerView(recyclerView);
        // Draws a 1f line in the divider colour on all four sides of every cell, and itemPosition
        // does not change the result.
        recyclerView.addItemDecoration(new Y_DividerItemDecoration(this) {
            @Override
            public Y_Divider getDivider(int itemPosition) {
                Y_Divider divide = null;
                int type = getResources().getColor(R.color.divider);
                divide = new Y_DividerBuilder()
                        .setLeftSideLine(true, type, 1f, 0, 0)
                        .setRightSideLine(true, type, 1f, 0, 0)
                        .setTopSideLine(true, type, 1f, 0, 0)
                        .setBottomSideLine(true, type, 1f, 0, 0)
                        .create();
                return divide;
            }
        });
        initImagePicker();

        // Started unless already running, and always bound, so the started state keeps
        // UpDataService alive after this activity unbinds.
        Intent intent = new Intent(this, UpDataService.class);
        if (!ServiceUtil.isServiceExisted(this, UpDataService.class.getName())) {
            startService(intent);
        }
        // The connection arrives asynchronously after initViews returns, so mService stays null
        // until onServiceConnected runs.
        bindService(intent, mServiceConnnection, Context.BIND_AUTO_CREATE);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the handler so the service stops posting to this destroyed activity.
        if (mService != null) {
            mService.removeHandler(mOpFlag);
        }
        // Unbinds unconditionally because initViews always issues the bind.
        unbindService(mServiceConnnection);
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only view type 3 reacts to a tap, by offering the two labels in item, whose
                // indices 0 and 1 map to the cases below.
                switch (mAdapter.getItemViewType(position)) {
                    case 3:
                        AlertDialog.Builder builder = new AlertDialog.Builder(UpDataPhotoActivity.this);
                        builder.setTitle("请选择");
                        builder.setItems(item, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case 0:
                                        Intent intent = new Intent(UpDataPhotoActivity.this, PhotoXActivity.class);
                                        // Request code 100 is the only one onActivityResult
                                        // handles, and it also requires
                                        // ImagePicker.RESULT_CODE_ITEMS as the result code.
                                        startActivityForResult(intent, 100);
                                        break;
                                    case 1:
                                        getImageOne(UpDataPhotoActivity.this);
                                        break;
                                    default:
                                        break;
                                }

                            }
                        });
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                            }
                        });
                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                        break;
                    default:
                        break;
                }
            }
        });

    }

    /**
     * Created by a field initializer on the main thread, so messages are handled there. Each
     * message carries position and tag in its data Bundle, plus progress for code 0, and the value
     * of what chooses the adapter update.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            Bundle data;
            int what = msg.what;
            switch (what) {
                case 0:
                    // 上传中
                    data = msg.getData();
                    int position = data.getInt("position");
                    int progress = data.getInt("progress");
                    String tag = data.getString("tag");
                    mAdapter.updateItemWhenUploading(position, progress, tag);
                    break;
                case 1:
                    // 上传完毕
                    data = msg.getData();
                    int finishedPosition = data.getInt("position");
                    String finishedTag = data.getString("tag");
                    mAdapter.updateItemWhenFinished(finishedPosition, finishedTag);
                    break;
                case 2:
                    // 上传失败
                    data = msg.getData();
                    int failedPosition = data.getInt("position");
                    String failedTag = data.getString("tag");
                    mAdapter.updateItemWhenFailed(failedPosition, failedTag);
                    break;
                case 3:
                    // 上传取消
                    data = msg.getData();
                    int canceledPosition = data.getInt("position");
                    String canceledTag = data.getString("tag");
                    mAdapter.updateItemWhenCanceled(canceledPosition, canceledTag);
                    break;
                default:
                    break;
            }
            return true;
        }
    });

    /**
     * Dialog labels for take photo and choose from phone album, and their order fixes index 0 as
     * camera and 1 as album in the dialog's onClick.
     */
    private String[] item = new String[]{"拍照", "从手机相册选择"};


    /**
     * Stores the service instance and hands it this screen's handler and entries.
     */
    private ServiceConnection mServiceConnnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            UpDataService.UploadBinder binder = (UpDataService.UploadBinder) iBinder;
            mService = binder.getService();
            mService.setHandler(mOpFlag, mHandler);
            // Registers the adapter's list as it stands at connect time, while later picks are
            // added separately in onActivityResult.
            mService.addDatas(mOpFlag, mAdapter.getData());
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {

        }
    };


    private void initImagePicker() {
        // ImagePicker is a shared instance, so these settings carry over to any later use of it in
        // the app.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(false);                      //是否显示拍照按钮
        imagePicker.setCrop(false);                           //是否允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setSelectLimit(99);              //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);                         //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                         //保存文件的高度。单位像素
    }

    /**
     * Marks every pending entry (status 0) as 1 and uploads it. Index 0 is never visited, and
     * each item from index 1 onward is cast to UploadItemEntity.
     */
    private void startUpload() {
        Log.i("startUpload", "" + mAdapter.getItemCount());
        // With four adapter items, i runs from 1 to 3, and item 2 is sent with position 2 and tag
        // "2". The handler gets these back to update that cell.
        for (int i = 1; i < mAdapter.getItemCount(); i++) {
            UploadItemEntity itemEntity = mAdapter.getItem(i);
            if (itemEntity.status == UploadItemEntity.STATUS_NOT_START) {
                // Set before the upload call so that a later pass of startUpload skips this item.
                itemEntity.status = UploadItemEntity.STATUS_UPLOADING;
                Log.i("startUpload", itemEntity.path);
                mService.upload(new File(itemEntity.path), i, "" + i, mOpFlag);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null) {
            switch (requestCode) {
                case 100:
                    // ImagePicker returns the chosen images as a serialized ArrayList under this
                    // key.
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    List<UploadItemEntity> dataList = new ArrayList<>();
                    for (int i = 0; i < images.size(); i++) {
                        UploadItemEntity uploadEntity = new UploadItemEntity();
                        uploadEntity.path = images.get(i).path;
                        uploadEntity.itemType = 2;
                        // NOT_START is the status startUpload selects, so every entry from this
                        // batch is sent.
                        uploadEntity.status = UploadItemEntity.STATUS_NOT_START;
                        // The name is an MD5 of a random UUID with its dashes removed, so it does
                        // not depend on the file path.
                        uploadEntity.name = StringUtil.StringMD5(UUID.randomUUID().toString().replace("-", ""));
                        dataList.add(uploadEntity);
                    }
                    // Added to the adapter first, so the new entries already have positions when
                    // startUpload walks the adapter by index.
                    mAdapter.addData(dataList);
                    mService.addDatas(mOpFlag, dataList);
                    startUpload();
                    break;
                default:
                    break;

            }
        }
    }
}
