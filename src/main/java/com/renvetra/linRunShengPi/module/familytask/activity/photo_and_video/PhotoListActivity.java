/*
 * Lists photo categories taken from a bound UploadService, ordered as read-only, then min_length
 * "1", then the rest. Tapping a row opens either a viewer or an upload screen for that category.
 * initViews sets up an empty list and calls initService, which creates the connection object. Rows
 * appear only when onServiceConnected delivers the service. onStart and onStop bind and unbind
 * through that same connection object, so it must exist before onStart runs. The toolbar's right
 * button opens OnceUpImageActivity, and it is visible only when the service's isVisible flag is
 * set.
 */
package com.renvetra.linRunShengPi.module.familytask.activity.photo_and_video;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.base.activity.ActivityRouter;
import com.renvetra.linRunShengPi.base.activity.BaseActivity;
import com.renvetra.linRunShengPi.model.entity.UploadItemEntity;
import com.renvetra.linRunShengPi.model.entity.raw.PhotoTypeBean;
import com.renvetra.linRunShengPi.module.familytask.adapter.PhotoAdapter;
import com.renvetra.linRunShengPi.module.familytask.service.UploadService;
import com.renvetra.linRunShengPi.util.customview.ClassicsHeader;
import com.renvetra.linRunShengPi.util.customview.MySmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;

