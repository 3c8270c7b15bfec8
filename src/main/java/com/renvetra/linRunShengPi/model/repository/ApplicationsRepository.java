/*
 * Acts as a single shared gateway from the loan-application screens to the ApiService Retrofit
 * interface. Each request method looks up the service for the current base URL through
 * RetrofitManager. It then passes the caller's token and ids, along with fixed values, and returns
 * the Observable as is, leaving threading and subscription to the caller. The two save methods
 * share toFields, which flattens an OrderInfoTitleBean2 into one form map of snake_case keys; the
 * caller then adds ids, type and token to that map. Contacts are sent a different way, as a
 * Gson-built JSON body.
 */
package com.renvetra.linRunShengPi.model.repository;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.renvetra.linRunShengPi.gloabl.Constants;
import com.renvetra.linRunShengPi.model.base.http.RetrofitManager;
import com.renvetra.linRunShengPi.model.entity.Guarantor;
import com.renvetra.linRunShengPi.model.entity.raw.OrderInfoTitleBean2;
import com.renvetra.linRunShengPi.model.http.api.ApiService;
import com.renvetra.linRunShengPi.model.http.api.ApiServiceHelp;
import com.renvetra.linRunShengPi.model.http.common.ResponseResult;
import com.renvetra.linRunShengPi.module.application.entity.ContactBean;
import com.renvetra.linRunShengPi.util.Logger;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ApplicationsRepository implements IApplicationsRepository {


  /**
   * Assigned only inside getInstance, under its class lock, and kept for the life of the process
   * once created.
   */
  private static ApplicationsRepository sInstance;

  /**
   * Private so that getInstance is the sole way to obtain the repository.
   */
  private ApplicationsRepository() {
  }

  /**
   * synchronized on the class, so two threads making the first call at once cannot each build an
   * instance; later calls still take the lock but only return the stored one.
   */
  public static synchronized ApplicationsRepository getInstance() {
    if (sInstance == null) {
      sInstance = new ApplicationsRepository();
    }
    return sInstance;
  }

  @Override
  public Observable<ResponseResult<JsonElement>> getSupplementdApplications(String token, String keyword, int pageNo, int pageSize) {
    // The service is fetched from RetrofitManager on every call rather than kept in a field, so
    // each request uses whatever getBaseUrl returns at that moment.
    ApiService apiService = RetrofitManager.getInstance().getService(ApiServiceHelp.getBaseUrl(), ApiService.class);
    // Only token, keyword and paging come from the caller; the other arguments, including the
    // trailing "app", are fixed here and must stay in the order ApiService declares them, since
    // they are positional.
    return apiService.getSupplementedApplications(token, "45", "1",pageNo,pageSize,keyword,"app");
  }

  @Override
  public Observable<ResponseResult<JsonElement>> getUnFinishedApplications(String token, String keyword, int pageNo, int pageSize) {
    ApiService apiService = RetrofitManager.getInstance().getService(ApiServiceHelp.getBaseUrl(), ApiService.class);
    // Same pattern as the supplemented list but with its own fixed values and an extra int 1
    // between pageSize and keyword.
    return apiService.getUnFinishedApplications(token,"80",pageNo,pageSize,1,keyword,"2","app");
  }

  @Override
  public Observable<ResponseResult<JsonElement>> getSupplementedApplication(String token, int id) {
    ApiService apiService = RetrofitManager.getInstance().getService(ApiServiceHelp.getBaseUrl(), ApiService.class);
    return apiService.getSupplementedApplication(token,id);
  }

  @Override
  public Observable<ResponseResult<JsonElement>> getDetailApplication(String token, int id, int itemInstanceId) {
    ApiService apiService = RetrofitManager.getInstance().getService(ApiServiceHelp.getBaseUrl(), ApiService.class);
    return apiService.getDetailApplication(token, id, itemInstanceId);
  }

  @Override
  public Observable<ResponseResult<JsonElement>> saveSupplementedApplication(String token, int id, int itemInstanceId , OrderInfoTitleBean2 mOrderInfoTitleBean,String type) {
    ApiService apiService = RetrofitManager.getInstance().getService(ApiServiceHelp.getBaseUrl(), ApiService.class);
    // toFields returns a new mutable map, so the request keys below can be added to it; a null
    // bean makes toFields throw NullPointerException on its first getter.
    Map<String, Object> map = toFields(mOrderInfoTitleBean);
    // work_id, item_instance_id and type are never produced by toFields, so these puts cannot
    // overwrite a form field.
    map.put("work_id", id);
    map.put("item_instance_id", itemInstanceId);
    map.put("type", type);
    Logger.showLogCompletion("saveUnFinishedApplication", map.toString(), 4000);
    // token is added after logging so it never ends up in the log
    map.put("token", token);
    return apiService.saveSupplementedApplication(map);
  }

  @Override
  public Observable<ResponseResult<JsonElement>> resubmitSupplementedApplication(String token, int id, int itemInstanceId, String modifyTime) {
    ApiService apiService = RetrofitManager.getInstance().getService(ApiServiceHelp.getBaseUrl(), ApiService.class);
    // modifyTime is forwarded unchanged, together with a fixed "app" marker.
    return apiService.resubmitSupplementedApplication(token,id,itemInstanceId,modifyTime,"app");
  }

  @Override
  public Observable<ResponseResult<JsonElement>> saveUnFinishedApplication(String token, int id, int itemInstanceId , OrderInfoTitleBean2 mOrderInfoTitleBean,String type) {
    ApiService apiService = RetrofitManager.getInstance().getService(ApiServiceHelp.getBaseUrl(), ApiService.class);
    // Builds the same payload as saveSupplementedApplication, plus a from=app entry.
    Map<String, Object> map = toFields(mOrderInfoTitleBean);
    map.put("work_id", id);
    map.put("item_instance_id", itemInstanceId);
    map.put("type", type);
    map.put("from", "app");
    Logger.showLogCompletion("saveUnFinishedApplication", map.toString(), 4000);
    // token is added after logging so it never ends up in the log
    map.put("token", token);
    return apiService.saveUnFinishedApplication(map);
  }

  @Override
  public Observable<ResponseResult<JsonElement>> getSpouse(String token, int workId) {
    ApiService apiService = RetrofitManager.getInstance().getService(ApiServiceHelp.getBaseUrl(), ApiService.class);
    // A raw HashMap holding just the token and the work id, handed to the service as the request's
    // parameters.
    Map map = new HashMap();
    map.put("token",token);
    map.put("work_id",workId);
    return apiService.getSpouse(map);
  }

  @Override
  public Observable<ResponseResult<JsonElement>> getGuarantors(String token, int workId) {
    ApiService apiService = RetrofitManager.getInstance().getService(ApiServiceHelp.getBaseUrl(), ApiService.class);
    return apiService.getGuarantors(token, workId);
  }

  @Override
  public Observable<ResponseResult<JsonElement>> getGuarantorsList(String token, int workId) {
    ApiService apiService = RetrofitManager.getInstance().getService(ApiServiceHelp.getBaseUrl(), ApiService.class);
    return apiService.getGuarantorsList(token, workId);
  }

  @Override
  public Observable<ResponseResult<JsonElement>> deleteGuarantor(String token, String workId, int id) {
    ApiService apiService = RetrofitManager.getInstance().getService(ApiServiceHelp.getBaseUrl(), ApiService.class);
    // workId is a String here, while getGuarantors and getGuarantorsList take an int.
    return apiService.deleteGuarantor(token, workId, id);
  }

  @Override
  public Observable<ResponseResult<JsonElement>> saveGuarantors(String token, List<Guarantor> bondsmanInfo) {
    ApiService apiService = RetrofitManager.getInstance().getService(ApiServiceHelp.getBaseUrl(), ApiService.class);
    Map map = new HashMap();
    map.put("token",token);
    // The whole guarantor list goes in as one value under bondsman_info instead of being flattened
    // into separate keys.
    map.put("bondsman_info",bondsmanInfo);
    return apiService.saveGuarantors(map);
  }

  @Override
  public Observable<ResponseResult<JsonElement>> getCarDealerPics(String token, int workId) {
    ApiService apiService = RetrofitManager.getInstance().getService(ApiServiceHelp.getBaseUrl(), ApiService.class);
    return apiService.getSupplementedApplication(token,workId);
  }

  @Override
  public Observable<ResponseResult<JsonElement>> getInsurance(int itemId) {
    ApiService apiService = RetrofitManager.getInstance().getService(ApiServiceHelp.getBaseUrl(), ApiService.class);
    return apiService.test();
  }


  @Override
  public Observable<ResponseResult<JsonElement>> getAreaList(String token) {
    ApiService apiService = RetrofitManager.getInstance().getService(ApiServiceHelp.getBaseUrl(), ApiService.class);
    return apiService.getAreaList(token);
  }

  @Override
  public Observable<ResponseResult<JsonElement>> getTypes(String token,  int workId) {
    ApiService apiService = RetrofitManager.getInstance().getService(ApiServiceHelp.getBaseUrl(), ApiService.class);
    // workId becomes a string by concatenation, so 42 is sent as "42"; the two trailing "1" values
    // are fixed.
    return apiService.getListImageType(token, workId + "", "1","1");
  }

  @Override
  public Observable<ResponseResult<JsonElement>> getContactInfoformation(String token, String work_id) {
    ApiService apiService = RetrofitManager.getInstance().getService(ApiServiceHelp.getBaseUrl(), ApiService.class);
    return apiService.getContactsLists(token, work_id);
  }

  @Override
  public Observable<ResponseResult<JsonElement>> delContactInfoformation(String token, String id) {
    ApiService apiService = RetrofitManager.getInstance().getService(ApiServiceHelp.getBaseUrl(), ApiService.class);
    // Deletes one contact by its own id; no work id is sent.
    return apiService.getContactsDel(token, id);
  }

  @Override
  public Observable<ResponseResult<JsonElement>> setContactInfoformation(String token, String uid, String id_card, String request_no, ArrayList<ContactBean.contacts> list) {
    ApiService apiService = RetrofitManager.getInstance().getService(ApiServiceHelp.getBaseUrl(), ApiService.class);
    // Unlike the map-based saves, the contacts go as a JSON object: uid is stored as the bean's
    // work id, and the list is nested inside the bean.
    ContactBean contactBean = new ContactBean();
    contactBean.setToken(token);
    contactBean.setWork_id(uid);
    contactBean.setContacts(list);
    contactBean.setIdcard(id_card);
    contactBean.setRequest_no(request_no);

    Gson gs = new Gson();
    // A default Gson instance leaves out null fields, so an unset id_card or request_no is absent
    // from the JSON rather than sent as null.
    String objectStr = gs.toJson(contactBean);

    // The media type marks the body as UTF-8 JSON, matching the string Gson produced.
    RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), objectStr);

    return apiService.getContactsAdd(jsonBody);
  }

  /**
   * public static, so other code can build the same form map. Most keys are written only when
   * their source value is non-null, so a missing value omits the key instead of sending null. The
   * result is a fresh HashMap the caller may extend.
   */
  public static Map<String, Object> toFields(OrderInfoTitleBean2 mOrderInfoTitleBean) {
    Map<String, Object> map = new HashMap<String, Object>();
    // Spouse fields are read only inside this block, so when basic is null no spouse key is
    // written, even if a spouse section exists.
    if (mOrderInfoTitleBean.getBasic() != null) {
      if (mOrderInfoTitleBean.getBasic().getIdcard_longtime_effective() != null) {
        map.put("is_long_effective", mOrderInfoTitleBean.getBasic().getIdcard_longtime_effective());
      }
      // Unlike the fields around them, these two validity dates are put even when null, so both
      // keys are present whenever there is a basic section.
      map.put("idcard_valid_starttime", mOrderInfoTitleBean.getBasic().getIdcard_valid_starttime());
      map.put("idcard_valid_endtime", mOrderInfoTitleBean.getBasic().getIdcard_valid_endtime());
      if (mOrderInfoTitleBean.getBasic().getHousing_situation() != null) {
        // Housing, education, profession, business nature and marital status are sent as codes
        // from Constants lookups on the stored name, not as the name text.
        map.put("housing_situation", Constants.House.getCodeByName(mOrderInfoTitleBean.getBasic().getHousing_situation() ));
      }
      if (mOrderInfoTitleBean.getBasic().getEducation_level() != null) {
        map.put("education_level", Constants.Education.getCodeByName(mOrderInfoTitleBean.getBasic().getEducation_level()));
      }
      if (mOrderInfoTitleBean.getBasic().getIdcard_authority() != null) {
        map.put("idcard_authority", mOrderInfoTitleBean.getBasic().getIdcard_authority());
      }
      if (mOrderInfoTitleBean.getBasic().getHousing_postcode() != null) {
        map.put("housing_postcode", mOrderInfoTitleBean.getBasic().getHousing_postcode());
      }
      if (mOrderInfoTitleBean.getBasic().getProfession() != null) {
        map.put("profession", Constants.Occupation.getCodeByName(mOrderInfoTitleBean.getBasic().getProfession()));
      }
      if (mOrderInfoTitleBean.getBasic().getBusiness_nature() != null) {
        map.put("business_nature", Constants.CompanyType.getCodeByName(mOrderInfoTitleBean.getBasic().getBusiness_nature()));
      }

      if (mOrderInfoTitleBean.getBasic().getCustomer_name() != null) {
        map.put("customer_name", mOrderInfoTitleBean.getBasic().getCustomer_name());
      }
      if (mOrderInfoTitleBean.getBasic().getCustomer_sex() != null) {
        map.put("customer_sex", mOrderInfoTitleBean.getBasic().getCustomer_sex());
      }
      // Only a certificate number of exactly 18 characters yields customer_birthdate, taken as the
      // four characters at indexes 6 to 9 by substring(6, 10). Any other length leaves the key
      // out, which also keeps substring from throwing on short input.
      if (mOrderInfoTitleBean.getBasic().getCustomer_certificate_number() != null && mOrderInfoTitleBean.getBasic().getCustomer_certificate_number().length() == 18) {
        map.put("customer_birthdate", mOrderInfoTitleBean.getBasic().getCustomer_certificate_number().substring(6, 10));
      }
      if (mOrderInfoTitleBean.getBasic().getCustomer_telephone() != null) {
        map.put("customer_telephone", mOrderInfoTitleBean.getBasic().getCustomer_telephone());
      }
      if (mOrderInfoTitleBean.getBasic().getCustomer_certificate_number() != null) {
        map.put("customer_certificate_number", mOrderInfoTitleBean.getBasic().getCustomer_certificate_number());
      }
      if (mOrderInfoTitleBean.getBasic().getHukou() != null) {
        map.put("hukou", mOrderInfoTitleBean.getBasic().getHukou());
      }
      if (mOrderInfoTitleBean.getBasic().getCustomer_address() != null) {
        map.put("customer_address", mOrderInfoTitleBean.getBasic().getCustomer_address());
      }
      if (mOrderInfoTitleBean.getBasic().getCustomer_marital_status() != null) {
        map.put("customer_marital_status", Constants.Marriage.getCodeByName(mOrderInfoTitleBean.getBasic().getCustomer_marital_status()));
      }
      // Spouse keys carry a spouse_ prefix so they cannot clash with the customer's keys of the
      // same meaning in this flat map.
      if (mOrderInfoTitleBean.getSpouse() != null) {
        if (mOrderInfoTitleBean.getSpouse().getName() != null) {
          map.put("spouse_name", mOrderInfoTitleBean.getSpouse().getName());
        }
        if (mOrderInfoTitleBean.getSpouse().getTelephone() != null) {
          map.put("spouse_telephone", mOrderInfoTitleBean.getSpouse().getTelephone());
        }
        if (mOrderInfoTitleBean.getSpouse().getCertificate_number() != null) {
          map.put("spouse_certificate_number", mOrderInfoTitleBean.getSpouse().getCertificate_number());
        }
        if (mOrderInfoTitleBean.getSpouse().getCompany_name() != null) {
          map.put("spouse_company_name", mOrderInfoTitleBean.getSpouse().getCompany_name());
        }
        if (mOrderInfoTitleBean.getSpouse().getCompany_telephone() != null) {
          map.put("spouse_company_telephone", mOrderInfoTitleBean.getSpouse().getCompany_telephone());
        }
        if (mOrderInfoTitleBean.getSpouse().getCompany_address() != null) {
          map.put("spouse_company_address", mOrderInfoTitleBean.getSpouse().getCompany_address());
        }
        if (mOrderInfoTitleBean.getSpouse().getSpouse_is_long_effective() != null) {
          map.put("spouse_is_long_effective", mOrderInfoTitleBean.getSpouse().getSpouse_is_long_effective());
        }
        if (mOrderInfoTitleBean.getSpouse().getSpouse_idcard_valid_starttime() != null) {
          map.put("spouse_idcard_valid_starttime", mOrderInfoTitleBean.getSpouse().getSpouse_idcard_valid_starttime());
        }
        if (mOrderInfoTitleBean.getSpouse().getSpouse_idcard_valid_endtime() != null) {
          map.put("spouse_idcard_valid_endtime", mOrderInfoTitleBean.getSpouse().getSpouse_idcard_valid_endtime());
        }
      }
      // The customer's company fields come after the spouse block but still belong to the basic
      // section.
      if (mOrderInfoTitleBean.getBasic().getCustomer_company_name() != null) {
        map.put("customer_company_name", mOrderInfoTitleBean.getBasic().getCustomer_company_name());
      }

      if (mOrderInfoTitleBean.getBasic().getCustomer_company_phone_number() != null) {
        map.put("customer_company_phone_number", mOrderInfoTitleBean.getBasic().getCustomer_company_phone_number());
      }
      if (mOrderInfoTitleBean.getBasic().getCompany_address() != null) {
        map.put("company_address", mOrderInfoTitleBean.getBasic().getCompany_address());
      }
    }
    // Always written, even with no basic section: 1 when a bondsman section exists, 2 when it is
    // null.
    if (mOrderInfoTitleBean.getBondsman() != null) {
      map.put("customer_has_bondsman", 1);
    } else {
      map.put("customer_has_bondsman", 2);
    }
    if (mOrderInfoTitleBean.getGoods() != null) {
      if (mOrderInfoTitleBean.getGoods().getCar_evaluation_price() != null) {
        map.put("car_evaluation_price", mOrderInfoTitleBean.getGoods().getCar_evaluation_price());
      }
      if (mOrderInfoTitleBean.getGoods().getPlateno_city() != null) {
        map.put("plateno_city", mOrderInfoTitleBean.getGoods().getPlateno_city());
      }
      // Only presence is checked: any non-null authority is sent as "1", whatever its value.
      if (mOrderInfoTitleBean.getGoods().getCar_evaluation_authority() != null) {
        map.put("car_evaluation_authority", "1");
      }
      if (mOrderInfoTitleBean.getGoods().getCar_use_years() != null) {
        map.put("car_use_years", mOrderInfoTitleBean.getGoods().getCar_use_years());
      }
      if (mOrderInfoTitleBean.getGoods().getConstract_no() != null) {
        map.put("constract_no", mOrderInfoTitleBean.getGoods().getConstract_no());
      }
      // product_name feeds two keys: its Constants.CarType code as product_class_number and the
      // raw name as product_name.
      if (mOrderInfoTitleBean.getGoods().getProduct_name() != null) {
        map.put("product_class_number", Constants.CarType.getCodeByName(mOrderInfoTitleBean.getGoods().getProduct_name()));
      }
      if (mOrderInfoTitleBean.getGoods().getProduct_name() != null) {
        map.put("product_name", mOrderInfoTitleBean.getGoods().getProduct_name());
      }
      if (mOrderInfoTitleBean.getGoods().getCar_brand() != null) {
        map.put("car_brand", mOrderInfoTitleBean.getGoods().getCar_brand());
      }
      if (mOrderInfoTitleBean.getGoods().getCar_type() != null) {
        map.put("car_type", mOrderInfoTitleBean.getGoods().getCar_type());
      }
      if (mOrderInfoTitleBean.getGoods().getCar_vehicle_identification_number() != null) {
        map.put("car_vehicle_identification_number", mOrderInfoTitleBean.getGoods().getCar_vehicle_identification_number());
      }
      if (mOrderInfoTitleBean.getGoods().getCar_price() != null) {
        map.put("car_price", mOrderInfoTitleBean.getGoods().getCar_price());
      }
      if (mOrderInfoTitleBean.getGoods().getLoan_bank() != null) {
        map.put("loan_bank", mOrderInfoTitleBean.getGoods().getLoan_bank());
      }
      if (mOrderInfoTitleBean.getGoods().getLoan_prize() != null) {
        map.put("loan_prize", mOrderInfoTitleBean.getGoods().getLoan_prize());
      }
      if (mOrderInfoTitleBean.getGoods().getLoan_date() != null) {
        map.put("loan_date", mOrderInfoTitleBean.getGoods().getLoan_date());
      }
      if (mOrderInfoTitleBean.getGoods().getFirst_pay() != null) {
        map.put("first_pay", mOrderInfoTitleBean.getGoods().getFirst_pay());
      }
      if (mOrderInfoTitleBean.getGoods().getFirst_pay_ratio() != null) {
        map.put("first_pay_ratio", mOrderInfoTitleBean.getGoods().getFirst_pay_ratio());
      }
      if (mOrderInfoTitleBean.getGoods().getLoan_rate() != null) {
        map.put("loan_rate", mOrderInfoTitleBean.getGoods().getLoan_rate());
      }
      // Whenever a goods section exists, has_insurance is sent: "1" only for the exact string "1",
      // otherwise "2", so null, "0" or "yes" all become "2".
      if (mOrderInfoTitleBean.getGoods().getHas_insurance() != null && mOrderInfoTitleBean.getGoods().getHas_insurance().equals("1")) {
        map.put("has_insurance", "1");
      } else {
        map.put("has_insurance", "2");
      }
      if (mOrderInfoTitleBean.getGoods().getInsurance_company() != null) {
        map.put("insurance_company", mOrderInfoTitleBean.getGoods().getInsurance_company());
      }


      if (mOrderInfoTitleBean.getGoods().getCommercial_insurance() != null) {
        map.put("commercial_insurance", mOrderInfoTitleBean.getGoods().getCommercial_insurance());
      }
      if (mOrderInfoTitleBean.getGoods().getCompulsory_insurance() != null) {
        map.put("compulsory_insurance", mOrderInfoTitleBean.getGoods().getCompulsory_insurance());
      }
      if (mOrderInfoTitleBean.getGoods().getVehicle_vessel_tax() != null) {
        map.put("vehicle_vessel_tax", mOrderInfoTitleBean.getGoods().getVehicle_vessel_tax());
      }
      if (mOrderInfoTitleBean.getGoods().getGross_premium() != null) {
        map.put("gross_premium", mOrderInfoTitleBean.getGoods().getGross_premium());
      }
    }
    // Dealer details are copied as given, each only when non-null.
    if (mOrderInfoTitleBean.getCarfirm() != null) {
      if (mOrderInfoTitleBean.getCarfirm().getCarshop_name() != null) {
        map.put("carshop_name", mOrderInfoTitleBean.getCarfirm().getCarshop_name());
      }

      if (mOrderInfoTitleBean.getCarfirm().getCarshop_address() != null) {
        map.put("carshop_address", mOrderInfoTitleBean.getCarfirm().getCarshop_address());
      }
      if (mOrderInfoTitleBean.getCarfirm().getCarshop_contact() != null) {
        map.put("carshop_contact", mOrderInfoTitleBean.getCarfirm().getCarshop_contact());
      }
      if (mOrderInfoTitleBean.getCarfirm().getCarshop_telephone() != null) {
        map.put("carshop_telephone", mOrderInfoTitleBean.getCarfirm().getCarshop_telephone());
      }
    }
    // Expense total and request description are passed through unchanged.
    if (mOrderInfoTitleBean.getMisc() != null) {
      if (mOrderInfoTitleBean.getMisc().getTotal_expense() != null) {
        map.put("total_expense", mOrderInfoTitleBean.getMisc().getTotal_expense());
      }
      if (mOrderInfoTitleBean.getMisc().getInputrequest_description() != null) {
        map.put("inputrequest_description", mOrderInfoTitleBean.getMisc().getInputrequest_description());
      }
    }

    // A bean whose sections are all null yields just customer_has_bondsman=2, since every other
    // key sits behind a null check on its section.
    return map;

  }
}
