/*
 * Singleton repository that turns each money-application call into a request on ApiService, which
 * it gets from RetrofitManager for the base URL supplied by ApiServiceHelp. Each method looks the
 * service up again, forwards its string arguments unchanged and in the same order, and returns the
 * Observable to the caller, who picks the threads and subscribes. No result is parsed or cached
 * here.
 */
package com.renvetra.linRunShengPi.module.applymoney.model.repository;

import com.google.gson.JsonElement;
import com.renvetra.linRunShengPi.model.base.http.RetrofitManager;
import com.renvetra.linRunShengPi.model.http.api.ApiService;
import com.renvetra.linRunShengPi.model.http.api.ApiServiceHelp;
import com.renvetra.linRunShengPi.model.http.common.ResponseResult;

import io.reactivex.Observable;

public class ApplyRepositioryMoney  implements ApplyMoneyRepositiory{
    /**
     * Created lazily by getInstance; the private constructor leaves that method as the only way to
     * get an instance.
     */
    private static ApplyRepositioryMoney sInstance;

    private ApplyRepositioryMoney() {

    }

    /**
     * synchronized makes the null check and the assignment one step, so two threads calling at
     * once still end up with a single instance.
     */
    public synchronized static ApplyRepositioryMoney getInstance() {
        if (sInstance == null) {
            sInstance = new ApplyRepositioryMoney();
        }
        return sInstance;
    }
    @Override
    public Observable<ResponseResult<JsonElement>> getListapplymoney(String token, String keyword, String page, String size, String type, String role_id,String request_no) {
        // The service is fetched on every call rather than held in a field, so whatever
        // RetrofitManager returns for this URL at call time is used.
        ApiService apiService = RetrofitManager.getInstance().
                getService(ApiServiceHelp.getBaseUrl(), ApiService.class);
        return apiService.getListapplymoney(token,keyword,page,size,type,role_id,request_no);
    }

    @Override
    public Observable<ResponseResult<JsonElement>> setAuditProcess(String token, String work_id, String item_instance_id, String moneyaudit_status) {
        ApiService apiService = RetrofitManager.getInstance().
                getService(ApiServiceHelp.getBaseUrl(), ApiService.class);
        return apiService.setAuditProcess(token, work_id, item_instance_id, moneyaudit_status);
    }

    @Override
    public Observable<ResponseResult<JsonElement>> getApplicationDetail(String token, String work_id, String item_instance_id) {
        ApiService apiService = RetrofitManager.getInstance().
                getService(ApiServiceHelp.getBaseUrl(), ApiService.class);
        return apiService.getApplicationDetail(token, work_id, item_instance_id);
    }

    @Override
    public Observable<ResponseResult<JsonElement>> getBankRate() {
        ApiService apiService = RetrofitManager.getInstance().
                getService(ApiServiceHelp.getBaseUrl(), ApiService.class);
        return apiService.getBankRate();
    }

    /**
     * Eighteen string arguments go to ApiService in the exact order received; swapping two
     * neighbouring values still compiles, because all are Strings, but sends each under the
     * other's name.
     */
    @Override
    public Observable<ResponseResult<JsonElement>> setApplyPayment(String token, String work_id, String item_instance_id, String integrationprincipal, String return_car_rate, String return_car_principal, String finance_driving, String gross_profit_rate, String car_name, String car_final_pay, String remittance_total_money, String finance_deposit_bank, String bank_lending, String finance_account, String finance_date, String finance_name, String business_place, String finance_apply_description) {
        ApiService apiService = RetrofitManager.getInstance().
                getService(ApiServiceHelp.getBaseUrl(), ApiService.class);
        return apiService.setApplyPayment(token, work_id, item_instance_id, integrationprincipal, return_car_rate, return_car_principal, finance_driving, gross_profit_rate, car_name, car_final_pay, remittance_total_money, finance_deposit_bank, bank_lending, finance_account, finance_date, finance_name, business_place, finance_apply_description);
    }
}
