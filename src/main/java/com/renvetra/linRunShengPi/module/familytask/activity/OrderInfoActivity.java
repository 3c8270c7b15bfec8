/*
 * Shows one order's details: a header with the customer's data, credit-check rows and photo
 * counts, a list of process steps that can be expanded or collapsed, and a bottom action bar whose
 * buttons depend on the "type" intent extra. initViews builds the header and footer views, creates
 * the presenter and asks it for data by workId. The presenter answers through the View callbacks:
 * isLoading, showData or showFailData switch which of the loading, error, no-data and list views
 * is visible. The claim, return and assign actions go through a confirmation dialog or open
 * another screen. toastSuccess ends the screen with result code 111.
 */
package com.renvetra.linRunShengPi.module.familytask.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.base.activity.ActivityRouter;
import com.renvetra.linRunShengPi.base.activity.BaseActivity;
import com.renvetra.linRunShengPi.model.entity.EventBusEntity;
import com.renvetra.linRunShengPi.model.entity.UploadItemEntity;
import com.renvetra.linRunShengPi.model.entity.raw.ImageFileBean;
import com.renvetra.linRunShengPi.model.entity.raw.OrderInfoListBean;
import com.renvetra.linRunShengPi.model.entity.raw.OrderInfoTitleBean2;
import com.renvetra.linRunShengPi.model.entity.raw.OrderStateBean;
import com.renvetra.linRunShengPi.model.entity.raw.RowsBean;
import com.renvetra.linRunShengPi.model.entity.raw.WorkCreditBean;
import com.renvetra.linRunShengPi.module.application.activity.HandleApplicationActivity;
import com.renvetra.linRunShengPi.module.familytask.activity.photo_and_video.photo3Activity;
import com.renvetra.linRunShengPi.module.familytask.adapter.OrderInfoAdapter;
import com.renvetra.linRunShengPi.module.familytask.contract.OrderInfoContract;
import com.renvetra.linRunShengPi.module.familytask.presenter.OrderInfoPresenter;
import com.renvetra.linRunShengPi.util.ToastUtilStance;
import com.renvetra.linRunShengPi.util.customview.ClearEditText;
import com.umeng.analytics.MobclickAgent;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能：详情 订单区
 */

public class OrderInfoActivity extends BaseActivity implements OrderInfoContract.View {

