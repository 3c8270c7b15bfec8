/*
 * Fills one item_claim_reported row per CreditReportData.ListBean, showing operation name,
 * formatted add time, username, an identity label and certificate number.
 */
package com.renvetra.linRunShengPi.module.creditreport.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.gloabl.Constants;
import com.renvetra.linRunShengPi.module.creditreport.model.entity.CreditReportData;
import com.renvetra.linRunShengPi.util.DateUtils;

public class WaitClaimReportAdapter extends BaseQuickAdapter<CreditReportData.ListBean,BaseViewHolder> {
    public WaitClaimReportAdapter() {
        super(R.layout.item_claim_reported, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, CreditReportData.ListBean item) {
        // Registers btnHandle and cardView as child click targets, so the adapter's child-click
        // listener receives taps on either one.
        helper.addOnClickListener(R.id.btnHandle).addOnClickListener(R.id.cardView);
        // Default label, kept for any type other than 1, 2 or 3.
        String nameType = "主贷人";
        if(item.getType()==1){
            // Type 1 shows only the Identity name looked up with the code "1".
            nameType =  Constants.Identity.getNameByCode(item.getType()+"");
        }else if(item.getType()==2 || item.getType()==3){
            // Types 2 and 3 put the customer name before the Identity name; for example, type 2
            // gives the customer name followed by the name for code "2".
            nameType= item.getCustomer_name()+Constants.Identity.getNameByCode(item.getType()+"");
        }
        // add_time is taken as seconds and multiplied by 1000 to get milliseconds, so 1600000000
        // becomes 1600000000000 before formatting as yyyy-MM-dd HH:mm:ss.
        helper.setText(R.id.tvNumber,item.getOperation_name())
              .setText(R.id.tvDate, DateUtils.timestamp2Date(Long.valueOf(item.getAdd_time())*1000,"yyyy-MM-dd HH:mm:ss"))
              .setText(R.id.tvName,item.getUsername())
              .setText(R.id.tvArea,nameType)
              .setText(R.id.tvPhoneNumber,item.getCertificate_number());
    }
}
