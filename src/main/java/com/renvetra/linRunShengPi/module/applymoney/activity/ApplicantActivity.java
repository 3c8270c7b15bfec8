/*
 * Shows one application's detail screen: the application id and item instance id come from the
 * launching intent, ApplicantPresenter is asked for the detail, and showApplicationDetail fills
 * the text views when the presenter calls back. The content stays hidden behind a loading dialog
 * until that callback, while a failure shows the error view, whose retry text sends the same
 * request again. The toolbar menu opens HandleApplicationActivity read-only for the same id, and
 * the lifecycle callbacks report page time to MobclickAgent analytics.
 */
package com.renvetra.linRunShengPi.module.applymoney.activity;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.base.activity.ActivityRouter;
import com.renvetra.linRunShengPi.base.activity.BaseActivity;
import com.renvetra.linRunShengPi.gloabl.UserManager;
import com.renvetra.linRunShengPi.model.entity.raw.OrderInfoTitleBean2;
import com.renvetra.linRunShengPi.module.application.activity.HandleApplicationActivity;
import com.renvetra.linRunShengPi.module.applymoney.contract.ApplicantContract;
import com.renvetra.linRunShengPi.module.applymoney.presenter.ApplicantPresenter;
import com.umeng.analytics.MobclickAgent;

public class ApplicantActivity extends BaseActivity implements ApplicantContract.View {

    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvApplyDeatil)
    TextView tvApplyDeatil;
    @BindView(R.id.tvBusinessTeam)
    TextView tvBusinessTeam;
    @BindView(R.id.tvApplyCarType)
    TextView tvApplyCarType;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvCarModel)
    TextView tvCarModel;
    @BindView(R.id.tvCarPrice)
    TextView tvCarPrice;
    @BindView(R.id.tvTheLoan)
    TextView tvTheLoan;
    @BindView(R.id.tvApplyBank)
    TextView tvApplyBank;
    @BindView(R.id.tvLoanLimit)
    TextView tvLoanLimit;
    @BindView(R.id.tvTotalRate)
    TextView tvTotalRate;
    @BindView(R.id.tvFirstFarm)
    TextView tvFirstFarm;
    @BindView(R.id.tvFirstRate)
    TextView tvFirstRate;
    @BindView(R.id.llAuditApply)
    LinearLayout llAuditApply;
    @BindView(R.id.ivLoadError)
    ImageView ivLoadError;
    @BindView(R.id.tvLoadErrorTitle)
    TextView tvLoadErrorTitle;
    @BindView(R.id.tvLoadError)
    TextView tvLoadError;
    @BindView(R.id.vLoadError)
    ConstraintLayout vLoadError;
    @BindView(R.id.llvNormal)
    LinearLayout llvNormal;


    private ApplicantContract.Presenter mPresenter;
    /**
     * Both ids are kept as decimal strings for getApplicationDetail; a missing extra becomes "-1".
     */
    private String item_instance_id;
    private String work_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The new instance is not stored here: mPresenter is only assigned in setPresenter, so the
        // start() call on the next line depends on this constructor having called setPresenter.
        new ApplicantPresenter(this,this);
        mPresenter.start();
        // getIntExtra falls back to -1, so an intent without "id" gives work_id "-1", and an id of
        // 57 gives "57".
        work_id = getIntent().getIntExtra("id",-1) + "";
        item_instance_id = getIntent().getIntExtra("itemInstanceId",-1) + "";

        mPresenter.getApplicationDetail(UserManager.getInstance().getTokenString(),work_id,item_instance_id);

        // Relies on the views having been bound by initViews during super.onCreate, since
        // llvNormal is used here.
        llvNormal.setVisibility(View.GONE);
        showLoadingDialog();

        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, so the reported page time covers the resumed period.
        MobclickAgent.onPageStart("AdActivity");
        MobclickAgent.onResume(this); // 统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("AdActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_applicant;
    }

    @Override
    protected void initViews() {
        super.initViews();
        ButterKnife.bind(this);
        // Sets the toolbar title and the menu_apply menu, whose supply item is handled in
        // setListeners.
        setupToolBarWithMenu(true,"申请件信息",R.menu.menu_apply);
    }

    @Override
    protected void setListeners() {
        super.setListeners();

        // Retry reads the token again at click time and sends the same ids; the error view stays
        // up until showApplicationDetail hides it on success.
        tvLoadError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getApplicationDetail(UserManager.getInstance().getTokenString(),work_id,item_instance_id);
            }
        });

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Only the supply item does anything, but every click returns true and is treated
                // as consumed.
                switch (item.getItemId()){
                    case R.id.supply:
                        // Opens HandleApplicationActivity for the same id with IsOnlyRead set to 1
                        // and a customer-detail title.
                        Bundle bundle = new Bundle();
                        // work_id is assigned only in onCreate and is not null afterwards, so this
                        // parses it back, for example "57" to 57 or "-1" to -1.
                        bundle.putInt("id",work_id != null ? Integer.parseInt(work_id) : 0);
                        bundle.putInt("IsOnlyRead",1);
                        bundle.putString("Title","客户详情");
                        ActivityRouter.routeTo(ApplicantActivity.this, HandleApplicationActivity.class, bundle);
                        MobclickAgent.onEvent(ApplicantActivity.this, "HomeVisitTaskInfo_OtherInfo");
                        break;
                }
                return true;
            }
        });
    }

    @Override
    public void setPresenter(ApplicantContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showApplicationDetail(OrderInfoTitleBean2 mOrderInfoTitleBean) {
        // Hides the dialog and swaps the error view for the content, so a success after a retry
        // clears the earlier error.
        hideLoadingDialog();
        vLoadError.setVisibility(View.GONE);
        llvNormal.setVisibility(View.VISIBLE);

        // Expects the origin, basic and goods sections all to be present in the response object.
        tvBusinessTeam.setText(mOrderInfoTitleBean.getOrigin().getSalesman_city());

        tvApplyCarType.setText(mOrderInfoTitleBean.getOrigin().getProduct_name());

        // A non-empty former name is appended in parentheses after the customer name with a fixed
        // label; otherwise only the customer name is shown.
        if (TextUtils.isEmpty(mOrderInfoTitleBean.getBasic().getUsedname())){
            tvUserName.setText(mOrderInfoTitleBean.getBasic().getCustomer_name());
        }else {
            tvUserName.setText(mOrderInfoTitleBean.getBasic().getCustomer_name()+"(曾用名"+mOrderInfoTitleBean.getBasic().getUsedname()+")");
        }

        tvCarModel.setText(mOrderInfoTitleBean.getGoods().getCar_type());

        // Amounts get a yuan suffix and rates a percent sign, concatenated as received with no
        // rounding or formatting.
        tvCarPrice.setText(mOrderInfoTitleBean.getGoods().getCar_price()+"元");
        tvTheLoan.setText(mOrderInfoTitleBean.getGoods().getLoan_prize() + "元");
        tvFirstFarm.setText(mOrderInfoTitleBean.getGoods().getFirst_pay()+"元");
        tvTotalRate.setText(mOrderInfoTitleBean.getGoods().getLoan_rate()+"%");
        tvLoanLimit.setText(mOrderInfoTitleBean.getGoods().getLoan_date());
        tvFirstRate.setText(mOrderInfoTitleBean.getGoods().getFirst_pay_ratio()+"%");

        // Bank codes "01" to "04" map to fixed branch names; an empty or unknown code leaves the
        // bank text as it already was.
        if (!TextUtils.isEmpty(mOrderInfoTitleBean.getGoods().getLoan_bank())){
            String loan_bank = mOrderInfoTitleBean.getGoods().getLoan_bank();
            switch (loan_bank){
                case "01":
                    tvApplyBank.setText("济南市中工行");
                    break;
                case "02":
                    tvApplyBank.setText("济南乐源支行");
                    break;
                case "03":
                    tvApplyBank.setText("临沂经开行");
                    break;
                case "04":
                    tvApplyBank.setText("杭州朝晖支行");
                    break;
            }
        }
    }

    @Override
    public void showApplicationDetailError(int code, String msg) {
        // code and msg are not displayed; the error view is revealed, and any content already
        // shown stays as it was.
        vLoadError.setVisibility(View.VISIBLE);
        hideLoadingDialog();
    }

    /**
     * Returns -1 when the extra is absent, the same default onCreate uses.
     */
    private int getApplicationId() {
        return getIntent().getIntExtra("id", -1);
    }

    private int getItemInstanceId() {
        return getIntent().getIntExtra("itemInstanceId", -1);
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the presenter cancel its pending request so no callback arrives for this destroyed
        // activity.
        mPresenter.unsubscribe();

    }
}
