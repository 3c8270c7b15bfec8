/*
 * Binds each GuarantorBean in a list to one form row of the item_buycarmen layout. The row holds
 * text fields, pickers, a home-visit switch and four photo slots. convert fills the views from the
 * bean, then attaches TextWatchers and a switch listener that write every edit straight back into
 * that same bean, so the list itself holds the form's current input. Each row's root view is
 * tagged with the bean's id. The public set… and updateItemWhen… methods find a row by that tag
 * and change its recognition text or upload indicators on screen without rebinding. Clicks and
 * long clicks on the registered child views go to the adapter's item-child listeners, which the
 * adapter's owner sets.
 */
package com.renvetra.linRunShengPi.module.quicklyorder.adapter;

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
import com.renvetra.linRunShengPi.util.GlideUtils;
import com.renvetra.linRunShengPi.util.Logger;
import com.renvetra.linRunShengPi.util.NumberRingProgressBar;
import com.renvetra.linRunShengPi.util.customview.ClearEditText;

import java.util.List;

/**
 * RecyclerView reuses row views, so convert runs for each bind on a view that may still carry
 * another bean's state. Any view state that convert sets for only some beans stays as the previous
 * bean left it for the others.
 */
public class QuickOrderDetailAdapter extends BaseQuickAdapter<GuarantorBean, BaseViewHolder> {


    /**
     * Chooses the per-screen phone labels in convert by exact match with "BuyCatMenFragment",
     * "GuaranteeFragment" or "SpouseFragment". Any other value keeps the layout's default labels.
     * It must not be null, because a switch on a null String throws NullPointerException.
     */
    String fragmentType;

    /**
     * BaseQuickAdapter binds this list by position. The beans are then changed in place by the
     * watchers and listeners that convert attaches.
     */
    public QuickOrderDetailAdapter(List<GuarantorBean> data, String fragmentType) {
        super(R.layout.item_buycarmen, data);
        this.fragmentType = fragmentType;
    }

    /**
     * For each text field the order is: remove the watcher left in the view's tag, fill the view
     * from the bean, then attach and tag a new watcher. Filling before attaching keeps the fill
     * from being written back into the bean. Removing first stops typing in a recycled row from
     * editing the bean of another position.
     */
    @Override
    protected void convert(BaseViewHolder baseViewHolder, GuarantorBean mGuarantorBean) {
        final ClearEditText ceName = (ClearEditText) baseViewHolder.getView(R.id.ceName);
        RelativeLayout rlPhoneIDPositive = (RelativeLayout) baseViewHolder.getView(R.id.rlPhoneIDPositive);
        RelativeLayout rlPhoneIDRetive = (RelativeLayout) baseViewHolder.getView(R.id.rlPhoneIDRetive);
        RelativeLayout rlBookPositive = (RelativeLayout) baseViewHolder.getView(R.id.rlBookPositive);
        RelativeLayout rlBookRetive = (RelativeLayout) baseViewHolder.getView(R.id.rlBookRetive);
        RelativeLayout rlBank = (RelativeLayout) baseViewHolder.getView(R.id.rlBank);
        LinearLayout llName = (LinearLayout) baseViewHolder.getView(R.id.llName);
        RelativeLayout llID = (RelativeLayout) baseViewHolder.getView(R.id.llID);
        RelativeLayout llLoanLimit = (RelativeLayout) baseViewHolder.getView(R.id.llLoanLimit);
        LinearLayout llFamilyTask = (LinearLayout) baseViewHolder.getView(R.id.llFamilyTask);
        final Switch aSwitch = (Switch) baseViewHolder.getView(R.id.swGuarantor);
        ClearEditText ceID = (ClearEditText) baseViewHolder.getView(R.id.ceID);
        ClearEditText ceComRate = (ClearEditText) baseViewHolder.getView(R.id.ceCompanyRates);
        ClearEditText ceCarPrice = (ClearEditText) baseViewHolder.getView(R.id.ceCarPrice);
        RelativeLayout rlInfoTitle = (RelativeLayout) baseViewHolder.getView(R.id.rlInfoTitle);
        TextView tvphone = (TextView) baseViewHolder.getView(R.id.tvphone);
        ClearEditText cePhone = (ClearEditText) baseViewHolder.getView(R.id.cePhone);

        // Only BuyCatMenFragment and SpouseFragment hide the info title. GuaranteeFragment leaves
        // rlInfoTitle as the inflated or recycled view had it.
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
        }
        TextView tvPosition = (TextView) baseViewHolder.getView(R.id.tvPosition);
        // Numbers rows from one with the guarantor wording on every screen: position 0 shows
        // "担保人1" and position 2 shows "担保人3".
        tvPosition.setText("担保人" + (baseViewHolder.getAdapterPosition() + 1));

