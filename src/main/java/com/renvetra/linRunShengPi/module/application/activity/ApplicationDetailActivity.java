/*
 * Shows one loan application's details and lets the user resubmit it once its photos and videos
 * have finished uploading. onCreate builds the presenter and asks it to load the application by
 * the intent's "id". showApplication fills the customer fields and asks for the types, and
 * showGetTypesSuccess then starts and binds UploadService. When the service connects, the activity
 * hands it the work id, the presenter's pictures and the local application's photo and video
 * groups, then shows the per-type counts. Click handlers open the photo, video, credit, FICO and
 * BaiRong screens, and an EventBus event with code 1 reloads the whole page.
 */
package com.renvetra.linRunShengPi.module.application.activity;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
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
import com.renvetra.linRunShengPi.model.entity.raw.OrderInfoListBean;
import com.renvetra.linRunShengPi.model.entity.raw.OrderInfoTitleBean2;
import com.renvetra.linRunShengPi.model.entity.raw.PhotoTypeBean;
import com.renvetra.linRunShengPi.model.entity.raw.WorkCreditBean;
import com.renvetra.linRunShengPi.module.application.contract.ApplicationDetailContract;
import com.renvetra.linRunShengPi.module.application.presenter.ApplicationDetailPresenter;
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
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the View side of ApplicationDetailContract: the presenter pushes loaded data and results
 * back through the show… callbacks below, and the layout switches between vNormal and vLoadError.
 */
