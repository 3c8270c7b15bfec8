/*
 * Shows picked photos in a four-column grid that ends with an add tile, and uploads them through a
 * bound UploadService whose item list and handler are keyed by the opFlag intent extra. Picking
 * photos adds waiting items before the add tile. Once the service is connected, the list is shared
 * with it under mOpFlag, and each waiting item is marked uploading and submitted with its adapter
 * position as both index and tag. The service reports back through mHandler, whose codes 0 to 3
 * move an item to the progress, finished, failed or cancelled state. A menu toggle or a long press
 * switches the grid into check mode.
 */
package com.renvetra.linRunShengPi.module.common.upload.activity;

import android.content.ComponentName;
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
import com.renvetra.linRunShengPi.module.common.upload.adapter.Upload2Adapter;
import com.renvetra.linRunShengPi.module.common.upload.service.UploadService;
import com.renvetra.linRunShengPi.util.ServiceUtil;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

/**
 * @title 附件上传
 * @describe 用户通过此页上传照片
 */
public class Upload2Activity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.tvCheckAll)
    TextView tvCheckAll;
    @BindView(R.id.tvInvert)
    TextView tvInvert;
    @BindView(R.id.tvDelete)
    TextView tvDelete;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.llytCheckOp)
    LinearLayout llytCheckOp;

    /**
     * The add tile stays the last item because inserts go to getItemCount() - 1 and the upload
     * loop stops before that index.
     */
    private Upload2Adapter mAdapter;

    /**
     * Taken from the binder in onServiceConnected, so it stays null until the first connection
     * arrives.
     */
    private UploadService mService;
    /**
     * True from onServiceConnected until onServiceDisconnected; it guards cancel-all, the handler
     * swap in onDestroy and the direct add path in onActivityResult.
     */
    private boolean mBound;
    /**
     * Records that bindService was called, so onDestroy unbinds only then; unbindService throws
     * for a connection that was never registered.
     */
    private boolean mBindRequested;

    /**
     * Key for every service call, so the service's stored list and handler are looked up per flag.
     */
    private String mOpFlag;

    /**
     * Built while the activity is constructed on the main thread, so the service's messages are
     * handled on the UI thread where adapter updates may run.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // msg.what is the upload state; each case reads the item position and string tag from
            // the message Bundle and forwards them to the matching adapter update.
            switch (msg.what) {
                // 上传中
                case 0:
                    //获取索引，进度，以及对应任务标识
                    Bundle b = msg.getData();
                    int uploadPos = b.getInt("position");
                    int uploadProgress = b.getInt("progress");
                    String uploadTag = b.getString("tag");
                    //更新对应项目的上传进度
                    mAdapter.updateItemWhenUploading(uploadPos, uploadProgress, uploadTag);
                    break;
                // 上传完成
                case 1:
                    Bundle b1 = msg.getData();
                    int finishedPos = b1.getInt("position");
                    String finishedTag = b1.getString("tag");
                    mAdapter.updateItemWhenFinished(finishedPos, finishedTag);
                    break;
                // 上传失败
                case 2:
                    Bundle b2 = msg.getData();
                    int failedPos = b2.getInt("position");
                    String failedTag = b2.getString("tag");
                    mAdapter.updateItemWhenFailed(failedPos, failedTag);
                    break;
                // 上传取消
                case 3:
                    Bundle b3 = msg.getData();
                    int cancelledPos = b3.getInt("position");
                    String cancelledTag = b3.getString("tag");
                    mAdapter.updateItemWhenCanceled(cancelledPos, cancelledTag);
                    break;
            }
            // Returning true marks every message as handled, including unknown codes, which fall
            // through the switch and change nothing.
            return true;
        }
    });

    /**
     * 开始上传，先检查哪些item是等待状态，再启动相应的任务开始上传
     */
    private void startUpload() {
        // The bound getItemCount() - 1 skips the add tile; for example, with 3 photos the count is
        // 4 and i runs from 0 to 2.
        for (int i = 0; i < mAdapter.getItemCount() - 1; i++) {
            UploadItemEntity entity = mAdapter.getItem(i);
            //如果为等待上传状态
            if (entity.status == UploadItemEntity.STATUS_NOT_START) {
                //开启上传任务前将其状态更改为uploading
                entity.status = UploadItemEntity.STATUS_UPLOADING;
                // i and its string form are the position and tag that come back in handler
                // messages, and setting the status first keeps a later pass from submitting the
                // item again.
                mService.upload(new File(entity.path), i, i + "", mOpFlag);
            }
        }
    }

    private ServiceConnection mServiceConnnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder iBinder) {
            mBound = true;
            UploadService.UploadBinder binder = (UploadService.UploadBinder) iBinder;
            mService = binder.getService();
            // The handler is registered before anything is uploaded, so progress for this flag
            // reaches this screen from the first message.
            mService.setHandler(mOpFlag, mHandler);
            // 如果service对应的集合为空，则把当前视图持有的集合添加过去，如果不为空，则把service对应的集合添加进去
            if (mService.getDatas(mOpFlag) == null) {
                // subList(0, count - 1) leaves out the add tile, and because it is a view of the
                // adapter's list, the service works on the same entity objects the grid shows.
                mService.addDatas(mOpFlag, mAdapter.getData().subList(0, mAdapter.getItemCount() - 1));
            } else {
                // The service's stored items for this flag are inserted before the add tile.
                mAdapter.addData(mAdapter.getItemCount() - 1, mService.getDatas(mOpFlag));
            }
            	// Only items still in the NOT_START state are submitted, so uploads already
            	// running or finished are not restarted.
            	startUpload();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Android calls this when the connection is lost, not on unbindService; mService keeps
            // its old reference, but the mBound checks stop using it.
            mBound = false;
        }
    };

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

        toolbar.inflateMenu(R.menu.menu_upload);//加载菜单

        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));

        mAdapter = new Upload2Adapter(this);
        mAdapter.bindToRecyclerView(recyclerView);

        //recyclerView分割线
        recyclerView.addItemDecoration(new Y_DividerItemDecoration(this) {
            @Override
            public Y_Divider getDivider(int itemPosition) {
                //设置分割线颜色
                int lineColor = getResources().getColor(R.color.divider);
                //设置分割线尺寸//在哪个方向显示分割线
                return new Y_DividerBuilder()
                        .setLeftSideLine(true, lineColor, 1f, 0, 0)
                        .setRightSideLine(true, lineColor, 1f, 0, 0)
                        .setTopSideLine(true, lineColor, 1f, 0, 0)
                        .setBottomSideLine(true, lineColor, 1f, 0, 0)
                        .create();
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
                    // The menu item's checked state is the one check-mode flag: the title, the
                    // operation bar and the adapter's check mode all follow it.
                    case R.id.select:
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
                }

                // Returning false leaves the click unconsumed.
                return false;
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // View type 1 is the add tile, and view type 2 is a photo item backed by an
                // UploadItemEntity.
                switch (mAdapter.getItemViewType(position)) {
                    case 1:
                        // Allows up to 9 photos per pick, with the camera shown and preview off;
                        // 233 is the request code that onActivityResult checks.
                        PhotoPicker.builder()
                                .setPhotoCount(9)
                                .setShowCamera(true)
                                .setShowGif(true)
                                .setPreviewEnabled(false)
                                .start(Upload2Activity.this, 233);
                        break;
                    // Only failed or cancelled items are resubmitted, using the clicked position
                    // as index and tag, the same scheme startUpload uses.
                    case 2:
                        //取到我们的item类
                        UploadItemEntity entity = mAdapter.getItem(position);
                        //如果此条目的状态为上传失败
                        if (entity.status == UploadItemEntity.STATUS_FAILED) {
                            //开启上传任务，并且把position传进去
                            entity.status = UploadItemEntity.STATUS_UPLOADING;
                            mService.upload(new File(entity.path), position, position + "", mOpFlag);
                        }else if (entity.status == UploadItemEntity.STATUS_CANCELED) {
                            //开启上传任务，并且把position传进去
                            entity.status = UploadItemEntity.STATUS_UPLOADING;
                            mService.upload(new File(entity.path), position, position + "", mOpFlag);
                        } else if (entity.status == UploadItemEntity.STATUS_UPLOADING) {
                        }
                        break;
                }
            }
        });

        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem(0) is taken as the select entry; a long press enters check mode only
                // when it is not already on, and returns true to consume the press.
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
                        // Only the entity's checked flag is flipped; no adapter notify call
                        // follows.
                        mAdapter.getItem(position).checked = !mAdapter.getItem(position).checked;
                        break;
                }
            }
        });

        //全选
        tvCheckAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAdapter.setChecked(true);
            }
        });

        //反选
        tvInvert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAdapter.invert();
            }
        });

        //取消所有的任务
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a connection mService may still be null, so the call is made only while
                // bound.
                if (mBound) {
                    mService.cancelAllTasks();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The flag is required because every service call is keyed by it; a null or empty value
        // throws IllegalStateException before any binding.
        mOpFlag = getIntent().getStringExtra("opFlag");
        if (mOpFlag == null || mOpFlag.equals("")) {
            throw new IllegalStateException("必须指定 opFlag");
        }

        // The activity binds at start only if the service is already running; otherwise binding
        // waits until photos are picked.
        if (ServiceUtil.isServiceExisted(this, UploadService.class.getName())) {
            Intent in = new Intent(this, UploadService.class);
            bindService(in, mServiceConnnection, BIND_AUTO_CREATE);
            mBindRequested = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBindRequested) {
            if (mBound) {
                // Leave the service a handler that does not reach this screen or its adapter.
                mService.setHandler(mOpFlag, new Handler());
            }
            // The connection is released only when bindService was requested; after unbinding, no
            // further onServiceConnected call reaches this activity.
            unbindService(mServiceConnnection);
        }
        // Drops any service messages still queued for this destroyed screen.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 233 that carries data adds items.
        if (resultCode == RESULT_OK) {
            if (requestCode == 233) {
                if (data != null) {
                    //获取选择的图片的ArrayList
                    ArrayList<String> photos =
                            data.getStringArrayListExtra("SELECTED_PHOTOS");

                    //把选择后的图片列表添加到adapter中，插在添加按钮之前，保证添加按钮位于最后一项
                    List<UploadItemEntity> datas = new ArrayList<>();
                    for (int i = 0; i < photos.size(); i++) {
                        UploadItemEntity entity = new UploadItemEntity();
                        // The id is the index within this batch; for example, a second pick of 2
                        // photos again gets ids 0 and 1.
                        entity.id = i + "";
                        entity.path = photos.get(i);
                        // itemType 2 matches the photo view type in onItemClick, and NOT_START is
                        // the state that startUpload picks up.
                        entity.itemType = 2;
                        entity.status = UploadItemEntity.STATUS_NOT_START;
                        datas.add(entity);
                    }

                    mAdapter.addData(mAdapter.getItemCount() - 1, datas);
                    // When bound, the batch is added to the service's list for this flag and
                    // started at once; otherwise onServiceConnected shares the list and calls
                    // startUpload after binding.
                    if (mBound) {
                        mService.addDatas(mOpFlag, datas);
                       	startUpload();
                    } else {
                        if (!ServiceUtil.isServiceExisted(this, UploadService.class.getName())) {
                            Intent in = new Intent(this, UploadService.class);
                            // startService keeps the service running after this screen unbinds,
                            // and bindService then delivers the connection callback.
                            startService(in);
                            bindService(in, mServiceConnnection, BIND_AUTO_CREATE);
                            mBindRequested = true;
                        }
                    }
                }
            }
        }
    }
}
