/*
 * Fills each service row of a BaseQuickAdapter list with the service name and its icon, loaded
 * through GlideUtils with a default image. A badge is shown for one jump target.
 */
package com.renvetra.linRunShengPi.module.familytask.adapter.photoandvideo;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.model.entity.raw.ServiceBean;
import com.renvetra.linRunShengPi.util.GlideUtils;

import java.util.List;

public class ServiceAdapter extends BaseQuickAdapter<ServiceBean, BaseViewHolder> {
    public ServiceAdapter(List<ServiceBean> data) {
        super(R.layout.item_service, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ServiceBean bean) {

        baseViewHolder.setText(R.id.tvTitle, bean.getService_name());
        ImageView ivIcon = (ImageView) baseViewHolder.getView(R.id.ivIcon);
        ImageView ivQuick = (ImageView) baseViewHolder.getView(R.id.ivQuickly);

        // Only an exact match of that jump URL shows the badge; every other row hides it, which
        // also clears it on recycled rows.
        if(bean.getJump_android_url().equals("app/fastBill?title=快速提单")){
            ivQuick.setVisibility(View.VISIBLE);
        }else {
            ivQuick.setVisibility(View.GONE);
        }

        // mContext comes from BaseQuickAdapter.
        GlideUtils.getGlideUtils().loadGlide(mContext,bean.getIcon_url(),R.drawable.moren,ivIcon);


    }
}
