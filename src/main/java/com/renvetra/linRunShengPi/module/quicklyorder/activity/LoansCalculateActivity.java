/*
 * Runs a car-loan calculator screen. Text watchers on the price and two rate fields, and clicks on
 * the down-payment and term buttons, write their values as strings into one shared carAddLendInfo
 * bean. Each change then re-runs the calculators: totalMoney for the loan amount, firstPayMoney
 * for the down payment, monthMoney for the monthly installment and firstMonthMoney for the first
 * installment. Each calculator writes its result back into the bean and onto a TextView. Choosing
 * a car type opens another screen for a result. Save validates the bean with check, posts it as a
 * sticky EventBus event and routes to DealerSelectionActivity.
 */
package com.renvetra.linRunShengPi.module.quicklyorder.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.base.activity.ActivityRouter;
import com.renvetra.linRunShengPi.base.activity.BaseActivity;
import com.renvetra.linRunShengPi.module.evaluation.activity.SelectCarTypeActivity;
import com.renvetra.linRunShengPi.module.quicklyorder.model.entity.OrderCreatBody;
import com.renvetra.linRunShengPi.module.select_car_type.model.entity.CarBrand;
import com.renvetra.linRunShengPi.module.select_car_type.model.entity.CarModel;
import com.renvetra.linRunShengPi.module.select_car_type.model.entity.CarSeries;
import com.renvetra.linRunShengPi.util.ToastUtil;
import com.renvetra.linRunShengPi.util.customview.ClearEditText;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * 贷款计算器
 */
public class LoansCalculateActivity extends BaseActivity {

