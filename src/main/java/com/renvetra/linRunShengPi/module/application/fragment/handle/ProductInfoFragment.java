/*
 * Shows and collects the product step of a loan application: contract, car, bank, loan amount,
 * period, down payment, licence city and optional insurance. The hosting activity pushes the
 * stored application in through update(), which hands it to the presenter and then fills the
 * views. getProductInfo() later builds a new application object from those views plus the bank
 * supplement fields kept by the presenter. The province and city picker is first built from a
 * cached file on external storage and then rebuilt when the presenter returns a fresh area list,
 * which also rewrites the cache. A read-only flag on HandleApplicationActivity greys out the
 * fields, blocks editing and turns blank values into "--".
 */
package com.renvetra.linRunShengPi.module.application.fragment.handle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.base.fragment.LazyFragment;
import com.renvetra.linRunShengPi.gloabl.Constants;
import com.renvetra.linRunShengPi.model.entity.Insurance;
import com.renvetra.linRunShengPi.model.entity.raw.OrderInfoTitleBean2;
import com.renvetra.linRunShengPi.module.application.Observable;
import com.renvetra.linRunShengPi.module.application.Observer;
import com.renvetra.linRunShengPi.module.application.activity.BankSupplementActivity;
import com.renvetra.linRunShengPi.module.application.activity.HandleApplicationActivity;
import com.renvetra.linRunShengPi.module.application.contract.ProductInfoContract;
import com.renvetra.linRunShengPi.module.application.entity.AreaBean;
import com.renvetra.linRunShengPi.module.application.entity.ProductAreaBean;
import com.renvetra.linRunShengPi.module.application.presenter.ProductInfoPresenter;
import com.renvetra.linRunShengPi.util.DigitFormatter;
import com.renvetra.linRunShengPi.util.Logger;
import com.renvetra.linRunShengPi.util.PickerViewFactory;
import com.renvetra.linRunShengPi.util.ToastUtil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The host must be a HandleApplicationActivity, because several methods cast getActivity() to it
 * to read the read-only flag. The host must also implement Observable, which onAttach enforces.
 * Some dividers are looked up in the activity's layout rather than the fragment's.
 */
public class ProductInfoFragment extends LazyFragment implements Observer, ProductInfoContract.View {

    /**
     * Request code for the bank supplement screen, matched again in onActivityResult.
     */
    private static final int REQUEST_BANK_SUPPLEMENT = 0;
    private ProductInfoPresenter mPresenter;

