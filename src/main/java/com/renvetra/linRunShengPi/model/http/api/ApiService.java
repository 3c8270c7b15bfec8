/*
 * Declares, as a Retrofit interface, the HTTP calls for these areas: login and SMS codes, work
 * orders and supplementary submissions, guarantors and credit inquiries, image uploads, home-visit
 * tracking, fast-loan orders with car shops, bank cards and withdrawals, and car brand, series and
 * model lookups. Retrofit turns each annotated method into a request. Each method returns an
 * RxJava Observable of ResponseResult. Most results hold a raw JsonElement that callers parse
 * themselves, while the city and car lookups use typed entities. Data leaves in one of three
 * shapes: form fields, a RequestBody the caller builds, or URL query parameters. Nothing here
 * keeps state, so many calls take the session token as an explicit argument.
 */
package com.renvetra.linRunShengPi.model.http.api;

import com.google.gson.JsonElement;
import com.renvetra.linRunShengPi.model.entity.User;
import com.renvetra.linRunShengPi.model.http.common.ResponseResult;
import com.renvetra.linRunShengPi.module.evaluation.model.entity.CityList;
import com.renvetra.linRunShengPi.module.select_car_type.model.entity.CarBrandList;
import com.renvetra.linRunShengPi.module.select_car_type.model.entity.CarModelList;
import com.renvetra.linRunShengPi.module.select_car_type.model.entity.CarSeriesList;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Retrofit.create builds the implementation and checks a method's annotations the first time that
 * method is invoked, unless the builder enables eager validation, so a bad annotation combination
 * fails then. A path without a leading slash is appended to the base URL's path, while a path with
 * one replaces it. With a base path of /app/, "Api/x" becomes /app/Api/x but "/Api/x" becomes
 * /Api/x. Pairs such as getDetailApplication and getApplicationDetail therefore reach the same
 * endpoint only when the base URL sits at the host root. The first test() gives a full URL and
 * ignores the base URL. The Observable return types need an RxJava 2 call adapter registered on
 * the Retrofit instance. Each subscription sends its own request.
 */
public interface ApiService {
    //For Test
    @GET("http://storage-test.example/api.php/sts/get_web_config?file_type=video&project=anjie")
    Observable<ResponseResult<JsonElement>> test();

    /**
     * Has no parameters, yet Retrofit still issues a POST. It attaches an empty body because
     * OkHttp requires a body for this method. The relative path is appended to the base URL's
     * path. getBankRate and getAd at the end of the interface are built the same way.
     */
    @POST("xxxx")
    Observable<ResponseResult<JsonElement>> test1();

    /**
     * The test() overloads differ only in parameter types, so Java overload resolution picks the
     * endpoint and encoding from the argument's static type. Here the User is turned into the
     * request body by whichever converter factory the Retrofit instance registers, and that
     * converter also chooses the content type.
     */
    @POST("uploadJson")
    Observable<ResponseResult<JsonElement>> test(@Body User user);

    /**
     * A RequestBody argument bypasses conversion: Retrofit's built-in converter passes it through
     * unchanged, so the caller supplies both the bytes and the media type. It targets the same
     * path as the User overload, so the two differ only in who builds the body.
     */
    @POST("uploadJson")
    Observable<ResponseResult<JsonElement>> test(@Body RequestBody requestBody);

    @FormUrlEncoded
    @POST("form")
    Observable<ResponseResult<JsonElement>> test(@Field("username") String username, @Field("age") int age);

    @FormUrlEncoded
    @POST("form")
    Observable<ResponseResult<JsonElement>> test(@FieldMap Map<String, Object> params);

    @Multipart
    @POST("form")
    Observable<ResponseResult<JsonElement>> test(@Part("name") RequestBody name, @Part("age") RequestBody age, @Part MultipartBody.Part file);

    //绑定消息推送
    @POST("bind")
    Observable<ResponseResult<JsonElement>> bindMessage(@Body RequestBody body);

    //登录
    @POST("Api/auth/applogin")
    @FormUrlEncoded
    Observable<ResponseResult<JsonElement>> login(@Field("account") String account,
                                                  @Field("password") String password,
                                                  @Field("from") String from,
                                                  @Field("lginfo") String lginfo);

