/*
 * String keys for click events, grouped by screen. Most values start with a screen prefix such as
 * HomeVisitTaskInfo, HomeVisitTaskList or Workbench, followed by an underscore and the action.
 * ADWorkRoot and AdActivity carry no prefix. The class declares only compile-time constants, so it
 * needs no instance.
 */
package com.renvetra.linRunShengPi.model.sp;

/**
 * 点击判断
 */

public class ClickContracts {
    /**
     * 来源日志
     */
    public static final String TASKINFORECEIVE= "HomeVisitTaskInfo_Receive";//订单详情-领取
    public static final String TASKINFORETURN= "HomeVisitTaskInfo_Return";//订单详情-退回
    /**
     * This shares its trailing description with the next constant; only the value suffix,
     * Assignment or HomeVisit, tells the two apart.
     */
    public static final String TASKINFOASSIGNMENT= "HomeVisitTaskInfo_Assignment";//订单详情
    public static final String TASKINFOHOMEVISIT= "HomeVisitTaskInfo_HomeVisit";//订单详情
    public static final String OTHERINFO = "HomeVisitTaskInfo_OtherInfo";//上传信息
    /**
     * Its prefix joins the list screen and its HomeVisit action before the underscore.
     */
    public static final String ONEKEYUPLOAD = "HomeVisitTaskListHomeVisit_OneKeyUpload";//一键上传
    public static final String RECEIVE = "HomeVisitTaskList_Receive";//订单列表-领取
    public static final String ASSIGNMENT = "HomeVisitTaskList_Assignment";//订单列表-分配
    public static final String HOMEVISIT = "HomeVisitTaskList_HomeVisit";//订单列表-派单
    public static final String CREDITREPORT = "Workbench_CreditReport";//征信报告
    public static final String CREDITINQUIRY = "Workbench_CreditInquiry";//征信查询
    public static final String ORDERQUERY = "Workbench_OrderQuery";//订单查询
    public static final String HOMEVISITRECORD = "Workbench_HomeVisitRecord";//家访记录
    public static final String BUSINESSLADING = "Workbench_BusinessLading";//商业提单
    public static final String CARLOANCALCULATOR = "Workbench_CarLoanCalculator";//车贷计算器
    public static final String DIRECTORTASK = "Workbench_DirectorTask";//主任任务
    /**
     * The value ends in CommissionerTask, so match events by the value, not by this constant's
     * name.
     */
    public static final String DIRECTORTASKPERSON = "Workbench_CommissionerTask";//委员任务
    public static final String ADWORKROOT = "ADWorkRoot";//广告
    public static final String MPAGENAME = "AdActivity";//类名
    public static final String APPLICATIONHANDLE = "Workbench_ApplicationHandle";//申请办理
    public static final String MAKEMONEYAPPLY = "Workbench_MakeMoneyApply";//申请赚钱
    public static final String MAKEMONEYEXAMINE = "Workbench_MakeMoneyExamine";//审查赚钱

}