public class PhotoListActivity extends BaseActivity implements OnRefreshListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    /**
     * Null until onServiceConnected assigns it, and null again after onServiceDisconnected, so
     * code outside the callback cannot assume it is set.
     */
    private UploadService service;

    /**
     * Assigned only in initService. Every bind and unbind in this class passes this same instance.
     */
    private MyServiceConn myServiceConn;


    private ArrayList<PhotoTypeBean> photoTypeBeanList;
    private PhotoAdapter photoAdapter;
    /**
     * Read from the launching Intent's "work_id" extra, which gives null when the extra is absent.
     */
    private String work_id;
    @Override
    protected void onStart() {
        super.onStart();
        Intent it = new Intent(this, UploadService.class);
        // BIND_AUTO_CREATE creates the service if it is not running. Each bind here is matched by
        // the unbindService in onStop.
        bindService(it, myServiceConn, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Uses the same connection object as the bind in onStart. Unbinding an object that is not
        // bound makes Android throw IllegalArgumentException.
        unbindService(myServiceConn);
    }

    @BindView(R.id.refreshLayout)
    MySmartRefreshLayout refreshLayout;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_photolist;
    }


    @Override
    protected void getViews() {
        super.getViews();
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setupToolBar(true, "照片采集");
        tvRight.setText("一键上传");

        // The key must match the one the caller put into the Intent. Otherwise work_id stays null.
        work_id = getIntent().getStringExtra("work_id");

        //分隔线
        rvList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .sizeResId(R.dimen.dp_2)
                .color(getResources().getColor(R.color.main_color_bg))
                .build());

        rvList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with an empty list. Its rows are replaced in onServiceConnected
        // through setNewData.
        photoAdapter = new PhotoAdapter(new ArrayList<PhotoTypeBean>());
        photoAdapter.setOnItemClickListener(this);
        rvList.setAdapter(photoAdapter);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
            // Sets the pull-down header's height to 60. The surrounding calls attach this activity
            // as the refresh listener.
            refreshLayout.setHeaderHeight(60);
        // Called after the adapter is set, because the connection callback writes into
        // photoAdapter and tvRight.
        initService();
    }
    @Override
    public void onResume() {
        super.onResume();
        // onPageStart here pairs with onPageEnd in onPause under the same page name, so the
        // analytics session covers the time the screen is resumed.
        MobclickAgent.onPageStart("AdActivity"); //统计页面
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("AdActivity"); // 保证 onPageEnd 在onPause 之前调用
        MobclickAgent.onPause(this);
    }
    @Override
    protected void setListeners() {
        super.setListeners();
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records the batch-upload tap as an analytics event before the next screen opens.
                MobclickAgent.onEvent(PhotoListActivity.this, "HomeVisitTaskListHomeVisit_OneKeyUpload");
                Bundle bundle = new Bundle();
                bundle.putString("Title", "一键上传");
                bundle.putString("photoType", "once_up_img");
                // The routed screen gets the title and the photo type "once_up_img" in a Bundle,
                // not in plain Intent extras.
                ActivityRouter.routeTo(PhotoListActivity.this, OnceUpImageActivity.class, bundle);

            }
        });

    }
    /**
     * Creates the connection object and binds once. onStart binds again with the same object.
     */
    private void initService() {
        // 初始化  服务连接对象
        myServiceConn = new MyServiceConn();
        // 绑定服务
        Intent intent = new Intent();
        intent.setClass(this, UploadService.class);
        bindService(new Intent(PhotoListActivity.this, UploadService.class), myServiceConn, BIND_AUTO_CREATE);
    }

    /**
     * Turns the service data into the list rows, and clears the service field when the connection
     * is lost.
     */
    public class MyServiceConn implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // 建立了连接、获取到了 Service 中的 Binder 后， 获取 Service 对象
            UploadService.LocalBinder binder = (UploadService.LocalBinder) service;
            // The cast holds only when the service runs in this process and returns its
            // LocalBinder from onBind.
            PhotoListActivity.this.service = binder.getService();
            if(PhotoListActivity.this.service.isVisible) {
                tvRight.setVisibility(View.VISIBLE);
            } else {
                tvRight.setVisibility(View.GONE);
            }
            Log.i("ContentService","?????");

            // A null result closes the screen, and no rows are shown.
            ArrayList<PhotoTypeBean> photoTypeBeanseList = PhotoListActivity.this.service.getAllDataHashMap("ALL_IMAGE");
            if(photoTypeBeanseList == null) {
                PhotoListActivity.this.finish();
                return;
            }
            ArrayList<PhotoTypeBean> photoTypeBeanList = new ArrayList<>();
            ArrayList<PhotoTypeBean> readTypeBeanList = new ArrayList<>();
            ArrayList<PhotoTypeBean> minTypeBeanList = new ArrayList<>();
            ArrayList<PhotoTypeBean> MaxTypeBeanList = new ArrayList<>();
            // Each category first gets its image count from the service, keyed by its id. It then
            // goes to exactly one group: readonly "1" comes first, else min_length "1", else the
            // rest.
            for(int i = 0; i<photoTypeBeanseList.size();i++) {
                photoTypeBeanseList.get(i).setSize(PhotoListActivity.this.service.getImageTypeSize(photoTypeBeanseList.get(i).getId()));
                if(photoTypeBeanseList.get(i).getReadonly().equals("1")) {
                    readTypeBeanList.add(photoTypeBeanseList.get(i));
                }else {
                    if(photoTypeBeanseList.get(i).getMin_length().equals("1")){
                        minTypeBeanList.add(photoTypeBeanseList.get(i));
                    }else {
                        MaxTypeBeanList.add(photoTypeBeanseList.get(i));
                    }
                }
            }
            // Marks the first row of each group that is not empty with 1, 2 or 3, presumably so
            // the adapter can show a section title. For example, input A(readonly 0, min 1),
            // B(readonly 1), C(readonly 0, min 0), D(readonly 0, min 1) becomes B(1), A(2), D,
            // C(3).
            if(readTypeBeanList.size()!=0) {
                readTypeBeanList.get(0).setIsTitle(1);
            }
            if (minTypeBeanList.size()!=0) {
                minTypeBeanList.get(0).setIsTitle(2);
            }
            if (MaxTypeBeanList.size()!=0) {
                MaxTypeBeanList.get(0).setIsTitle(3);
            }
            photoTypeBeanList.addAll(readTypeBeanList);
            photoTypeBeanList.addAll(minTypeBeanList);
            photoTypeBeanList.addAll(MaxTypeBeanList);
            // Replaces the adapter's rows with the concatenated groups, in order.
            photoAdapter.setNewData(photoTypeBeanList);

            photoAdapter.removeAllFooterView();
            photoAdapter.notifyDataSetChanged();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // 取消连接、设置 service 为 null
            Log.i("ContentService", "onServiceDisconnected");
            PhotoListActivity.this.service = null;
        }
    }

    /**
     * Read-only rows open photo3Activity with the category's existing files. Other rows open
     * UploadActivity with the category id as "photoType". Both pass file_name as "Title".
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //选择拍照类型
        if(photoAdapter.getData().get(position).getReadonly().equals("1")) {
            ArrayList<UploadItemEntity> fileImage = fiterData(position);
            startActivity(new Intent(this, photo3Activity.class).
                    putExtra("Title", photoAdapter.getData().get(position).file_name).
                    putExtra("list", fileImage));
        } else {
            String typePhoto = photoAdapter.getData().get(position).getId();
            startActivity(new Intent(this, UploadActivity.class)
                    .putExtra("Title", photoAdapter.getData().get(position).file_name)
                    .putExtra("photoType", typePhoto));
        }
    }

    /**
     * Builds one UploadItemEntity per stored path, pairing file_path and file_id_list by index.
     * file_id_list must be at least as long as file_path, or get throws IndexOutOfBoundsException.
     * No paths gives an empty list.
     */
    private ArrayList<UploadItemEntity> fiterData(int i) {
        ArrayList<UploadItemEntity> fileImage;
        ArrayList<String> imgPath = photoAdapter.getData().get(i).file_path;
        ArrayList<String> id_list = photoAdapter.getData().get(i).file_id_list;
        fileImage = new ArrayList<>();
        for(int y= 0; y < imgPath.size();y++){
            UploadItemEntity imageItem = new UploadItemEntity();
            imageItem.path = imgPath.get(y);
            imageItem.id = id_list.get(y);
            // Each item is given a finished status and itemType 2. The id doubles as the name.
            imageItem.status = UploadItemEntity.STATUS_PHOTO_FINSH_MYCOMPILY;
            imageItem.itemType = 2;
            imageItem.name = id_list.get(y);
            fileImage.add(imageItem);
        }
        return fileImage;
    }

    /**
     * 下拉刷新回调
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Ends the pull-down animation at once, without reloading anything from the service.
        refreshLayout.finishRefresh();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Sets the analytics scenario type for this activity, after the view fields have been
        // bound.
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
    }
}