    //登录
    @POST("Api/auth/appcodelogin")
    @FormUrlEncoded
    Observable<ResponseResult<JsonElement>> quickLogin(@Field("account") String account,
                                                       @Field("code") String code,
                                                       @Field("from") String from,
                                                       @Field("lginfo") String lginfo);

    //获取任务查询默认搜索全部
    @FormUrlEncoded
    @POST("Api/workplatform/listworkplatform")
    Observable<ResponseResult<JsonElement>> getUnFinishedApplications(@Field("token") String token,
                                                                      @Field("role_id") String role_id,
                                                                      @Field("page") int page,
                                                                      @Field("size") int size,
                                                                      @Field("type") int type,
                                                                      @Field("keyword") String keyword,
                                                                      @Field("work_status") String work_status,
                                                                      @Field("from") String from);

    //获取任务查询默认搜索全部
    @FormUrlEncoded
    @POST("Api/workplatform/taskqueryself")
    Observable<ResponseResult<JsonElement>> getSupplementedApplications(@Field("token") String token,
                                                                        @Field("current_item_id") String current_item_id,
                                                                        @Field("item_status") String item_status,
                                                                        @Field("page") int page,
                                                                        @Field("size") int size,
                                                                        @Field("customer_name") String customer_name,
                                                                        @Field("from") String from);

    //获取补件详情
    @FormUrlEncoded
    @POST("Api/workplatform/getpendingpartsdetail")
    Observable<ResponseResult<JsonElement>> getSupplementedApplication(@Field("token") String token,
                                                                       @Field("work_id") int work_id);

    //获取配偶信息
    @POST("Api/workplatform/getspouseinfo")
    Observable<ResponseResult<JsonElement>> getSpouse(@Body Map map);

    //进件 or 补件保存
    @FormUrlEncoded
    @POST("Api/workplatform/inputrequest")
    Observable<ResponseResult<JsonElement>> saveUnFinishedApplication(@FieldMap Map<String,Object> map);


    //进件 or 补件保存
    @FormUrlEncoded
    @POST("Api/workplatform/salessupplement")
    Observable<ResponseResult<JsonElement>> saveSupplementedApplication(@FieldMap Map<String,Object> map);

    //补件重新提交
    @FormUrlEncoded
    @POST("Api/workplatform/salessupplement")
    Observable<ResponseResult<JsonElement>> resubmitSupplementedApplication(@Field("token") String token,
                                                                            @Field("work_id") int work_id,
                                                                            @Field("item_instance_id") int item_instance_id,
                                                                            @Field("modify_time") String modify_time,
                                                                            @Field("from") String from);


    //进件 or 补件保存
    @POST("Api/workplatform/updatebondsmaninfo")
    Observable<ResponseResult<JsonElement>> saveGuarantors(@Body Map map);

    //进件 信息录入( 征信结果 和 附件上传 (人脸识别))
    @POST("Api/workplatform/creditrequestsubmit")
    Observable<ResponseResult<JsonElement>> upCredit(@Body RequestBody body);

    //添加担保人征信
    @POST("Api/workplatform/addbondsmaninfo")
    Observable<ResponseResult<JsonElement>> upSingleCredit(@Body RequestBody body);

    //添加担保人征信
    @POST("v2/members/addbondsman")
    Observable<ResponseResult<JsonElement>> upSingleCredit2(@Body RequestBody body);

    //进件 信息录入( 征信结果 和 附件上传 (人脸识别))
    @FormUrlEncoded
    @POST("Api/workflow/getworkinfo")
    Observable<ResponseResult<JsonElement>> getUserCreateInfo(@Field("token") String token, @Field("work_id") String work_id);

    //获取任务列表
    @FormUrlEncoded
    @POST("/Api/workplatform/taskqueryself")
    Observable<ResponseResult<JsonElement>> getTaskQuery(@Field("token") String token, @Field("item_status") String item_status, @Field("page") String page,
                                                         @Field("size") String size, @Field("keyword") String keyword, @Field("orderReadPowerId") String orderReadPowerId);

    //获取updateversion
    @GET("system/system/anjieversion")
    Observable<ResponseResult<JsonElement>> getVersionIsUp(@Query("current_version") String current_version, @Query("origin") String origin);

    //获取城市map
    @GET("/Jcr/jcr/getallcity")
    Observable<ResponseResult<CityList>> getCities();

