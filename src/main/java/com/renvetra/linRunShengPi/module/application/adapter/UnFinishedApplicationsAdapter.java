/*
 * Binds unfinished applications to list rows showing the number, submission time and customer name
 * and phone. The detail button and phone number send taps to the host through child-click
 * listeners.
 */
package com.renvetra.linRunShengPi.module.application.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.model.entity.Application;
import com.renvetra.linRunShengPi.util.DateUtils;

public class UnFinishedApplicationsAdapter
    extends
      BaseQuickAdapter<Application, BaseViewHolder> {
  public UnFinishedApplicationsAdapter() {
    super(R.layout.item_unfinished_application, null);
  }

  @Override
  protected void convert(BaseViewHolder helper, Application item) {
    helper.addOnClickListener(R.id.btnQueryDetail)
        .addOnClickListener(R.id.tvPhoneNumber);
    // date is a numeric string of seconds, and it is multiplied by 1000 before formatting.
    // customer must be non-null.
    helper.setText(R.id.tvNumber, item.number)
            .setText(R.id.tvDate, DateUtils.timestamp2Date(Long.valueOf(item.date)*1000,"yyyy-MM-dd HH:mm:ss" ))
            .setText(R.id.tvName, item.customer.name)
            .setText(R.id.tvPhoneNumber, item.customer.phoneNumber);
  }
}
