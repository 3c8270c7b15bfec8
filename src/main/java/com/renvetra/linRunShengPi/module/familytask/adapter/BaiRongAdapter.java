/*
 * Binds each BadAndExecutionBean in the list to the include_bairong layout and fills one of two
 * field groups in it. item.getI() picks the group: 0 shows llBaiRong and fills it from getData1(),
 * and 1 shows llBaiRong2 and fills it from getData2(). Each field follows one pattern: a non-empty
 * value makes its row visible and sets its text, and an empty or null value hides the row. Time
 * fields are read as whole seconds, multiplied by 1000 and formatted by DateUtils as yyyy-MM-dd.
 * Zero, negative or non-numeric times show "--" instead.
 */
package com.renvetra.linRunShengPi.module.familytask.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.model.entity.raw.BadAndExecutionBean;
import com.renvetra.linRunShengPi.util.DateUtils;
import com.renvetra.linRunShengPi.util.Logger;

import java.util.List;

/**
 * ================================================
 * 百融数据
 * <p>
 * ================================================
 */
public class BaiRongAdapter extends BaseQuickAdapter<BadAndExecutionBean, BaseViewHolder> {

    public BaiRongAdapter(@Nullable List<BadAndExecutionBean> data) {
        super(R.layout.include_bairong, data);
    }

