package com.renvetra.linRunShengPi.model.repository;

import com.google.gson.JsonElement;
import com.renvetra.linRunShengPi.model.entity.Guarantor;
import com.renvetra.linRunShengPi.model.entity.raw.OrderInfoTitleBean2;
import com.renvetra.linRunShengPi.model.http.common.ResponseResult;
import com.renvetra.linRunShengPi.module.application.entity.ContactBean;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 历史申请，补材料申请,草稿箱申请 额外业务接口
 * </pre>
 */
public interface IApplicationsRepository {


//  ----  历史申请  ----

    /**
     * 获取申请详情
     *
     * @param token
     * @param dim_id 详情ID
     * @param chsi
     * @return
     */
    Observable<ResponseResult<JsonElement>> getDetailApplication(String token, int dim_id, int chsi);

    /**
     * 获取担保人信息
     *
     * @param token
     * @param workId 申请id
     * @return
     */
    Observable<ResponseResult<JsonElement>> getGuarantorsList(String token, int workId);

//  ----  补材料申请  ----


    /**
     * 获取配偶信息
     *
     * @param token
     * @param workId 申请id
     * @return
     */
    Observable<ResponseResult<JsonElement>> getSpouse(String token, int workId);

    /**
     * 获取所有需补充材料的申请
     *
     * @param token
     * @param user_id  业务员id
     * @param page     页码
     * @param pagesize 页数
     * @return
     */
    Observable<ResponseResult<JsonElement>> getSupplementdApplications(String token, String user_id, int page, int pagesize);

    /**
     * 根据申请ID获取需要补充的申请相关信息
     *
     * @param token
     * @param apply_id 申请ID
     * @return
     */
    Observable<ResponseResult<JsonElement>> getSupplementedApplication(String token, int apply_id);

    /**
     * 根据申请ID获取补充材料类型
     *
     * @param token
     * @param apply_id
     * @return
     */
    Observable<ResponseResult<JsonElement>> getTypes(String token, int apply_id);

    /**
     * 根据申请ID和材料类型保存补充材料
     *
     * @param token
     * @param apply_id
     * @param material_type
     * @param orderInfo
     * @param caretaker_phone
     * @return
     */
    Observable<ResponseResult<JsonElement>> saveSupplementedApplication(String token, int apply_id, int material_type, OrderInfoTitleBean2 orderInfo, String caretaker_phone);

    /**
     * 根据申请ID和材料类型重新提交补充材料
     *
     * @param token
     * @param apply_id
     * @param material_type
     * @param caretaker_phone
     * @return
     */
    Observable<ResponseResult<JsonElement>> resubmitSupplementedApplication(String token, int apply_id, int material_type, String caretaker_phone);

//  ----  草稿箱申请  ----

    /**
     * 获取未填完的申请
     *
     * @param token
     * @param work_id  申请id
     * @param page     页码
     * @param pagesize 页数
     * @return
     */
    Observable<ResponseResult<JsonElement>> getUnFinishedApplications(String token, String work_id, int page, int pagesize);

    /**
     * 保存草稿申请
     * @param token
     * @param id  申请id
     * @param user_id 申請人id
     * @param param     josn
     * @param caretaker_phone  店长电话
     * @return
     */
    Observable<ResponseResult<JsonElement>> saveUnFinishedApplication(String token, int id, int user_id, OrderInfoTitleBean2 param, String caretaker_phone);

    /**
     * 配置担保人信息
     *
     * @param token
     * @param params
     * @return
     */
    Observable<ResponseResult<JsonElement>> saveGuarantors(String token, List<Guarantor> params);

    /**
     * 删除担保人
     *
     * @param token
     * @param work_id     申请id
     * @param bondsman_id 担保人id
     * @return
     */
    Observable<ResponseResult<JsonElement>> deleteGuarantor(String token, String work_id, int bondsman_id);

    /**
     * 配置联系人
     *
     * @param token
     * @param workId
     * @param username
     * @param contact
     * @param phone_list
     * @return
     */
    Observable<ResponseResult<JsonElement>> setContactInfoformation(String token, String workId, String username, String contact, ArrayList<ContactBean.contacts> phone_list);

    /**
     * 获取联系人信息
     *
     * @param token
     * @param workId 申请id
     * @return
     */
    Observable<ResponseResult<JsonElement>> getContactInfoformation(String token, String workId);

    /**
     * 删除联系人信息
     *
     * @param token
     * @param dim_id 联系人id
     * @return
     */
    Observable<ResponseResult<JsonElement>> delContactInfoformation(String token, String dim_id);

    /**
     * 获取保险信息列表
     *
     * @param insurance_type
     * @return
     */
    Observable<ResponseResult<JsonElement>> getInsurance(int insurance_type);

    /**
     * 获取公共地址
     *
     * @param token
     * @return
     */
    Observable<ResponseResult<JsonElement>> getAreaList(String token);

    //车商照片

    /**
     * 获取汽车经销商照片
     *
     * @param token
     * @param id     车商id
     * @return
     */
    Observable<ResponseResult<JsonElement>> getCarDealerPics(String token, int id);

    /**
     * 获取担保人
     *
     * @param token
     * @param wf_work_id
     * @return
     */
    Observable<ResponseResult<JsonElement>> getGuarantors(String token, int wf_work_id);
}
