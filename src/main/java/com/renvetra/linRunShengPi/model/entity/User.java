/*
 * Holds one user account record read from JSON by Gson, with nearly every value kept as a String.
 * Annotated fields bind to the server key in their @SerializedName, which can differ from the Java
 * name; the last three fields have no annotation.
 */
package com.renvetra.linRunShengPi.model.entity;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("WeakerAccess")
public class User {

    @SerializedName("id")
    public int id;
    /**
     * The Java name differs from its key: this field reads the account key.
     */
    @SerializedName("account")
    public String phoneNumber;// 电话号
    @SerializedName("city")
    public String city;// 城市代码
    @SerializedName("province")
    public String province;// 省份代码
    @SerializedName("town")
    public String town;// 地址代码
    @SerializedName("company_id")
    public String companyId;// 公司id
    /**
     * The key is spelled creat_time and must match the server text exactly, unlike the create_time
     * key used by the other entities here.
     */
    @SerializedName("creat_time")
    public String createTime;// 创建时间
    @SerializedName("create_user")
    public String createUser;// 创建者id
    @SerializedName("employee_number")
    public String employeeNumber;// 员工编号
    @SerializedName("group_id")
    public String groupId;// 小组id
    @SerializedName("head_portrait")
    public String headPortrait;// 头像地址
    @SerializedName("is_valid")
    public String isValid;// 是否有效0-无效1-有效
    @SerializedName("last_logintime")
    public String lastLoginTime;// 上次登录时间
    @SerializedName("modify_time")
    public String modifyTime;// 最后修改时间
    @SerializedName("name")
    public String name;// 姓名
    @SerializedName("operation_id")
    public String operationId;// 修改权限 id
    @SerializedName("operational_id")
    public String operationalId;
    /**
     * Reads the passwd key and holds whatever text arrives there, with no processing in this
     * class.
     */
    @SerializedName("passwd")
    public String password;// 密码md
    @SerializedName("team_id")
    public String teamId;// 团队id
    @SerializedName("type")
    public String type;// 用户类型
    @SerializedName("visit_location")
    public String visitLocation;
    @SerializedName("area_add")
    public String areaAdd;
    @SerializedName("status")
    public String status;
    @SerializedName("visit_lat")
    public String visitLat;
    @SerializedName("visit_lng")
    public String visitLng;
    @SerializedName("business_area")
    public String businessArea;
    @SerializedName("app_role")
    public String appRole;
    /**
     * Starts as an empty string, so a response without lrmp_auth leaves it empty, not null.
     */
    @SerializedName("lrmp_auth")
    public String lrmp_auth = "";
    /**
     * These three have no annotation, so Gson binds them by field name, and each starts as an
     * empty string.
     */
    public String roleType = "";//终审-1 初审-2 电核-3 风险总监-4
    public String roleTypeCode = "";//终审-zhongshen 初审-chushen 电核-dianhe 风险总监-zongjian
    public String haschild = "";

}