    /**
     * BaseQuickAdapter calls this for every bind, including when a recycled holder is reused for a
     * different item. That is why every field below is set to VISIBLE or GONE in both outcomes, so
     * no row keeps the state of an earlier item.
     */
    @Override
    protected void convert(BaseViewHolder helper, BadAndExecutionBean item) {

        // Both containers are looked up on every bind because each case shows one of them and
        // hides the other.
        LinearLayout llBaiRong;
        LinearLayout llBaiRong2;
        llBaiRong = helper.getView(R.id.llBaiRong);
        llBaiRong2 = helper.getView(R.id.llBaiRong2);

        // Values other than 0 and 1 match no case, so neither container's visibility changes and
        // no field is filled.
        switch (item.getI()) {
            case 0:
                llBaiRong.setVisibility(View.VISIBLE);
                llBaiRong2.setVisibility(View.GONE);
                // TextUtils.isEmpty is true for both null and "", so either one hides the row.
                // getData1() is dereferenced without a check, so case 0 expects it to be non-null.
                if (!TextUtils.isEmpty(item.getData1().getBad_name())) {
                    helper.getView(R.id.llExName).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tvExName, item.getData1().getBad_name());
                } else {
                    helper.getView(R.id.llExName).setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(item.getData1().getBad_casenum())) {
                    helper.getView(R.id.llExCasenum).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tvExCasenum, item.getData1().getBad_casenum());
                } else {
                    helper.getView(R.id.llExCasenum).setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(item.getData1().getBad_court())) {
                    helper.getView(R.id.llExCourt).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tvExCourt, item.getData1().getBad_court());
                } else {
                    helper.getView(R.id.llExCourt).setVisibility(View.GONE);
                }
                // For example, "1500000000" passes the > 0 check and becomes 1500000000000
                // milliseconds before formatting, while "0" or "-5" shows "--". The row stays
                // visible in every outcome; only its text differs.
                if (!TextUtils.isEmpty(item.getData1().getBad_time())) {
                    helper.getView(R.id.llExTime).setVisibility(View.VISIBLE);
                    try {

                        // Long.valueOf and Long.parseLong throw NumberFormatException on text such
                        // as "12a" or "1.5", which sends control to the catch below.
                        if (Long.valueOf(item.getData1().getBad_time()) > 0) {
                            Logger.i("time???", Long.parseLong(item.getData1().getBad_time()) * 1000);
                            helper.setText(R.id.tvExTime, DateUtils.timestamp2Date(
                                    Long.parseLong(item.getData1().getBad_time()) * 1000, "yyyy-MM-dd"));
                        } else {
                            helper.setText(R.id.tvExTime, "--");
                        }
                    } catch (Exception completeDate) {
                        // On a parse failure this field shows "--".
                        helper.setText(R.id.tvExTime, "--");
                    }

                } else {
                    helper.getView(R.id.llExTime).setVisibility(View.GONE);
                }
                // Post time uses the same seconds-to-milliseconds rule and the same "--" fallbacks
                // as the time above, and writes to tvFaBuTime.
                if (!TextUtils.isEmpty(item.getData1().getBad_posttime())) {
                    helper.getView(R.id.llFaBuTime).setVisibility(View.VISIBLE);
                    try {

                        if (Long.valueOf(item.getData1().getBad_posttime()) > 0) {
                            helper.setText(R.id.tvFaBuTime, DateUtils.timestamp2Date(
                                    Long.parseLong(item.getData1().getBad_posttime()) * 1000, "yyyy-MM-dd"));
                        } else {
                            helper.setText(R.id.tvFaBuTime, "--");
                        }
                    } catch (Exception completeDate) {
                        helper.setText(R.id.tvFaBuTime, "--");
                    }
                } else {
                    helper.getView(R.id.llFaBuTime).setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(item.getData1().getBad_base())) {
                    helper.getView(R.id.llZhiXingNumber).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tvZhiXingNumber, item.getData1().getBad_base());
                } else {
                    helper.getView(R.id.llZhiXingNumber).setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(item.getData1().getBad_basecompany())) {
                    helper.getView(R.id.llZhiXingUnit).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tvZhiXingUnit, item.getData1().getBad_basecompany());
                } else {
                    helper.getView(R.id.llZhiXingUnit).setVisibility(View.GONE);
                }
                // getBad_performance feeds both this row and llFulfilled below, so the two rows
                // always show or hide together with the same text.
                if (!TextUtils.isEmpty(item.getData1().getBad_performance())) {
                    helper.getView(R.id.llZhiXingSituation).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tvZhiXingSituation, item.getData1().getBad_performance());
                } else {
                    helper.getView(R.id.llZhiXingSituation).setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(item.getData1().getBad_performance())) {
                    helper.getView(R.id.llFulfilled).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tvFulfilled, item.getData1().getBad_performance());
                } else {
                    helper.getView(R.id.llFulfilled).setVisibility(View.GONE);
                }
                // The unperformed part is shown exactly as received, with no number or date
                // formatting.
                if (!TextUtils.isEmpty(item.getData1().getBad_unperformpart())) {
                    helper.getView(R.id.llFailureToPerform).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tvFailureToPerform, item.getData1().getBad_unperformpart());
                } else {
                    helper.getView(R.id.llFailureToPerform).setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(item.getData1().getBad_obligation())) {
                    helper.getView(R.id.llObligation).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tvObligation, item.getData1().getBad_obligation());
                } else {
                    helper.getView(R.id.llObligation).setVisibility(View.GONE);
                }
                // Last time follows the same rule: a positive seconds value becomes a yyyy-MM-dd
                // date, and zero, negative or unparsable text shows "--".
                if (!TextUtils.isEmpty(item.getData1().getBad_lasttime())) {
                    helper.getView(R.id.llLastTime).setVisibility(View.VISIBLE);

                    try {
                    if (Long.valueOf(item.getData1().getBad_lasttime()) > 0) {

                        helper.setText(R.id.tvLastTime, DateUtils.timestamp2Date(Long.parseLong(item.getData1().getBad_lasttime()) * 1000, "yyyy-MM-dd"));
                    } else {
                        helper.setText(R.id.tvLastTime, "--");
                    }
                    } catch (Exception completeDate) {
                        helper.setText(R.id.tvLastTime, "--");
                    }
                } else {

                    helper.getView(R.id.llLastTime).setVisibility(View.GONE);
                }

                // This text goes to the ...B rows, kept apart from the llZhiXingSituation row that
                // getBad_performance fills.
                if (!TextUtils.isEmpty(item.getData1().getBad_concretesituation())) {
                    helper.getView(R.id.llZhiXingSituationB).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tvZhiXingSituationB, item.getData1().getBad_concretesituation());
                } else {
                    helper.getView(R.id.llZhiXingSituationB).setVisibility(View.GONE);
                }


                break;
            // This case mirrors case 0 with the other container and getData2(), which it also
            // expects to be non-null. getData1() is not read here.
            case 1:
                llBaiRong.setVisibility(View.GONE);
                llBaiRong2.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(item.getData2().getEx_casenum())) {
                    helper.getView(R.id.llZhiXingNumber2).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tvZhiXingNumber2, item.getData2().getEx_casenum());
                } else {
                    helper.getView(R.id.llZhiXingNumber2).setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(item.getData2().getEx_court())) {
                    helper.getView(R.id.llZhiXingCount2).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tvZhiXingCount2, item.getData2().getEx_court());
                } else {
                    helper.getView(R.id.llZhiXingCount2).setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(item.getData2().getEx_time())) {
                    helper.getView(R.id.llTime2).setVisibility(View.VISIBLE);
                    // Seconds are converted to milliseconds as in the first section. Zero or
                    // negative shows "--", as does a non-numeric value.
                    try {
                    if (Long.valueOf(item.getData2().getEx_time()) > 0) {
                        helper.setText(R.id.tvTime2, DateUtils.timestamp2Date(
                                Long.parseLong(item.getData2().getEx_time()) * 1000, "yyyy-MM-dd"));
                    } else {
                        helper.setText(R.id.tvTime2, "--");
                    }
                    } catch (Exception completeDate) {
                        helper.setText(R.id.tvTime2, "--");
                    }

                } else {
                    helper.getView(R.id.llTime2).setVisibility(View.GONE);
                }

                // The ex_money text is placed in the tvZhiXingLocation2 row as received, without
                // any number formatting.
                if (!TextUtils.isEmpty(item.getData2().getEx_money())) {
                    helper.getView(R.id.llZhiXingLocation2).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tvZhiXingLocation2, item.getData2().getEx_money());
                } else {
                    helper.getView(R.id.llZhiXingLocation2).setVisibility(View.GONE);
                }
                // The statute text fills the tvAnJianStuta2 row, and an empty value hides it like
                // every other field.
                if (!TextUtils.isEmpty(item.getData2().getEx_statute())) {
                    helper.getView(R.id.llAnJianStuta2).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tvAnJianStuta2, item.getData2().getEx_statute());
                } else {
                    helper.getView(R.id.llAnJianStuta2).setVisibility(View.GONE);
                }
                break;
        }
    }

}
