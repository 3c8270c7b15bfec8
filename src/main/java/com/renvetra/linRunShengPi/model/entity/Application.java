package com.renvetra.linRunShengPi.model.entity;

import java.util.List;

/**
 * One loan application: applicant, dealer, guarantors, collateral, photo groups and the car loan
 * project fields.
 */
public class Application {

    public int id;             //申请单Id
    public Customer customer;   //更改人信息
    public CarDealer carDealer; // 经销商信息
    public String car_name;     //车型名称
    /**
     * evaluationPrice is a String while totalPrice is an int, so they must be parsed before
     * comparison.
     */
    public String evaluationPrice; //评估价格=>查询建议
    public int useAge;          //车使用年限=>查询建议
    public int status;          // 资料完整度
    public int totalPrice;
    public String number;       //申请单编号
    public String date;
    public List<Guarantor> guarantors; //担保人
    public House house;                 //房产
    public List<PhotoType> photoTypes;
    public List<Photo> photos;
    public List<Video> visitVideos;     //待办的实地考察视频
    public List<Video> visaInterviewVideos;     //待办的面签视频
    public CreditCheckingResult creditCheckingResult;

    public Occupation occupation; //职业
    public Education education;   //学历
    public CompanyType companyType; //单位性质

    public int itemInstanceId;  //当前节点InstanceID

    //待办超时需要
    public long idFromTime;
    public long idToTime;

    //车贷项目所需参数
    public String  usedname;
    /**
     * A String flag, not a boolean, as in GuarantorBean, where "1" means yes and "0" means no.
     */
    public String  is_long_effective;  //身份证是否长期有效
    public String  car_final_pay;   //车辆尾款金额
    public String  business_place;   //工商执照详细地址
    public String  credit_city; //经营所在地(信用卡归属地)
    public String  bank_lending;  //发卡行/贷款行
    public String  finance_name;   //融资人
    public String  finance_account; //授信人(融资人)个人银行卡卡号
    public String  finance_deposit_bank; //授信人(融资人)开户行
    public String  otherInfo; //项目备注信息
    public String  return_car_principal; //还供方本金
    public String  return_car_rate; //还供方利金
    /**
     * Money values in this block are Strings and are passed on as received. Parse them before any
     * arithmetic.
     */
    public String  loan_prize; //贷款金额
    public String  remittance_total_money; //汇款总金额
    public String  finance_driving;
    public String  finance_date;
    public String  finance_apply_description;
    public String  postCode;    //邮编
    public String supplement_status; //补录状态
    public String  modifyTime; //最后修改时间 (modify_time)
    public String  return_step_description; //还状况描述（步骤）
    public String  refuseReason; // 拒绝理由
    /**
     * photos holds the general set. These lists split photos by document kind.
     */
    public List<Photo> idPics;
    public List<Photo> driverLicensePics;
    public List<Photo> authPics;
    public List<Photo> bankPics;//银行卡流水
    public List<Photo> incomePics;    //工商执照
    public List<Photo> carDealerPics;   //车商资质
    public List<Photo> carPics; //车辆图片
    public List<Photo> creditPics;  //信用卡（银行流水）
    public List<Photo> applyPics;   //申买

    public List<Photo> otherPics;           //其他证件
    public List<Photo> credentialsPics;     //借款人资质（个体户和独资企业）
    public List<Photo> residenceBookletPics;//户口本照片
    public List<Photo> contractPics;        //合同照片
    public List<Photo> suggestPics;         //建议资料

    //公司资质
    public EvaluationAgency evaluationAgency; //评估机构
    public LicensingOrganization licensingOrganization; //发证机构
    public Product product;  //产品
}
