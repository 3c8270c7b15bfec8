/*
 * Binds a list of GuarantorBean records to item_guarantee rows in a RecyclerView and keeps each
 * row's edits flowing back into its bean. The fragmentType chosen at construction picks the phone
 * label, the hint and which header and former-name sections show. convert pushes bean values into
 * the widgets and attaches TextWatchers that write every keystroke back, so the adapter's data
 * list is what the host reads back. Each row's root view is tagged with the bean's id. The public
 * update methods look a row up by that tag and change only its visible widgets: name and ID
 * recognition text, and the progress ring and failure icon of five photo slots. The bean's status
 * fields decide what a row shows when it is bound again.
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
 * 配偶信息
 */

public class SpouseAdapter extends BaseQuickAdapter<GuarantorBean, BaseViewHolder> {
    /**
     * Host name matched by the switch in convert. It is fixed for the adapter's life, so every row
     * gets the same labels and visibility. A value matching none of the four cases leaves the
     * layout's own labels and hints.
     */
    String fragmentType;


    /**
     * Every row inflates item_guarantee. The base adapter holds the list passed here, and convert
     * mutates those same bean objects in place through its watchers and switch handling.
     */
    public SpouseAdapter(List<GuarantorBean> data, String fragmentType) {
        super(R.layout.item_guarantee, data);
        this.fragmentType=fragmentType;
    }

