/*
 * Shows one application for a payment audit and lets the user confirm a decision on it. On
 * creation the screen reads an application id and an item-instance id from the launching intent
 * and asks AuditMoneyPresenter to load the details, keeping the content hidden behind a loading
 * dialog. The presenter answers through showApplicationDetail or showApplicationDetailError. Taps
 * on btnAgree or vNormal open a confirmation dialog whose positive button sends setAuditProcess
 * with a status string, and ApplySuccess then closes the screen. A toolbar menu item opens a
 * read-only customer detail screen for the same id.
 */
package com.renvetra.linRunShengPi.module.applymoney.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
import butterknife.OnClick;

import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.base.activity.ActivityRouter;
import com.renvetra.linRunShengPi.base.activity.BaseActivity;
import com.renvetra.linRunShengPi.gloabl.UserManager;
import com.renvetra.linRunShengPi.model.entity.Application;
import com.renvetra.linRunShengPi.module.application.activity.HandleApplicationActivity;
import com.renvetra.linRunShengPi.module.applymoney.contract.AuditMoneyContract;
import com.renvetra.linRunShengPi.module.applymoney.presenter.AuditMoneyPresenter;
import com.renvetra.linRunShengPi.util.DateUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * Acts as the View side of AuditMoneyContract. The presenter drives it through setPresenter and
 * the show and Apply callbacks below.
 */