    //获取信息详情detail
    @FormUrlEncoded
    @POST("Api/workplatform/getworkinfo")
    Observable<ResponseResult<JsonElement>> getDetailApplication(@Field("token") String token, @Field("work_id") int work_id,
                                                                 @Field("item_instance_id") int item_instance_id);

    //获取信息详情detail
    @FormUrlEncoded
    @POST("/Api/workplatform/getworkinfo")
    Observable<ResponseResult<JsonElement>> getApplicationDetail(@Field("token") String token, @Field("work_id") String work_id,
                                                                 @Field("item_instance_id") String item_instance_id);

    //获取信息详情detail
    @FormUrlEncoded
    @POST("Api/workplatform/getbondsmaninfo")
    Observable<ResponseResult<JsonElement>> getGuarantors(@Field("token") String token, @Field("work_id") int work_id);

    //获取信息详情detail
    @FormUrlEncoded
    @POST("v2/members/bondsman")
    Observable<ResponseResult<JsonElement>> getGuarantorsList(@Field("token") String token, @Field("work_id") int work_id);

    /**
     * Relative path. It mixes a String work_id with an int bid, and the int is sent as its decimal
     * string, so bid 7 becomes bid=7. Unlike a String field, which is dropped when null, the int
     * can't be left out, so a bid value is always sent.
     */
    @FormUrlEncoded
    @POST("v2/members/delbondsman")
    Observable<ResponseResult<JsonElement>> deleteGuarantor(@Field("token") String token, @Field("work_id") String work_id, @Field("bid") int bid);

    //获取品牌信息
    @GET("/Jcr/jcr/getcarbrandlist")
    Observable<ResponseResult<CarBrandList>> getCarBrands();

    //获取车系
    @GET("/Jcr/jcr/getcarserieslist")
    Observable<ResponseResult<CarSeriesList>> getCarSeries(@Query("brandId") String brandId);

    //获取车型
    @GET("/Jcr/jcr/getcarmodellist")
    Observable<ResponseResult<CarModelList>> getCarModels(@Query("seriesId") String seriesId);

    @FormUrlEncoded
    @POST("Api/role/listsubordinate")
    Observable<ResponseResult<JsonElement>> getListSubordinate(@Field("token") String token, @Field("page") String page, @Field("size") String size, @Field("taskorder") String taskorder, @Field("distanceorder") String distanceorder, @Field("keyword") String keyword);

    //获取下属任务列表
    @FormUrlEncoded
    @POST("Api/workplatform/listsubordinatetask")
    Observable<ResponseResult<JsonElement>> getListsubordinatetask(@Field("token") String token,
                                                                   @Field("subordinate_userid") String subordinate_userid,
                                                                   @Field("page") String page,
                                                                   @Field("size") String size);

    /**
     * Targets the same path as assignvisit below, but as a form carrying exactly three fields:
     * token, work order id and subordinate user id. assignvisit instead sends whatever body its
     * caller builds, under that body's own content type.
     */
    @FormUrlEncoded
    @POST("Api/workflow/assignvisit")
    Observable<ResponseResult<JsonElement>> assignmentTask(@Field("token") String token, @Field("work_id") String work_id,
                                                           @Field("subordinate_userid") String subordinate_userid);

    /**
     * The body is sent as given. Retrofit adds no fields and checks none, so which fields travel,
     * and in what format, is decided entirely by the code that builds the RequestBody.
     */
    @POST("Api/workflow/assignvisit")
    Observable<ResponseResult<JsonElement>> assignvisit(@Body RequestBody body);

    //消息列表
    @FormUrlEncoded
    @POST("Api/workflow/msglist")
    Observable<ResponseResult<JsonElement>> getMessageList(@Field("token") String token, @Field("page") String page,
                                                           @Field("pagesize") String pagesize);

    /**
     * Builds the same request as getDataTask: same path, the same three fields and the same order.
     * A change to one leaves the other sending the old shape.
     */
    @FormUrlEncoded
    @POST("Api/workflow/pickupvisit")
    Observable<ResponseResult<JsonElement>> getTaskData(@Field("token") String token, @Field("work_id") String work_id,
                                                        @Field("visit_date") String visit_date);

