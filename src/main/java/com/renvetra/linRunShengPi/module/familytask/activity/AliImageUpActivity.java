/*
 * Lets the user take photos, shows them in a four-column grid and uploads each one through a bound
 * UploadService, grouped by the photoType extra. Adapter position 0 is the add tile. Later
 * positions hold UploadItemEntity objects that also sit in selImageList, in the same order. On
 * first connection the activity adopts the service's list for this photoType as selImageList and
 * registers mHandler, through which the service reports progress, success, failure and
 * cancellation. startUpload submits every not-started item; it runs after new photos, on
 * connection and on a retry from the long-press popup.
 */
package com.renvetra.linRunShengPi.module.familytask.activity;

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
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.base.activity.BaseActivity;
import com.renvetra.linRunShengPi.model.entity.UploadItemEntity;
import com.renvetra.linRunShengPi.module.common.upload.activity.PhotoXActivity;
import com.renvetra.linRunShengPi.module.familytask.adapter.OnceUpAdapter;
import com.renvetra.linRunShengPi.module.familytask.service.UploadService;
import com.renvetra.linRunShengPi.util.Logger;
import com.renvetra.linRunShengPi.util.StringUtil;
import com.renvetra.linRunShengPi.util.ToastUtilStance;
import com.renvetra.linRunShengPi.util.customview.CustomPopWindow;
import com.renvetra.linRunShengPi.util.customview.GlideImageLoader;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.imagepicker.view.CropImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.UUID;

import org.json.JSONArray;

/**
 * 阿里图片上传
 */