public class ApplicationDetailActivity extends BaseActivity implements ApplicationDetailContract.View {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvReasonTitle)
    TextView tvReasonTitle;
    @BindView(R.id.tvReason)
    TextView tvReason;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvPhoneNumber)
    TextView tvPhoneNumber;
    @BindView(R.id.tvID)
    TextView tvID;
    @BindView(R.id.tvUserType)
    TextView tvUserType;
    @BindView(R.id.tvCarType)
    TextView tvCarType;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.llytUserBaseInfo)
    LinearLayout llytUserBaseInfo;
    @BindView(R.id.tvIDPicsCount)
    TextView tvIDPicsCount;
    @BindView(R.id.llytIDPics)
    LinearLayout llytIDPics;
    @BindView(R.id.tvAuthPicsCount)
    TextView tvAuthPicsCount;
    @BindView(R.id.llytAuthPics)
    LinearLayout llytAuthPics;
    @BindView(R.id.tvOtherPicsCount)
    TextView tvOtherPicsCount;
    @BindView(R.id.llytOtherPics)
    LinearLayout llytOtherPics;
    @BindView(R.id.tvUserBaseInfo)
    TextView tvUserBaseInfo;
    @BindView(R.id.tvCreditInfo)
    TextView tvCreditInfo;
    @BindView(R.id.tvProductInfo)
    TextView tvProductInfo;
    @BindView(R.id.llyCreditInfo)
    LinearLayout llyCreditInfo;
    @BindView(R.id.llyProductInfo)
    LinearLayout llyProductInfo;
    @BindView(R.id.tvVisitInfo)
    TextView tvVisitInfo;
    @BindView(R.id.llyVisitInfo)
    LinearLayout llyVisitInfo;
    @BindView(R.id.btnSave)
    Button btnSave;
    @BindView(R.id.tvVisitVideosCount)
    TextView tvVisitVideosCount;
    @BindView(R.id.llytVisitVideos)
    LinearLayout llytVisitVideos;
    @BindView(R.id.tvBaiRongResult)
    TextView tvBaiRongResult;
    @BindView(R.id.llBaiRongResult)
    LinearLayout llBaiRongResult;
    @BindView(R.id.tvFicoResult)
    TextView tvFicoResult;
    @BindView(R.id.llFicoResult)
    LinearLayout llFicoResult;
    @BindView(R.id.llytVisitPics)
    LinearLayout llytVisitPics;
    @BindView(R.id.tvVisitPicsCount)
    TextView tvVisitPicsCount;
    @BindView(R.id.vNormal)
    LinearLayout vNormal;
    @BindView(R.id.ivLoadError)
    ImageView ivLoadError;
    @BindView(R.id.tvLoadErrorTitle)
    TextView tvLoadErrorTitle;
    @BindView(R.id.tvLoadError)
    TextView tvLoadError;
    @BindView(R.id.vLoadError)
    ConstraintLayout vLoadError;
    @BindView(R.id.tvCreditCheckingResult)
    TextView tvCreditCheckingResult;
    @BindView(R.id.llytCreditCheckingResult)
    LinearLayout llytCreditCheckingResult;
    @BindView(R.id.textView)
    TextView textView;

    /**
     * Assigned only in setPresenter, so onCreate's load call right after constructing
     * ApplicationDetailPresenter depends on that constructor having called setPresenter.
     */
    private ApplicationDetailContract.Presenter mPresenter;
    /**
     * Set by showApplication; the credit, FICO and BaiRong handlers read the work_id from its
     * basic block.
     */
    private OrderInfoTitleBean2 mOrderInfoTitleBeandata;
    private ArrayList<OrderInfoListBean> mOrderInfoListBean;

    /**
     * Set by showApplication and posted as a sticky EventBus event just before the credit, FICO or
     * BaiRong screen is opened, so the new screen can pick it up when it registers.
     */
    private WorkCreditBean workCreditBean;

    /**
     * Non-null only after the first onServiceConnected; every use is guarded by mBound or runs
     * inside the connection callback.
     */
    private UploadService mService;
    /**
     * True from onServiceConnected until onServiceDisconnected; it gates the save button and the
     * counts refreshed in onResume.
     */
    private boolean mBound;
    /**
     * Records that bindService was called, so onDestroy unbinds only a connection it actually
     * requested, even after mBound has gone false.
     */
    private boolean mBindRequested;


    private ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mBound = true;
            // The cast needs the binder to be UploadService's LocalBinder, which holds because the
            // service runs in this app's process.
            mService = ((UploadService.LocalBinder) service).getService();
            //Activity 给 service 绑定全局 work_id
            mService.work_id = "" + getApplicationId();
            //Activity 给 service 绑定 图片数据
            mService.setDatas(mPresenter.getPics());
            //照片和视频的数据
            Map<String, Object> hashMap = ParseHelper.parseForVisit(mPresenter.getLocalApplication());
            // The map from parseForVisit is read under the keys "photos" and "videos", and the
            // casts on the next lines need both lists to be ArrayList instances.
            List<PhotoTypeBean> photoTypeBeans = (List<PhotoTypeBean>) hashMap.get("photos");
            List<PhotoTypeBean> videoTypeBeans = (List<PhotoTypeBean>) hashMap.get("videos");
            //Activity 给 service 拍照的图片数据
            mService.setAllDataHashMap("ALL_IMAGE", (ArrayList<PhotoTypeBean>) photoTypeBeans);
            //Activity 给 service 拍照的视频数据
            mService.setAllDataHashMapVideo("ALL_VIDEO", (ArrayList<PhotoTypeBean>) videoTypeBeans);

            // For each photo type index i, fiterData builds that type's upload items, which are
            // stored under the type's id; put replaces any earlier list for the same id, so a
            // reconnect overwrites rather than duplicates.
            for (int i = 0; i < photoTypeBeans.size(); i++) {
                ArrayList<UploadItemEntity> fileImage = ParseHelper.fiterData((ArrayList<PhotoTypeBean>) photoTypeBeans, i);
                mService.getHashMap().put(photoTypeBeans.get(i).getId(), fileImage);
            }
            //视频
            for (int i = 0; i < videoTypeBeans.size(); i++) {
                // Same per-type filling for videos, using fiterData2 and the service's video map.
                ArrayList<UploadItemEntity> fileImage = ParseHelper.fiterData2((ArrayList<PhotoTypeBean>) videoTypeBeans, i);
                mService.getVedioHashMap().put(videoTypeBeans.get(i).getId(), fileImage);
            }
            // Runs only after both maps are filled, and before the counts are read on the next
            // line.
            mService.setPhotoSize();
            //显示数量 已拍照的 图片和视频数量
            showPhotoOrVideoSize();


        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // mService is not cleared here, which is why every use checks mBound first.
            mBound = false;
        }
    };

    /**
     * 显示已拍照片或者视频的数目
     */
    private void showPhotoOrVideoSize() {
        // Each count is shown in brackets: a type "1" size of 3 shows as "(3)". It is called only
        // from onServiceConnected, so mService is set.
        tvIDPicsCount.setText("(" + mService.getImageTypeSize("1") + ")");//身份证
        tvAuthPicsCount.setText("(" + mService.getImageTypeSize("2") + ")");//授权
        tvVisitPicsCount.setText("(" + mService.getImageTotal() + ")");//走访照片的数目
        tvVisitVideosCount.setText("(" + mService.getVideoTotal() + ")");//走访视频的数目
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_application_detail;
    }

    @Override
    protected void getViews() {
        super.getViews();
        // The @BindView fields stay null until this call, so every step that touches a view relies
        // on it having run.
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Inflates the menu whose "supply" item is handled in setListeners.
        setupToolBarWithMenu(true, "申请件详情", R.menu.menu_application_detail);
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

        //所有修改按钮
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    // Opens HandleApplicationActivity with the same bundle keys as the ID-card
                    // dialog's positive button, so both paths reach the same edit screen.
                    case R.id.supply://返回修改

                        Bundle bundle = new Bundle();
                        bundle.putBoolean("showMediaInfo", false);
                        bundle.putInt("id", getApplicationId());
                        bundle.putInt("itemInstanceId", getItemInstanceId());
                        bundle.putBoolean("fromUnFinishedApplication", true);
                        ActivityRouter.routeTo(ApplicationDetailActivity.this,
                                HandleApplicationActivity.class, bundle);
                        //统计返回补单次数
                        MobclickAgent.onEvent(ApplicationDetailActivity.this, "HomeVisitTaskInfo_OtherInfo");
                        break;
                }
                // Returns true for every item, so all toolbar menu clicks are consumed here.
                return true;
            }
        });

        //显示重新照片拍摄的页面
        llytIDPics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //重新照片  这个页面显示 本地化的数据 把本地化的数据转化成服务器可以用的对象
                Bundle data = new Bundle();
                data.putString("Title", "身份证照片");
                // The local idPics are converted to the upload form, and the Serializable cast
                // needs the returned list to implement Serializable.
                data.putSerializable("list", (Serializable) ParseHelper.parseSingleForUpload(mPresenter.getLocalApplication().idPics));
                ActivityRouter.routeTo(ApplicationDetailActivity.this, photo3Activity.class, data);
            }
        });
        //显示授权界面
        llytAuthPics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //授权照片
                Bundle data = new Bundle();
                data.putString("Title", "授权照片");
                data.putSerializable("list", (Serializable) ParseHelper.parseSingleForUpload(mPresenter.getLocalApplication().authPics));
                ActivityRouter.routeTo(ApplicationDetailActivity.this, photo3Activity.class, data);
            }
        });
        //征信列表界面
        llytCreditCheckingResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the credit list only when pbank has at least one entry; a null bean, a
                // null list or an empty list all show the "no data" toast.
                if (workCreditBean != null && workCreditBean.getPbank() != null && workCreditBean.getPbank().size() > 0) {
                    Bundle bundle = new Bundle();
                    //征信列表
                    bundle.putSerializable("work_id", mOrderInfoTitleBeandata.getBasic().getWork_id());
                    //用来解析数据的实体类
                    EventBus.getDefault().postSticky(workCreditBean);
                    // work_id travels as an intent extra, while the credit data arrives through
                    // the sticky event posted just above.
                    startActivity(new Intent(ApplicationDetailActivity.this, CreatPhotoListActivity.class).
                            putExtra("Title", "征信列表").
                            putExtra("work_id", mOrderInfoTitleBeandata.getBasic().getWork_id()));
                } else {
                    ToastUtilStance.getToastUtil().showToast(ApplicationDetailActivity.this, "暂无数据");
                }
            }
        });
        //FICO查询
        llFicoResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the credit list, only a non-null bean is needed here; when it is null the
                // click does nothing.
                if (workCreditBean != null) {
                    EventBus.getDefault().postSticky(workCreditBean);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("work_id", mOrderInfoTitleBeandata.getBasic().getWork_id());
                    ActivityRouter.routeTo(ApplicationDetailActivity.this, FicoListActivity.class, bundle);
                }
            }
        });
        //百融查询
        llBaiRongResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same rule as FICO: the BaiRong list opens only once showApplication has supplied
                // a bean.
                if (workCreditBean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("work_id", mOrderInfoTitleBeandata.getBasic().getWork_id());
                    EventBus.getDefault().postSticky(workCreditBean);
                    ActivityRouter.routeTo(ApplicationDetailActivity.this, BaiRongListActivity.class, bundle);
                }
            }
        });
        //走访照片
        llytVisitPics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The id comes from the presenter's local application as a string, not from the
                // intent extra that the service's work_id uses.
                bundle.putString("work_id", "" + mPresenter.getLocalApplication().id);
                ActivityRouter.routeTo(ApplicationDetailActivity.this, PhotoListActivity.class, bundle);
            }
        });
        //走访视屏
        llytVisitVideos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("work_id", "" + mPresenter.getLocalApplication().id);
                ActivityRouter.routeTo(ApplicationDetailActivity.this, VideoListActivity.class, bundle);
            }
        });
        //保存信息
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mBound is tested first so mService is never dereferenced before the service
                // connects; saving also needs both image and video uploads to report finished.
                if (mBound && mService.isUpImageFinsh() && mService.isUpVideoFinsh()) {
                    mPresenter.resubmit(getApplicationId(), getItemInstanceId(), true);
                } else {
                    ToastUtil.showToast("资料正在上传中，请稍后再试...", Toast.LENGTH_LONG);
                }

            }
        });
        //点击重新加载
        tvLoadError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry from the error view repeats the same load call as onCreate, and on success
                // showApplication switches back to vNormal.
                mPresenter.loadApplication(getApplicationId(), true);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events arrive while the activity is
        // paused as well.
        EventBus.getDefault().register(this);
        new ApplicationDetailPresenter(this, this);
        mPresenter.loadApplication(getApplicationId(), true);
    }

    private int getApplicationId() {
        // Returns -1 when the extra is missing; the same value then flows into the load, resubmit
        // and service work_id.
        return getIntent().getIntExtra("id", -1);
    }

    private int getItemInstanceId() {
        return getIntent().getIntExtra("itemInstanceId", -1);
    }

    private String getItemType() {
        return getIntent().getStringExtra("type");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("AdActivity"); // 统计页面
        MobclickAgent.onResume(this);
        // Only the visit photo and video totals are refreshed on resume; the ID and auth counts
        // are set only when the service connects.
        if (mBound){
            //显示走访照片的数目
            tvVisitPicsCount.setText("(" + mService.getImageTotal() + ")");
            //显示走访视频的数目
            tvVisitVideosCount.setText("(" + mService.getVideoTotal() + ")");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Unbinds only after a bind was requested, then stops the started service so it does not
        // outlive the screen.
        if (mBindRequested) {
            unbindService(mServiceConnection);
        }
        stopService(new Intent(this, UploadService.class));
    }

    @Override
    public void setPresenter(ApplicationDetailContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showApplication(Application application, OrderInfoTitleBean2 orderInfoTitleBean, WorkCreditBean workCreditBean) {
        // Hides the error view and shows the content whenever data arrives, including after a
        // retry.
        vLoadError.setVisibility(View.GONE);
        vNormal.setVisibility(View.VISIBLE);
        mOrderInfoTitleBeandata = orderInfoTitleBean;
        this.workCreditBean = workCreditBean;
        // The return reason is set only when it is non-empty; otherwise the layout's text stays.
        if (!TextUtils.isEmpty(application.return_step_description)) {
            tvReason.setText(application.return_step_description);
        }

        // Without a former name only the name is shown; with name "A" and former name "B" the text
        // becomes "A(曾用名B)".
        if (TextUtils.isEmpty(application.usedname)) {
            tvUserName.setText(application.customer.name);
        } else {
            tvUserName.setText(application.customer.name + "(曾用名" + application.usedname + ")");
        }

        tvPhoneNumber.setText(application.customer.phoneNumber);
        tvID.setText(application.customer.idCard.number);
        tvUserType.setText(application.customer.type);

        tvCarType.setText(application.product.carType.typeName);

        // Requesting the types is the step that leads, through showGetTypesSuccess, to starting
        // and binding the upload service; each reload repeats it.
        mPresenter.getTypes(getApplicationId(), true);

    }

    @Override
    public void showApplicationError(int code, String msg) {
        ToastUtil.showToast(msg, Toast.LENGTH_LONG);

        // Swaps to the error layout, whose tvLoadError click triggers a reload.
        vLoadError.setVisibility(View.VISIBLE);
        vNormal.setVisibility(View.GONE);
    }

    @Override
    public void showLoadingIndicator() {
        showLoadingDialog();
    }

    @Override
    public void hideLoadingIndicator() {
        hideLoadingDialog();
    }

    @Override
    public void showSaveSuccess() {
        ToastUtil.showToast("重新提交成功", Toast.LENGTH_LONG);
        // Posts code 4 with the application id boxed as an Integer before finishing; this class's
        // own handler ignores that code.
        EventBus.getDefault().post(new EventBusEntity<>(4, Integer.valueOf(getApplicationId())));
        finish();

    }

    @Override
    public void showSaveFailed(int code, String msg) {
        ToastUtil.showToast(msg, Toast.LENGTH_LONG);
    }

    @Override
    public void showGetTypesSuccess() {
        //开启UploadService，未绑定时绑定 UploadService
        startService(new Intent(this, UploadService.class));
        // Starts the service every time but binds only when not already bound, and marks the bind
        // so onDestroy can undo it.
        if (!mBound) {
            bindService(new Intent(this, UploadService.class), mServiceConnection, Context.BIND_AUTO_CREATE);
            mBindRequested = true;
        }
    }

    @Override
    public void showGetTypesFailed(int code, String msg) {
        ToastUtil.showToast(msg, Toast.LENGTH_LONG);
    }

    @Override
    public void showGoBack(int code, String msg) {
        // Shows the message and closes the screen.
        ToastUtil.showToast(msg, Toast.LENGTH_LONG);
        finish();
    }

    @Override
    public void isHaveIDcardTimeDialog(String msg) {
        // The dialog text is fixed, and the negative button only closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(ApplicationDetailActivity.this)
                .setMessage("身份证有效期不完整，现在就去进行录入和保存？")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    // Routes to HandleApplicationActivity with the same extras as the toolbar's
                    // "supply" item.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("showMediaInfo", false);
                        bundle.putInt("id", getApplicationId());
                        bundle.putInt("itemInstanceId", getItemInstanceId());
                        bundle.putBoolean("fromUnFinishedApplication", true);
                        ActivityRouter.routeTo(ApplicationDetailActivity.this,
                                HandleApplicationActivity.class, bundle);
                        //统计返回补单次数
                        MobclickAgent.onEvent(ApplicationDetailActivity.this, "HomeVisitTaskInfo_OtherInfo");
                    }
                });
        builder.create().show();
    }

    //EventBus 事件：code 为 1 时重新加载申请件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEventBus(EventBusEntity eventBusEntity) {
        // Only code 1 triggers a reload; every other code, including the code 4 this class posts
        // on save, is ignored.
        switch (eventBusEntity.code) {

            case 1:
                mPresenter.loadApplication(getApplicationId(), true);
                break;

        }
    }
}