    //放弃家访
    @FormUrlEncoded
    @POST("Api/workflow/visitgiveup")
    Observable<ResponseResult<JsonElement>> getReturn(@Field("token") String token, @Field("work_id") String work_id);

    /**
     * Sends the same request as getListImages: a form with token and work_id posted to the
     * relative listimages path.
     */
    @FormUrlEncoded
    @POST("Api/file/listimages")
    Observable<ResponseResult<JsonElement>> getListMages(@Field("token") String token, @Field("work_id") String work_id);

    /**
     * Matches getListMages field for field, so either method can be called and the server receives
     * the same body.
     */
    @FormUrlEncoded
    @POST("Api/file/listimages")
    Observable<ResponseResult<JsonElement>> getListImages(@Field("token") String token, @Field("work_id") String work_id);

    /**
     * Sends four form fields in this order. Because is_app and jc_type are Strings, either one can
     * be left out by passing null.
     */
    @FormUrlEncoded
    @POST("Api/file/workimglistgroup")
    Observable<ResponseResult<JsonElement>> getListImageType(@Field("token") String token, @Field("work_id") String work_id, @Field("is_app") String is_app, @Field("jc_type") String jc_type);

    //上传图片
    @POST("/v2/file/addimgs")
    Observable<ResponseResult<JsonElement>> addImage(@Body RequestBody body);

    //上传图片和视频
    @POST("Api/file/addimage")
    Observable<ResponseResult<JsonElement>> addImageAndVideo(@Body RequestBody body);

    //删除图片
    @POST("v2/file/delbyfileid")
    Observable<ResponseResult<JsonElement>> deletImage(@Body RequestBody body);

    /**
     * The two readmessage calls post to the same root-relative path and differ only in their
     * second field: msgid here, type in getAllReadMessage. Which field appears in the body is the
     * only difference between the two requests.
     */
    @FormUrlEncoded
    @POST("/Api/workflow/readmessage")
    Observable<ResponseResult<JsonElement>> getSingeReadMessage(@Field("token") String token, @Field("msgid") String msgid);

    /**
     * Same root-relative path as getSingeReadMessage. It replaces msgid with type, so token and
     * type are the only fields sent.
     */
    @FormUrlEncoded
    @POST("/Api/workflow/readmessage")
    Observable<ResponseResult<JsonElement>> getAllReadMessage(@Field("token") String token, @Field("type") String type);

    //银行信息列表
    @GET("Api/workplatform/getbankcode")
    Observable<ResponseResult<JsonElement>> getBank(@Query("token") String token);


    //获取订单列表
    @FormUrlEncoded
    @POST("/Api/workplatform/listworkplatform")
    Observable<ResponseResult<JsonElement>> getListapplymoney(@Field("token") String token,
                                                              @Field("customer_name") String customer_name,
                                                              @Field("page") String page,
                                                              @Field("size") String size,
                                                              @Field("type") String type,
                                                              @Field("role_id") String role_id,
                                                              @Field("request_no") String request_no);

    /**
     * Sends eighteen String form fields, bound by position and written to the body in this order.
     * A null value is omitted. Since every parameter is a String, swapping two neighbours such as
     * return_car_rate and return_car_principal still compiles and posts each value under the
     * other's name. Callers should be checked against the annotation names rather than the
     * parameter positions.
     */
    @FormUrlEncoded
    @POST("/Api/workplatform/applyremittance")
    Observable<ResponseResult<JsonElement>> setApplyPayment(@Field("token") String token, @Field("work_id") String work_id,
                                                            @Field("item_instance_id") String item_instance_id,
                                                            @Field("integration_principal") String integration_principal,
                                                            @Field("return_car_rate") String return_car_rate,
                                                            @Field("return_car_principal") String return_car_principal,
                                                            @Field("finance_driving") String finance_driving,
                                                            @Field("gross_profit_rate") String gross_profit_rate,
                                                            @Field("car_name") String car_name,
                                                            @Field("car_final_pay") String car_final_pay,
                                                            @Field("remittance_total_money") String remittance_total_money,
                                                            @Field("finance_deposit_bank") String finance_deposit_bank,
                                                            @Field("bank_lending") String bank_lending,
                                                            @Field("finance_account") String finance_account,
                                                            @Field("finance_date") String finance_date,
                                                            @Field("finance_name") String finance_name,
                                                            @Field("business_place") String business_place,
                                                            @Field("finance_apply_description") String finance_apply_description);

