/*
 * Android screen for a payment request on one loan application. It loads the application detail
 * and a bank rate table through the presenter, then fills in derived amounts as the user types.
 * The derived amounts are the return amount, gross margin, total remittance and bank lending, and
 * they are rounded to two decimals. Both server replies and the principal and final-payment
 * watchers pass through getloan, which picks a rate and hands it to getMoney. The state shared
 * between these paths is the string fields below. On save, typed fields are read, a confirm dialog
 * runs validateInput, and the presenter submits every field in one call.
 */
package com.renvetra.linRunShengPi.module.applymoney.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.JsonElement;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.base.activity.ActivityRouter;
import com.renvetra.linRunShengPi.base.activity.BaseActivity;
import com.renvetra.linRunShengPi.gloabl.UserManager;
import com.renvetra.linRunShengPi.model.entity.Application;
import com.renvetra.linRunShengPi.module.application.activity.HandleApplicationActivity;
import com.renvetra.linRunShengPi.module.applymoney.contract.ApplyMoneyDetailContract;
import com.renvetra.linRunShengPi.module.applymoney.model.entity.ApplyMoneyDetailBody;
import com.renvetra.linRunShengPi.module.applymoney.presenter.ApplyMoneyDetailPresenter;
import com.renvetra.linRunShengPi.util.DateUtils;
import com.renvetra.linRunShengPi.util.ToastUtil;
import com.renvetra.linRunShengPi.util.customview.ClearEditText;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Date;
import java.util.Locale;

/**
 * Acts as the View side of the apply-money contract. Several contract setters have empty bodies,
 * so values reach the screen only through the setters that write to a view.
 */
