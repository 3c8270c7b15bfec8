/*
 * Binds each GuarantorBean to one item_buycarmen row of a RecyclerView and keeps that bean in step
 * with what the user types or toggles. convert fills the row from the bean, then attaches fresh
 * TextWatchers and switch listeners that write edits back into that same bean. Each watcher is
 * parked in its view's tag so the next bind of a recycled view can detach it first. Taps on
 * pickers, photo slots and the delete button are only registered as child clicks for the hosting
 * screen to handle. The root view is tagged with the bean's id, and the public methods use that
 * tag to find an on-screen row and change its views directly, for text recognition results and the
 * progress of five photo uploads.
 */
package com.renvetra.linRunShengPi.module.credit.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.gloabl.Constants;
import com.renvetra.linRunShengPi.model.entity.GuarantorBean;
import com.renvetra.linRunShengPi.util.DateUtils;
import com.renvetra.linRunShengPi.util.GlideUtils;
import com.renvetra.linRunShengPi.util.Logger;
import com.renvetra.linRunShengPi.util.NumberRingProgressBar;
import com.renvetra.linRunShengPi.util.customview.ClearEditText;

import java.util.List;

public class BuyCarMenAdapter extends BaseQuickAdapter<GuarantorBean, BaseViewHolder> {


    /**
     * Chooses the phone label, phone hint and title visibility in convert. It must not be null,
     * because convert switches on it. A value other than the three known names leaves the layout's
     * defaults in place.
     */
    String fragmentType;

    /**
     * The beans handed to convert are edited in place by the listeners that convert attaches, so
     * changes made in the rows show up on these bean objects.
     */
    public BuyCarMenAdapter(List<GuarantorBean> data, String type) {
        super(R.layout.item_buycarmen, data);

        this.fragmentType = type;
    }