public class AliImageUpActivity extends BaseActivity {

    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.tvDelete)
    TextView tvDelete;
    @BindView(R.id.tvFanSelect)
    TextView tvFanSelect;
    @BindView(R.id.tvAllSelect)
    TextView tvAllSelect;
    @BindView(R.id.include_tag)
    LinearLayout includeTag;
    @BindView(R.id.rlCancleTag)
    RelativeLayout rlCancleTag;
    @BindView(R.id.tvSelectTag)
    TextView tvSelectTag;
    @BindView(R.id.rlDeletTag)
    RelativeLayout rlDeletTag;
    @BindView(R.id.rlSelectTagUp)
    RelativeLayout rlSelectTagUp;
    @BindView(R.id.rlDelet)
    RelativeLayout rlDelet;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvContent)
    TextView tvContent;
    /**
     * The order matters: the dialog's which value 0 opens the camera screen and 1 opens the album
     * picker.
     */
    private String[] itemDialog = {"拍照", "从手机相册选择"};
    private String title;
    private MenuItem item;
    private String photoType;
    private OnceUpAdapter mAdapter;
    /**
     * Starts as a local list and is replaced by the service's list on first connection, so
     * removals and status changes made here also change the list the service keeps in its map.
     */
    public ArrayList<UploadItemEntity> selImageList = new ArrayList<>();
    CustomPopWindow popWindow;

    private UploadService service;
    private MyServiceConn myServiceConn;
    /**
     * 消息处理Handler
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Codes are 0 progress, 1 finished, 2 failed and 3 canceled; each case reads its
            // values from the message's Bundle and hands the "tag" string to the adapter.
            switch (msg.what) {
                case 0:
                    Bundle dataBundle = msg.getData();
                    /**正在上传*/
                    int progress = dataBundle.getInt("progress");
                    String tag_uploading = dataBundle.getString("tag");
                    mAdapter.updateItemWhenUploading(progress, tag_uploading);
                    break;
                case 1:
                    /**上传成功*/
                    Bundle finishedBundle = msg.getData();
                    int position_finished = finishedBundle.getInt("position");
                    String tag_finished = finishedBundle.getString("tag");
                    mAdapter.updateItemWhenFinished(position_finished, tag_finished);
                    break;
                case 2:
                    Bundle failedBundle = msg.getData();
                    /**上传失败*/
                    int position_failed = failedBundle.getInt("position");
                    String tag_failed = failedBundle.getString("tag");
                    mAdapter.updateItemWhenFailed(tag_failed);
                    // The position is used only for this log line; the failure update itself goes
                    // by tag.
                    Logger.i("convert_handle", mAdapter.getData().get(position_failed).name);
                    break;
                case 3:
                    Bundle cancelBundle = msg.getData();
                    /**取消上传*/
                    int position_cancel = cancelBundle.getInt("position");
                    String tag_cancel = cancelBundle.getString("tag");
                    mAdapter.updateItemWhenCanceled(position_cancel, tag_cancel);
                    break;
            }
            // Returning true marks the message as handled, so the Handler's own handleMessage is
            // not called as well.
            return true;
        }
    });

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_wxdemo;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // "photoType" is the key for both the service's list map and the handler registration;
        // "Title" only labels the toolbar.
        title = getIntent().getStringExtra("Title");
        photoType = getIntent().getStringExtra("photoType");
        setupToolBarWithMenu(true, title, R.menu.menu_photo_change);
        item = toolbar.getMenu().getItem(0);
        // Four cells per row; cell 0 is the add tile that opens the photo dialog.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mAdapter = new OnceUpAdapter();
        mAdapter.bindToRecyclerView(recyclerView);
        initImagePicker();
        initService();

    }

    /**
     * 初始化服务
     */
    private void initService() {
        myServiceConn = new MyServiceConn();
        Intent intent = new Intent();
        intent.setClass(this, UploadService.class);
        Intent i = new Intent(this, UploadService.class);
        // The connection arrives asynchronously in onServiceConnected. Until then service is
        // null, and pictures returned before it wait in selImageList for that callback.
        bindService(i, myServiceConn, Context.BIND_AUTO_CREATE);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the handler so the service stops posting to this destroyed activity; the items
        // stay in the service's list.
        if (service != null) {
            // Uses the same ""+photoType key as setHandler, so a null photoType gives the key
            // "null" in both calls and the removal still matches.
            service.removeHandler("" + photoType);
        }
        if (myServiceConn != null) {
            // The connection is nulled after unbinding because a second unbindService with the
            // same connection would throw IllegalArgumentException.
            unbindService(myServiceConn);
            myServiceConn = null;
        }
    }

    @Override
    protected void getViews() {
        super.getViews();
        // Every @BindView field stays null until this call, and the @OnClick handler is wired here
        // too.
        ButterKnife.bind(this);

    }

    @Override
    protected void setListeners() {
        super.setListeners();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                String tvRight = item.getTitle().toString();
                // Selection mode is switched by the menu item's current title: "选择" turns it on
                // and shows the delete bar, and "取消" turns it off.
                switch (tvRight) {
                    case "选择":
                        item.setTitle("取消");
                        rlDelet.setVisibility(View.VISIBLE);
                        mAdapter.setCheckable(true);
                        break;
                    case "取消":
                        item.setTitle("选择");
                        mAdapter.setCheckable(false);
                        // Clears every checked flag on leaving, so a later delete cannot remove
                        // items that were checked in an earlier session.
                        for (int i1 = 0; i1 < selImageList.size(); i1++) {
                            selImageList.get(i1).checked = false;
                        }
                        rlDelet.setVisibility(View.GONE);
                        break;
                }
                return true;
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // Position 0 is the add tile; any other position is a photo.
                switch (position) {
                    case 0: //上传
                        AlertDialog.Builder builder = new AlertDialog.Builder(AliImageUpActivity.this);
                        builder.setTitle("请选择");
                        builder.setItems(itemDialog, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        switch (which) {
                                            case 0:    //拍照
                                                Intent intent = new Intent(AliImageUpActivity.this, PhotoXActivity.class);
                                                startActivityForResult(intent, 100);
                                                break;
                                            case 1:    //相册
                                                getImageOne(AliImageUpActivity.this);
                                                break;
                                        }
                                    }


                                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                });
                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                        break;
                    default:
                        // Relies on selImageList matching the adapter order minus the add tile.
                        // For example, tapping adapter position 3 opens the preview at index 2.
                        ArrayList<ImageItem> objects = new ArrayList();
                        for ( int i = 0 ; i < selImageList.size() ; i++ ) {
                            ImageItem imageItem = new ImageItem();
                            imageItem.path = selImageList.get(i).path;
                            objects.add(imageItem);
                        }
                        Intent intentPreview = new Intent(AliImageUpActivity.this, ImagePreviewDelActivity.class);
                        intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, objects);
                        intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position - 1);
                        intentPreview.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
                        startActivityForResult(intentPreview, ImagePicker.REQUEST_CODE_PREVIEW);
                        break;
                }
            }
        });

        /**删除*/
        rlDeletTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the array's length is used: it decides between the "select photos first"
                // toast and the confirm dialog.
                JSONArray deletFileID = new JSONArray();
                for ( int i = 0 ; i < selImageList.size() ; i++ ) {
                    if (selImageList.get(i).checked) {
                        deletFileID.put(selImageList.get(i).name);
                    }
                }
                if (deletFileID.length() == 0) {
                    ToastUtilStance.getToastUtil().showToast(AliImageUpActivity.this, "请选择要删除的照片");
                } else {
                    showDeletDialog();
                }
            }
        });
        //点击选择框事件，修改了选择状态
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.checkbox:
                        // Flips the flag on an entity object that was added to both the adapter
                        // and selImageList, so DeletData sees the change with no sync step.
                        mAdapter.getItem(position).checked = !mAdapter.getItem(position).checked;
                        break;
                }
            }
        });
        /**长按事件处理，如果是失败要重新上传*/
        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Returning false for position 0 leaves a long press on the add tile unconsumed.
                if (position != 0) {
                    final UploadItemEntity uploadItemEntity = mAdapter.getData().get(position);
                    View contentView = LayoutInflater.from(AliImageUpActivity.this).inflate(R.layout.pop_layout, null);
                    TextView tvR = (TextView) contentView.findViewById(R.id.tvR);
                    /**创建PopupWindow对象*/
                    popWindow = new CustomPopWindow.PopupWindowBuilder(AliImageUpActivity.this).setView(contentView).create();
                    // The popup is shown only for items whose upload failed. For any other photo
                    // it is built but not shown, and the press still returns true.
                    if (uploadItemEntity.status == UploadItemEntity.STATUS_PHOTO_FAIL_ALI) {
                        // Centres the popup over the cell. showAsDropDown puts the popup's top at
                        // the cell's bottom, so with a 200px cell and an 80px popup, y = -(100+40)
                        // = -140. The popup then spans 60..140 inside the cell, centred at 100.
                        popWindow.showAsDropDown(view, 0, -(view.getHeight() / 2 + popWindow.getHeight() / 2));
                        tvR.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Resetting to NOT_START is what lets startUpload pick this item
                                // again. The same call also submits any other item that has not
                                // started.
                                uploadItemEntity.status = UploadItemEntity.STATUS_PHOTO_NOT_START;
                                mAdapter.notifyDataSetChanged();
                                startUpload();
                                if (popWindow != null) {
                                    popWindow.dissmiss();
                                }
                            }
                        });
                    }
                    return true;
                }
                return false;
            }
        });
    }

    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(false);  //不显示拍照按钮
        imagePicker.setCrop(false);        //不允许裁剪
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setSelectLimit(99);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Only results carrying RESULT_CODE_ITEMS from request 100, the camera screen, are turned
        // into upload entities here.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == 100) {
                ArrayList<ImageItem> item = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                ArrayList<UploadItemEntity> images = new ArrayList<>();
                for ( int i = 0 ; i < item.size() ; i++ ) {
                    UploadItemEntity updata = new UploadItemEntity<>();
                    updata.itemType = 2;
                    updata.path = item.get(i).path;
                    updata.status = UploadItemEntity.STATUS_PHOTO_NOT_START;
                    // The name is the MD5 of a random dash-free UUID, so each photo gets its own
                    // name, which is what uploadOnlyAli receives.
                    updata.name = StringUtil.StringMD5(UUID.randomUUID().toString().replace("-", ""));
                    images.add(updata);
                }
                if (images.size() != 0) {
                    // Inserted at index 0 of selImageList and index 1 of the adapter, so both keep
                    // the same order behind the add tile.
                    selImageList.addAll(0, images);
                    mAdapter.addData(1, images);
                    // While not yet connected, the photos wait; onServiceConnected moves them into
                    // the service's list and starts them.
                    if (service != null) {
                        startUpload();
                    }
                }

                Logger.i("convert_onActivityResult", mAdapter.getData().get(1).name);


            }
        }
    }

    /**
     * 启动上传
     */
    private void startUpload() {
        Logger.i("convert——size", mAdapter.getItemCount());
        // Walks positions 1 to getItemCount()-1 and skips the add tile. With three photos the
        // count is 4, so positions 1, 2 and 3 are visited.
        for ( int i2 = 1 ; i2 <= mAdapter.getItemCount() - 1 ; i2++ ) {
            UploadItemEntity item = mAdapter.getItem(i2);
            if (item.status == UploadItemEntity.STATUS_PHOTO_NOT_START) {
                Logger.i("convert——status", item.status + "," + i2 + "," + item.path);
                // Marked UPLOADING before it is submitted, so a later call skips it and never
                // sends it twice. The service must be connected when this line runs.
                item.status = UploadItemEntity.STATUS_PHOTO_UPLOADING;
                service.uploadOnlyAli(new File(item.path), item.name, photoType);
            }
        }
    }


    @OnClick({R.id.tvDelete, R.id.tvFanSelect, R.id.tvAllSelect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvDelete:
                // Same check as the delete bar's listener: the toast if nothing is checked,
                // otherwise the confirm dialog.
                JSONArray deletFileID = new JSONArray();
                for ( int i = 0 ; i < selImageList.size() ; i++ ) {
                    if (selImageList.get(i).checked) {
                        deletFileID.put(selImageList.get(i).name);
                    }
                }
                if (deletFileID.length() == 0) {
                    ToastUtilStance.getToastUtil().showToast(AliImageUpActivity.this, "请选择要删除的照片");
                } else {
                    showDeletDialog();
                }

                break;
            case R.id.tvFanSelect:
                mAdapter.invert();
                break;
            case R.id.tvAllSelect:
                mAdapter.setChecked(true);
                break;
        }
    }


    public void showDeletDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(AliImageUpActivity.this);
        builder.setTitle("确认删除吗？");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Runs only on the confirm button; the cancel button does nothing.
                DeletData();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();

    }

    /**
     * 删除item
     */
    public void DeletData() {
            // Removing through the Iterator avoids the ConcurrentModificationException that
            // removing inside an indexed or for-each loop would risk. A checked item whose status
            // is none of the four listed stays in the list.
            Iterator<UploadItemEntity> iterator = selImageList.iterator();
            while (iterator.hasNext()) {
                UploadItemEntity next = iterator.next();
                if (next.checked) {
                    if (next.status == UploadItemEntity.STATUS_PHOTO_UPLOADING ||
                            next.status == UploadItemEntity.STATUS_PHOTO_NOT_START ||
                            next.status == UploadItemEntity.STATUS_PHOTO_FINSH_ALI ||
                            next.status == UploadItemEntity.STATUS_PHOTO_FAIL_ALI ) {
                        iterator.remove();
                    }
                }
            }
        // Gives the adapter the pruned list, since removals were made on selImageList and not on
        // the adapter.
        mAdapter.notifyList(selImageList);

    }

    public class MyServiceConn implements ServiceConnection {
        // 服务被绑定成功之后执行
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // The cast to UploadService.LocalBinder works only while the service runs in the same
            // process and returns that binder.
            service = ((UploadService.LocalBinder) binder).getService();
            // Registered on every connection, including a reconnect after onServiceDisconnected,
            // so messages reach the live handler again.
            service.setHandler("" + photoType, mHandler);
            ArrayList<UploadItemEntity> imageItems = service.getHashMap().get(photoType);

            if (firstInActivity == 0) {
                firstInActivity = 1;
                // The activity shares the service's list object instead of copying it, so items
                // and their statuses outlive the activity. Pictures returned before this
                // connection go to its front, as they are in the adapter, and are uploaded now.
                ArrayList<UploadItemEntity> taken = selImageList;
                selImageList = imageItems;
                if (selImageList == null) {
                    selImageList = new ArrayList<>();
                    service.getHashMap().put(photoType, selImageList);
                }
                // Order example: with one photo A taken before connecting and saved items X and Y,
                // the adapter becomes [tile, A, X, Y] and selImageList becomes [A, X, Y], keeping
                // the two aligned.
                mAdapter.addData(selImageList);
                selImageList.addAll(0, taken);
                startUpload();
            }

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // With service null, onActivityResult leaves new photos unstarted until a reconnect.
            // firstInActivity stays 1, so the reconnect does not merge lists again.
            service = null;
        }
    }

    /**
     * 0 until the first onServiceConnected; it makes the list takeover and first upload run once
     * per activity instance.
     */
    int firstInActivity = 0;

}
