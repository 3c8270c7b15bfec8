/*
 * Displays the user's bank cards, each with an icon, the bank name, the last four digits of the
 * card number and a left-to-right gradient background built from two hex colours. Taps on
 * view_item are registered as child clicks, so the OnItemChildClickListener set by the adapter's
 * owner handles them.
 */
package com.renvetra.linRunShengPi.module.mine.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.model.entity.raw.BankCardList;
import com.renvetra.linRunShengPi.util.GlideUtils;

public class MyBankCardAdapter extends BaseQuickAdapter<BankCardList.ListBean, BaseViewHolder> {

    public MyBankCardAdapter() {
        super(R.layout.item_bank, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, BankCardList.ListBean item) {
        ImageView iv_bank = helper.getView(R.id.iv_bank);
        GlideUtils.getGlideUtils().loadCircleTransform(mContext, item.getBankIconName(), 0, iv_bank);
        helper.setText(R.id.bank_name, item.getBankName());
        String bankCard;
        // Only numbers of 15 or more characters are cut to their last four; a 16-digit number
        // keeps characters 12 to 15. Shorter numbers show the fixed text 8888, and a null number
        // throws NullPointerException here.
        if (item.getBankCardNumber().length() >= 15) {
            bankCard = item.getBankCardNumber().substring(item.getBankCardNumber().length() - 4);
        } else {
            bankCard = "8888";
        }
        Log.e("MyBankCardAdapter", "convert: " + bankCard);
        helper.setText(R.id.last_bank_card_number, bankCard);
        LinearLayout view_item = helper.getView(R.id.view_item);
        setColorChange(view_item, item.getBankCardLeftColor(), item.getBankCardRightColor());
        helper.addOnClickListener(R.id.view_item);
    }

    /**
     * Colours arrive without a leading #, so one is prepended. If either colour is empty, the
     * layout keeps its own background. A malformed value makes Color.parseColor throw
     * IllegalArgumentException, and the radius 18 is in pixels.
     */
    private void setColorChange(LinearLayout mChangeLayout, String color_one, String color_two) {
        if (TextUtils.isEmpty(color_one) || TextUtils.isEmpty(color_two)) {
            return;
        }
        int[] color = {Color.parseColor("#" + color_one), Color.parseColor("#" + color_two)};
        int res = 18;
        GradientDrawable mChangeBg = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, color);
        mChangeBg.setCornerRadius(res);//背景圆角大小
        mChangeLayout.setBackgroundDrawable(mChangeBg);
    }

}
