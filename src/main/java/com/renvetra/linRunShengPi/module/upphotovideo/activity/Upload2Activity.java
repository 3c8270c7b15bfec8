/*
 * Shows a grid of photos queued for upload under one operation flag, with a trailing add cell that
 * opens a multi-photo picker. A failed or canceled photo is retried when tapped, and a check mode
 * supports bulk selection. The flag must come from the intent and keys this screen's handler and
 * entries in UploadService. The service is bound in onCreate only if it already runs, and
 * otherwise the first picked batch starts and binds it. onServiceConnected either seeds the
 * service with the adapter's entries or restores the service's stored entries into the adapter,
 * then startUpload sends every pending entry, and progress returns through mHandler to the
 * adapter.
 */
package com.renvetra.linRunShengPi.module.upphotovideo.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.base.activity.BaseActivity;
import com.renvetra.linRunShengPi.model.entity.UploadItemEntity;
import com.renvetra.linRunShengPi.module.upphotovideo.adapter.Upload2Adapter;
import com.renvetra.linRunShengPi.module.upphotovideo.service.UploadService;
import com.renvetra.linRunShengPi.util.ServiceUtil;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

public class Upload2Activity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvCheckAll)
    TextView tvCheckAll;
    @BindView(R.id.tvInvert)
    TextView tvInvert;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.tvDelete)
    TextView tvDelete;
    @BindView(R.id.llytCheckOp)
    LinearLayout llytCheckOp;

    private Upload2Adapter mAdapter;

    private UploadService mService;

    /**
     * True from onServiceConnected until onServiceDisconnected, and it guards every call on
     * mService outside the connection callback.
     */
    private boolean mBound;
    /**
     * Records that bindService was called, so onDestroy unbinds only a connection this screen
     * made.
     */
    private boolean mBindRequested;

    // 传入的操作标记，用来区分不同种操作的上传
    private String mOpFlag;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_upload;
    }

    @Override
    protected void getViews() {
        super.getViews();
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The long-click handler treats menu item 0 as the same select toggle handled below.
        toolbar.inflateMenu(R.menu.menu_upload);

        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mAdapter = new Upload2Adapter(this);
        mAdapter.bindToRecyclerView(recyclerView);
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

    }

    @Override
    protected void setListeners() {
        super.setListeners();
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.select:
                        // The checked state drives both branches. Checked shows the bulk bar and
                        // titles the item cancel, and unchecked hides the bar and restores select.
                        item.setChecked(!item.isChecked());
                        if (item.isChecked()) {
                            item.setTitle("取消");
                            llytCheckOp.setVisibility(View.VISIBLE);
                            mAdapter.setCheckable(true);
                        } else {
                            item.setTitle("选择");
                            llytCheckOp.setVisibility(View.GONE);
                            mAdapter.setCheckable(false);
                        }
                        break;
                    default:
                        break;
                }
                return false;
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UploadItemEntity itemEntity;
                switch (mAdapter.getItemViewType(position)) {
                    // Type 1 is the add cell, which allows up to nine photos with camera and GIFs,
                    // and its result returns under request 233.
                    case 1:
                        // 相册选择多图
                        PhotoPicker.builder()
                                .setPhotoCount(9)
                                .setShowCamera(true)
                                .setShowGif(true)
                                .setPreviewEnabled(false)
                                .start(Upload2Activity.this, 233);
                        break;
                    case 2:
                        itemEntity = mAdapter.getItem(position);
                        // Failed and canceled entries are sent again at their current adapter
                        // position, with that position as the tag. An entry still uploading is
                        // left alone, and other statuses, such as finished or not started, do
                        // nothing here.
                        if(itemEntity.status == UploadItemEntity.STATUS_FAILED) {
                            itemEntity.status = UploadItemEntity.STATUS_UPLOADING;
                            mService.upload(
                                    new File(itemEntity.path),
                                    position,
                                    position + "",
                                    mOpFlag
                            );
                        } else if (itemEntity.status == UploadItemEntity.STATUS_CANCELED) {
                            itemEntity.status = UploadItemEntity.STATUS_UPLOADING;
                            mService.upload(
                                    new File(itemEntity.path),
                                    position,
                                    position + "",
                                    mOpFlag
                            );
                        } else if(itemEntity.status == UploadItemEntity.STATUS_UPLOADING) {
                            //do nothing
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // A long press enters check mode only when it is off and then consumes the event,
                // and in check mode it returns false.
                MenuItem item = toolbar.getMenu().getItem(0);
                if (!item.isChecked()) {
                    mAdapter.setCheckable(true);
                    llytCheckOp.setVisibility(View.VISIBLE);
                    item.setChecked(true);
                    item.setTitle("取消");
                    return true;
                }
                return false;
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.checkbox:
                        UploadItemEntity entity = mAdapter.getItem(position);
                        entity.checked = !entity.checked;
                        break;
                    default:
                        break;
                }
            }
        });

        tvCheckAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAdapter.setChecked(true);
            }
        });

        tvInvert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAdapter.invert();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mService is null until the connection arrives, so cancel does nothing before
                // binding.
                if (mBound) {
                    mService.cancelAllTasks();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mOpFlag = getIntent().getStringExtra("opFlag");
        if (mOpFlag == null || mOpFlag.equals("")) {
            throw new IllegalStateException("必须指定 opFlag");
        }

        // When the service is not running, nothing is bound here, and the first picked batch in
        // onActivityResult starts it.
        if (ServiceUtil.isServiceExisted(this, UploadService.class.getName())) {
            Intent intent = new Intent(this, UploadService.class);
            bindService(intent, mServiceConnnection, Context.BIND_AUTO_CREATE);
            mBindRequested = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBindRequested) {
            // mBound guards the handler swap because mService may still be null when a bind was
            // requested but never connected.
            if (mBound) {
                // Leave the service a handler that does not reach this screen or its adapter.
                mService.setHandler(mOpFlag, new Handler());
            }
            unbindService(mServiceConnnection);
        }
        // Drops any progress messages already queued, so none reach the adapter after destroy.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Uses the same message codes and keys as UpDataPhotoActivity. Positions index this adapter,
     * as assigned by startUpload and the retry path.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            Bundle data;
            int what = message.what;
            switch (what) {
                case 0:
                    // 上传中
                    data = message.getData();
                    int position = data.getInt("position");
                    int progress = data.getInt("progress");
                    String tag = data.getString("tag");
                    mAdapter.updateItemWhenUploading(position, progress, tag);
                    break;
                case 1:
                    // 上传完毕
                    data = message.getData();
                    int finishedPosition = data.getInt("position");
                    String finishedTag = data.getString("tag");
                    mAdapter.updateItemWhenFinished(finishedPosition, finishedTag);
                    break;
                case 2:
                    // 上传失败
                    data = message.getData();
                    int failedPosition = data.getInt("position");
                    String failedTag = data.getString("tag");
                    mAdapter.updateItemWhenFailed(failedPosition, failedTag);
                    break;
                case 3:
                    // 上传取消
                    data = message.getData();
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

    private ServiceConnection mServiceConnnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            mBound = true;
            UploadService.UploadBinder binder = (UploadService.UploadBinder) iBinder;
            mService = binder.getService();
            mService.setHandler(mOpFlag, mHandler);
            // A null list means the service holds nothing for this flag yet, so it is seeded with
            // every adapter item except the trailing add cell. Otherwise the stored entries are
            // inserted before the add cell, bringing them into this screen.
            if(mService.getDatas(mOpFlag) == null) {
                mService.addDatas(
                        mOpFlag,
                        mAdapter.getData().subList(0, mAdapter.getItemCount() - 1)
                );
            } else {
                mAdapter.addData(
                        mAdapter.getItemCount()-1,
                        mService.getDatas(mOpFlag)
                );
            }
            // Runs in both branches, so any entry still NOT_START when the service connects gets
            // sent.
            startUpload();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            mBound = false;
        }
    };

    private void startUpload() {
        UploadItemEntity itemEntity;
        // Stops one short of the count to skip the trailing add cell. With three photos plus the
        // add cell the count is 4, so i runs from 0 to 2, and each entry is sent with a tag equal
        // to its index.
        for (int i = 0; i < mAdapter.getItemCount() - 1; i++) {
            itemEntity = mAdapter.getItem(i);
            if (itemEntity.status == UploadItemEntity.STATUS_NOT_START) {
                // Marked uploading before the call so that later passes, such as after the next
                // pick, do not send it again.
                itemEntity.status = UploadItemEntity.STATUS_UPLOADING;
                mService.upload(
                        new File(itemEntity.path),
                        i,
                        i + "",
                        mOpFlag
                );
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for request 233, the picker started from the add cell, is handled.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 233:
                    if (data != null) {
                        ArrayList<String> photos =
                                data.getStringArrayListExtra("SELECTED_PHOTOS");
                        List<UploadItemEntity> dataList = new ArrayList<>();
                        for (int i = 0; i < photos.size(); i++) {
                            UploadItemEntity uploadEntity = new UploadItemEntity();
                            // The id is the index within this batch, so each pick numbers its
                            // entries from 0 again.
                            uploadEntity.id = i + "";
                            uploadEntity.path = photos.get(i);
                            uploadEntity.itemType = 2;
                            uploadEntity.status = UploadItemEntity.STATUS_NOT_START;
                            dataList.add(uploadEntity);
                        }
                        // Inserted at count minus 1, so the new photos sit just before the add
                        // cell, which stays last.
                        mAdapter.addData(mAdapter.getItemCount() - 1, dataList);
                        // When bound, only the new batch is registered before uploading. When
                        // unbound and the service is not running, it is started and bound, and
                        // onServiceConnected then seeds it from the adapter and uploads. If the
                        // service runs but is not bound, the entries just wait in the adapter.
                        if (mBound) {
                            mService.addDatas(mOpFlag, dataList);
                            startUpload();
                        } else {
                            if (!ServiceUtil.isServiceExisted(this, UploadService.class.getName())) {
                                Intent intent = new Intent(this, UploadService.class);
                                // Starting before binding keeps the service running after this
                                // screen unbinds in onDestroy.
                                startService(intent);
                                bindService(intent, mServiceConnnection, Context.BIND_AUTO_CREATE);
                                mBindRequested = true;
                            }
                        }
                    }
                    break;
            }
        }
    }
}
