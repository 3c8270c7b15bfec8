/*
 * Implements QuickOrderRepositiory by turning each call into one ApiService request against the
 * URL from ApiServiceHelp.getQuickUrl(), then returns the service's Observable for the caller to
 * subscribe to. The class is a lazily built singleton whose only field is that instance. Most
 * methods pass the token and their arguments straight through. setShopCarAdd and setFastOrderCreat
 * instead assemble an org.json object from the given beans and send it as a JSON request body, so
 * their wire key names live in this class.
 */
package com.renvetra.linRunShengPi.module.quicklyorder.model.repository;

import com.google.gson.JsonElement;
import com.renvetra.linRunShengPi.model.base.http.RetrofitManager;
import com.renvetra.linRunShengPi.model.http.api.ApiService;
import com.renvetra.linRunShengPi.model.http.api.ApiServiceHelp;
import com.renvetra.linRunShengPi.model.http.common.ResponseResult;
import com.renvetra.linRunShengPi.module.quicklyorder.model.entity.CarShopBody;
import com.renvetra.linRunShengPi.module.quicklyorder.model.entity.OrderCreatBody;
import com.renvetra.linRunShengPi.module.quicklyorder.model.entity.PutForwardCustomerInfo;

import io.reactivex.Observable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderQuickRepositiory implements QuickOrderRepositiory  {

    /**
     * Created on the first getInstance call and reused after that; because the class keeps no
     * other state, the single instance only saves allocations.
     */
    private static OrderQuickRepositiory sInstance;

    private OrderQuickRepositiory() {

    }

    /**
     * synchronized makes the null check and the construction atomic, so two threads calling at
     * once still get one instance.
     */
    public static synchronized OrderQuickRepositiory getInstance() {
        if (sInstance == null) {
            sInstance = new OrderQuickRepositiory();
        }
        return sInstance;
    }

    @Override
    public Observable<ResponseResult<JsonElement>> getCarShopList(String token) {
        // The ApiService is looked up from RetrofitManager on every call, always for the quick
        // URL; no method caches it.
        ApiService apiService = RetrofitManager.getInstance().getService(
                ApiServiceHelp.getQuickUrl(), ApiService.class);
        return apiService.getCarShopList(token);
    }

    /**
     * Builds the car-shop JSON by hand instead of passing the bean, so the wire keys are the
     * literals below; BusinessLicenseNumber starts with a capital letter while the other keys do
     * not.
     */
    @Override
    public Observable<ResponseResult<JsonElement>> setShopCarAdd(String token, CarShopBody carShopBody, JSONArray imgs) {
        ApiService apiService = RetrofitManager.getInstance().getService(
                ApiServiceHelp.getQuickUrl(), ApiService.class);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", token);
            jsonObject.put("carShopName", carShopBody.getCarShopName());
            jsonObject.put("legalPersonName", carShopBody.getLegalPersonName());
            jsonObject.put("legalPersonPhone", carShopBody.getLegalPersonPhone());
            jsonObject.put("BusinessLicenseNumber", carShopBody.getBusinessLicenseNumber());
            jsonObject.put("cityName", carShopBody.getCityName());
            jsonObject.put("provName", carShopBody.getProvName());
            jsonObject.put("provId", carShopBody.getProvId());
            jsonObject.put("cityId", carShopBody.getCityId());
            jsonObject.put("address", carShopBody.getAddress());
            // The caller's JSONArray goes in as is, and a null imgs removes the images key because
            // org.json drops null values.
            jsonObject.put("images", imgs);
        } catch (JSONException e) {
            // A JSONException is only printed; the keys put before it stay, and the request is
            // still sent.
            e.printStackTrace();
        }
        // The object is serialized to a string and wrapped as an application/json UTF-8 body,
        // which is handed to ApiService.setShopCarAdd.
        RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        return apiService.setShopCarAdd(jsonBody);
    }

    @Override
    public Observable<ResponseResult<JsonElement>> getCarShopInfo(String token, String setCarShopId) {
        ApiService apiService = RetrofitManager.getInstance().getService(
                ApiServiceHelp.getQuickUrl(), ApiService.class);
        return apiService.getCarShopInfo(token, setCarShopId);
    }

    /**
     * Flattens the OrderCreatBody into a nested object with token, lenderInfo, carAddLendInfo and
     * carShopInfo keys, whose inner keys match the bean field names.
     */
    @Override
    public Observable<ResponseResult<JsonElement>> setFastOrderCreat(String token, OrderCreatBody orderCreatBody) {
        ApiService apiService = RetrofitManager.getInstance().getService(
                ApiServiceHelp.getQuickUrl(), ApiService.class);
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObjectlenderInfo = new JSONObject();
        JSONObject carAddLendInfo = new JSONObject();
        JSONObject carShopInfo = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            // Writes the token into the caller's bean as a side effect, though the JSON below
            // takes the token from the parameter, not from the bean.
            orderCreatBody.setToken(token);
            // Each CarShopImages becomes a fileType/fileUrl object, read through the file_id and
            // file_path aliases; two images give a two-element array in list order, and an empty
            // list gives an empty images array.
            for (int i = 0; i < orderCreatBody.getLenderInfoBean().getImgs().size(); i++) {
                JSONObject jsonObjectUserIDInfo = new JSONObject();
                jsonObjectUserIDInfo.put("fileType", orderCreatBody.getLenderInfoBean().getImgs().get(i).getFile_id());
                jsonObjectUserIDInfo.put("fileUrl", orderCreatBody.getLenderInfoBean().getImgs().get(i).getFile_path());
                jsonArray.put(jsonObjectUserIDInfo);
            }
            // Keys are added in this order, and an exception partway stops at that point; for
            // example, a null carAddLendInfo bean leaves token and lenderInfo in the body but
            // neither carAddLendInfo nor carShopInfo.
            jsonObject.put("token", token);
            jsonObjectlenderInfo.put("name", orderCreatBody.getLenderInfoBean().getName());
            jsonObjectlenderInfo.put("IDCardNumber", orderCreatBody.getLenderInfoBean().getIDCardNumber());
            jsonObjectlenderInfo.put("loanBank", orderCreatBody.getLenderInfoBean().getLoanBank());
            jsonObjectlenderInfo.put("carType", orderCreatBody.getLenderInfoBean().getCarType());
            jsonObjectlenderInfo.put("phone", orderCreatBody.getLenderInfoBean().getPhone());
            jsonObjectlenderInfo.put("homeAddress", orderCreatBody.getLenderInfoBean().getHomeAddress());
            jsonObjectlenderInfo.put("companyName", orderCreatBody.getLenderInfoBean().getCompanyName());
            jsonObjectlenderInfo.put("images", jsonArray);
            jsonObject.put("lenderInfo", jsonObjectlenderInfo);

            carAddLendInfo.put("carModelName", orderCreatBody.getCarAddLendInfoBean().getCarModelName());
            carAddLendInfo.put("firstPayPrize", orderCreatBody.getCarAddLendInfoBean().getFirstPayPrize());
            carAddLendInfo.put("firstMonthRepayments", orderCreatBody.getCarAddLendInfoBean().getFirstMonthRepayments());
            carAddLendInfo.put("monthlyRepayment", orderCreatBody.getCarAddLendInfoBean().getMonthlyRepayment());
            carAddLendInfo.put("loanPrize", orderCreatBody.getCarAddLendInfoBean().getLoanPrize());
            carAddLendInfo.put("carPrice", orderCreatBody.getCarAddLendInfoBean().getCarPrice());
            carAddLendInfo.put("firstPayRatio", orderCreatBody.getCarAddLendInfoBean().getFirstPayRatio());
            carAddLendInfo.put("loanDate", orderCreatBody.getCarAddLendInfoBean().getLoanDate());
            carAddLendInfo.put("loanRate", orderCreatBody.getCarAddLendInfoBean().getLoanRate());
            carAddLendInfo.put("bankRate", orderCreatBody.getCarAddLendInfoBean().getBankRate());
            carAddLendInfo.put("loanServiceCharge", orderCreatBody.getCarAddLendInfoBean().getLoanServiceCharge());
            carAddLendInfo.put("carBrandId", orderCreatBody.getCarAddLendInfoBean().getCarBrandId());

            carAddLendInfo.put("carSeriesId", orderCreatBody.getCarAddLendInfoBean().getCarSeriesId());
            carAddLendInfo.put("carModelId", orderCreatBody.getCarAddLendInfoBean().getCarModelId());
            jsonObject.put("carAddLendInfo", carAddLendInfo);
            carShopInfo.put("carShopId", orderCreatBody.getCarShopInfoBean().getCarShopId());
            jsonObject.put("carShopInfo", carShopInfo);
        } catch (Exception e) {
            // Catching Exception also covers a NullPointerException from an unset bean or image
            // list; the partly built body is sent regardless.
            e.printStackTrace();
        }
        RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        return apiService.setFastOrderCreat(jsonBody);
    }

    /**
     * page and size travel as strings and go to the service unchanged, together with keyword.
     */
    @Override
    public Observable<ResponseResult<JsonElement>> getQuickOrderList(String token, String page, String size, String keyword) {
        ApiService apiService = RetrofitManager.getInstance().getService(
                ApiServiceHelp.getQuickUrl(), ApiService.class);
        return apiService.getQuickOrderList(token,page,size,keyword);
    }

    @Override
    public Observable<ResponseResult<JsonElement>> getQuickOrderResult(String token, String orderId) {
        ApiService apiService = RetrofitManager.getInstance().getService(
                ApiServiceHelp.getQuickUrl(), ApiService.class);
        return apiService.getQuickOrderResult(token,orderId);
    }

    @Override
    public Observable<ResponseResult<JsonElement>> bindCarShop(String token, String orderId, String carShopId) {
        ApiService apiService = RetrofitManager.getInstance().getService(
                ApiServiceHelp.getQuickUrl(), ApiService.class);
        return apiService.bindCarShop(token,orderId,carShopId);
    }

    @Override
    public Observable<ResponseResult<JsonElement>> getPutForwardCustomerInfo(String token) {
        ApiService apiService = RetrofitManager.getInstance().getService(
                ApiServiceHelp.getQuickUrl(), ApiService.class);
        return apiService.getPutForwardCustomerInfo(token);
    }

    /**
     * Unpacks getIDCardUrl, getName, getIDCardNumber and getPhoneNumber into separate service
     * arguments in that order, which must match the service method's parameter order.
     */
    @Override
    public Observable<ResponseResult<JsonElement>> setPutForwardCustomerInfo(String token, PutForwardCustomerInfo putForwardCustomerInfo) {
        ApiService apiService = RetrofitManager.getInstance().getService(
                ApiServiceHelp.getQuickUrl(), ApiService.class);
        return apiService.setPutForwardCustomerInfo(token,putForwardCustomerInfo.getIDCardUrl(),putForwardCustomerInfo.getName(),
                putForwardCustomerInfo.getIDCardNumber(),putForwardCustomerInfo.getPhoneNumber());
    }

    /**
     * sim is passed through untouched alongside the token.
     */
    @Override
    public Observable<ResponseResult<JsonElement>> getAuthenticationResult(String token, String sim) {
        ApiService apiService = RetrofitManager.getInstance().getService(
                ApiServiceHelp.getQuickUrl(), ApiService.class);
        return apiService.getAuthenticationResult(token,sim);
    }


}
