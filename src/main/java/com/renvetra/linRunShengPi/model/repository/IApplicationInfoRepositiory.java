/*
 * Declares the application-data calls: image and video uploads, image lists, credit and task
 * lists, task and visit assignment, and location updates. Every method returns an Observable of
 * ResponseResult wrapping a raw Gson JsonElement, so parsing is left to the caller. Most calls
 * take a token plus String identifiers, while a few take a whole JSON object as the request.
 */
package com.renvetra.linRunShengPi.model.repository;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.renvetra.linRunShengPi.model.http.common.ResponseResult;

import io.reactivex.Observable;

import org.json.JSONObject;

/**
 * <pre>
 *     desc   : 上传申请图片和获取申请信息接口
 * </pre>
 */
public interface IApplicationInfoRepositiory {

    /**
     * Takes an org.json JSONObject, as deletImage does. addImageAndVideo, assignvisit and
     * setvisitlocation take a Gson JsonObject instead, and the two types are not interchangeable.
     */
    Observable<ResponseResult<JsonElement>>addImage(JSONObject jjj);

    Observable<ResponseResult<JsonElement>>getListImages(String token, String workId);

    /**
     * page comes before pagesize here, while onlineQueryCredit takes pagesize first. Swapping them
     * still compiles because both are Strings. source_type is an int.
     */
    Observable<ResponseResult<JsonElement>>getnewcredit(String token, String userId, String page, String pagesize, String crstatus,int source_type);

    Observable<ResponseResult<JsonElement>>onlineQueryCredit(String token, String userId, String pagesize, String page, String status, int side_id ,String log_bank_id);

    Observable<ResponseResult<JsonElement>>getTaskData(String token, String visit_task_user_no, String role_type);

    Observable<ResponseResult<JsonElement>>getDataTask(String token, String work_id, String role_type);

    Observable<ResponseResult<JsonElement>>getReturn(String token, String return_task_user_no);

    Observable<ResponseResult<JsonElement>>getUserCreateInfo(String token, String work_id);

    Observable<ResponseResult<JsonElement>>addImageAndVideo(JsonObject jjj);

    Observable<ResponseResult<JsonElement>>getListImageType(String token, String work_id, String dim_id, String receipt_type);

    Observable<ResponseResult<JsonElement>>getWorkcredit(String token, String work_id);

    Observable<ResponseResult<JsonElement>>getWorkInfo(String token, final String work_id);

    Observable<ResponseResult<JsonElement>> getWorkFlow(String token, String work_id);

    Observable<ResponseResult<JsonElement>> deletImage(JSONObject imagepath);

    /**
     * role_id comes before tab_type here, while getFamilyTaskListSalesData puts tab_type before
     * role_type, so check positions when calling.
     */
    Observable<ResponseResult<JsonElement>> getFamilyTaskListData(String accessToken, String workid, String role_id, String tab_type, String time_interval, String prohibit_type, String keyword, String page);

    Observable<ResponseResult<JsonElement>> getFamilyTaskListSalesData(String accessToken, String workid, String tab_type, String role_type, String time_interval, String keyword, String page);

    Observable<ResponseResult<JsonElement>> getListMages(String token, String work_id);

    Observable<ResponseResult<JsonElement>> getListsubordinatetask(String token, String tab_type, String keyword, String page);

    Observable<ResponseResult<JsonElement>> getListSubordinate(String token, String fw_user_id, String workId, String role_type, String keyword,String page);

    Observable<ResponseResult<JsonElement>> assignmentTask(String token, String work_id,String bussiness_user_no);

    /**
     * The only method here taking coordinates, as doubles, along with an int role_id; setLocation
     * takes a String houseNumber instead.
     */
    Observable<ResponseResult<JsonElement>> onLocationChanged(String accessToken, int role_id, String workid, double longtitude, double latitude, String address);

    /**
     * Has the same parameter list as setHouseNumber, so only the method name selects which call is
     * made.
     */
    Observable<ResponseResult<JsonElement>> setLocation(String accessToken, String workid, String houseNumber);

    Observable<ResponseResult<JsonElement>> setHouseNumber(String accessToken, String workid, String houseNumber);

    Observable<ResponseResult<JsonElement>> assignvisit(JsonObject jjj);

    Observable<ResponseResult<JsonElement>> setvisitlocation(JsonObject jjj);
}
