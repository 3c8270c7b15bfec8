/*
 * Declares five remittance calls, each emitting a ResponseResult that wraps untyped JSON.
 */
package com.renvetra.linRunShengPi.module.applymoney.model.repository;

import com.google.gson.JsonElement;
import com.renvetra.linRunShengPi.model.http.common.ResponseResult;

import io.reactivex.Observable;

/**
 * Remittance calls (apply list, application detail, bank rate, payment request, audit). Every call
 * returns the raw response wrapped in ResponseResult, and callers parse the JsonElement themselves.
 */
public interface ApplyMoneyRepositiory {

    /**
     * Paging values and ids go as strings, so callers format numbers themselves.
     */
    Observable<ResponseResult<JsonElement>> getListapplymoney(String token, String keyword, String page, String size, String type, String role_id, String request_no);

    Observable<ResponseResult<JsonElement>> setAuditProcess(String token, String work_id, String item_instance_id, String moneyaudit_status);

    Observable<ResponseResult<JsonElement>> getApplicationDetail(String token, String work_id, String item_instance_id);

    /**
     * The only call here that takes no token.
     */
    Observable<ResponseResult<JsonElement>> getBankRate();

    /**
     * Takes eighteen string parameters in a fixed order. Because all of them share one type,
     * swapping two arguments still compiles, so match the order with care.
     */
    Observable<ResponseResult<JsonElement>> setApplyPayment(String token, String work_id, String item_instance_id, String integrationprincipal, String return_car_rate, String return_car_principal, String finance_driving, String gross_profit_rate, String car_name, String car_final_pay, String remittance_total_money, String finance_deposit_bank, String bank_lending, String finance_account, String finance_date, String finance_name, String business_place, String finance_apply_description);
}
