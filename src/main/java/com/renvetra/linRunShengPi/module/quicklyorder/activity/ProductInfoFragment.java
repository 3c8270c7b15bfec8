/*
 * Shows and edits the product, loan, licence-location and insurance section of an application
 * inside HandleApplicationActivity, whose host must also be an Observable that pushes the
 * application bean to update(). Each pushed bean is stored in ProductInfoPresenter and written
 * into the widgets by showProductInfo. getProductInfo later reads the widgets back into a new
 * bean, taking basic fields, used-car fields and a fallback licence city from the presenter's
 * stored copy. Text watchers recompute the down payment and the insurance total as the user types.
 * The licence-location picker is built from province and city JSON, first from a file cached on
 * external storage and then from the presenter's area response, which also rewrites that cache.
 */
package com.renvetra.linRunShengPi.module.quicklyorder.activity;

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

public class ProductInfoFragment extends LazyFragment implements Observer, ProductInfoContract.View {
    /**
     * Request code for the bank supplement screen; onActivityResult only handles results that
     * carry this code.
     */
    private static final int REQUEST_BANK_SUPPLEMENT = 0;

    public static ProductInfoFragment newInstance() {
        return new ProductInfoFragment();
    }

    /**
     * Registers this fragment with the host, so the host must implement Observable or attaching
     * fails at once. The matching removeObserver call is in onDetach.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!(context instanceof Observable)) {
            throw new IllegalArgumentException("必须实现Observable接口");
        }
        ((Observable) context).addObserver(this);
    }

    /**
     * Set only through setPresenter, which the presenter calls from its own constructor in
     * onCreate. Every other method that uses it therefore needs onCreate to have run first.
     */
    private ProductInfoPresenter mPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // the presenter hands itself back through setPresenter()
        new ProductInfoPresenter(getContext(), this);
        // A cached area file from an earlier run builds the licence-location picker before any
        // network reply arrives. getAreaList then refreshes both the picker and the file through
        // getAreaListsuccess.
        if (fileIsExists(Environment.getExternalStorageDirectory() + "/cityarea.txt")) {
            bufferRead();
        }
        mPresenter.getAreaList(false);//获取省市区
    }

    @BindView(R.id.etContractNumber)
    EditText etContractNumber;
    @BindView(R.id.tvCarType)
    TextView tvCarType;
    @BindView(R.id.etCarBrand)
    EditText etCarBrand;
    @BindView(R.id.etCarModel)
    EditText etCarModel;
    @BindView(R.id.etVIN)
    EditText etVIN;
    @BindView(R.id.etCarPrice)
    EditText etCarPrice;
    @BindView(R.id.tvBank)
    TextView tvBank;
    @BindView(R.id.llytBank)
    LinearLayout llytBank;
    @BindView(R.id.llytBankSupplement)
    LinearLayout llytBankSupplement;
    @BindView(R.id.etLoanForm)
    EditText etLoanForm;
    @BindView(R.id.etLoanMoney)
    EditText etLoanMoney;
    @BindView(R.id.tvLoanPeriod)
    TextView tvLoanPeriod;
    @BindView(R.id.etDownpayment)
    EditText etDownpayment;
    @BindView(R.id.tvDownpaymentRatio)
    TextView tvDownpaymentRatio;
    @BindView(R.id.etRate)
    EditText etRate;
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
    @BindView(R.id.llytLoanPeriod)
    LinearLayout llytLoanPeriod;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.swInsurance)
    Switch swInsurance;
    @BindView(R.id.llytInsurance)
    LinearLayout llytInsurance;
    @BindView(R.id.llytCarType)
    LinearLayout llytCarType;

    /**
     * Stays null until area JSON has been parsed by newPvarea, which is why its click handler
     * checks for null. The other three pickers are created in initPickerViews.
     */
    private OptionsPickerView pvArea;
    private OptionsPickerView pvCarType;
    private OptionsPickerView pvBank;
    private OptionsPickerView pvLoanPeriod;
    /**
     * Assigned in both inflateRootView and onCreateView, so onDestroyView unbinds whichever
     * binding was stored last.
     */
    Unbinder unbinder;
    @BindView(R.id.llcar_license_location)
    LinearLayout llcarLicenseLocation;
    @BindView(R.id.tvcar_license_location)
    TextView tvcarLicenseLocation;

    @Override
    protected View inflateRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must contain every id bound above. The dividers used later are looked up in
        // the activity instead, through getActivity().findViewById.
        View view = inflater.inflate(R.layout.fragment_handle_application_product_info, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void getViews() {
        super.getViews();
        ButterKnife.bind(mRootView);
    }

    /**
     * The host is cast to HandleApplicationActivity here and in several other methods, so this
     * fragment works only inside that activity. getIsOnlyRead() == 1 selects the lighter grey text
     * of read-only mode, and any other value selects the darker editable colour.
     */
    @Override
    protected void initViews() {
        super.initViews();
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

        // The pickers are built after the colours are set and before the input filters; none of
        // these steps depends on the others.
        initPickerViews();

        initEditTexts();
    }

    private void initEditTexts() {
        // Each money field gets a filter from DigitFormatter with argument 2. setFilters replaces
        // any filters that the layout declared on these fields.
        etCarPrice.setFilters(new InputFilter[]{DigitFormatter.newNDecimaltInputFilter(2)});
        etLoanMoney.setFilters(new InputFilter[]{DigitFormatter.newNDecimaltInputFilter(2)});
        etCommercialInsurance.setFilters(new InputFilter[]{DigitFormatter.newNDecimaltInputFilter(2)});
        etCompulsoryInsurance.setFilters(new InputFilter[]{DigitFormatter.newNDecimaltInputFilter(2)});
        etCarShipTax.setFilters(new InputFilter[]{DigitFormatter.newNDecimaltInputFilter(2)});
    }

    private void initPickerViews() {
        // The picker lists come straight from the Constants lists, so a selected index maps back
        // to the same list to get the displayed text.
        pvCarType = PickerViewFactory.newOptionsPickerInstance(getContext(),
                new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        String carType = Constants.CarType.CAR_TYPE_NAME.get(options1);
                        tvCarType.setText(carType);
                    }
                });
        pvCarType.setPicker(Constants.CarType.CAR_TYPE_NAME);

        pvBank = PickerViewFactory.newOptionsPickerInstance(getContext(),
                new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        String bank = Constants.Bank.BANK_NAME.get(options1);
                        tvBank.setText(bank);

                        // Index 3 of BANK_NAME is the one bank whose choice shows the supplement
                        // row and its divider; any other choice hides them. showProductInfo
                        // applies the same rule when it loads a bean, by comparing names.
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

        pvLoanPeriod = PickerViewFactory.newOptionsPickerInstance(getContext(),
                new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        String loanPeriod = Constants.LoanPeriod.LOAN_PERIODS.get(options1);
                        tvLoanPeriod.setText(loanPeriod);
                    }
                });
        pvLoanPeriod.setPicker(Constants.LoanPeriod.LOAN_PERIODS);
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        // The listeners are registered even in read-only mode; the block at the end of this method
        // then disables focus or clicks on the listed fields and rows.
        llytBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pvBank.show();
            }
        });
        llytBankSupplement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The bank supplement screen receives the presenter's whole stored application as
                // JSON under the key "data". onActivityResult reads the same key back.
                bundle.putString("data", new Gson().toJson(mPresenter.getLocalApplication()));
                Intent intent = new Intent(getActivity(), BankSupplementActivity.class);
                if (bundle != null) {
                    intent.putExtras(bundle);
                }
                // The same bundle is passed both as intent extras and as the options argument of
                // startActivityForResult.
                startActivityForResult(intent, REQUEST_BANK_SUPPLEMENT, bundle);
            }
        });
        llytLoanPeriod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pvLoanPeriod.show();
            }
        });

        // onTextChanged fires on every edit, including the setText calls in showProductInfo, so
        // the down payment is recomputed while a bean is still being filled in.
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
                // Before any area data has loaded, a tap on the licence-location row does nothing.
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

        // An OnClickListener reacts only to user taps. Programmatic setChecked calls elsewhere do
        // not reach it, so those callers set the insurance section's visibility themselves.
        swInsurance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (swInsurance.isChecked()) {
                    llytInsurance.setVisibility(View.VISIBLE);
                    getActivity().findViewById(R.id.insuranceDivider).setVisibility(View.VISIBLE);

                    // The 100 ms delay lets the newly visible section be laid out, so getHeight
                    // returns its measured height and the scroll brings it into view.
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

        // All three insurance parts share one recompute, so editing any of them rewrites the total
        // view.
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
        // In read-only mode, the listed edit fields become unfocusable and the bank, loan-period
        // and licence-location rows stop accepting clicks.
        if (((HandleApplicationActivity) getActivity()).getIsOnlyRead() == 1) {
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
     * 自动计算首付及其占比
     */
    private void autoComputeDownpayment() {
        // 贷款金额与车价同时存在且正确时，自动计算首付比例
        float carPrice = 0;
        // Both values must parse for a result. An empty field or "--" makes Float.valueOf throw,
        // so needCompute stays false.
        float loanMoney = 0;
        boolean needCompute = false;
        try {
            carPrice = Float.valueOf(etCarPrice.getText().toString());
            loanMoney = Float.valueOf(etLoanMoney.getText().toString());

            needCompute = true;
        } catch (Exception e) {
        }
        // A result needs a positive car price that is not below the loan. For example, car price
        // 200000 and loan 150000 give a down payment of 50000 and a ratio of 50000 / 200000 =
        // 0.250. A loan of 0 gives a ratio of 1.000.
        if (needCompute && carPrice > 0 && carPrice >= loanMoney) {
            // Going through Double.toString keeps the decimal form of the float, such as 0.1,
            // instead of its binary expansion, so the subtraction works on the typed digits.
            BigDecimal bigDecimal1 = new BigDecimal(Double.toString(carPrice));
            BigDecimal bigDecimal2 = new BigDecimal(Double.toString(loanMoney));

            float downpayment = bigDecimal1.subtract(bigDecimal2).floatValue();
            // The down payment float is wrapped exactly as stored, and the ratio is rounded
            // half-up to three decimals. For example, 1 / 3 becomes 0.333.
            float downpaymentRatio = new BigDecimal(downpayment)
                    .divide(bigDecimal1, 3, BigDecimal.ROUND_HALF_UP)
                    .floatValue();
            // The cast drops the fraction, so a down payment of 50000.5 is shown as 50000. The
            // ratio is multiplied by 100 before formatting, so 0.250 is passed as 25 to
            // DigitFormatter.toNDecimalt with 2 decimals.
            etDownpayment.setText("" + (int) downpayment);
            tvDownpaymentRatio.setText(DigitFormatter.toNDecimalt(downpaymentRatio * 100, 2) + "");
        } else {
            // When no result can be computed, both outputs are reset: to "--" in read-only mode
            // and to empty text otherwise. Any down payment loaded from the bean is overwritten
            // either way.
            if (((HandleApplicationActivity) getActivity()).getIsOnlyRead() == 1) {
                etDownpayment.setText("--");
                tvDownpaymentRatio.setText("--");
            } else {
                etDownpayment.setText("");
                tvDownpaymentRatio.setText("");
            }
        }
    }

    /**
     * 自动计算保险总额
     */
    private void autoComputeTotalInsurancePrice() {
        // Each part is parsed on its own, and a part that is empty or not a number counts as 0, so
        // one bad field does not block the total.
        float commercialInsurance = 0;
        float compulsoryInsurance = 0;
        float carShipTax = 0;
        try {
            commercialInsurance = Float.valueOf(etCommercialInsurance.getText().toString());
        } catch (Exception e) {
        }
        try {
            compulsoryInsurance = Float.valueOf(etCompulsoryInsurance.getText().toString());
        } catch (Exception e) {
        }
        try {
            carShipTax = Float.valueOf(etCarShipTax.getText().toString());
        } catch (Exception e) {
        }

        BigDecimal bigDecimal1 = new BigDecimal(Double.toString(commercialInsurance));
        BigDecimal bigDecimal2 = new BigDecimal(Double.toString(compulsoryInsurance));
        BigDecimal bigDecimal3 = new BigDecimal(Double.toString(carShipTax));

        // The sum is shown truncated to an int. For example, 3000.5 + 950 + 360 = 4310.5 is shown
        // as 4310. A total of 0, including when all three fields are empty, clears the view.
        float totalInsurancePrice = bigDecimal1.add(bigDecimal2).add(bigDecimal3).floatValue();
        if (totalInsurancePrice > 0) {
            tvTotalInsurancePrice.setText("" + (int) totalInsurancePrice);
        } else {
            tvTotalInsurancePrice.setText("");
        }
    }

    /**
     * Binds the root view returned by LazyFragment again and replaces the unbinder stored by
     * inflateRootView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        // Pairs with the addObserver call in onAttach, so a detached fragment stops receiving
        // update() calls.
        super.onDetach();
        ((Observable) getContext()).removeObserver(this);
    }

    /**
     * Needs bound views and the city lists, since the licence label is looked up in citylist. If
     * area data has not loaded yet, the lookup loops find nothing and the label keeps its text.
     * Read-only mode writes "--" for empty values, while edit mode mostly copies values as they
     * are.
     */
    private void showProductInfo(OrderInfoTitleBean2 mOrderInfoTitleBean) {
        if (((HandleApplicationActivity) getActivity()).getIsOnlyRead() == 1) {
            if (!TextUtils.isEmpty(mOrderInfoTitleBean.getGoods().getConstract_no())) {
                etContractNumber.setText(mOrderInfoTitleBean.getGoods().getConstract_no());
            } else {
                etContractNumber.setText("--");
            }

            if (!TextUtils.isEmpty(mOrderInfoTitleBean.getGoods().getProduct_name())) {
                tvCarType.setText(mOrderInfoTitleBean.getGoods().getProduct_name());
            } else {
                tvCarType.setText("--");
            }


            if (!TextUtils.isEmpty(mOrderInfoTitleBean.getGoods().getCar_brand())) {
                etCarBrand.setText(mOrderInfoTitleBean.getGoods().getCar_brand());
            } else {
                etCarBrand.setText("--");
            }


            if (!TextUtils.isEmpty(mOrderInfoTitleBean.getGoods().getCar_type())) {
                etCarModel.setText(mOrderInfoTitleBean.getGoods().getCar_type());
            } else {
                etCarModel.setText("--");
            }

            if (!TextUtils.isEmpty(mOrderInfoTitleBean.getGoods().getCar_vehicle_identification_number())) {
                etVIN.setText(mOrderInfoTitleBean.getGoods().getCar_vehicle_identification_number());
            } else {
                etVIN.setText("--");
            }

            if (!TextUtils.isEmpty(mOrderInfoTitleBean.getGoods().getCar_price())) {
                etCarPrice.setText(mOrderInfoTitleBean.getGoods().getCar_price());
            } else {
                etCarPrice.setText("--");
            }
            // Calls equals on loan_bank directly, so it must not be null. A non-empty code is
            // shown by the name that Constants.Bank.getNameByCode returns for it.
            if (!mOrderInfoTitleBean.getGoods().getLoan_bank().equals("")) {
                tvBank.setText(Constants.Bank.getNameByCode(mOrderInfoTitleBean.getGoods().getLoan_bank()));
            } else {
                tvBank.setText("--");
            }

            // The supplement row is shown when the name of loan_bank equals BANK_NAME entry 3, the
            // same entry that reveals it from the picker.
            if (Constants.Bank.BANK_NAME.get(3).equals(Constants.Bank.getNameByCode(mOrderInfoTitleBean.getGoods().getLoan_bank()))) {
                llytBankSupplement.setVisibility(View.VISIBLE);
                getActivity().findViewById(R.id.bankSupplementDivider).setVisibility(View.VISIBLE);
            } else {
                llytBankSupplement.setVisibility(View.GONE);
                getActivity().findViewById(R.id.bankSupplementDivider).setVisibility(View.GONE);
            }
            // The loan form is always set to this fixed text, whatever the bean holds.
            etLoanForm.setText("信用卡贷款");


            if (!TextUtils.isEmpty(mOrderInfoTitleBean.getGoods().getLoan_prize())) {
                etLoanMoney.setText(mOrderInfoTitleBean.getGoods().getLoan_prize());
            } else {
                etLoanMoney.setText("--");
            }

            if (!TextUtils.isEmpty(mOrderInfoTitleBean.getGoods().getLoan_date())) {
                tvLoanPeriod.setText(mOrderInfoTitleBean.getGoods().getLoan_date());
            } else {
                tvLoanPeriod.setText("--");
            }


            if (!TextUtils.isEmpty(mOrderInfoTitleBean.getGoods().getFirst_pay())) {
                etDownpayment.setText(mOrderInfoTitleBean.getGoods().getFirst_pay());
            } else {
                etDownpayment.setText("--");
            }

            if (!TextUtils.isEmpty(mOrderInfoTitleBean.getGoods().getFirst_pay_ratio())) {
                tvDownpaymentRatio.setText(mOrderInfoTitleBean.getGoods().getFirst_pay_ratio());
            } else {
                tvDownpaymentRatio.setText("--");
            }

            if (!TextUtils.isEmpty(mOrderInfoTitleBean.getGoods().getLoan_rate())) {
                etRate.setText(mOrderInfoTitleBean.getGoods().getLoan_rate());
            } else {
                etRate.setText("--");
            }

            // The city code is matched against every city of every province, and the label of the
            // match is shown. The break ends only the scan of the current province; later
            // provinces are still scanned.
            if (!TextUtils.isEmpty(mOrderInfoTitleBean.getGoods().getPlateno_city())) {
                for (int i = 0; i < citylist.size(); i++) {
                    citylist1 = citylist.get(i);
                    for (int j = 0; j < citylist1.size(); j++) {

                        if (citylist1.get(j).getValue().equals(mOrderInfoTitleBean.getGoods().getPlateno_city())) {
                            tvcarLicenseLocation.setText(citylist1.get(j).getLabel());

                            break;
                        }

                    }


                }
            } else {
                tvcarLicenseLocation.setText("--");
            }
        } else {
            // In edit mode, empty values go straight into the widgets. Contract number, car
            // fields, loan period and down payment can therefore show empty text, while bank, loan
            // amount and rate keep their previous text when empty.
            etContractNumber.setText(mOrderInfoTitleBean.getGoods().getConstract_no());

            tvCarType.setText(mOrderInfoTitleBean.getGoods().getProduct_name());
            etCarBrand.setText(mOrderInfoTitleBean.getGoods().getCar_brand());
            etCarModel.setText(mOrderInfoTitleBean.getGoods().getCar_type());
            etVIN.setText(mOrderInfoTitleBean.getGoods().getCar_vehicle_identification_number());
            etCarPrice.setText(mOrderInfoTitleBean.getGoods().getCar_price());
            if (!mOrderInfoTitleBean.getGoods().getLoan_bank().equals("")) {
                tvBank.setText(Constants.Bank.getNameByCode(mOrderInfoTitleBean.getGoods().getLoan_bank()));
            }

            if (Constants.Bank.BANK_NAME.get(3).equals(Constants.Bank.getNameByCode(mOrderInfoTitleBean.getGoods().getLoan_bank()))) {
                llytBankSupplement.setVisibility(View.VISIBLE);
                getActivity().findViewById(R.id.bankSupplementDivider).setVisibility(View.VISIBLE);
            } else {
                llytBankSupplement.setVisibility(View.GONE);
                getActivity().findViewById(R.id.bankSupplementDivider).setVisibility(View.GONE);
            }
            etLoanForm.setText("信用卡贷款");
            if (!TextUtils.isEmpty(mOrderInfoTitleBean.getGoods().getLoan_prize())) {
                etLoanMoney.setText(mOrderInfoTitleBean.getGoods().getLoan_prize());
            }

            tvLoanPeriod.setText(mOrderInfoTitleBean.getGoods().getLoan_date());

            etDownpayment.setText(mOrderInfoTitleBean.getGoods().getFirst_pay());
            tvDownpaymentRatio.setText(mOrderInfoTitleBean.getGoods().getFirst_pay_ratio());
            if (!TextUtils.isEmpty(mOrderInfoTitleBean.getGoods().getLoan_rate())) {
                etRate.setText(mOrderInfoTitleBean.getGoods().getLoan_rate());
            }

            if (!TextUtils.isEmpty(mOrderInfoTitleBean.getGoods().getPlateno_city())) {
                for (int i = 0; i < citylist.size(); i++) {
                    citylist1 = citylist.get(i);
                    for (int j = 0; j < citylist1.size(); j++) {

                        // This branch trims both codes before comparing, unlike the read-only
                        // branch above, which compares them untrimmed.
                        if (citylist1.get(j).getValue().trim()
                                .equals(mOrderInfoTitleBean.getGoods().getPlateno_city().trim())) {
                            tvcarLicenseLocation.setText(citylist1.get(j).getLabel());
                            break;
                        }

                    }


                }
            }
        }
        // Any non-null has_insurance, whatever its text, turns the switch on. setChecked does not
        // fire the click listener, so the section and its divider are shown explicitly here.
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
                // This stored gross premium is replaced right away by
                // autoComputeTotalInsurancePrice, which rewrites the total from the three parts,
                // or clears it when their sum is 0.
                tvTotalInsurancePrice.setText(mOrderInfoTitleBean.getGoods().getGross_premium());
            }

            autoComputeTotalInsurancePrice();
        } else {
            swInsurance.setChecked(false);
            hideInsurance();
        }
        // The switch can only be made unclickable here, after its state has come from the bean.
        if (((HandleApplicationActivity) getActivity()).getIsOnlyRead() == 1) {
            swInsurance.setClickable(false);
        }
        // Runs after all fields are filled, so the computed down payment and ratio replace
        // first_pay and first_pay_ratio whenever car price and loan both parse.
        autoComputeDownpayment();//自动计算首付
    }

    /**
     * Called by the host Observable with the current application. The bean is stored in the
     * presenter before rendering, so getLocalApplication returns it for getProductInfo and the
     * bank supplement launch.
     */
    @Override
    public void update(OrderInfoTitleBean2 p) {
        mPresenter.setApplication(p);
        showProductInfo(p);

    }

    /**
     * Builds a new bean from the widgets. It does not update the presenter's local application.
     * Basic info carries over the ID-card validity start and end and the other basic fields from
     * the stored application, with an empty start becoming "". Goods are filled only when the stored application has
     * goods.
     */
    public OrderInfoTitleBean2 getProductInfo() {
        OrderInfoTitleBean2 mOrderInfoTitleBean = new OrderInfoTitleBean2();

        /*基本信息*/
        OrderInfoTitleBean2.BasicBean basicBean = new OrderInfoTitleBean2.BasicBean();
        /*商品*/
        OrderInfoTitleBean2.GoodsBean goodsBean = new OrderInfoTitleBean2.GoodsBean();

        mOrderInfoTitleBean.setBasic(basicBean);
        mOrderInfoTitleBean.setGoods(goodsBean);

        // Needs update() to have stored a bean first; the stored copy supplies every field that
        // this fragment has no widget for.
        OrderInfoTitleBean2 oldOrderInfoTitleBean = mPresenter.getLocalApplication();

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

        if (oldOrderInfoTitleBean.getGoods() != null) {
            // Calls equals on the stored product name, so it must not be null. Only when the
            // stored product is the literal used-car name are the evaluation price, evaluation
            // authority and years of use carried over, because this fragment has no fields for
            // them.
            if (oldOrderInfoTitleBean.getGoods().getProduct_name().equals("二手车")) {
                mOrderInfoTitleBean.getGoods().setCar_evaluation_price(oldOrderInfoTitleBean.getGoods().getCar_evaluation_price());
                mOrderInfoTitleBean.getGoods().setCar_evaluation_authority(oldOrderInfoTitleBean.getGoods().getCar_evaluation_authority());
                mOrderInfoTitleBean.getGoods().setCar_use_years(oldOrderInfoTitleBean.getGoods().getCar_use_years());
            }
            if (!TextUtils.isEmpty(etContractNumber.getText().toString())) {

                mOrderInfoTitleBean.getGoods().setConstract_no(etContractNumber.getText().toString());
            }
            // Product name, brand, model, car price and loan period are copied even when empty,
            // while the fields guarded by TextUtils.isEmpty are left unset on the new bean when
            // empty.
            mOrderInfoTitleBean.getGoods().setProduct_name(tvCarType.getText().toString());
            mOrderInfoTitleBean.getGoods().setCar_brand(etCarBrand.getText().toString());
            mOrderInfoTitleBean.getGoods().setCar_type(etCarModel.getText().toString());
            if (!TextUtils.isEmpty(etVIN.getText().toString())) {
                mOrderInfoTitleBean.getGoods().setCar_vehicle_identification_number(etVIN.getText().toString());
            }
            mOrderInfoTitleBean.getGoods().setCar_price((etCarPrice.getText().toString()));
            // The bank is stored as the code that Constants.Bank.getCodeByName returns for the
            // displayed name, the reverse of the mapping used in showProductInfo.
            mOrderInfoTitleBean.getGoods().setLoan_bank(Constants.Bank.getCodeByName(tvBank.getText().toString()));
            if (!TextUtils.isEmpty(etLoanMoney.getText().toString())) {
                mOrderInfoTitleBean.getGoods().setLoan_prize(etLoanMoney.getText().toString());
            }

            mOrderInfoTitleBean.getGoods().setLoan_date(tvLoanPeriod.getText().toString());
            if (!TextUtils.isEmpty(etDownpayment.getText().toString())) {
                mOrderInfoTitleBean.getGoods().setFirst_pay(etDownpayment.getText().toString());
            }

            if (!TextUtils.isEmpty(tvDownpaymentRatio.getText().toString())) {
                mOrderInfoTitleBean.getGoods().setFirst_pay_ratio(tvDownpaymentRatio.getText().toString());
            }

            if (!TextUtils.isEmpty(etRate.getText().toString())) {

                mOrderInfoTitleBean.getGoods().setLoan_rate(etRate.getText().toString());
            }


            // value is set only in the area picker's listener. Without a pick in this fragment,
            // plateno_city keeps the city of the stored application.
            if (!TextUtils.isEmpty(value)) {

                mOrderInfoTitleBean.getGoods().setPlateno_city(value);
            } else {
                mOrderInfoTitleBean.getGoods().setPlateno_city(oldOrderInfoTitleBean.getGoods().getPlateno_city());
            }

            // Insurance fields are written only while the switch is on; with it off, has_insurance
            // and all insurance values stay unset on the new bean.
            if (swInsurance.isChecked()) {
                mOrderInfoTitleBean.getGoods().setHas_insurance("1");
                if (!TextUtils.isEmpty(etInsuranceCompany.getText().toString())) {
                    mOrderInfoTitleBean.getGoods().setInsurance_company(etInsuranceCompany.getText().toString());
                }
                if (!TextUtils.isEmpty(etCommercialInsurance.getText().toString())) {
                    mOrderInfoTitleBean.getGoods().setCommercial_insurance(etCommercialInsurance.getText().toString());
                }
                if (!TextUtils.isEmpty(etCompulsoryInsurance.getText().toString())) {
                    mOrderInfoTitleBean.getGoods().setCompulsory_insurance(etCompulsoryInsurance.getText().toString());
                }
                if (!TextUtils.isEmpty(etCarShipTax.getText().toString())) {
                    mOrderInfoTitleBean.getGoods().setVehicle_vessel_tax(etCarShipTax.getText().toString());
                }
                if (!TextUtils.isEmpty(tvTotalInsurancePrice.getText().toString())) {
                    mOrderInfoTitleBean.getGoods().setGross_premium(tvTotalInsurancePrice.getText().toString());
                }
            }
        }
        return mOrderInfoTitleBean;
    }


    /**
     * Called from the ProductInfoPresenter constructor in onCreate. The cast means any other
     * presenter type fails here.
     */
    @Override
    public void setPresenter(ProductInfoContract.Presenter presenter) {
        mPresenter = (ProductInfoPresenter) presenter;
    }

    /**
     * Hides the insurance section without changing the switch; callers keep the two in step.
     */
    private void hideInsurance() {
        llytInsurance.setVisibility(View.GONE);
        getActivity().findViewById(R.id.insuranceDivider).setVisibility(View.GONE);
    }

    /**
     * Fills the insurance section from a loaded Insurance and shows it. The totalPrice written
     * here is then replaced by the sum computed from the three part fields.
     */
    @Override
    public void showInsurance(Insurance insurance) {
        llytInsurance.setVisibility(View.VISIBLE);
        getActivity().findViewById(R.id.insuranceDivider).setVisibility(View.VISIBLE);
        etInsuranceCompany.setText(insurance.insuranceCompany.name);
        etCommercialInsurance.setText("" + insurance.commercialInsurance);
        etCompulsoryInsurance.setText(insurance.compulsoryInsurance + "");
        etCarShipTax.setText(insurance.carShipTax + "");
        tvTotalInsurancePrice.setText(insurance.totalPrice + "");
        autoComputeTotalInsurancePrice();

        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView.smoothScrollBy(0, llytInsurance.getHeight());
            }
        }, 100);

    }

    /**
     * setChecked(false) does not fire the switch's click listener, so this method leaves the
     * insurance section's visibility as it was.
     */
    @Override
    public void showLoadInsuranceError(int code, String msg) {
        ToastUtil.showToast(msg, Toast.LENGTH_LONG);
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

    /**
     * provincelist and citylist are filled together by newPvarea, so entry i of citylist holds the
     * cities of province i. The picker's option indices rely on that pairing.
     */
    List<AreaBean> provincelist = new ArrayList<>();      //省级列表
    List<List<AreaBean>> citylist = new ArrayList<>();        //二级数组

    /**
     * Scratch reference that the city lookup loops in showProductInfo point at each province's
     * list in turn; those loops read it and never change its contents.
     */
    List<AreaBean> citylist1 = new ArrayList<>();


    /**
     * The raw JSON is cached to the file read in onCreate, then parsed into a fresh picker that
     * replaces the one built from the cache.
     */
    @Override
    public void getAreaListsuccess(ProductAreaBean productAreaBean, JsonElement value) {
        bufferSave(value.toString());
        newPvarea(value.toString());
    }

    /**
     * On failure nothing changes, so a picker built from the cached file, if any, stays in use.
     */
    @Override
    public void getAreaListerror(int code, String msg) {
    }

    /**
     * Expects a JSON object with "province" holding an AreaBean array and "city" holding an object
     * that maps each province value to its AreaBean array. provincelist and citylist are cleared,
     * then entries are appended to them.
     */
    public void newPvarea(String msg) {
        // The parse has two stages: the "province" array comes first, and then each province's
        // value is used as a key into the "city" object. A province with no key throws, which
        // stops the loop.
        try {
            JSONObject result = new JSONObject(msg);
            String province = result.getString("province");
            String city = result.getString("city");
            JSONObject result1 = new JSONObject(city);
            Logger.i("9999999", province);
            Logger.i("9999999", city);
            ArrayList<AreaBean> bList = new Gson().fromJson(province, new TypeToken<ArrayList<AreaBean>>() {
            }.getType());
            // The lists are cleared only after the province array has parsed. A failure before
            // that keeps the previous lists, while a failure inside the loop leaves them filled up
            // to the failing province.
            provincelist.clear();
            citylist.clear();
            for (int i = 0; i < bList.size(); i++) {
                String area = result1.getString(bList.get(i).getValue());
                Logger.i("9999999", area);
                ArrayList<AreaBean> areaList = new Gson().fromJson(area, new TypeToken<ArrayList<AreaBean>>() {
                }.getType());
                citylist.add(areaList);
                provincelist.add(bList.get(i));
            }
        } catch (Exception e) {
            Logger.i("9999555", e.toString());
        }


        // The picker is rebuilt even after a parse error, using whatever the lists then hold.
        pvArea = PickerViewFactory.newOptionsPickerInstance(getContext(),
                new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // The picker shows two levels, so options3 is ignored. The label of the
                        // chosen city goes to the licence-location view and its value goes to the
                        // value field.
                        String sex = citylist.get(options1).get(options2).getLabel();
                        tvcarLicenseLocation.setText(sex);
                        value = citylist.get(options1).get(options2).getValue();
                    }
                });
        pvArea.setPicker(provincelist, citylist);


    }

    /**
     * The code of the city last picked in the area picker, or null if none was picked.
     * getProductInfo sends it as plateno_city when it is not empty.
     */
    private String value;
    private String city;

    /**
     * Overwrites the cache file on external storage, since append is false, with the JSON followed
     * by a line break. Write errors are only logged, so the caller goes on to parse regardless.
     */
    public static void bufferSave(String msg) {
        try {
            BufferedWriter bfw = new BufferedWriter(new FileWriter(Environment.getExternalStorageDirectory() + "/cityarea.txt", false));
            bfw.write(msg);
            bfw.newLine();
            bfw.flush();
            bfw.close();
            Logger.i("buffer1112", "写成功");
        } catch (IOException e) {
            e.printStackTrace();

            Logger.i("buffer1113", e.toString());
        }


    }


    //检查文件是否存在
    public boolean fileIsExists(String strFile) {
        // Any exception from the File check counts as "not present", so the method returns false
        // instead of throwing.
        boolean exists = false;
        try {
            File f = new File(strFile);
            if (f.exists()) {
                exists = true;
            }
        } catch (Exception e) {
        }
        return exists;
    }

    //读数据
    public void bufferRead() {
        try {
            // Reads the whole cache file, joining its lines with line breaks. An empty file skips
            // parsing, and a read error is only printed, leaving the picker null until the network
            // reply arrives.
            BufferedReader bfr = new BufferedReader(new FileReader(Environment.getExternalStorageDirectory() + "/cityarea.txt"));
            String line = bfr.readLine();
            StringBuilder sb = new StringBuilder();

            while (line != null) {
                sb.append(line);
                sb.append("\n");

                line = bfr.readLine();
            }
            bfr.close();
            if (!TextUtils.isEmpty(sb.toString())) {

                newPvarea(sb.toString());
            }
        } catch (IOException e) {


            e.printStackTrace();
        }
    }

    @Override

    public boolean isAlive() {
        // Tells the presenter whether this fragment is still added with its view, so late
        // callbacks can be dropped.
        return isAdded() && getView() != null;
    }

    /**
     * Returns true for every state of the form; no field is checked.
     */
    public boolean validateInput() {
        return true;
    }

    /**
     * Only RESULT_OK results with this request code are handled, and data is read without a null
     * check. The returned JSON is parsed and its basic fields, plus the used-car fields when its
     * product name is the literal used-car name, are written into the object returned by
     * getLocalApplication.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_BANK_SUPPLEMENT:
                    String json = data.getStringExtra("data");
                    if (json != null) {
                        OrderInfoTitleBean2 oldOrderInfoTitleBean = new Gson().fromJson(json, OrderInfoTitleBean2.class);
                        OrderInfoTitleBean2 mOrderInfoTitleBean = mPresenter.getLocalApplication();
                        if (!TextUtils.isEmpty(oldOrderInfoTitleBean.getBasic().getIdcard_valid_starttime())) {
                            mOrderInfoTitleBean.getBasic().setIdcard_valid_starttime(oldOrderInfoTitleBean.getBasic().getIdcard_valid_starttime());
                        } else {
                            mOrderInfoTitleBean.getBasic().setIdcard_valid_starttime("");
                        }
                        // Unlike getProductInfo, which copies the end time only when it is
                        // non-empty, this copies it as returned, including null or empty.
                        mOrderInfoTitleBean.getBasic().setIdcard_valid_endtime(oldOrderInfoTitleBean.getBasic().getIdcard_valid_endtime());

                        mOrderInfoTitleBean.getBasic().setHousing_situation(oldOrderInfoTitleBean.getBasic().getHousing_situation());
                        mOrderInfoTitleBean.getBasic().setEducation_level(oldOrderInfoTitleBean.getBasic().getEducation_level());
                        mOrderInfoTitleBean.getBasic().setIdcard_authority(oldOrderInfoTitleBean.getBasic().getIdcard_authority());
                        mOrderInfoTitleBean.getBasic().setHousing_postcode(oldOrderInfoTitleBean.getBasic().getHousing_postcode());
                        mOrderInfoTitleBean.getBasic().setProfession(oldOrderInfoTitleBean.getBasic().getProfession());
                        mOrderInfoTitleBean.getBasic().setBusiness_nature(oldOrderInfoTitleBean.getBasic().getBusiness_nature());
                        if (oldOrderInfoTitleBean.getGoods().getProduct_name().equals("二手车")) {
                            mOrderInfoTitleBean.getGoods().setCar_evaluation_price(oldOrderInfoTitleBean.getGoods().getCar_evaluation_price());
                            mOrderInfoTitleBean.getGoods().setCar_evaluation_authority(oldOrderInfoTitleBean.getGoods().getCar_evaluation_authority());
                            mOrderInfoTitleBean.getGoods().setCar_use_years(oldOrderInfoTitleBean.getGoods().getCar_use_years());
                        }
                    }
                    break;

                default:
                    break;
            }
        }
    }
}