    /**
     * Runs each time a row is bound or rebound to a bean, including when a recycled row is reused.
     * Every listener and visibility must therefore be set from the current bean, and watchers left
     * by the previous bean must be detached.
     */
    @Override
    protected void convert(BaseViewHolder baseViewHolder, GuarantorBean mGuarantorBean) {
        Switch  hokouSwitch = (Switch) baseViewHolder.getView(R.id.swFormerName);
        RelativeLayout rlInfoTitle=baseViewHolder.getView(R.id.rlInfoTitle);
        TextView tvphone=baseViewHolder.getView(R.id.tvphone);
        ClearEditText cePhone=baseViewHolder.getView(R.id.cePhone);
        LinearLayout linearUsed=baseViewHolder.getView(R.id.llusedName);

        // Only the GuaranteeFragment case leaves the info title row as the layout has it; the
        // other three named cases hide it. Because fragmentType never changes, a recycled row
        // never needs the title restored.
        switch (fragmentType){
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
        // Label is a fixed prefix plus the 1-based adapter position, so the row at position 2
        // reads "...3".
        tvPosition.setText("担保人"+ (baseViewHolder.getAdapterPosition()+1));
        // These ids are registered with BaseQuickAdapter's item-child click dispatch. The adapter
        // handles none of these taps itself; they reach whatever OnItemChildClickListener the host
        // has set.
        baseViewHolder.addOnClickListener(R.id.rlPhoneIDPositive);
        baseViewHolder.addOnClickListener(R.id.rlPhoneIDRetive);
        baseViewHolder.addOnClickListener(R.id.rlBookPositive);
        baseViewHolder.addOnClickListener(R.id.rlBookRetive);
        baseViewHolder.addOnClickListener(R.id.rlHuKouPositive);
        baseViewHolder.addOnClickListener(R.id.llytIDTo);
        baseViewHolder.addOnClickListener(R.id.lllongEffective);
        LinearLayout linearLayout = baseViewHolder.getView(R.id.llFormerName);
        // The former-name section exists only outside GuaranteeSingleActivity. There the switch
        // gets no listener and both used-name containers are hidden.
        if (!"GuaranteeSingleActivity".equals(fragmentType)) {
            // A stored "0" unchecks the switch and any other value checks it. The block below then
            // writes the state back, so after binding the bean holds only "0" or "1"; for example
            // "2" becomes checked and is rewritten to "1".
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

            // A click listener is used rather than a checked-change listener. CompoundButton
            // toggles its state before calling the click listener, so isChecked already holds the
            // new state here. The programmatic setChecked above fires no click, so binding does
            // not re-enter this handler.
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
        }else {
            // Single-activity rows hide both the used-name block and the former-name input
            // regardless of the bean's has_usedname value.
            linearUsed.setVisibility(View.GONE);
            linearLayout.setVisibility(View.GONE);
        }
        TextView tvDelete = baseViewHolder.getView(R.id.tvDelete);
        baseViewHolder.addOnClickListener(R.id.tvDelete);
        // Hides delete when only one bean remains, so the last row offers no delete button. The
        // check runs only at bind time, so a row shows the visibility matching the list size at
        // its last bind.
        if (getData().size() == 1) {
            tvDelete.setVisibility(View.GONE);
        } else {
            tvDelete.setVisibility(View.VISIBLE);
        }

        LinearLayout llytIDTo= baseViewHolder.getView(R.id.llytIDTo);
        TextView tvlongEffective= baseViewHolder.getView(R.id.tvlongEffective);
        TextView tvIDTo = (TextView) baseViewHolder.getView(R.id.tvIDTo);
        // An empty long-effective code skips this whole block, so the end-date row and labels are
        // left as they already are.
        if(!TextUtils.isEmpty(mGuarantorBean.getSpouse_is_long_effective())){
            // Code "1" hides the end-date picker row and shows the name that
            // Constants.ValidityIdcard maps the code to.
            if(mGuarantorBean.getSpouse_is_long_effective().equals("1")){
                llytIDTo.setVisibility(View.GONE);
                tvlongEffective.setText(Constants.ValidityIdcard.getNameByCode(mGuarantorBean.getSpouse_is_long_effective()));
            }else{
                // The end time is stored as a string of seconds and multiplied by 1000 for
                // DateUtils, which takes milliseconds; a stored "90" becomes 90000 ms. Zero or a
                // negative value shows the choose-an-end-date prompt instead.
                if(Long.valueOf(mGuarantorBean.getSpouse_idcard_valid_endtime())>0){
                    tvIDTo.setText(DateUtils.timestamp2StrDate2(Long.valueOf(mGuarantorBean.getSpouse_idcard_valid_endtime()) * 1000));

                }else {
                    tvIDTo.setText("请选择身份证结束时间");
                }
                // The stored spouselongeffectiveName only decides whether the row is shown with a
                // label; the label text itself is always derived from the code. An empty name
                // leaves the choose placeholder.
                if(!TextUtils.isEmpty(mGuarantorBean.getSpouselongeffectiveName())){
                    llytIDTo.setVisibility(View.VISIBLE);
                    tvlongEffective.setText(Constants.ValidityIdcard.getNameByCode(mGuarantorBean.getSpouse_is_long_effective()));
                }else {
                    tvlongEffective.setText("请选择");
                }

            }
        }
        // Each field keeps its current watcher in its own tag. Rows are recycled, so the watcher
        // from the previous bind still points at the previous bean; removing it first stops typing
        // here from also overwriting that other bean.
        EditText ceFormerName = (EditText) baseViewHolder.getView(R.id.ceFormerName);
        if (ceFormerName.getTag() instanceof TextWatcher) {
            ceFormerName.removeTextChangedListener((TextWatcher) ceFormerName.getTag());
        }
        TextWatcher formerNameWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The whole current text is copied on every change, so the bean always mirrors the
                // field, including an empty string after clearing.
                mGuarantorBean.setUsedname(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        // Storing the watcher as the tag is what lets the next bind of this view find and detach
        // it.
        ceFormerName.addTextChangedListener(formerNameWatcher);
        ceFormerName.setTag(formerNameWatcher);

        // Order matters: the old watcher must be removed before setText. Otherwise setText would
        // fire it and copy this bean's phone into the previously bound bean.
        if (cePhone.getTag() instanceof TextWatcher) {
            cePhone.removeTextChangedListener((TextWatcher) cePhone.getTag());
        }

        // Text is set before the new watcher is attached, so filling the field during binding does
        // not echo back into the bean.
        cePhone.setText(mGuarantorBean.getPhone());

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke writes the full phone text back, so the host reads the current
                // value from the bean rather than from the view.
                mGuarantorBean.setPhone(s.toString());
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        cePhone.addTextChangedListener(watcher);
        cePhone.setTag(watcher);

        // The name field follows the same detach, fill, then attach order as the phone field, for
        // the same reason.
        ClearEditText ceName = baseViewHolder.getView(R.id.ceName);
        if (ceName.getTag() instanceof TextWatcher) {
            ceName.removeTextChangedListener((TextWatcher) ceName.getTag());
        }

        String name = mGuarantorBean.getName();
        ceName.setText(name);

        TextWatcher nameWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Also reached by setText calls from setCheckData, setFailData and setLogingData,
                // so those methods change the bean's name as well as the view.
                mGuarantorBean.setName(s.toString());
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ceName.addTextChangedListener(nameWatcher);
        ceName.setTag(nameWatcher);

        // ID field, same detach, fill, then attach order. Its watcher also receives text placed by
        // the recognition methods below.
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
                // Keeps the bean's ID in step with whatever the field holds, including the
                // recognition placeholder text while it is shown.
                mGuarantorBean.setmID(s.toString());
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ceID.addTextChangedListener(idWatcher);
        ceID.setTag(idWatcher);

        View rootView = baseViewHolder.getView(R.id.rootView);
        // The bean id becomes the lookup key for every public update method. findViewWithTag
        // matches by equals, so a caller's tag string must equal this id. A row that is not
        // currently attached cannot be found.
        rootView.setTag(mGuarantorBean.getId());

        // Long-click is registered only for the five photo slots; the ID end-date and
        // long-effective rows get plain clicks only.
        baseViewHolder.addOnLongClickListener(R.id.rlPhoneIDPositive);
        baseViewHolder.addOnLongClickListener(R.id.rlPhoneIDRetive);
        baseViewHolder.addOnLongClickListener(R.id.rlBookPositive);
        baseViewHolder.addOnLongClickListener(R.id.rlBookRetive);
        baseViewHolder.addOnLongClickListener(R.id.rlHuKouPositive);

        ImageView xcOne = (ImageView) baseViewHolder.getView(R.id.xcOne);
        NumberRingProgressBar numberRingProgressBar = (NumberRingProgressBar) baseViewHolder.getView(R.id.numberRingProgressBar);
        ImageView ivFail = (ImageView) baseViewHolder.getView(R.id.ivFail);
        // Every status reloads the slot's photo; the cases differ only in the overlays. NOT and
        // FINSH_ALI hide both, NOT_START and UPLOADING show the ring, FAIL_ALI shows the failure
        // icon. A status outside these five leaves the slot untouched. The ring's percentage is
        // set only by updateItemWhenUploading, never here.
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
            case GuarantorBean.STATUS_PHOTO_FAIL_ALI:
                numberRingProgressBar.setVisibility(View.GONE);
                ivFail.setVisibility(View.VISIBLE);
                GlideUtils.getGlideUtils().loadGlide(mContext, mGuarantorBean.getPhotoOne(), xcOne);

                break;
            case GuarantorBean.STATUS_PHOTO_FINSH_ALI:
                numberRingProgressBar.setVisibility(View.GONE);
                ivFail.setVisibility(View.GONE);
                GlideUtils.getGlideUtils().loadGlide(mContext, mGuarantorBean.getPhotoOne(), xcOne);
                break;
        }

        ImageView xcTwo = (ImageView) baseViewHolder.getView(R.id.xcTwo);
        NumberRingProgressBar numberRingProgressBar2 = (NumberRingProgressBar) baseViewHolder.getView(R.id.numberRingProgressBar2);
        ImageView ivFail2 = (ImageView) baseViewHolder.getView(R.id.ivFail2);
        // Second photo slot, same status-to-overlay mapping as the first, driven by status_two and
        // getPhotoTwo.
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
            case GuarantorBean.STATUS_PHOTO_FAIL_ALI:
                numberRingProgressBar2.setVisibility(View.GONE);
                ivFail2.setVisibility(View.VISIBLE);
                GlideUtils.getGlideUtils().loadGlide(mContext, mGuarantorBean.getPhotoTwo(), xcTwo);
                break;
            case GuarantorBean.STATUS_PHOTO_FINSH_ALI:
                numberRingProgressBar2.setVisibility(View.GONE);
                ivFail2.setVisibility(View.GONE);
                GlideUtils.getGlideUtils().loadGlide(mContext, mGuarantorBean.getPhotoTwo(), xcTwo);
                break;
        }

        ImageView xcThree = (ImageView) baseViewHolder.getView(R.id.xcThree);
        NumberRingProgressBar numberRingProgressBar3 = (NumberRingProgressBar) baseViewHolder.getView(R.id.numberRingProgressBar3);
        ImageView ivFail3 = (ImageView) baseViewHolder.getView(R.id.ivFail3);
        // Third slot, driven by status_three; NOT_START falls through to UPLOADING, so a queued
        // upload already shows the ring.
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
            case GuarantorBean.STATUS_PHOTO_FAIL_ALI:
                numberRingProgressBar3.setVisibility(View.GONE);
                ivFail3.setVisibility(View.VISIBLE);
                GlideUtils.getGlideUtils().loadGlide(mContext, mGuarantorBean.getPhotoThree(), xcThree);
                break;
            case GuarantorBean.STATUS_PHOTO_FINSH_ALI:
                numberRingProgressBar3.setVisibility(View.GONE);
                ivFail3.setVisibility(View.GONE);
                GlideUtils.getGlideUtils().loadGlide(mContext, mGuarantorBean.getPhotoThree(), xcThree);
                break;
        }

