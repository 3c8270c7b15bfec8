/*
 * Binds a list of GuarantorBean records to editable form rows and writes every edit back into the
 * bean behind its row. convert fills each recycled row from its bean. It relabels the phone field
 * according to the host screen named in fragmentType and attaches text watchers that copy name,
 * phone, ID number and former name into the bean. Each row's root view is tagged with the bean's
 * id, and the public update methods find a row by that tag to change it in place during
 * recognition or photo upload. They do nothing when the row is not currently laid out. Each of the
 * five photo slots in a row shows a progress ring or a fail icon according to its own status
 * field.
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

/**
 * Row adapter over the shared bean list. The beans are mutated directly by the watchers and the
 * switch listener below, so the caller's list always holds the latest typed values without any
 * explicit save step.
 */
public class GuaranteeAdapter extends BaseQuickAdapter<GuarantorBean, BaseViewHolder> {

    /**
     * Host screen key compared against four literal names in convert. It chooses the phone label
     * and hint, and whether the title bar and the former-name section are shown. A value matching
     * none of the names leaves the labels as the layout defines them.
     */
    String fragmentType;

    /**
     * Every row uses the item_guarantee layout. The list is handed to the base adapter, which the
     * beans and getData() then refer to.
     */
    public GuaranteeAdapter(List<GuarantorBean> data, String fragmentType) {
        super(R.layout.item_guarantee, data);
        this.fragmentType = fragmentType;
    }


    /**
     * Runs on every bind of a row, including when a recycled view is reused for another bean.
     * Every view state is therefore set from the bean on each call, and listeners left on the view
     * by its previous bean are detached before new ones are added.
     */
    @Override
    protected void convert(BaseViewHolder baseViewHolder, GuarantorBean mGuarantorBean) {
        Switch hokouSwitch = baseViewHolder.getView(R.id.swFormerName);
        RelativeLayout rlInfoTitle = baseViewHolder.getView(R.id.rlInfoTitle);
        TextView tvphone = baseViewHolder.getView(R.id.tvphone);
        ClearEditText cePhone = baseViewHolder.getView(R.id.cePhone);
        LinearLayout linearUsed = baseViewHolder.getView(R.id.llusedName);
        // BuyCatMenFragment, SpouseFragment and GuaranteeSingleActivity hide the info title bar.
        // GuaranteeFragment leaves that bar as it was and only sets the guarantor phone label and
        // hint.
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
            case "GuaranteeSingleActivity":
                rlInfoTitle.setVisibility(View.GONE);
                tvphone.setText("担保人电话");
                cePhone.setHint("请输入担保人手机号");
                break;
        }
        TextView tvPosition = baseViewHolder.getView(R.id.tvPosition);
        // Row label is one-based, so the row at adapter position 0 reads as guarantor 1 and
        // position 2 reads as guarantor 3.
        tvPosition.setText("担保人" + (baseViewHolder.getAdapterPosition() + 1));
        // These child clicks, and the long clicks registered further down, are delivered to the
        // adapter's item-child listeners, so the host screen decides what tapping a photo slot or
        // a date field does.
        baseViewHolder.addOnClickListener(R.id.rlPhoneIDPositive);
        baseViewHolder.addOnClickListener(R.id.rlPhoneIDRetive);
        baseViewHolder.addOnClickListener(R.id.rlBookPositive);
        baseViewHolder.addOnClickListener(R.id.rlBookRetive);
        baseViewHolder.addOnClickListener(R.id.rlHuKouPositive);
        baseViewHolder.addOnClickListener(R.id.llytIDTo);
        baseViewHolder.addOnClickListener(R.id.lllongEffective);
        LinearLayout llytIDTo = baseViewHolder.getView(R.id.llytIDTo);
        TextView tvlongEffective = baseViewHolder.getView(R.id.tvlongEffective);
        TextView tvIDTo = baseViewHolder.getView(R.id.tvIDTo);
        // Validity of the ID card drives the end-date row. When is_long_effective is empty this
        // whole block is skipped and these three views are not changed.
        if (!TextUtils.isEmpty(mGuarantorBean.getIs_long_effective())) {
            // Code "1" marks a card with no end date, so the end-date picker row is hidden and
            // only the validity name looked up from the code is shown.
            if (mGuarantorBean.getIs_long_effective().equals("1")) {
                llytIDTo.setVisibility(View.GONE);
                tvlongEffective.setText(Constants.ValidityIdcard.getNameByCode(mGuarantorBean.getIs_long_effective()));
            } else {
                // The stored end time is in seconds and is multiplied by 1000 to get milliseconds
                // for formatting; for example 1600000000 becomes 1600000000000. A value of zero or
                // below shows the prompt to pick an end date instead.
                if (Long.valueOf(mGuarantorBean.getIdcard_valid_endtime()) > 0) {
                    tvIDTo.setText(DateUtils.timestamp2StrDate2(Long.valueOf(mGuarantorBean.getIdcard_valid_endtime()) * 1000));
                } else {
                    tvIDTo.setText("请选择身份证结束时间");
                }
                // The end-date row is shown only after a validity choice has been made, signalled
                // by a non-empty longeffectiveName. Without one, the validity text resets to the
                // pick prompt and the end-date row stays hidden.
                if (!TextUtils.isEmpty(mGuarantorBean.getLongeffectiveName())) {
                    llytIDTo.setVisibility(View.VISIBLE);
                    tvlongEffective.setText(Constants.ValidityIdcard.getNameByCode(mGuarantorBean.getIs_long_effective()));
                } else {
                    tvlongEffective.setText("请选择");
                    llytIDTo.setVisibility(View.GONE);
                }
            }
        }

