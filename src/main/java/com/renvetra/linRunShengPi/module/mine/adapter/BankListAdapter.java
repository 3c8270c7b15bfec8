/*
 * Shows each bank from a BankListBean list as a row with its name and circular icon. Tapping a row
 * posts the bank's name and code as a BankListEvent on the default EventBus, then closes the
 * screen hosting the list, so the choice reaches whichever subscriber is waiting for it.
 */
package com.renvetra.linRunShengPi.module.mine.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.model.entity.BankListEvent;
import com.renvetra.linRunShengPi.model.entity.raw.BankListBean;
import com.renvetra.linRunShengPi.util.GlideUtils;

import org.greenrobot.eventbus.EventBus;

public class BankListAdapter extends BaseQuickAdapter<BankListBean.ListBean, BaseViewHolder> {

    public BankListAdapter() {
        // No initial list is passed, so rows are supplied later through the adapter's data
        // methods.
        super(R.layout.item_bank_list, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, final BankListBean.ListBean item) {
        helper.setText(R.id.bank_name, item.getBankName());

        ImageView bank_image = helper.getView(R.id.bank_image);
        GlideUtils.getGlideUtils().loadCircleTransform(mContext, item.getBankIconName(), R.drawable.chinabank, bank_image);

        ViewGroup view_item = helper.getView(R.id.view_item);
        view_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The event is posted before finish() so it goes out while the list screen still
                // exists. The cast needs mContext to be an Activity; any other context makes the
                // click throw ClassCastException.
                EventBus.getDefault().post(new BankListEvent(1000, item.getBankName(), item.getBankCode()));
                ((Activity) mContext).finish();
            }
        });
    }

}