        TextView tvBankType = (TextView) baseViewHolder.getView(R.id.tvBankType);
        RelativeLayout rlOldCar = (RelativeLayout) baseViewHolder.getView(R.id.rlOldCar);
        // Bank, car type and location overwrite the view only when the bean has a value. An empty
        // or null value keeps whatever text the view already shows.
        if (!TextUtils.isEmpty(mGuarantorBean.bank)) {
            tvBankType.setText(mGuarantorBean.bank);
        }
        TextView tvCarType = (TextView) baseViewHolder.getView(R.id.tvCarType);
        if (!TextUtils.isEmpty(mGuarantorBean.CarType)) {
            tvCarType.setText(mGuarantorBean.CarType);
        }
        // The used-car block is visible only when the car type is exactly "二手车". A null CarType
        // falls through to GONE because equals is called on the literal.
        if ("二手车".equals(mGuarantorBean.CarType)) {
            rlOldCar.setVisibility(View.VISIBLE);
        } else {
            rlOldCar.setVisibility(View.GONE);
        }
        TextView tvLocationText = (TextView) baseViewHolder.getView(R.id.tvLocationText);
        if (!TextUtils.isEmpty(mGuarantorBean.location)) {
            tvLocationText.setText(mGuarantorBean.location);
        }
        // A value of "1" locks name and ID against focus; setCheckData and setFailData unlock them
        // again. An empty value is normalized to "0" so later reads never see null or "".
        // A recycled view may still be locked from a fast-created row, so editing starts enabled.
        ceName.setFocusableInTouchMode(true);
        ceID.setFocusableInTouchMode(true);
        if (!TextUtils.isEmpty(mGuarantorBean.getFast_create_order())) {
            if (mGuarantorBean.getFast_create_order().equals("1")) {
                ceName.setFocusable(false);
                ceID.setFocusable(false);
            }
        } else {
            mGuarantorBean.setFast_create_order("0");
        }

