/*
 * Binds each guarantor bean into one row of a credit-query form and copies user edits back into
 * that same bean through text watchers and switch listeners, so the adapter's data list holds what
 * the user typed. Rows are recycled, so each bind detaches the watcher or listener left by the
 * previous bind before writing the bean's values into the views. The row's root view is tagged
 * with the bean's id, and the public update methods look up a visible row by that tag to change
 * its ID and name fields, or the progress ring and failure icon of one of five photo slots,
 * without rebinding. When that row is not on screen the lookup returns null and nothing changes;
 * the next bind shows whatever the bean's status fields hold. Clicks and long clicks on the photo,
 * bank, validity and delete views are registered as child events for the list's owner to handle.
 */
package com.renvetra.linRunShengPi.module.credit.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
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

/**
 * Every row uses the single layout item_credit_query_info, and the data list goes straight to the
 * base adapter, which convert and getData read from.
 */
public class CreditQueryAdapter extends BaseQuickAdapter<GuarantorBean, BaseViewHolder> {

    /**
     * Set once by the constructor; convert and the update methods do not read it.
     */
    String fragmentType;

    public CreditQueryAdapter(List<GuarantorBean> data, String fragmentType) {
        super(R.layout.item_credit_query_info, data);
        this.fragmentType = fragmentType;
    }