public class AuditMoneyDetailActivity extends BaseActivity implements AuditMoneyContract.View {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.ivLoadError)
    ImageView ivLoadError;
    @BindView(R.id.tvLoadErrorTitle)
    TextView tvLoadErrorTitle;
    @BindView(R.id.tvLoadError)
    TextView tvLoadError;
    @BindView(R.id.vLoadError)
    ConstraintLayout vLoadError;
    @BindView(R.id.vNormal)
    LinearLayout vNormal;
    @BindView(R.id.tvApplyCarType)
    TextView tvApplyCarType;
    @BindView(R.id.tvBusinessTeam)
    TextView tvBusinessTeam;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvCarModel)
    TextView tvCarModel;
    /**
     * The field is named CtvarPrice but bound to tvCarPrice. showApplicationDetail writes the car
     * price into it.
     */
    @BindView(R.id.tvCarPrice)
    TextView CtvarPrice;
    @BindView(R.id.tvTheLoan)
    TextView tvTheLoan;
    @BindView(R.id.tvBankLoan)
    TextView tvBankLoan;
    @BindView(R.id.tvTotalRate)
    TextView tvTotalRate;
    @BindView(R.id.tvLoanLimit)
    TextView tvLoanLimit;
    @BindView(R.id.tvSomeFarm)
    TextView tvSomeFarm;
    @BindView(R.id.tvReturnCar)
    TextView tvReturnCar;
    @BindView(R.id.tvRemainingdealer)
    TextView tvRemainingdealer;
    @BindView(R.id.tvTotalMoney)
    TextView tvTotalMoney;
    @BindView(R.id.tvMoneyAccount)
    TextView tvMoneyAccount;
    @BindView(R.id.tvAccount)
    TextView tvAccount;
    @BindView(R.id.tvFarmArea)
    TextView tvFarmArea;
    @BindView(R.id.tvAccountBank)
    TextView tvAccountBank;
    @BindView(R.id.tvCarFullName)
    TextView tvCarFullName;
    @BindView(R.id.tvMoneyTime)
    TextView tvMoneyTime;
    @BindView(R.id.tvReasonTitle)
    TextView tvReasonTitle;
    @BindView(R.id.tvReason)
    TextView tvReason;
    @BindView(R.id.rlFamily)
    LinearLayout rlFamily;
    @BindView(R.id.tvRefusedTo)
    TextView tvRefusedTo;
    @BindView(R.id.btnAgree)
    TextView btnAgree;
    @BindView(R.id.lltoDo)
    LinearLayout lltoDo;
    @BindView(R.id.llAuditApply)
    LinearLayout llAuditApply;
    @BindView(R.id.tvCooperationbranch)
    TextView tvCooperationbranch;
    @BindView(R.id.tvApplyDeatil)
    TextView tvApplyDeatil;
    @BindView(R.id.textView)
    TextView textView;

    /**
     * Holds whichever confirmation dialog is open, so each button listener can dismiss it through
     * this field. A later tap replaces it.
     */
    private AlertDialog alertDialog;
    /**
     * Assigned only in setPresenter and used from onCreate onward.
     */
    private AuditMoneyContract.Presenter mPresenter;
    /**
     * Together with item_instance_id, this holds the intent extras as strings. An absent extra
     * becomes "-1"; for example id 42 becomes "42".
     */
    private String work_id;
    private String item_instance_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The new presenter is not stored here. mPresenter.start() on the next line only works if
        // the presenter's constructor has already handed itself to setPresenter.
        new AuditMoneyPresenter(this, this);
        mPresenter.start();
        work_id = getIntent().getIntExtra("id", -1) + "";
        item_instance_id = getIntent().getIntExtra("itemInstanceId", -1) + "";
        mPresenter.getApplicationDetail(UserManager.getInstance().getTokenString(),work_id,item_instance_id);
        // The dialog is hidden again in both showApplicationDetail and showApplicationDetailError.
        // vNormal stays hidden until the success callback makes it visible.
        showLoadingDialog();
        vNormal.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_audit_detail;
    }


    @Override
    protected void initViews() {
        super.initViews();
        // Fills the @BindView fields. Until this runs, toolbar, tvLoadError and the other views
        // are null, so it has to happen before setListeners touches them.
        ButterKnife.bind(this);
        setupToolBarWithMenu(true, "打款审核详情", R.menu.menu_apply);

    }


    @Override
    protected void setListeners() {
        super.setListeners();
        tvLoadError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reissues the same request but shows no loading dialog. The error view is
                // only hidden again when showApplicationDetail arrives.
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
                switch (item.getItemId()) {
                    case R.id.supply: {
                        Bundle bundle = new Bundle();
                        Integer id=0;
                        // work_id is never null after onCreate, so this always parses. A missing
                        // extra gives "-1", which parses to -1, and a non-numeric string would
                        // throw NumberFormatException.
                        if (null != work_id) {
                            id = Integer.parseInt(work_id);
                        }
                        bundle.putInt("id", id);
                        // IsOnlyRead set to 1 opens HandleApplicationActivity in read-only mode
                        // under a customer-detail title.
                        bundle.putInt("IsOnlyRead", 1);
                        bundle.putString("Title", "客户详情");
                        ActivityRouter.routeTo(AuditMoneyDetailActivity.this, HandleApplicationActivity.class, bundle);
                        MobclickAgent.onEvent(AuditMoneyDetailActivity.this, "HomeVisitTaskInfo_OtherInfo");
                        break;
                    }
                }
                // Every menu item counts as handled, including ids this switch does not match.
                return true;
            }
        });
    }

    @Override
    public void setPresenter(AuditMoneyContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showApplicationDetail(Application application) {
        hideLoadingDialog();
        vLoadError.setVisibility(View.GONE);
        vNormal.setVisibility(View.VISIBLE);
        tvBusinessTeam.setText(application.credit_city);
        // Assumes product, carType, customer, carModel and product.loan are all non-null; a null
        // one throws NullPointerException before the rest of the screen is filled.
        tvApplyCarType.setText(application.product.carType.typeName);
        tvUserName.setText(application.customer.name);
        tvCarModel.setText(application.product.carModel.modelName);
        CtvarPrice.setText(application.product.carPrice + "元");
        tvTheLoan.setText(application.loan_prize + "元");
        tvBankLoan.setText(application.bank_lending);
        tvTotalRate.setText(application.product.loan.rate + "%");
        tvLoanLimit.setText(application.product.loan.period);
        tvSomeFarm.setText(application.finance_driving + "元");
        // Principal 5000 with rate 2 displays as "5000(2%)元".
        tvReturnCar.setText(application.return_car_principal + "(" + application.return_car_rate + "%)元");
        tvRemainingdealer.setText(application.car_final_pay + "元");
        tvTotalMoney.setText(application.remittance_total_money + "元");
        tvMoneyAccount.setText(application.finance_name);
        tvAccount.setText(application.finance_account);
        tvFarmArea.setText(application.business_place);
        tvAccountBank.setText(application.finance_deposit_bank);
        tvCarFullName.setText(application.car_name);
        // finance_date is in seconds
        tvMoneyTime.setText(DateUtils.timestamp2StrDate2(Long.valueOf(application.finance_date) * 1000l));
        tvReason.setText(application.finance_apply_description);
        // Maps the four known bank codes "01" to "04" to fixed branch labels. An empty or unknown
        // code leaves tvCooperationbranch with the text it already had.
        if (!TextUtils.isEmpty(application.product.loan.bank.code)) {
            switch (application.product.loan.bank.code) {
                case "01":
                    tvCooperationbranch.setText("济南市中工行");
                    break;
                case "02":
                    tvCooperationbranch.setText("济南乐源支行");
                    break;
                case "03":
                    tvCooperationbranch.setText("临沂经开行");
                    break;
                case "04":
                    tvCooperationbranch.setText("杭州朝晖支行");
                    break;

            }
        }
       }

    @Override
    public void showApplicationDetailError(int code, String msg) {
        hideLoadingDialog();
        // Only the error view is shown. vNormal keeps its current visibility, which is GONE on the
        // first load.
        vLoadError.setVisibility(View.VISIBLE);
    }


    @Override
    public void ApplySuccess() {
        // Called by the presenter after setAuditProcess succeeds, so the screen closes once the
        // decision is recorded.
        finish();
    }

    @Override
    public void ApplyFailed(int code, String msg) {

    }

    private int getApplicationId() {
        return getIntent().getIntExtra("id", -1);
    }

    private int getItemInstanceId() {
        return getIntent().getIntExtra("itemInstanceId", -1);
    }

    @OnClick({R.id.btnAgree,R.id.vNormal})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.btnAgree: {
                alertDialog = new AlertDialog.Builder(this).setMessage("确认提交")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                alertDialog.dismiss();

                            }
                        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Sends the current token, both ids and status "1", then closes
                                // the dialog. The screen stays open until ApplySuccess.
                                mPresenter.setAuditProcess(UserManager.getInstance().getTokenString(), work_id, item_instance_id, "1");
                                alertDialog.dismiss();
                            }
                        }).show();


                break;
            }
            case R.id.vNormal: {
                alertDialog = new AlertDialog.Builder(this).setMessage("确认提交")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                alertDialog.dismiss();

                            }
                        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Same request as the btnAgree branch, but with status "2".
                                mPresenter.setAuditProcess(UserManager.getInstance().getTokenString(), work_id, item_instance_id, "2");
                                alertDialog.dismiss();
                            }
                        }).show();

                break;
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter's pending work after the base teardown, so no callback reaches
        // views of a destroyed activity.
        mPresenter.unsubscribe();
    }
}
