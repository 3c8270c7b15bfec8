/*
 * Binds each guarantor entry to a form row and writes every edit back into the backing list. The
 * host must be a GuarantorActivity, because its getIsOnlyRead flag is read on each bind. When that
 * flag is 1, the arrow icon and delete button are hidden and all text fields lose focus.
 * Otherwise, the ID end-date and long-term validity rows report clicks to the host so it can show
 * pickers. Each field's watcher is stored under the view's own id through swapTextWatcher, so a
 * recycled row carries only the watcher from its latest bind.
 */
package com.renvetra.linRunShengPi.module.application.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.gloabl.Constants;
import com.renvetra.linRunShengPi.model.entity.Guarantor;
import com.renvetra.linRunShengPi.module.application.activity.GuarantorActivity;
import com.renvetra.linRunShengPi.util.DateUtils;

public class GuarantorAdapter extends
        BaseQuickAdapter<Guarantor, BaseViewHolder> {
    public GuarantorAdapter() {
        super(R.layout.item_guarantor, null);
    }

    @Override
    protected void convert(final BaseViewHolder helper, Guarantor item) {

        TextView tvDeleteGuarantor = helper.getView(R.id.tvDeleteGuarantor);

        // Delete taps go to the adapter's child-click listener, where the host removes the entry.
        helper.addOnClickListener(R.id.tvDeleteGuarantor);
        helper.setText(R.id.tvGuarantorNumber, "担保人" + (helper.getAdapterPosition() + 1))
                .setText(R.id.etName, item.name)
                .setText(R.id.etPhoneNumber, item.phoneNumber)
                .setText(R.id.etID, item.idNumber)
                .setText(R.id.etDept, item.companyName)
                .setText(R.id.etDeptPhoneNumber, item.companyPhoneNumber)
                .setText(R.id.etDeptAddress, item.companyAddress)
                .setText(R.id.etSpouseName, item.spouseName)
                .setText(R.id.etSpouseID, item.spouseIdNumber);
        // The former-name line is set on both branches, so a recycled row never shows the previous
        // guarantor's former name.
        if (!TextUtils.isEmpty(item.usedname)){
            helper.setText(R.id.oldName,"(曾用名"+item.usedname+")");
        } else {
            helper.setText(R.id.oldName, "");
        }
        LinearLayout llytIDTo = helper.getView(R.id.llytIDTo);
        TextView tvlongEffective = helper.getView(R.id.tvlongEffective);
        TextView tvIDTo = helper.getView(R.id.tvIDTo);
        ImageView imageView = helper.getView(R.id.ivGo);
        // mContext must be a GuarantorActivity, or this cast throws ClassCastException.
        if (((GuarantorActivity) mContext).getIsOnlyRead() == 1) {
            imageView.setVisibility(View.GONE);
            llytIDTo.setVisibility(View.GONE);
            // is_long_effective must be non-null here. The code "1" shows the long-term label and
            // keeps the end-date row hidden.
            if (item.is_long_effective.equals("1")){
                tvlongEffective.setText(Constants.ValidityIdcard.getNameByCode(item.is_long_effective));
            } else {
                // idcard_valid_endtime must be a numeric string of seconds. It is multiplied by
                // 1000 to give milliseconds, so 1500000000 becomes 1500000000000. A value of zero
                // or less counts as no end date and shows "--".
                if (Long.valueOf(item.idcard_valid_endtime)>0){
                    tvlongEffective.setText(Constants.ValidityIdcard.getNameByCode(item.is_long_effective));
                    llytIDTo.setVisibility(View.VISIBLE);
                    tvIDTo.setText(DateUtils.timestamp2StrDate2(Long.valueOf(item.idcard_valid_endtime) *1000));
                } else {
                    tvlongEffective.setText("--");
                }
            }

        } else {
            imageView.setVisibility(View.VISIBLE);
            // Only in edit mode do these two rows forward clicks, letting the host open the
            // end-date and validity choosers.
            helper.addOnClickListener(R.id.llytIDTo);
            helper.addOnClickListener(R.id.lllongEffective);
            if (item.is_long_effective.equals("1")){
                llytIDTo.setVisibility(View.GONE);
                tvlongEffective.setText(Constants.ValidityIdcard.getNameByCode(item.is_long_effective));
            } else {
                // An end time of zero or less shows a prompt instead of a date, so the user knows
                // a date still has to be chosen.
                if (Long.valueOf(item.idcard_valid_endtime)>0){
                    tvIDTo.setText(DateUtils.timestamp2StrDate2(Long.valueOf(item.idcard_valid_endtime) *1000));
                } else {
                    tvIDTo.setText("请选择身份证结束时间");
                }
                // The end-date row is shown only after a validity option has been picked, which is
                // recorded in long_effectivename; until then the label reads "请选择".
                if (!TextUtils.isEmpty(item.getLong_effectivename())){
                    tvlongEffective.setText(item.getLong_effectivename());
                    llytIDTo.setVisibility(View.VISIBLE);
                } else {
                    tvlongEffective.setText("请选择");
                }
            }
        }

        EditText etName = helper.getView(R.id.etName);
        swapTextWatcher(etName, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Copies the finished text into the entry at the holder's current position, so
                // edits follow the row even after the list has shifted.
                getData().get(helper.getAdapterPosition()).name = s.toString();
            }
        });

        EditText etPhoneNumber = helper.getView(R.id.etPhoneNumber);
        swapTextWatcher(etPhoneNumber, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                getData().get(helper.getAdapterPosition()).phoneNumber = s.toString();
            }
        });

        String idNumber = item.idNumber;
        EditText etID = helper.getView(R.id.etID);
        // An ID already on file is shown but cannot be focused, so it cannot be edited; only an
        // empty ID gets focus in touch mode and a watcher that saves what is typed.
        if (!TextUtils.isEmpty(idNumber)) {
            etID.setText(idNumber);
            etID.setFocusable(false);
        } else {
            etID.setFocusableInTouchMode(true);
            swapTextWatcher(etID, new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    getData().get(helper.getAdapterPosition()).idNumber = s.toString();
                }
            });
        }


        EditText etDept = helper.getView(R.id.etDept);
        swapTextWatcher(etDept, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Company name, phone and address each save on afterTextChanged in the same way,
                // one field per watcher.
                getData().get(helper.getAdapterPosition()).companyName = s.toString();
            }
        });

        EditText etDeptPhoneNumber = helper.getView(R.id.etDeptPhoneNumber);
        swapTextWatcher(etDeptPhoneNumber, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                getData().get(helper.getAdapterPosition()).companyPhoneNumber = s.toString();
            }
        });

        EditText etDeptAddress = helper.getView(R.id.etDeptAddress);
        swapTextWatcher(etDeptAddress, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                getData().get(helper.getAdapterPosition()).companyAddress = s.toString();
            }
        });

        EditText etSpouseName = helper.getView(R.id.etSpouseName);
        swapTextWatcher(etSpouseName, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The spouse name and ID follow the same write-back pattern as the guarantor's own
                // fields.
                getData().get(helper.getAdapterPosition()).spouseName = s.toString();
            }
        });

        EditText etSpouseID = helper.getView(R.id.etSpouseID);
        swapTextWatcher(etSpouseID, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                getData().get(helper.getAdapterPosition()).spouseIdNumber = s.toString();
            }
        });
        // Runs after all watchers are attached; in read-only mode it turns off focus so nothing
        // can be typed, and hides delete so no entry can be removed.
        if (((GuarantorActivity) mContext).getIsOnlyRead() == 1) {
            etName.setFocusable(false);
            etPhoneNumber.setFocusable(false);
            etID.setFocusable(false);
            etDept.setFocusable(false);
            etDeptPhoneNumber.setFocusable(false);
            etDeptAddress.setFocusable(false);
            etSpouseName.setFocusable(false);
            etSpouseID.setFocusable(false);
            tvDeleteGuarantor.setVisibility(View.GONE);
        }
    }

    /**
     * Keys the tag with the view's own id rather than the plain tag, so each field keeps its own
     * slot. Any watcher left from an earlier bind is removed before the new one is added. Without
     * this, a recycled field would keep old watchers, and each keystroke would also write into
     * entries that were bound earlier.
     */
    private static void swapTextWatcher(EditText editText, TextWatcher watcher) {
        Object old = editText.getTag(editText.getId());
        if (old instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) old);
        }
        editText.addTextChangedListener(watcher);
        editText.setTag(editText.getId(), watcher);
    }
}