public class ApplyMoneyDetailActivity extends BaseActivity implements ApplyMoneyDetailContract.View {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.llProductInfo)
    LinearLayout llProductInfo;
    @BindView(R.id.rlApplyInfo)
    RelativeLayout rlApplyInfo;
    @BindView(R.id.tvApplyInfo)
    TextView tvApplyInfo;
    @BindView(R.id.tvApplyName)
    TextView tvApplyName;
    @BindView(R.id.ivApplyGO)
    ImageView ivApplyGO;
    @BindView(R.id.llCustomer)
    LinearLayout llCustomer;
    @BindView(R.id.rlSource)
    RelativeLayout rlSource;
    @BindView(R.id.ceWithPrincipal)
    ClearEditText ceWithPrincipal;
    @BindView(R.id.rlSelectDate)
    RelativeLayout rlSelectDate;
    @BindView(R.id.tvSelectDate)
    TextView tvSelectDate;
    @BindView(R.id.tvApplySlect)
    TextView tvApplySlect;
    @BindView(R.id.ivApplySlect)
    ImageView ivApplySlect;
    @BindView(R.id.tvWithPrincipal)
    TextView tvWithPrincipal;
    @BindView(R.id.ceCarReturnRate)
    ClearEditText ceCarReturnRate;
    @BindView(R.id.ceGrossProfitMargin)
    TextView ceGrossProfitMargin;
    @BindView(R.id.tvTotalMoney)
    TextView tvTotalMoney;
    @BindView(R.id.tvCarReturnRate)
    TextView tvCarReturnRate;
    @BindView(R.id.ceCarReturnMoney)
    TextView ceCarReturnMoney;
    @BindView(R.id.tvCarReturnMoney)
    TextView tvCarReturnMoney;
    @BindView(R.id.tvSomeFarmToCar)
    TextView tvSomeFarmToCar;
    @BindView(R.id.tvGrossProfitMargin)
    TextView tvGrossProfitMargin;
    @BindView(R.id.tvPlaceBusiness)
    TextView tvPlaceBusiness;
    @BindView(R.id.cePlaceBusiness)
    ClearEditText cePlaceBusiness;
    @BindView(R.id.tvDealerBalancePayment)
    TextView tvDealerBalancePayment;
    @BindView(R.id.ceDealerBalancePayment)
    ClearEditText ceDealerBalancePayment;
    @BindView(R.id.tvBankLeading)
    TextView tvBankLeading;
    @BindView(R.id.cetvSomeFarmToCar)
    TextView cetvSomeFarmToCar;
    @BindView(R.id.ceTotalMoney)
    TextView ceTotalMoney;
    @BindView(R.id.tvOpeningBank)
    TextView tvOpeningBank;
    @BindView(R.id.ceBankLeading)
    ClearEditText ceBankLeading;
    @BindView(R.id.ceOpeningBank)
    ClearEditText ceOpeningBank;
    @BindView(R.id.vNormal)
    LinearLayout vNormal;
    @BindView(R.id.tvLoadErrorTitle)
    TextView tvLoadErrorTitle;
    @BindView(R.id.ivLoadError)
    ImageView ivLoadError;
    @BindView(R.id.tvLoadError)
    TextView tvLoadError;
    @BindView(R.id.vLoadError)
    ConstraintLayout vLoadError;
    @BindView(R.id.tvBankAccount)
    TextView tvBankAccount;
    @BindView(R.id.ceBankAccount)
    ClearEditText ceBankAccount;
    @BindView(R.id.tvAccountName)
    TextView tvAccountName;
    @BindView(R.id.ceAccountName)
    ClearEditText ceAccountName;
    @BindView(R.id.tvCarFullName)
    TextView tvCarFullName;
    @BindView(R.id.ceCarFullName)
    ClearEditText ceCarFullName;
    @BindView(R.id.btnSave)
    Button btnSave;
    @BindView(R.id.edit_note)
    EditText editNote;
    @BindView(R.id.textView)
    TextView textView;

    /**
     * Assigned only in setPresenter, which the presenter constructor in onCreate must call before
     * mPresenter.start() runs.
     */
    private ApplyMoneyDetailContract.Presenter mPresenter;
    /**
     * Amounts and rates are kept as text so they can be checked with TextUtils.isEmpty and passed
     * as strings to setApplyPayment; an empty string means the value has not been computed yet.
     */
    private String integrationprincipal;//融入本金
    private String return_car_rate;//返车行利率
    private String return_car_principal;//返车行金额
    private String finance_driving;//打给车行金额
    private String gross_profit_rate;//毛利率
    private String car_name;//车行全称
    private String car_final_pay;//车商尾款
    private String remittance_total_money;//合计打款金额
    private String finance_deposit_bank;//开户行
    private String bank_lending;//银行放款额
    private String finance_account;//账号
    private String finance_date;//打款日期
    private String finance_name;//打款户名
    private String business_place;//业务发生地
    private String finance_apply_description;//打款备注
    /**
     * Rebuilt by createTimePicker each time the date row is clicked.
     */
    private TimePickerView pvRegDate;
    private String mRegDate;
    /**
     * Both ids come from int intent extras turned into text, so a missing extra becomes "-1".
     */
    private String work_id;
    private String item_instance_id;
    private String loan_date;//贷款期限
    private String loan_bank;//贷款银行
    /**
     * Total loan rate as a percent. It stays 0 until the application detail has a positive rate,
     * and 0 turns off the gross margin and lending formulas.
     */
    private float totalRate;
    private String loan_prize;//贷款车价
    /**
     * Rate picked from the rate table by getloan; getMoney uses it as a plain fraction rather than
     * a percent.
     */
    private String loan;//贷款利率
    private ApplyMoneyDetailBody applyMoneyDetailBody;
    /**
     * US symbols keep the decimal separator a dot on any device locale, and "##0.00" always prints
     * at least one integer digit with exactly two decimals.
     */
    public static DecimalFormat fnum = new DecimalFormat("##0.00", DecimalFormatSymbols.getInstance(Locale.US));
    /**
     * Kept as a field so the button listeners built inside the dialog builder can dismiss the
     * dialog after it is shown.
     */
    private AlertDialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The presenter hands itself back through setPresenter, which is why mPresenter can be
        // used on the next line.
        new ApplyMoneyDetailPresenter(this, this);
        mPresenter.start();
        // String concatenation turns the int extra into text; work_id and item_instance_id are
        // parsed back to ints when another screen is opened.
        work_id = "" + getIntent().getIntExtra("id", -1);
        item_instance_id = "" + getIntent().getIntExtra("itemInstanceId", -1);
        // The detail request and the rate request run independently, and the order of their
        // replies is not fixed. Both showApplicationDetail and getRateSucceed call getloan, so
        // lending is worked out from whichever data is present at each reply.
        mPresenter.getApplicationDetail(UserManager.getInstance().getTokenString(), work_id, item_instance_id);
        mPresenter.getgetBankRate();
        // The form stays hidden behind the loading dialog until showApplicationDetail makes it
        // visible.
        showLoadingDialog();
        vNormal.setVisibility(View.GONE);
        // Pan mode keeps the focused field visible without resizing the layout; the keyboard
        // starts hidden.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

    }

    @Override
    protected void initViews() {
        super.initViews();
        ButterKnife.bind(this);
        // Sets the title and inflates the menu whose supply item is handled in setListeners.
        setupToolBarWithMenu(true, "申请打款详情", R.menu.menu_apply);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_apply_money_detail;
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Retry sends the detail request again; the error view is hidden only once
        // showApplicationDetail succeeds.
        tvLoadError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getApplicationDetail(UserManager.getInstance().getTokenString(), work_id, item_instance_id);
            }
        });
        ceWithPrincipal.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each principal change re-runs the rate lookup and bank lending. Clearing the
                // principal, or leaving a lone ".", clears the stored principal and both the shown
                // and the stored bank lending.
                if (!TextUtils.isEmpty(charSequence) && !charSequence.toString().equals(".")) {
                    integrationprincipal = charSequence.toString();
                    getloan();
                } else {
                    integrationprincipal = "";
                    setBankLending("");
                    bank_lending = "";
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {


            }
        });
        // Recomputes the return amount, gross margin and total remittance each time the return
        // rate changes.
        ceCarReturnRate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!TextUtils.isEmpty(charSequence) && !charSequence.toString().equals(".")) {
                    return_car_rate = charSequence.toString();
                    // Multiplying by 1000 and testing the remainder of 10 rejects rates with more
                    // than two decimals. For example, 1.25 gives 1250, with a remainder of 0, so
                    // it is accepted; 1.255 gives 1255, with a remainder of 5, so the derived
                    // fields are cleared.
                    float a = Float.valueOf(charSequence.toString()) * 1000;
                    if (a % 10 > 0) {
                        setRegDate("");
                        gross_profit_rate = "";
                        return_car_principal = "";
                        setGrossRate("");
                        setTotal_Money("");
                    } else {
                        // The return amount needs the loan price from the application detail;
                        // before that arrives only the gross margin can be worked out.
                        if (!TextUtils.isEmpty(loan_prize)) {
                            if (Float.valueOf(return_car_rate) > 0) {
                                // Return amount is the loan price times the rate as a percent. For
                                // example, a price of 100000 at 1.5 gives 1500, shown as
                                // "1500.00".
                                return_car_principal = typeConversion(Float.valueOf(loan_prize) * Float.valueOf(return_car_rate) / 100 + "".trim());
                                setRegDate(return_car_principal);
                                // Total remittance is the price plus the return amount minus the
                                // dealer final payment, rounded to a whole number. For example,
                                // 100000 + 1500 − 20000 gives "81500.00".
                                if (!TextUtils.isEmpty(loan_prize) && !TextUtils.isEmpty(return_car_principal) && !TextUtils.isEmpty(car_final_pay)) {
                                    remittance_total_money = typeConversion(Math.round(Float.valueOf(loan_prize) + Float.valueOf(return_car_principal) - Float.valueOf(car_final_pay)) + "");
                                    setTotal_Money(remittance_total_money);
                                }
                            } else {
                                // A rate of zero is rejected with a message, and the return
                                // amount, gross margin and stored total are reset.
                                ToastUtil.showToast("返还利率需大于0", Toast.LENGTH_SHORT);
                                setRegDate("");
                                return_car_principal = "";
                                setGrossRate("");
                                gross_profit_rate = "";
                                remittance_total_money = "";
                            }
                        }
                        // Gross margin is the total rate minus the return rate, and it is worked
                        // out only once totalRate is known. For example, 8 − 1.5 gives "6.50"; a
                        // return rate at or above the total clears the margin and shows a message.
                        if (totalRate > 0) {
                            if (Float.valueOf(return_car_rate) < totalRate) {

                                gross_profit_rate = typeConversion(totalRate - Float.valueOf(return_car_rate) + "".trim());
                                setGrossRate(gross_profit_rate);
                            } else {
                                setGrossRate("");
                                gross_profit_rate = "";
                                ToastUtil.showToast("返还利率需小于总利率", Toast.LENGTH_SHORT);
                            }
                        }
                    }

                } else {
                    // An empty field or a lone "." clears every value derived from the rate, both
                    // shown and stored.
                    setRegDate("");
                    gross_profit_rate = "";
                    return_car_principal = "";
                    setGrossRate("");
                    setTotal_Money("");
                    remittance_total_money = "";
                }
            }


            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Dealer final payment feeds the total remittance formula. It also re-runs getloan, so
        // bank lending is refreshed on every edit.
        ceDealerBalancePayment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Runs before the empty check, so lending is recomputed even when the field is
                // cleared.
                getloan();
                if (!TextUtils.isEmpty(charSequence) && !charSequence.toString().equals(".")) {
                    car_final_pay = charSequence.toString();
                    // The total is recomputed only when the loan price and the return amount are
                    // both present; otherwise the previous total remains.
                    if (!TextUtils.isEmpty(loan_prize) && !TextUtils.isEmpty(return_car_principal)) {
                        remittance_total_money = typeConversion(Math.round(Float.valueOf(loan_prize) + Float.valueOf(return_car_principal) - Float.valueOf(car_final_pay)) + "");
                        setTotal_Money(remittance_total_money);
                    }

                } else {
                    setTotal_Money("");
                    remittance_total_money = "";
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        // The supply menu item opens the customer detail screen in read-only mode and logs an
        // analytics event.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.supply:
                        Bundle bundle = new Bundle();
                        // The null check falls back to id 0; work_id is set in onCreate, so the
                        // parse normally sees a number or "-1".
                        bundle.putInt("id", work_id != null ? Integer.parseInt(work_id) : 0);
                        bundle.putInt("IsOnlyRead", 1);
                        bundle.putString("Title", "客户详情");
                        ActivityRouter.routeTo(ApplyMoneyDetailActivity.this, HandleApplicationActivity.class, bundle);
                        MobclickAgent.onEvent(ApplyMoneyDetailActivity.this, "HomeVisitTaskInfo_OtherInfo");
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Builds a year-month-day picker limited to years 1949 to 2060.
     */
    private void createTimePicker() {

        pvRegDate = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The formatted date is only for display; the value submitted is finance_date.
                mRegDate = DateUtils.toYYMMdd(date);
                setFinanceDate(mRegDate);
                // Stores whole seconds since the epoch as text, truncated from milliseconds by
                // integer division.
                finance_date = date.getTime() / 1000 + "".trim();
            }
        }).setCancelText("取消")
                .setCancelColor(getResources().getColor(R.color.colorAccent))
                .setSubmitText("确定")
                .setSubmitColor(getResources().getColor(R.color.colorAccent))
                .setBgColor(Color.WHITE)
                .setTitleBgColor(getResources().getColor(R.color.windowColorBg))
                .setTitleText("")
                .setDividerColor(-1)
                .setTextColorCenter(getResources().getColor(R.color.textColorPrimary))
                .setRange(1949, 2060)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .build();
    }

    @Override
    public void setPresenter(ApplyMoneyDetailContract.Presenter presenter) {
        mPresenter = presenter;
    }


    @Override
    public void setIntegrationPrincipal(String integration_principal) {

    }

    @Override
    public void setToCarRate(String return_car_rate) {

    }

    /**
     * Despite its name, this writes the return amount into its read-only view.
     */
    @Override
    public void setRegDate(String return_car_principal) {
        ceCarReturnMoney.setText(return_car_principal);
    }

    /**
     * Shows the amount for the car dealer formatted with two decimals; typeConversion turns
     * "100000" into "100000.00".
     */
    @Override
    public void setToCar(String finance_driving) {

        cetvSomeFarmToCar.setText(typeConversion(finance_driving));
    }

    /**
     * Displays the gross margin text as given, already formatted by the caller.
     */
    @Override
    public void setGrossRate(String gross_profit_rate) {
        ceGrossProfitMargin.setText(gross_profit_rate);
    }

    @Override
    public void setCarFullName(String car_name) {

    }

    @Override
    public void setFinalPay(String car_final_pay) {

    }

    /**
     * Displays the total remittance; callers pass an empty string to clear it.
     */
    @Override
    public void setTotal_Money(String remittance_total_money) {
        ceTotalMoney.setText(remittance_total_money);

    }

    @Override
    public void setDepositBank(String finance_deposit_bank) {

    }

    /**
     * Fills the bank lending field. The save handler reads this field back, so text the user edits
     * here is what gets submitted.
     */
    @Override
    public void setBankLending(String bank_lending) {
        ceBankLeading.setText(bank_lending);

    }

    @Override
    public void setFinanceAccount(String finance_account) {

    }

    /**
     * Shows the picked date in the date row; the epoch-seconds value is stored separately.
     */
    @Override
    public void setFinanceDate(String finance_date) {
        tvApplySlect.setText(finance_date);
    }

    @Override
    public void setFinanceName(String finance_name) {

    }

    @Override
    public void setBusinessPlace(String business_place) {

    }

    @Override
    public void setNote(String finance_apply_description) {

    }

    /**
     * Reveals the form, then copies the loan price, period, bank code and total rate into fields
     * used by later calculations.
     */
    @Override
    public void showApplicationDetail(Application application) {
        hideLoadingDialog();
        vLoadError.setVisibility(View.GONE);
        vNormal.setVisibility(View.VISIBLE);
        // Runs before loan_bank and loan_date are read from this application, so on first load it
        // finds them empty and does nothing. Lending is computed later, when the principal or
        // final-payment watcher calls getloan.
        getloan();
        //非空验证
        tvApplyName.setText(application.customer.name);
        // The loan price is also used as the amount paid to the car dealer, so finance_driving and
        // the dealer amount view both come from it.
        if (!TextUtils.isEmpty(application.loan_prize)) {
            loan_prize = application.loan_prize;
            setToCar(loan_prize);
            finance_driving = loan_prize;
            getMoney();
        }
        // The period text is used later as a switch key in getloan, for example "12个月".
        if (!TextUtils.isEmpty(application.product.loan.period)) {
            loan_date = application.product.loan.period;
        }
        if (!TextUtils.isEmpty(application.product.loan.bank.code)) {
            loan_bank = application.product.loan.bank.code;
        }
        // A rate of 0 or below leaves totalRate at 0, which disables the gross margin and lending
        // formulas.
        if (application.product.loan.rate > 0) {
            totalRate = application.product.loan.rate;
            getMoney();
        }

    }

    /**
     * Shows the error view; the form stays hidden because vNormal was hidden in onCreate.
     */
    @Override
    public void showApplicationDetailError(int code, String msg) {
        vLoadError.setVisibility(View.VISIBLE);
        hideLoadingDialog();
    }

    /**
     * Keeps the rate table so later calls to getloan can look up a rate.
     */
    @Override
    public void getRateSucceed(ApplyMoneyDetailBody applyMoneyDetailBody) {
        this.applyMoneyDetailBody = applyMoneyDetailBody;
        getloan();

    }

    @Override
    public void getRateFailed(int code, String msg) {

    }

    /**
     * Closes the screen only after the server accepts the submission.
     */
    @Override
    public void ApplySucceed(JsonElement evaluationResult) {
        hideLoadingDialog();
        ToastUtil.showToast("提交成功", Toast.LENGTH_SHORT);
        finish();
    }

    /**
     * On failure the form stays open with its values, so the user can submit again.
     */
    @Override
    public void ApplyFailed(int code, String msg) {
        hideLoadingDialog();
        ToastUtil.showToast("提交失败", Toast.LENGTH_SHORT);
    }


    @OnClick({R.id.rlApplyInfo, R.id.rlSelectDate, R.id.btnSave})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlApplyInfo:
                Bundle bundle = new Bundle();
                // Integer.valueOf parses the text ids made in onCreate back into ints for the
                // applicant screen.
                bundle.putInt("id", Integer.valueOf(work_id));
                bundle.putInt("itemInstanceId", Integer.valueOf(item_instance_id));
                ActivityRouter.routeTo(this, ApplicantActivity.class, bundle);
                break;
            case R.id.rlSelectDate:
                // Hides the soft keyboard first so the date picker is not covered; the picker is
                // built again on each click.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                View focus = getCurrentFocus();
                if (focus != null) {
                    imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                createTimePicker();
                pvRegDate.show();
                break;
            case R.id.btnSave:
                // Typed-only fields are read here at save time. The computed fields already hold
                // values set by the text watchers.
                car_name = ceCarFullName.getText().toString();
                finance_deposit_bank = ceOpeningBank.getText().toString();
                finance_account = ceBankAccount.getText().toString();
                finance_name = ceAccountName.getText().toString();
                business_place = cePlaceBusiness.getText().toString();
                finance_apply_description = editNote.getText().toString();
                bank_lending = ceBankLeading.getText().toString();
                if (!TextUtils.isEmpty(bank_lending)) {
                    // Brings user-edited lending text to two decimals, for example "113300"
                    // becomes "113300.00".
                    bank_lending = typeConversion(bank_lending);
                }
                // Confirmation dialog. The positive button validates, then submits and shows the
                // loading dialog. The dialog is dismissed on either outcome, so after a failed
                // check the user must press save again.
                alertDialog = new AlertDialog.Builder(this).setMessage("确认提交")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                alertDialog.dismiss();
                            }
                        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (validateInput()) {
                                    // Typed amounts and rates are formatted to two decimals here.
                                    // The return amount, gross margin and total are passed as is,
                                    // because they were formatted when computed.
                                    mPresenter.setApplyPayment(UserManager.getInstance().getTokenString(), work_id, item_instance_id, typeConversion(integrationprincipal), typeConversion(return_car_rate), return_car_principal, typeConversion(finance_driving), gross_profit_rate, car_name, typeConversion(car_final_pay), remittance_total_money, finance_deposit_bank, bank_lending, finance_account, finance_date, finance_name, business_place, finance_apply_description);
                                    showLoadingDialog();
                                }
                                alertDialog.dismiss();
                            }
                        }).show();
                break;
        }
    }

    /**
     * Bank lending is (principal + loan price) × (totalRate / 100 − loan + 1), rounded up to the
     * next hundred. For example, principal 10000, price 100000, total 8 and loan 0.05 give a
     * factor of about 1.03, so 110000 × 1.03 = 113300.00 and the ceiling of 1133 × 100 gives
     * "113300.00". A value of 113301 would round up to 113400.
     */
    void getMoney() {
        if (!TextUtils.isEmpty(loan_prize) && !TextUtils.isEmpty(loan) && !TextUtils.isEmpty(integrationprincipal) && totalRate > 0) {
            float rate = totalRate / 100 - Float.valueOf(loan) + 1;
            // The float factor goes through its string form into BigDecimal, so the product uses
            // the digits String.valueOf prints.
            String mRate = String.valueOf(rate);
            BigDecimal mloan_prize = new BigDecimal(loan_prize);
            BigDecimal mloan_rate = new BigDecimal(mRate);
            BigDecimal mintegrationprincipal = new BigDecimal(integrationprincipal);
            bank_lending = fnum.format(mintegrationprincipal.add(mloan_prize).multiply(mloan_rate));
            // Divides by 100, takes the ceiling and multiplies back, so lending always ends on a
            // whole hundred.
            bank_lending = typeConversion(Math.ceil(Float.valueOf(bank_lending) / 100) * 100 + "");
            setBankLending(bank_lending);
        }


    }

    /**
     * Looks up the loan rate by bank code "01" to "04" and period "12个月", "24个月" or "36个月". Any
     * other combination, or a missing bank, period or rate table, leaves loan unchanged and skips
     * getMoney.
     */
    void getloan() {
        if (!TextUtils.isEmpty(loan_bank) && !TextUtils.isEmpty(loan_date) && applyMoneyDetailBody != null) {
            switch (loan_bank) {
                case "01":
                    switch (loan_date) {
                        case "12个月":
                            loan = applyMoneyDetailBody.get_$01().get_$12().getLoan();
                            getMoney();
                            break;
                        case "24个月":
                            loan = applyMoneyDetailBody.get_$01().get_$24().getLoan();
                            getMoney();
                            break;
                        case "36个月":
                            loan = applyMoneyDetailBody.get_$01().get_$36().getLoan();
                            getMoney();
                            break;
                    }
                    break;
                case "02":
                    switch (loan_date) {
                        case "12个月":
                            loan = applyMoneyDetailBody.get_$02().get_$12().getLoan();
                            getMoney();
                            break;
                        case "24个月":
                            loan = applyMoneyDetailBody.get_$02().get_$24().getLoan();
                            getMoney();
                            break;
                        case "36个月":
                            loan = applyMoneyDetailBody.get_$02().get_$36().getLoan();
                            getMoney();
                            break;
                    }
                    break;
                case "03":
                    switch (loan_date) {
                        case "12个月":
                            loan = applyMoneyDetailBody.get_$03().get_$12().getLoan();
                            getMoney();
                            break;
                        case "24个月":
                            loan = applyMoneyDetailBody.get_$03().get_$24().getLoan();
                            getMoney();
                            break;
                        case "36个月":
                            loan = applyMoneyDetailBody.get_$03().get_$36().getLoan();
                            getMoney();
                            break;
                    }
                    break;
                case "04":
                    switch (loan_date) {
                        case "12个月":
                            loan = applyMoneyDetailBody.get_$04().get_$12().getLoan();
                            getMoney();
                            break;
                        case "24个月":
                            loan = applyMoneyDetailBody.get_$04().get_$24().getLoan();
                            getMoney();
                            break;
                        case "36个月":
                            loan = applyMoneyDetailBody.get_$04().get_$36().getLoan();
                            getMoney();
                            break;
                    }
                    break;
            }


        }
    }

    /**
     * Checks the fields in a fixed order and shows a message for the first one that fails; it
     * returns true only when every check passes.
     */
    private boolean validateInput() {
        boolean result = false;
        if (TextUtils.isEmpty(integrationprincipal)) {
            ToastUtil.showToast("请输入融入本金", Toast.LENGTH_SHORT);
        } else if (TextUtils.isEmpty(return_car_rate)) {
            ToastUtil.showToast("请输入返车行利率", Toast.LENGTH_SHORT);
        } else if (TextUtils.isEmpty(return_car_principal)) {
            ToastUtil.showToast("请确认返车行金额计算完成", Toast.LENGTH_SHORT);
        } else if (TextUtils.isEmpty(finance_driving)) {
            ToastUtil.showToast("请确认打给车行金额计算完成", Toast.LENGTH_SHORT);
        } else if (TextUtils.isEmpty(gross_profit_rate)) {
            ToastUtil.showToast("请确认毛利率计算完成", Toast.LENGTH_SHORT);
        } else {
            if (Float.valueOf(gross_profit_rate) < 0) {
                ToastUtil.showToast("毛利率需要", Toast.LENGTH_SHORT);
            }
            if (TextUtils.isEmpty(car_name)) {
                ToastUtil.showToast("请输入车行全称", Toast.LENGTH_SHORT);
            } else if (TextUtils.isEmpty(car_final_pay)) {
                ToastUtil.showToast("请输入车商尾款", Toast.LENGTH_SHORT);
            } else if (TextUtils.isEmpty(remittance_total_money)) {
                ToastUtil.showToast("请确认合计打款金额计算完成", Toast.LENGTH_SHORT);
            } else if (TextUtils.isEmpty(finance_deposit_bank)) {
                ToastUtil.showToast("请输入开户行", Toast.LENGTH_SHORT);
            } else if (TextUtils.isEmpty(bank_lending)) {
                ToastUtil.showToast("请确认银行放款额计算完成", Toast.LENGTH_SHORT);
            } else if (TextUtils.isEmpty(finance_account)) {
                ToastUtil.showToast("请输入账号", Toast.LENGTH_SHORT);
            } else if (!checkBankCard(finance_account)) {
                ToastUtil.showToast("银行卡号输入有误", Toast.LENGTH_SHORT);
            } else if (TextUtils.isEmpty(finance_date)) {
                ToastUtil.showToast("请输入打款日期", Toast.LENGTH_SHORT);
            } else if (TextUtils.isEmpty(finance_name)) {
                ToastUtil.showToast("请输入打款户名", Toast.LENGTH_SHORT);
            } else if (TextUtils.isEmpty(business_place)) {
                ToastUtil.showToast("请输入业务发生地", Toast.LENGTH_SHORT);
            } else {
                result = true;
            }
        }
        return result;
    }


    /**
     * Parses the text as a float and formats it with two decimals and no required integer digit.
     * For example, "1500" gives "1500.00" and "0.5" gives ".50".
     */
    private String typeConversion(String type) {
        DecimalFormat decimalFormat = new DecimalFormat(".00", DecimalFormatSymbols.getInstance(Locale.US));
        return decimalFormat.format(Float.valueOf(type));
    }

    /**
     * Accepts a card number only if its length is 13 to 19, its first two digits are in the
     * cardSecond list and it passes luhnCheck. Each failed step shows its own message.
     */
    boolean checkBankCard(String cardId) {
        boolean flag = false;
        //校验4：是否是银行卡
        if (cardId.length() < 13 || cardId.length() > 19) { //验证长度
            ToastUtil.showToast("银行卡号长度必须在13到19之间", Toast.LENGTH_SHORT);
        } else {
            String bankCard = cardId.substring(0, 2);
            //判断银行卡的前两位 10,18, 30,35,37,40--49,50--56
            // 58 60 62 65 68 69 84
            // 87 88 94 95 98 99
            Boolean bool = cardSecond(bankCard);
            if (!bool) { // 验证
                ToastUtil.showToast("银行卡号不正确", Toast.LENGTH_SHORT);
            } else {
                //校验5 ：校验银行卡合法性
                if (!luhnCheck(cardId)) {
                    ToastUtil.showToast("银行卡号不正确", Toast.LENGTH_SHORT);
                } else {
                    flag = true;
                }
            }
        }
        return flag;
    }

    /**
     * Exact match of the first two characters against a fixed list of prefixes, using a linear
     * scan that stops at the first hit.
     */
    public static boolean cardSecond(String targetValue) {
        String[] strBin = {"10", "18", "30", "35", "37", "40", "41", "42",
                "43", "44", "45", "46", "47", "48", "49", "50", "51", "52",
                "53", "54", "55", "56", "58", "60", "62", "65", "68",
                "69", "84", "87", "88", "94", "95", "98", "99"};
        boolean match = false;

        for (int i = 0; i < strBin.length; i++) {
            if (strBin[i].equals(targetValue)) {
                match = true;
                break;
            }
        }

        return match;
    }

    /**
     * Luhn checksum. Digits are stored in reverse from index 1, so the rightmost digit is position
     * 1. Odd positions are added as they are; even positions are doubled, with 9 taken off when
     * the result is 10 or more. For example, "18" gives 8 + 2 = 10, which is divisible by 10, so
     * it is valid.
     */
    public static boolean luhnCheck(String bankNumber) {
        char[] cc = bankNumber.toCharArray();
        int[] n = new int[cc.length + 1];
        // 从末位开始倒序存放各位数字，下标从1开始
        for (int i = cc.length - 1, j = 1; i >= 0; i--, j++) {
            // Subtracting 48, the code of '0', turns each digit character into its numeric value.
            n[j] = cc[i] - 48;
        }
        int temp;
        int odd = 0;
        int even = 0;
        for (int i = 1; i < n.length; i++) {
            if (i % 2 == 0) { //偶数位
                temp = n[i] * 2;
                if (temp < 10) { //一位数
                    even = even + temp;
                } else {
                    even = even + (temp - 9);
                }
            } else {
                odd = odd + n[i];
            }
        }
        int total = even + odd;
        if (total % 10 == 0) {
            return true;
        } else {
            return false;
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the presenter release its pending requests when the screen is destroyed.
        mPresenter.unsubscribe();
    }
}