        // A bean that already has a home-visit flag sets the Switch; otherwise the flag follows
        // whatever checked state the Switch has when bound: checked gives "1", unchecked gives "2".
        if (!TextUtils.isEmpty(mGuarantorBean.getNeed_home_visit())) {
            aSwitch.setChecked("1".equals(mGuarantorBean.getNeed_home_visit()));
        }
        if (aSwitch.isChecked()) {
            mGuarantorBean.setNeed_home_visit("1");
        } else {
            mGuarantorBean.setNeed_home_visit("2");

        }
        // The family-task block is shown or hidden only in this click handler. It also keeps the
        // bean's home-visit flag in step with the switch, using the same mapping as the binding
        // above: checked is "1", unchecked is "2".
        aSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (aSwitch.isChecked()) {
                    llFamilyTask.setVisibility(View.VISIBLE);
                    mGuarantorBean.setNeed_home_visit("1");
                } else {
                    llFamilyTask.setVisibility(View.GONE);
                    mGuarantorBean.setNeed_home_visit("2");

                }
            }
        });

        // BaseQuickAdapter routes clicks on these ids to its item-child click listener, along with
        // the row position. The handlers for the ID, name, photo, bank, car model, car type,
        // location and loan-term areas are supplied by the adapter's owner.
        baseViewHolder.addOnClickListener(R.id.ceID);
        baseViewHolder.addOnClickListener(R.id.ceName);
        baseViewHolder.addOnClickListener(R.id.rlPhoneIDPositive);
        baseViewHolder.addOnClickListener(R.id.rlPhoneIDRetive);
        baseViewHolder.addOnClickListener(R.id.rlBookPositive);
        baseViewHolder.addOnClickListener(R.id.rlBookRetive);
        baseViewHolder.addOnClickListener(R.id.rlOldCar);
        baseViewHolder.addOnClickListener(R.id.llLoanLimit);
        baseViewHolder.addOnClickListener(R.id.rlBank);
        baseViewHolder.addOnClickListener(R.id.rlCarModel);
        baseViewHolder.addOnClickListener(R.id.rlLocation);

        // Bank amount and door number are written back on every change, with no filtering.
        // Clearing the field stores the empty string in the bean.
        EditText edText = (EditText) baseViewHolder.getView(R.id.edText);
        if (edText.getTag() instanceof TextWatcher) {
            edText.removeTextChangedListener((TextWatcher) edText.getTag());
        }
        edText.setText(mGuarantorBean.bankMoney);
        TextWatcher bankMoneyWatcher = new TextWatcher() {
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
        // The watcher is kept in the view's tag so that the next bind of this same view can find
        // and remove it before attaching its own.
        edText.addTextChangedListener(bankMoneyWatcher);
        edText.setTag(bankMoneyWatcher);
        EditText ceDoorNumber = (EditText) baseViewHolder.getView(R.id.ceDoorNumber);
        if (ceDoorNumber.getTag() instanceof TextWatcher) {
            ceDoorNumber.removeTextChangedListener((TextWatcher) ceDoorNumber.getTag());
        }
        ceDoorNumber.setText(mGuarantorBean.doorNumber);
        TextWatcher doorNumberWatcher = new TextWatcher() {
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
        ceDoorNumber.addTextChangedListener(doorNumberWatcher);
        ceDoorNumber.setTag(doorNumberWatcher);
        TextView tvDelete = (TextView) baseViewHolder.getView(R.id.tvDelete);
        baseViewHolder.addOnClickListener(R.id.tvDelete);
        // Row 0 never shows a delete control. Every later row shows it, and its click reaches the
        // item-child click listener like the other registered ids.
        if (baseViewHolder.getAdapterPosition() == 0) {
            tvDelete.setVisibility(View.GONE);
        } else {
            tvDelete.setVisibility(View.VISIBLE);
        }
        // Recycled views keep the previous item's watcher in the tag; remove it before binding
        if (cePhone.getTag() instanceof TextWatcher) {
                cePhone.removeTextChangedListener((TextWatcher) cePhone.getTag());
            }
            // The phone is stored on every change, including an empty value, and follows the same
            // remove-fill-attach order as the other fields.
            cePhone.setText(mGuarantorBean.getPhone());
            TextWatcher phoneWatcher = new TextWatcher() {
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
            cePhone.addTextChangedListener(phoneWatcher);
            cePhone.setTag(phoneWatcher);
        // setCheckData, setFailData and setLogingData call setText on this name field, which fires
        // this watcher. Their texts therefore end up in the bean's name as well as on screen.
        if (ceName.getTag() instanceof TextWatcher) {
                ceName.removeTextChangedListener((TextWatcher) ceName.getTag());
            }
            String name = mGuarantorBean.getName();
            ceName.setText(name);
            TextWatcher textWatcher = new TextWatcher() {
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
            ceName.addTextChangedListener(textWatcher);
            ceName.setTag(textWatcher);
        // Loan rate ignores empty text, so clearing the field keeps the last non-empty value.
        // Typing "4.5" stores "4", "4." and "4.5". Deleting it back character by character stores
        // "4." and then "4", then skips "", so loan_rate ends as "4".
        if (ceComRate.getTag() instanceof TextWatcher) {
                ceComRate.removeTextChangedListener((TextWatcher) ceComRate.getTag());
            }
           String loan_rate = mGuarantorBean.getLoan_rate();
            ceComRate.setText(loan_rate);
            TextWatcher textWatcher1 = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (!TextUtils.isEmpty(s.toString())) {
                        mGuarantorBean.setLoan_rate(s.toString());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            ceComRate.addTextChangedListener(textWatcher1);
            ceComRate.setTag(textWatcher1);

        // Car price follows the same rule as loan rate: an empty field is never written back, so
        // the bean keeps the last non-empty value typed.
        if (ceCarPrice.getTag() instanceof TextWatcher) {
                ceCarPrice.removeTextChangedListener((TextWatcher) ceCarPrice.getTag());
            }
            String car_price = mGuarantorBean.getCar_price();
            ceCarPrice.setText(car_price);
            TextWatcher textWatcher2 = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (!TextUtils.isEmpty(s.toString())) {
                        mGuarantorBean.setCar_price(s.toString());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            ceCarPrice.addTextChangedListener(textWatcher2);
            ceCarPrice.setTag(textWatcher2);

        // Like the name, the ID field is also changed by the recognition methods through setText.
        // That text reaches the bean's mID through this watcher.
        if (ceID.getTag() instanceof TextWatcher) {
            ceID.removeTextChangedListener((TextWatcher) ceID.getTag());
        }
        String mID = mGuarantorBean.getmID();
        ceID.setText(mID);
        TextWatcher iDwatcher = new TextWatcher() {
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
        ceID.addTextChangedListener(iDwatcher);
        ceID.setTag(iDwatcher);
        // The recognition and upload methods find a row by calling findViewWithTag with this id,
        // which compares with equals. The tag they receive must equal the bean's id for the row to
        // be found.
        baseViewHolder.getView(R.id.rootView).setTag(mGuarantorBean.getId());
        // Long clicks on the four photo areas go to the adapter's item-child long-click listener
        // with the row position.
        baseViewHolder.addOnLongClickListener(R.id.rlPhoneIDPositive);
        baseViewHolder.addOnLongClickListener(R.id.rlPhoneIDRetive);
        baseViewHolder.addOnLongClickListener(R.id.rlBookPositive);
        baseViewHolder.addOnLongClickListener(R.id.rlBookRetive);

        baseViewHolder.addOnClickListener(R.id.rlCarType);
        TextView tvSelectCarTypeNumber = (TextView) baseViewHolder.getView(R.id.tvSelectCarTypeNumber);
        if (!TextUtils.isEmpty(mGuarantorBean.carTypeNumber)) {
            tvSelectCarTypeNumber.setText(mGuarantorBean.carTypeNumber);
        }
        TextView tvLoanLimitSelect = (TextView) baseViewHolder.getView(R.id.tvLoanLimitSelect);
        if (!TextUtils.isEmpty(mGuarantorBean.loan_date)) {
            // The stored loan_date is a code, translated to its display name and stripped of "年"
            // and surrounding spaces. A name such as "3年" is shown as "3".
            tvLoanLimitSelect.setText(Constants.LoanLimit.getNameByCode(mGuarantorBean.loan_date).replace("年", "").trim());
        }
        ImageView xcOne = (ImageView) baseViewHolder.getView(R.id.xcOne);
        NumberRingProgressBar numberRingProgressBar = (NumberRingProgressBar) baseViewHolder.getView(R.id.numberRingProgressBar);
        ImageView ivFail = (ImageView) baseViewHolder.getView(R.id.ivFail);
        // Each photo slot draws its state from its status: the progress ring for NOT_START and
        // UPLOADING, the fail icon for FAIL_ALI, neither for NOT and FINSH_ALI. Every listed
        // status reloads the slot's photo through Glide. A status outside these cases changes
        // nothing, so the recycled view keeps its old indicators and image.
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
        ImageView xcTwo = (ImageView) baseViewHolder.getView(R.id.xcTwo);
        NumberRingProgressBar numberRingProgressBar2 = (NumberRingProgressBar) baseViewHolder.getView(R.id.numberRingProgressBar2);
        ImageView ivFail2 = (ImageView) baseViewHolder.getView(R.id.ivFail2);
        // Slot two uses the same status-to-indicator mapping with status_two and getPhotoTwo.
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


        ImageView xcThree = (ImageView) baseViewHolder.getView(R.id.xcThree);
        NumberRingProgressBar numberRingProgressBar3 = (NumberRingProgressBar) baseViewHolder.getView(R.id.numberRingProgressBar3);
        ImageView ivFail3 = (ImageView) baseViewHolder.getView(R.id.ivFail3);
        // Slot three uses the same mapping with status_three and getPhotoThree.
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


        ImageView xcFout = (ImageView) baseViewHolder.getView(R.id.xcFout);
        NumberRingProgressBar numberRingProgressBar4 = (NumberRingProgressBar) baseViewHolder.getView(R.id.numberRingProgressBar4);
        ImageView ivFail4 = (ImageView) baseViewHolder.getView(R.id.ivFail4);
        // Slot four uses the same mapping with status_four and getPhotoFour.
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
    }

    /**
     * 设置识别结果
     *
     * @param tag
     * @param name
     * @param id
     */
    public void setCheckData(String tag, String name, String id) {
        // findViewWithTag only searches rows currently attached to the RecyclerView. For a row
        // scrolled off screen this returns null and nothing is written, to the views or to the
        // bean.
        ViewGroup viewById = (ViewGroup) getRecyclerView().findViewWithTag(tag);
        if (viewById != null) {
            final ClearEditText ceID = (ClearEditText) viewById.findViewById(R.id.ceID);
            // setFocusable(false) also clears focusable-in-touch-mode, and setFocusable(true) does
            // not restore it. Both calls are needed before a tap can focus the field again.
            ceID.setFocusable(true);
            ceID.setEnabled(true);
            ceID.setFocusableInTouchMode(true);
            // This setText fires the ID watcher attached in convert, so the recognized id is also
            // stored as the bean's mID. The name below reaches the bean's name the same way.
            ceID.setText(id);
            final ClearEditText ceName = (ClearEditText) viewById.findViewById(R.id.ceName);
            ceName.setText(name);
            ceName.setFocusable(true);
            ceName.setEnabled(true);
            ceName.setFocusableInTouchMode(true);
        }

    }

    /**
     * 设置初始状态
     *
     * @param tag
     */
    public void setFailData(String tag) {
        // Clearing both fields also sets the bean's name and mID to empty strings through the
        // watchers, then makes the fields editable again.
        ViewGroup viewById = (ViewGroup) getRecyclerView().findViewWithTag(tag);
        if (viewById != null) {
            final ClearEditText ceID = (ClearEditText) viewById.findViewById(R.id.ceID);
            ceID.setFocusable(true);
            ceID.setEnabled(true);
            ceID.setFocusableInTouchMode(true);
            ceID.setText("");
            final ClearEditText ceName = (ClearEditText) viewById.findViewById(R.id.ceName);
            ceName.setText("");
            ceName.setFocusable(true);
            ceName.setEnabled(true);
            ceName.setFocusableInTouchMode(true);

        }
    }

    /**
     * 设置识别中状态
     *
     * @param tag
     */
    public void setLogingData(String tag) {
        // The placeholder text passes through the watchers too. While recognition runs, the bean's
        // name and mID hold "正在识别..." until setCheckData or setFailData replaces them.
        // setFocusable(false) locks the fields against taps; their enabled state is left as it
        // was.
        ViewGroup viewById = (ViewGroup) getRecyclerView().findViewWithTag(tag);
        if (viewById != null) {
            final ClearEditText ceID = (ClearEditText) viewById.findViewById(R.id.ceID);
            ceID.setFocusable(false);
            ceID.setText("正在识别...");
            final ClearEditText ceName = (ClearEditText) viewById.findViewById(R.id.ceName);
            ceName.setText("正在识别...");
            ceName.setFocusable(false);
        }
    }


    /**
     * 刷新进度条
     */
    public void updateItemWhenUploading(int progress, String tag, int photoModel) {
        // Only the on-screen ring and fail icon change; the bean's status fields are untouched. A
        // rebind during an upload draws the slot from status_one to status_four rather than from
        // the progress passed here. The progress value goes unchanged to
        // NumberRingProgressBar.updateProgress.
        ViewGroup viewById = (ViewGroup) getRecyclerView().findViewWithTag(tag);
        if (viewById != null) {
            // photoModel picks one of the four photo slots by GuarantorBean.FIRST, SECOND, THREE
            // or FOUR. Any other value changes nothing.
            switch (photoModel) {
                case GuarantorBean.FIRST:
                    NumberRingProgressBar numberRingProgressBar = (NumberRingProgressBar) viewById.findViewById(R.id.numberRingProgressBar);
                    ImageView ivFail = (ImageView) viewById.findViewById(R.id.ivFail);
                    if (numberRingProgressBar != null) {
                        numberRingProgressBar.setVisibility(View.VISIBLE);
                        numberRingProgressBar.updateProgress(progress);
                        ivFail.setVisibility(View.GONE);

                    }
                    break;
                case GuarantorBean.SECOND:
                    NumberRingProgressBar numberRingProgressBar2 = (NumberRingProgressBar) viewById.findViewById(R.id.numberRingProgressBar2);
                    ImageView ivFail2 = (ImageView) viewById.findViewById(R.id.ivFail2);
                    if (numberRingProgressBar2 != null) {
                        numberRingProgressBar2.setVisibility(View.VISIBLE);
                        numberRingProgressBar2.updateProgress(progress);
                        ivFail2.setVisibility(View.GONE);
                    }
                    break;
                case GuarantorBean.THREE:
                    NumberRingProgressBar numberRingProgressBar3 = (NumberRingProgressBar) viewById.findViewById(R.id.numberRingProgressBar3);
                    ImageView ivFail3 = (ImageView) viewById.findViewById(R.id.ivFail3);
                    if (numberRingProgressBar3 != null) {
                        numberRingProgressBar3.setVisibility(View.VISIBLE);
                        numberRingProgressBar3.updateProgress(progress);
                        ivFail3.setVisibility(View.GONE);

                    }
                    break;
                case GuarantorBean.FOUR:
                    NumberRingProgressBar numberRingProgressBar4 = (NumberRingProgressBar) viewById.findViewById(R.id.numberRingProgressBar4);
                    ImageView ivFail4 = (ImageView) viewById.findViewById(R.id.ivFail4);
                    if (numberRingProgressBar4 != null) {
                        numberRingProgressBar4.setVisibility(View.VISIBLE);
                        numberRingProgressBar4.updateProgress(progress);
                        ivFail4.setVisibility(View.GONE);

                    }
                    break;
            }

        }
    }

    /**
     * 上传结束，隐藏进度条
     *
     * @param tag
     * @param photoModel
     */
    public void updateItemWhenFinished(String tag, int photoModel) {
        // Hides only the chosen slot's ring. The fail icon and the image keep whatever state they
        // had, and nothing is reloaded here.
        ViewGroup viewById = (ViewGroup) getRecyclerView().findViewWithTag(tag);
        if (viewById != null) {
            switch (photoModel) {
                case GuarantorBean.FIRST:
                    NumberRingProgressBar numberRingProgressBar = (NumberRingProgressBar) viewById.findViewById(R.id.numberRingProgressBar);
                    if (numberRingProgressBar != null) {
                        numberRingProgressBar.setVisibility(View.GONE);
                    }
                    break;
                case GuarantorBean.SECOND:
                    NumberRingProgressBar numberRingProgressBar2 = (NumberRingProgressBar) viewById.findViewById(R.id.numberRingProgressBar2);
                    if (numberRingProgressBar2 != null) {
                        numberRingProgressBar2.setVisibility(View.GONE);
                    }
                    break;
                case GuarantorBean.THREE:
                    NumberRingProgressBar numberRingProgressBar3 = (NumberRingProgressBar) viewById.findViewById(R.id.numberRingProgressBar3);
                    if (numberRingProgressBar3 != null) {
                        numberRingProgressBar3.setVisibility(View.GONE);
                    }
                    break;
                case GuarantorBean.FOUR:
                    NumberRingProgressBar numberRingProgressBar4 = (NumberRingProgressBar) viewById.findViewById(R.id.numberRingProgressBar4);
                    if (numberRingProgressBar4 != null) {
                        numberRingProgressBar4.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }

    public void updateItemWhenFailed(String tag, int photoModel) {
        ViewGroup viewById = (ViewGroup) getRecyclerView().findViewWithTag(tag);
        // A row that is not attached is only logged, and no view changes. The slot then looks as
        // its bean status says at the next bind.
        if (viewById == null) {
            Logger.i("convert_updateItemWhenFailed", "1");
        } else {
            // Each case swaps the ring for the fail icon in the chosen slot. An unknown photoModel
            // leaves the row as it is.
            switch (photoModel) {
                case GuarantorBean.FIRST:
                    NumberRingProgressBar numberRingProgressBar = (NumberRingProgressBar) viewById.findViewById(R.id.numberRingProgressBar);
                    ImageView ivFail = (ImageView) viewById.findViewById(R.id.ivFail);
                    if (numberRingProgressBar != null) {
                        numberRingProgressBar.setVisibility(View.GONE);
                        ivFail.setVisibility(View.VISIBLE);
                    }
                    break;
                case GuarantorBean.SECOND:
                    NumberRingProgressBar numberRingProgressBar2 = (NumberRingProgressBar) viewById.findViewById(R.id.numberRingProgressBar2);
                    ImageView ivFail2 = (ImageView) viewById.findViewById(R.id.ivFail2);
                    if (numberRingProgressBar2 != null) {
                        numberRingProgressBar2.setVisibility(View.GONE);
                        ivFail2.setVisibility(View.VISIBLE);

                    }
                    break;
                case GuarantorBean.THREE:
                    NumberRingProgressBar numberRingProgressBar3 = (NumberRingProgressBar) viewById.findViewById(R.id.numberRingProgressBar3);
                    ImageView ivFail3 = (ImageView) viewById.findViewById(R.id.ivFail3);
                    if (numberRingProgressBar3 != null) {
                        numberRingProgressBar3.setVisibility(View.GONE);
                        ivFail3.setVisibility(View.VISIBLE);
                    }
                    break;
                case GuarantorBean.FOUR:
                    NumberRingProgressBar numberRingProgressBar4 = (NumberRingProgressBar) viewById.findViewById(R.id.numberRingProgressBar4);
                    ImageView ivFail4 = (ImageView) viewById.findViewById(R.id.ivFail4);
                    if (numberRingProgressBar4 != null) {
                        numberRingProgressBar4.setVisibility(View.GONE);
                        ivFail4.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }

    }

}
