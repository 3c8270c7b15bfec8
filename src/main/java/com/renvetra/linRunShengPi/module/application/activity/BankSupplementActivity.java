/*
 * Shows a form of extra applicant and vehicle details, pre-filled from an OrderInfoTitleBean2 that
 * arrives as JSON in the "data" intent extra, and returns the edited values the same way.
 * initViews parses the extra, fills the fields and builds the date and option pickers that the row
 * click listeners in setListeners open. onCreate wires a BankSupplementPresenter whose callbacks
 * switch between the normal and error layouts. The toolbar arrow and the back key both run goBack,
 * which builds a new bean from the non-empty fields, writes it back into "data" and finishes with
 * RESULT_OK.
 */
package com.renvetra.linRunShengPi.module.application.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.base.activity.BaseActivity;
import com.renvetra.linRunShengPi.gloabl.Constants;
import com.renvetra.linRunShengPi.model.entity.raw.OrderInfoTitleBean2;
import com.renvetra.linRunShengPi.module.application.contract.BankSupplementContract;
import com.renvetra.linRunShengPi.module.application.presenter.BankSupplementPresenter;
import com.renvetra.linRunShengPi.util.DateUtils;
import com.renvetra.linRunShengPi.util.PickerViewFactory;
import com.renvetra.linRunShengPi.util.ToastUtil;

import java.util.Date;

public class BankSupplementActivity extends BaseActivity implements BankSupplementContract.View {

    @BindView(R.id.vNormal)
    LinearLayout vNormal;
    @BindView(R.id.tvLoadError)
    TextView tvLoadError;
    @BindView(R.id.vLoadError)
    ConstraintLayout vLoadError;
    @BindView(R.id.tvIDFrom)
    TextView tvIDFrom;
    @BindView(R.id.llytIDFrom)
    LinearLayout llytIDFrom;
    @BindView(R.id.tvIDTo)
    TextView tvIDTo;
    @BindView(R.id.llytIDTo)
    LinearLayout llytIDTo;
    @BindView(R.id.tvHouse)
    TextView tvHouse;
    @BindView(R.id.llytHouse)
    LinearLayout llytHouse;
    @BindView(R.id.tvEducation)
    TextView tvEducation;
    @BindView(R.id.llytEducataion)
    LinearLayout llytEducataion;
    @BindView(R.id.etLicensingOrganizations)
    EditText etLicensingOrganizations;
    @BindView(R.id.etPostCode)
    EditText etPostCode;
    @BindView(R.id.tvOccupation)
    TextView tvOccupation;
    @BindView(R.id.llytOccupation)
    LinearLayout llytOccupation;
    @BindView(R.id.tvCompanyType)
    TextView tvCompanyType;
    @BindView(R.id.llytCompanyType)
    LinearLayout llytCompanyType;
    @BindView(R.id.etEvaluationPrice)
    EditText etEvaluationPrice;
    @BindView(R.id.tvEvaluationAgency)
    TextView tvEvaluationAgency;
    @BindView(R.id.etUseAge)
    EditText etUseAge;
    @BindView(R.id.ivLoadError)
    ImageView ivLoadError;
    @BindView(R.id.tvLoadErrorTitle)
    TextView tvLoadErrorTitle;
    /**
     * Row that initViews shows only for a used-car order and hides for any other car type.
     */
    @BindView(R.id.llytIsNotNewCar)
    LinearLayout llytIsNotNewCar;

    /**
     * The activity itself, held as a Context for the picker factory calls.
     */
    private Context mContext = this;
    /**
     * Assigned by setPresenter while the presenter is being constructed in onCreate, and null
     * before that.
     */
    private BankSupplementContract.Presenter mPresenter;

