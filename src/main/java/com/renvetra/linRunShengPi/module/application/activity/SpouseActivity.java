/*
 * Shows and edits a spouse record that arrives as a JSON string in the "spouse" intent extra, and
 * returns the edited record as JSON under the same key when the screen closes. initViews parses
 * the extra into the form and the ID-validity rows. setListeners wires two pickers that rewrite
 * is_long_effective and idcard_valid_endtime. goBack builds the result through getSpouse and
 * finishes with RESULT_OK. The "IsOnlyRead" extra is read anew on every getIsOnlyRead call; value
 * 1 makes the screen read-only, and any other value, including the default 0 when the extra is
 * absent, leaves it editable.
 */
package com.renvetra.linRunShengPi.module.application.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.base.activity.BaseActivity;
import com.renvetra.linRunShengPi.gloabl.Constants;
import com.renvetra.linRunShengPi.model.entity.Spouse;
import com.renvetra.linRunShengPi.model.entity.raw.OrderInfoTitleBean2;
import com.renvetra.linRunShengPi.module.application.contract.SpouseContract;
import com.renvetra.linRunShengPi.module.application.presenter.SpousePresenter;
import com.renvetra.linRunShengPi.util.DateUtils;
import com.renvetra.linRunShengPi.util.PickerViewFactory;

import java.util.Date;