    //添加门牌号
    @FormUrlEncoded
    @POST("Api/workplatform/addVisitHouseNumber")
    Observable<ResponseResult<JsonElement>> setHouseNumber(@Field("token") String token, @Field("work_id") String work_id,
                                                           @Field("customer_house_number") String customer_address);


    //设置客户地址
    @FormUrlEncoded
    @POST("Api/workplatform/setcustomeraddress")
    Observable<ResponseResult<JsonElement>> setLocation(@Field("token") String token, @Field("customer_address") String customer_address,
                                                        @Field("work_id") String work_id);
//addvisitlocation
    @POST("Api/workplatform/setvisitlocation")
    Observable<ResponseResult<JsonElement>> setvisitlocation(@Body RequestBody info);

    //                                                                          开始和结束                  任务id            纬度               精度
    @FormUrlEncoded
    @POST("Api/workplatform/beginendvisit")
    Observable<ResponseResult<JsonElement>> onLocationChanged(@Field("token") String token, @Field("type") String type,
                                                              @Field("work_id") String work_id, @Field("lat") String lat,
                                                              @Field("lng") String lng,
                                                              @Field("address") String address);

    /**
     * Builds the same request as getTaskData: token, work_id and visit_date posted to the relative
     * pickupvisit path.
     */
    @FormUrlEncoded
    @POST("Api/workflow/pickupvisit")
    Observable<ResponseResult<JsonElement>> getDataTask(@Field("token") String token,
                                                        @Field("work_id") String work_id,
                                                        @Field("visit_date") String visit_date);

    //评估估价
    @FormUrlEncoded
    @POST("/v2/carassessment/lst")
    Observable<ResponseResult<JsonElement>> getListusedcarevaluation(@Field("token") String token, @Field("keyword") String keyword,
                                                                     @Field("page") String current_page, @Field("size") String page_size);

    /**
     * The caller builds the body and its media type. No field names are fixed here, unlike the
     * form-encoded auth calls such as resetPwdBySmsCode, which name each field.
     */
    @POST("Api/auth/changepasswordpost")
    Observable<ResponseResult<JsonElement>> changepasswordpost(@Body RequestBody info);

    //上传头像
    @POST("Api/auth/setheadportrait")
    Observable<ResponseResult<JsonElement>> upHeadImage(@Body RequestBody body);

    //评估估价
    @POST("/v2/carassessment/add")
    Observable<ResponseResult<JsonElement>> setUsedcarevaluation(@Body RequestBody info);

    //                                                                          批准或驳回
    @FormUrlEncoded
    @POST("/Api/workplatform/moneyaudit")
    Observable<ResponseResult<JsonElement>> setAuditProcess(@Field("token") String token,
                                                            @Field("work_id") String work_id,
                                                            @Field("item_instance_id") String item_instance_id,
                                                            @Field("moneyaudit_status") String moneyaudit_status);

    //征信
    @GET("Api/workplatform/credit")
    Observable<ResponseResult<JsonElement>> onlineQueryCredit(@Query("token") String token,
                                                              @Query("work_id") String work_id,
                                                              @Query("name") String name,
                                                              @Query("mobile") String mobile,
                                                              @Query("id_card") String id_card,
                                                              @Query("type") int type,
                                                              @Query("member_type") String member_type);

    //征信
    @FormUrlEncoded
    @POST("v2/credit/member/do_one_type_inquiry")
    Observable<ResponseResult<JsonElement>> getnewcredit(@Field("token") String token,
                                                         @Field("name") String name,
                                                         @Field("id_card") String id_card,
                                                         @Field("mobile") String mobile,
                                                         @Field("work_id") String work_id,
                                                         @Field("type") int type);

    //征信结果
    @GET("Api/credit/result")
    Observable<ResponseResult<JsonElement>> getWorkcredit(@Query("token") String token,
                                                          @Query("work_id") String work_id);


    //同盾征信结果
    @GET("v2/credit/tongdun/detail")
    Observable<ResponseResult<JsonElement>> getTongDuncredit(@Query("token") String token,
                                                             @Query("work_id") String work_id,
                                                             @Query("customer_certificate_number") String customer_certificate_number,
                                                             @Query("with_loaner_relation") String with_loaner_relation);

