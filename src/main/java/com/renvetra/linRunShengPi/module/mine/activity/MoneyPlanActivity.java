/*
 * Shows one withdrawal's progress: the withdrawal id is read from the launching intent and passed
 * to a presenter. The presenter answers through the contract callbacks, which fill a RecyclerView
 * built from an empty adapter plus an inflated header and footer. The loading, no-data, error and
 * list panels are toggled by isLoading, showing, showData and showFailData, and each of these
 * leaves exactly one of the four visible. An EventBus registration opened in initViews is closed
 * in onDestroy, together with the presenter's unsubscribe.
 */
package com.renvetra.linRunShengPi.module.mine.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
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
import com.renvetra.linRunShengPi.base.activity.BaseActivity;
import com.renvetra.linRunShengPi.model.entity.EventBusEntity;
import com.renvetra.linRunShengPi.model.entity.UploadItemEntity;
import com.renvetra.linRunShengPi.model.entity.raw.ImageFileBean;
import com.renvetra.linRunShengPi.model.entity.raw.OrderInfoListBean;
import com.renvetra.linRunShengPi.model.entity.raw.OrderInfoTitleBean2;
import com.renvetra.linRunShengPi.module.mine.adapter.MoneyPlanAdapter;
import com.renvetra.linRunShengPi.module.mine.contract.MoneyPlanContract;
import com.renvetra.linRunShengPi.module.mine.presenter.MoneyPlanPresenter;
import com.renvetra.linRunShengPi.util.ToastUtilStance;
import com.renvetra.linRunShengPi.util.customview.ClearEditText;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MoneyPlanActivity extends BaseActivity implements MoneyPlanContract.View {


    @BindView(R.id.ivLoadError)
    ImageView ivLoadError;
    @BindView(R.id.tvLoadError)
    TextView tvLoadError;
    @BindView(R.id.pbarLoading)
    ProgressBar pbarLoading;
    @BindView(R.id.tvLoading)
    TextView tvLoading;
    @BindView(R.id.vLoading)
    View vLoading;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.vNoData)
    ConstraintLayout vNoData;
    @BindView(R.id.tvLoadErrorTitle)
    TextView tvLoadErrorTitle;
    @BindView(R.id.vLoadError)
    ConstraintLayout vLoadError;
    /**
     * Public, and created in initView with an empty list. Its header and footer rows come from
     * initHead and initFoot.
     */
    public MoneyPlanAdapter orderInfoAdapter;

    /**
     * Assigned only in setPresenter. Every later use (getlistdata, unsubscribe) assumes that call
     * has already happened.
     */
    MoneyPlanContract.Presenter presenter;
    @BindView(R.id.tvAssignment)
    TextView tvAssignment;
    @BindView(R.id.tvClaim)
    TextView tvClaim;
    @BindView(R.id.rlFamily)
    LinearLayout rlFamily;
    private RelativeLayout rlFico;
    private TextView tvficoText;
    private ImageView ivfico;
    @BindView(R.id.rvList)
    RecyclerView rvList;

    private TextView tvCarType;
    private TextView tvSource;
    private TextView tvOpen;

    private TextView tvID;
    private RelativeLayout rlIDNumberPhoto;
    private TextView tvSQS;
    private RelativeLayout rlPermissionPhoto;
    private TextView tvCreatResult;
    private RelativeLayout rlCreateResult;
    private ClearEditText ceName, ceID, ceOperatingArea, cePhone;

    private ArrayList<OrderInfoListBean> mOrderInfoListBean;
    private OrderInfoTitleBean2 mOrderInfoTitleBeandata;
    private String description;
    /**
     * Rebuilt on every showData call from the image list. Entries whose file class id is "1" go to
     * sfzList, and entries whose id is "2" go to sqslLst.
     */
    private ArrayList<UploadItemEntity> sfzList;
    private ArrayList<UploadItemEntity> sqslLst;
    private ArrayList<UploadItemEntity> resultlLst;

    //提现id
    private String putForwardId = "";

    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.tvRight)
    TextView tvRight;
    /**
     * These views live inside the inflated header and footer rows, not the activity layout, so
     * ButterKnife does not bind them. initHead and initFoot assign them with findViewById instead.
     */
    public TextView money, state, name, bank, bankCard, putForwardTime, service_charge_my;
    private ImageView ivBaiRong;
    private RelativeLayout rlBaiRong;
    private TextView tvBaiRongText;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    String workId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.money_plan;
    }

    protected void getViews() {
        super.getViews();
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setupToolBar(true, "提现进度与记录");
        // Paired with unregister in onDestroy. EventBus refuses to register a class that has no
        // @Subscribe method, which is why handleEventBus exists.
        EventBus.getDefault().register(this);
        new MoneyPlanPresenter(this, this);
        initView();
    }

    private void initView() {
        putForwardId = getIntent().getStringExtra("putForwardId");

        // The divider uses the dp_0 dimension as its size.
        rvList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .sizeResId(R.dimen.dp_0).color(getResources().getColor(R.color.main_color_bg)).build());
        rvList.setLayoutManager(new LinearLayoutManager(this));
        // Calling initHead and initFoot here assigns the public header and footer text-view fields
        // as a side effect, so those fields are non-null from this point on.
        orderInfoAdapter = new MoneyPlanAdapter(new ArrayList<>());
        orderInfoAdapter.addHeaderView(initHead());
        orderInfoAdapter.addFooterView(initFoot());
        rvList.setAdapter(orderInfoAdapter);
        // The list stays hidden until showData or showing makes it visible.
        rvList.setVisibility(View.GONE);
        // The request is sent only after the adapter, header and footer are in place, so the
        // result callbacks find their views ready.
        presenter.getlistdata(putForwardId);
        tvRight.setVisibility(View.GONE);
    }

    protected void setListeners() {
        super.setListeners();
    }

    private View initFoot() {
        // The parent is passed so the inflater can apply its LayoutParams. attachToRoot is false
        // because the adapter adds this view itself.
        View OrderInfoFootView = getLayoutInflater().inflate(R.layout.item_money_plan_footer, (ViewGroup) rvList.getParent(), false);
        putForwardTime = OrderInfoFootView.findViewById(R.id.put_forward_time);
        return OrderInfoFootView;
    }

    private View initHead() {
        View OrderInfoHeadView = getLayoutInflater().inflate(R.layout.item_money_plan_header, (ViewGroup) rvList.getParent(), false);
        money = OrderInfoHeadView.findViewById(R.id.money);
        state = OrderInfoHeadView.findViewById(R.id.state);
        name = OrderInfoHeadView.findViewById(R.id.name);
        bank = OrderInfoHeadView.findViewById(R.id.bank);
        bankCard = OrderInfoHeadView.findViewById(R.id.bank_card);
        service_charge_my = OrderInfoHeadView.findViewById(R.id.service_charge);
        return OrderInfoHeadView;
    }

    /**
     * Requires mOrderInfoListBean to be non-null; showData assigns it just before calling this.
     * tvOpen is shown only when there is more than one entry: with 3 entries it becomes VISIBLE,
     * with 1 or 0 it becomes GONE.
     */
    private void setOrderInfoListData() {
        ArrayList<OrderInfoListBean> inList = new ArrayList<>();
        if (mOrderInfoListBean.size() > 1) {
            tvOpen.setVisibility(View.VISIBLE);
            inList.addAll(mOrderInfoListBean);
        } else if (mOrderInfoListBean.size() == 1) {
            inList.addAll(mOrderInfoListBean);
            tvOpen.setVisibility(View.GONE);
        } else {
            tvOpen.setVisibility(View.GONE);
        }
    }

    @Override
    public void setPresenter(MoneyPlanContract.Presenter presenter) {
        this.presenter = presenter;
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
     * Shows only the loading panel. The same four views are switched by showing, showData and
     * showFailData.
     */
    public void isLoading() {
        vLoadError.setVisibility(View.GONE);
        vNoData.setVisibility(View.GONE);
        vLoading.setVisibility(View.VISIBLE);
        rvList.setVisibility(View.GONE);
    }

    public void showing() {
        vLoadError.setVisibility(View.GONE);
        vNoData.setVisibility(View.GONE);
        vLoading.setVisibility(View.GONE);
        rvList.setVisibility(View.VISIBLE);
    }

    /**
     * Dereferences getBasic() and getOrigin() on the title bean without checks, so both must be
     * non-null, as must the image list.
     */
    @Override
    public void showData(OrderInfoTitleBean2 mOrderInfoTitleBean, ArrayList<OrderInfoListBean> mOrderInfoListBean
            , ArrayList<ImageFileBean> arrayListImage) {
        mOrderInfoTitleBeandata = mOrderInfoTitleBean;

        vLoadError.setVisibility(View.GONE);
        vNoData.setVisibility(View.GONE);
        vLoading.setVisibility(View.GONE);
        rvList.setVisibility(View.VISIBLE);
        //    概况
        ceName.setText(mOrderInfoTitleBean.getBasic().getCustomer_name());
        // TextUtils.isEmpty treats null and "" alike, so a phone number that is missing or blank
        // is shown as "--".
        if (!TextUtils.isEmpty(mOrderInfoTitleBean.getBasic().getCustomer_telephone())) {
            cePhone.setText(mOrderInfoTitleBean.getBasic().getCustomer_telephone());
        } else {
            cePhone.setText("--");
        }
        ceID.setText(mOrderInfoTitleBean.getBasic().getCustomer_certificate_number());
        tvSource.setText(mOrderInfoTitleBean.getOrigin().getMerchant_name());
        tvCarType.setText(mOrderInfoTitleBean.getOrigin().getProduct_name());
        ceOperatingArea.setText(mOrderInfoTitleBean.getOrigin().getSalesman_city());

        this.mOrderInfoListBean = mOrderInfoListBean;
        setOrderInfoListData();

        // The three lists are recreated on each call, so calling showData again does not add to
        // the counts from the previous call.
        sfzList = new ArrayList<>();
        sqslLst = new ArrayList<>();
        resultlLst = new ArrayList<>();
        for (int i = 0; i < arrayListImage.size(); i++) {
            //先通过id区分要放到那个list
            String file_class_id = arrayListImage.get(i).getFile_class_id();
            UploadItemEntity mItemEntity = new UploadItemEntity();
            // equals is called on the class id itself, so every image needs a non-null file class
            // id.
            if (file_class_id.equals("1")) {
                //身份证照片
                mItemEntity.path = arrayListImage.get(i).getFile_path();
                mItemEntity.id = arrayListImage.get(i).getId();
                sfzList.add(mItemEntity);
            } else if (file_class_id.equals("2")) {
                //授权书照片
                mItemEntity.path = arrayListImage.get(i).getFile_path();
                mItemEntity.id = arrayListImage.get(i).getId();
                sqslLst.add(mItemEntity);
            } else if (file_class_id.equals("3")) {
                //结果通知书照片
            }
        }
        // The labels carry the list sizes. For example, two images with class id "1" make the
        // label "身份证照片(2)".
        tvID.setText("身份证照片(" + sfzList.size() + ")");
        tvSQS.setText("授权书照片(" + sqslLst.size() + ")");
    }

    /**
     * Shows the error panel and a toast of msg; the code argument is not used here.
     */
    @Override
    public void showFailData(int code, String msg) {
        vLoadError.setVisibility(View.VISIBLE);
        vNoData.setVisibility(View.GONE);
        vLoading.setVisibility(View.GONE);
        rvList.setVisibility(View.GONE);

        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void toastSuccess(String msg) {
        ToastUtilStance.getToastUtil().showToast(this, msg);
        setResult(111);
        finish();
    }

    @Override
    public void toastError(String msg) {
        ToastUtilStance.getToastUtil().showToast(this, msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.unsubscribe();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEventBus(EventBusEntity eventBusEntity) {
    }

}
