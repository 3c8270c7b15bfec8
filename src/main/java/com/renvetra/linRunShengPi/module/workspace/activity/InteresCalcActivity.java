/*
 * Turns a loan amount, two annual rates and a period in years into an installment amount, a
 * monthly payment, a total and a first-month payment, all computed in BigDecimal. ButterKnife
 * binds the views, initViews sets the toolbar title, and setListeners wires the calculate and
 * clear buttons plus a focus listener and a text watcher on each of the four input fields. The
 * watchers strip a leading dot or leading zeros as the user types. When a watcher rewrites a
 * field, or a non-empty field gains focus, a message goes to the shared handler, which moves that
 * field's cursor to the end of its text. The calculate click catches any parse or arithmetic error
 * and shows a toast.
 */
package com.renvetra.linRunShengPi.module.workspace.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.base.activity.BaseActivity;
import com.renvetra.linRunShengPi.util.Logger;
import com.renvetra.linRunShengPi.util.ToastUtilStance;
import com.renvetra.linRunShengPi.util.customview.ClearEditText;

import java.math.BigDecimal;

public class InteresCalcActivity extends BaseActivity {

    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvLoanAmount)
    TextView tvLoanAmount;
    @BindView(R.id.ceLoanAmount)
    ClearEditText ceLoanAmount;
    @BindView(R.id.tvCorporateInterestRate)
    TextView tvCorporateInterestRate;
    @BindView(R.id.ceCorporateInterestRate)
    ClearEditText ceCorporateInterestRate;
    @BindView(R.id.tvBankInterestRate)
    TextView tvBankInterestRate;
    @BindView(R.id.ceBankInterestRate)
    ClearEditText ceBankInterestRate;
    @BindView(R.id.tvLoanPeriod)
    TextView tvLoanPeriod;
    @BindView(R.id.ceLoanPeriod)
    ClearEditText ceLoanPeriod;
    @BindView(R.id.tvFirstMonthRepayment)
    TextView tvFirstMonthRepayment;
    @BindView(R.id.ceFirstMonthRepayment)
    ClearEditText ceFirstMonthRepayment;
    @BindView(R.id.tvEveryMonthRepayment)
    TextView tvEveryMonthRepayment;
    @BindView(R.id.ceEveryMonthRepayment)
    ClearEditText ceEveryMonthRepayment;
    @BindView(R.id.tvInstallmentaAmount)
    TextView tvInstallmentaAmount;
    @BindView(R.id.ceInstallmentaAmount)
    ClearEditText ceInstallmentaAmount;
    @BindView(R.id.tvClear)
    TextView tvClear;
    @BindView(R.id.tvCalculation)
    TextView tvCalculation;
    @BindView(R.id.rl)
    LinearLayout rl;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.tvXingYong)
    TextView tvXingYong;
    @BindView(R.id.ceXingYong)
    ClearEditText ceXingYong;
    /**
     * Constants used by the calculation: 1 for the (1 + rate) factor and for counting the months
     * after the first, 100 for rounding to whole hundreds, and 12 months per year of period.
     */
    BigDecimal NUMBEI_1 = new BigDecimal(1);
    BigDecimal NUMBEI_100 = new BigDecimal(100);
    BigDecimal NUMBEI_12 = new BigDecimal(12);

    @Override
    protected int getLayoutResId() {
        // Layout whose view ids must match every @BindView field above, or binding fails.
        return R.layout.activity_interes_calc;
    }


    @Override
    protected void getViews() {
        super.getViews();
        // Fills every @BindView field; the handler and all listeners read these fields and would
        // hit null before this runs.
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // A caller can pass the toolbar title through the "title" intent extra; without it a fixed
        // default title is used.
        String title = getIntent().getStringExtra("title");
        if (title != null) {
            setupToolBar(true, title);
        } else {
            setupToolBar(true, "车贷月供计算器");
        }
    }
    /**
     * Shared by all four input fields. The message code picks the field (0 loan amount, 1
     * corporate rate, 2 bank rate, 3 loan period), and the handler puts that field's cursor after
     * its last character. Because this runs as a message rather than inline, it acts after the
     * setText or focus change that posted it has finished.
     */
    Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    ceLoanAmount.setSelection(ceLoanAmount.getText().toString().length());
                    break;
                case 1:
                    ceCorporateInterestRate.setSelection(ceCorporateInterestRate.getText().toString().length());
                    break;
                case 2:
                    ceBankInterestRate.setSelection(ceBankInterestRate.getText().toString().length());
                    break;
                case 3:
                    ceLoanPeriod.setSelection(ceLoanPeriod.getText().toString().length());
                    break;
                // Any other code is ignored.
                default:
                    break;
            }
        }
    };

    @Override
    protected void setListeners() {
        super.setListeners();
        tvCalculation.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Any failure below lands in the catch and shows one error toast, for example a
                // non-numeric entry making new BigDecimal throw, or a zero month count making
                // divide throw. Fields already written before the failure keep their new values.
                try {
                    String mLoanAmountString = ceLoanAmount.getText().toString().trim();
                    String mCorporateInterestRateString = ceCorporateInterestRate.getText().toString().trim();
                    String mBankInterestRateString = ceBankInterestRate.getText().toString().trim();
                    String mLoanPeriodString = ceLoanPeriod.getText().toString().trim();
                    // Each empty input counts as zero, so an empty amount or rate still reaches
                    // the calculation.
                    BigDecimal mLoanAmountDecimal =new BigDecimal(0);
                    BigDecimal mCorporateInterestRateDecimal = new BigDecimal(0);
                    BigDecimal mBankInterestRateDecimal = new BigDecimal(0);
                    BigDecimal mLoanPeriodDecimal = new BigDecimal(0);
                    if (!TextUtils.isEmpty(mLoanAmountString)) {
                        mLoanAmountDecimal=mLoanAmountDecimal.add(new BigDecimal(mLoanAmountString));
                    }
                    if (!TextUtils.isEmpty(mCorporateInterestRateString)) {
                        mCorporateInterestRateDecimal=mCorporateInterestRateDecimal.add(new BigDecimal(mCorporateInterestRateString));
                    }
                    if (!TextUtils.isEmpty(mBankInterestRateString)) {
                        mBankInterestRateDecimal=mBankInterestRateDecimal.add(new BigDecimal(mBankInterestRateString));
                    }
                    if (!TextUtils.isEmpty(mLoanPeriodString)) {
                        mLoanPeriodDecimal=mLoanPeriodDecimal.add(new BigDecimal(mLoanPeriodString));
                        // Rejects a period above 3 years or exactly 0; a period such as 2.5 passes
                        // and gives 30 installments. An empty period skips this check, stays 0 and
                        // makes the later division by the month count throw.
                        if (mLoanPeriodDecimal.compareTo(new BigDecimal(3)) == 1||mLoanPeriodDecimal.compareTo(new BigDecimal(0)) == 0) {
                            ToastUtilStance.getToastUtil().showToast(InteresCalcActivity.this,"贷款年限有误");
                            return;
                        }
                    }
                    // The calculation runs only when the corporate rate is strictly greater than
                    // the bank rate; equal or lower rates go to the else branch.
                    if (mCorporateInterestRateDecimal.compareTo(mBankInterestRateDecimal) == 1) {
                        // Amount times the rate difference, for example 100000 × (0.05 − 0.03) =
                        // 2000.00; the product's scale is the sum of the operands' scales.
                        BigDecimal mFenQi = mLoanAmountDecimal.multiply( mCorporateInterestRateDecimal.subtract(mBankInterestRateDecimal));
                        // Dividing by 100 is exact, so the later ROUND_UP always rounds up to the
                        // next hundred. For example, 100000 × (0.05 − 0.03) = 2000.00 gives
                        // 2000.00, and 2050.00 gives 2100.00. With integer rates, 2050 also gives
                        // 2100.
                        BigDecimal mFenQiY=new BigDecimal(mFenQi.divide(NUMBEI_100).setScale(0,BigDecimal.ROUND_UP).longValue()).multiply(NUMBEI_100).setScale(2,BigDecimal. ROUND_HALF_UP);
                        ceInstallmentaAmount.setText(mFenQiY+"");
                        // Number of monthly installments: years × 12, so 1 year gives 12.
                        BigDecimal qiShu=mLoanPeriodDecimal.multiply(NUMBEI_12);
                        // The two-argument divide takes 6 as a rounding mode (ROUND_HALF_EVEN) and
                        // keeps the dividend's scale of 2; the result is then cut to whole units.
                        // With 2000.00 over 12 that is 166.67, then 166.00.
                        BigDecimal mEveryMonthyOne=mFenQiY.divide(qiShu,6).setScale(0,BigDecimal.ROUND_DOWN).setScale(2,BigDecimal.ROUND_UP);
                        // Monthly share of the bank-rate charge, cut to whole units the same way:
                        // 2000.00 × 0.03 = 60.0000, over 12 gives 5.0000, then 5.00.
                        BigDecimal mEveryMonthyTwo=mFenQiY.multiply(mBankInterestRateDecimal).divide(qiShu,6).setScale(0,BigDecimal.ROUND_DOWN).setScale(2,BigDecimal.ROUND_UP);
                        // Fixed monthly payment: 166.00 + 5.00 = 171.00 in the running example.
                        BigDecimal mEveryMonthy=mEveryMonthyOne.add(mEveryMonthyTwo);
                        ceEveryMonthRepayment.setText(""+mEveryMonthy.setScale(2,BigDecimal.ROUND_HALF_UP));
                        // Total repaid: the installment amount grown by the bank rate, 2000.00 ×
                        // 1.03 = 2060.00.
                        BigDecimal xingyong=mFenQiY.multiply(mBankInterestRateDecimal.add(NUMBEI_1));
                        ceXingYong.setText(""+xingyong.setScale(2,BigDecimal.ROUND_HALF_UP));
                        // The first month takes whatever the truncated monthly payments leave
                        // over, so the first month plus the other months equals the total exactly:
                        // 2060.00 − 171.00 × 11 = 179.00.
                        BigDecimal FirstMoney=xingyong.subtract(mEveryMonthy.multiply(qiShu.subtract(NUMBEI_1)));
                        ceFirstMonthRepayment.setText(""+FirstMoney.setScale(2,BigDecimal.ROUND_HALF_UP));
                        ToastUtilStance.getToastUtil().showToast(InteresCalcActivity.this,"计算完成");
                    }else {
                        // Reached whenever the corporate rate is not above the bank rate; nothing
                        // is recalculated, and earlier results stay on screen.
                        ToastUtilStance.getToastUtil().showToast(InteresCalcActivity.this,"公司利率不能大于银行利率");
                    }
                } catch (Exception e) {
                    ToastUtilStance.getToastUtil().showToast(InteresCalcActivity.this,"输入的参数有误");
                }


            }
        });
        tvClear.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Resets every field to zero except the period, which is set to 1 so that the next
                // calculation passes the period check. Each setText also runs that field's text
                // watcher, but a single "0" or "1" is left unchanged.
                ceLoanAmount.setText("0");
                ceCorporateInterestRate.setText("0");
                ceBankInterestRate.setText("0");
                ceLoanPeriod.setText("1");
                ceFirstMonthRepayment.setText("0");
                ceEveryMonthRepayment.setText("0");
                ceInstallmentaAmount.setText("0");
                ceXingYong.setText("0");
            }
        });
        ceLoanAmount.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String context = ceLoanAmount.getText().toString().trim();
                // Only a field that holds text gets its cursor moved on focus; code 0 selects the
                // loan amount field.
                if (hasFocus && !TextUtils.isEmpty(context)) {
                    Logger.i("onFocusChange",ceLoanAmount.getText().toString().length()+"" );
                    // sendEmptyMessageAtTime takes an absolute uptime. 100 ms since boot is
                    // already past, so the message runs on the next pass of the main loop rather
                    // than after a delay.
                    handler.sendEmptyMessageAtTime(0, 100);
                }
            }
        });
        ceLoanAmount.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Normalizes the amount as it is typed: a leading dot becomes "0", and a leading
                // zero is dropped once another character follows, so "05" becomes "5". The setText
                // calls re-enter this watcher, so "0.5" becomes ".5" and then "0".
                if (s.toString().startsWith(".")) {
                    ceLoanAmount.setText("0");
                    handler.sendEmptyMessageAtTime(0, 100);
                } else if (s.toString().startsWith("0")) {
                    if (s.length() >= 2) {
                        ceLoanAmount.setText(s.toString().substring(1, s.toString().length()));
                        handler.sendEmptyMessageAtTime(0, 100);
                    }
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        ceCorporateInterestRate.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String context = ceCorporateInterestRate.getText().toString().trim();
                if (hasFocus && !TextUtils.isEmpty(context)) {
                    Logger.i("onFocusChange", ceCorporateInterestRate.getText().toString().length() + "");
                    handler.sendEmptyMessageAtTime(1, 100);
                }
            }
        });
        ceCorporateInterestRate.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // The rate fields drop a leading zero only for exactly two digits starting with 0,
                // or for a "00" prefix, so decimal rates such as "0.05" survive. "005" becomes
                // "05" through the nested setText and then "5". A leading dot still resets the
                // field to "0".
                if (s.toString().startsWith(".")) {
                    ceCorporateInterestRate.setText("0");
                    handler.sendEmptyMessageAtTime(1, 100);
                } else if (s.toString().matches("0[0-9]") || s.toString().startsWith("00")) {
                    if (s.length() >= 2) {
                        ceCorporateInterestRate.setText(s.toString().substring(1, s.toString().length()));
                        handler.sendEmptyMessageAtTime(1, 100);
                    }
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        ceBankInterestRate.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String context = ceBankInterestRate.getText().toString().trim();
                if (hasFocus && !TextUtils.isEmpty(context)) {
                    Logger.i("onFocusChange",ceBankInterestRate.getText().toString().length()+"" );
                    handler.sendEmptyMessageAtTime(2, 100);
                }
            }
        });
        ceBankInterestRate.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Same rules as the corporate rate watcher, posting code 2 so the handler moves
                // the bank rate cursor.
                if (s.toString().startsWith(".")) {
                    ceBankInterestRate.setText("0");
                    handler.sendEmptyMessageAtTime(2, 100);
                } else if (s.toString().matches("0[0-9]") || s.toString().startsWith("00")) {
                    if (s.length() >= 2) {
                        ceBankInterestRate.setText(s.toString().substring(1, s.toString().length()));
                        handler.sendEmptyMessageAtTime(2, 100);
                    }
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        ceLoanPeriod.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                String context = ceLoanPeriod.getText().toString().trim();
                if (hasFocus && !TextUtils.isEmpty(context)) {
                    Logger.i("onFocusChange",ceLoanPeriod.getText().toString().length()+"" );
                    // Code 3 makes the handler place the cursor at the end of the period field.
                    handler.sendEmptyMessageAtTime(3, 100);
                }
            }
        });
        ceLoanPeriod.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Same normalization as the rate fields; a leading dot gives "0", which the
                // calculate click then rejects as a zero period.
                if (s.toString().startsWith(".")) {
                    ceLoanPeriod.setText("0");
                    handler.sendEmptyMessageAtTime(3, 100);
                } else if (s.toString().matches("0[0-9]") || s.toString().startsWith("00")){
                    if (s.length() >= 2) {
                        ceLoanPeriod.setText(s.toString().substring(1, s.toString().length()));
                        handler.sendEmptyMessageAtTime(3, 100);
                    }
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields after the base class has run its own onCreate.
        ButterKnife.bind(this);
    }

}