    /**
     * Each time picker is created once in initPickerViews and reused, so repeated taps reopen the
     * same picker; the chosen date is written, formatted by DateUtils.toYYMMdd, into its matching
     * text view.
     */
    private TimePickerView pvIDFromTime, pvIDToTime;
    /**
     * Each option picker lists display names from Constants, and its selection writes the chosen
     * name into its matching text view.
     */
    private OptionsPickerView pvHouse, pvEducation, pvOccupation, pvCompanyType;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bank_supplement;
    }


    @Override
    protected void getViews() {
        super.getViews();
        ButterKnife.bind(this);
    }

    /**
     * The pickers are built before the intent data is read, so they exist by the time any row can
     * be tapped.
     */
    @Override
    protected void initViews() {
        super.initViews();
        setupToolBar(true, "杭州朝晖银行补充信息");
        initPickerViews();
        // getApplicition returns null when the intent has no "data" extra, and the reads below do
        // not check for that, so the caller must always send the extra.
        OrderInfoTitleBean2 mOrderInfoTitleBean = getApplicition();
        // Each basic field is copied only when it is present, so a missing value leaves the
        // layout's default text.
        if (mOrderInfoTitleBean.getBasic() != null) {
            // Times arrive as second-based timestamp strings and are scaled to milliseconds for
            // DateUtils; for example "1500000000" becomes 1500000000000 before it is formatted,
            // and goBack divides by 1000 to reverse this.
            if (mOrderInfoTitleBean.getBasic().getIdcard_valid_starttime() != null)
                tvIDFrom.setText(DateUtils.timestamp2StrDate2(Long.valueOf(mOrderInfoTitleBean.getBasic().getIdcard_valid_starttime()) * 1000));
            if (mOrderInfoTitleBean.getBasic().getIdcard_valid_endtime() != null)
                tvIDTo.setText(DateUtils.timestamp2StrDate2(Long.valueOf(mOrderInfoTitleBean.getBasic().getIdcard_valid_endtime()) * 1000));
            if (mOrderInfoTitleBean.getBasic().getHousing_situation() != null)
                tvHouse.setText(mOrderInfoTitleBean.getBasic().getHousing_situation());
            if (mOrderInfoTitleBean.getBasic().getEducation_level() != null)
                tvEducation.setText(mOrderInfoTitleBean.getBasic().getEducation_level());
            if (mOrderInfoTitleBean.getBasic().getIdcard_authority() != null)
                etLicensingOrganizations.setText(mOrderInfoTitleBean.getBasic().getIdcard_authority());
            if (mOrderInfoTitleBean.getBasic().getHousing_postcode() != null)
                etPostCode.setText(mOrderInfoTitleBean.getBasic().getHousing_postcode());
            if (mOrderInfoTitleBean.getBasic().getProfession() != null)
                tvOccupation.setText(mOrderInfoTitleBean.getBasic().getProfession());
            if (mOrderInfoTitleBean.getBasic().getBusiness_nature() != null)
                tvCompanyType.setText(mOrderInfoTitleBean.getBasic().getBusiness_nature());
        }
        if (mOrderInfoTitleBean.getGoods() != null) {
            // The price is checked with isEmpty, so an empty string also leaves the field
            // untouched, unlike the null checks used for the other fields.
            if (!TextUtils.isEmpty(mOrderInfoTitleBean.getGoods().getCar_evaluation_price()))
                etEvaluationPrice.setText(mOrderInfoTitleBean.getGoods().getCar_evaluation_price());
            if (mOrderInfoTitleBean.getGoods().getCar_evaluation_authority() != null)
                tvEvaluationAgency.setText(mOrderInfoTitleBean.getGoods().getCar_evaluation_authority());
            if (mOrderInfoTitleBean.getGoods().getCar_use_years() != null)
                etUseAge.setText(mOrderInfoTitleBean.getGoods().getCar_use_years());
            // The used-car row is shown only when car_type equals the Chinese used-car label
            // exactly; any other value, null included, hides it, and when goods is null the row
            // keeps its layout visibility.
            if ("二手车".equals(mOrderInfoTitleBean.getGoods().getCar_type()))
                llytIsNotNewCar.setVisibility(View.VISIBLE);
            else llytIsNotNewCar.setVisibility(View.GONE);
        }

    }

    /**
     * Builds the two date pickers and the four one-level option pickers that setListeners opens.
     */
    private void initPickerViews() {
        pvIDFromTime = PickerViewFactory.newTimePickerInstance(mContext, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tvIDFrom.setText(DateUtils.toYYMMdd(date));
            }
        });

        pvIDToTime = PickerViewFactory.newTimePickerInstance(mContext, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tvIDTo.setText(DateUtils.toYYMMdd(date));
            }
        });

        pvHouse = PickerViewFactory.newOptionsPickerInstance(this,
                new OptionsPickerView.OnOptionsSelectListener() {

                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // options1 is the index in the displayed name list, and the same index
                        // reads the code list, so HOUSE_NAME and HOUSE_CODE must stay aligned in
                        // order and length; only the name reaches the view and so the result.
                        String name = Constants.House.HOUSE_NAME.get(options1);
                        String s = Constants.House.HOUSE_CODE.get(options1);
                        tvHouse.setText(name);
                    }
                });
        // setPicker gives the picker its single list, so only options1 carries a selection.
        pvHouse.setPicker(Constants.House.HOUSE_NAME);

        pvEducation = PickerViewFactory.newOptionsPickerInstance(this,
                new OptionsPickerView.OnOptionsSelectListener() {

                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // The index is shared between EDUCATION_NAME and EDUCATION_CODE, so the
                        // two lists must keep the same order.
                        String name = Constants.Education.EDUCATION_NAME.get(options1);
                        String s = Constants.Education.EDUCATION_CODE.get(options1);
                        tvEducation.setText(name);
                    }
                });
        pvEducation.setPicker(Constants.Education.EDUCATION_NAME);

        pvOccupation = PickerViewFactory.newOptionsPickerInstance(this,
                new OptionsPickerView.OnOptionsSelectListener() {

                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // The index is shared between Occupation.NAME and Occupation.CODE, so the
                        // two lists must keep the same order.
                        String name = Constants.Occupation.NAME.get(options1);
                        String s = Constants.Occupation.CODE.get(options1);
                        tvOccupation.setText(name);
                    }
                });
        pvOccupation.setPicker(Constants.Occupation.NAME);

        pvCompanyType = PickerViewFactory.newOptionsPickerInstance(this,
                new OptionsPickerView.OnOptionsSelectListener() {

                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // The index is shared between CompanyType.NAME and CompanyType.CODE, so
                        // the two lists must keep the same order.
                        String name = Constants.CompanyType.NAME.get(options1);
                        String s = Constants.CompanyType.CODE.get(options1);
                        tvCompanyType.setText(name);
                    }
                });
        pvCompanyType.setPicker(Constants.CompanyType.NAME);
    }

    /**
     * Each row container opens the picker built for it in initPickerViews.
     */
    @Override
    protected void setListeners() {
        super.setListeners();
        // The toolbar arrow goes through goBack so that it returns the edits just as the back key
        // does.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BankSupplementActivity.this.goBack();
            }
        });

        llytIDFrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pvIDFromTime.show();
            }
        });

        llytIDTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pvIDToTime.show();
            }
        });

        llytHouse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pvHouse.show();
            }
        });
        llytEducataion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pvEducation.show();
            }
        });
        llytOccupation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pvOccupation.show();
            }
        });
        llytCompanyType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pvCompanyType.show();
            }
        });
    }

    /**
     * Replaces the default back handling so that a result is always set before the activity
     * finishes.
     */
    @Override
    public void onBackPressed() {
        goBack();
    }

    /**
     * The presenter must be constructed before loadData, because mPresenter is assigned only from
     * inside that constructor.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // the presenter hands itself back through setPresenter
        new BankSupplementPresenter(this, this);
        mPresenter.loadData();
    }

    /**
     * Collects the form into a result bean, returns it as JSON to the caller and closes the
     * screen.
     */
    private void goBack() {
        // Starts from a new bean rather than the one received, so only this form's fields are
        // returned; fields left empty keep whatever BasicBean and GoodsBean hold by default.
        OrderInfoTitleBean2 mOrderInfoTitleBean = new OrderInfoTitleBean2();
        mOrderInfoTitleBean.setBasic(new OrderInfoTitleBean2.BasicBean());
        mOrderInfoTitleBean.setGoods(new OrderInfoTitleBean2.GoodsBean());

        // Dates are parsed back to milliseconds and divided by 1000 into second strings, mirroring
        // initViews; for example 1500000000000 gives "1500000000".
        if (!TextUtils.isEmpty(tvIDFrom.getText().toString()))
            mOrderInfoTitleBean.getBasic().setIdcard_valid_starttime((DateUtils.toTimestamp(tvIDFrom.getText().toString()) / 1000) + "");
        if (!TextUtils.isEmpty(tvIDTo.getText().toString()))
            mOrderInfoTitleBean.getBasic().setIdcard_valid_endtime((DateUtils.toTimestamp(tvIDTo.getText().toString()) / 1000) + "");
        if (!TextUtils.isEmpty(tvHouse.getText().toString()))
            mOrderInfoTitleBean.getBasic().setHousing_situation(tvHouse.getText().toString());
        if (!TextUtils.isEmpty(tvEducation.getText().toString()))
            mOrderInfoTitleBean.getBasic().setEducation_level(tvEducation.getText().toString());
        if (!TextUtils.isEmpty(etLicensingOrganizations.getText().toString()))
            mOrderInfoTitleBean.getBasic().setIdcard_authority(etLicensingOrganizations.getText().toString());
        if (!TextUtils.isEmpty(etPostCode.getText().toString()))
            mOrderInfoTitleBean.getBasic().setHousing_postcode(etPostCode.getText().toString());
        if (!TextUtils.isEmpty(tvOccupation.getText().toString()))
            mOrderInfoTitleBean.getBasic().setProfession(tvOccupation.getText().toString());
        if (!TextUtils.isEmpty(tvCompanyType.getText().toString()))
            mOrderInfoTitleBean.getBasic().setBusiness_nature(tvCompanyType.getText().toString());
        if (!TextUtils.isEmpty(etEvaluationPrice.getText().toString()))
            mOrderInfoTitleBean.getGoods().setCar_evaluation_price(etEvaluationPrice.getText().toString());
        if (!TextUtils.isEmpty(tvEvaluationAgency.getText().toString()))
            mOrderInfoTitleBean.getGoods().setCar_evaluation_authority(tvEvaluationAgency.getText().toString());
        if (!TextUtils.isEmpty(etUseAge.getText().toString()))
            mOrderInfoTitleBean.getGoods().setCar_use_years(etUseAge.getText().toString());

        // The result reuses the launching intent and overwrites its "data" extra with the new
        // JSON, so the caller reads the same key it sent.
        Bundle bundle = new Bundle();
        bundle.putString("data", new Gson().toJson(mOrderInfoTitleBean));
        Intent intent = getIntent();
        intent.putExtras(bundle);
        // RESULT_OK is returned on every exit, whether or not anything changed.
        setResult(RESULT_OK, intent);
        finish();
    }


    @Override
    public void setPresenter(BankSupplementContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * showData and showLoadDataError keep the normal and error containers mutually exclusive.
     */
    @Override
    public void showData() {
        vNormal.setVisibility(View.VISIBLE);
        vLoadError.setVisibility(View.GONE);
    }

    @Override
    public void showLoadDataError(int code, String msg) {
        // The message is shown as a long toast before the screen swaps to the error container.
        ToastUtil.showToast(msg, Toast.LENGTH_LONG);
        vNormal.setVisibility(View.GONE);
        vLoadError.setVisibility(View.VISIBLE);
    }

    /**
     * Both indicator methods delegate to BaseActivity's loading dialog.
     */
    @Override
    public void showLoadingIndicator() {
        showLoadingDialog();
    }

    @Override
    public void hideLoadingIndicator() {
        hideLoadingDialog();
    }

    /**
     * Parses the "data" extra with Gson; returns null when the extra is absent, and Gson raises
     * its own exception for malformed JSON.
     */
    private OrderInfoTitleBean2 getApplicition() {
        String json = getIntent().getStringExtra("data");
        OrderInfoTitleBean2 mOrderInfoTitleBean = null;
        if (json != null) {
            mOrderInfoTitleBean = new Gson().fromJson(json, OrderInfoTitleBean2.class);
        }

        return mOrderInfoTitleBean;
    }
}