public class SpouseActivity extends BaseActivity implements SpouseContract.View {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.etSpouseName)
    EditText etSpouseName;
    @BindView(R.id.etSpousePhoneNumber)
    EditText etSpousePhoneNumber;
    @BindView(R.id.etSpouseID)
    EditText etSpouseID;
    @BindView(R.id.etSpouseDept)
    EditText etSpouseDept;
    @BindView(R.id.etSpouseDeptPhoneNumber)
    EditText etSpouseDeptPhoneNumber;
    @BindView(R.id.etSpouseDeptAddress)
    EditText etSpouseDeptAddress;
    @BindView(R.id.vNormal)
    LinearLayout vNormal;
    @BindView(R.id.ivLoadError)
    ImageView ivLoadError;
    @BindView(R.id.tvLoadErrorTitle)
    TextView tvLoadErrorTitle;
    @BindView(R.id.tvLoadError)
    TextView tvLoadError;
    @BindView(R.id.vLoadError)
    ConstraintLayout vLoadError;
    @BindView(R.id.textView)
    TextView textView;

    @BindView(R.id.tvRight)
    TextView tvRight;

    private SpouseContract.Presenter mPresenter;
    @BindView(R.id.oldName)
    TextView oldName;
    @BindView(R.id.tvlongEffective)
    TextView tvlongEffective;
    @BindView(R.id.ivGo)
    ImageView ivGo;
    @BindView(R.id.lllongEffective)
    LinearLayout lllongEffective;
    /**
     * Built anew on each click of the validity row, so no picker exists until the first click.
     */
    private OptionsPickerView pvIDLongTime;

    /**
     * 身份证到期时间
     */
    @BindView(R.id.tvIDTo)
    TextView tvIDTo;
    @BindView(R.id.llytIDTo)
    LinearLayout llytIDTo;
    private TimePickerView pvIDToTime;

    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.vNoData)
    ConstraintLayout vNoData;

    /**
     * Read from the "Tag" extra in initViews, defaulting to 1 when the extra is missing; nothing
     * else in this class reads it.
     */
    private int Tag;
    // 是否长期有效  0：否 1：是
    String is_long_effective = "0";

    /**
     * Never reassigned in this class, so getSpouse always sends "0" as the start time.
     */
    String idcard_valid_starttime = "0";
    /**
     * Seconds since the epoch as a decimal string, with "0" meaning no end date chosen; it is
     * multiplied by 1000 to get milliseconds before formatting.
     */
    String idcard_valid_endtime = "0";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_spouse;
    }

    @Override
    protected void getViews() {
        super.getViews();
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        super.initViews();

        // The presenter object is not stored here; mPresenter is filled only when setPresenter is
        // called.
        new SpousePresenter(this, this);

        setupToolBar(true, "配偶信息");
        Tag = getIntent().getIntExtra("Tag", 1);

        // A missing or empty extra skips all filling, so the panels keep the visibility set in the
        // layout.
        String data = getIntent().getStringExtra("spouse");
        if (!TextUtils.isEmpty(data)) {
            // If parsing yields null (for example the JSON text null), the else branch below shows
            // the no-data panel instead of the form.
            OrderInfoTitleBean2.SpouseBean spouse = new Gson().fromJson(data, OrderInfoTitleBean2.SpouseBean.class);
            if (spouse != null) {
                vLoadError.setVisibility(View.GONE);
                vNormal.setVisibility(View.VISIBLE);
                etSpouseName.setText(spouse.getName());
                etSpousePhoneNumber.setText(spouse.getTelephone());
                if (!TextUtils.isEmpty(spouse.getCertificate_number())) {
                    etSpouseID.setText(spouse.getCertificate_number());
                    // An ID number that is already present is locked even in editable mode; an
                    // empty one stays editable.
                    etSpouseID.setFocusable(false);
                }
                if (!TextUtils.isEmpty(spouse.getUsedname())) {
                    oldName.setText("(曾用名" + spouse.getUsedname() + ")");
                }
                etSpouseDept.setText(spouse.getCompany_name());
                etSpouseDeptPhoneNumber.setText(spouse.getCompany_telephone());
                etSpouseDeptAddress.setText(spouse.getCompany_address());

                // These copies are what getSpouse returns if the user never opens the pickers. The
                // branches below need the validity code to be non-null and the end time to parse
                // as a long.
                is_long_effective = spouse.getSpouse_is_long_effective();
                idcard_valid_endtime = spouse.getSpouse_idcard_valid_endtime();

                // 只读
                if (getIsOnlyRead() == 1) {
                    ivGo.setVisibility(View.GONE);
                    if (spouse.getSpouse_is_long_effective().equals("1")) {
                        tvlongEffective.setText(Constants.ValidityIdcard.getNameByCode(spouse.getSpouse_is_long_effective()));
                    } else {
                        // Example: an end time of "1700000000" seconds becomes 1700000000000 ms
                        // for the formatter; "0" or a negative value shows "--" in read-only mode.
                        if (Long.valueOf(spouse.getSpouse_idcard_valid_endtime()) > 0) {
                            tvlongEffective.setText(Constants.ValidityIdcard.getNameByCode(spouse.getSpouse_is_long_effective()));
                            llytIDTo.setVisibility(View.VISIBLE);
                            tvIDTo.setText(DateUtils.timestamp2StrDate2(Long.valueOf(spouse.getSpouse_idcard_valid_endtime()) * 1000));
                        } else {
                            tvlongEffective.setText("--");
                        }
                    }
                } else {
                    // 可写
                    ivGo.setVisibility(View.VISIBLE);


                    if (spouse.getSpouse_is_long_effective().equals("1")) {
                        llytIDTo.setVisibility(View.GONE);
                        tvlongEffective.setText(Constants.ValidityIdcard.getNameByCode(spouse.getSpouse_is_long_effective()));
                    } else {
                        if (Long.valueOf(spouse.getSpouse_idcard_valid_endtime()) > 0) {
                            tvlongEffective.setText(Constants.ValidityIdcard.getNameByCode(spouse.getSpouse_is_long_effective()));
                            llytIDTo.setVisibility(View.VISIBLE);
                            tvIDTo.setText(DateUtils.timestamp2StrDate2(Long.valueOf(spouse.getSpouse_idcard_valid_endtime()) * 1000));
                        } else {
                            // In editable mode a missing end date shows a prompt in the date row
                            // instead of "--".
                            tvIDTo.setText("请选择身份证结束时间");
                        }
                    }


                }

            } else {
                vNoData.setVisibility(View.VISIBLE);
                vNormal.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void setListeners() {
        super.setListeners();

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });

        // Read-only mode stops focus and clicks here, and both click listeners below check the
        // flag again before opening a picker.
        if (getIsOnlyRead() == 1) {
            etSpouseName.setFocusable(false);
            etSpousePhoneNumber.setFocusable(false);
            etSpouseID.setFocusable(false);
            etSpouseDept.setFocusable(false);
            etSpouseDeptPhoneNumber.setFocusable(false);
            etSpouseDeptAddress.setFocusable(false);

            llytIDTo.setClickable(false);
            llytIDTo.setFocusable(false);

            lllongEffective.setClickable(false);
            lllongEffective.setFocusable(false);
        }

        lllongEffective.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getIsOnlyRead() != 1) {
                    pvIDLongTime = PickerViewFactory.newOptionsPickerInstance(SpouseActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                            // The selected index maps to a code through ID_CARD_CODE, which must
                            // line up index for index with ID_CARD_NAME passed to setPicker below.
                            String longTime = Constants.ValidityIdcard.ID_CARD_CODE.get(options1);
                            is_long_effective = longTime;

                            tvlongEffective.setText(Constants.ValidityIdcard.getNameByCode(longTime));
                            // Index 1 only reveals the date row. Any other index resets the end
                            // time to "0" and restores the prompt text but leaves the row's
                            // visibility unchanged.
                            if (options1 == 1) {
                                llytIDTo.setVisibility(View.VISIBLE);
                            } else {
                                idcard_valid_endtime = "0";
                                tvIDTo.setText("请选择身份证结束时间");
                            }
                        }
                    });
                    pvIDLongTime.setPicker(Constants.ValidityIdcard.ID_CARD_NAME);//一级选择器
                    pvIDLongTime.show();
                }
            }
        });

        llytIDTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getIsOnlyRead() != 1) {
                    pvIDToTime = PickerViewFactory.newTimePickerInstance(SpouseActivity.this, new TimePickerView.OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            // toYYMMdd and toTimestamp reduce the pick to the date alone, and
                            // dividing by 1000 gives seconds. For example, a date whose value is
                            // 1700000000000 ms is stored as "1700000000". The trailing "".trim()
                            // is just an empty string.
                            idcard_valid_endtime = DateUtils.toTimestamp(DateUtils.toYYMMdd(date)) / 1000 + "".trim();
                            tvIDTo.setText(DateUtils.timestamp2StrDate2(Long.valueOf(idcard_valid_endtime) * 1000));

                        }
                    });
                    pvIDToTime.show();
                }
            }
        });

    }

    /**
     * The back key takes the same path as the toolbar arrow, so leaving the screen always returns
     * the current form as a result.
     */
    @Override
    public void onBackPressed() {
        goBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void setPresenter(SpouseContract.Presenter presenter) {
        mPresenter = presenter;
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
     * Returns -1 when the caller passed no "id" extra.
     */
    public int getApplicationId() {
        return getIntent().getIntExtra("id", -1);
    }


    /**
     * Rebuilds the record from the current widgets and fields rather than from the parsed input,
     * so unedited values pass through only because initViews copied them into the widgets.
     */
    private OrderInfoTitleBean2.SpouseBean getSpouse() {
        OrderInfoTitleBean2.SpouseBean spouse = new OrderInfoTitleBean2.SpouseBean();
        spouse.setName(etSpouseName.getText().toString());
        spouse.setTelephone(etSpousePhoneNumber.getText().toString());
        spouse.setCertificate_number(etSpouseID.getText().toString());
        if (!TextUtils.isEmpty(oldName.getText().toString())) {
            // Reverses the "(曾用名…)" label from initViews. The prefix "(曾用名" is 4 characters, so
            // for "(曾用名AB)" (length 7) substring(4, 6) gives "AB".
            spouse.setUsedname(oldName.getText().toString().substring(4, oldName.getText().toString().length() - 1));
        }
        // Empty company fields are not set, so the bean keeps whatever default the SpouseBean
        // class gives them.
        if (!TextUtils.isEmpty(etSpouseDept.getText().toString())) {
            spouse.setCompany_name(etSpouseDept.getText().toString());
        }
        if (!TextUtils.isEmpty(etSpouseDeptPhoneNumber.getText().toString())) {
            spouse.setCompany_telephone(etSpouseDeptPhoneNumber.getText().toString());
        }
        if (!TextUtils.isEmpty(etSpouseDeptAddress.getText().toString())) {
            spouse.setCompany_address(etSpouseDeptAddress.getText().toString());
        }

        spouse.setSpouse_idcard_valid_starttime(idcard_valid_starttime);
        spouse.setSpouse_idcard_valid_endtime(idcard_valid_endtime);
        spouse.setSpouse_is_long_effective(is_long_effective);
        return spouse;
    }


    /**
     * Reuses the incoming intent, so its other extras such as "id" and "IsOnlyRead" go back with
     * the result, and putExtras replaces the "spouse" value with the new JSON.
     */
    private void goBack() {
        OrderInfoTitleBean2.SpouseBean spouse = getSpouse();
        Bundle bundle = new Bundle();
        // The result is sent as a JSON string under the same "spouse" key that initViews reads.
        bundle.putString("spouse", new Gson().toJson(spouse));
        Intent intent = getIntent();
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Reads the intent on each call, so changing the extra at runtime changes the behaviour of
     * later clicks.
     */
    public int getIsOnlyRead() {
        return getIntent().getIntExtra("IsOnlyRead", 0);
    }


    public Spouse getNewSpouse() {
        return (Spouse) getIntent().getSerializableExtra("spouse");
    }
}
