/*
 * Lets the user add photos for one category, given by the photoType extra, upload them through the
 * bound UploadService, and select and delete them. The activity binds to the service and registers
 * mHandler under photoType, so upload progress, finish, failure and cancel messages update the
 * grid. On its first connection it fills the grid from the service's stored list for that
 * category. The click handlers treat adapter position 0 as the add cell, so adapter index i pairs
 * with selImageList index i - 1. Photos picked on the camera screen are put first in both lists,
 * and every not-started item is handed to the service. Deleting drops some checked items locally
 * at once, asks the server to remove the rest, and then rebuilds the adapter from selImageList.
 */
package com.renvetra.linRunShengPi.module.familytask.activity.photo_and_video;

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
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.renvetra.linRunShengPi.BaseApplication;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.base.activity.BaseActivity;
import com.renvetra.linRunShengPi.gloabl.UserManager;
import com.renvetra.linRunShengPi.model.entity.UploadItemEntity;
import com.renvetra.linRunShengPi.model.http.common.HttpObserver;
import com.renvetra.linRunShengPi.model.repository.ApplicationInfoRepositiory;
import com.renvetra.linRunShengPi.module.common.upload.activity.PhotoXActivity;
import com.renvetra.linRunShengPi.module.familytask.adapter.Photo4Adapter;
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
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UploadActivity extends BaseActivity{


    /**
     * ButterKnife fills these views in getViews, so they are null before that call.
     */
    @BindView(R.id.tvAllSelect)
    TextView tvAllSelect;
    @BindView(R.id.tvFanSelect)
    TextView tvFanSelect;
    @BindView(R.id.tvDelete)
    TextView tvDelete;
    @BindView(R.id.rlDelet)
    RelativeLayout rlDelet;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Category key from the launching intent. It keys the handler registration, the stored-list
     * lookup, and every upload and retry call to the service.
     */
    private String photoType;

    /**
     * Popup for the latest long press. A new one is built on each long press and dismissed from
     * its retry action.
     */
    CustomPopWindow popWindow;

    /**
     * Set when the binding connects and set to null on disconnect. The upload, retry and delete
     * paths call it directly.
     */
    private UploadService service;
    private MyServiceConn myServiceConn;

    @Override
    protected void onStart() {
        super.onStart();
        // Binds on every start so the service reference and handler registration come back after
        // onStop unbinds. BIND_AUTO_CREATE creates the service if it is not running.
        bindService(new Intent(this,UploadService.class),myServiceConn, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releases the binding on every stop, pairing with the bind in onStart.
        unbindService(myServiceConn);
    }


    //service连接类
    public class MyServiceConn implements ServiceConnection {
        /**
         * Runs on the main thread once a binding completes, and again after each unbind in onStop
         * is followed by a rebind in onStart. It registers mHandler under photoType so this
         * category's upload messages reach this screen, then looks up the service's stored list
         * for photoType. firstInActivity limits loading that list into the adapter to the first
         * connection of this activity instance.
         */
        @Override/**
         * service连接上时回调
         */
        public void onServiceConnected(ComponentName name, IBinder binder) {

            Log.i("ContentService", "????----");

            service = ((UploadService.LocalBinder) binder).getService();
            service.setHandler(""+photoType,mHandler);
            ArrayList<UploadItemEntity> images=service.getHashMap().get(photoType);



            Log.i("fgfg", "onServiceDisconnected1");

            // images is null when the service holds nothing for this category. selImageList then
            // stays null, and onActivityResult drops any picked photos.
            if (images != null&&firstInActivity==0) {
                firstInActivity=1;
                // selImageList now refers to the list object the map's get returned, not a copy
                // made here, so removals and insertions through selImageList act on that object.
                selImageList=images;
                mAdapter.addData(selImageList);

            }



        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.i("ContentService", "onServiceDisconnected---------");
            // Cleared when the service goes away; onServiceConnected sets it again on the next
            // connection.
            service = null;
        }
    }

    private Photo4Adapter mAdapter;
    private MenuItem item;
    private String title;


    /**
     * Receives upload events from the service on the main thread, chosen by msg.what. Each Bundle
     * carries the item tag, and for finish, failure and cancel also the item position. Returning
     * true marks every message as handled.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // The tag picks which adapter item gets the new progress value.
                case 0://监听进度
                    Bundle data = msg.getData();
                    int progress = data.getInt("progress");
                    String tag = data.getString("tag");
                    mAdapter.updateItemWhenUploading(progress, tag);
                    break;
                case 1://完成上传
                    Bundle dataSuccess = msg.getData();
                    int positionSuccess = dataSuccess.getInt("position");
                    String tagSuccess = dataSuccess.getString("tag");
                    mAdapter.updateItemWhenFinished(positionSuccess, tagSuccess);
                    break;
                case 2://失败上传
                    Bundle dt = msg.getData();
                    int position = dt.getInt("position");
                    String tt = dt.getString("tag");
                    mAdapter.updateItemWhenFailed(tt);
                    // On failure the position is used only to log that item's name, so an item
                    // must exist at that index or get throws.
                    Logger.i("convert_handle",mAdapter.getData().get(position).name);
                    break;
                case 3://取消上传
                    Bundle dtcancel = msg.getData();
                    int positioncanel = dtcancel.getInt("position");
                    String ttcancel = dtcancel.getString("tag");
                    mAdapter.updateItemWhenCanceled(positioncanel, ttcancel);
                    break;
                // Codes 4 and 5 carry no data and just redraw every cell.
                case 4:
                    mAdapter.notifyDataSetChanged();
                    break;
                case 5:
                    mAdapter.notifyDataSetChanged();
                    break;

            }
            return true;
        }
    });


    /**
     * Index 0 opens the camera screen and index 1 the album picker, matching the which switch in
     * the add-cell click.
     */
    private String[] itemDialog = {"拍照","从手机相册选择"};


    /**
     * Null until the service returns a stored list for photoType.
     */
    public ArrayList<UploadItemEntity> selImageList; //当前选择的所有图片
    /**
     * Stays 0 until the first connection loads the stored list into the adapter, then becomes 1 so
     * reconnections do not add the same items again.
     */
    int firstInActivity=0;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_wxdemo;
    }

    @Override
    protected void getViews() {
        super.getViews();
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // title becomes both the toolbar text and the tag of each new upload item.
        photoType =getIntent().getStringExtra("photoType");

        Logger.i("photoType",""+photoType);
        title = getIntent().getStringExtra("Title");
        setupToolBarWithMenu(true, title, R.menu.menu_photo_change);
        item = toolbar.getMenu().getItem(0);



        // Four cells per row. The decoration added in setListeners draws a 1 px line on every side
        // of each cell.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mAdapter = new Photo4Adapter();

        mAdapter.bindToRecyclerView(recyclerView);
        initImagePicker();
        // Creates myServiceConn and binds at once, so the stored list can load before the first
        // onStart.
        initService();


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
                // The mode is held only in the menu title text. "选择" enters select mode and "取消"
                // leaves it; any other title does nothing.
                String tvRight = item.getTitle().toString();
                switch (tvRight) {
                    case "选择":
                        item.setTitle("取消");
                        // Select mode shows the delete bar and turns on the adapter's checkboxes.
                        rlDelet.setVisibility(View.VISIBLE);
                        mAdapter.setCheckable(true);

                        break;
                    case "取消":
                        item.setTitle("选择");
                        mAdapter.setCheckable(false);
                        // Leaving select mode clears every item's checked flag, so a later delete
                        // does not act on old choices.
                        for(int i=0;selImageList!=null&&i<selImageList.size();i++) {
                            selImageList.get(i).checked =false;
                        }
                        rlDelet.setVisibility(View.GONE);
                        break;
                }
                return true;
            }
        });





        //recyclerView分割线设置
        recyclerView.addItemDecoration(new Y_DividerItemDecoration(this) {
            @Override
            public Y_Divider getDivider(int itemPosition) {

                // size holds the divider color from resources. Every side of every cell gets a
                // width-1 line in that color with no offsets.
                int size = getResources().getColor(R.color.divider);
                return new Y_DividerBuilder()
                        .setLeftSideLine(true, size, 1, 0, 0)
                        .setRightSideLine(true, size, 1, 0, 0)
                        .setTopSideLine(true, size, 1, 0, 0)
                        .setBottomSideLine(true, size, 1, 0, 0)
                        .create();
            }
        });
        //设置click
        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Position 0 is the add cell and gets no retry popup; there the long press is
                // reported as not handled.
                if (position != 0) {

                    final UploadItemEntity uploadItemEntity =mAdapter.getData().get(position);

                    View contentView = LayoutInflater.from(UploadActivity.this).inflate(R.layout.pop_layout, null);
                    TextView tvR = contentView.findViewById(R.id.tvR);
                    // A popup is built for every long press but shown only for the two failed
                    // statuses below. For any other status the press is still reported as handled.
                    popWindow = new CustomPopWindow.PopupWindowBuilder(UploadActivity.this).setView(contentView).create();
                    if (uploadItemEntity.status == UploadItemEntity.STATUS_PHOTO_FAIL_ALI) {

                        // Moves the popup up by half the cell height plus half the popup height,
                        // which centres it on the cell. For a 200 px cell and an 80 px popup the
                        // offset is -(100 + 40) = -140, so the popup spans 60 to 140 px from the
                        // cell top, centred at 100.
                        popWindow.showAsDropDown(view, 0, -(view.getHeight()/2+popWindow.getHeight()/2));
                        tvR.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // For STATUS_PHOTO_FAIL_ALI the item goes back to not-started.
                                // startUpload then sends the file again, along with any other item
                                // still not started.
                                uploadItemEntity.status = UploadItemEntity.STATUS_PHOTO_NOT_START;
                                mAdapter.notifyDataSetChanged();
                                startUpload();
                                if (popWindow != null) {
                                    popWindow.dissmiss();
                                }
                            }
                        });
                    }

                    if (uploadItemEntity.status == UploadItemEntity.STATUS_PHOTO_FAIL_MYCOMPILY) {
                        popWindow.showAsDropDown(view, 0, -(view.getHeight()/2+popWindow.getHeight()/2));
                        tvR.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // For STATUS_PHOTO_FAIL_MYCOMPILY the file is not sent again. The
                                // item moves to STATUS_PHOTO_FINSH_ALI and only service.upData is
                                // called with it and photoType.
                                uploadItemEntity.status = UploadItemEntity.STATUS_PHOTO_FINSH_ALI;
                                mAdapter.notifyDataSetChanged();
                                service.upData(uploadItemEntity,photoType);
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
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The add cell at position 0 opens the source chooser; any other position opens
                // the preview.
                switch (position) {
                    case 0:

                        AlertDialog.Builder builder = new AlertDialog.Builder(UploadActivity.this);
                        builder.setTitle("请选择");
                        //    指定下拉列表的显示数据
                        builder.setItems(itemDialog, new DialogInterface.OnClickListener() {
                            //    设置一个下拉的列表选择项
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case 0:
                                        Intent intent  = new Intent(UploadActivity.this ,PhotoXActivity.class);
                                        // Request code 100 is the only one that onActivityResult
                                        // turns into new upload items.
                                        startActivityForResult(intent,100);
                                        break;
                                    case 1:
                                        getImageOne(UploadActivity.this);

                                        break;
                                }
                            }
                        });
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                        break;

                    default:
                        // The preview gets every photo path in selImageList, not just the tapped
                        // one.
                        ArrayList<ImageItem> images = new ArrayList<>();
                        for (int i=0;i<selImageList.size();i++) {
                            ImageItem imageItem = new ImageItem();
                            imageItem.path=selImageList.get(i).path;
                            Log.i("打开预览",selImageList.get(i).path);
                            images.add(imageItem);
                        }
                        Intent intentPreview = new Intent(UploadActivity.this, ImagePreviewDelActivity.class);
                        intentPreview.putExtra("extra_image_items", images);
                        // Adapter positions run one ahead of selImageList because of the add cell,
                        // so tapping position 3 opens preview image 2.
                        intentPreview.putExtra("selected_image_position", position - 1);
                        intentPreview.putExtra("extra_from_items", true);
                        startActivityForResult(intentPreview, 1003);

                        break;
                }

            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.checkbox:
                        // Only flips the entity's checked flag; no redraw is requested here.
                        mAdapter.getItem(position).checked = !mAdapter.getItem(position).checked;

                        break;
                }

            }
        });

    }

    /**
     * myServiceConn must exist before onStart binds with it, so it is created here before any
     * bind.
     */
    private void initService() {

        //实例化了service连接类MyServiceConn
        myServiceConn = new MyServiceConn();



        //实例化了Intent 并指定了要启动的service
        Intent service = new Intent();
        service.setClass(this, UploadService.class);

        //调用了bindService，传入了MyServiceConn 和一些参数，绑定service
        bindService(new Intent(this,UploadService.class),myServiceConn, Context.BIND_AUTO_CREATE);
    }




    /**
     * These settings go on the ImagePicker singleton, so they apply to every later use of that
     * instance in the process. Up to 99 images can be selected.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(false);                      //显示拍照按钮
        imagePicker.setCrop(false);                           //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setSelectLimit(99);              //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);                         //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                         //保存文件的高度。单位像素
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only camera results, with request code 100 and ImagePicker's item result code, are
        // turned into uploads here.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null && requestCode==100) {
            ArrayList<ImageItem>   item = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");

            ArrayList<UploadItemEntity> updataEntitys = new ArrayList<>();
            for (int i=0;i<item.size();i++) {
                UploadItemEntity<String> updata = new UploadItemEntity<>();
                // itemType 2 marks a photo cell; DeletData and notifyList build the add cell with
                // itemType 3.
                updata.itemType = 2;
                updata.path=item.get(i).path;
                updata.tag = title;
                updata.tagID =photoType;
                updata.status = UploadItemEntity.STATUS_PHOTO_NOT_START;
                // name is an MD5 of a random UUID with its dashes removed, giving each item a
                // fresh identifier. It is passed to service.upload and later matched against the
                // service's once_up_img list on delete.
                updata.name = StringUtil.StringMD5(UUID.randomUUID().toString().replace("-", ""));
                updataEntitys.add(updata);
            }

            // If the service has not supplied a list yet, selImageList is null and the picked
            // photos are dropped.
            if (updataEntitys.size()!=0&&selImageList!=null) {
                selImageList.addAll(0,updataEntitys);
                // Inserting at selImageList index 0 and adapter index 1 keeps both lists in the
                // same order, offset by the add cell. For example, with [add, A, B] and picks X,
                // Y, the adapter becomes [add, X, Y, A, B].
                mAdapter.addData(1,updataEntitys);
                startUpload();

            }
        }
    }

    /**
     * Walks adapter positions 1 through getItemCount() - 1, skipping the add cell. Each
     * not-started item is marked uploading before the service call, so calling this again does not
     * send the same item twice. Items in any other status are left alone.
     */
    private void startUpload() {
        Logger.i("convert——size",mAdapter.getItemCount());
        for (int i=1;i<=mAdapter.getItemCount()-1;i++) {
            UploadItemEntity updataItemEntity = mAdapter.getItem(i);
            if (updataItemEntity.status == UploadItemEntity.STATUS_PHOTO_NOT_START) {
                Logger.i("convert——status",updataItemEntity.status+","+i+","+updataItemEntity.path);
                updataItemEntity.status = UploadItemEntity.STATUS_PHOTO_UPLOADING;
                service.upload(new File(updataItemEntity.path), updataItemEntity.name,photoType);
            }
        }

    }


    /**
     * Clears every checked flag before finishing, so selection marks are not left on entities that
     * selImageList shares with the service's map.
     */
    @Override
    public void onBackPressed() {

        if (selImageList==null){
            finish();
        }else {
            for(int i=0;i<selImageList.size();i++) {
                selImageList.get(i).checked =false;
            }

            finish();
        }
    }

    @OnClick({R.id.tvAllSelect, R.id.tvFanSelect, R.id.tvDelete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvAllSelect:
                // Select-all and invert mark entity objects that selImageList also holds. The
                // delete path then reads their checked flags from selImageList.
                mAdapter.setChecked(true);
                break;
            case R.id.tvFanSelect:
                mAdapter.invert();
                break;
            case R.id.tvDelete:
                JSONArray deletFileID=new JSONArray();
                // These names are collected only to decide whether to prompt. DeletData gathers
                // the ids it actually sends after its local removals.
                for(int i=0;selImageList!=null&&i<selImageList.size();i++) {
                    if(selImageList.get(i).checked==true){
                        deletFileID.put(selImageList.get(i).name);
                    }

                }
                if (deletFileID.length()==0){
                    ToastUtilStance.getToastUtil().showToast(this,"请选择要删除的照片");
                }else {
                    // Confirming the dialog runs DeletData; cancelling leaves everything as it is.
                    showDeletDialog(-1,2);
                }

                break;
        }
    }

    /**
     * Checked items whose status is not 3 are removed locally only. The checked items still left
     * afterwards all have status 3, and only their ids are sent to the server. If none are left,
     * no request is made.
     */
    public void DeletData() {

        // Example: with checked A in STATUS_PHOTO_FINSH_MYCOMPILY and checked B in any other
        // status, B is removed here with no request. A stays checked and its id is sent below.
        Iterator<UploadItemEntity> iter = selImageList.iterator();
        while(iter.hasNext()){
            UploadItemEntity next=iter.next();
            if(next.checked&&next.status!=UploadItemEntity.STATUS_PHOTO_FINSH_MYCOMPILY){
                iter.remove();
            }
        }
        UploadItemEntity<String> uploadEntity=new UploadItemEntity<>();
        uploadEntity.itemType=3;
        // The adapter is rebuilt rather than patched: it is cleared, an itemType 3 add cell goes
        // at position 0, and every remaining selImageList item follows.
        mAdapter.getData().clear();
        mAdapter.addData(0,uploadEntity);
        mAdapter.addData(selImageList);


        JSONArray deletFileID=new JSONArray();
        for(int i=0;i<selImageList.size();i++) {
            if(selImageList.get(i).checked==true){
               deletFileID.put(selImageList.get(i).id);
            }

        }
        if (deletFileID.length()!=0){
            // work_id is read from the bound service, so the service must be connected when the
            // delete is confirmed.
            deletImage(service.work_id,deletFileID);
        }

    }


    public void showDeletDialog(final int position,int delet) {

        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setTitle("确认删除吗？");

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        }).setPositiveButton("确认", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                DeletData();

            }
        });
        android.support.v7.app.AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }




    /**
     * Posts token, work_id and the id array off the main thread and handles the reply on the main
     * thread. A JSONException while building the body is only printed, and the request is still
     * sent with whatever fields were set. The loading dialog opened here is hidden in onError and
     * onComplete.
     */
    public void deletImage(String work_id,JSONArray imgs) {
        showLoadingDialog();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", UserManager.getInstance().getTokenString());
            jsonObject.put("work_id", work_id);
            jsonObject.put("imgs", imgs);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApplicationInfoRepositiory.getInstance().deletImage(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement value) {

                        // On success, every item still checked is removed from selImageList and
                        // the adapter is rebuilt from what is left.
                        Iterator<UploadItemEntity> iter = selImageList.iterator();
                        while(iter.hasNext()){
                            UploadItemEntity next=iter.next();
                            if(next.checked){
                                // The first entry with the same name in the service's once_up_img
                                // list is removed as well.
                                ArrayList<UploadItemEntity> hashMap=service.getHashMap().get("once_up_img");
                                if (hashMap!=null){
                                    for(int j=0;j<hashMap.size();j++) {
                                        if (next.name!=null&&next.name.equals(hashMap.get(j).name)){
                                            // break stops after the first match, so the
                                            // index-based removal cannot shift a later comparison.
                                            hashMap.remove(j);
                                            break;
                                        }
                                    }
                                }

                                iter.remove();

                            }
                        }
                        notifyList(selImageList);
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        // Shows the server's message as a short toast using the application
                        // context.
                        Toast.makeText(BaseApplication.getInstance(),msg,Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoadingDialog();
                    }

                    @Override
                    public void onComplete() {
                        hideLoadingDialog();
                    }
                });
    }

    /**
     * Same rebuild as in DeletData: the data is cleared, an itemType 3 add cell goes first, then
     * the given list in order. The parameter shadows the field, so the caller chooses which list
     * is shown.
     */
    public void notifyList(ArrayList<UploadItemEntity> selImageList){
        UploadItemEntity<String> uploadEntity=new UploadItemEntity<>();
        uploadEntity.itemType=3;
        mAdapter.getData().clear();
        mAdapter.addData(0,uploadEntity);
        mAdapter.addData(selImageList);

    }


}