    /**
     * Request code passed to startActivityForResult for the car-type screen; onActivityResult
     * matches on it to know the result carries the brand, series and model extras.
     */
    private final static int REQUEST_GET_CAR_TYPE = 1;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.llEvalutionDetail)
    LinearLayout llEvalutionDetail;
    @BindView(R.id.tvThree)
    TextView tvThree;
    @BindView(R.id.tvFour)
    TextView tvFour;
    @BindView(R.id.tvFive)
    TextView tvFive;
    @BindView(R.id.tvSix)
    TextView tvSix;
    @BindView(R.id.tvOneYear)
    TextView tvOneYear;
    @BindView(R.id.tvTwoYear)
    TextView tvTwoYear;
    @BindView(R.id.tvThreeYear)
    TextView tvThreeYear;
    @BindView(R.id.tvFirstMoney)
    TextView tvFirstMoney;
    @BindView(R.id.tvFirstLoan)
    TextView tvFirstLoan;
    @BindView(R.id.tvAllMoney)
    TextView tvAllMoney;
    @BindView(R.id.tvAllMoneyName)
    TextView tvAllMoneyName;
    @BindView(R.id.tvMouthMoney)
    TextView tvMouthMoney;
    @BindView(R.id.tvMouthLoan)
    TextView tvMouthLoan;
    @BindView(R.id.tvOneMoney)
    TextView tvOneMoney;
    @BindView(R.id.tvOneLoan)
    TextView tvOneLoan;
    @BindView(R.id.btnSave)
    Button btnSave;
    @BindView(R.id.rlApplyInfo)
    RelativeLayout rlApplyInfo;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvApplyName)
    TextView tvApplyName;
    @BindView(R.id.tvCarPrice)
    TextView tvCarPrice;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.ceCarPrice)
    ClearEditText ceCarPrice;
    @BindView(R.id.tvBankMargin)
    TextView tvBankMargin;
    @BindView(R.id.ceBankMargin)
    ClearEditText ceBankMargin;
    @BindView(R.id.tvGrossProfitMargin)
    TextView tvGrossProfitMargin;
    @BindView(R.id.ceGrossProfitMargin)
    ClearEditText ceGrossProfitMargin;
    @BindView(R.id.tvServiceFee)
    TextView tvServiceFee;
    @BindView(R.id.ceServiceFee)
    ClearEditText ceServiceFee;
    @BindView(R.id.tvLoanRate)
    TextView tvLoanRate;
    @BindView(R.id.rlSelectDate)
    RelativeLayout rlSelectDate;
    @BindView(R.id.ivApplySlect)
    ImageView ivApplySlect;
    @BindView(R.id.ivApplyGO)
    ImageView ivApplyGO;
    @BindView(R.id.tvLoanperiods)
    TextView tvLoanperiods;
    @BindView(R.id.tvCarbrand)
    TextView tvCarbrand;


    /**
     * Selections parsed from the car-type screen's JSON extras; only their ids and the model name
     * are copied into the bean.
     */
    private CarBrand mSelectedCarBrand;

    private CarSeries mSelectedCarSeries;

    private CarModel mSelectedCarModel;

    /**
     * Shared state read and written by every watcher, click handler and calculator; an empty
     * string in any field means "not entered" or "not computed", and each calculator checks for
     * that with TextUtils.isEmpty before parsing.
     */
    private OrderCreatBody.carAddLendInfo carAddLendInfoBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bean is created here because all later handlers dereference it without a null check.
        carAddLendInfoBean = new OrderCreatBody.carAddLendInfo();
        // These defaults equal what the tvThree and tvThreeYear clicks set, so the loan and
        // installment figures can be computed as soon as a price and both rates are typed, before
        // any button is pressed.
        carAddLendInfoBean.setFirstPayRatio("30");
        carAddLendInfoBean.setLoanDate("36");
        // Resizes the window while the soft keyboard is shown, so the input fields and results
        // below them stay reachable.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_loans_calculate;
    }

    @Override
    protected void getViews() {
        super.getViews();
        // Every @BindView field stays null until this bind call, and setListeners and initViews
        // dereference them.
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setupToolBar(true, "贷款计算器");
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so this activity is not finished directly. CLEAR_TOP
        // with SINGLE_TOP brings an existing QuicklyOrderActivity to the front and finishes the
        // activities above it, this one included. If none is in the task, a new one is started on
        // top instead.
        Intent intent1 = new Intent(this, QuicklyOrderActivity.class);
        intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent1.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent1);
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        // The toolbar's up arrow repeats the same navigation as the back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent(
                        LoansCalculateActivity.this, QuicklyOrderActivity.class);
                intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent1.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent1);
            }
        });

        // Car price drives both the down payment and the loan amount, so this is the only watcher
        // that runs all four calculators.
        ceCarPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A lone dot is skipped because neither BigDecimal nor Float can parse it, while
                // text such as "5." or ".5" parses fine.
                if (!TextUtils.isEmpty(s) && !".".equals(s.toString())) {
                    carAddLendInfoBean.setCarPrice(s.toString());
                    // totalMoney already calls monthMoney and firstMonthMoney, and firstPayMoney
                    // calls totalMoney again. The repeated calls recompute the same values from
                    // the same state, so the end result does not depend on the repetition.
                    totalMoney();
                    firstPayMoney();
                    monthMoney();
                    firstMonthMoney();
                } else {
                    // Every price-derived result is cleared, the down payment included, so check
                    // sees empty fields and blocks saving.
                    carAddLendInfoBean.setCarPrice("");
                    carAddLendInfoBean.setLoanPrize("");
                    tvAllMoney.setText("");
                    carAddLendInfoBean.setFirstPayPrize("");
                    tvFirstMoney.setText("");
                    carAddLendInfoBean.setMonthlyRepayment("");
                    tvMouthMoney.setText("");
                    carAddLendInfoBean.setFirstMonthRepayments("");
                    tvOneMoney.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Stored loan rate, in percent, is the rate the spread over the bank rate is taken from in
        // totalMoney.
        ceGrossProfitMargin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s.toString()) && !".".equals(s.toString())) {
                    // A value of 100 or more is warned about, and the stored rate and results
                    // are cleared.
                    if (Float.parseFloat(s.toString()) < 100) {
                        carAddLendInfoBean.setLoanRate(s.toString());
                        totalMoney();
                        monthMoney();
                        firstMonthMoney();
                    } else {
                        ToastUtil.showToast("贷款利率不能大于100%", Toast.LENGTH_SHORT);
                        // Passing an empty string re-enters this method and takes the clearing
                        // branch below. Only the stored state is reset; the field keeps the typed
                        // text, and afterTextChanged still runs with it.
                        onTextChanged("", start, before, count);
                    }

                } else {
                    // The down payment is left alone because it depends only on the price and the
                    // ratio.
                    carAddLendInfoBean.setLoanRate("");
                    carAddLendInfoBean.setLoanPrize("");
                    tvAllMoney.setText("");
                    carAddLendInfoBean.setMonthlyRepayment("");
                    tvMouthMoney.setText("");
                    carAddLendInfoBean.setFirstMonthRepayments("");
                    tvOneMoney.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a warning: the rate is already stored by onTextChanged, and check enforces
                // the same rule at save time. Equal rates do not trigger it.
                if (!TextUtils.isEmpty(s.toString()) && !".".equals(s.toString())) {
                    if (!TextUtils.isEmpty(carAddLendInfoBean.getBankRate())) {
                        if (Float.parseFloat(carAddLendInfoBean.getBankRate()) > Float.parseFloat(s.toString())) {
                            ToastUtil.showToast("贷款利率需要大于银行利率", Toast.LENGTH_SHORT);
                        }
                    }

                }
            }
        });

        // Mirrors the loan-rate watcher for the bank rate, which both adds to the loan amount
        // spread (as a subtraction) and sets the charge folded into the installments.
        ceBankMargin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s.toString()) && !".".equals(s.toString())) {
                    // The same under-100 limit and the same toast text as the loan-rate field
                    // apply here.
                    if (Float.parseFloat(s.toString()) < 100) {
                        carAddLendInfoBean.setBankRate(s.toString());
                        totalMoney();
                        monthMoney();
                        firstMonthMoney();
                    } else {
                        ToastUtil.showToast("贷款利率不能大于100%", Toast.LENGTH_SHORT);
                        onTextChanged("", start, before, count);
                    }
                } else {
                    carAddLendInfoBean.setBankRate("");
                    carAddLendInfoBean.setLoanPrize("");
                    tvAllMoney.setText("");
                    carAddLendInfoBean.setMonthlyRepayment("");
                    tvMouthMoney.setText("");
                    carAddLendInfoBean.setFirstMonthRepayments("");
                    tvOneMoney.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString()) && !".".equals(s.toString())) {
                    if (!TextUtils.isEmpty(carAddLendInfoBean.getLoanRate())) {
                        // Warns when the newly typed bank rate exceeds the stored loan rate, the
                        // reverse view of the check in the loan-rate watcher.
                        if (Float.parseFloat(carAddLendInfoBean.getLoanRate()) < Float.parseFloat(s.toString())) {
                            ToastUtil.showToast("贷款利率需要大于银行利率", Toast.LENGTH_SHORT);
                        }
                    }
                }
            }
        });

        // The service fee is stored as typed, with no dot or range filter, and does not trigger
        // any recalculation. Within this activity only check reads it, requiring it to be
        // non-empty.
        ceServiceFee.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s.toString())) {
                    carAddLendInfoBean.setLoanServiceCharge(s.toString());
                } else {
                    carAddLendInfoBean.setLoanServiceCharge("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The term buttons set loanDate in months, the down-payment buttons set firstPayRatio in
     * percent, btnSave submits, and rlApplyInfo opens car-type selection.
     */
    @OnClick({R.id.tvOneYear, R.id.tvThreeYear, R.id.tvTwoYear, R.id.tvFive, R.id.tvSix, R.id.tvFour, R.id.tvThree, R.id.btnSave, R.id.rlApplyInfo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvOneYear:
                // The term only affects the installments; the loan amount stays the same, so
                // monthMoney can use the loanPrize already stored.
                carAddLendInfoBean.setLoanDate("12");
                monthMoney();
                firstMonthMoney();
                // Run last, totalMoney recomputes the loan amount and then calls the installment
                // calculators again. If the price or a rate is missing, it returns without
                // touching anything.
                totalMoney();
                // Each group highlights the chosen button blue and resets its siblings to gray.
                // Adding a button means updating every case in its group.
                tvOneYear.setTextColor(Color.parseColor("#ffffff"));
                tvOneYear.setBackgroundResource(R.drawable.bg_btn_blue);
                tvTwoYear.setTextColor(Color.parseColor("#666666"));
                tvTwoYear.setBackgroundResource(R.drawable.bg_btn_gray);
                tvThreeYear.setTextColor(Color.parseColor("#666666"));
                tvThreeYear.setBackgroundResource(R.drawable.bg_btn_gray);

                break;

            case R.id.tvTwoYear:
                carAddLendInfoBean.setLoanDate("24");
                monthMoney();
                firstMonthMoney();
                totalMoney();
                tvTwoYear.setTextColor(Color.parseColor("#ffffff"));
                tvTwoYear.setBackgroundResource(R.drawable.bg_btn_blue);
                tvOneYear.setTextColor(Color.parseColor("#666666"));
                tvOneYear.setBackgroundResource(R.drawable.bg_btn_gray);
                tvThreeYear.setTextColor(Color.parseColor("#666666"));
                tvThreeYear.setBackgroundResource(R.drawable.bg_btn_gray);

                break;

            case R.id.tvThreeYear:
                carAddLendInfoBean.setLoanDate("36");
                monthMoney();
                firstMonthMoney();
                totalMoney();
                tvThreeYear.setTextColor(Color.parseColor("#ffffff"));
                tvThreeYear.setBackgroundResource(R.drawable.bg_btn_blue);
                tvTwoYear.setTextColor(Color.parseColor("#666666"));
                tvTwoYear.setBackgroundResource(R.drawable.bg_btn_gray);
                tvOneYear.setTextColor(Color.parseColor("#666666"));
                tvOneYear.setBackgroundResource(R.drawable.bg_btn_gray);

                break;

            case R.id.tvFive:
                // The label is set by hand and must match the ratio stored on the next line.
                tvFirstLoan.setText("首付(50%)");
                carAddLendInfoBean.setFirstPayRatio("50");
                // firstPayMoney cascades into totalMoney and monthMoney, so the loan amount and
                // installments follow the new ratio.
                firstPayMoney();
                tvFive.setTextColor(Color.parseColor("#ffffff"));
                tvFive.setBackgroundResource(R.drawable.bg_btn_blue);
                tvFour.setTextColor(Color.parseColor("#666666"));
                tvFour.setBackgroundResource(R.drawable.bg_btn_gray);
                tvThree.setTextColor(Color.parseColor("#666666"));
                tvThree.setBackgroundResource(R.drawable.bg_btn_gray);
                tvSix.setTextColor(Color.parseColor("#666666"));
                tvSix.setBackgroundResource(R.drawable.bg_btn_gray);
                break;

            case R.id.tvSix:
                tvFirstLoan.setText("首付(60%)");
                carAddLendInfoBean.setFirstPayRatio("60");
                firstPayMoney();
                tvSix.setTextColor(Color.parseColor("#ffffff"));
                tvSix.setBackgroundResource(R.drawable.bg_btn_blue);
                tvFour.setTextColor(Color.parseColor("#666666"));
                tvFour.setBackgroundResource(R.drawable.bg_btn_gray);
                tvFive.setTextColor(Color.parseColor("#666666"));
                tvFive.setBackgroundResource(R.drawable.bg_btn_gray);
                tvThree.setTextColor(Color.parseColor("#666666"));
                tvThree.setBackgroundResource(R.drawable.bg_btn_gray);
                break;

            case R.id.tvFour:
                tvFirstLoan.setText("首付(40%)");
                carAddLendInfoBean.setFirstPayRatio("40");
                firstPayMoney();
                tvFour.setTextColor(Color.parseColor("#ffffff"));
                tvFour.setBackgroundResource(R.drawable.bg_btn_blue);
                tvThree.setTextColor(Color.parseColor("#666666"));
                tvThree.setBackgroundResource(R.drawable.bg_btn_gray);
                tvFive.setTextColor(Color.parseColor("#666666"));
                tvFive.setBackgroundResource(R.drawable.bg_btn_gray);
                tvSix.setTextColor(Color.parseColor("#666666"));
                tvSix.setBackgroundResource(R.drawable.bg_btn_gray);
                break;

            case R.id.tvThree:
                carAddLendInfoBean.setFirstPayRatio("30");
                tvFirstLoan.setText("首付(30%)");
                firstPayMoney();
                tvThree.setTextColor(Color.parseColor("#ffffff"));
                tvThree.setBackgroundResource(R.drawable.bg_btn_blue);
                tvFour.setTextColor(Color.parseColor("#666666"));
                tvFour.setBackgroundResource(R.drawable.bg_btn_gray);
                tvFive.setTextColor(Color.parseColor("#666666"));
                tvFive.setBackgroundResource(R.drawable.bg_btn_gray);
                tvSix.setTextColor(Color.parseColor("#666666"));
                tvSix.setBackgroundResource(R.drawable.bg_btn_gray);
                break;

            case R.id.btnSave:
                if (check(carAddLendInfoBean)) {
                    // Posted sticky so that a subscriber registering later, after the next screen
                    // opens, still receives this bean.
                    EventBus.getDefault().postSticky(carAddLendInfoBean);
                    Bundle bundle = new Bundle();
                    bundle.putString("flag", "1");
                    ActivityRouter.routeTo(this, DealerSelectionActivity.class, bundle);
                }

                break;


            case R.id.rlApplyInfo:
                Intent intent = new Intent(
                        this,
                        SelectCarTypeActivity.class);
                // The chosen car comes back through onActivityResult with REQUEST_GET_CAR_TYPE.
                startActivityForResult(intent, REQUEST_GET_CAR_TYPE);
                break;

        }

    }


    /**
     * 做提交前的最终检测
     *
     * @param carAddLendInfoBean
     */
    protected boolean check(OrderCreatBody.carAddLendInfo carAddLendInfoBean) {
        // Fields are checked in a fixed order; the first failure shows its toast and returns
        // false, so the user sees one message per tap. True is returned only when every check
        // passes.
        boolean isNull = true;
        if (TextUtils.isEmpty(carAddLendInfoBean.getCarModelName())) {
            isNull = false;
            ToastUtil.showToast("请选择车型名字", Toast.LENGTH_SHORT);
            return isNull;
        }
        if (TextUtils.isEmpty(carAddLendInfoBean.getCarBrandId())) {
            isNull = false;
            ToastUtil.showToast("请选择汽车品牌", Toast.LENGTH_SHORT);
            return isNull;
        }
        if (TextUtils.isEmpty(carAddLendInfoBean.getCarSeriesId())) {
            isNull = false;
            ToastUtil.showToast("请选择汽车车系", Toast.LENGTH_SHORT);
            return isNull;
        }
        if (TextUtils.isEmpty(carAddLendInfoBean.getCarModelId())) {
            isNull = false;
            ToastUtil.showToast("请选择汽车车型", Toast.LENGTH_SHORT);
            return isNull;
        }
        if (TextUtils.isEmpty(carAddLendInfoBean.getCarPrice())) {
            isNull = false;
            ToastUtil.showToast("请输入车辆价格", Toast.LENGTH_SHORT);
            return isNull;
        }

        if (TextUtils.isEmpty(carAddLendInfoBean.getLoanRate())) {
            isNull = false;
            ToastUtil.showToast("请输入贷款利率", Toast.LENGTH_SHORT);
            return isNull;
        }
        if (TextUtils.isEmpty(carAddLendInfoBean.getBankRate())) {
            isNull = false;
            ToastUtil.showToast("请输入银行利率", Toast.LENGTH_SHORT);
            return isNull;
        }
        // Only a bank rate strictly above the loan rate fails, so equal rates are accepted.
        if (Float.parseFloat(carAddLendInfoBean.getLoanRate()) < Float.parseFloat(carAddLendInfoBean.getBankRate())) {
            isNull = false;
            ToastUtil.showToast("贷款利率需要大于银行利率", Toast.LENGTH_SHORT);
            return isNull;
        }

        if (TextUtils.isEmpty(carAddLendInfoBean.getLoanServiceCharge())) {
            isNull = false;
            ToastUtil.showToast("请输入贷款服务费", Toast.LENGTH_SHORT);
            return isNull;
        }
        if (TextUtils.isEmpty(carAddLendInfoBean.getLoanDate())) {
            isNull = false;
            ToastUtil.showToast("请选择还款期限", Toast.LENGTH_SHORT);
            return isNull;
        }
        if (TextUtils.isEmpty(carAddLendInfoBean.getFirstPayRatio())) {
            isNull = false;
            ToastUtil.showToast("请选择首付比率", Toast.LENGTH_SHORT);
            return isNull;
        }

        if (TextUtils.isEmpty(carAddLendInfoBean.getFirstPayPrize())) {
            isNull = false;
            ToastUtil.showToast("缺少首付金额", Toast.LENGTH_SHORT);
            return isNull;
        }

        if (TextUtils.isEmpty(carAddLendInfoBean.getLoanPrize())) {
            isNull = false;
            ToastUtil.showToast("缺少贷款金额", Toast.LENGTH_SHORT);
            return isNull;
        }

        // Limits the rounded loan amount, not the car price. For example, a price of 150000 at 30%
        // down with a 5-point spread gives 105000 plus 5250, ceiled to 110300, which is rejected.
        if (Float.parseFloat(carAddLendInfoBean.getLoanPrize()) > 100000) {
            isNull = false;
            ToastUtil.showToast("此通道只适用于十万以下贷款金额", Toast.LENGTH_SHORT);
            return isNull;
        }

        if (TextUtils.isEmpty(carAddLendInfoBean.getFirstMonthRepayments())) {
            isNull = false;
            ToastUtil.showToast("缺少首月还款金额", Toast.LENGTH_SHORT);
            return isNull;
        }
        if (TextUtils.isEmpty(carAddLendInfoBean.getMonthlyRepayment())) {
            isNull = false;
            ToastUtil.showToast("缺少每月还款金额", Toast.LENGTH_SHORT);
            return isNull;
        }

        return isNull;
    }

    /**
     * Loan amount = principal plus (loan rate minus bank rate) percent of the principal, ceiled to
     * a multiple of 100. For example, a price of 95000 at 30% down gives a principal of 66500;
     * rates of 8 and 3 add 3325, for 69825, which becomes 69900. The installments are then
     * recomputed from it.
     */
    protected void totalMoney() {
        if (!TextUtils.isEmpty(carAddLendInfoBean.getCarPrice())) {
            if (!TextUtils.isEmpty(carAddLendInfoBean.getBankRate())) {
                if (!TextUtils.isEmpty(carAddLendInfoBean.getLoanRate())) {
                    if (!TextUtils.isEmpty(carAddLendInfoBean.getFirstPayRatio())) {
                        BigDecimal mbank_rate = new BigDecimal(carAddLendInfoBean.getBankRate()); // 银行保证金
                        BigDecimal mloan_rate = new BigDecimal(carAddLendInfoBean.getLoanRate()); // 贷款利率
                        BigDecimal carmoney = new BigDecimal(carAddLendInfoBean.getCarPrice());
                        BigDecimal firstratio = new BigDecimal(carAddLendInfoBean.getFirstPayRatio());
                        // Dividing by 100 always gives a terminating decimal, so the unscaled
                        // BigDecimal divide cannot throw here.
                        BigDecimal loanmoney = carmoney.multiply((new BigDecimal("100").subtract(firstratio)).divide(new BigDecimal("100")));
                        // fnum rounds to a whole number with DecimalFormat's default HALF_EVEN
                        // mode before the ceiling is applied.
                        String totalMoney = fnum.format(mloan_rate.subtract(mbank_rate).multiply(loanmoney).divide(new BigDecimal("100")).add(loanmoney));
                        // The cast applies to the ceiling result before multiplying by 100, e.g.
                        // 69825 / 100 = 698.25, ceil 699, giving 69900.
                        totalMoney = "" + (int) Math.ceil(Float.valueOf(totalMoney) / 100) * 100;//向上取整100
                        carAddLendInfoBean.setLoanPrize(totalMoney); // 贷款金额
                        tvAllMoney.setText(totalMoney);
                        // The installments depend on loanPrize, so they are recomputed right after
                        // it is stored.
                        monthMoney();
                        firstMonthMoney();
                    }
                }
            }
        }
    }

    /**
     * Down payment = ratio percent of the price, rounded to a whole number by fnum; for example,
     * 30% of 95000 is 28500.
     */
    protected void firstPayMoney() {
        if (!TextUtils.isEmpty(carAddLendInfoBean.getCarPrice())) {
            if (!TextUtils.isEmpty(carAddLendInfoBean.getFirstPayRatio())) {
                BigDecimal mfirst_rate = new BigDecimal(carAddLendInfoBean.getFirstPayRatio());
                BigDecimal carmoney = new BigDecimal(carAddLendInfoBean.getCarPrice());
                String firstPayMoney = fnum.format(mfirst_rate.multiply(carmoney).divide(new BigDecimal("100")));
                carAddLendInfoBean.setFirstPayPrize(firstPayMoney); // 首付金额
                tvFirstMoney.setText(firstPayMoney);
                // The loan amount is recomputed because the principal is the remaining share of
                // the price.
                totalMoney();
                monthMoney();
            }
        }
    }

    /**
     * 计算首月还款
     */
    protected void firstMonthMoney() {
        // The first installment absorbs the rounding left over by the monthly figure, so that the
        // first plus (months minus 1) regular installments equal the loan plus its bank-rate
        // charge. For example, a loan of 69900 at 3% over 36 months gives 71997 in total, minus
        // 1999 times 35 (69965), leaving 2032.
        if (!TextUtils.isEmpty(carAddLendInfoBean.getLoanPrize())) {
            if (!TextUtils.isEmpty(carAddLendInfoBean.getBankRate())) {
                if (!TextUtils.isEmpty(carAddLendInfoBean.getLoanDate())) {
                    // A monthly repayment must already be stored, so monthMoney has to run before
                    // this method gives a result.
                    if (!TextUtils.isEmpty(carAddLendInfoBean.getMonthlyRepayment())) {
                        BigDecimal mbank_rate = new BigDecimal(carAddLendInfoBean.getBankRate()); // 银行保证金
                        BigDecimal mloan_date = new BigDecimal(carAddLendInfoBean.getLoanDate()); // 贷款期限
                        BigDecimal loanmoney = new BigDecimal(carAddLendInfoBean.getLoanPrize()); // 贷款总金额
                        BigDecimal mouthmoney = new BigDecimal(carAddLendInfoBean.getMonthlyRepayment()); // 每个月还款金额
                        // Both the total and the product are rounded to whole numbers by fnum
                        // before the subtraction, so the result is an integer string.
                        String firstMonthMoney = fnum.format(new BigDecimal(fnum.format(loanmoney.multiply(mbank_rate).divide(new BigDecimal("100")).add(loanmoney))).
                                subtract(new BigDecimal(fnum.format(mouthmoney.multiply(mloan_date.subtract(new BigDecimal("1")))))));
                        carAddLendInfoBean.setFirstMonthRepayments(firstMonthMoney); // 首月还款额
                        tvOneMoney.setText(firstMonthMoney);
                    }
                }
            }
        }
    }

    /**
     * 计算每月还款
     */
    protected void monthMoney() {
        // Installment = floor of principal per month plus floor of its bank-rate charge. For
        // example, 69900 over 36 months is 1941.66; 3% of that is 58.2498, which formats to 58.25,
        // floored to 58. 1941 plus 58 gives 1999. The loan rate does not enter here; it is already
        // inside loanPrize.
        if (!TextUtils.isEmpty(carAddLendInfoBean.getLoanPrize())) {
            if (!TextUtils.isEmpty(carAddLendInfoBean.getBankRate())) {
                if (!TextUtils.isEmpty(carAddLendInfoBean.getLoanDate())) {
                    BigDecimal mbank_rate = new BigDecimal(carAddLendInfoBean.getBankRate()); // 银行保证金
                    BigDecimal mloan_date = new BigDecimal(carAddLendInfoBean.getLoanDate()); // 贷款期限
                    BigDecimal loanmoney = new BigDecimal(carAddLendInfoBean.getLoanPrize()); // 贷款金额
                    // The division keeps two decimals and truncates, so a term that does not
                    // divide the amount evenly cannot raise a non-terminating-decimal error.
                    String monthMoney1 = fnum1.format(loanmoney.divide(mloan_date, 2, BigDecimal.ROUND_DOWN)); // 月还款
                    String monthMoney2 = fnum1.format((loanmoney.divide(mloan_date, 2, BigDecimal.ROUND_DOWN)).multiply(mbank_rate).divide(new BigDecimal("100")));
                    // Round-tripping through fnum1 strings keeps a dot as the separator, which
                    // Float.valueOf needs.
                    monthMoney1 = "" + (int) Math.floor(Float.valueOf(monthMoney1)); //向下取整
                    monthMoney2 = "" + (int) Math.floor(Float.valueOf(monthMoney2)); //向下取整
                    String monthMoney = fnum1.format(new BigDecimal(monthMoney1).add(new BigDecimal(monthMoney2)));
                    monthMoney = "" + (int) Math.floor(Float.valueOf(monthMoney)); //向下取整
                    carAddLendInfoBean.setMonthlyRepayment(monthMoney); // 月还款
                    tvMouthMoney.setText(monthMoney);
                    // The first installment is derived from the monthly one, so it is refreshed
                    // right after.
                    firstMonthMoney();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed selections leave the current car choice untouched.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_GET_CAR_TYPE:
                    Gson gson = new Gson();
                    // Each extra is a JSON string that Gson turns back into its entity type.
                    String str = data.getStringExtra("carBrand");
                    mSelectedCarBrand = gson.fromJson(str, new TypeToken<CarBrand>() {
                    }.getType());
                    str = data.getStringExtra("carSeries");
                    mSelectedCarSeries = gson.fromJson(str, new TypeToken<CarSeries>() {
                    }.getType());
                    str = data.getStringExtra("carModel");
                    mSelectedCarModel = gson.fromJson(str, new TypeToken<CarModel>() {
                    }.getType());
                    // Concatenation converts the numeric id to a string; the trim call binds to
                    // the empty literal, not to the concatenated result.
                    carAddLendInfoBean.setCarBrandId(mSelectedCarBrand.brandId + "".trim());
                    carAddLendInfoBean.setCarSeriesId(mSelectedCarSeries.seriesId + "".trim());
                    carAddLendInfoBean.setCarModelId(mSelectedCarModel.modelId + "".trim());
                    carAddLendInfoBean.setCarModelName(mSelectedCarModel.modelName);

                    // Only the model name is shown, which is also the first field check requires.
                    tvCarbrand.setText(mSelectedCarModel.modelName);
                    break;
            }
        }
    }


    /**
     * A whole-number format with no decimal separator or grouping, rounding HALF_EVEN, so its
     * output parses as both BigDecimal and Float.
     */
    public static DecimalFormat fnum = new DecimalFormat("##0");
    /**
     * Two-decimal format pinned to US symbols, so the decimal separator is always a dot whatever
     * the device locale, which keeps its output parseable by BigDecimal and Float.valueOf.
     */
    public static DecimalFormat fnum1 = new DecimalFormat("##0.00", DecimalFormatSymbols.getInstance(Locale.US));


}