    /**
     * Runs on every bind of a row, including when a recycled view is rebound to a different bean,
     * so each view state and listener it needs is set again here. Every listener captures
     * mGuarantorBean and writes straight into it.
     */
    @Override
    protected void convert(final BaseViewHolder baseViewHolder, GuarantorBean mGuarantorBean) {

        ClearEditText ceName = baseViewHolder.getView(R.id.ceName);
        ClearEditText ceFormerName = baseViewHolder.getView(R.id.ceFormerName);
        // The old watcher holds the bean this view showed before, so it is removed before any text
        // is set on this field.
        if (ceFormerName.getTag() instanceof TextWatcher) {
            ceFormerName.removeTextChangedListener((TextWatcher) ceFormerName.getTag());
        }

        RelativeLayout rlPhoneIDPositive = baseViewHolder.getView(R.id.rlPhoneIDPositive);
        RelativeLayout rlPhoneIDRetive = baseViewHolder.getView(R.id.rlPhoneIDRetive);
        RelativeLayout rlBookPositive = baseViewHolder.getView(R.id.rlBookPositive);
        RelativeLayout rlBookRetive = baseViewHolder.getView(R.id.rlBookRetive);
        RelativeLayout rlBank = baseViewHolder.getView(R.id.rlBank);

        LinearLayout llName = baseViewHolder.getView(R.id.llName);
        RelativeLayout llID = baseViewHolder.getView(R.id.llID);
        RelativeLayout llLoanLimit = baseViewHolder.getView(R.id.llLoanLimit);

        LinearLayout llFamilyTask = baseViewHolder.getView(R.id.llFamilyTask);

        Switch aSwitch = baseViewHolder.getView(R.id.swGuarantor);
        Switch hokouSwitch = baseViewHolder.getView(R.id.swFormerName);

        ClearEditText ceID = baseViewHolder.getView(R.id.ceID);
        ClearEditText ceComRate = baseViewHolder.getView(R.id.ceCompanyRates);
        ClearEditText ceCarPrice = baseViewHolder.getView(R.id.ceCarPrice);
        RelativeLayout rlInfoTitle = baseViewHolder.getView(R.id.rlInfoTitle);


        TextView tvphone = baseViewHolder.getView(R.id.tvphone);
        ClearEditText cePhone = baseViewHolder.getView(R.id.cePhone);
        // The phone label and hint differ for customer, guarantor and spouse screens, and the info
        // title is hidden for the customer and spouse screens.
        switch (fragmentType) {

            case "BuyCatMenFragment":

                rlInfoTitle.setVisibility(View.GONE);
                tvphone.setText("客户电话");
                cePhone.setHint("请输入客户手机号");
                break;
            case "GuaranteeFragment":
                tvphone.setText("担保人电话");
                cePhone.setHint("请输入担保人手机号");
                break;
            case "SpouseFragment":

                tvphone.setText("配偶电话");
                cePhone.setHint("请输入配偶手机号");
                rlInfoTitle.setVisibility(View.GONE);
                break;
            default: {

                break;
            }
        }


        LinearLayout llytIDTo = baseViewHolder.getView(R.id.llytIDTo);
        TextView tvlongEffective = baseViewHolder.getView(R.id.tvlongEffective);
        TextView tvIDTo = baseViewHolder.getView(R.id.tvIDTo);
        // Fast-created rows, flagged "1", only display the stored validity and register no taps on
        // the two validity rows. Any other value, and a missing flag, take the editable path,
        // where both rows are tappable. The end time is held in seconds and multiplied by 1000 for
        // the formatter, so 1600000000 becomes 1600000000000 ms.
        if (!TextUtils.isEmpty(mGuarantorBean.getFast_create_order())) {
            if (mGuarantorBean.getFast_create_order().equals("1")) {
                // In the read-only path a long-effective value of "1" shows its name only.
                // Otherwise the end-date row is shown only when the end time is positive.
                if (mGuarantorBean.getIs_long_effective().equals("1")) {
                    tvlongEffective.setText(Constants.ValidityIdcard.getNameByCode(mGuarantorBean.getIs_long_effective()));

                } else {
                    if (Long.valueOf(mGuarantorBean.getIdcard_valid_endtime()) > 0) {
                        tvlongEffective.setText(Constants.ValidityIdcard.getNameByCode(mGuarantorBean.getIs_long_effective()));

                        llytIDTo.setVisibility(View.VISIBLE);
                        tvIDTo.setText(DateUtils.timestamp2StrDate2(Long.valueOf(mGuarantorBean.getIdcard_valid_endtime()) * 1000));
                    }

                }
            } else {
                // Renders exactly like the missing-flag branch further down, so both cases behave
                // the same.
                baseViewHolder.addOnClickListener(R.id.llytIDTo);
                baseViewHolder.addOnClickListener(R.id.lllongEffective);
                if (mGuarantorBean.getIs_long_effective().equals("1")) {
                    llytIDTo.setVisibility(View.GONE);
                    tvlongEffective.setText(Constants.ValidityIdcard.getNameByCode(mGuarantorBean.getIs_long_effective()));
                } else {


                    // An end time of zero or below counts as not chosen, so the prompt text is
                    // shown instead of a date.
                    if (Long.valueOf(mGuarantorBean.getIdcard_valid_endtime()) > 0) {
                        tvIDTo.setText(DateUtils.timestamp2StrDate2(Long.valueOf(mGuarantorBean.getIdcard_valid_endtime()) * 1000));
                    } else {
                        tvIDTo.setText("请选择身份证结束时间");
                    }


                    // The chosen validity name, not is_long_effective, decides whether the
                    // end-date row shows. With no name, the row stays hidden even when an end time
                    // is stored.
                    if (!TextUtils.isEmpty(mGuarantorBean.getLongeffectiveName())) {
                        tvlongEffective.setText(mGuarantorBean.getLongeffectiveName());
                        llytIDTo.setVisibility(View.VISIBLE);
                    } else {
                        tvlongEffective.setText("请选择");
                        llytIDTo.setVisibility(View.GONE);
                    }
                }
            }

        } else {
            // Reached when the bean has no fast-create flag yet. Later in convert that flag is
            // stored as "0", so later binds take the identical branch above.
            baseViewHolder.addOnClickListener(R.id.llytIDTo);
            baseViewHolder.addOnClickListener(R.id.lllongEffective);
            if (mGuarantorBean.getIs_long_effective().equals("1")) {
                llytIDTo.setVisibility(View.GONE);
                tvlongEffective.setText(Constants.ValidityIdcard.getNameByCode(mGuarantorBean.getIs_long_effective()));
            } else {


                if (Long.valueOf(mGuarantorBean.getIdcard_valid_endtime()) > 0) {
                    tvIDTo.setText(DateUtils.timestamp2StrDate2(Long.valueOf(mGuarantorBean.getIdcard_valid_endtime()) * 1000));
                } else {
                    tvIDTo.setText("请选择身份证结束时间");
                }


                if (!TextUtils.isEmpty(mGuarantorBean.getLongeffectiveName())) {
                    tvlongEffective.setText(mGuarantorBean.getLongeffectiveName());
                    llytIDTo.setVisibility(View.VISIBLE);
                } else {
                    tvlongEffective.setText("请选择");
                    llytIDTo.setVisibility(View.GONE);
                }
            }
        }


        TextView tvPosition = baseViewHolder.getView(R.id.tvPosition);
        // The label is numbered from 1 by adapter position, so position 0 shows 担保人1.
        tvPosition.setText("担保人" + (baseViewHolder.getAdapterPosition() + 1));

        TextView tvBankType = baseViewHolder.getView(R.id.tvBankType);
        // Bank, car type and location are written only when non-empty. For an empty value, the
        // view's text is left untouched rather than cleared.
        if (!TextUtils.isEmpty(mGuarantorBean.bank)) {
            tvBankType.setText(mGuarantorBean.bank);
        }

        TextView tvCarType = baseViewHolder.getView(R.id.tvCarType);
        if (!TextUtils.isEmpty(mGuarantorBean.CarType)) {
            tvCarType.setText(mGuarantorBean.CarType);
        }

        TextView tvLocationText = baseViewHolder.getView(R.id.tvLocationText);
        if (!TextUtils.isEmpty(mGuarantorBean.location)) {
            tvLocationText.setText(mGuarantorBean.location);
        }


        // A recycled view may still be locked from a fast-created row, so editing starts enabled.
        ceName.setFocusableInTouchMode(true);
        ceID.setFocusableInTouchMode(true);
        ceFormerName.setFocusableInTouchMode(true);
        // Fast-created rows lock the name and ID fields. The former-name field is locked only when
        // a former name is stored, and its text is set here before the watcher for the new bean is
        // attached.
        if (!TextUtils.isEmpty(mGuarantorBean.getFast_create_order())) {

            if (mGuarantorBean.getFast_create_order().equals("1")) {
                ceName.setFocusable(false);
                ceID.setFocusable(false);
                if (!TextUtils.isEmpty(mGuarantorBean.getUsedname())) {
                    ceFormerName.setText(mGuarantorBean.getUsedname());
                    ceFormerName.setFocusable(false);
                }
            }

        } else {
            // A missing flag is stored as "0", which gives the same editable rendering on later
            // binds.
            mGuarantorBean.setFast_create_order("0");
        }


        // A bean that already has a home-visit flag sets the switch; otherwise the bean value
        // follows the switch's current state: checked gives "1", unchecked gives "2". The family
        // task block's visibility is changed only by the click listener.
        if (!TextUtils.isEmpty(mGuarantorBean.getNeed_home_visit())) {
            aSwitch.setChecked("1".equals(mGuarantorBean.getNeed_home_visit()));
        }
        if (aSwitch.isChecked()) {

            mGuarantorBean.setNeed_home_visit("1");

        } else {

            mGuarantorBean.setNeed_home_visit("2");
        }

        // setOnClickListener replaces the listener from the previous bind, so only the current
        // bean is written. The Switch has already flipped its checked state when onClick runs, so
        // isChecked gives the new state.
        aSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (aSwitch.isChecked()) {
                    llFamilyTask.setVisibility(View.VISIBLE);
                    mGuarantorBean.setNeed_home_visit("1");
                } else {
                    llFamilyTask.setVisibility(View.GONE);
                    mGuarantorBean.setNeed_home_visit("2");
                }
            }
        });


        LinearLayout llFormerName = baseViewHolder.getView(R.id.llFormerName);

        // Any value other than "0" turns the switch on. The next block then normalizes the bean to
        // match, so a stored "2" is rewritten as "1".
        if (mGuarantorBean.getHas_usedname().equals("0")) {
            hokouSwitch.setChecked(false);
        } else {
            //- 如果有的话，字段值为字符串“1”
            hokouSwitch.setChecked(true);
        }

        if (hokouSwitch.isChecked()) {
            mGuarantorBean.setHas_usedname("1");
            llFormerName.setVisibility(View.VISIBLE);

        } else {
            mGuarantorBean.setHas_usedname("0");//- 如果没有的话，字段值为字符串“0”
            llFormerName.setVisibility(View.GONE);

        }


        // Replaces the previous bind's listener, so the former-name block visibility and
        // has_usedname follow this bean only.
        hokouSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (hokouSwitch.isChecked()) {
                    llFormerName.setVisibility(View.VISIBLE);
                    mGuarantorBean.setHas_usedname("1");
                } else {
                    llFormerName.setVisibility(View.GONE);
                    mGuarantorBean.setHas_usedname("0");
                }
            }
        });


        // These calls only register the ids with BaseQuickAdapter so that taps reach its item
        // child click listener. The actual handling lives with whoever set that listener.
        baseViewHolder.addOnClickListener(R.id.ceID);
        baseViewHolder.addOnClickListener(R.id.ceName);


        baseViewHolder.addOnClickListener(R.id.rlPhoneIDPositive);
        baseViewHolder.addOnClickListener(R.id.rlPhoneIDRetive);
        baseViewHolder.addOnClickListener(R.id.rlBookPositive);
        baseViewHolder.addOnClickListener(R.id.rlBookRetive);
        baseViewHolder.addOnClickListener(R.id.rlHuKouPositive);
        baseViewHolder.addOnClickListener(R.id.rlOldCar);

        baseViewHolder.addOnClickListener(R.id.llLoanLimit);
        baseViewHolder.addOnClickListener(R.id.rlBank);
        baseViewHolder.addOnClickListener(R.id.rlCarModel);
        baseViewHolder.addOnClickListener(R.id.rlLocation);
        EditText edText = baseViewHolder.getView(R.id.edText);

        // Every text field below follows this pattern. The watcher stored in the tag by the
        // previous bind is detached, then a new watcher bound to this bean is attached and stored
        // in the tag. Without the detach, typing in a recycled row would also write into the bean
        // that row showed earlier.
        if (edText.getTag() instanceof TextWatcher) {
            edText.removeTextChangedListener((TextWatcher) edText.getTag());
        }
        // Each change copies the whole text into bankMoney. The field's text is not loaded from
        // the bean here.
        TextWatcher watcherBankMoney = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mGuarantorBean.bankMoney = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        edText.addTextChangedListener(watcherBankMoney);
        edText.setTag(watcherBankMoney);


        // Same detach-then-attach pattern, storing the whole text into doorNumber on each change.
        // The text is not loaded from the bean here.
        EditText ceDoorNumber = baseViewHolder.getView(R.id.ceDoorNumber);
        if (ceDoorNumber.getTag() instanceof TextWatcher) {
            ceDoorNumber.removeTextChangedListener((TextWatcher) ceDoorNumber.getTag());
        }
        TextWatcher watcherDoorNumber = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mGuarantorBean.doorNumber = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        ceDoorNumber.addTextChangedListener(watcherDoorNumber);
        ceDoorNumber.setTag(watcherDoorNumber);

        // The text is set while no watcher is attached, because the old one was removed at the top
        // of convert, so loading the bean does not echo a write back into it.
        ceFormerName.setText(mGuarantorBean.getUsedname());
        TextWatcher watcherFormerName = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                mGuarantorBean.setUsedname(s.toString());

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        ceFormerName.addTextChangedListener(watcherFormerName);
        ceFormerName.setTag(watcherFormerName);


        // The row at position 0 offers no delete button. Every other row does, and its tap goes to
        // the child click listener.
        TextView tvDelete = baseViewHolder.getView(R.id.tvDelete);
        baseViewHolder.addOnClickListener(R.id.tvDelete);
        if (baseViewHolder.getAdapterPosition() == 0) {
            tvDelete.setVisibility(View.GONE);
        } else {
            tvDelete.setVisibility(View.VISIBLE);
        }


        if (cePhone.getTag() instanceof TextWatcher) {
            cePhone.removeTextChangedListener((TextWatcher) cePhone.getTag());
        }
        // The text is set after the old watcher is detached and before the new one is attached, so
        // neither watcher sees the load. A null phone shows as an empty field.
        String phone = mGuarantorBean.getPhone();

        cePhone.setText(phone);

        TextWatcher watcherPhone = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                mGuarantorBean.setPhone(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        };

        cePhone.addTextChangedListener(watcherPhone);
        cePhone.setTag(watcherPhone);


        if (ceName.getTag() instanceof TextWatcher) {
            ceName.removeTextChangedListener((TextWatcher) ceName.getTag());
        }
        // Same ordering as the phone field: detach the old watcher, load the text, then attach the
        // new watcher.
        String name = mGuarantorBean.getName();

        ceName.setText(name);

        TextWatcher watcherName = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                mGuarantorBean.setName(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        };

        ceName.addTextChangedListener(watcherName);
        ceName.setTag(watcherName);


        if (ceComRate.getTag() instanceof TextWatcher) {
            ceComRate.removeTextChangedListener((TextWatcher) ceComRate.getTag());
        }
        String loan_rate = mGuarantorBean.getLoan_rate();

        ceComRate.setText(loan_rate);

        TextWatcher watcherComRate = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Empty text is never stored, so clearing the field keeps the last non-empty
                // value. Deleting "3.5" one key at a time stores "3." and then "3", and then skips
                // the empty string, so the bean keeps "3".
                if (!TextUtils.isEmpty(s.toString()))
                    mGuarantorBean.setLoan_rate(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        };

        ceComRate.addTextChangedListener(watcherComRate);
        ceComRate.setTag(watcherComRate);


        if (ceCarPrice.getTag() instanceof TextWatcher) {
            ceCarPrice.removeTextChangedListener((TextWatcher) ceCarPrice.getTag());
        }
        String car_price = mGuarantorBean.getCar_price();

        ceCarPrice.setText(car_price);

        TextWatcher watcherCarPrice = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // As with the rate, an empty field is never written, so the bean keeps its last
                // non-empty price.
                if (!TextUtils.isEmpty(s.toString()))
                    mGuarantorBean.setCar_price(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        };

        ceCarPrice.addTextChangedListener(watcherCarPrice);
        ceCarPrice.setTag(watcherCarPrice);


        if (ceID.getTag() instanceof TextWatcher) {
            ceID.removeTextChangedListener((TextWatcher) ceID.getTag());
        }
        String mID = mGuarantorBean.getmID();

        ceID.setText(mID);

        // setCheckData, setFailData and setLogingData write ceID through setText. Those writes
        // reach the bean through this watcher too, as do the matching writes to ceName through
        // watcherName.
        TextWatcher watcherID = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                mGuarantorBean.setmID(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        };

        ceID.addTextChangedListener(watcherID);
        ceID.setTag(watcherID);


        // The public methods below find a row by comparing this tag with equals. The id they
        // receive must therefore equal getId()'s value, and the row must be attached to the
        // RecyclerView to be found.
        baseViewHolder.getView(R.id.rootView).setTag(mGuarantorBean.getId());

        // Long presses on the five photo areas are reported separately from their plain clicks.
        baseViewHolder.addOnLongClickListener(R.id.rlPhoneIDPositive);
        baseViewHolder.addOnLongClickListener(R.id.rlPhoneIDRetive);
        baseViewHolder.addOnLongClickListener(R.id.rlBookPositive);
        baseViewHolder.addOnLongClickListener(R.id.rlBookRetive);
        baseViewHolder.addOnLongClickListener(R.id.rlHuKouPositive);
        baseViewHolder.addOnClickListener(R.id.rlCarType);


        TextView tvSelectCarTypeNumber = baseViewHolder.getView(R.id.tvSelectCarTypeNumber);


        if (!TextUtils.isEmpty(mGuarantorBean.carTypeNumber)) {
            tvSelectCarTypeNumber.setText(mGuarantorBean.carTypeNumber);
        }


        // The loan term is looked up by code in Constants.LoanLimit, and 年 is stripped from the
        // name. For example, a name "3年" shows as "3".
        TextView tvLoanLimitSelect = baseViewHolder.getView(R.id.tvLoanLimitSelect);
        if (!TextUtils.isEmpty(mGuarantorBean.loan_date)) {

            tvLoanLimitSelect.setText(Constants.LoanLimit.getNameByCode(mGuarantorBean.loan_date)
                    .replace("年", "").trim());
        }

        ImageView xcOne = baseViewHolder.getView(R.id.xcOne);
        NumberRingProgressBar numberRingProgressBar = baseViewHolder.getView(R.id.numberRingProgressBar);
        ImageView ivFail = baseViewHolder.getView(R.id.ivFail);


        // Each of the five photo slots uses this mapping. NOT_START and UPLOADING show the
        // progress ring, FAIL_ALI shows the fail icon, and NOT and FINSH_ALI show neither. The
        // photo is loaded in every listed case. A status outside these cases leaves the ring and
        // icon as the view already had them and loads no image.
        switch (mGuarantorBean.status_one) {
            case GuarantorBean.STATUS_PHOTO_NOT:
                numberRingProgressBar.setVisibility(View.GONE);
                ivFail.setVisibility(View.GONE);
                GlideUtils.getGlideUtils().loadGlide(mContext, mGuarantorBean.getPhotoOne(), xcOne);

                break;

            case GuarantorBean.STATUS_PHOTO_NOT_START:
            case GuarantorBean.STATUS_PHOTO_UPLOADING:
                numberRingProgressBar.setVisibility(View.VISIBLE);
                ivFail.setVisibility(View.GONE);
                GlideUtils.getGlideUtils().loadGlide(mContext, mGuarantorBean.getPhotoOne(), xcOne);

                break;

            case GuarantorBean.STATUS_PHOTO_FINSH_ALI:
                numberRingProgressBar.setVisibility(View.GONE);
                ivFail.setVisibility(View.GONE);
                GlideUtils.getGlideUtils().loadGlide(mContext, mGuarantorBean.getPhotoOne(), xcOne);
                break;

            case GuarantorBean.STATUS_PHOTO_FAIL_ALI:

                numberRingProgressBar.setVisibility(View.GONE);
                ivFail.setVisibility(View.VISIBLE);
                GlideUtils.getGlideUtils().loadGlide(mContext, mGuarantorBean.getPhotoOne(), xcOne);

                break;


        }
        // Slot 2 draws from status_two and getPhotoTwo. The upload methods reach these views with
        // code 2.
        ImageView xcTwo = baseViewHolder.getView(R.id.xcTwo);
        NumberRingProgressBar numberRingProgressBar2 = baseViewHolder.getView(R.id.numberRingProgressBar2);
        ImageView ivFail2 = baseViewHolder.getView(R.id.ivFail2);

        switch (mGuarantorBean.status_two) {
            case GuarantorBean.STATUS_PHOTO_NOT:
                numberRingProgressBar2.setVisibility(View.GONE);
                ivFail2.setVisibility(View.GONE);
                GlideUtils.getGlideUtils().loadGlide(mContext, mGuarantorBean.getPhotoTwo(), xcTwo);
                break;

            case GuarantorBean.STATUS_PHOTO_NOT_START:
            case GuarantorBean.STATUS_PHOTO_UPLOADING:
                numberRingProgressBar2.setVisibility(View.VISIBLE);
                ivFail2.setVisibility(View.GONE);
                GlideUtils.getGlideUtils().loadGlide(mContext, mGuarantorBean.getPhotoTwo(), xcTwo);
                break;


            case GuarantorBean.STATUS_PHOTO_FINSH_ALI:
                numberRingProgressBar2.setVisibility(View.GONE);
                ivFail2.setVisibility(View.GONE);
                GlideUtils.getGlideUtils().loadGlide(mContext, mGuarantorBean.getPhotoTwo(), xcTwo);
                break;

            case GuarantorBean.STATUS_PHOTO_FAIL_ALI:

                numberRingProgressBar2.setVisibility(View.GONE);
                ivFail2.setVisibility(View.VISIBLE);
                GlideUtils.getGlideUtils().loadGlide(mContext, mGuarantorBean.getPhotoTwo(), xcTwo);
                break;


        }
        // Slot 3 draws from status_three and getPhotoThree. The upload methods reach these views
        // with code 3.
        ImageView xcThree = baseViewHolder.getView(R.id.xcThree);
        NumberRingProgressBar numberRingProgressBar3 = baseViewHolder.getView(R.id.numberRingProgressBar3);
        ImageView ivFail3 = baseViewHolder.getView(R.id.ivFail3);

        switch (mGuarantorBean.status_three) {
            case GuarantorBean.STATUS_PHOTO_NOT:
                numberRingProgressBar3.setVisibility(View.GONE);
                ivFail3.setVisibility(View.GONE);
                GlideUtils.getGlideUtils().loadGlide(mContext, mGuarantorBean.getPhotoThree(), xcThree);
                break;

            case GuarantorBean.STATUS_PHOTO_NOT_START:
            case GuarantorBean.STATUS_PHOTO_UPLOADING:
                numberRingProgressBar3.setVisibility(View.VISIBLE);
                ivFail3.setVisibility(View.GONE);
                GlideUtils.getGlideUtils().loadGlide(mContext, mGuarantorBean.getPhotoThree(), xcThree);
                break;

            case GuarantorBean.STATUS_PHOTO_FINSH_ALI:
                numberRingProgressBar3.setVisibility(View.GONE);
                ivFail3.setVisibility(View.GONE);
                GlideUtils.getGlideUtils().loadGlide(mContext, mGuarantorBean.getPhotoThree(), xcThree);
                break;

            case GuarantorBean.STATUS_PHOTO_FAIL_ALI:

                numberRingProgressBar3.setVisibility(View.GONE);
                ivFail3.setVisibility(View.VISIBLE);
                GlideUtils.getGlideUtils().loadGlide(mContext, mGuarantorBean.getPhotoThree(), xcThree);
                break;


        }
        // Slot 4 draws from status_four and getPhotoFour. The upload methods reach these views
        // with code 4.
        ImageView xcFout = baseViewHolder.getView(R.id.xcFout);
        NumberRingProgressBar numberRingProgressBar4 = baseViewHolder.getView(R.id.numberRingProgressBar4);
        ImageView ivFail4 = baseViewHolder.getView(R.id.ivFail4);

        switch (mGuarantorBean.status_four) {
            case GuarantorBean.STATUS_PHOTO_NOT:
                numberRingProgressBar4.setVisibility(View.GONE);
                ivFail4.setVisibility(View.GONE);
                GlideUtils.getGlideUtils().loadGlide(mContext, mGuarantorBean.getPhotoFour(), xcFout);
                break;
            case GuarantorBean.STATUS_PHOTO_NOT_START:
            case GuarantorBean.STATUS_PHOTO_UPLOADING:
                numberRingProgressBar4.setVisibility(View.VISIBLE);
                ivFail4.setVisibility(View.GONE);
                GlideUtils.getGlideUtils().loadGlide(mContext, mGuarantorBean.getPhotoFour(), xcFout);
                break;

            case GuarantorBean.STATUS_PHOTO_FINSH_ALI:
                numberRingProgressBar4.setVisibility(View.GONE);
                ivFail4.setVisibility(View.GONE);
                GlideUtils.getGlideUtils().loadGlide(mContext, mGuarantorBean.getPhotoFour(), xcFout);
                break;

            case GuarantorBean.STATUS_PHOTO_FAIL_ALI:

                numberRingProgressBar4.setVisibility(View.GONE);
                ivFail4.setVisibility(View.VISIBLE);
                GlideUtils.getGlideUtils().loadGlide(mContext, mGuarantorBean.getPhotoFour(), xcFout);
                break;

        }


        // Slot 5 draws from status_five and getPhotoFive. The upload methods reach these views
        // with code 5.
        ImageView xcFive = baseViewHolder.getView(R.id.xcFive);
        NumberRingProgressBar numberRingProgressBar5 = baseViewHolder.getView(R.id.numberRingProgressBar5);
        ImageView ivFail5 = baseViewHolder.getView(R.id.ivFail5);
        switch (mGuarantorBean.status_five) {
            case GuarantorBean.STATUS_PHOTO_NOT:
                numberRingProgressBar5.setVisibility(View.GONE);
                ivFail5.setVisibility(View.GONE);
                GlideUtils.getGlideUtils().loadGlide(mContext, mGuarantorBean.getPhotoFive(), xcFive);
                break;

            case GuarantorBean.STATUS_PHOTO_NOT_START:
            case GuarantorBean.STATUS_PHOTO_UPLOADING:
                numberRingProgressBar5.setVisibility(View.VISIBLE);
                ivFail5.setVisibility(View.GONE);
                GlideUtils.getGlideUtils().loadGlide(mContext, mGuarantorBean.getPhotoFive(), xcFive);
                break;

            case GuarantorBean.STATUS_PHOTO_FINSH_ALI:
                numberRingProgressBar5.setVisibility(View.GONE);
                ivFail5.setVisibility(View.GONE);
                GlideUtils.getGlideUtils().loadGlide(mContext, mGuarantorBean.getPhotoFive(), xcFive);
                break;

            case GuarantorBean.STATUS_PHOTO_FAIL_ALI:
                numberRingProgressBar5.setVisibility(View.GONE);
                ivFail5.setVisibility(View.VISIBLE);
                GlideUtils.getGlideUtils().loadGlide(mContext, mGuarantorBean.getPhotoFive(), xcFive);
                break;

        }


    }


    /**
     * Fills a recognized name and ID number into the on-screen row tagged with id and unlocks both
     * fields. setText fires the watchers attached in convert, so the bean's name and mID are
     * updated as well. When the row is not attached, nothing happens and the bean keeps its old
     * values.
     */
    public void setCheckData(String id, String name, String numberId) {
        ViewGroup rootView = (ViewGroup) getRecyclerView().findViewWithTag(id);
        if (rootView != null) {

            ClearEditText ceID = rootView.findViewById(R.id.ceID);
            ceID.setFocusable(true);
            ceID.setEnabled(true);
            ceID.setFocusableInTouchMode(true);
            ceID.setText(numberId);

            ClearEditText ceName = rootView.findViewById(R.id.ceName);
            ceName.setText(name);
            ceName.setFocusable(true);
            ceName.setEnabled(true);
            ceName.setFocusableInTouchMode(true);
        }
    }


    /**
     * Empties and unlocks the name and ID fields of the row tagged with id. Through the watchers,
     * the bean's name and mID become empty strings too. A row that is not attached is left alone.
     */
    public void setFailData(String id) {
        ViewGroup rootView = (ViewGroup) getRecyclerView().findViewWithTag(id);
        if (rootView != null) {
            ClearEditText ceID = rootView.findViewById(R.id.ceID);
            ceID.setFocusable(true);
            ceID.setEnabled(true);
            ceID.setFocusableInTouchMode(true);
            ceID.setText("");

            ClearEditText ceName = rootView.findViewById(R.id.ceName);
            ceName.setText("");
            ceName.setFocusable(true);
            ceName.setEnabled(true);
            ceName.setFocusableInTouchMode(true);
        }
    }

    /**
     * Shows a placeholder in both fields while recognition runs and makes both unfocusable. The
     * placeholder passes through the watchers, so the bean holds it as name and mID until
     * setCheckData or setFailData replaces it. The enabled state is not changed.
     */
    public void setLogingData(String id) {
        ViewGroup rootView = (ViewGroup) getRecyclerView().findViewWithTag(id);
        if (rootView != null) {
            ClearEditText ceID = rootView.findViewById(R.id.ceID);
            ceID.setFocusable(false);
            ceID.setText("正在识别...");
            ClearEditText ceName = rootView.findViewById(R.id.ceName);
            ceName.setText("正在识别...");
            ceName.setFocusable(false);
        }
    }


    /**
     * code selects photo slot 1 to 5, and any other code changes nothing. The ring is shown with
     * the given progress and the fail icon hidden. Only views change here; the bean's status
     * fields are untouched, so a rebind redraws the slot from status_one to status_five.
     */
    public void updateItemWhenUploading(int progress, String id, int code) {
        ViewGroup rootView = (ViewGroup) getRecyclerView().findViewWithTag(id);

        if (rootView != null) {

            switch (code) {
                case 1:
                    NumberRingProgressBar numberRingProgressBar = rootView.findViewById(R.id.numberRingProgressBar);
                    ImageView ivFail = rootView.findViewById(R.id.ivFail);
                    if (numberRingProgressBar != null) {
                        numberRingProgressBar.setVisibility(View.VISIBLE);
                        numberRingProgressBar.updateProgress(progress);
                        ivFail.setVisibility(View.GONE);
                    }

                    break;
                case 2:
                    NumberRingProgressBar numberRingProgressBar2 = rootView.findViewById(R.id.numberRingProgressBar2);
                    ImageView ivFail2 = rootView.findViewById(R.id.ivFail2);
                    if (numberRingProgressBar2 != null) {
                        numberRingProgressBar2.setVisibility(View.VISIBLE);
                        numberRingProgressBar2.updateProgress(progress);
                        ivFail2.setVisibility(View.GONE);
                    }
                    break;
                case 3:
                    NumberRingProgressBar numberRingProgressBar3 = rootView.findViewById(R.id.numberRingProgressBar3);
                    ImageView ivFail3 = rootView.findViewById(R.id.ivFail3);
                    if (numberRingProgressBar3 != null) {
                        numberRingProgressBar3.setVisibility(View.VISIBLE);
                        numberRingProgressBar3.updateProgress(progress);
                        ivFail3.setVisibility(View.GONE);
                    }
                    break;
                case 4:
                    NumberRingProgressBar numberRingProgressBar4 = rootView.findViewById(R.id.numberRingProgressBar4);
                    ImageView ivFail4 = rootView.findViewById(R.id.ivFail4);
                    if (numberRingProgressBar4 != null) {
                        numberRingProgressBar4.setVisibility(View.VISIBLE);
                        numberRingProgressBar4.updateProgress(progress);
                        ivFail4.setVisibility(View.GONE);
                    }
                    break;
                case 5:
                    NumberRingProgressBar numberRingProgressBar5 = rootView.findViewById(R.id.numberRingProgressBar5);
                    ImageView ivFail5 = rootView.findViewById(R.id.ivFail5);
                    if (numberRingProgressBar5 != null) {
                        numberRingProgressBar5.setVisibility(View.VISIBLE);
                        numberRingProgressBar5.updateProgress(progress);
                        ivFail5.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }

    /**
     * Hides only the progress ring of slot code. The fail icon keeps whatever visibility it had,
     * and the bean's status is not changed.
     */
    public void updateItemWhenFinished(String id, int code) {
        ViewGroup rootView = (ViewGroup) getRecyclerView().findViewWithTag(id);
        if (rootView != null) {
            switch (code) {
                case 1:

                    NumberRingProgressBar numberRingProgressBar = rootView.findViewById(R.id.numberRingProgressBar);
                    if (numberRingProgressBar != null) {
                        numberRingProgressBar.setVisibility(View.GONE);
                    }

                    break;
                case 2:
                    NumberRingProgressBar numberRingProgressBar2 = rootView.findViewById(R.id.numberRingProgressBar2);
                    if (numberRingProgressBar2 != null) {
                        numberRingProgressBar2.setVisibility(View.GONE);
                    }
                    break;
                case 3:
                    NumberRingProgressBar numberRingProgressBar3 = rootView.findViewById(R.id.numberRingProgressBar3);
                    if (numberRingProgressBar3 != null) {
                        numberRingProgressBar3.setVisibility(View.GONE);
                    }
                    break;
                case 4:
                    NumberRingProgressBar numberRingProgressBar4 = rootView.findViewById(R.id.numberRingProgressBar4);
                    if (numberRingProgressBar4 != null) {
                        numberRingProgressBar4.setVisibility(View.GONE);
                    }
                    break;
                case 5:
                    NumberRingProgressBar numberRingProgressBar5 = rootView.findViewById(R.id.numberRingProgressBar5);
                    if (numberRingProgressBar5 != null) {
                        numberRingProgressBar5.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }

    /**
     * When the row is not attached, the failure is only logged. Otherwise the ring of slot code is
     * hidden and its fail icon shown, without touching the bean's status.
     */
    public void updateItemWhenFailed(String id, int code) {
        ViewGroup rootView = (ViewGroup) getRecyclerView().findViewWithTag(id);
        if (rootView == null) {
            Logger.i("convert_updateItemWhenFailed", "1");
        } else {
            switch (code) {
                case 1:
                    NumberRingProgressBar numberRingProgressBar = rootView.findViewById(R.id.numberRingProgressBar);
                    ImageView ivFail = rootView.findViewById(R.id.ivFail);
                    if (numberRingProgressBar != null) {
                        numberRingProgressBar.setVisibility(View.GONE);
                        ivFail.setVisibility(View.VISIBLE);
                    }
                    break;
                case 2:
                    NumberRingProgressBar numberRingProgressBar2 = rootView.findViewById(R.id.numberRingProgressBar2);
                    ImageView ivFail2 = rootView.findViewById(R.id.ivFail2);
                    if (numberRingProgressBar2 != null) {
                        numberRingProgressBar2.setVisibility(View.GONE);
                        ivFail2.setVisibility(View.VISIBLE);
                    }
                    break;
                case 3:
                    NumberRingProgressBar numberRingProgressBar3 = rootView.findViewById(R.id.numberRingProgressBar3);
                    ImageView ivFail3 = rootView.findViewById(R.id.ivFail3);
                    if (numberRingProgressBar3 != null) {
                        numberRingProgressBar3.setVisibility(View.GONE);
                        ivFail3.setVisibility(View.VISIBLE);
                    }
                    break;
                case 4:
                    NumberRingProgressBar numberRingProgressBar4 = rootView.findViewById(R.id.numberRingProgressBar4);
                    ImageView ivFail4 = rootView.findViewById(R.id.ivFail4);
                    if (numberRingProgressBar4 != null) {
                        numberRingProgressBar4.setVisibility(View.GONE);
                        ivFail4.setVisibility(View.VISIBLE);
                    }
                    break;
                case 5:
                    NumberRingProgressBar numberRingProgressBar5 = rootView.findViewById(R.id.numberRingProgressBar5);
                    ImageView ivFail5 = rootView.findViewById(R.id.ivFail5);
                    if (numberRingProgressBar5 != null) {
                        numberRingProgressBar5.setVisibility(View.GONE);
                        ivFail5.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    }

}
