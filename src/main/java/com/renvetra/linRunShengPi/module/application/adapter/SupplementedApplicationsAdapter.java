/*
 * Binds submitted applications that may need more material to list rows. The handle button and
 * phone number forward taps to the host through child-click listeners. A status of "1" shows the
 * tip icon. Otherwise the number, submission time, customer name and phone are filled in.
 */
package com.renvetra.linRunShengPi.module.application.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.model.entity.Application;
import com.renvetra.linRunShengPi.util.DateUtils;

public class SupplementedApplicationsAdapter
    extends
      BaseQuickAdapter<Application, BaseViewHolder> {
  public SupplementedApplicationsAdapter() {
    super(R.layout.item_supplemented_application, null);
  }

  @Override
  protected void convert(BaseViewHolder helper, Application item) {
    helper.addOnClickListener(R.id.btnHandle)
        .addOnClickListener(R.id.tvPhoneNumber);
    ImageView imageView = helper.getView(R.id.ivTip);
    // If supplement_status is empty, the tip is hidden and the number, date, name and phone are
    // cleared.
    if (!TextUtils.isEmpty(item.supplement_status)){
      // Only the status "1" shows the tip; any other non-empty status hides it, and the icon is
      // set on every branch so recycled rows do not keep a stale icon.
      if (item.supplement_status.equals("1")){
        imageView.setVisibility(View.VISIBLE);
      } else {
        imageView.setVisibility(View.GONE);
      }
      // date must be a numeric string of seconds, and it is multiplied by 1000 for milliseconds.
      // customer must be non-null here.
      helper.setText(R.id.tvNumber, item.number)
              .setText(R.id.tvDate, DateUtils.timestamp2Date(Long.valueOf(item.date)*1000,"yyyy-MM-dd HH:mm:ss" ))
              .setText(R.id.tvName, item.customer.name)
              .setText(R.id.tvPhoneNumber, item.customer.phoneNumber);
    } else {
      imageView.setVisibility(View.GONE);
      helper.setText(R.id.tvNumber, "")
              .setText(R.id.tvDate, "")
              .setText(R.id.tvName, "")
              .setText(R.id.tvPhoneNumber, "");
    }
  }
}
