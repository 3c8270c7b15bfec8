/*
 * Gathers the data for a credit submission: the project and lending bank, the guarantors, the
 * buyer and spouse details, and the buyer's files as a JSON object.
 */
package com.renvetra.linRunShengPi.model.entity;

import java.util.List;

import org.json.JSONObject;

public class CreditUpBean {

    public String product_id;		//	项目名称
    public String loan_bank;		//	放款银行
    public String info;

    //担保人
    public List<GuarantorBean> mGuarantee;
    public GuarantorBean mBuyCatMen;
    public GuarantorBean mSpouse;
    public JSONObject buyCatMen_file;
}