        LinearLayout linearLayout = baseViewHolder.getView(R.id.llFormerName);
        // The former-name switch exists for every host except GuaranteeSingleActivity. That host
        // hides both the former-name toggle row and its input row.
        if (!"GuaranteeSingleActivity".equals(fragmentType)) {
            // Normalises has_usedname. "0" unchecks the switch and any other value checks it and
            // is rewritten as "1"; for example a stored "2" becomes "1". The former-name input row
            // is shown only when the switch is on.
            if (mGuarantorBean.getHas_usedname().equals("0")) {
                hokouSwitch.setChecked(false);
            } else {
                hokouSwitch.setChecked(true);
            }
            if (hokouSwitch.isChecked()) {
                mGuarantorBean.setHas_usedname("1");
                linearLayout.setVisibility(View.VISIBLE);
            } else {
                mGuarantorBean.setHas_usedname("0");
                linearLayout.setVisibility(View.GONE);
            }
            // Click listener instead of a checked-change listener, because setChecked above would
            // also fire a change listener during binding. By the time onClick runs, the Switch has
            // already toggled, so isChecked() gives the new state that is copied into the bean.
            // The listener captures this bind's bean and views, and is replaced on the next bind.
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
        } else {
            linearUsed.setVisibility(View.GONE);
            linearLayout.setVisibility(View.GONE);
        }
        TextView tvDelete = baseViewHolder.getView(R.id.tvDelete);
        baseViewHolder.addOnClickListener(R.id.tvDelete);
        // The delete button is hidden when the list holds exactly one bean, so the last remaining
        // row cannot be deleted. The check runs only when a row is bound.
        if (getData().size() == 1) {
            tvDelete.setVisibility(View.GONE);
        } else {
            tvDelete.setVisibility(View.VISIBLE);
        }
        EditText ceFormerName = baseViewHolder.getView(R.id.ceFormerName);
        // Each EditText keeps its current watcher in its view tag. The old watcher must be removed
        // before setText; otherwise it would fire on the new text and copy this bean's value into
        // the bean the recycled view showed before. Removing it also stops watchers from piling up
        // on the same view.
        if (ceFormerName.getTag() instanceof TextWatcher) {
            ceFormerName.removeTextChangedListener((TextWatcher) ceFormerName.getTag());
        }
        // setText runs while no watcher is attached, so filling the field does not write back into
        // the bean. The new watcher is added only afterwards.
        ceFormerName.setText(mGuarantorBean.getUsedname());
        TextWatcher watcherFormerName = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                        // Every keystroke replaces usedname with the whole current text, so
                        // clearing the field stores an empty string.
                        mGuarantorBean.setUsedname(s.toString());

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        ceFormerName.addTextChangedListener(watcherFormerName);
        // Stores the watcher in the tag so the next bind of this view can find and detach it.
        ceFormerName.setTag(watcherFormerName);
        // Same detach, fill, attach order as the former-name field, applied to the phone number.
        if (cePhone.getTag() instanceof TextWatcher) {
            cePhone.removeTextChangedListener((TextWatcher) cePhone.getTag());
        }
        cePhone.setText(mGuarantorBean.getPhone());

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Copies the full phone text into the bean on every change. Setting text on this
                // field later from code also lands in the bean.
                mGuarantorBean.setPhone(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        cePhone.addTextChangedListener(watcher);
        cePhone.setTag(watcher);
        // Name field, bound the same way. setCheckData, setFailData and setLogingData call setText
        // on this field, and that text passes through this watcher into the bean.
        ClearEditText ceName = baseViewHolder.getView(R.id.ceName);
        if (ceName.getTag() instanceof TextWatcher) {
            ceName.removeTextChangedListener((TextWatcher) ceName.getTag());
        }
        String name = mGuarantorBean.getName();
        ceName.setText(name);
        TextWatcher watchername = new TextWatcher() {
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
        ceName.addTextChangedListener(watchername);
        ceName.setTag(watchername);
        ClearEditText ceID = baseViewHolder.getView(R.id.ceID);
        if (ceID.getTag() instanceof TextWatcher) {
            ceID.removeTextChangedListener((TextWatcher) ceID.getTag());
        }
        // ID number field, bound the same way. Text written by the recognition methods below
        // reaches the bean's mID through this watcher.
        String mID = mGuarantorBean.getmID();
        ceID.setText(mID);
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
        // Tags the row root with the bean's id. The public update methods locate the row with
        // findViewWithTag, which matches the tag with equals, so callers must pass a tag equal to
        // this id.
        baseViewHolder.getView(R.id.rootView).setTag(mGuarantorBean.getId());
        baseViewHolder.addOnLongClickListener(R.id.rlPhoneIDPositive);
        baseViewHolder.addOnLongClickListener(R.id.rlPhoneIDRetive);
        baseViewHolder.addOnLongClickListener(R.id.rlBookPositive);
        baseViewHolder.addOnLongClickListener(R.id.rlBookRetive);
        baseViewHolder.addOnLongClickListener(R.id.rlHuKouPositive);
        ImageView xcOne = baseViewHolder.getView(R.id.xcOne);
        NumberRingProgressBar numberRingProgressBar = baseViewHolder.getView(R.id.numberRingProgressBar);
        ImageView ivFail = baseViewHolder.getView(R.id.ivFail);
        // First photo slot. A failed upload shows the fail icon. Not-yet-started and uploading
        // show the progress ring. STATUS_PHOTO_NOT and STATUS_PHOTO_FINSH_ALI hide both. In every
        // listed case the slot image is loaded from getPhotoOne(). A status value outside these
        // cases changes nothing and loads no image.
        switch (mGuarantorBean.status_one) {
            case GuarantorBean.STATUS_PHOTO_FAIL_ALI:
                numberRingProgressBar.setVisibility(View.GONE);
                ivFail.setVisibility(View.VISIBLE);
                GlideUtils.getGlideUtils().loadGlide(mContext, mGuarantorBean.getPhotoOne(), xcOne);
                break;
            case GuarantorBean.STATUS_PHOTO_NOT:
                numberRingProgressBar.setVisibility(View.GONE);
                ivFail.setVisibility(View.GONE);
                GlideUtils.getGlideUtils().loadGlide(mContext, mGuarantorBean.getPhotoOne(), xcOne);
                break;
            case GuarantorBean.STATUS_PHOTO_FINSH_ALI:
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

        }
        ImageView xcTwo = baseViewHolder.getView(R.id.xcTwo);
        NumberRingProgressBar numberRingProgressBar2 = baseViewHolder.getView(R.id.numberRingProgressBar2);
        ImageView ivFail2 = baseViewHolder.getView(R.id.ivFail2);
        // Second slot follows the same status-to-view mapping as the first, using status_two, the
        // "2" views and getPhotoTwo().
        switch (mGuarantorBean.status_two) {
            case GuarantorBean.STATUS_PHOTO_FAIL_ALI:
                numberRingProgressBar2.setVisibility(View.GONE);
                ivFail2.setVisibility(View.VISIBLE);
                GlideUtils.getGlideUtils().loadGlide(mContext, mGuarantorBean.getPhotoTwo(), xcTwo);
                break;
            case GuarantorBean.STATUS_PHOTO_NOT:
                numberRingProgressBar2.setVisibility(View.GONE);
                ivFail2.setVisibility(View.GONE);
                GlideUtils.getGlideUtils().loadGlide(mContext, mGuarantorBean.getPhotoTwo(), xcTwo);
                break;
            case GuarantorBean.STATUS_PHOTO_FINSH_ALI:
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

        }
        ImageView xcThree = baseViewHolder.getView(R.id.xcThree);
        NumberRingProgressBar numberRingProgressBar3 = baseViewHolder.getView(R.id.numberRingProgressBar3);
        ImageView ivFail3 = baseViewHolder.getView(R.id.ivFail3);
        // Third slot, same mapping, driven by status_three and getPhotoThree().
        switch (mGuarantorBean.status_three) {
            case GuarantorBean.STATUS_PHOTO_FAIL_ALI:
                numberRingProgressBar3.setVisibility(View.GONE);
                ivFail3.setVisibility(View.VISIBLE);
                GlideUtils.getGlideUtils().loadGlide(mContext, mGuarantorBean.getPhotoThree(), xcThree);
                break;
            case GuarantorBean.STATUS_PHOTO_NOT:
                numberRingProgressBar3.setVisibility(View.GONE);
                ivFail3.setVisibility(View.GONE);
                GlideUtils.getGlideUtils().loadGlide(mContext, mGuarantorBean.getPhotoThree(), xcThree);
                break;
            case GuarantorBean.STATUS_PHOTO_FINSH_ALI:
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

        }
        ImageView xcFout = baseViewHolder.getView(R.id.xcFout);
        NumberRingProgressBar numberRingProgressBar4 = baseViewHolder.getView(R.id.numberRingProgressBar4);
        ImageView ivFail4 = baseViewHolder.getView(R.id.ivFail4);
        // Fourth slot, same mapping, driven by status_four. Its image view id is xcFout.
        switch (mGuarantorBean.status_four) {
            case GuarantorBean.STATUS_PHOTO_FAIL_ALI:
                numberRingProgressBar4.setVisibility(View.GONE);
                ivFail4.setVisibility(View.VISIBLE);
                GlideUtils.getGlideUtils().loadGlide(mContext, mGuarantorBean.getPhotoFour(), xcFout);
                break;
            case GuarantorBean.STATUS_PHOTO_NOT:
                numberRingProgressBar4.setVisibility(View.GONE);
                ivFail4.setVisibility(View.GONE);
                GlideUtils.getGlideUtils().loadGlide(mContext, mGuarantorBean.getPhotoFour(), xcFout);
                break;
            case GuarantorBean.STATUS_PHOTO_FINSH_ALI:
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

        }
        ImageView xcFive = baseViewHolder.getView(R.id.xcFive);
        NumberRingProgressBar numberRingProgressBar5 = baseViewHolder.getView(R.id.numberRingProgressBar5);
        ImageView ivFail5 = baseViewHolder.getView(R.id.ivFail5);
        // Fifth slot, same mapping, driven by status_five and getPhotoFive().
        switch (mGuarantorBean.status_five) {
            case GuarantorBean.STATUS_PHOTO_FAIL_ALI:
                numberRingProgressBar5.setVisibility(View.GONE);
                ivFail5.setVisibility(View.VISIBLE);
                GlideUtils.getGlideUtils().loadGlide(mContext, mGuarantorBean.getPhotoFive(), xcFive);
                break;
            case GuarantorBean.STATUS_PHOTO_NOT:
                numberRingProgressBar5.setVisibility(View.GONE);
                ivFail5.setVisibility(View.GONE);
                GlideUtils.getGlideUtils().loadGlide(mContext, mGuarantorBean.getPhotoFive(), xcFive);
                break;
            case GuarantorBean.STATUS_PHOTO_FINSH_ALI:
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

        }

    }

    /**
     * Shows a recognition result in the row tagged with the bean id. It writes id and name into
     * the two fields and makes them editable again. Because the watchers from convert are still
     * attached, both values are also copied into the bound bean. If the row is not laid out,
     * nothing happens and the bean is not updated through this path.
     */
    public void setCheckData(String tag, String name, String id) {
        ViewGroup rootView = (ViewGroup) getRecyclerView().findViewWithTag(tag);
        if (rootView != null) {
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
     * Clears name and ID after a recognition failure and re-enables both fields. The cleared text
     * passes through the watchers, so the bound bean's name and mID become empty strings.
     */
    public void setFailData(String tag) {
        ViewGroup rootView = (ViewGroup) getRecyclerView().findViewWithTag(tag);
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
     * Puts a recognising placeholder into the name and ID fields and makes them unfocusable while
     * recognition runs. The placeholder passes through the watchers into the bean's name and mID
     * until setCheckData or setFailData replaces it. Only focusability is changed here; enabled is
     * left as it was.
     */
    public void setLogingData(String tag) {
        ViewGroup rootView = (ViewGroup) getRecyclerView().findViewWithTag(tag);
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
     * Updates one photo slot of the tagged row in place during upload, without rebinding.
     * photoModel chooses the slot, FIRST through FIVE, and any other value does nothing. The ring
     * is shown with the new progress and the fail icon is hidden. Only the ring is null-checked
     * before the fail icon is used.
     */
    public void updateItemWhenUploading(int progress, String tag, int photoModel) {
        ViewGroup rootView = (ViewGroup) getRecyclerView().findViewWithTag(tag);

        // A null row means the item is off screen or not yet laid out. The update is then dropped,
        // and the slot is redrawn from the bean's status field on its next bind.
        if (rootView != null) {
            switch (photoModel) {
                case GuarantorBean.FIRST:
                    NumberRingProgressBar numberRingProgressBar = rootView.findViewById(R.id.numberRingProgressBar);
                    ImageView ivFail = rootView.findViewById(R.id.ivFail);
                    if (numberRingProgressBar != null) {
                        numberRingProgressBar.setVisibility(View.VISIBLE);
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
     * Hides the progress ring of the chosen slot once its upload finishes and leaves the fail icon
     * untouched. This only changes the views. A later convert redraws from the matching status
     * field, so the caller has to set that field as well for the finished look to last.
     */
    public void updateItemWhenFinished(String tag, int photoModel) {
        ViewGroup rootView = (ViewGroup) getRecyclerView().findViewWithTag(tag);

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
     * Marks the chosen slot as failed by hiding its ring and showing its fail icon. The fail icon
     * is changed only when the ring view was found. As with the other update methods, the bean's
     * status field has to record the failure for a rebind to show it.
     */
    public void updateItemWhenFailed(String tag, int photoModel) {
        ViewGroup rootView = (ViewGroup) getRecyclerView().findViewWithTag(tag);
        // A row that is not laid out is only logged here, while the other update methods return
        // silently.
        if (rootView == null) {
            Logger.i("convert_updateItemWhenFailed", "1");
        } else {
            switch (photoModel) {

                case GuarantorBean.FIRST:
                    NumberRingProgressBar numberRingProgressBar = rootView.findViewById(R.id.numberRingProgressBar);
                    ImageView ivFail = rootView.findViewById(R.id.ivFail);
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
