/*
 * Declares the credit-report operations. Each one returns an RxJava Observable of a ResponseResult
 * that wraps raw Gson JSON, which the caller then parses.
 */
package com.renvetra.linRunShengPi.module.creditreport.model.repository;

import com.google.gson.JsonElement;
import com.renvetra.linRunShengPi.model.http.common.ResponseResult;

import io.reactivex.Observable;

import org.json.JSONArray;

public interface CreditReportRepositiory {

    Observable<ResponseResult<JsonElement>> getCreditReportList(String token, int page, String type, String size, String keyword);

    Observable<ResponseResult<JsonElement>> getCreditReportDetail(String token, String member_id);

    Observable<ResponseResult<JsonElement>> setclaim(String token, String member_id, String operation);
    /**
     * imgs holds the image sources to attach. Its length is read, so pass an empty array rather
     * than null when there are none.
     */
    Observable<ResponseResult<JsonElement>> setdocredit(String token, String member_id, String work_id, String inquire_status, String inquire_description, JSONArray imgs);

    Observable<ResponseResult<JsonElement>> getDownloadDoc(String token, String work_id, String member_id, String file_class_id);
}
