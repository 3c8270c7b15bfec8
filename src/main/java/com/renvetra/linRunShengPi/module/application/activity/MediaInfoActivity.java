/*
 * Shows one application's image-material screen. It loads media info through a presenter, then the
 * type tables, then binds a local upload service, fills that service with the application's photo
 * and video groups, and reads its counts into the labels. Control runs onCreate → loadMediaInfo →
 * showMediaInfo (stores the order and credit beans) → getTypes → showGetTypesSuccess (bindService)
 * → onServiceConnected (fills the service and sets the counts). Row clicks open list screens and
 * pass the work id as a Bundle or Intent extra; the credit rows also pass the credit bean as a
 * sticky EventBus event. An EventBus event with code 1 reloads the whole chain.
 */
package com.renvetra.linRunShengPi.module.application.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.base.activity.ActivityRouter;
import com.renvetra.linRunShengPi.base.activity.BaseActivity;
import com.renvetra.linRunShengPi.model.entity.Application;
import com.renvetra.linRunShengPi.model.entity.EventBusEntity;
import com.renvetra.linRunShengPi.model.entity.UploadItemEntity;
import com.renvetra.linRunShengPi.model.entity.raw.OrderInfoTitleBean2;
import com.renvetra.linRunShengPi.model.entity.raw.PhotoTypeBean;
import com.renvetra.linRunShengPi.model.entity.raw.WorkCreditBean;
import com.renvetra.linRunShengPi.module.application.contract.MediaInfoContract;
import com.renvetra.linRunShengPi.module.application.presenter.MediaInfoPresenter;
import com.renvetra.linRunShengPi.module.familytask.activity.BaiRongListActivity;
import com.renvetra.linRunShengPi.module.familytask.activity.CreatPhotoListActivity;
import com.renvetra.linRunShengPi.module.familytask.activity.FicoListActivity;
import com.renvetra.linRunShengPi.module.familytask.activity.photo_and_video.PhotoListActivity;
import com.renvetra.linRunShengPi.module.familytask.activity.photo_and_video.VideoListActivity;
import com.renvetra.linRunShengPi.module.familytask.activity.photo_and_video.photo3Activity;
import com.renvetra.linRunShengPi.module.familytask.service.UploadService;
import com.renvetra.linRunShengPi.util.ParseHelper;
import com.renvetra.linRunShengPi.util.ToastUtil;
import com.renvetra.linRunShengPi.util.ToastUtilStance;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MediaInfoActivity extends BaseActivity implements MediaInfoContract.View {

    @BindView(R.id.tvIDPicsCount) TextView tvIDPicsCount;
    @BindView(R.id.llytIDPics) LinearLayout llytIDPics;
    @BindView(R.id.tvAuthPicsCount) TextView tvAuthPicsCount;
    @BindView(R.id.llytAuthPics) LinearLayout llytAuthPics;
    @BindView(R.id.tvOtherPicsCount) TextView tvOtherPicsCount;
    @BindView(R.id.llytOtherPics) LinearLayout llytOtherPics;
    @BindView(R.id.tvCreditCheckingResult) TextView tvCreditCheckingResult;
    @BindView(R.id.llytCreditCheckingResult) LinearLayout llytCreditCheckingResult;
    @BindView(R.id.tvVisitPicsCount) TextView tvVisitPicsCount;
    @BindView(R.id.llytVisitPics) LinearLayout llytVisitPics;
    @BindView(R.id.tvVisitVideosCount) TextView tvVisitVideosCount;
    @BindView(R.id.tvVisitVideosStatus) TextView tvVisitVideosStatus;
    @BindView(R.id.llytVisitVideos) LinearLayout llytVisitVideos;
    @BindView(R.id.btnSave) Button btnSave;
    @BindView(R.id.vNormal) LinearLayout vNormal;
    @BindView(R.id.tvLoadError) TextView tvLoadError;
    @BindView(R.id.vLoadError) ConstraintLayout vLoadError;
    @BindView(R.id.textView) TextView textView;
    @BindView(R.id.tvRight) TextView tvRight;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.tvFicoResult) TextView tvFicoResult;
    @BindView(R.id.llFicoResult) LinearLayout llFicoResult;
    @BindView(R.id.tvBaiRongResult) TextView tvBaiRongResult;
    @BindView(R.id.llBaiRongResult) LinearLayout llBaiRongResult;
    @BindView(R.id.ivLoadError) ImageView ivLoadError;
    @BindView(R.id.tvLoadErrorTitle) TextView tvLoadErrorTitle;

    /**
     * Assigned only through setPresenter, so it stays null until the presenter is constructed in
     * onCreate.
     */
    private MediaInfoContract.Presenter mPresenter;
    /**
     * Order header and credit data from the last showMediaInfo call. Both stay null until the
     * first successful load, and the credit-row click handlers read them.
     */
    private OrderInfoTitleBean2 mOrderInfoTitleBeandata;
    private WorkCreditBean workCreditBean;

    /**
     * Assigned in onServiceConnected and never cleared on disconnect. Code outside the connection
     * callback reads it only behind an mBound check.
     */
    private UploadService mService;
    /**
     * mBound follows the live connection. mBindRequested records that bindService returned true,
     * and only that flag decides unbinding in onDestroy, because a disconnect clears mBound while
     * the binding stays registered.
     */
    private boolean mBound;
    private boolean mBindRequested;

    /**
     * 快速添加控件文本值
     */
    private void showPhotoOrVideoSize() {
        // Each label shows a count in parentheses, so a count of 3 becomes "(3)". The first two
        // use per-type sizes keyed by the strings "1" and "2"; the visit labels use the service's
        // totals. This runs only after mService has been assigned.
        tvIDPicsCount.setText("(" + mService.getImageTypeSize("1") + ")");
        tvAuthPicsCount.setText("(" + mService.getImageTypeSize("2") + ")");
        tvVisitPicsCount.setText("(" + mService.getImageTotal() + ")");
        tvVisitVideosCount.setText("(" + mService.getVideoTotal() + ")");
    }

    /**
     * 上传文件的服务连接
     */
    private ServiceConnection mServiceConnection = new ServiceConnection() {
        // Runs once the bind completes. It captures the service and tags it with the application
        // id as a string: a missing intent id becomes "-1". It then hands the service the other
        // pictures and the visit photo and video groups.
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // We've bound to LocalService, cast the IBinder and get LocalService instance
            mBound = true;
            UploadService.LocalBinder binder = (UploadService.LocalBinder) service;
            mService = binder.getService();
            mService.work_id = "" + getApplicationId();
            //其他资料
            mService.setDatas(mPresenter.getPics());
            //实勘
            Map<String, Object> data = ParseHelper.parseForVisit(mPresenter.getLocalApplication());
            // The ArrayList casts below assume ParseHelper stored ArrayList instances under
            // "photos" and "videos"; any other List type throws ClassCastException. A missing key
            // gives null and fails at size().
            List<PhotoTypeBean> photoTypeBeans = (List<PhotoTypeBean>) data.get("photos");
            List<PhotoTypeBean> videoTypeBeans = (List<PhotoTypeBean>) data.get("videos");
            mService.setAllDataHashMap("ALL_IMAGE", (ArrayList<PhotoTypeBean>) photoTypeBeans);
            mService.setAllDataHashMapVideo("ALL_VIDEO", (ArrayList<PhotoTypeBean>) videoTypeBeans);
            // For each type index i, the filtered upload items for that type are put under the
            // type's id. If two types share an id, the later put replaces the earlier list.
            for (int i = 0; i < photoTypeBeans.size(); i++) {
                ArrayList<UploadItemEntity> fileImage = ParseHelper.fiterData((ArrayList<PhotoTypeBean>) photoTypeBeans, i);
                mService.getHashMap().put(photoTypeBeans.get(i).getId(), fileImage);
            }
            for (int i = 0; i < videoTypeBeans.size(); i++) {
                ArrayList<UploadItemEntity> fileImage = ParseHelper.fiterData2((ArrayList<PhotoTypeBean>) videoTypeBeans, i);
                mService.getVedioHashMap().put(videoTypeBeans.get(i).getId(), fileImage);
            }
            // The counts are read only after both maps are filled and setPhotoSize has run, so the
            // labels reflect the data just loaded.
            mService.setPhotoSize();
            showPhotoOrVideoSize();
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            // Only the flag is cleared; mService keeps its reference, and guarded readers stop
            // using it.
            mBound = false;
        }
    };


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_media;
    }

    @Override
    protected void getViews() {
        super.getViews();
        // Every @BindView field stays null until this bind call.
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Pairs with the unregister in onDestroy; handleEventBus receives events only between the
        // two calls.
        EventBus.getDefault().register(this);
        setupToolBar(true, "影像资料");
    }

    /**
     * 按钮监听
     */
    @Override
    protected void setListeners() {
        super.setListeners();
        tvLoadError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying from the error view reruns the whole load chain, which again ends in
                // showGetTypesSuccess.
                mPresenter.loadMediaInfo(getApplicationId(), true);
            }
        });
        llytIDPics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle data = new Bundle();
                data.putString("Title", "身份证照片");
                // Converts the presenter's local application idPics into upload items and passes
                // them serialized under "list", with the screen title under "Title".
                data.putSerializable("list", (Serializable) ParseHelper.parseSingleForUpload(mPresenter.getLocalApplication().idPics));
                ActivityRouter.routeTo(MediaInfoActivity.this, photo3Activity.class, data);
            }
        });
        llytAuthPics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle data = new Bundle();
                data.putString("Title", "授权照片");
                data.putSerializable("list", (Serializable) ParseHelper.parseSingleForUpload(mPresenter.getLocalApplication().authPics));
                ActivityRouter.routeTo(MediaInfoActivity.this, photo3Activity.class, data);
            }
        });
        llytCreditCheckingResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the credit list only when credit data exists with at least one pbank
                // entry. A null bean, null list or empty list shows a "no data" toast instead.
                if (workCreditBean == null || workCreditBean.getPbank() == null || workCreditBean.getPbank().size() <= 0) {
                    ToastUtilStance.getToastUtil().showToast(MediaInfoActivity.this, "无数据");
                    return;
                }
                // A sticky post stays held by EventBus after posting, so the started activity can
                // still receive the bean once it subscribes. The work id travels as an Intent
                // extra.
                EventBus.getDefault().postSticky(workCreditBean);
                startActivity(new Intent(MediaInfoActivity.this, CreatPhotoListActivity.class).putExtra("Title", "征信列表")
                        .putExtra("work_id", mOrderInfoTitleBeandata.getBasic().getWork_id()));
            }
        });
        llFicoResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These rows check only for a null bean. workCreditBean and
                // mOrderInfoTitleBeandata are assigned in the same showMediaInfo call.
                if (workCreditBean == null) {
                    return;
                }
                EventBus.getDefault().postSticky(workCreditBean);
                Bundle bundle = new Bundle();
                bundle.putSerializable("work_id", mOrderInfoTitleBeandata.getBasic().getWork_id());
                ActivityRouter.routeTo(MediaInfoActivity.this, FicoListActivity.class, bundle);
            }
        });
        llBaiRongResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (workCreditBean == null) {
                    return;
                }
                EventBus.getDefault().postSticky(workCreditBean);
                Bundle bundle = new Bundle();
                bundle.putSerializable("work_id", mOrderInfoTitleBeandata.getBasic().getWork_id());
                ActivityRouter.routeTo(MediaInfoActivity.this, BaiRongListActivity.class, bundle);
            }
        });

        llytVisitPics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Appending the id to "" sends it as a String extra, while the Fico and BaiRong
                // rows send work_id as a Serializable.
                bundle.putString("work_id", mPresenter.getLocalApplication().id + "");
                ActivityRouter.routeTo(MediaInfoActivity.this, PhotoListActivity.class, bundle);
            }

        });

        llytVisitVideos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("work_id", mPresenter.getLocalApplication().id + "");
                ActivityRouter.routeTo(MediaInfoActivity.this, VideoListActivity.class, bundle);
            }

        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // !mBound is tested first, so mService is not dereferenced before a connection.
                // The toast appears when unbound or when either upload is still in progress.
                if (!mBound || !mService.isUpImageFinsh() || !mService.isUpVideoFinsh()) {
                    ToastUtil.showToast("资料正在上传中，请稍后再试...", Toast.LENGTH_LONG);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is built with this view. mPresenter is assigned only through setPresenter,
        // so the next line depends on that assignment happening during construction.
        new MediaInfoPresenter(this, this);
        mPresenter.loadMediaInfo(getApplicationId(), true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On return from the list screens this refreshes only the visit totals, and only while
        // bound, because mService is unset before the first connection.
        if (mBound) {
            tvVisitPicsCount.setText("(" + mService.getImageTotal() + ")");
            tvVisitVideosCount.setText("(" + mService.getVideoTotal() + ")");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Unbinds only when bindService returned true; unbinding a connection that was never bound
        // throws IllegalArgumentException.
        if (mBindRequested) {
            unbindService(mServiceConnection);
        }
    }

    @Override
    public void setPresenter(MediaInfoContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showMediaInfo(Application application, final OrderInfoTitleBean2 mOrderInfoTitleBeandata, final WorkCreditBean workCreditBean) {
        vNormal.setVisibility(View.VISIBLE);
        vLoadError.setVisibility(View.GONE);
        // Both beans are stored before getTypes so the click handlers can read them. The
        // Application argument is not kept.
        this.mOrderInfoTitleBeandata = mOrderInfoTitleBeandata;
        this.workCreditBean = workCreditBean;
        // Next step of the load chain. On success it lands in showGetTypesSuccess, which binds the
        // upload service.
        mPresenter.getTypes(getApplicationId(), true);

    }

    @Override
    public void showMediaInfoError(int code, String msg) {
        // Switches to the error panel; code and msg are not displayed.
        vNormal.setVisibility(View.GONE);
        vLoadError.setVisibility(View.VISIBLE);

    }

    @Override
    public void showLoadingIndicator() {
        showLoadingDialog();
    }

    @Override
    public void hideLoadingIndicator() {
        hideLoadingDialog();
    }

    /**
     * 类型表加载成功后绑定服务
     */
    @Override
    public void showGetTypesSuccess() {
        // Binds only when not already connected. BIND_AUTO_CREATE creates the service if it is not
        // running, and mBindRequested is set only when bindService reports success.
        if (!mBound) {
            Intent intent = new Intent(this, UploadService.class);
            if (bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE)) {
                mBindRequested = true;
            }
        }
    }

    @Override
    public void showGetTypesFailed(int code, String msg) {
        ToastUtil.showToast(msg, Toast.LENGTH_LONG);
    }

    private int getApplicationId() {
        // Returns -1 when the launching intent has no "id" extra, and that value still flows to
        // the presenter and the service.
        return getIntent().getIntExtra("id", -1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEventBus(EventBusEntity eventBusEntity) {
        // Only code 1 is handled, by reloading media info; any other code is ignored.
        switch (eventBusEntity.code) {
            case 1:
                mPresenter.loadMediaInfo(getApplicationId(), true);
                break;
        }
    }
}