        ImageView xcFout = (ImageView) baseViewHolder.getView(R.id.xcFout);
        NumberRingProgressBar numberRingProgressBar4 = (NumberRingProgressBar) baseViewHolder.getView(R.id.numberRingProgressBar4);
        ImageView ivFail4 = (ImageView) baseViewHolder.getView(R.id.ivFail4);
        // Fourth slot, driven by status_four. The view is named xcFout, and that name must match
        // the layout id.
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
            case GuarantorBean.STATUS_PHOTO_FAIL_ALI:
                numberRingProgressBar4.setVisibility(View.GONE);
                ivFail4.setVisibility(View.VISIBLE);
                GlideUtils.getGlideUtils().loadGlide(mContext, mGuarantorBean.getPhotoFour(), xcFout);
                break;
            case GuarantorBean.STATUS_PHOTO_FINSH_ALI:
                numberRingProgressBar4.setVisibility(View.GONE);
                ivFail4.setVisibility(View.GONE);
                GlideUtils.getGlideUtils().loadGlide(mContext, mGuarantorBean.getPhotoFour(), xcFout);
                break;
        }

        ImageView xcFive = (ImageView) baseViewHolder.getView(R.id.xcFive);
        NumberRingProgressBar numberRingProgressBar5 = (NumberRingProgressBar) baseViewHolder.getView(R.id.numberRingProgressBar5);
        ImageView ivFail5 = (ImageView) baseViewHolder.getView(R.id.ivFail5);
        // Fifth slot, driven by status_five, with the same overlay rules as the other four.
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
            case GuarantorBean.STATUS_PHOTO_FAIL_ALI:
                numberRingProgressBar5.setVisibility(View.GONE);
                ivFail5.setVisibility(View.VISIBLE);
                GlideUtils.getGlideUtils().loadGlide(mContext, mGuarantorBean.getPhotoFive(), xcFive);
                break;
            case GuarantorBean.STATUS_PHOTO_FINSH_ALI:
                numberRingProgressBar5.setVisibility(View.GONE);
                ivFail5.setVisibility(View.GONE);
                GlideUtils.getGlideUtils().loadGlide(mContext, mGuarantorBean.getPhotoFive(), xcFive);
                break;
        }
    }

    public void setCheckData(String tag, String name,String id){
        // Needs the adapter attached to a RecyclerView, and finds the row by the bean id tag set
        // in convert. If the row is off screen nothing happens, and the bean is not updated
        // either, because only the attached watchers write to it.
        ViewGroup contacterView = (ViewGroup) getRecyclerView().findViewWithTag(tag);
        if (contacterView!=null){
            ClearEditText ceID = (ClearEditText) contacterView.findViewById(R.id.ceID);
            // Focus is restored in full because setFocusable(false) in setLogingData also clears
            // focusable-in-touch-mode, so both flags must be set again.
            ceID.setFocusable(true);
            ceID.setEnabled(true);
            ceID.setFocusableInTouchMode(true);
            // Goes through the ID watcher, so the recognised ID lands in the bean's mID as well as
            // on screen.
            ceID.setText(id);
            ClearEditText ceName = (ClearEditText) contacterView.findViewById(R.id.ceName);
            // Through the name watcher this also stores the recognised name in the bean.
            ceName.setText(name);
            ceName.setFocusable(true);
            ceName.setEnabled(true);
            ceName.setFocusableInTouchMode(true);
        }
    }

    public void setFailData(String tag){
        // Clears the recognition placeholder after recognition fails. The empty text also passes
        // through the watchers, so the bean's name and ID become empty strings.
        ViewGroup contacterView = (ViewGroup) getRecyclerView().findViewWithTag(tag);
        if (contacterView!=null){
            ClearEditText ceID = (ClearEditText) contacterView.findViewById(R.id.ceID);
            // Same focus restore as setCheckData, undoing the lock placed by setLogingData.
            ceID.setFocusable(true);
            ceID.setEnabled(true);
            ceID.setFocusableInTouchMode(true);
            ceID.setText("");
            ClearEditText ceName = (ClearEditText) contacterView.findViewById(R.id.ceName);
            ceName.setText("");
            ceName.setFocusable(true);
            ceName.setEnabled(true);
            ceName.setFocusableInTouchMode(true);
        }
    }

    public void setLogingData(String tag){
        // Meant to run before setCheckData or setFailData: it puts placeholder text in both fields
        // and blocks focus so the user cannot edit mid-recognition.
        ViewGroup contacterView = (ViewGroup) getRecyclerView().findViewWithTag(tag);
        if (contacterView!=null){
            ClearEditText ceID = (ClearEditText) contacterView.findViewById(R.id.ceID);
            ceID.setFocusable(false);
            // The watcher copies this placeholder into the bean's mID until one of the other two
            // methods replaces it.
            ceID.setText("正在识别...");
            ClearEditText ceName = (ClearEditText) contacterView.findViewById(R.id.ceName);
            ceName.setText("正在识别...");
            // Only focus is turned off here; enabled is left alone, which is why the follow-up
            // methods still call setEnabled(true).
            ceName.setFocusable(false);
        }
    }

    /**
     * 照片上传过程中
     *
     */
    public void updateItemWhenUploading(int progress, String tag, int photoModel) {
        // Touches only views. The bean's status fields stay as they are, so a later rebind shows
        // whatever status the caller has stored, not this progress.
        ViewGroup rootView = (ViewGroup) getRecyclerView().findViewWithTag(tag);
        if (rootView != null) {
            // photoModel selects the slot by GuarantorBean's slot constants; any other value does
            // nothing.
            switch (photoModel) {
                case GuarantorBean.FIRST:
                    NumberRingProgressBar numberRingProgressBar = (NumberRingProgressBar) rootView.findViewById(R.id.numberRingProgressBar);
                    ImageView ivFail = (ImageView) rootView.findViewById(R.id.ivFail);
                    if (numberRingProgressBar != null) {
                        numberRingProgressBar.setVisibility(View.VISIBLE);
                        // Progress is pushed straight to the ring without a rebind, so frequent
                        // updates do not reload the row's photos. The failure icon is hidden in
                        // case a retry follows an earlier failure.
                        numberRingProgressBar.updateProgress(progress);
                        ivFail.setVisibility(View.GONE);
                    }
                    break;
                case GuarantorBean.SECOND:
                    // Second slot, the same show-ring, set-progress and hide-failure sequence.
                    NumberRingProgressBar numberRingProgressBar2 = (NumberRingProgressBar) rootView.findViewById(R.id.numberRingProgressBar2);
                    ImageView ivFail2 = (ImageView) rootView.findViewById(R.id.ivFail2);
                    if (numberRingProgressBar2 != null) {
                        numberRingProgressBar2.setVisibility(View.VISIBLE);
                        numberRingProgressBar2.updateProgress(progress);
                        ivFail2.setVisibility(View.GONE);

                    }
                    break;
                case GuarantorBean.THREE:
                    // Third slot, same sequence against the third ring and failure icon.
                    NumberRingProgressBar numberRingProgressBar3 = (NumberRingProgressBar) rootView.findViewById(R.id.numberRingProgressBar3);
                    ImageView ivFail3 = (ImageView) rootView.findViewById(R.id.ivFail3);
                    if (numberRingProgressBar3 != null) {
                        numberRingProgressBar3.setVisibility(View.VISIBLE);
                        numberRingProgressBar3.updateProgress(progress);
                        ivFail3.setVisibility(View.GONE);

                    }
                    break;
                case GuarantorBean.FOUR:
                    // Fourth slot, same sequence.
                    NumberRingProgressBar numberRingProgressBar4 = (NumberRingProgressBar) rootView.findViewById(R.id.numberRingProgressBar4);
                    ImageView ivFail4 = (ImageView) rootView.findViewById(R.id.ivFail4);
                    if (numberRingProgressBar4 != null) {
                        numberRingProgressBar4.setVisibility(View.VISIBLE);
                        numberRingProgressBar4.updateProgress(progress);
                        ivFail4.setVisibility(View.GONE);

                    }
                    break;
                case GuarantorBean.FIVE:
                    // Fifth slot, same sequence.
                    NumberRingProgressBar numberRingProgressBar5 = (NumberRingProgressBar) rootView.findViewById(R.id.numberRingProgressBar5);
                    ImageView ivFail5 = (ImageView) rootView.findViewById(R.id.ivFail5);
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
     */
    public void updateItemWhenFinished(String tag, int photoModel) {
        // Only hides the ring; the failure icon is left as is, which the uploading updates have
        // already hidden. Does nothing when the tagged row is not on screen.
        ViewGroup rootView = (ViewGroup) getRecyclerView().findViewWithTag(tag);
        if (rootView != null) {
            // Unknown photoModel values fall through with no effect.
            switch (photoModel) {
                case GuarantorBean.FIRST:
                    NumberRingProgressBar numberRingProgressBar = (NumberRingProgressBar) rootView.findViewById(R.id.numberRingProgressBar);
                    if (numberRingProgressBar != null) {
                        // Only the first slot's ring is hidden; the photo already shown in the
                        // slot is not reloaded here.
                        numberRingProgressBar.setVisibility(View.GONE);
                    }
                    break;
                case GuarantorBean.SECOND:
                    // Second slot, ring hidden.
                    NumberRingProgressBar numberRingProgressBar2 = (NumberRingProgressBar) rootView.findViewById(R.id.numberRingProgressBar2);
                    if (numberRingProgressBar2 != null) {
                        numberRingProgressBar2.setVisibility(View.GONE);
                    }
                    break;
                case GuarantorBean.THREE:
                    // Third slot, ring hidden.
                    NumberRingProgressBar numberRingProgressBar3 = (NumberRingProgressBar) rootView.findViewById(R.id.numberRingProgressBar3);
                    if (numberRingProgressBar3 != null) {
                        numberRingProgressBar3.setVisibility(View.GONE);
                    }
                    break;
                case GuarantorBean.FOUR:
                    // Fourth slot, ring hidden.
                    NumberRingProgressBar numberRingProgressBar4 = (NumberRingProgressBar) rootView.findViewById(R.id.numberRingProgressBar4);
                    if (numberRingProgressBar4 != null) {
                        numberRingProgressBar4.setVisibility(View.GONE);
                    }
                    break;
                case GuarantorBean.FIVE:
                    // Fifth slot, ring hidden.
                    NumberRingProgressBar numberRingProgressBar5 = (NumberRingProgressBar) rootView.findViewById(R.id.numberRingProgressBar5);
                    if (numberRingProgressBar5 != null) {
                        numberRingProgressBar5.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }

    /**
     * 上传出错
     *
     */
    public void updateItemWhenFailed(String tag, int photoModel) {
        // Unlike the other update methods, a missing row is logged, which marks failures reported
        // while the row was scrolled away.
        ViewGroup rootView = (ViewGroup) getRecyclerView().findViewWithTag(tag);
        if(rootView==null){
            Logger.i("convert_updateItemWhenFailed","1");
        }else {
            // For the chosen slot the ring is hidden and the failure icon shown, matching what
            // convert draws for STATUS_PHOTO_FAIL_ALI.
            switch (photoModel) {
                case GuarantorBean.FIRST:
                    NumberRingProgressBar numberRingProgressBar = (NumberRingProgressBar) rootView.findViewById(R.id.numberRingProgressBar);
                    ImageView ivFail = (ImageView) rootView.findViewById(R.id.ivFail);
                    if (numberRingProgressBar != null) {
                        numberRingProgressBar.setVisibility(View.GONE);
                        ivFail.setVisibility(View.VISIBLE);

                    }
                    break;
                case GuarantorBean.SECOND:
                    // Second slot, ring hidden and failure icon shown.
                    NumberRingProgressBar numberRingProgressBar2 = (NumberRingProgressBar) rootView.findViewById(R.id.numberRingProgressBar2);
                    ImageView ivFail2 = (ImageView) rootView.findViewById(R.id.ivFail2);
                    if (numberRingProgressBar2 != null) {
                        numberRingProgressBar2.setVisibility(View.GONE);
                        ivFail2.setVisibility(View.VISIBLE);

                    }
                    break;
                case GuarantorBean.THREE:
                    // Third slot, ring hidden and failure icon shown.
                    NumberRingProgressBar numberRingProgressBar3 = (NumberRingProgressBar) rootView.findViewById(R.id.numberRingProgressBar3);
                    ImageView ivFail3 = (ImageView) rootView.findViewById(R.id.ivFail3);
                    if (numberRingProgressBar3 != null) {
                        numberRingProgressBar3.setVisibility(View.GONE);
                        ivFail3.setVisibility(View.VISIBLE);

                    }
                    break;
                case GuarantorBean.FOUR:
                    // Fourth slot, ring hidden and failure icon shown.
                    NumberRingProgressBar numberRingProgressBar4 = (NumberRingProgressBar) rootView.findViewById(R.id.numberRingProgressBar4);
                    ImageView ivFail4 = (ImageView) rootView.findViewById(R.id.ivFail4);
                    if (numberRingProgressBar4 != null) {
                        numberRingProgressBar4.setVisibility(View.GONE);
                        ivFail4.setVisibility(View.VISIBLE);

                    }
                    break;
                case GuarantorBean.FIVE:
                    // Fifth slot, ring hidden and failure icon shown.
                    NumberRingProgressBar numberRingProgressBar5 = (NumberRingProgressBar) rootView.findViewById(R.id.numberRingProgressBar5);
                    ImageView ivFail5 = (ImageView) rootView.findViewById(R.id.ivFail5);
                    if (numberRingProgressBar5 != null) {
                        numberRingProgressBar5.setVisibility(View.GONE);
                        ivFail5.setVisibility(View.VISIBLE);

                    }
                    break;
            }
        }
    }

}