    //同盾征信结果
    @GET("v2/credit/tongdun/detail")
    Observable<ResponseResult<JsonElement>> getTongDuncredit1(@Query("token") String token,
                                                              @Query("work_id") String work_id);

    //获取车信息
    @GET("Api/workplatform/getWorkInfoEx")
    Observable<ResponseResult<JsonElement>> getWorkInfo(@Query("token") String token, @Query("work_id") String work_id);



    //获取首页多图最新
    @GET("/v2/ad/list")
    Observable<ResponseResult<JsonElement>> getbanner(@Query("token") String token, @Query("pos") String pos);


    //检查征信次数
    @GET("v2/workplatform/checkcreditrequest")
    Observable<ResponseResult<JsonElement>> isCanCredit(@Query("customer_certificate_number") String customer_certificate_number, @Query("token") String token, @Query("action") String action);

    //检查是否有待补件
    @FormUrlEncoded
    @POST("v2/work/checksalewaitrepair")
    Observable<ResponseResult<JsonElement>> islimit(@Field("token") String token);

    //1.获取手机验证码
    @FormUrlEncoded
    @POST("Api/auth/sendcode")
    Observable<ResponseResult<JsonElement>> getSmsCode(@Field("account") String account, @Field("type") int type);

    //获取手机验证码
    @FormUrlEncoded
    @POST("Api/auth/sendmessage")
    Observable<ResponseResult<JsonElement>> getSmsCode2(@Field("account") String account, @Field("type") int type);

    //2.验证手机验证码
    @FormUrlEncoded
    @POST("Api/auth/checkmessage")
    Observable<ResponseResult<JsonElement>> validateCode(@Field("account") String account, @Field("type") int type, @Field("sms_code") String sms_code);

    //3.重置密码
    @FormUrlEncoded
    @POST("Api/auth/resetpasswd")
    Observable<ResponseResult<JsonElement>> resetPwdBySmsCode(@Field("account") String account, @Field("password") String password, @Field("sms_code") String sms_code);

    //获取版本列表
    @GET("/Api/appversion/logs")
    Observable<ResponseResult<JsonElement>> getVersionList(@Query("page") String page,
                                                           @Query("pagesize") String pagesize,
                                                           @Query("type") String type);

    //获取首页信息的列表
    @FormUrlEncoded
    @POST("/Api/system/getmenu")
    Observable<ResponseResult<JsonElement>> getMenu(@Field("token") String token);



    //下载个人征信文档
    @GET("/v2/download/getpersoncreditdoc")
    Observable<ResponseResult<JsonElement>> getDownloadDoc(@Query("token") String token,
                                                           @Query("work_id") String work_id,
                                                           @Query("member_id") String member_id,
                                                           @Query("file_class_id") String file_class_id);
        //1.创建快贷订单
        @POST("fast/order/create")
        Observable<ResponseResult<JsonElement>> setFastOrderCreat(@Body RequestBody body);


        //2.获取快贷列表
        @GET("fast/order/lists")
        Observable<ResponseResult<JsonElement>> getQuickOrderList(@Query("token") String token,
                                                                  @Query("page") String page,
                                                                  @Query("size") String size,
                                                                  @Query("keyword") String keyword);


        //3.获取快贷申请结果
        @GET("fast/order/info")
        Observable<ResponseResult<JsonElement>> getQuickOrderResult(@Query("token") String token,
                                                                    @Query("orderId") String orderId);

        //获取工作流信息
        @GET("advance/manager/getworkflow")
        Observable<ResponseResult<JsonElement>> getWorkFlow(@Query("token") String token, @Query("workid") String workid);



        /**
         * Relative path, so it sits under the base URL's path. bindCarShop and account below use
         * root-relative /fast paths, and the two styles reach the same /fast prefix only when the
         * base URL has no path of its own.
         */
        @GET("fast/carShop/lists")
        Observable<ResponseResult<JsonElement>> getCarShopList(@Query("token") String token);


        /**
         * Posts a RequestBody the caller builds, so this interface fixes neither the body's format
         * nor its fields.
         */
        @POST("fast/carShop/add")
        Observable<ResponseResult<JsonElement>> setShopCarAdd(@Body RequestBody body);

