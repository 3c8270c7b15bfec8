/*
 * Renders each car-shop entry as a row with a check box, the shop name and a review-status label,
 * using the list and row layout handed to BaseQuickAdapter.
 */
package com.renvetra.linRunShengPi.module.quicklyorder.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.module.evaluation.adapter.PullAdapter;
import com.renvetra.linRunShengPi.module.quicklyorder.model.entity.CarShopList;

import java.util.HashMap;
import java.util.List;

public class DealerSelectionAdapter extends BaseQuickAdapter<CarShopList, BaseViewHolder> {

    private PullAdapter pullAdapter;
    private Context context;
    private HashMap<Integer, Boolean> map;

    public DealerSelectionAdapter(List<CarShopList> data, Context context) {
        super(R.layout.item_dealerselection_list, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CarShopList item) {
        CheckBox cb_check2 = helper.getView(R.id.cb_check1);
        // A tag of exactly "1" checks the box and every other tag clears it; both branches are
        // needed because row views are reused and would otherwise keep the previous row's check
        // state.
        if (item.getTag().equals("1")) {
            cb_check2.setChecked(true);
        } else {
            cb_check2.setChecked(false);
        }
        TextView tvArea = helper.getView(R.id.tvArea);

        helper.setText(R.id.tvName, item.getCarShopName());
        // States "0" and "1" both show the same under-review label and color, "2" hides the label
        // entirely, and "3" shows the rejected label in a different color.
        switch (item.getCarShopState()) {
            case "0":
                tvArea.setVisibility(View.VISIBLE);
                tvArea.setText("审核中");
                tvArea.setTextColor(Color.parseColor("#FEAB54"));
                break;
            case "1":
                tvArea.setVisibility(View.VISIBLE);
                tvArea.setText("审核中");
                tvArea.setTextColor(Color.parseColor("#FEAB54"));
                break;
            case "2":
                tvArea.setVisibility(View.GONE);
                break;
            case "3":
                tvArea.setVisibility(View.VISIBLE);
                tvArea.setTextColor(Color.parseColor("#E84855"));
                tvArea.setText("审核不通过");
                break;
        }
    }
}
