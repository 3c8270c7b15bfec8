/*
 * Shows and edits one applicant's basic record inside HandleApplicationActivity: identity, ID-card
 * validity, contact, marital, guarantor and employer fields. The host pushes an
 * OrderInfoTitleBean2 through update(), which hands it to the presenter and fills the views via
 * showBaseInfo. getBaseInfo later rebuilds a fresh bean from the views' text. When the host's
 * getIsOnlyRead() returns 1, text is greyed, inputs are locked and empty values show as "--".
 * Picker dialogs write straight into labels, and the spouse, guarantor and emergency-contact rows
 * open other activities, with spouse edits returning through onActivityResult into the presenter's
 * local copy.
 */
package com.renvetra.linRunShengPi.module.application.fragment.handle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.base.activity.ActivityRouter;
import com.renvetra.linRunShengPi.base.fragment.LazyFragment;
import com.renvetra.linRunShengPi.gloabl.Constants;
import com.renvetra.linRunShengPi.model.entity.raw.OrderInfoTitleBean2;
import com.renvetra.linRunShengPi.module.application.Observable;
import com.renvetra.linRunShengPi.module.application.Observer;
import com.renvetra.linRunShengPi.module.application.activity.ContactInformationActivity;
import com.renvetra.linRunShengPi.module.application.activity.GuarantorActivity;
import com.renvetra.linRunShengPi.module.application.activity.HandleApplicationActivity;
import com.renvetra.linRunShengPi.module.application.activity.SpouseActivity;
import com.renvetra.linRunShengPi.module.application.contract.BaseInfoContract;
import com.renvetra.linRunShengPi.module.application.presenter.BaseInfoPresenter;
import com.renvetra.linRunShengPi.util.DateUtils;
import com.renvetra.linRunShengPi.util.PickerViewFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class BaseInfoFragment extends LazyFragment implements Observer, BaseInfoContract.View {

    /**
     * Request code for SpouseActivity; onActivityResult acts only on this code and only together
     * with RESULT_OK.
     */
    private static final int REQUEST_SHOW_SPOUSE = 1;
    private static final int REQUEST_SHOW_Tag = 2;

    @BindView(R.id.tvMarriage)
    TextView tvMarriage;
    @BindView(R.id.tvGuarantor)
    TextView tvGuarantor;
    @BindView(R.id.swGuarantor)
    Switch swGuarantor;
    @BindView(R.id.etUserName)
    EditText etUserName;
    @BindView(R.id.tvSex)
    TextView tvSex;
    @BindView(R.id.tvBirthday)
    TextView tvBirthday;
    @BindView(R.id.etPhoneNumber)
    EditText etPhoneNumber;
    @BindView(R.id.etRegisteredResidence)
    EditText etRegisteredResidence;
    @BindView(R.id.etID)
    EditText etID;
    @BindView(R.id.etAddress)
    EditText etAddress;
    @BindView(R.id.tvEmergencyContact)
    TextView tvEmergencyContact;
    @BindView(R.id.etDept)
    EditText etDept;
    @BindView(R.id.etDeptPhoneNumber)
    EditText etDeptPhoneNumber;
    @BindView(R.id.etDeptAddress)
    EditText etDeptAddress;
    @BindView(R.id.llytMarriage)
    LinearLayout llytMarriage;
    @BindView(R.id.llytSpouse)
    LinearLayout llytSpouse;
    @BindView(R.id.llytGuarantor)
    LinearLayout llytGuarantor;
    @BindView(R.id.llytBirthday)
    LinearLayout llytBirthday;
    @BindView(R.id.llytSex)
    LinearLayout llytSex;
    @BindView(R.id.llEmergencyContact)
    LinearLayout llEmergencyContact;
    @BindView(R.id.tvIDTo)
    TextView tvIDTo;
    @BindView(R.id.tvIDFrom)
    TextView tvIDFrom;
    @BindView(R.id.llytIDTo)
    LinearLayout llytIDTo;
    @BindView(R.id.llytIDFrom)
    LinearLayout llytIDFrom;
    @BindView(R.id.tvlongEffective)
    TextView tvlongEffective;
    @BindView(R.id.lllongEffective)
    LinearLayout lllongEffective;
    @BindView(R.id.etUsedName)
    TextView etUsedName;

    /**
     * Holds the binding from the latest ButterKnife.bind call; onDestroyView releases it, so the
     * bound view fields must not be used after that.
     */
    Unbinder unbinder;
    /**
     * Index order matters: the sex picker maps the selected wheel index straight into this list.
     */
    private static final List<String> SEX_OPTIONS = Arrays.asList("男", "女");
    /**
     * Entry 0 means no end date and entry 1 means a concrete end date. The picker shows the
     * end-date row only for index 1, and showBaseInfo and getBaseInfo compare the label against
     * the same literal strings, so all three must stay identical.
     */
    private static final List<String> ID_LONG_OPTIONS = Arrays.asList("长期有效", "具体有效日期");
    private OptionsPickerView pvMarriage;


    private TimePickerView pvBirthday;
    private TimePickerView pvIDToTime;
    private TimePickerView pvIDFromTime;
    private OptionsPickerView pvSex;
    private OptionsPickerView pvIDLongTime;


    /**
     * Starts at 1 and becomes 2 once SpouseActivity has returned a successful result; it is sent
     * to SpouseActivity under the key "Tag".
     */
    private int Tag = 1;

    /**
     * Assigned only in setPresenter; every path that reads the local application (spouse and
     * contact rows, update, getBaseInfo, onActivityResult) needs that call to have happened first.
     */
    private BaseInfoPresenter mPresenter;

    public static BaseInfoFragment newInstance() {
        return new BaseInfoFragment();
    }

    @Override
    public void onAttach(Context context) {
        // The host must implement Observable, otherwise attaching fails with
        // IllegalArgumentException. The registration is undone in onDetach, so the host can push
        // data through update() between attach and detach.
        super.onAttach(context);
        if (context instanceof Observable) {
            ((Observable) context).addObserver(this);
        } else {
            throw new IllegalArgumentException("必须实现Observable接口");
        }
    }

    public BaseInfoFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created but not kept here; mPresenter is set only when setPresenter is
        // called with it.
        new BaseInfoPresenter(getActivity(), this);
    }

    @Override
    protected View inflateRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_handle_application_base_info, container, false);
        // Binds the annotated fields to this layout's views; the pickers, listeners and
        // showBaseInfo all rely on these fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void getViews() {
        super.getViews();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Pickers are built here, after binding, because their selection callbacks write into the
        // bound views.
        initPickerViews();
        // The cast assumes the host is HandleApplicationActivity. A value of 1 from
        // getIsOnlyRead() selects the lighter read-only grey; any other value selects the darker
        // colour.
        if (((HandleApplicationActivity) getActivity()).getIsOnlyRead() == 1) {
            tvlongEffective.setTextColor(Color.parseColor("#ff666666"));
            tvSex.setTextColor(Color.parseColor("#ff666666"));
            etPhoneNumber.setTextColor(Color.parseColor("#ff666666"));
            etRegisteredResidence.setTextColor(Color.parseColor("#ff666666"));
            etAddress.setTextColor(Color.parseColor("#ff666666"));
            etDept.setTextColor(Color.parseColor("#ff666666"));
            etDeptPhoneNumber.setTextColor(Color.parseColor("#ff666666"));
            etDeptAddress.setTextColor(Color.parseColor("#ff666666"));
        } else {
            tvlongEffective.setTextColor(Color.parseColor("#ff333333"));
            tvSex.setTextColor(Color.parseColor("#ff333333"));
            etPhoneNumber.setTextColor(Color.parseColor("#ff333333"));
            etRegisteredResidence.setTextColor(Color.parseColor("#ff333333"));
            etAddress.setTextColor(Color.parseColor("#ff333333"));
            etDept.setTextColor(Color.parseColor("#ff333333"));
            etDeptPhoneNumber.setTextColor(Color.parseColor("#ff333333"));
            etDeptAddress.setTextColor(Color.parseColor("#ff333333"));
        }
    }

    /**
     * Creates each picker once. Every selection callback writes its result straight into a label,
     * and getBaseInfo later reads the choice back from that label's text.
     */
    private void initPickerViews() {
        //选择有效期
        pvIDFromTime = PickerViewFactory.newTimePickerInstance(getContext(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The ID start date is shown with toYYMMdd; getBaseInfo never reads this label and
                // always sends a start time of "0".
                tvIDFrom.setText(DateUtils.toYYMMdd(date));
            }
        });


        pvIDToTime = PickerViewFactory.newTimePickerInstance(getContext(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // getBaseInfo parses this text with DateUtils.toTimestamp, so the format written
                // here has to be one that parser accepts.
                tvIDTo.setText(DateUtils.toYYMMdd(date));
            }
        });
        //选择性别
        pvSex = PickerViewFactory.newOptionsPickerInstance(getContext(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 indexes SEX_OPTIONS; only the first wheel is used.
                String sex = SEX_OPTIONS.get(options1);
                tvSex.setText(sex);
            }
        });
        pvSex.setPicker(SEX_OPTIONS);

        pvIDLongTime = PickerViewFactory.newOptionsPickerInstance(getContext(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String longTime = ID_LONG_OPTIONS.get(options1);
                tvlongEffective.setText(longTime);
                // Index 1 (concrete end date) reveals the end-date row; index 0 hides it, and
                // getBaseInfo then sends no real end date.
                if (options1 == 1) {
                    llytIDTo.setVisibility(View.VISIBLE);
                } else {
                    llytIDTo.setVisibility(View.GONE);
                }
            }
        });
        pvIDLongTime.setPicker(ID_LONG_OPTIONS);

        //生日
        pvBirthday = PickerViewFactory.newTimePickerInstance(getContext(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Birthday uses toYYMMdd2, a different formatter from the one used for the ID
                // dates.
                tvBirthday.setText(DateUtils.toYYMMdd2(date));
            }
        });

        //婚姻状况
        pvMarriage = PickerViewFactory.newOptionsPickerInstance(getContext(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The chosen name decides the spouse row: only the married label shows it.
                // getBaseInfo checks the same label text when deciding whether to keep the spouse.
                String marriage = Constants.Marriage.MARRIAGE_NAME.get(options1);
                tvMarriage.setText(marriage);
                if (marriage.equals("已婚")) {
                    showSpouse();
                } else {
                    hideSpouse();
                }
            }
        });
        pvMarriage.setPicker(Constants.Marriage.MARRIAGE_NAME);
    }

    @Override
    protected void setListeners() {
        super.setListeners();

        // Each row only opens its picker; the picker callback writes the result.
        lllongEffective.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pvIDLongTime.show();
            }
        });
        llytIDFrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pvIDFromTime.show();
            }
        });

        llytIDTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pvIDToTime.show();
            }
        });


        llytMarriage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pvMarriage.show();
            }
        });

        llytSpouse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the application id, read-only flag, current Tag and the locally held
                // spouse serialised to JSON; the edited spouse comes back as JSON in
                // onActivityResult.
                Bundle bundle = new Bundle();
                bundle.putInt("id", ((HandleApplicationActivity) getActivity()).getApplicationId());
                bundle.putInt("IsOnlyRead", ((HandleApplicationActivity) getActivity()).getIsOnlyRead());
                bundle.putInt("Tag", Tag);
                bundle.putString("spouse", new Gson().toJson(mPresenter.getLocalApplication().getSpouse()));
                Intent intent = new Intent(getActivity(), SpouseActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, REQUEST_SHOW_SPOUSE);
            }
        });
        swGuarantor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the state after the click has toggled it, so switching on shows the
                // guarantor row and switching off hides it; getBaseInfo reads the same isChecked
                // value.
                if (swGuarantor.isChecked()) {
                    showGuarantor();
                } else {
                    hideGuarantor();
                }
            }
        });
        llytGuarantor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guarantor editing is started with routeTo and no request code, so no result
                // returns to this fragment.
                Bundle bundle = new Bundle();
                bundle.putInt("id", ((HandleApplicationActivity) getActivity()).getApplicationId());
                bundle.putInt("IsOnlyRead", ((HandleApplicationActivity) getActivity()).getIsOnlyRead());
                ActivityRouter.routeTo(getActivity(), GuarantorActivity.class, bundle);
            }
        });

        // Must run after the picker-row listeners above: setOnClickListener makes a view clickable
        // again, so calling this earlier would be undone for those rows.
        setClickable();

        llEmergencyContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("id", ((HandleApplicationActivity) getActivity()).getApplicationId());
                // The ID number comes from the presenter's local application rather than the etID
                // field, so it reflects the last loaded or stored data.
                bundle.putString("id_card", mPresenter.getLocalApplication().getBasic().getCustomer_certificate_number());
                bundle.putInt("IsOnlyRead", ((HandleApplicationActivity) getActivity()).getIsOnlyRead());
                ActivityRouter.routeTo(getActivity(), ContactInformationActivity.class, bundle);
            }
        });


    }

    /**
     * Acts only in read-only mode and never re-enables anything, so in editable mode the views
     * keep their defaults.
     */
    private void setClickable() {
        if (((HandleApplicationActivity) getActivity()).getIsOnlyRead() == 1) {
            etUserName.setFocusable(false);
            etPhoneNumber.setFocusable(false);
            etRegisteredResidence.setFocusable(false);
            etID.setFocusable(false);
            etAddress.setFocusable(false);
            llytMarriage.setClickable(false);
            etDept.setFocusable(false);
            etDeptPhoneNumber.setFocusable(false);
            etDeptAddress.setFocusable(false);
            llytIDFrom.setClickable(false);
            llytIDTo.setClickable(false);
            lllongEffective.setClickable(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        // Binds the fields to the root returned by the base class; unbinder then holds this
        // binding, which onDestroyView releases.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound view fields can no longer be used.
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        // Undoes the Observable registration made in onAttach.
        super.onDetach();
        ((Observable) getContext()).removeObserver(this);
    }

    public boolean validateInput() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful SpouseActivity result is handled: Tag switches to 2 and the returned
        // JSON replaces the spouse in the presenter's local application, which getBaseInfo later
        // copies out.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_SHOW_SPOUSE:
                    Tag = 2;
                    OrderInfoTitleBean2.SpouseBean spouse = new Gson().fromJson(data.getStringExtra("spouse"), OrderInfoTitleBean2.SpouseBean.class);
                    mPresenter.getLocalApplication().setSpouse(spouse);
                    break;
            }
        }
    }

    /**
     * Fills every view from the bean. The ID-validity block runs in both modes; the rest splits on
     * the read-only flag, where the read-only branch writes "--" for each empty value. Spouse and
     * guarantor rows are toggled last in both modes.
     */
    private void showBaseInfo(OrderInfoTitleBean2 mOrderInfoTitleBean) {

        // If the long-term flag is empty, the validity views keep their current text and
        // visibility.
        if (!TextUtils.isEmpty(mOrderInfoTitleBean.getBasic().getIdcard_longtime_effective())) {
            switch (mOrderInfoTitleBean.getBasic().getIdcard_longtime_effective()) {
                case "1":
                    tvlongEffective.setText("长期有效");
                    llytIDTo.setVisibility(View.GONE);
                    break;
                default:
                    if (!TextUtils.isEmpty(mOrderInfoTitleBean.getBasic().getIdcard_valid_endtime())) {
                        tvlongEffective.setText("具体有效日期");
                        // The end time is in seconds: a positive value is multiplied by 1000 for
                        // the millisecond formatter, while zero or less leaves the end-date row as
                        // it was. A non-numeric value makes Long.valueOf throw
                        // NumberFormatException.
                        if (Long.valueOf(mOrderInfoTitleBean.getBasic().getIdcard_valid_endtime()) > 0) {
                            tvIDTo.setText(DateUtils.timestamp2StrDate2(Long.valueOf(mOrderInfoTitleBean.getBasic().getIdcard_valid_endtime()) * 1000));
                            llytIDTo.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Any flag other than "1" and no end time: the label shows a prompt to
                        // choose, and the end-date row is hidden.
                        tvlongEffective.setText("请选择身份证有效期");
                        llytIDTo.setVisibility(View.GONE);
                    }
                    break;
            }
        }


        int IsOnlyRead = ((HandleApplicationActivity) getActivity()).getIsOnlyRead();
        if (IsOnlyRead != 1) {
            // In editable mode the used name goes into its own view, shown only when present; an
            // empty customer name leaves both views untouched.
            if (!TextUtils.isEmpty(mOrderInfoTitleBean.getBasic().getCustomer_name())) {
                if (TextUtils.isEmpty(mOrderInfoTitleBean.getBasic().getUsedname())) {
                    etUserName.setText(mOrderInfoTitleBean.getBasic().getCustomer_name());
                    etUsedName.setVisibility(View.GONE);
                } else {
                    etUserName.setText(mOrderInfoTitleBean.getBasic().getCustomer_name());
                    etUsedName.setVisibility(View.VISIBLE);
                    etUsedName.setText("(曾用名" + mOrderInfoTitleBean.getBasic().getUsedname() + ")");
                }
            }
            tvSex.setText(mOrderInfoTitleBean.getBasic().getCustomer_sex());
            // Birthday is cut out of an 18-character ID number: characters 6–9 give the year,
            // 10–11 the month and 12–13 the day, so characters 6 to 13 reading 19900315 give
            // 1990-03-15. Other lengths leave the birthday as it was.
            if (!TextUtils.isEmpty(mOrderInfoTitleBean.getBasic().getCustomer_certificate_number()) && mOrderInfoTitleBean.getBasic().getCustomer_certificate_number().length() == 18) {
                String birthday = mOrderInfoTitleBean.getBasic().getCustomer_certificate_number().substring(6, 10) +
                        "-" + mOrderInfoTitleBean.getBasic().getCustomer_certificate_number().substring(10, 12) +
                        "-" + mOrderInfoTitleBean.getBasic().getCustomer_certificate_number().substring(12, 14);
                tvBirthday.setText(birthday);
            }
            etPhoneNumber.setText(mOrderInfoTitleBean.getBasic().getCustomer_telephone());
            etRegisteredResidence.setText(mOrderInfoTitleBean.getBasic().getHukou());
            if (!TextUtils.isEmpty(mOrderInfoTitleBean.getBasic().getCustomer_certificate_number())) {
                etID.setText(mOrderInfoTitleBean.getBasic().getCustomer_certificate_number());
                // A loaded ID number locks the field in both modes.
                etID.setFocusable(false);
            }

            etAddress.setText(mOrderInfoTitleBean.getBasic().getCustomer_address());
            // Only a code with a non-empty name replaces the marriage label; otherwise the
            // previous text stays.
            if (!Constants.Marriage.getNameByCode(mOrderInfoTitleBean.getBasic().getCustomer_marital_status()).equals("")) {
                tvMarriage.setText(Constants.Marriage.getNameByCode(mOrderInfoTitleBean.getBasic().getCustomer_marital_status()));
            }

            etDept.setText(mOrderInfoTitleBean.getBasic().getCustomer_company_name());
            etDeptPhoneNumber.setText(mOrderInfoTitleBean.getBasic().getCustomer_company_phone_number());
            etDeptAddress.setText(mOrderInfoTitleBean.getBasic().getCompany_address());

        } else {
            // Read-only mode appends the used name to the name text instead of using the separate
            // view.
            if (!TextUtils.isEmpty(mOrderInfoTitleBean.getBasic().getCustomer_name())) {
                if (TextUtils.isEmpty(mOrderInfoTitleBean.getBasic().getUsedname())) {
                    etUserName.setText(mOrderInfoTitleBean.getBasic().getCustomer_name());
                } else {
                    etUserName.setText(mOrderInfoTitleBean.getBasic().getCustomer_name() + "(曾用名" + mOrderInfoTitleBean.getBasic().getUsedname() + ")");
                }
            } else {
                etUserName.setText("--");
            }

            if (!TextUtils.isEmpty(mOrderInfoTitleBean.getBasic().getCustomer_sex())) {
                tvSex.setText(mOrderInfoTitleBean.getBasic().getCustomer_sex());
            } else {
                tvSex.setText("--");
            }

            // An ID that is present but not 18 characters leaves the birthday unchanged rather
            // than showing "--".
            if (!TextUtils.isEmpty(mOrderInfoTitleBean.getBasic().getCustomer_certificate_number())) {
                if (mOrderInfoTitleBean.getBasic().getCustomer_certificate_number().length() == 18) {
                    String birthday = mOrderInfoTitleBean.getBasic().getCustomer_certificate_number().substring(6, 10) +
                            "-" + mOrderInfoTitleBean.getBasic().getCustomer_certificate_number().substring(10, 12) +
                            "-" + mOrderInfoTitleBean.getBasic().getCustomer_certificate_number().substring(12, 14);
                    tvBirthday.setText(birthday);
                }
            } else {
                tvBirthday.setText("--");
            }

            if (!TextUtils.isEmpty(mOrderInfoTitleBean.getBasic().getCustomer_telephone())) {
                etPhoneNumber.setText(mOrderInfoTitleBean.getBasic().getCustomer_telephone());
            } else {
                etPhoneNumber.setText("--");
            }

            if (!TextUtils.isEmpty(mOrderInfoTitleBean.getBasic().getHukou())) {
                etRegisteredResidence.setText(mOrderInfoTitleBean.getBasic().getHukou());
            } else {
                etRegisteredResidence.setText("--");
            }

            if (!TextUtils.isEmpty(mOrderInfoTitleBean.getBasic().getCustomer_certificate_number())) {
                etID.setText(mOrderInfoTitleBean.getBasic().getCustomer_certificate_number());
                etID.setFocusable(false);
            } else {
                etID.setText("--");
            }

            if (!TextUtils.isEmpty(mOrderInfoTitleBean.getBasic().getCustomer_address())) {
                etAddress.setText(mOrderInfoTitleBean.getBasic().getCustomer_address());
            } else {
                etAddress.setText("--");
            }

            if (!Constants.Marriage.getNameByCode(mOrderInfoTitleBean.getBasic().getCustomer_marital_status()).equals("")) {
                tvMarriage.setText(Constants.Marriage.getNameByCode(mOrderInfoTitleBean.getBasic().getCustomer_marital_status()));
            } else {
                tvMarriage.setText("--");
            }

            if (!TextUtils.isEmpty(mOrderInfoTitleBean.getBasic().getCustomer_company_name())) {
                etDept.setText(mOrderInfoTitleBean.getBasic().getCustomer_company_name());
            } else {
                etDept.setText("--");
            }

            if (!TextUtils.isEmpty(mOrderInfoTitleBean.getBasic().getCustomer_company_phone_number())) {
                etDeptPhoneNumber.setText(mOrderInfoTitleBean.getBasic().getCustomer_company_phone_number());
            } else {
                etDeptPhoneNumber.setText("--");
            }

            if (!TextUtils.isEmpty(mOrderInfoTitleBean.getBasic().getCompany_address())) {
                etDeptAddress.setText(mOrderInfoTitleBean.getBasic().getCompany_address());
            } else {
                etDeptAddress.setText("--");
            }


        }

        // The spouse row follows the stored code "1", while the picker and getBaseInfo use the
        // married label; the status must be non-null here.
        if (mOrderInfoTitleBean.getBasic().getCustomer_marital_status().equals("1")) {
            showSpouse();
        } else {
            hideSpouse();
        }
        // Guarantor presence means only a non-empty bondsman list; null and empty both switch it
        // off.
        if (mOrderInfoTitleBean.getBondsman() == null || mOrderInfoTitleBean.getBondsman().size() <= 0) {
            swGuarantor.setChecked(false);
            hideGuarantor();
        } else {
            swGuarantor.setChecked(true);
            showGuarantor();
        }

        // Disabled after setChecked, so the loaded state still shows but cannot be changed.
        if (((HandleApplicationActivity) getActivity()).getIsOnlyRead() == 1) {
            swGuarantor.setClickable(false);
        }
    }

    /**
     * The divider is found through the activity's view tree rather than the bound fields; row and
     * divider change together so they appear and vanish as one.
     */
    private void showGuarantor() {
        llytGuarantor.setVisibility(View.VISIBLE);
        getActivity().findViewById(R.id.guarantorDivider).setVisibility(View.VISIBLE);
    }

    private void hideGuarantor() {
        llytGuarantor.setVisibility(View.GONE);
        getActivity().findViewById(R.id.guarantorDivider).setVisibility(View.GONE);
    }

    @Override
    public void update(OrderInfoTitleBean2 mOrderInfoTitleBean) {
        // A null bean is ignored. The bean goes to the presenter before rendering, so the row
        // handlers and getBaseInfo read the same data that is on screen.
        if (mOrderInfoTitleBean != null) {
            mPresenter.setApplication(mOrderInfoTitleBean);
            showBaseInfo(mOrderInfoTitleBean);
        }
    }

    /**
     * Builds a new bean from the current view text only; fields not set here stay at the bean's
     * defaults. In read-only mode the "--" placeholders written by showBaseInfo are read back as
     * values.
     */
    public OrderInfoTitleBean2 getBaseInfo() {
        OrderInfoTitleBean2 mOrderInfoTitleBean = new OrderInfoTitleBean2();

        OrderInfoTitleBean2.BasicBean customer = new OrderInfoTitleBean2.BasicBean();

        // Maps the validity label back to flags: the first ID_LONG_OPTIONS text gives "1"; the
        // second gives "0" with start "0" and end as the tvIDTo date in seconds (milliseconds
        // divided by 1000); anything else, such as the prompt, gives "0" for all three.
        String str = tvlongEffective.getText().toString();
        switch (str) {
            case "长期有效":
                customer.setIdcard_longtime_effective("1");
                break;
            case "具体有效日期":
                customer.setIdcard_longtime_effective("0");
                customer.setIdcard_valid_starttime("0");
                customer.setIdcard_valid_endtime((DateUtils.toTimestamp(tvIDTo.getText().toString()) / 1000) + "");
                break;
            default:
                customer.setIdcard_longtime_effective("0");
                customer.setIdcard_valid_starttime("0");
                customer.setIdcard_valid_endtime("0");
                break;
        }

        customer.setCustomer_name(etUserName.getText().toString());
        customer.setCustomer_sex(tvSex.getText().toString());


        customer.setCustomer_telephone(etPhoneNumber.getText().toString());
        customer.setHukou(etRegisteredResidence.getText().toString());
        customer.setCustomer_certificate_number(etID.getText().toString());
        customer.setCustomer_address(etAddress.getText().toString());
        // The status is taken from the label, so it holds the display name rather than a code; the
        // check below accepts either the code "1" or the married name.
        customer.setCustomer_marital_status(tvMarriage.getText().toString());
        if (customer.getCustomer_marital_status().equals("1") || customer.getCustomer_marital_status().equals("已婚")) {
            // Keeps the spouse from the presenter's local application, which onActivityResult
            // updates.
            mOrderInfoTitleBean.setSpouse(mPresenter.getLocalApplication().getSpouse());
        } else {
            //未婚清空配偶
            mOrderInfoTitleBean.setSpouse(null);
        }

        // A checked switch yields an empty, non-null list that only marks a guarantor as present;
        // unchecked gives null.
        if (swGuarantor.isChecked()) {
            mOrderInfoTitleBean.setBondsman(new ArrayList<>());
        } else {
            mOrderInfoTitleBean.setBondsman(null);
        }

        customer.setCustomer_company_name(etDept.getText().toString());
        // Employer phone and address are set only when non-empty; otherwise the BasicBean's own
        // default stays.
        if (!TextUtils.isEmpty(etDeptPhoneNumber.getText().toString())) {
            customer.setCustomer_company_phone_number(etDeptPhoneNumber.getText().toString());
        }
        if (!TextUtils.isEmpty(etDeptAddress.getText().toString())) {
            customer.setCompany_address(etDeptAddress.getText().toString());
        }

        mOrderInfoTitleBean.setBasic(customer);
        return mOrderInfoTitleBean;

    }


    @Override
    public void setPresenter(BaseInfoContract.Presenter presenter) {
        // The cast assumes a BaseInfoPresenter; any other BaseInfoContract.Presenter fails with
        // ClassCastException.
        mPresenter = (BaseInfoPresenter) presenter;
    }

    private void hideSpouse() {
        // Row and divider are toggled together; the divider comes from the activity's view tree,
        // like the guarantor divider.
        llytSpouse.setVisibility(View.GONE);
        getActivity().findViewById(R.id.spouseDivider).setVisibility(View.GONE);
    }

    private void showSpouse() {
        llytSpouse.setVisibility(View.VISIBLE);
        getActivity().findViewById(R.id.spouseDivider).setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoadingIndicator() {
        // Delegates to the base fragment's loading dialog.
        showLoadingDialog();
    }

    @Override
    public void hideLoadingIndicator() {
        hideLoadingDialog();
    }

    @Override
    public boolean isAlive() {
        // The presenter can use this to skip view updates after the fragment or its view is gone.
        return isAdded() && getView() != null;
    }
}