        /**
         * Sends token and carShopId as URL query parameters. A null carShopId is dropped from the
         * URL, leaving token alone.
         */
        @GET("fast/carShop/info")
        Observable<ResponseResult<JsonElement>> getCarShopInfo(@Query("token") String token, @Query("carShopId") String carShopId);

        /**
         * A form post that links an order to a car shop, with both ids passed as Strings. Its
         * leading slash replaces the base URL's path, unlike the relative car-shop calls above it.
         */
        @FormUrlEncoded
        @POST("/fast/order/bindCarShop")
        Observable<ResponseResult<JsonElement>> bindCarShop(@Field("token") String token, @Field("orderId") String orderId,
                                                            @Field("carShopId") String carShopId);

        /**
         * A GET whose only query parameter is the token. The leading slash makes it resolve from
         * the host root, not from the base URL's path.
         */
        @GET("/fast/user/account")
        Observable<ResponseResult<JsonElement>> account(@Query("token") String token);

    //获取银行卡列表
        @GET("/fast/user/bankCardList")
        Observable<ResponseResult<JsonElement>> bankCardList(@Query("token") String token);


        //解绑银行卡
        @FormUrlEncoded
        @POST("/fast/user/unBindBankCard")
        Observable<ResponseResult<JsonElement>> unBindBankCard(@Field("token") String token,
                                                               @Field("bankCardId") String bankCardId);


        //绑定银行卡
        @FormUrlEncoded
        @POST("/fast/user/bindBankCard")
        Observable<ResponseResult<JsonElement>> bindBankCard(@Field("token") String token,
                                                             @Field("bankCustomerName") String bankCustomerName,
                                                             @Field("IDCardNumber") String IDCardNumber,
                                                             @Field("bankCardNumber") String bankCardNumber,
                                                             @Field("phoneNumber") String phoneNumber,
                                                             @Field("bankCode") String bankCode);

        //提现
        @FormUrlEncoded
        @POST("/fast/user/withdraw")
        Observable<ResponseResult<JsonElement>> withdraw(@Field("token") String token,
                                                             @Field("bankCardId") String bankCardId,
                                                             @Field("putForwardPrize") String putForwardPrize,
                                                             @Field("SMSCode") String smsCode);


        //设置默认银行卡
        @FormUrlEncoded
        @POST("/fast/user/setDefaultBankCard")
        Observable<ResponseResult<JsonElement>> setDefaultBankCard(@Field("token") String token,
                                                                   @Field("bankCardId") String bankCardId);

    //个人身份证接口
    @GET("v2/thirdserver/idcardrecognition")
    Observable<ResponseResult<JsonElement>> checkIdentity(@Query("front") String front, @Query("back") String back);


    //获取认证结果
    @GET("/fast/user/getAuthenticationResult")
    Observable<ResponseResult<JsonElement>> getAuthenticationResult(@Query("token") String token, @Query("sim") String sim);

    //一条征信信息入库
    @POST("v2/members/creditInquiry")
    Observable<ResponseResult<JsonElement>> queryCredit(@Body RequestBody body);

    //查询征信信息
    @POST("v2/members/creditInquiryInfo")
    Observable<ResponseResult<JsonElement>> creditInquiryInfo(@Body RequestBody body);

    //查询征信信息列表
    @POST("v2/members/creditInquiryList")
    Observable<ResponseResult<JsonElement>> creditInquiryList(@Body RequestBody body);


    //查询征信列表
    @GET("/v2/members/creditlist")
    Observable<ResponseResult<JsonElement>> getCreditReportList(@Query("token") String token,
                                                                @Query("type") String type,
                                                                @Query("size") String size,
                                                                @Query("page") int page,
                                                                @Query("keyword") String keyword);



    //查询征信详情
    @GET("/Api/workplatform/getMemberInfo")
    Observable<ResponseResult<JsonElement>> getCreditReportDetail(@Query("token") String token,
                                                                  @Query("member_id") String member_id);


    //查询用户提现账单
    @GET("/fast/user/getOrderRewardBill")
    Observable<ResponseResult<JsonElement>> getOrderRewardBill(@Query("token") String token,
                                                               @Query("page") String page,
                                                               @Query("size") String size);