    Unbinder unbinder;
    @BindView(R.id.tvCarType)
    TextView tvCarType;
    @BindView(R.id.etLoanForm)
    EditText etLoanForm;
    @BindView(R.id.etContractNumber)
    EditText etContractNumber;
    @BindView(R.id.etCarBrand)
    EditText etCarBrand;
    @BindView(R.id.etCarModel)
    EditText etCarModel;
    @BindView(R.id.etVIN)
    EditText etVIN;
    @BindView(R.id.etCarPrice)
    EditText etCarPrice;
    @BindView(R.id.etLoanMoney)
    EditText etLoanMoney;
    @BindView(R.id.etRate)
    EditText etRate;
    @BindView(R.id.tvLoanPeriod)
    TextView tvLoanPeriod;
    @BindView(R.id.etInsuranceCompany)
    EditText etInsuranceCompany;
    @BindView(R.id.etCommercialInsurance)
    EditText etCommercialInsurance;
    @BindView(R.id.etCompulsoryInsurance)
    EditText etCompulsoryInsurance;
    @BindView(R.id.etCarShipTax)
    EditText etCarShipTax;
    @BindView(R.id.tvTotalInsurancePrice)
    TextView tvTotalInsurancePrice;
    @BindView(R.id.llytCarType)
    LinearLayout llytCarType;
    @BindView(R.id.llytBank)
    LinearLayout llytBank;
    @BindView(R.id.tvBank)
    TextView tvBank;
    @BindView(R.id.llytBankSupplement)
    LinearLayout llytBankSupplement;
    @BindView(R.id.llytLoanPeriod)
    LinearLayout llytLoanPeriod;
    @BindView(R.id.swInsurance)
    Switch swInsurance;
    @BindView(R.id.llytInsurance)
    LinearLayout llytInsurance;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.etDownpayment)
    EditText etDownpayment;
    @BindView(R.id.tvDownpaymentRatio)
    TextView tvDownpaymentRatio;
    @BindView(R.id.tvcar_license_location)
    TextView tvcarLicenseLocation;
    @BindView(R.id.llcar_license_location)
    LinearLayout llcarLicenseLocation;
    /**
     * The three option pickers are built once in initPickerViews. pvArea is built only in
     * newPvarea and stays null until an area list has been parsed.
     */
    private OptionsPickerView pvCarType;
    private OptionsPickerView pvBank;
    private OptionsPickerView pvLoanPeriod;
    /**
     * Code of the licence city last picked in pvArea. getProductInfo writes plate_city only from
     * this field, so a city that showProductInfo only displayed is not sent back unless the user
     * picks again.
     */
    private String value;
    private OptionsPickerView pvArea;
    private String city;
    /**
     * provincelist and citylist are index-aligned: entry i of citylist holds the cities of
     * province i. pvArea depends on that alignment, and so do the lookups in showProductInfo.
     * citylist1 is only a loop variable for those lookups.
     */
    List<AreaBean> provincelist = new ArrayList<>();
    List<List<AreaBean>> citylist = new ArrayList<>();
    List<AreaBean> citylist1 = new ArrayList<>();

    /**
     * Takes no arguments. All data arrives later through update() and the presenter callbacks.
     */
    public static ProductInfoFragment newInstance() {
        return new ProductInfoFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registers as an observer so the host can push the application through update(). onDetach
        // removes the registration again.
        if (!(context instanceof Observable)) {
            throw new IllegalArgumentException("必须实现Observable接口");
        } else {
            ((Observable) context).addObserver(this);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mPresenter is assigned only in setPresenter. The getAreaList call below therefore relies
        // on this constructor passing the presenter back to the view through setPresenter.
        new ProductInfoPresenter(getContext(), this);
        // If a cached area list exists, the picker is built from it right away, before the network
        // result arrives. The getAreaList(false) request then refreshes the data, and
        // getAreaListsuccess overwrites the cache and rebuilds pvArea.
        if (fileIsExists(Environment.getExternalStorageDirectory() + "/cityarea.txt")) {

            bufferRead();
        }
        mPresenter.getAreaList(false);
    }

    @Override
    protected View inflateRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the @BindView fields to the inflated layout. The Unbinder is kept so onDestroyView
        // can release the views.
        View view = inflater.inflate(R.layout.fragment_handle_application_product_info, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void getViews() {
        super.getViews();
        ButterKnife.bind(mRootView);
    }

    @Override
    protected void initViews() {
        // A read-only flag of 1 paints every field grey (#ff666666); any other value paints them
        // dark (#ff333333). The pickers and input filters are set up afterwards in either mode.
        super.initViews();
        //更改字体的颜色
        if (((HandleApplicationActivity) getActivity()).getIsOnlyRead() == 1) {
            etContractNumber.setTextColor(Color.parseColor("#ff666666"));
            etLoanForm.setTextColor(Color.parseColor("#ff666666"));
            tvCarType.setTextColor(Color.parseColor("#ff666666"));
            etCarBrand.setTextColor(Color.parseColor("#ff666666"));
            etCarModel.setTextColor(Color.parseColor("#ff666666"));
            etVIN.setTextColor(Color.parseColor("#ff666666"));
            etCarPrice.setTextColor(Color.parseColor("#ff666666"));
            etLoanMoney.setTextColor(Color.parseColor("#ff666666"));
            tvLoanPeriod.setTextColor(Color.parseColor("#ff666666"));
            etRate.setTextColor(Color.parseColor("#ff666666"));
            etInsuranceCompany.setTextColor(Color.parseColor("#ff666666"));
            etCommercialInsurance.setTextColor(Color.parseColor("#ff666666"));
            etCompulsoryInsurance.setTextColor(Color.parseColor("#ff666666"));
            etCarShipTax.setTextColor(Color.parseColor("#ff666666"));
            tvBank.setTextColor(Color.parseColor("#ff666666"));
            etDownpayment.setTextColor(Color.parseColor("#ff666666"));
            tvDownpaymentRatio.setTextColor(Color.parseColor("#ff666666"));
        } else {
            etDownpayment.setTextColor(Color.parseColor("#ff333333"));
            tvDownpaymentRatio.setTextColor(Color.parseColor("#ff333333"));
            tvBank.setTextColor(Color.parseColor("#ff333333"));
            tvLoanPeriod.setTextColor(Color.parseColor("#ff333333"));
            etLoanForm.setTextColor(Color.parseColor("#ff333333"));
            tvCarType.setTextColor(Color.parseColor("#ff333333"));
            etContractNumber.setTextColor(Color.parseColor("#ff333333"));
            etCarBrand.setTextColor(Color.parseColor("#ff333333"));
            etCarModel.setTextColor(Color.parseColor("#ff333333"));
            etVIN.setTextColor(Color.parseColor("#ff333333"));
            etCarPrice.setTextColor(Color.parseColor("#ff333333"));
            etLoanMoney.setTextColor(Color.parseColor("#ff333333"));

            etRate.setTextColor(Color.parseColor("#ff333333"));
            etInsuranceCompany.setTextColor(Color.parseColor("#ff333333"));
            etCommercialInsurance.setTextColor(Color.parseColor("#ff333333"));
            etCompulsoryInsurance.setTextColor(Color.parseColor("#ff333333"));
            etCarShipTax.setTextColor(Color.parseColor("#ff333333"));
        }
        // The pickers must exist before setListeners runs, because the click listeners call show()
        // on them.
        initPickerViews();
        initEditTexts();
    }
    /**
     * 初始化输入框
     */
    private void initEditTexts() {
        // Each money field gets the same filter, created with an argument of 2 by DigitFormatter.
        // The filter array replaces any filters already set on the field.
        etCarPrice.setFilters(new InputFilter[]{DigitFormatter.newNDecimaltInputFilter(2)});
        etLoanMoney.setFilters(new InputFilter[]{DigitFormatter.newNDecimaltInputFilter(2)});
        etCommercialInsurance.setFilters(new InputFilter[]{DigitFormatter.newNDecimaltInputFilter(2)});
        etCompulsoryInsurance.setFilters(new InputFilter[]{DigitFormatter.newNDecimaltInputFilter(2)});
        etCarShipTax.setFilters(new InputFilter[]{DigitFormatter.newNDecimaltInputFilter(2)});
    }

    /**
     * Every picker maps its first selected index back into the same Constants list it was filled
     * with. A change to one of those lists therefore changes both the choices shown and the text
     * that is set.
     */
    private void initPickerViews() {
        //车大小类型选择器
        pvCarType = PickerViewFactory.newOptionsPickerInstance(getContext(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String carType = Constants.CarType.CAR_TYPE_NAME.get(options1);
                tvCarType.setText(carType);
            }
        });
        pvCarType.setPicker(Constants.CarType.CAR_TYPE_NAME);

        pvBank = PickerViewFactory.newOptionsPickerInstance(getContext(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String bank = Constants.Bank.BANK_NAME.get(options1);
                tvBank.setText(bank);
                // Index 3 of BANK_NAME is the only bank that shows the bank supplement row and its
                // divider. Every other choice hides them. showProductInfo applies the same rule
                // using BANK_CODE.get(3), so the two lists must keep matching order.
                if (options1 == 3) {
                    llytBankSupplement.setVisibility(View.VISIBLE);
                    getActivity().findViewById(R.id.bankSupplementDivider).setVisibility(View.VISIBLE);
                } else {
                    llytBankSupplement.setVisibility(View.GONE);
                    getActivity().findViewById(R.id.bankSupplementDivider).setVisibility(View.GONE);
                }
            }
        });
        pvBank.setPicker(Constants.Bank.BANK_NAME);

        pvLoanPeriod = PickerViewFactory.newOptionsPickerInstance(getContext(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The variable name bank is reused here, but the value comes from LOAN_PERIODS and
                // is written into tvLoanPeriod.
                String bank = Constants.LoanPeriod.LOAN_PERIODS.get(options1);
                tvLoanPeriod.setText(bank);
            }
        });
        pvLoanPeriod.setPicker(Constants.LoanPeriod.LOAN_PERIODS);
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        llytBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pvBank.show();
            }
        });

        llytBankSupplement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole stored application is serialized with Gson so the supplement screen
                // can edit it. Its answer comes back in onActivityResult under
                // REQUEST_BANK_SUPPLEMENT, as a JSON string in the "data" extra.
                Bundle bundle = new Bundle();
                bundle.putString("data", new Gson().toJson(mPresenter.getLocalApplication()));
                Intent intent = new Intent(getActivity(), BankSupplementActivity.class);
                if (bundle != null) {
                    intent.putExtras(bundle);
                }
                // The same bundle is sent twice: as intent extras, where the screen reads "data",
                // and as the options argument of startActivityForResult.
                startActivityForResult(intent, REQUEST_BANK_SUPPLEMENT, bundle);
            }
        });

        llytLoanPeriod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pvLoanPeriod.show();
            }
        });

        // The car price and loan amount fields both recompute the down payment on every keystroke.
        // Programmatic setText calls from showProductInfo trigger this recompute too.
        etCarPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                autoComputeDownpayment();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        llcarLicenseLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pvArea exists only after newPvarea has run, either from the cache in onCreate or
                // from a successful area request. Before that, a tap on the licence location row
                // does nothing.
                if (pvArea != null) {
                    pvArea.show();
                }
            }
        });
        etLoanMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                autoComputeDownpayment();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        swInsurance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs after the switch has toggled, so isChecked() already gives the
                // new state. Turning it on reveals the insurance block. Turning it off only hides
                // the block; the field contents stay and are sent only while the switch is
                // checked.
                if (swInsurance.isChecked()) {
                    llytInsurance.setVisibility(View.VISIBLE);
                    getActivity().findViewById(R.id.insuranceDivider).setVisibility(View.VISIBLE);
                    // The 100 ms delay lets the newly visible block be measured first. Until
                    // layout runs, getHeight() returns 0 and the scroll would not move.
                    scrollView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            scrollView.smoothScrollBy(0, llytInsurance.getHeight());
                        }
                    }, 100);
                } else {
                    hideInsurance();
                }
            }
        });

        etCommercialInsurance.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                autoComputeTotalInsurancePrice();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etCompulsoryInsurance.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                autoComputeTotalInsurancePrice();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etCarShipTax.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                autoComputeTotalInsurancePrice();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //不可编辑类型的点击
        if (((HandleApplicationActivity) getActivity()).getIsOnlyRead() == 1) {
            // In read-only mode the text fields lose focus and the picker rows stop taking clicks.
            // The listeners above stay attached. The insurance switch is locked separately in
            // showProductInfo.
            etContractNumber.setFocusable(false);
            etCarBrand.setFocusable(false);
            etCarModel.setFocusable(false);
            etVIN.setFocusable(false);
            etCarPrice.setFocusable(false);
            llytBank.setClickable(false);
            etLoanMoney.setFocusable(false);
            llytLoanPeriod.setClickable(false);
            llcarLicenseLocation.setClickable(false);
            etRate.setFocusable(false);
            etInsuranceCompany.setFocusable(false);
            etCommercialInsurance.setFocusable(false);
            etCompulsoryInsurance.setFocusable(false);
            etCarShipTax.setFocusable(false);
        }
    }

    /**
     * 自动计算首付金额和首付比例
     */
    private void autoComputeDownpayment() {
        float carPrice = 0;
        float loanMoney = 0;

        boolean needCompute = false;
        // Both fields must parse as floats. An empty or non-numeric value throws, and the throw
        // leaves needCompute false. Because carPrice is parsed first, a bad price skips the loan
        // parse entirely.
        try {
            carPrice = Float.valueOf(etCarPrice.getText().toString());
            loanMoney = Float.valueOf(etLoanMoney.getText().toString());
            needCompute = true;
        } catch (Exception e) {
            // do nothing, carPrice or loanMoney is null or illegal format
        }

        // The result is computed only for a positive price and a loan no larger than it. Example:
        // price 200000 and loan 150000 pass, while a loan of 250000 falls to the else branch.
        if (needCompute && carPrice > 0 && carPrice >= loanMoney) {
            BigDecimal bigDecimal1 = new BigDecimal(Double.toString(carPrice));
            BigDecimal bigDecimal2 = new BigDecimal(Double.toString(loanMoney));

            // Converting through Double.toString keeps the decimal text of each widened float
            // value before the subtraction. Example: 200000 − 150000 gives a down payment of
            // 50000.
            float downpayment = bigDecimal1.subtract(bigDecimal2).floatValue();
            // The ratio is divided to 3 decimal places with half-up rounding. Example: 50000 /
            // 200000 = 0.250. A price of 300000 with the same down payment gives 0.16666…, which
            // rounds to 0.167.
            float downpaymentRatio = new BigDecimal(downpayment).divide(bigDecimal1, 3, BigDecimal.ROUND_HALF_UP).floatValue();

            // The down payment is shown truncated to a whole number, so 50000.75 displays as
            // "50000". The ratio is shown as a percentage: 0.250 × 100 = 25 is passed to
            // DigitFormatter.toNDecimalt with 2.
            etDownpayment.setText("" + (int) downpayment);
            tvDownpaymentRatio.setText("" + DigitFormatter.toNDecimalt(downpaymentRatio * 100, 2));
        } else {
            // 可编辑时清空, 只读时显示--
            if (((HandleApplicationActivity) getActivity()).getIsOnlyRead() != 1) {
                // This branch also covers a loan larger than the price. An editable screen clears
                // both outputs so getProductInfo skips them. A read-only screen shows "--"
                // instead.
                etDownpayment.setText("");
                tvDownpaymentRatio.setText("");
            } else {
                etDownpayment.setText("--");
                tvDownpaymentRatio.setText("--");
            }
        }
    }

    /**
     * 自动计算保险金额
     */
    private void autoComputeTotalInsurancePrice() {
        // Each of the three amounts is parsed on its own. One that is empty or unparsable counts
        // as 0, so the total still reflects the others.
        float commercialInsurance = 0;
        float compulsoryInsurance = 0;
        float carShipTax = 0;

        try {
            commercialInsurance = Float.valueOf(etCommercialInsurance.getText().toString());
        } catch (Exception e) {
            // do nothing, commercialInsurance is null
        }
        try {
            compulsoryInsurance = Float.valueOf(etCompulsoryInsurance.getText().toString());
        } catch (Exception e) {
            // do nothing, compulsoryInsurance is null
        }
        try {
            carShipTax = Float.valueOf(etCarShipTax.getText().toString());
        } catch (Exception e) {
            // do nothing, carShipTax is null
        }

        // Example: commercial 3000.5, compulsory 950 and tax 300 sum to 4250.5 through BigDecimal.
        // This is then shown truncated as "4250".
        BigDecimal bigDecimal1 = new BigDecimal(Double.toString(commercialInsurance));
        BigDecimal bigDecimal2 = new BigDecimal(Double.toString(compulsoryInsurance));
        BigDecimal bigDecimal3 = new BigDecimal(Double.toString(carShipTax));

        float totalInsurancePrice = bigDecimal1.add(bigDecimal2).add(bigDecimal3).floatValue();
        // A total of 0 or below leaves the field blank. As a result, getProductInfo does not send
        // a gross premium for it.
        if (totalInsurancePrice > 0) {
            tvTotalInsurancePrice.setText("" + (int) totalInsurancePrice);
        } else {
            tvTotalInsurancePrice.setText("");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // This overwrites unbinder with a binding made on the view returned by the superclass.
        // onDestroyView releases whichever binding was stored last.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, the bound view fields are no longer valid. Callbacks that arrive after
        // this must check isAlive() before touching views.
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        // Undoes the addObserver made in onAttach. The context is cast to Observable again, which
        // onAttach guaranteed.
        super.onDetach();
        ((Observable) getContext()).removeObserver(this);
    }

    /**
     * 展示产品信息内容
     *
     * @param mOrderInfoTitleBean
     */
    private void showProductInfo(OrderInfoTitleBean2 mOrderInfoTitleBean) {
        //根据是否可编辑显示不同的数据
        if (((HandleApplicationActivity) getActivity()).getIsOnlyRead() != 1) {
            // In editable mode the stored values are copied into the fields as they are, without
            // "--" placeholders. Some optional values are skipped when empty, so whatever the
            // field already held stays.
            etContractNumber.setText(mOrderInfoTitleBean.getGoods().getConstract_no());
            tvCarType.setText(mOrderInfoTitleBean.getGoods().getProduct_name());
            etCarBrand.setText(mOrderInfoTitleBean.getGoods().getCar_brand());
            etCarModel.setText(mOrderInfoTitleBean.getGoods().getCar_type());
            etVIN.setText(mOrderInfoTitleBean.getGoods().getCar_vehicle_identification_number());
            etCarPrice.setText(mOrderInfoTitleBean.getGoods().getCar_price());
            // getLoan_bank() is dereferenced directly, so the goods entry must carry a non-null
            // loan_bank. An empty code leaves tvBank unchanged here.
            if (!mOrderInfoTitleBean.getGoods().getLoan_bank().equals("")) {
                tvBank.setText(Constants.Bank.getNameByCode(mOrderInfoTitleBean.getGoods().getLoan_bank()));
            }
            // This must match the picker rule: the bank code at index 3 of BANK_CODE shows the
            // supplement row and its divider.
            if (mOrderInfoTitleBean.getGoods().getLoan_bank().equals(Constants.Bank.BANK_CODE.get(3))) {
                llytBankSupplement.setVisibility(View.VISIBLE);
                getActivity().findViewById(R.id.bankSupplementDivider).setVisibility(View.VISIBLE);
            } else {
                llytBankSupplement.setVisibility(View.GONE);
                getActivity().findViewById(R.id.bankSupplementDivider).setVisibility(View.GONE);
            }
            // The loan form is always set to the same fixed label, whatever the stored data says.
            etLoanForm.setText("信用卡贷款");
            if (!TextUtils.isEmpty(mOrderInfoTitleBean.getGoods().getLoan_prize()))
                etLoanMoney.setText(mOrderInfoTitleBean.getGoods().getLoan_prize());
            tvLoanPeriod.setText(mOrderInfoTitleBean.getGoods().getLoan_date());
            etDownpayment.setText(mOrderInfoTitleBean.getGoods().getFirst_pay());
            tvDownpaymentRatio.setText(mOrderInfoTitleBean.getGoods().getFirst_pay_ratio());
            if (!TextUtils.isEmpty(mOrderInfoTitleBean.getGoods().getLoan_rate()))
                etRate.setText(mOrderInfoTitleBean.getGoods().getLoan_rate());
            if (!TextUtils.isEmpty(mOrderInfoTitleBean.getGoods().getPlateno_city())) {
                // Finds the city whose value equals the stored plate_city, comparing trimmed
                // strings, and shows its label. The break ends only the scan of the current
                // province, so later provinces are still searched. If citylist is still empty
                // because no area list has been parsed, the label is left as it was.
                for (int i = 0; i < citylist.size(); i++) {
                    // 外层循环
                    citylist1 = citylist.get(i);
                    for (int j = 0; j < citylist1.size(); j++) {
                        // 内层循环
                        if (citylist1.get(j).getValue().trim().equals(mOrderInfoTitleBean.getGoods().getPlateno_city().trim())) {
                            tvcarLicenseLocation.setText(citylist1.get(j).getLabel());
                            break;
                        }
                    }
                }
            }
        } else {
            // Read-only mode replaces every empty stored value with "--". A "--" in the price or
            // loan field then fails the float parse in autoComputeDownpayment, which shows "--"
            // for the down payment as well.
            if (!TextUtils.isEmpty((mOrderInfoTitleBean.getGoods().getConstract_no()))) {
                etContractNumber.setText(mOrderInfoTitleBean.getGoods().getConstract_no());
            } else {
                etContractNumber.setText("--");
            }
            if (!TextUtils.isEmpty((mOrderInfoTitleBean.getGoods().getProduct_name()))) {
                tvCarType.setText(mOrderInfoTitleBean.getGoods().getProduct_name());
            } else {
                tvCarType.setText("--");
            }
            if (!TextUtils.isEmpty((mOrderInfoTitleBean.getGoods().getCar_brand()))) {
                etCarBrand.setText(mOrderInfoTitleBean.getGoods().getCar_brand());
            } else {
                etCarBrand.setText("--");
            }
            if (!TextUtils.isEmpty((mOrderInfoTitleBean.getGoods().getCar_type()))) {
                etCarModel.setText(mOrderInfoTitleBean.getGoods().getCar_type());
            } else {
                etCarModel.setText("--");
            }
            if (!TextUtils.isEmpty((mOrderInfoTitleBean.getGoods().getCar_vehicle_identification_number()))) {
                etVIN.setText(mOrderInfoTitleBean.getGoods().getCar_vehicle_identification_number());
            } else {
                etVIN.setText("--");
            }
            if (!TextUtils.isEmpty((mOrderInfoTitleBean.getGoods().getCar_price()))) {
                etCarPrice.setText(mOrderInfoTitleBean.getGoods().getCar_price());
            } else {
                etCarPrice.setText("--");
            }
            // Here loan_bank must also be non-null. An empty code shows "--" instead of a bank
            // name.
            if (!mOrderInfoTitleBean.getGoods().getLoan_bank().equals("")) {
                tvBank.setText(Constants.Bank.getNameByCode(mOrderInfoTitleBean.getGoods().getLoan_bank()));
            } else {
                tvBank.setText("--");
            }

            if (mOrderInfoTitleBean.getGoods().getLoan_bank().equals(Constants.Bank.BANK_CODE.get(3))) {
                llytBankSupplement.setVisibility(View.VISIBLE);
                getActivity().findViewById(R.id.bankSupplementDivider).setVisibility(View.VISIBLE);
            } else {
                llytBankSupplement.setVisibility(View.GONE);
                getActivity().findViewById(R.id.bankSupplementDivider).setVisibility(View.GONE);
            }
            etLoanForm.setText("信用卡贷款");
            if (!TextUtils.isEmpty((mOrderInfoTitleBean.getGoods().getLoan_prize()))) {
                etLoanMoney.setText(mOrderInfoTitleBean.getGoods().getLoan_prize());
            } else {
                etLoanMoney.setText("--");
            }
            if (!TextUtils.isEmpty((mOrderInfoTitleBean.getGoods().getLoan_date()))) {
                tvLoanPeriod.setText(mOrderInfoTitleBean.getGoods().getLoan_date());
            } else {
                tvLoanPeriod.setText("--");
            }
            if (!TextUtils.isEmpty((mOrderInfoTitleBean.getGoods().getFirst_pay()))) {
                etDownpayment.setText(mOrderInfoTitleBean.getGoods().getFirst_pay());
            } else {
                etDownpayment.setText("--");
            }
            if (!TextUtils.isEmpty((mOrderInfoTitleBean.getGoods().getFirst_pay_ratio()))) {
                tvDownpaymentRatio.setText(mOrderInfoTitleBean.getGoods().getFirst_pay_ratio());
            } else {
                tvDownpaymentRatio.setText("--");
            }
            if (!TextUtils.isEmpty((mOrderInfoTitleBean.getGoods().getLoan_rate()))) {
                etRate.setText(mOrderInfoTitleBean.getGoods().getLoan_rate());
            } else {
                etRate.setText("--");
            }
            // The read-only lookup compares plate_city without trimming, unlike the editable
            // branch above. If nothing matches, the label keeps its previous text.
            if (!TextUtils.isEmpty((mOrderInfoTitleBean.getGoods().getPlateno_city()))) {
                for (int i = 0; i < citylist.size(); i++) {
                    // 外层循环
                    citylist1 = citylist.get(i);
                    for (int j = 0; j < citylist1.size(); j++) {
                        // 内层循环
                        if (citylist1.get(j).getValue().equals(mOrderInfoTitleBean.getGoods().getPlateno_city())) {
                            tvcarLicenseLocation.setText(citylist1.get(j).getLabel());
                            break;
                        }
                    }
                }
            } else {
                tvcarLicenseLocation.setText("--");
            }
        }
        // A non-null has_insurance, whatever its value, switches the insurance block on. Setting
        // the three amount fields already triggers their watchers, and the explicit recompute
        // below then replaces any stored gross premium with the computed sum.
        if (mOrderInfoTitleBean.getGoods().getHas_insurance() != null) {
            swInsurance.setChecked(true);
            llytInsurance.setVisibility(View.VISIBLE);
            getActivity().findViewById(R.id.insuranceDivider).setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(mOrderInfoTitleBean.getGoods().getInsurance_company())) {
                etInsuranceCompany.setText(mOrderInfoTitleBean.getGoods().getInsurance_company());
            }
            if (!TextUtils.isEmpty(mOrderInfoTitleBean.getGoods().getCommercial_insurance())) {
                etCommercialInsurance.setText(mOrderInfoTitleBean.getGoods().getCommercial_insurance());
            }
            if (!TextUtils.isEmpty(mOrderInfoTitleBean.getGoods().getCompulsory_insurance())) {
                etCompulsoryInsurance.setText(mOrderInfoTitleBean.getGoods().getCompulsory_insurance());
            }
            if (!TextUtils.isEmpty(mOrderInfoTitleBean.getGoods().getVehicle_vessel_tax())) {
                etCarShipTax.setText(mOrderInfoTitleBean.getGoods().getVehicle_vessel_tax());
            }
            if (!TextUtils.isEmpty(mOrderInfoTitleBean.getGoods().getGross_premium())) {
                tvTotalInsurancePrice.setText(mOrderInfoTitleBean.getGoods().getGross_premium());
            }
            // Recomputes the total from the three fields. A stored gross_premium set above is
            // replaced whenever the sum is positive, and cleared when the sum is 0.
            autoComputeTotalInsurancePrice();
        } else {
            swInsurance.setChecked(false);
            hideInsurance();
        }
        // Locks the switch in read-only mode. setListeners only disables the text fields and
        // picker rows.
        if (((HandleApplicationActivity) getActivity()).getIsOnlyRead() == 1) {
            swInsurance.setClickable(false);
        }
        // Run last so the down payment and ratio come from the price and loan now on screen. When
        // both parse, this overrides the stored first_pay and first_pay_ratio just displayed.
        autoComputeDownpayment();
    }

    @Override
    public void update(OrderInfoTitleBean2 mOrderInfoTitleBean) {
        // The presenter must store the application before anything reads it. getProductInfo and
        // the bank supplement click read it back through getLocalApplication.
        mPresenter.setApplication(mOrderInfoTitleBean);
        showProductInfo(mOrderInfoTitleBean);
    }

    public OrderInfoTitleBean2 getProductInfo() {
        // Builds a new application rather than editing the stored one. Fields that are not set
        // below stay at whatever default the entity classes give. The stored application must be
        // non-null because it is dereferenced right away.
        OrderInfoTitleBean2 mOrderInfoTitleBean = new OrderInfoTitleBean2();
        OrderInfoTitleBean2.BasicBean basicBean = new OrderInfoTitleBean2.BasicBean();
        OrderInfoTitleBean2.GoodsBean goodsBean = new OrderInfoTitleBean2.GoodsBean();
        mOrderInfoTitleBean.setBasic(basicBean);
        mOrderInfoTitleBean.setGoods(goodsBean);
        // The basic block is not read from any view. Only the bank supplement fields are carried
        // over from the stored application, and they are copied only when the stored basic block
        // exists.
        OrderInfoTitleBean2 oldOrderInfoTitleBean = mPresenter.getLocalApplication();
        // The bank supplement fields come from the stored application. An empty start date
        // becomes "".
        if (oldOrderInfoTitleBean.getBasic() != null) {
            if (!TextUtils.isEmpty(oldOrderInfoTitleBean.getBasic().getIdcard_valid_starttime())) {
                mOrderInfoTitleBean.getBasic().setIdcard_valid_starttime(oldOrderInfoTitleBean.getBasic().getIdcard_valid_starttime());
            } else {
                mOrderInfoTitleBean.getBasic().setIdcard_valid_starttime("");
            }
            if (!TextUtils.isEmpty(oldOrderInfoTitleBean.getBasic().getIdcard_valid_endtime())) {
                mOrderInfoTitleBean.getBasic().setIdcard_valid_endtime(oldOrderInfoTitleBean.getBasic().getIdcard_valid_endtime());
            }
            mOrderInfoTitleBean.getBasic().setHousing_situation(oldOrderInfoTitleBean.getBasic().getHousing_situation());
            mOrderInfoTitleBean.getBasic().setEducation_level(oldOrderInfoTitleBean.getBasic().getEducation_level());
            mOrderInfoTitleBean.getBasic().setIdcard_authority(oldOrderInfoTitleBean.getBasic().getIdcard_authority());
            mOrderInfoTitleBean.getBasic().setHousing_postcode(oldOrderInfoTitleBean.getBasic().getHousing_postcode());
            mOrderInfoTitleBean.getBasic().setProfession(oldOrderInfoTitleBean.getBasic().getProfession());
            mOrderInfoTitleBean.getBasic().setBusiness_nature(oldOrderInfoTitleBean.getBasic().getBusiness_nature());
        }
        // All product fields are filled only when the stored application has a goods block.
        // Without one, the returned goods block keeps its defaults even though the screen shows
        // values.
        if (oldOrderInfoTitleBean.getGoods() != null) {
            // The stored product_name must be non-null here. The used-car evaluation fields are
            // copied only for "二手车", matching the rule in onActivityResult.
            if (oldOrderInfoTitleBean.getGoods().getProduct_name().equals("二手车")) {
                mOrderInfoTitleBean.getGoods().setCar_evaluation_price(oldOrderInfoTitleBean.getGoods().getCar_evaluation_price());
                mOrderInfoTitleBean.getGoods().setCar_evaluation_authority(oldOrderInfoTitleBean.getGoods().getCar_evaluation_authority());
                mOrderInfoTitleBean.getGoods().setCar_use_years(oldOrderInfoTitleBean.getGoods().getCar_use_years());
            }
            // Optional text fields are written only when non-empty, so an empty field leaves that
            // property at its default instead of "". Car type, brand, model, price, bank and
            // period are always written, even when empty.
            if (!TextUtils.isEmpty(etContractNumber.getText().toString()))
                mOrderInfoTitleBean.getGoods().setConstract_no(etContractNumber.getText().toString());
            mOrderInfoTitleBean.getGoods().setProduct_name(tvCarType.getText().toString());
            mOrderInfoTitleBean.getGoods().setCar_brand(etCarBrand.getText().toString());
            mOrderInfoTitleBean.getGoods().setCar_type(etCarModel.getText().toString());
            if (!TextUtils.isEmpty(etVIN.getText().toString()))
                mOrderInfoTitleBean.getGoods().setCar_vehicle_identification_number(etVIN.getText().toString());
            mOrderInfoTitleBean.getGoods().setCar_price(etCarPrice.getText().toString());
            // Turns the displayed bank name back into its code through Constants.Bank. In
            // read-only mode the name may be "--".
            mOrderInfoTitleBean.getGoods().setLoan_bank(Constants.Bank.getCodeByName(tvBank.getText().toString()));


            if (!TextUtils.isEmpty(etLoanMoney.getText().toString()))
                mOrderInfoTitleBean.getGoods().setLoan_prize(etLoanMoney.getText().toString());
            mOrderInfoTitleBean.getGoods().setLoan_date(tvLoanPeriod.getText().toString());
            if (!TextUtils.isEmpty(etDownpayment.getText().toString()))
                mOrderInfoTitleBean.getGoods().setFirst_pay(etDownpayment.getText().toString());
            if (!TextUtils.isEmpty(tvDownpaymentRatio.getText().toString()))
                mOrderInfoTitleBean.getGoods().setFirst_pay_ratio(tvDownpaymentRatio.getText().toString());
            if (!TextUtils.isEmpty(etRate.getText().toString()))
                mOrderInfoTitleBean.getGoods().setLoan_rate(etRate.getText().toString());
            // The plate city comes only from the picker selection held in value, not from the
            // label text.
            if (!TextUtils.isEmpty(value)) {
                mOrderInfoTitleBean.getGoods().setPlateno_city(value);
            }
            // Insurance details are sent only while the switch is on, with has_insurance set to
            // "1". When the switch is off, none of the insurance properties are set.
            if (swInsurance.isChecked()) {
                mOrderInfoTitleBean.getGoods().setHas_insurance("1");
                if (!TextUtils.isEmpty(etInsuranceCompany.getText().toString()))
                    mOrderInfoTitleBean.getGoods().setInsurance_company(etInsuranceCompany.getText().toString());
                if (!TextUtils.isEmpty(etCommercialInsurance.getText().toString()))
                    mOrderInfoTitleBean.getGoods().setCommercial_insurance(etCommercialInsurance.getText().toString());
                if (!TextUtils.isEmpty(etCompulsoryInsurance.getText().toString()))
                    mOrderInfoTitleBean.getGoods().setCompulsory_insurance(etCompulsoryInsurance.getText().toString());
                if (!TextUtils.isEmpty(etCarShipTax.getText().toString()))
                    mOrderInfoTitleBean.getGoods().setVehicle_vessel_tax(etCarShipTax.getText().toString());
                if (!TextUtils.isEmpty(tvTotalInsurancePrice.getText().toString()))
                    mOrderInfoTitleBean.getGoods().setGross_premium(tvTotalInsurancePrice.getText().toString());
            }
        }
        return mOrderInfoTitleBean;
    }

    @Override
    public void setPresenter(ProductInfoContract.Presenter presenter) {
        // The cast assumes the presenter handed in is a ProductInfoPresenter. Any other
        // ProductInfoContract.Presenter would throw a ClassCastException here.
        mPresenter = (ProductInfoPresenter) presenter;
    }

    private void hideInsurance() {
        // The divider is looked up in the activity's layout, so this must run while the fragment
        // is attached.
        llytInsurance.setVisibility(View.GONE);
        getActivity().findViewById(R.id.insuranceDivider).setVisibility(View.GONE);
    }

    @Override
    public void showInsurance(Insurance insurance) {
        llytInsurance.setVisibility(View.VISIBLE);
        getActivity().findViewById(R.id.insuranceDivider).setVisibility(View.VISIBLE);

        // Fills the block from an Insurance object loaded by the presenter. Number fields are
        // turned to text by string concatenation. insuranceCompany must be non-null.
        etInsuranceCompany.setText(insurance.insuranceCompany.name);
        etCommercialInsurance.setText(insurance.commercialInsurance + "");
        etCompulsoryInsurance.setText(insurance.compulsoryInsurance + "");
        etCarShipTax.setText(insurance.carShipTax + "");
        // The delivered totalPrice is shown first. The recompute on the next line then replaces it
        // with the sum of the three fields, or with blank when that sum is 0.
        tvTotalInsurancePrice.setText(insurance.totalPrice + "");
        autoComputeTotalInsurancePrice();

        // Waits 100 ms so the block has been laid out and has a real height before the scroll.
        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView.smoothScrollBy(0, llytInsurance.getHeight());
            }
        }, 100);
    }

    @Override
    public void showLoadInsuranceError(int code, String msg) {
        // Shows the presenter's message as a long toast, then turns the switch off.
        ToastUtil.showToast(msg, Toast.LENGTH_LONG);
        // setChecked does not fire the click listener set in setListeners, so llytInsurance keeps
        // its current visibility.
        swInsurance.setChecked(false);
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
    public void getAreaListsuccess(ProductAreaBean productAreaBean, JsonElement value) {
        // The cache is written before the picker is rebuilt. The next onCreate can then build
        // pvArea from this result without waiting for the network.
        bufferSave(value.toString());
        // Rebuilds provincelist, citylist and pvArea from the fresh JSON, replacing the data
        // loaded from the cache.
        newPvarea(value.toString());


    }

    @Override
    public void getAreaListerror(int code, String msg) {

    }

    /**
     * Expects a JSON object whose "province" holds an AreaBean array and whose "city" holds an
     * object keyed by each province's value. Each key maps to that province's AreaBean array.
     * provincelist and citylist are cleared and then filled from the parsed entries.
     */
    public void newPvarea(String msg) {
        try {
            // Example input: {"province":[{"value":"P1",…}],"city":{"P1":[…]}}. Each province
            // value must appear as a key in "city".
            JSONObject result = new JSONObject(msg);
            String province = result.getString("province");
            String city = result.getString("city");
            JSONObject result1 = new JSONObject(city);
            Logger.i("9999999", province);
            Logger.i("9999999", city);
            // Provinces are parsed as a whole first. The lists are then cleared, so a failure
            // before this point leaves the previous lists and picker data untouched.
            ArrayList<AreaBean> bList = new Gson().fromJson(province, new TypeToken<ArrayList<AreaBean>>() {
            }.getType());
            provincelist.clear();
            citylist.clear();
            for (int i = 0; i < bList.size(); i++) {
                // A province value missing from "city" makes getString throw a JSONException. Any
                // province that fails stops the loop, and only the provinces before it stay in the
                // lists.
                String area = result1.getString(bList.get(i).getValue());
                Logger.i("9999999", area);
                ArrayList<AreaBean> areaList = new Gson().fromJson(area, new TypeToken<ArrayList<AreaBean>>() {
                }.getType());//获取当前省下的市列表
                citylist.add(areaList);
                provincelist.add(bList.get(i));//添加省

            }
        } catch (Exception e) {
            // Parse errors are only logged. The method still goes on to build pvArea from whatever
            // the lists now hold, which may be empty.
            Logger.i("9999555", e.toString());
        }
        // A new picker replaces any earlier one each time this runs, so the row listener always
        // shows the latest data.
        pvArea = PickerViewFactory.newOptionsPickerInstance(getContext(), new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是省级的选中位置和市级的选中位置
                String sex = citylist.get(options1).get(options2).getLabel();
                tvcarLicenseLocation.setText(sex);
                // value receives the selected city's code for getProductInfo, while the label goes
                // to the screen. options1 indexes citylist, which depends on the two lists staying
                // aligned.
                value = citylist.get(options1).get(options2).getValue();
            }
        });
        // Two-level picker: the first column lists provinces and the second lists the cities at
        // the same index in citylist.
        pvArea.setPicker(provincelist, citylist);//省市二级选择器

    }

    public static void bufferSave(String msg) {
        BufferedWriter bfw = null;
        try {
            // Passing false to FileWriter overwrites the cache file rather than appending. Any
            // IOException is printed and logged, and the caller continues without a cache.
            bfw = new BufferedWriter(new FileWriter(Environment.getExternalStorageDirectory() + "/cityarea.txt", false));
            bfw.write(msg);
            // A trailing newline is written after the JSON. JSONObject accepts trailing
            // whitespace, so bufferRead can feed the text straight to newPvarea.
            bfw.newLine();
            bfw.flush();
            bfw.close();
            Logger.i("buffer1112", "写成功");

        } catch (IOException e) {
            e.printStackTrace();
            Logger.i("buffer1113", e.toString());
        }
    }

    public boolean fileIsExists(String strFile) {
        try {
            // Returns false when the file is missing, or when checking for it throws, for example
            // because storage access is denied.
            File f = new File(strFile);
            if (!f.exists()) {
                return false;
            }

        } catch (Exception e) {
            return false;
        }

        return true;
    }

    public void bufferRead() {
        BufferedReader bfr;
        try {
            // Reads the whole cache file, joining its lines with "\n". A missing or unreadable
            // file is printed and ignored.
            bfr = new BufferedReader(new FileReader(Environment.getExternalStorageDirectory() + "/cityarea.txt"));
            String line = bfr.readLine();
            StringBuilder sb = new StringBuilder();
            while (line != null) {
                sb.append(line).append("\n");
                line = bfr.readLine();
            }
            bfr.close();
            // An empty file is skipped, so newPvarea is not called and pvArea stays null until the
            // network result arrives.
            if (!TextUtils.isEmpty(sb.toString())) {
                newPvarea(sb.toString());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean isAlive() {
        // True only while the fragment is added to an activity and has its view.
        return isAdded() && getView() != null;
    }

    public boolean validateInput() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled. The bank supplement fields from the returned JSON are copied
        // into the presenter's stored application in place; the used-car ones only when the stored
        // product_name is "二手车". The stored one needs non-null basic, goods and product_name.
        if (resultCode == Activity.RESULT_OK) {
            // Only REQUEST_BANK_SUPPLEMENT is handled. Other request codes fall through the switch
            // without effect.
            switch (requestCode) {
                case REQUEST_BANK_SUPPLEMENT:
                    // The supplement screen returns the edited application as JSON under the same
                    // "data" key that was used when it was started.
                    String json = data.getStringExtra("data");
                    if (json != null) {
                        // The returned JSON must contain a basic block. For a stored used-car
                        // product it must also contain a goods block, since both are dereferenced
                        // below without null checks.
                        OrderInfoTitleBean2 oldOrderInfoTitleBean = new Gson().fromJson(json, OrderInfoTitleBean2.class);
                        OrderInfoTitleBean2 mOrderInfoTitleBean = mPresenter.getLocalApplication();
                        if (!TextUtils.isEmpty(oldOrderInfoTitleBean.getBasic().getIdcard_valid_starttime())) {
                            mOrderInfoTitleBean.getBasic().setIdcard_valid_starttime(oldOrderInfoTitleBean.getBasic().getIdcard_valid_starttime());
                        } else {
                            mOrderInfoTitleBean.getBasic().setIdcard_valid_starttime("");
                        }
                        mOrderInfoTitleBean.getBasic().setIdcard_valid_endtime(oldOrderInfoTitleBean.getBasic().getIdcard_valid_endtime());
                        mOrderInfoTitleBean.getBasic().setHousing_situation(oldOrderInfoTitleBean.getBasic().getHousing_situation());
                        mOrderInfoTitleBean.getBasic().setEducation_level(oldOrderInfoTitleBean.getBasic().getEducation_level());
                        mOrderInfoTitleBean.getBasic().setIdcard_authority(oldOrderInfoTitleBean.getBasic().getIdcard_authority());
                        mOrderInfoTitleBean.getBasic().setHousing_postcode(oldOrderInfoTitleBean.getBasic().getHousing_postcode());
                        mOrderInfoTitleBean.getBasic().setProfession(oldOrderInfoTitleBean.getBasic().getProfession());
                        mOrderInfoTitleBean.getBasic().setBusiness_nature(oldOrderInfoTitleBean.getBasic().getBusiness_nature());
                        // Changes are made in place on the presenter's stored application.
                        // getProductInfo later copies these fields into the object it builds.
                        if (mOrderInfoTitleBean.getGoods().getProduct_name().equals("二手车")) {
                            mOrderInfoTitleBean.getGoods().setCar_evaluation_price(oldOrderInfoTitleBean.getGoods().getCar_evaluation_price());
                            mOrderInfoTitleBean.getGoods().setCar_evaluation_authority(oldOrderInfoTitleBean.getGoods().getCar_evaluation_authority());
                            mOrderInfoTitleBean.getGoods().setCar_use_years(oldOrderInfoTitleBean.getGoods().getCar_use_years());
                        }
                    }
                    break;
            }
        }
    }
}
