/*
 * Shows the video categories held by UploadService in a divided vertical list and opens
 * VideoActivity for a tapped category. initViews sets up an empty adapter and calls initService,
 * which creates the ServiceConnection and binds; onStart binds with that same connection and
 * onStop unbinds it. Once bound, MyServiceConn pulls the "ALL_VIDEO" list, fills in each entry's
 * size from the service and hands the list to the adapter, so the list stays empty until the
 * binding completes.
 */
package com.renvetra.linRunShengPi.module.familytask.activity.photo_and_video;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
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
import com.renvetra.linRunShengPi.base.activity.BaseActivity;
import com.renvetra.linRunShengPi.model.entity.raw.PhotoTypeBean;
import com.renvetra.linRunShengPi.model.entity.raw.VedioItem;
import com.renvetra.linRunShengPi.module.familytask.adapter.VedioListAdapter;
import com.renvetra.linRunShengPi.module.familytask.service.UploadService;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;

public class VideoListActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    /**
     * Starts with an empty list; its data is replaced only when the service connects.
     */
    private VedioListAdapter vedioListAdapter;

    /**
     * Set when the binding completes and set back to null on disconnect, so it is null before the
     * first connection.
     */
    private UploadService service;
    /**
     * Created in initService; onStart and onStop pass this same instance to bindService and
     * unbindService.
     */
    private VideoListActivity.MyServiceConn myServiceConn;

    @Override
    protected void onStart() {
        super.onStart();
        Intent intent1 = new Intent(this, UploadService.class);
        // bindService is handed the myServiceConn field, so initService must already have created
        // it.
        bindService(intent1, myServiceConn, BIND_AUTO_CREATE);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with the bind in onStart, releasing the binding made while the activity was
        // visible.
        unbindService(myServiceConn);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_video_list;
    }

    @Override
    protected void getViews() {
        super.getViews();
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setupToolBar(true, "视频采集");
        rvList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).
                sizeResId(R.dimen.dp_2).color(getResources().getColor(R.color.main_color_bg)).build());
        rvList.setLayoutManager(new LinearLayoutManager(this));
        vedioListAdapter = new VedioListAdapter(new ArrayList<>());
        rvList.setAdapter(vedioListAdapter);
        initService();
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        vedioListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String id = vedioListAdapter.getData().get(position).getId();
                // The id must be a decimal integer string, or parseInt throws
                // NumberFormatException and the tap crashes; parsing and then appending ""
                // normalizes it, e.g. "03" is passed on as "3".
                int typePhoto = Integer.parseInt(id);
                startActivity(new Intent(VideoListActivity.this, VideoActivity.class).
                        putExtra("Title", vedioListAdapter.getData().get(position).file_name).putExtra("photoType", typePhoto + ""));
            }
        });
    }

    /**
     * 筛选视频
     */
    private ArrayList<VedioItem> fiterData(int i) {
        // Pairs the entry's paths with its ids by index and uses each id as the item's name too;
        // file_id_list must be at least as long as file_path, or get(y) throws
        // IndexOutOfBoundsException.
        ArrayList<String> file_path = vedioListAdapter.getData().get(i).file_path;
        ArrayList<String> file_id_list = vedioListAdapter.getData().get(i).file_id_list;
        ArrayList<VedioItem> fileImage = new ArrayList<>();
        for (int y = 0; y < file_path.size(); y++) {
            VedioItem imageItem = new VedioItem();
            imageItem.path = file_path.get(y);
            imageItem.id = file_id_list.get(y);
            imageItem.name = file_id_list.get(y);
            fileImage.add(imageItem);
        }
        return fileImage;
    }

    /**
     * 初始化服务
     */
    private void initService() {
        myServiceConn = new VideoListActivity.MyServiceConn();
        Intent intent = new Intent();
        intent.setClass(this, UploadService.class);
        Intent intent1 = new Intent(this, UploadService.class);
        // BIND_AUTO_CREATE creates the service if it is not running; the result arrives later, in
        // MyServiceConn.onServiceConnected.
        bindService(intent1, myServiceConn, BIND_AUTO_CREATE);
    }

    /**
     * Handles the bind result by casting the binder to UploadService.LocalBinder, which throws
     * ClassCastException for any other binder type, then loading the list.
     */
    public class MyServiceConn implements ServiceConnection {
        //服务绑定成功后调用
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            //获取服务实例
            VideoListActivity.this.service = ((UploadService.LocalBinder) binder).getService();
            //更新列表
            ArrayList<PhotoTypeBean> allDataHashMap = VideoListActivity.this.service.getAllDataHashMapVideo("ALL_VIDEO");
            // With no list from the service the screen closes rather than showing nothing.
            if (allDataHashMap == null) {
                finish();
            } else {
                // Each entry's size is fetched from the service by its id before the list reaches
                // the adapter, so rows have their sizes on first draw.
                for (int i = 0; i < allDataHashMap.size(); i++) {
                    Log.e("VideoListActivity", allDataHashMap.get(i).getId());
                    allDataHashMap.get(i).setSize(VideoListActivity.this.service.getVideoTypeSize(allDataHashMap.get(i).getId()));
                }
                // Replaces the adapter data with the service's list and drops any footer view
                // before redrawing.
                vedioListAdapter.setNewData(allDataHashMap);
                vedioListAdapter.removeAllFooterView();
                vedioListAdapter.notifyDataSetChanged();
            }
        }

        //服务断开连接
        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.i("ContentService", "onServiceDisconnected");
            // Only the reference is cleared; the binding stays registered until onStop unbinds it.
            service = null;
        }
    }
}