    //判断认证用户
    @GET("/fast/user/withdrawUser")
    Observable<ResponseResult<JsonElement>> getPutForwardCustomerInfo(@Query("token") String token);

    //申请认证用户
    @FormUrlEncoded
    @POST("/fast/user/setWithdrawUser")
    Observable<ResponseResult<JsonElement>> setPutForwardCustomerInfo(@Field("token") String token,
                                                                      @Field("IDCardUrl") String IDCardUrl,
                                                                      @Field("name") String name,
                                                                      @Field("IDCardNumber") String IDCardNumber,
                                                                      @Field("phoneNumber") String phoneNumber);

    //查询提现详情
    @GET("/fast/user/withdrawInfo")
    Observable<ResponseResult<JsonElement>> withdrawInfo(@Query("token") String token,
                                                             @Query("putForwardId") String putForwardId);


    //查询提现账单
    @GET("/fast/user/withdrawList")
    Observable<ResponseResult<JsonElement>> withdrawList(@Query("token") String token,
                                                         @Query("page") String page,
                                                         @Query("size") String size);


    //发送短信验证码
    @FormUrlEncoded
    @POST("/fast/common/sendSMS")
    Observable<ResponseResult<JsonElement>> sendSMS(@Field("token") String token,
                                                    @Field("phoneNumber") String phoneNumber,
                                                    @Field("type") String type);

    //查询公共银行配置
    @GET("/fast/common/getBankConfig")
    Observable<ResponseResult<JsonElement>> getBankConfig(@Query("token") String token);


    //查询公共银行配置
    @GET("/fast/common/getBankConfig")
    Observable<ResponseResult<JsonElement>> getBankConfig2();

    //获取高级工单列表
    @GET("v2/work/visitwork")
    Observable<ResponseResult<JsonElement>> getAdvanceList(@Query("token") String token,
                                                                      @Query("type") String type,
                                                                      @Query("keyword") String keyword,
                                                                      @Query("page") String page,
                                                                      @Query("size") String size);




    //查询联系人列表
    @FormUrlEncoded
    @POST("/v2/contacts/lists")
    Observable<ResponseResult<JsonElement>> getContactsLists(@Field("token") String token,
                                                             @Field("work_id") String work_id);


    //添加联系人
    @POST("/v2/contacts/add")
    Observable<ResponseResult<JsonElement>> getContactsAdd(@Body RequestBody body);

    //删除联系人列表
    @FormUrlEncoded
    @POST("/v2/contacts/del")
    Observable<ResponseResult<JsonElement>> getContactsDel(@Field("token") String token,
                                                             @Field("id") String id);


    //获取地区列表
    @GET("/v2/area/list")
    Observable<ResponseResult<JsonElement>> getAreaList(@Query("token") String token);

    //获取家访工单
    @GET("v2/work/visitwork")
    Observable<ResponseResult<JsonElement>> getFamilyTaskListData(@Query("token") String token,
                                                                  @Query("type") String type,
                                                                  @Query("keyword") String keyword,
                                                                  @Query("page") String page,
                                                                  @Query("size") String size);

    //获取家访工单
    @GET("v2/work/visitwork")
    Observable<ResponseResult<JsonElement>> getFamilyTaskListDataDealWith(@Query("token") String token,
                                                                  @Query("type") String type,
                                                                  @Query("keyword") String keyword,
                                                                  @Query("page") String page,
                                                                  @Query("size") String size);

    //添加征信客户信息
    @POST("/v2/members/docredit")
    Observable<ResponseResult<JsonElement>> setdocredit(@Body RequestBody body);

    //申请金额
    @FormUrlEncoded
    @POST("/v2/members/credithandle")
    Observable<ResponseResult<JsonElement>> setclaim(@Field("token") String token,
                                                           @Field("id") String id,
                                                           @Field("operation") String operation);

    //银行卡利率配置
    @POST("/main/appconfig")
    Observable<ResponseResult<JsonElement>> getBankRate();

    //获取订单查看权限
    @GET("/v2/menu/orderReadPower")
    Observable<ResponseResult<JsonElement>> getorderReadPower(@Query("token") String token);

    //获取广告
    @POST("main/appconfig")
    Observable<ResponseResult<JsonElement>> getAd();
}