    /**
     * Filled by ButterKnife.bind, which runs in both onCreate and getViews. The loading, error and
     * no-data containers below are switched as a group by isLoading, showData and showFailData, so
     * that only one state shows at a time.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvLoadError)
    TextView tvLoadError;
    @BindView(R.id.tvLoadErrorTitle)
    TextView tvLoadErrorTitle;
    @BindView(R.id.ivLoadError)
    ImageView ivLoadError;
    @BindView(R.id.vLoadError)
    ConstraintLayout vLoadError;//错误
    @BindView(R.id.tvLoading)
    TextView tvLoading;
    @BindView(R.id.pbarLoading)
    ProgressBar pbarLoading;
    @BindView(R.id.vLoading)
    View vLoading;///加载中 布局
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.vNoData)
    ConstraintLayout vNoData;//无数据
    @BindView(R.id.rlFamily)
    LinearLayout rlFamily;//底部操作条
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.tvClaim)
    TextView tvClaim;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvAssignment)
    TextView tvAssignment;
    /**
     * These views live in the header and footer layouts that initHead and initFoot inflate by
     * hand. ButterKnife does not bind them, so they stay null until initView has run.
     */
    private TextView tvOpen;
    private RelativeLayout rlFico;
    private RelativeLayout rlBaiRong;
    private RelativeLayout rlTongDun;
    private ClearEditText ceName;
    private TextView tvSource;
    private TextView tvCarType;
    private ClearEditText cePhone;
    private ClearEditText ceID;
    private TextView tvID;
    private TextView tvSQS;
    private TextView tvCreatResult;
    private RelativeLayout rlCreateResult;
    private ClearEditText ceOperatingArea;
    private TextView tvficoText;
    private TextView tvBaiRongText;
    private RelativeLayout rlIDNumberPhoto;
    private RelativeLayout rlPermissionPhoto;
    /**
     * The full step list from the last showData. setOrderInfoListData gives the adapter either all
     * of it or only its first entry.
     */
    private ArrayList<OrderInfoListBean> mOrderInfoListBean;//订单区list
    private ImageView ivfico;
    private ImageView ivBaiRong;
    /**
     * Assigned only in setPresenter. The OrderInfoPresenter created in initViews is not stored
     * directly.
     */
    OrderInfoContract.Presenter presenter;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    private OrderInfoAdapter orderInfoAdapter;
    private String description;
    /**
     * ID-card photos, taken from images whose file_class_id is "1". This stays null until showData
     * runs, so the photo screens get a null list if they are opened before the data arrives.
     */
    private ArrayList<UploadItemEntity> sfzList;
    /**
     * Authorization-letter photos, taken from images whose file_class_id is "2".
     */
    private ArrayList<UploadItemEntity> sqslLst;
    private ArrayList<UploadItemEntity> resultlLst;
    /**
     * Read only when the intent has no OrderStateBean. It is null when the screen was opened with
     * an OrderStateBean, yet it is still forwarded by the type 1 and type 2 buttons.
     */
    private RowsBean rowsBean;
    private OrderStateBean orderStateBean;
    private OrderInfoTitleBean2 mOrderInfoTitleBeandata;
    /**
     * Overwritten in initView by the "ResultActivity" extra, which is null if the caller did not
     * send it. It is passed on unchanged to the screens opened from the action bar.
     */
    private String mResultActivity = "";
    /**
     * Credit results set by showData and null before that. The Fico, BaiRong, TongDun and
     * credit-result rows check it before they open their list screens.
     */
    private WorkCreditBean workCreditBean;
    /**
     * 0 订单跳转到详情
     * 1 首页跳转到详情 接件、退件
     * 2 首页跳转到详情 分配、认领
     */
    private int type;
    /**
     * Comes from OrderStateBean.getId() or RowsBean.getWork_id(). It is the key for every
     * presenter call, and the "other info" button parses it as an int.
     */
    String workId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views again after the base class has been created. Analytics is set
        // to the normal scenario type.
        ButterKnife.bind(this);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
    }

    @Override
    protected int getLayoutResId() {
        // The layout that holds the toolbar, the state containers, rvList and the bottom bar.
        return R.layout.activity_orderinfo;
    }

    @Override
    protected void getViews() {
        super.getViews();
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        // setListeners reads header views such as rlCreateResult that initHead creates here. It
        // therefore depends on initViews having run first.
        super.initViews();
        setupToolBar(true, "订单详情");
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        // Must come before initView, because initView calls presenter.getdata. That call only
        // works once setPresenter has filled the field.
        new OrderInfoPresenter(this, this);
        initView();
    }

    /**
     * Lets other code read the ResultActivity value this screen received.
     */
    public String getResultActivity(){

        return mResultActivity;
    }
    /**
     * 初始化 控件 footerview btn 监听
     * 设置数据
     */
    private void initView() {
        // A null result replaces the "" default.
        mResultActivity=getIntent().getStringExtra("ResultActivity");
        // A zero-height divider, so the decoration only sets the background color between rows.
        rvList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).sizeResId(R.dimen.dp_0).color(getResources().getColor(R.color.main_color_bg)).build());
        rvList.setLayoutManager(new LinearLayoutManager(this));
        orderInfoAdapter = new OrderInfoAdapter(new ArrayList<OrderInfoListBean>());
        // Header and footer are attached before setAdapter. Building them also fills the header
        // and footer fields that setListeners and showData use.
        orderInfoAdapter.addHeaderView(initHead());
        orderInfoAdapter.addFooterView(initFoot());
        rvList.setAdapter(orderInfoAdapter);
        // Kept hidden until showData makes it visible.
        rvList.setVisibility(View.GONE);
        //订单列表传过来的RowsBean
        orderStateBean = (OrderStateBean) getIntent().getSerializableExtra("OrderStateBean");
        // The caller must send either OrderStateBean or RowsBean. Without either,
        // rowsBean.getWork_id() throws.
        if (orderStateBean == null) {
            rowsBean = (RowsBean) getIntent().getSerializableExtra("RowsBean");
            workId = rowsBean.getWork_id();
        } else
            workId = orderStateBean.getId();

        // Defaults to 0. With type 0 neither action button has a case, so their clicks do nothing
        // and showData leaves the bottom bar as the layout defines it.
        type = getIntent().getIntExtra("type", 0);
        Log.i("99999", workId);
        presenter.getdata(true, workId);

        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("其他信息");
    }

    /**
     * set listener
     */
    @Override
    protected void setListeners() {
        super.setListeners();
        // The error view acts as a retry and repeats the first fetch for the same workId.
        tvLoadError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.getdata(true, workId);
            }
        });
        rlCreateResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the bean and a non-empty pbank list. The bean is posted as a sticky event
                // so the list screen can pick it up after it starts. showData sets workCreditBean
                // and mOrderInfoTitleBeandata in the same call and dereferences the title data
                // there, so a non-null bean means getBasic() is available.
                if (workCreditBean != null && workCreditBean.getPbank() != null && workCreditBean.getPbank().size() > 0) {
                    EventBus.getDefault().postSticky(workCreditBean);
                    startActivity(new Intent(OrderInfoActivity.this, CreatPhotoListActivity.class).putExtra("Title", "征信列表")
                            .putExtra("work_id", mOrderInfoTitleBeandata.getBasic().getWork_id()));
                } else
                    ToastUtilStance.getToastUtil().showToast(OrderInfoActivity.this, "占无数据");

            }
        });
        rlIDNumberPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the photo screen with the ID-card list built in showData. The count shown
                // on tvID comes from the same list.
                startActivity(new Intent(OrderInfoActivity.this, photo3Activity.class).putExtra("list", sfzList).putExtra("Title", "身份证照片"));
            }
        });
        rlPermissionPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(OrderInfoActivity.this, photo3Activity.class).putExtra("list", sqslLst).putExtra("Title", "授权书照片"));
            }
        });
        tvAssignment.setOnClickListener(new View.OnClickListener() {//分配
            @Override
            public void onClick(View v) {
                // For type 1 this button was relabelled "退件" in showData and asks to confirm a
                // return. For type 2 it opens the subordinate assignment screen with the current
                // rowsBean.
                switch (type) {
                    case 1:
                        MobclickAgent.onEvent(OrderInfoActivity.this,"HomeVisitTaskInfo_Return");
                        showGetTaskDialog();
                        break;
                    case 2:
                        startActivity(new Intent(OrderInfoActivity.this, SubordinatesTaskActivity.class).putExtra("Title", "分派任务").putExtra("RowsBean", rowsBean)
                        .putExtra("ResultActivity",mResultActivity));
                        MobclickAgent.onEvent(OrderInfoActivity.this,"HomeVisitTaskInfo_Assignment");
                        break;
                }
            }
        });
        tvClaim.setOnClickListener(new View.OnClickListener() {//认领
            @Override
            public void onClick(View v) {
                // For type 1 this button reads "家访" and opens ApplicationInfoActivity directly.
                // For type 2 it asks to confirm a claim.
                switch (type) {
                    case 1:
                        MobclickAgent.onEvent(OrderInfoActivity.this,"HomeVisitTaskInfo_Receive");
                    startActivity(new Intent(OrderInfoActivity.this, ApplicationInfoActivity.class)
                            .putExtra("RowsBean", rowsBean)
                    .putExtra("ResultActivity",mResultActivity));
                    break;
                    case 2:
                        MobclickAgent.onEvent(OrderInfoActivity.this,"HomeVisitTaskInfo_HomeVisit");
                        showGetTaskDialog();
                        break;
                }
            }
        });
        tvRight.setOnClickListener(new View.OnClickListener() {//其他详情
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // workId must be a decimal integer string, or parseInt throws
                // NumberFormatException. A null workId becomes 0, so for example "1024" is sent as
                // id 1024.
                int workIdInt=0;
                if (workId!=null){
                    workIdInt=Integer.parseInt(workId);
                }
                bundle.putInt("id", workIdInt);
                // IsOnlyRead = 1 makes the target screen read-only, because it is opened from the
                // order details.
                bundle.putInt("IsOnlyRead", 1);//订单详情进入
                bundle.putString("Title", "其他详情");
                ActivityRouter.routeTo(OrderInfoActivity.this, HandleApplicationActivity.class, bundle);
                MobclickAgent.onEvent(OrderInfoActivity.this,"HomeVisitTaskInfo_OtherInfo");
            }
        });


        rlFico.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern as the credit-result row, but it needs a non-empty getFico() list.
                if (workCreditBean != null && workCreditBean.getFico() != null && workCreditBean.getFico().size() > 0) {

                    EventBus.getDefault().postSticky(workCreditBean);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("work_id", mOrderInfoTitleBeandata.getBasic().getWork_id());
                    ActivityRouter.routeTo(OrderInfoActivity.this, FicoListActivity.class, bundle);
                } else
                    ToastUtilStance.getToastUtil().showToast(OrderInfoActivity.this, "无数据");
            }
        });

        rlBaiRong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern again, keyed on a non-empty getBank100extend() list.
                if (workCreditBean != null && workCreditBean.getBank100extend() != null && workCreditBean.getBank100extend().size() > 0) {
                    EventBus.getDefault().postSticky(workCreditBean);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("work_id", mOrderInfoTitleBeandata.getBasic().getWork_id());
                    ActivityRouter.routeTo(OrderInfoActivity.this, BaiRongListActivity.class, bundle);
                }  else
                    ToastUtilStance.getToastUtil().showToast(OrderInfoActivity.this, "无数据");
            }
        });
        // Unlike the Fico and BaiRong rows, only a missing bean is checked here. The row is made
        // visible in showData when an order-list entry has item id "62".
        rlTongDun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bundle is built before the null check, but it is only used once the bean is
                // present.
                Bundle bundle = new Bundle();
                if (workCreditBean == null) {
                    ToastUtilStance.getToastUtil().showToast(OrderInfoActivity.this, "无数据");
                    return;
                }
                bundle.putSerializable("work_id", mOrderInfoTitleBeandata.getBasic().getWork_id());
                EventBus.getDefault().postSticky(workCreditBean);
                ActivityRouter.routeTo(OrderInfoActivity.this, TongDunListActivity.class, bundle);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
       //友盟统计
        MobclickAgent.onPageStart("AdActivity"); //统计页面
        MobclickAgent.onResume(this);

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("AdActivity");
        MobclickAgent.onPause(this);
    }

    private View initFoot() {
        // Inflated against rvList's parent so that the layout params resolve. attachToRoot is
        // false because the adapter adds the view to the list.
        View orderInfoFootView = getLayoutInflater().inflate(R.layout.include_credit_foot, (ViewGroup) rvList.getParent(), false);
        tvOpen = (TextView) orderInfoFootView.findViewById(R.id.tvOpen);
        // Each tap flips the step list between expanded and collapsed.
        tvOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setOrderInfoListData();
            }
        });
        return orderInfoFootView;
    }

    private View initHead() {
        // Inflated like the footer. Every view that later code writes to or clicks is stored in a
        // field, except tvNowProcess, which is only made visible.
        View orderInfoHeadView = getLayoutInflater().inflate(R.layout.include_credit, (ViewGroup) rvList.getParent(), false);

        ivfico = (ImageView) orderInfoHeadView.findViewById(R.id.ivfico);
        ivBaiRong = (ImageView) orderInfoHeadView.findViewById(R.id.ivBaiRong);
        TextView tvNowProcess = (TextView) orderInfoHeadView.findViewById(R.id.tvNowProcess);
        tvficoText = (TextView) orderInfoHeadView.findViewById(R.id.tvficoText);
        tvBaiRongText = (TextView) orderInfoHeadView.findViewById(R.id.tvBaiRongText);
        rlFico = (RelativeLayout) orderInfoHeadView.findViewById(R.id.rlFico);
        rlBaiRong = (RelativeLayout) orderInfoHeadView.findViewById(R.id.rlBaiRong);
        rlTongDun = (RelativeLayout) orderInfoHeadView.findViewById(R.id.rlTongDun);
        ceName = (ClearEditText) orderInfoHeadView.findViewById(R.id.ceName);
        cePhone = (ClearEditText) orderInfoHeadView.findViewById(R.id.cePhone);
        ceID = (ClearEditText) orderInfoHeadView.findViewById(R.id.ceID);
        tvSource = (TextView) orderInfoHeadView.findViewById(R.id.tvSource);
        tvCarType = (TextView) orderInfoHeadView.findViewById(R.id.tvCarType);
        rlIDNumberPhoto = (RelativeLayout) orderInfoHeadView.findViewById(R.id.rlIDNumberPhoto);
        rlPermissionPhoto = (RelativeLayout) orderInfoHeadView.findViewById(R.id.rlPermissionPhoto);
        tvID = (TextView) orderInfoHeadView.findViewById(R.id.tvID);
        tvSQS = (TextView) orderInfoHeadView.findViewById(R.id.tvSQS);
        tvCreatResult = (TextView) orderInfoHeadView.findViewById(R.id.tvCreatResult);
        rlCreateResult = (RelativeLayout) orderInfoHeadView.findViewById(R.id.rlCreateResult);
        ceOperatingArea = (ClearEditText) orderInfoHeadView.findViewById(R.id.ceOperatingArea);
        // Disabled so that the customer data shown in the ClearEditText fields can be read but not
        // edited.
        ceID.setEnabled(false);
        cePhone.setEnabled(false);
        ceName.setEnabled(false);
        ceOperatingArea.setEnabled(false);
        tvNowProcess.setVisibility(View.VISIBLE);
        return orderInfoHeadView;
    }

    /**
     * 设置订单区数据
     */
    private void setOrderInfoListData() {
        // The text of tvOpen is the toggle state. With 3 steps and the text "查看完整流程▼", all 3 are
        // shown and the text becomes "收起▲". The next call shows only step 0 and restores
        // "查看完整流程▼". The first call's branch depends on the text tvOpen starts with, and each
        // later showData flips the state again.
        ArrayList<OrderInfoListBean> inList = new ArrayList<>();
        if (mOrderInfoListBean.size() > 1) {
            tvOpen.setVisibility(View.VISIBLE);
            if (tvOpen.getText().equals("查看完整流程▼")) {
                inList.addAll(mOrderInfoListBean);
                tvOpen.setText("收起▲");
            } else {
                inList.add(mOrderInfoListBean.get(0));
                tvOpen.setText("查看完整流程▼");
            }
        } else if (mOrderInfoListBean.size() == 1) {
            inList.addAll(mOrderInfoListBean);
            tvOpen.setVisibility(View.GONE);
        } else tvOpen.setVisibility(View.GONE);
        // setNewData swaps in the new list. The explicit notify then redraws the whole list,
        // header and footer included.
        orderInfoAdapter.setNewData(inList);
        orderInfoAdapter.notifyDataSetChanged();
    }

    /**
     * 认领 分配 提示
     */
    private void showGetTaskDialog() {
        // The title and the confirm action both switch on type: 1 means return, 2 means claim. Any
        // other type gives a dialog with no title whose confirm does nothing.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        switch (type) {
            case 1:
                builder.setTitle("确定退件?");
                break;
            case 2:
                builder.setTitle("确定认领?");
                break;
        }
        // The empty listener still shows the button. AlertDialog closes the dialog when any button
        // is pressed.
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (type) {
                    case 1:
                        // The return and claim calls only send workId. What happens next depends
                        // on which of toastSuccess or toastError the presenter calls.
                        presenter.getReturn(workId);
                        break;
                    case 2:
                        presenter.getDataTask(workId);
                        break;
                }
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void setPresenter(OrderInfoContract.Presenter presenter) {
        // The only assignment of the presenter field.
        this.presenter = presenter;
    }

    @Override
    public void showLoadingIndicator() {
        // These delegate to the modal loading dialog of the base class, which is separate from the
        // in-page vLoading view.
        showLoadingDialog();
    }

    @Override
    public void hideLoadingIndicator() {
        hideLoadingDialog();

    }

    @Override
    public void isLoading() {
        // Only the loading container stays visible, and the list is hidden until showData or
        // showFailData.
        vLoadError.setVisibility(View.GONE);
        vNoData.setVisibility(View.GONE);
        vLoading.setVisibility(View.VISIBLE);
        rvList.setVisibility(View.GONE);
    }

    /**
     * OrderInfoActivity
     *WorkCreditBean 征信结果列表
     */
    @Override
    public void showData(OrderInfoTitleBean2 mOrderInfoTitleBean, ArrayList<OrderInfoListBean> mOrderInfoListBean, ArrayList<ImageFileBean> arrayListImage,
                         WorkCreditBean workCreditBean) {
        // Both fields are stored before any UI work, so the credit rows can read the title data
        // once the bean is set.
        this.workCreditBean = workCreditBean;
        mOrderInfoTitleBeandata = mOrderInfoTitleBean;
        switch (type) {
            case 1:
                // Type 1 shows the bar and restyles the assign button as a red "退件" button and the
                // claim button as "家访". Type 2 keeps the layout's labels.
                rlFamily.setVisibility(View.VISIBLE);
                tvAssignment.setText("退件");
                tvAssignment.setTextColor(Color.parseColor("#E84855"));
                tvAssignment.setBackgroundResource(R.drawable.selector_button_red);
                tvClaim.setText("家访");
                break;
            case 2:
                rlFamily.setVisibility(View.VISIBLE);
                break;
        }
        vLoadError.setVisibility(View.GONE);
        vNoData.setVisibility(View.GONE);
        vLoading.setVisibility(View.GONE);
        rvList.setVisibility(View.VISIBLE);

        // An empty former name shows only the name. Name "X" with former name "Y" is shown as
        // "X(曾用名Y)".
        if (TextUtils.isEmpty(mOrderInfoTitleBean.getBasic().getUsedname())) {
            ceName.setText(mOrderInfoTitleBean.getBasic().getCustomer_name());
        } else {
            ceName.setText(mOrderInfoTitleBean.getBasic().getCustomer_name() + "(曾用名" + mOrderInfoTitleBean.getBasic().getUsedname() + ")");
        }
        // An empty phone is shown as "--".
        if (!TextUtils.isEmpty(mOrderInfoTitleBean.getBasic().getCustomer_telephone())) {
            cePhone.setText(mOrderInfoTitleBean.getBasic().getCustomer_telephone());
        } else cePhone.setText("--");
        ceID.setText(mOrderInfoTitleBean.getBasic().getCustomer_certificate_number());
        tvSource.setText(mOrderInfoTitleBean.getOrigin().getMerchant_name());
        tvCarType.setText(mOrderInfoTitleBean.getOrigin().getProduct_name());
        ceOperatingArea.setText(mOrderInfoTitleBean.getOrigin().getSalesman_city());
        this.mOrderInfoListBean = mOrderInfoListBean;
        // mOrderInfoListBean must be stored before this call, which reads it.
        setOrderInfoListData();
        sfzList = new ArrayList<>();
        sqslLst = new ArrayList<>();
        resultlLst = new ArrayList<>();
        // Splits images by file_class_id: "1" goes to the ID list and "2" to the authorization
        // list, while "3" and any other value are skipped. A null file_class_id would throw on
        // equals.
        for (int i = 0; i < arrayListImage.size(); i++) {
            String file_class_id = arrayListImage.get(i).getFile_class_id();
            UploadItemEntity imageItem = new UploadItemEntity();
            if (file_class_id.equals("1")) {
                imageItem.path = arrayListImage.get(i).getFile_path();
                imageItem.id = arrayListImage.get(i).getId();
                sfzList.add(imageItem);
            } else if (file_class_id.equals("2")) {
                imageItem.path = arrayListImage.get(i).getFile_path();
                imageItem.id = arrayListImage.get(i).getId();
                sqslLst.add(imageItem);
            } else if (file_class_id.equals("3")) {
            }
        }
        // Shows the counts from the split, for example 2 ID images give "身份证照片(2)".
        tvID.setText("身份证照片" + "(" + sfzList.size() + ")");
        tvSQS.setText("授权书照片" + "(" + sqslLst.size() + ")");
        //判断是否有同盾数据用于展示同盾数据
        for (int i = 0; i < mOrderInfoListBean.size(); i++) {
            if (!TextUtils.isEmpty(mOrderInfoListBean.get(i).getItem_id())) {
                if (mOrderInfoListBean.get(i).getItem_id().equals("62")) {
                    rlTongDun.setVisibility(View.VISIBLE);
                    break;
                }
            }
        }

    }

    @Override
    public void showFailData(int code, String msg) {
        // Shows the error container, whose text is the retry tap target, and toasts the message.
        vLoadError.setVisibility(View.VISIBLE);
        vNoData.setVisibility(View.GONE);
        vLoading.setVisibility(View.GONE);
        rvList.setVisibility(View.GONE);
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void toastSuccess(String msg) {
        // Result code 111 is set before finish, so the calling screen receives it.
        ToastUtilStance.getToastUtil().showToast(this, msg);
        setResult(111);
        finish();

    }

    @Override
    public void toastError(String msg) {
        // Only toasts the message, and the screen stays open.
        ToastUtilStance.getToastUtil().showToast(this, msg);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter's subscriptions and undoes the EventBus registration made in
        // initViews.
        presenter.unsubscribe();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEventBus(EventBusEntity eventBusEntity) {
    }

}