    /**
     * Runs on every bind, including binds into recycled holders, so each view it touches must be
     * set in every branch, or it keeps the value from the bean it showed before.
     */
    @Override
    protected void convert(BaseViewHolder baseViewHolder, GuarantorBean mGuarantorBean) {

        // TextUtils.isEmpty is true for both null and "", so a bean with no bank shows the
        // placeholder "请选择" instead of empty text.
        if (TextUtils.isEmpty(mGuarantorBean.bank)) {
            baseViewHolder.setText(R.id.tvBank, "请选择");
        } else {
            baseViewHolder.setText(R.id.tvBank, mGuarantorBean.bank);
        }

        Switch hokouSwitch = baseViewHolder.getView(R.id.swFormerName);
        RelativeLayout rlInfoTitle = baseViewHolder.getView(R.id.rlInfoTitle);
        TextView tvPhone = baseViewHolder.getView(R.id.tvphone);
        final LinearLayout linearLayout = baseViewHolder.getView(R.id.llFormerName);
        // The switch is set from the bean's has_usedname flag on every bind, so a recycled holder
        // does not carry over the checked state of the switch it last showed.
        hokouSwitch.setChecked("1".equals(mGuarantorBean.getHas_usedname()));
        // The former-name row's visibility follows the checked state set just above, so a bean
        // with has_usedname "1" opens with the row shown.
        if (hokouSwitch.isChecked()) {
            linearLayout.setVisibility(View.VISIBLE);
        } else {
            linearLayout.setVisibility(View.GONE);
        }
        // This is a click listener, not a checked-change listener, so the setChecked call during
        // binding writes nothing back. A CompoundButton toggles before it calls its click
        // listener, so isChecked here is already the new state, and the bean gets "1" or "0" to
        // match.
        hokouSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hokouSwitch.isChecked()) {
                    linearLayout.setVisibility(View.VISIBLE);
                    mGuarantorBean.setHas_usedname("1");
                } else {
                    linearLayout.setVisibility(View.GONE);
                    mGuarantorBean.setHas_usedname("0");
                }
            }
        });

        final EditText ceFormerName = baseViewHolder.getView(R.id.ceFormerName);
        // The tag holds the watcher from this EditText's previous bind. Without removing it, the
        // setText below would fire that watcher and overwrite the used name of whichever bean the
        // holder showed before.
        if (ceFormerName.getTag() instanceof TextWatcher) {
            ceFormerName.removeTextChangedListener((TextWatcher) ceFormerName.getTag());
        }
        // No watcher is attached at this point, so this setText only shows the bean's value and
        // does not echo it back into the bean.
        ceFormerName.setText(mGuarantorBean.getUsedname());
        TextWatcher formerNameWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // s is the whole current text, not just the changed range, so the bean always gets
                // the full field content after each keystroke.
                mGuarantorBean.setUsedname(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        ceFormerName.addTextChangedListener(formerNameWatcher);
        // Keeping the watcher in the tag is what lets the next bind find and detach it; storing
        // anything else in this EditText's tag would leave the old watcher attached.
        ceFormerName.setTag(formerNameWatcher);

        LinearLayout llytIDTo = baseViewHolder.getView(R.id.llytIDTo);
        TextView tvlongEffective = baseViewHolder.getView(R.id.tvlongEffective);
        TextView tvIDTo = baseViewHolder.getView(R.id.tvIDTo);
        // When is_long_effective is null or empty, none of the three validity views are changed in
        // this bind.
        if (!TextUtils.isEmpty(mGuarantorBean.getIs_long_effective())) {
            // Code "1" hides the end-date row entirely and shows the label that
            // Constants.ValidityIdcard gives for that code.
            if (mGuarantorBean.getIs_long_effective().equals("1")) {
                llytIDTo.setVisibility(View.GONE);
                tvlongEffective.setText(Constants.ValidityIdcard.getNameByCode(mGuarantorBean.getIs_long_effective()));
            } else {
                // End time is stored in seconds
                if (Long.valueOf(mGuarantorBean.getIdcard_valid_endtime()) > 0) {
                    // The end time is parsed as a long and multiplied by 1000 before formatting.
                    // For example, a stored 1700000000 seconds becomes 1700000000000 milliseconds.
                    tvIDTo.setText(DateUtils.timestamp2StrDate2(Long.valueOf(mGuarantorBean.getIdcard_valid_endtime()) * 1000));
                } else {
                    // An end time of zero or below counts as not chosen, so the prompt text is
                    // shown instead of a date.
                    tvIDTo.setText("请选择身份证结束时间");
                }
                if (!TextUtils.isEmpty(mGuarantorBean.getLongeffectiveName())) {
                    tvlongEffective.setText(mGuarantorBean.getLongeffectiveName());
                    // The end-date row is made visible only once a validity name has been chosen.
                    // Otherwise it is hidden.
                    llytIDTo.setVisibility(View.VISIBLE);
                } else {
                    // With no validity name chosen, the label shows the placeholder and the
                    // end-date row stays hidden, matching the rule in the comment above.
                    tvlongEffective.setText("请选择");
                    llytIDTo.setVisibility(View.GONE);
                }

            }
        }
        TextView tvPosition = baseViewHolder.getView(R.id.tvPosition);

        // addOnClickListener does not handle the click here. It routes taps on these views to the
        // adapter's item-child click listener, which the list's owner sets.
        baseViewHolder.addOnClickListener(R.id.rlPhoneIDPositive);
        baseViewHolder.addOnClickListener(R.id.rlPhoneIDRetive);
        baseViewHolder.addOnClickListener(R.id.rlBookPositive);
        baseViewHolder.addOnClickListener(R.id.rlBookRetive);
        baseViewHolder.addOnClickListener(R.id.rlHuKouPositive);

        baseViewHolder.addOnClickListener(R.id.llytBank);

        baseViewHolder.addOnClickListener(R.id.llytIDTo);
        baseViewHolder.addOnClickListener(R.id.lllongEffective);
        TextView tvDelete = baseViewHolder.getView(R.id.tvDelete);
        baseViewHolder.addOnClickListener(R.id.tvDelete);
        // The delete button is hidden when the list has exactly one item, so that last guarantor
        // row cannot be deleted from the row itself. The size is checked only when a row binds, so
        // rows already on screen change only after they are bound again.
        if (getData().size() == 1) {
            tvDelete.setVisibility(View.GONE);
        } else {
            tvDelete.setVisibility(View.VISIBLE);
        }

        // Remove the watcher of a previous binding before setting the text
        ClearEditText ceName = baseViewHolder.getView(R.id.ceName);
        if (ceName.getTag() instanceof TextWatcher) {
            ceName.removeTextChangedListener((TextWatcher) ceName.getTag());
        }
        // The name is written while no watcher is attached, and the new watcher is added
        // afterwards, so binding does not write back into the bean.
        String name = mGuarantorBean.getName();
        ceName.setText(name);
        TextWatcher nameWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change to the name field, including text set by setCheckData, setFailData
                // or setLogingData, is copied into the bean's name.
                mGuarantorBean.setName(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        ceName.addTextChangedListener(nameWatcher);
        ceName.setTag(nameWatcher);

        // The ID field follows the same detach, set text, then attach order as the name field,
        // with its watcher kept in the tag.
        ClearEditText ceID = baseViewHolder.getView(R.id.ceID);
        if (ceID.getTag() instanceof TextWatcher) {
            ceID.removeTextChangedListener((TextWatcher) ceID.getTag());
        }
        String mID = mGuarantorBean.getmID();
        ceID.setText(mID);
        TextWatcher idWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every ID edit, typed or set in code, is stored in the bean's mID.
                mGuarantorBean.setmID(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        ceID.addTextChangedListener(idWatcher);
        ceID.setTag(idWatcher);

        // The public update methods find this row by calling findViewWithTag, which compares tags
        // with equals. The tag they receive must therefore equal this bean's id, or the row is not
        // found.
        baseViewHolder.getView(R.id.rootView).setTag(mGuarantorBean.getId());
        // Long clicks on the five photo areas go to the adapter's item-child long-click listener,
        // separate from the short clicks registered above.
        baseViewHolder.addOnLongClickListener(R.id.rlPhoneIDPositive);
        baseViewHolder.addOnLongClickListener(R.id.rlPhoneIDRetive);
        baseViewHolder.addOnLongClickListener(R.id.rlBookPositive);
        baseViewHolder.addOnLongClickListener(R.id.rlBookRetive);
        baseViewHolder.addOnLongClickListener(R.id.rlHuKouPositive);
        ImageView xcOne = baseViewHolder.getView(R.id.xcOne);
        NumberRingProgressBar numberRingProgressBar = baseViewHolder.getView(R.id.numberRingProgressBar);
        ImageView ivFail = baseViewHolder.getView(R.id.ivFail);
        // status_one sets photo slot one. Uploading and not-started show the progress ring, fail
        // shows the failure icon, and finished or no photo show neither. Every case loads photoOne
        // into the thumbnail. A status matching none of the five constants leaves this slot's
        // views as they were.
        switch (mGuarantorBean.status_one) {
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
            case GuarantorBean.STATUS_PHOTO_NOT_START:
                numberRingProgressBar.setVisibility(View.VISIBLE);
                ivFail.setVisibility(View.GONE);
                GlideUtils.getGlideUtils().loadGlide(mContext, mGuarantorBean.getPhotoOne(), xcOne);
                break;
            case GuarantorBean.STATUS_PHOTO_NOT:
                numberRingProgressBar.setVisibility(View.GONE);
                ivFail.setVisibility(View.GONE);
                GlideUtils.getGlideUtils().loadGlide(mContext, mGuarantorBean.getPhotoOne(), xcOne);
                break;
        }
        ImageView xcTwo = baseViewHolder.getView(R.id.xcTwo);
        NumberRingProgressBar numberRingProgressBar2 = baseViewHolder.getView(R.id.numberRingProgressBar2);
        ImageView ivFail2 = baseViewHolder.getView(R.id.ivFail2);
        // Slot two follows the same status-to-visibility mapping as slot one, using status_two,
        // photoTwo and the views ending in 2.
        switch (mGuarantorBean.status_two) {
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
            case GuarantorBean.STATUS_PHOTO_NOT_START:
                numberRingProgressBar2.setVisibility(View.VISIBLE);
                ivFail2.setVisibility(View.GONE);
                GlideUtils.getGlideUtils().loadGlide(mContext, mGuarantorBean.getPhotoTwo(), xcTwo);
                break;
            case GuarantorBean.STATUS_PHOTO_NOT:
                numberRingProgressBar2.setVisibility(View.GONE);
                ivFail2.setVisibility(View.GONE);
                GlideUtils.getGlideUtils().loadGlide(mContext, mGuarantorBean.getPhotoTwo(), xcTwo);
                break;
        }
        ImageView xcThree = baseViewHolder.getView(R.id.xcThree);
        NumberRingProgressBar numberRingProgressBar3 = baseViewHolder.getView(R.id.numberRingProgressBar3);
        ImageView ivFail3 = baseViewHolder.getView(R.id.ivFail3);
        // Slot three uses status_three, photoThree and the views ending in 3, with the same
        // mapping.
        switch (mGuarantorBean.status_three) {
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
            case GuarantorBean.STATUS_PHOTO_NOT_START:
                numberRingProgressBar3.setVisibility(View.VISIBLE);
                ivFail3.setVisibility(View.GONE);
                GlideUtils.getGlideUtils().loadGlide(mContext, mGuarantorBean.getPhotoThree(), xcThree);
                break;
            case GuarantorBean.STATUS_PHOTO_NOT:
                numberRingProgressBar3.setVisibility(View.GONE);
                ivFail3.setVisibility(View.GONE);
                GlideUtils.getGlideUtils().loadGlide(mContext, mGuarantorBean.getPhotoThree(), xcThree);
                break;
        }
        ImageView xcFout = baseViewHolder.getView(R.id.xcFout);
        NumberRingProgressBar numberRingProgressBar4 = baseViewHolder.getView(R.id.numberRingProgressBar4);
        ImageView ivFail4 = baseViewHolder.getView(R.id.ivFail4);
        // Slot four uses status_four, photoFour and the views ending in 4, with the same mapping.
        switch (mGuarantorBean.status_four) {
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
            case GuarantorBean.STATUS_PHOTO_NOT_START:
                numberRingProgressBar4.setVisibility(View.VISIBLE);
                ivFail4.setVisibility(View.GONE);
                GlideUtils.getGlideUtils().loadGlide(mContext, mGuarantorBean.getPhotoFour(), xcFout);
                break;
            case GuarantorBean.STATUS_PHOTO_NOT:
                numberRingProgressBar4.setVisibility(View.GONE);
                ivFail4.setVisibility(View.GONE);
                GlideUtils.getGlideUtils().loadGlide(mContext, mGuarantorBean.getPhotoFour(), xcFout);
                break;
        }
        ImageView xcFive = baseViewHolder.getView(R.id.xcFive);
        NumberRingProgressBar numberRingProgressBar5 = baseViewHolder.getView(R.id.numberRingProgressBar5);
        ImageView ivFail5 = baseViewHolder.getView(R.id.ivFail5);
        // Slot five uses status_five, photoFive and the views ending in 5, with the same mapping.
        switch (mGuarantorBean.status_five) {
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
            case GuarantorBean.STATUS_PHOTO_NOT_START:
                numberRingProgressBar5.setVisibility(View.VISIBLE);
                ivFail5.setVisibility(View.GONE);
                GlideUtils.getGlideUtils().loadGlide(mContext, mGuarantorBean.getPhotoFive(), xcFive);
                break;
            case GuarantorBean.STATUS_PHOTO_NOT:
                numberRingProgressBar5.setVisibility(View.GONE);
                ivFail5.setVisibility(View.GONE);
                GlideUtils.getGlideUtils().loadGlide(mContext, mGuarantorBean.getPhotoFive(), xcFive);
                break;
        }

        Switch sFico = baseViewHolder.getView(R.id.sFico);
        // Clearing the listener before setChecked keeps the previous bind's listener from writing
        // this programmatic change into the previous bean's isFico.
        sFico.setOnCheckedChangeListener(null);
        sFico.setChecked(mGuarantorBean.isFico);
        // From here on, only user toggles and later programmatic changes update isFico, until the
        // next bind replaces this listener.
        sFico.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mGuarantorBean.isFico = isChecked;
            }
        });

        Switch sBaiRong = baseViewHolder.getView(R.id.sBaiRong);
        // The same clear, set, then attach order keeps isBaiRong from being written into the
        // previous bean when the holder is reused.
        sBaiRong.setOnCheckedChangeListener(null);
        sBaiRong.setChecked(mGuarantorBean.isBaiRong);
        sBaiRong.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mGuarantorBean.isBaiRong = isChecked;
            }
        });

    }

    /**
     * check返回
     *
     * @param tag
     * @param name
     * @param id
     */
    public void setCheckData(String tag, String name, String id) {

        // The lookup covers only rows currently attached to the RecyclerView. For an off-screen
        // row it returns null and the call does nothing. Because convert's watchers are still
        // attached, setting the ID and name text also stores them in the bean's mID and name.
        ViewGroup rootView = ((ViewGroup) getRecyclerView().findViewWithTag(tag));
        if (rootView != null) {
            // The ID field is made focusable and enabled again before its text is set, undoing the
            // lock that setLogingData put on it.
            ClearEditText ceID = rootView.findViewById(R.id.ceID);
            ceID.setFocusable(true);
            ceID.setEnabled(true);
            ceID.setFocusableInTouchMode(true);
            ceID.setText(id);

            ClearEditText ceName = rootView.findViewById(R.id.ceName);
            ceName.setText(name);
            ceName.setFocusable(true);
            ceName.setEnabled(true);
            ceName.setFocusableInTouchMode(true);

        }
    }

    /**
     * 上传错误
     *
     * @param tag
     */
    public void setFailData(String tag) {
        // Clearing both fields also empties the bean's name and mID through the attached watchers,
        // and re-enables the fields for typing.
        ViewGroup rootView = ((ViewGroup) getRecyclerView().findViewWithTag(tag));

        if (rootView != null) {
            ClearEditText ceID = rootView.findViewById(R.id.ceID);

            ceID.setFocusable(true);
            ceID.setEnabled(true);
            ceID.setFocusableInTouchMode(true);
            ceID.setText("");

            // The name field is cleared first and then made editable. The order makes no
            // difference to what the bean receives, which is an empty name.
            ClearEditText ceName = rootView.findViewById(R.id.ceName);
            ceName.setText("");

            ceName.setFocusable(true);
            ceName.setEnabled(true);
            ceName.setFocusableInTouchMode(true);
        }
    }

    /**
     * Puts the placeholder "正在识别..." into both fields and makes them unfocusable while a result is
     * pending. The attached watchers also copy that placeholder into the bean's mID and name until
     * setCheckData or setFailData replaces the text.
     */
    public void setLogingData(String tag) {
        ViewGroup rootView = ((ViewGroup) getRecyclerView().findViewWithTag(tag));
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
     * 上传过程中
     *
     * @param progress
     * @param tag
     * @param photoModel
     */
    public void updateItemWhenUploading(int progress, String tag, int photoModel) {
        // photoModel picks one of the five slots, FIRST through FIVE. Any other value does
        // nothing. Only the views change here, not the bean's status fields, so after scrolling
        // the slot shows whatever convert reads from the bean.
        ViewGroup rootView = ((ViewGroup) getRecyclerView().findViewWithTag(tag));
        if (rootView != null) {
            switch (photoModel) {
                case GuarantorBean.FIRST:
                    NumberRingProgressBar numberRingProgressBar = rootView.findViewById(R.id.numberRingProgressBar);
                    ImageView ivFail = rootView.findViewById(R.id.ivFail);
                    // Only the ring is null-checked. The failure icon comes from the same row, and
                    // the code expects both views to be present whenever the ring is.
                    if (numberRingProgressBar != null) {
                        numberRingProgressBar.setVisibility(View.VISIBLE);
                        // progress goes to the ring unchanged, so the caller must give it in
                        // whatever range updateProgress expects.
                        numberRingProgressBar.updateProgress(progress);
                        ivFail.setVisibility(View.GONE);
                    }
                    break;
                case GuarantorBean.SECOND:
                    NumberRingProgressBar numberRingProgressBar2 = rootView.findViewById(R.id.numberRingProgressBar2);
                    ImageView ivFail2 = rootView.findViewById(R.id.ivFail2);
                    if (numberRingProgressBar2 != null) {
                        numberRingProgressBar2.setVisibility(View.VISIBLE);
                        numberRingProgressBar2.updateProgress(progress);
                        ivFail2.setVisibility(View.GONE);
                    }
                    break;
                case GuarantorBean.THREE:
                    NumberRingProgressBar numberRingProgressBar3 = rootView.findViewById(R.id.numberRingProgressBar3);
                    ImageView ivFail3 = rootView.findViewById(R.id.ivFail3);
                    if (numberRingProgressBar3 != null) {
                        numberRingProgressBar3.setVisibility(View.VISIBLE);
                        numberRingProgressBar3.updateProgress(progress);
                        ivFail3.setVisibility(View.GONE);
                    }
                    break;
                case GuarantorBean.FOUR:
                    NumberRingProgressBar numberRingProgressBar4 = rootView.findViewById(R.id.numberRingProgressBar4);
                    ImageView ivFail4 = rootView.findViewById(R.id.ivFail4);
                    if (numberRingProgressBar4 != null) {
                        numberRingProgressBar4.setVisibility(View.VISIBLE);
                        numberRingProgressBar4.updateProgress(progress);
                        ivFail4.setVisibility(View.GONE);
                    }
                    break;
                case GuarantorBean.FIVE:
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
     * 上传完成
     *
     * @param tag
     * @param photoModel
     */

    public void updateItemWhenFinished(String tag, int photoModel) {
        // Finishing only hides the ring. The failure icon keeps its current visibility, which
        // updateItemWhenUploading has already set to hidden for a slot that was uploading.
        ViewGroup rootView = ((ViewGroup) getRecyclerView().findViewWithTag(tag));

        if (rootView != null) {
            switch (photoModel) {
                case GuarantorBean.FIRST:
                    NumberRingProgressBar numberRingProgressBar = rootView.findViewById(R.id.numberRingProgressBar);
                    if (numberRingProgressBar != null) {
                        numberRingProgressBar.setVisibility(View.GONE);
                    }
                    break;
                case GuarantorBean.SECOND:
                    NumberRingProgressBar numberRingProgressBar2 = rootView.findViewById(R.id.numberRingProgressBar2);
                    if (numberRingProgressBar2 != null) {
                        numberRingProgressBar2.setVisibility(View.GONE);
                    }
                    break;
                case GuarantorBean.THREE:
                    NumberRingProgressBar numberRingProgressBar3 = rootView.findViewById(R.id.numberRingProgressBar3);
                    if (numberRingProgressBar3 != null) {
                        numberRingProgressBar3.setVisibility(View.GONE);
                    }
                    break;
                case GuarantorBean.FOUR:
                    NumberRingProgressBar numberRingProgressBar4 = rootView.findViewById(R.id.numberRingProgressBar4);
                    if (numberRingProgressBar4 != null) {
                        numberRingProgressBar4.setVisibility(View.GONE);
                    }
                    break;
                case GuarantorBean.FIVE:
                    NumberRingProgressBar numberRingProgressBar5 = rootView.findViewById(R.id.numberRingProgressBar5);
                    if (numberRingProgressBar5 != null) {
                        numberRingProgressBar5.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }

    /**
     * 上传失败
     *
     * @param tag
     * @param photoModel
     */
    public void updateItemWhenFailed(String tag, int photoModel) {
        // Like the other update methods, this reaches only a row that is currently on screen.
        ViewGroup rootView = ((ViewGroup) getRecyclerView().findViewWithTag(tag));

        // An off-screen row is only logged; its failure icon appears only when the row is bound
        // again and the bean's status says it failed.
        if (rootView == null) {
            Logger.i("convert_updateItemWhenFailed", "1");
        } else {
            switch (photoModel) {
                case GuarantorBean.FIRST:
                    NumberRingProgressBar numberRingProgressBar = rootView.findViewById(R.id.numberRingProgressBar);
                    ImageView ivFail = rootView.findViewById(R.id.ivFail);
                    // The ring is hidden and the failure icon shown together, giving the same
                    // visible state convert draws for a failed upload.
                    if (numberRingProgressBar != null) {
                        numberRingProgressBar.setVisibility(View.GONE);
                        ivFail.setVisibility(View.VISIBLE);
                    }
                    break;
                case GuarantorBean.SECOND:
                    NumberRingProgressBar numberRingProgressBar2 = rootView.findViewById(R.id.numberRingProgressBar2);
                    ImageView ivFail2 = rootView.findViewById(R.id.ivFail2);
                    if (numberRingProgressBar2 != null) {
                        numberRingProgressBar2.setVisibility(View.GONE);
                        ivFail2.setVisibility(View.VISIBLE);
                    }
                    break;
                case GuarantorBean.THREE:
                    NumberRingProgressBar numberRingProgressBar3 = rootView.findViewById(R.id.numberRingProgressBar3);
                    ImageView ivFail3 = rootView.findViewById(R.id.ivFail3);
                    if (numberRingProgressBar3 != null) {
                        numberRingProgressBar3.setVisibility(View.GONE);
                        ivFail3.setVisibility(View.VISIBLE);
                    }
                    break;
                case GuarantorBean.FOUR:
                    NumberRingProgressBar numberRingProgressBar4 = rootView.findViewById(R.id.numberRingProgressBar4);
                    ImageView ivFail4 = rootView.findViewById(R.id.ivFail4);
                    if (numberRingProgressBar4 != null) {
                        numberRingProgressBar4.setVisibility(View.GONE);
                        ivFail4.setVisibility(View.VISIBLE);
                    }
                    break;
                case GuarantorBean.FIVE:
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
