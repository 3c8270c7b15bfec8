/*
 * Converts one loan application record between a Gson JsonElement and the Application entity
 * graph, and back into a flat map of request fields. parse reads a single JSON object key by key
 * and builds nested Customer, Spouse, Product, Loan, Insurance, CarDealer and credit-check
 * objects. Along the way it maps some codes to display names through the Constants lookups, and
 * hands each list element to PhotoParser, VideoParser or GuarantorParser. toFields goes the other
 * way: it writes a subset of the same keys from a populated Application, mostly skipping null
 * objects and non-positive numbers. The two methods share only the key names; both are static and
 * keep no state between calls.
 */
package com.renvetra.linRunShengPi.util.parser;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.renvetra.linRunShengPi.gloabl.Constants;
import com.renvetra.linRunShengPi.model.entity.Application;
import com.renvetra.linRunShengPi.model.entity.Bank;
import com.renvetra.linRunShengPi.model.entity.CarBrand;
import com.renvetra.linRunShengPi.model.entity.CarDealer;
import com.renvetra.linRunShengPi.model.entity.CarModel;
import com.renvetra.linRunShengPi.model.entity.CarType;
import com.renvetra.linRunShengPi.model.entity.CompanyType;
import com.renvetra.linRunShengPi.model.entity.CreditCheckingResult;
import com.renvetra.linRunShengPi.model.entity.Customer;
import com.renvetra.linRunShengPi.model.entity.Dept;
import com.renvetra.linRunShengPi.model.entity.Education;
import com.renvetra.linRunShengPi.model.entity.EvaluationAgency;
import com.renvetra.linRunShengPi.model.entity.Guarantor;
import com.renvetra.linRunShengPi.model.entity.House;
import com.renvetra.linRunShengPi.model.entity.IDCard;
import com.renvetra.linRunShengPi.model.entity.Insurance;
import com.renvetra.linRunShengPi.model.entity.InsuranceCompany;
import com.renvetra.linRunShengPi.model.entity.LicensingOrganization;
import com.renvetra.linRunShengPi.model.entity.Loan;
import com.renvetra.linRunShengPi.model.entity.Occupation;
import com.renvetra.linRunShengPi.model.entity.Photo;
import com.renvetra.linRunShengPi.model.entity.PhotoType;
import com.renvetra.linRunShengPi.model.entity.Product;
import com.renvetra.linRunShengPi.model.entity.Spouse;
import com.renvetra.linRunShengPi.model.entity.Video;
import com.renvetra.linRunShengPi.util.JsonUtils;
import com.renvetra.linRunShengPi.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Has no fields and only static methods, so calls need no instance and share nothing between them.
 */
public class ApplicationParser {

    /**
     * Builds a new Application from appElement, which must be a JSON object: every read calls
     * getAsJsonObject, which in Gson throws IllegalStateException for an array or primitive.
     * Fields are filled top to bottom. Optional string fields are set only when the value is
     * non-empty, so for an empty value the Application field keeps its default and toFields later
     * treats it as absent.
     */
    public static Application parse(JsonElement appElement) throws Exception {
        Application application = new Application();
        // modify_time and is_long_effective are copied with no emptiness check, unlike the guarded
        // fields after them, so whatever getAsString returns for a missing key is stored as is.
        application.modifyTime = JsonUtils.getAsString(appElement.getAsJsonObject(), "modify_time");
        application.is_long_effective = JsonUtils.getAsString(appElement.getAsJsonObject(), "is_long_effective");
        // The ID card validity window is read as two ints; toFields writes both back
        // unconditionally, even when they are zero.
        application.idFromTime = JsonUtils.getAsInt(appElement.getAsJsonObject(), "idcard_valid_starttime");
        application.idToTime = JsonUtils.getAsInt(appElement.getAsJsonObject(), "idcard_valid_endtime");
        // House, Education, Occupation and CompanyType share one pattern: a non-empty code creates
        // the object, and the display name comes from the matching Constants lookup. Leaving the
        // object null when the code is empty is what lets toFields omit housing_situation entirely
        // instead of sending an empty code.
        if(!JsonUtils.getAsString(appElement.getAsJsonObject(), "housing_situation").equals("")){
            application.house = new House();
            application.house.code = JsonUtils.getAsString(appElement.getAsJsonObject(), "housing_situation");
            application.house.name = Constants.House.getNameByCode(application.house.code);
        }
        if(!JsonUtils.getAsString(appElement.getAsJsonObject(), "usedname").equals("")){
            application.usedname = JsonUtils.getAsString(appElement.getAsJsonObject(), "usedname");
        }
        if(!JsonUtils.getAsString(appElement.getAsJsonObject(), "education_level").equals("")){
            application.education = new Education();
            application.education.code = JsonUtils.getAsString(appElement.getAsJsonObject(), "education_level");
            application.education.name = Constants.Education.getNameByCode(application.education.code);
        }
        // Only the authority's name is kept, with no code; toFields writes that name back under
        // idcard_authority.
        if(!JsonUtils.getAsString(appElement.getAsJsonObject(), "idcard_authority").equals("")){
            application.licensingOrganization = new LicensingOrganization();
            application.licensingOrganization.name = JsonUtils.getAsString(appElement.getAsJsonObject(), "idcard_authority");
        }
        if(!JsonUtils.getAsString(appElement.getAsJsonObject(), "housing_postcode").equals("")){
            application.postCode = JsonUtils.getAsString(appElement.getAsJsonObject(), "housing_postcode");
        }
        // return_step_description and finance_apply_description are kept only when non-empty, and
        // toFields never writes either of them back.
        if(!JsonUtils.getAsString(appElement.getAsJsonObject(), "return_step_description").equals("")){
            application.return_step_description =  JsonUtils.getAsString(appElement.getAsJsonObject(), "return_step_description");
        }
        if(!JsonUtils.getAsString(appElement.getAsJsonObject(), "finance_apply_description").equals("")){
            application.finance_apply_description =  JsonUtils.getAsString(appElement.getAsJsonObject(), "finance_apply_description");
        }
        // profession follows the same code-plus-Constants-name pattern as housing_situation;
        // toFields sends the code only.
        if(!JsonUtils.getAsString(appElement.getAsJsonObject(), "profession").equals("")){
            application.occupation = new Occupation();
            application.occupation.code = JsonUtils.getAsString(appElement.getAsJsonObject(), "profession");
            application.occupation.name = Constants.Occupation.getNameByCode(application.occupation.code);
        }
        // From credit_city through finance_date the same non-empty guard applies. toFields writes
        // none of these fields, so they live only in the parsed object and are dropped by a
        // parse-then-toFields round trip.
        if(!JsonUtils.getAsString(appElement.getAsJsonObject(), "credit_city").equals("")){
            application.credit_city =  JsonUtils.getAsString(appElement.getAsJsonObject(), "credit_city");
        }
        if(!JsonUtils.getAsString(appElement.getAsJsonObject(), "business_place").equals("")){
            application.business_place =  JsonUtils.getAsString(appElement.getAsJsonObject(), "business_place");
        }
        if(!JsonUtils.getAsString(appElement.getAsJsonObject(), "bank_lending").equals("")){
            application.bank_lending =  JsonUtils.getAsString(appElement.getAsJsonObject(), "bank_lending");
        }
        if(!JsonUtils.getAsString(appElement.getAsJsonObject(), "supplement_status").equals("")){
            application.supplement_status =  JsonUtils.getAsString(appElement.getAsJsonObject(), "supplement_status");
        }
        if(!JsonUtils.getAsString(appElement.getAsJsonObject(), "finance_driving").equals("")){
            application.finance_driving =  JsonUtils.getAsString(appElement.getAsJsonObject(), "finance_driving");
        }
        if(!JsonUtils.getAsString(appElement.getAsJsonObject(), "return_car_rate").equals("")){
            application.return_car_rate =  JsonUtils.getAsString(appElement.getAsJsonObject(), "return_car_rate");
        }
        if(!JsonUtils.getAsString(appElement.getAsJsonObject(), "return_car_principal").equals("")){
            application.return_car_principal =  JsonUtils.getAsString(appElement.getAsJsonObject(), "return_car_principal");
        }
        if(!JsonUtils.getAsString(appElement.getAsJsonObject(), "car_final_pay").equals("")){
            application.car_final_pay =  JsonUtils.getAsString(appElement.getAsJsonObject(), "car_final_pay");
        }
        if(!JsonUtils.getAsString(appElement.getAsJsonObject(), "remittance_total_money").equals("")){
            application.remittance_total_money =  JsonUtils.getAsString(appElement.getAsJsonObject(), "remittance_total_money");
        }
        if(!JsonUtils.getAsString(appElement.getAsJsonObject(), "finance_name").equals("")){
            application.finance_name =  JsonUtils.getAsString(appElement.getAsJsonObject(), "finance_name");
        }
        if(!JsonUtils.getAsString(appElement.getAsJsonObject(), "finance_account").equals("")){
            application.finance_account =  JsonUtils.getAsString(appElement.getAsJsonObject(), "finance_account");
        }
        if(!JsonUtils.getAsString(appElement.getAsJsonObject(), "finance_deposit_bank").equals("")){
            application.finance_deposit_bank =  JsonUtils.getAsString(appElement.getAsJsonObject(), "finance_deposit_bank");
        }
        if(!JsonUtils.getAsString(appElement.getAsJsonObject(), "car_name").equals("")){
            application.car_name =  JsonUtils.getAsString(appElement.getAsJsonObject(), "car_name");
        }
        // loan_prize is stored here as the raw string. It is read again as an int into
        // product.loan.money further down, and toFields sends only that int form.
        if(!JsonUtils.getAsString(appElement.getAsJsonObject(), "loan_prize").equals("")){
            application.loan_prize =  JsonUtils.getAsString(appElement.getAsJsonObject(), "loan_prize");
        }
        if(!JsonUtils.getAsString(appElement.getAsJsonObject(), "finance_date").equals("")){
            application.finance_date =  JsonUtils.getAsString(appElement.getAsJsonObject(), "finance_date");
        }
        if(!JsonUtils.getAsString(appElement.getAsJsonObject(), "business_nature").equals("")){
            application.companyType = new CompanyType();
            application.companyType.code = JsonUtils.getAsString(appElement.getAsJsonObject(), "business_nature");
            application.companyType.name = Constants.CompanyType.getNameByCode(application.companyType.code);
        }
        // The evaluation price stays a string, unlike the int and float amounts under
        // product.loan, and toFields writes it back as a string.
        if(!JsonUtils.getAsString(appElement.getAsJsonObject(), "car_evaluation_price").equals("")){
            application.evaluationPrice = JsonUtils.getAsString(appElement.getAsJsonObject(), "car_evaluation_price");
        }
        // The agency keeps its code from JSON, but its name is a fixed literal rather than a
        // Constants lookup, so every agency code gets the same name.
        if(!JsonUtils.getAsString(appElement.getAsJsonObject(), "car_evaluation_authority").equals("")){
            application.evaluationAgency = new EvaluationAgency();
            application.evaluationAgency.code = JsonUtils.getAsString(appElement.getAsJsonObject(), "car_evaluation_authority");
            application.evaluationAgency.name = "示例机构";
        }
        // car_use_years is read twice, once to test it and once to store it. For example 3 sets
        // useAge to 3, and toFields writes it back because 3 > 0; a value of 0 or less leaves
        // useAge at the Application default.
        if(JsonUtils.getAsInt(appElement.getAsJsonObject(),"car_use_years")>0){
            application.useAge = JsonUtils.getAsInt(appElement.getAsJsonObject(),"car_use_years");
        }
        //获取申请id
        application.itemInstanceId = JsonUtils.getAsInt(appElement.getAsJsonObject(), "item_instance_id");
        // id and item_instance_id are separate ints taken as they come; toFields writes neither of
        // them.
        application.id = JsonUtils.getAsInt(appElement.getAsJsonObject(), "id");

        // request_no and create_time are stored unconditionally as number and date, and neither
        // goes back out through toFields.
        application.number = JsonUtils.getAsString(appElement.getAsJsonObject(), "request_no");
        application.date = JsonUtils.getAsString(appElement.getAsJsonObject(), "create_time");

        //客户
        application.customer = new Customer();
        // The Customer is always created, even when no customer keys are present, so the customer
        // null check in toFields never skips a parsed record. customer.id reads the key "xxx", the
        // same key many id, URL and name fields in this method read, so all of them take their
        // value from that one entry.
        application.customer.id = JsonUtils.getAsInt(appElement.getAsJsonObject(), "xxx");
        application.customer.name = JsonUtils.getAsString(appElement.getAsJsonObject(), "customer_name");
        application.customer.sex = JsonUtils.getAsString(appElement.getAsJsonObject(), "customer_sex");
        application.customer.birthday = JsonUtils.getAsString(appElement.getAsJsonObject(), "customer_birthdate");
        application.customer.phoneNumber = JsonUtils.getAsString(appElement.getAsJsonObject(), "customer_telephone");
        // hukou is stored as registeredResidence and written back under hukou by toFields.
        application.customer.registeredResidence = JsonUtils.getAsString(appElement.getAsJsonObject(), "hukou");

        //身份证
        application.customer.idCard = new IDCard();
        // The IDCard has to be attached before its fields are set, or these assignments would
        // throw NullPointerException. Only number has a key of its own, and it is the only IDCard
        // field toFields sends.
        application.customer.idCard.id = JsonUtils.getAsInt(appElement.getAsJsonObject(), "xxx");
        application.customer.idCard.frontUrl = JsonUtils.getAsString(appElement.getAsJsonObject(), "xxx");
        application.customer.idCard.backUrl = JsonUtils.getAsString(appElement.getAsJsonObject(), "xxx");
        application.customer.idCard.realName = JsonUtils.getAsString(appElement.getAsJsonObject(), "xxx");
        application.customer.idCard.address = JsonUtils.getAsString(appElement.getAsJsonObject(), "xxx");
        application.customer.idCard.number = JsonUtils.getAsString(appElement.getAsJsonObject(), "customer_certificate_number");

        application.customer.residentialAddress = JsonUtils.getAsString(appElement.getAsJsonObject(), "customer_address");
        // Marital status is kept as the raw string with no Constants lookup, and toFields returns
        // it unchanged.
        application.customer.marriage = JsonUtils.getAsString(appElement.getAsJsonObject(), "customer_marital_status");

        //客户单位
        application.customer.dept = new Dept();
        // Employer details go into customer.dept; toFields writes the name, phone and address back
        // under the same three keys, each only when non-null.
        application.customer.dept.id = JsonUtils.getAsInt(appElement.getAsJsonObject(), "xxx");
        application.customer.dept.name = JsonUtils.getAsString(appElement.getAsJsonObject(), "customer_company_name");
        application.customer.dept.phoneNumber = JsonUtils.getAsString(appElement.getAsJsonObject(), "customer_company_phone_number");
        application.customer.dept.address = JsonUtils.getAsString(appElement.getAsJsonObject(), "company_address");

        //配偶信息
        application.customer.spouse = new Spouse();
        // A Spouse, with its own IDCard and Dept, is created for every application. Empty spouse
        // values are simply stored, and toFields skips each spouse key whose value is null.
        application.customer.spouse.id = JsonUtils.getAsInt(appElement.getAsJsonObject(), "xxx");
        application.customer.spouse.name = JsonUtils.getAsString(appElement.getAsJsonObject(), "spouse_name");
        application.customer.spouse.sex = JsonUtils.getAsString(appElement.getAsJsonObject(), "xxx");
        application.customer.spouse.birthday = JsonUtils.getAsString(appElement.getAsJsonObject(), "xxx");
        application.customer.spouse.phoneNumber = JsonUtils.getAsString(appElement.getAsJsonObject(), "spouse_telephone");

        //配偶身份证
        application.customer.spouse.idCard = new IDCard();
        // As with the customer's card, the spouse IDCard must exist before these assignments; only
        // its number has a named key.
        application.customer.spouse.idCard.id = JsonUtils.getAsInt(appElement.getAsJsonObject(), "xxx");
        application.customer.spouse.idCard.frontUrl = JsonUtils.getAsString(appElement.getAsJsonObject(), "xxx");
        application.customer.spouse.idCard.backUrl = JsonUtils.getAsString(appElement.getAsJsonObject(), "xxx");
        application.customer.spouse.idCard.realName = JsonUtils.getAsString(appElement.getAsJsonObject(), "xxx");
        application.customer.spouse.idCard.address = JsonUtils.getAsString(appElement.getAsJsonObject(), "xxx");
        application.customer.spouse.idCard.number = JsonUtils.getAsString(appElement.getAsJsonObject(), "spouse_certificate_number");

        // Spouse address and marital status both read "xxx", and toFields writes neither.
        application.customer.spouse.residentialAddress = JsonUtils.getAsString(appElement.getAsJsonObject(), "xxx");
        application.customer.spouse.marriage = JsonUtils.getAsString(appElement.getAsJsonObject(), "xxx");

        //配偶单位
        application.customer.spouse.dept = new Dept();
        // The spouse employer's name, phone and address come from spouse_company_* keys and are
        // sent back under the same names.
        application.customer.spouse.dept.id = JsonUtils.getAsInt(appElement.getAsJsonObject(), "xxx");
        application.customer.spouse.dept.name = JsonUtils.getAsString(appElement.getAsJsonObject(), "spouse_company_name");
        application.customer.spouse.dept.phoneNumber = JsonUtils.getAsString(appElement.getAsJsonObject(), "spouse_company_telephone");
        application.customer.spouse.dept.address = JsonUtils.getAsString(appElement.getAsJsonObject(), "spouse_company_address");
        // customer.type takes merchant_name, which toFields does not write back.
        application.customer.type = JsonUtils.getAsString(appElement.getAsJsonObject(), "merchant_name");
        //融资产品
        application.product = new Product();
        // Product is always created, together with its CarType, CarBrand and CarModel parts; only
        // the contract number, type code, type name, brand and model name come from named keys.
        application.product.id = JsonUtils.getAsInt(appElement.getAsJsonObject(), "xxx");
        application.product.contractNumber = JsonUtils.getAsString(appElement.getAsJsonObject(), "constract_no");

        application.product.carType = new CarType();
        application.product.carType.id = JsonUtils.getAsInt(appElement.getAsJsonObject(), "xxx");
        // product_class_number becomes the type code and product_name the type name; toFields maps
        // them back one to one.
        application.product.carType.typeCode = JsonUtils.getAsString(appElement.getAsJsonObject(), "product_class_number");
        application.product.carType.typeName = JsonUtils.getAsString(appElement.getAsJsonObject(), "product_name");

        application.product.carBrand = new CarBrand();
        application.product.carBrand.id = JsonUtils.getAsInt(appElement.getAsJsonObject(), "xxx");
        application.product.carBrand.brandName = JsonUtils.getAsString(appElement.getAsJsonObject(), "car_brand");

        application.product.carModel = new CarModel();
        application.product.carModel.id = JsonUtils.getAsInt(appElement.getAsJsonObject(), "xxx");
        application.product.carModel.modelName = JsonUtils.getAsString(appElement.getAsJsonObject(), "car_type");

        // VIN and car price are kept as strings and written back only when non-null.
        application.product.VIN = JsonUtils.getAsString(appElement.getAsJsonObject(), "car_vehicle_identification_number");
        application.product.carPrice = JsonUtils.getAsString(appElement.getAsJsonObject(), "car_price");

        //贷款
        application.product.loan = new Loan();
        // Loan is always created, so toFields always enters its loan block for a parsed record.
        application.product.loan.id = JsonUtils.getAsInt(appElement.getAsJsonObject(), "xxx");

        application.product.loan.bank = new Bank();
        application.product.loan.bank.id = JsonUtils.getAsInt(appElement.getAsJsonObject(), "xxx");
        application.product.loan.bank.code = JsonUtils.getAsString(appElement.getAsJsonObject(), "loan_bank");
        // The bank name is looked up from the loan_bank code; toFields sends only the code.
        application.product.loan.bank.name = Constants.Bank.getNameByCode(application.product.loan.bank.code);

        // loan_card is stored as the loan form, and toFields does not send it.
        application.product.loan.form = JsonUtils.getAsString(appElement.getAsJsonObject(), "loan_card");

        // Only a positive int loan_prize sets loan.money. For example 150000 sets it, while 0
        // leaves money at the Loan default; toFields sends loan_prize only when money > 0, so a
        // zero amount is never sent.
        if(JsonUtils.getAsInt(appElement.getAsJsonObject(),"loan_prize")>0){
            application.product.loan.money = JsonUtils.getAsInt(appElement.getAsJsonObject(), "loan_prize");
        }

        // The loan period is a string from loan_date, written back only when non-null.
        application.product.loan.period = JsonUtils.getAsString(appElement.getAsJsonObject(), "loan_date");
        // downpayment is read as an int while the ratio and rate are read as floats. toFields
        // writes each of the three only when it is above zero, so a ratio of 0 is left out rather
        // than sent as 0.
        application.product.loan.downpayment = JsonUtils.getAsInt(appElement.getAsJsonObject(), "first_pay");
        application.product.loan.downpaymentRatio = JsonUtils.getAsFloat(appElement.getAsJsonObject(), "first_pay_ratio");
        application.product.loan.rate = JsonUtils.getAsFloat(appElement.getAsJsonObject(), "loan_rate");

        //是否有上保险
        if (JsonUtils.getAsInt(appElement.getAsJsonObject(),"has_insurance") == 1){
            //保险
            application.product.insurance = new Insurance();
            // Insurance exists only when has_insurance reads as the int 1. Any other value,
            // including 2, leaves product.insurance null, which toFields turns into has_insurance
            // "2".
            application.product.insurance.id = JsonUtils.getAsInt(appElement.getAsJsonObject(), "xxx");

            application.product.insurance.insuranceCompany = new InsuranceCompany();
            application.product.insurance.insuranceCompany.id = JsonUtils.getAsInt(appElement.getAsJsonObject(), "xxx");
            // The insurance company keeps only its name; toFields sends that name whenever the
            // company object exists.
            application.product.insurance.insuranceCompany.name = JsonUtils.getAsString(appElement.getAsJsonObject(), "insurance_company");

            // The four premium amounts are ints; toFields leaves out any that are zero or
            // negative.
            application.product.insurance.commercialInsurance = JsonUtils.getAsInt(appElement.getAsJsonObject(), "commercial_insurance");
            application.product.insurance.compulsoryInsurance = JsonUtils.getAsInt(appElement.getAsJsonObject(), "compulsory_insurance");
            application.product.insurance.carShipTax = JsonUtils.getAsInt(appElement.getAsJsonObject(), "vehicle_vessel_tax");
            application.product.insurance.totalPrice = JsonUtils.getAsInt(appElement.getAsJsonObject(), "gross_premium");
        }

        //车商
        application.carDealer = new CarDealer();
        // The car dealer is always created; its id reads the shared "xxx" key, and only name and
        // address have named keys.
        application.carDealer.id = JsonUtils.getAsInt(appElement.getAsJsonObject(), "xxx");
        application.carDealer.name = JsonUtils.getAsString(appElement.getAsJsonObject(), "carshop_name");
        application.carDealer.address = JsonUtils.getAsString(appElement.getAsJsonObject(), "carshop_address");
        // The list is created before the loop, so the dealer always has a non-null photo list,
        // even an empty one, when the array is absent.
        application.carDealer.photos = new ArrayList<Photo>();
        //车商的图片
        JsonArray carDealearPhotosJsonArray = JsonUtils.getAsArray(appElement.getAsJsonObject(), "xxx");
        // A null array is counted as size 0, so a missing key skips the loop instead of throwing;
        // elements are handed to PhotoParser in array order.
        for (int i = 0, size = carDealearPhotosJsonArray == null ? 0 : carDealearPhotosJsonArray.size(); i < size; i++) {
            Photo photo = PhotoParser.parse(carDealearPhotosJsonArray.get(i));

            application.carDealer.photos.add(photo);
        }

        // totalPrice is an int that toFields sends only when above zero; otherInfo is a string
        // sent when non-null.
        application.totalPrice = JsonUtils.getAsInt(appElement.getAsJsonObject(), "total_expense");
        application.otherInfo = JsonUtils.getAsString(appElement.getAsJsonObject(), "inputrequest_description");

        //担保人
        if (JsonUtils.getAsInt(appElement.getAsJsonObject(),"customer_has_bondsman") == 1){
            // Guarantors are parsed only when customer_has_bondsman is the int 1, and the list is
            // created even if the array gives no entries. toFields reports 1 for any non-null
            // list, so the flag survives a round trip.
            application.guarantors = new ArrayList<>();
            JsonArray guarantorJsonArray = JsonUtils.getAsArray(appElement.getAsJsonObject(), "xxx");
            // The same null-as-zero size guard as the dealer photos; GuarantorParser handles each
            // element in order.
            for (int i = 0, size = guarantorJsonArray == null ? 0 : guarantorJsonArray.size(); i < size; i++) {
                Guarantor guarantor = GuarantorParser.parse(guarantorJsonArray.get(i));

                application.guarantors.add(guarantor);
            }
        }

        // status reads the shared "xxx" key and is not written back by toFields.
        application.status = JsonUtils.getAsInt(appElement.getAsJsonObject(), "xxx");

        // artificial_description becomes refuseReason; it is read only and never sent.
        application.refuseReason = JsonUtils.getAsString(appElement.getAsJsonObject(), "artificial_description");

        //征信查询结果
        application.creditCheckingResult = new CreditCheckingResult();
        // The credit check result is always created; its result and description are raw strings,
        // and toFields writes neither.
        application.creditCheckingResult.id = JsonUtils.getAsInt(appElement.getAsJsonObject(), "xxx");
        application.creditCheckingResult.result = JsonUtils.getAsString(appElement.getAsJsonObject(), "inquire_result");
        application.creditCheckingResult.description = JsonUtils.getAsString(appElement.getAsJsonObject(), "inquire_description");


        //图片
        if(JsonUtils.getAsArray(appElement.getAsJsonObject(),"listimages")!=null){
            // Gson fills each Photo from the array element by reflection on Photo's declared
            // fields, not through PhotoParser, so these photos can differ from the lists built
            // with PhotoParser. The anonymous TypeToken keeps the List<Photo> element type, which
            // erasure would otherwise lose.
            Gson gson = new Gson();
             List<Photo> photos = gson.fromJson(appElement.getAsJsonObject().get("listimages"), new TypeToken<List<Photo>>(){}.getType());
            // photos is assigned only when listimages comes back as an array; otherwise it keeps
            // the Application default.
            application.photos = photos;
        }

        //图片类型
        if( JsonUtils.getAsArray(appElement.getAsJsonObject(), "listimagetype") !=null){
            Gson gson = new Gson();
            // Photo types are mapped the same way with a fresh Gson, and are set only when
            // listimagetype gives an array.
            List<PhotoType> photoTypes = gson.fromJson(appElement.getAsJsonObject().get("listimagetype"), new TypeToken<List<PhotoType>>(){}.getType());
            application.photoTypes = photoTypes;
        }

        // The media block runs only when phone is present, is a JSON object, and prints as more
        // than two characters. An empty object prints as {} (length 2), so {} is skipped just like
        // a missing key, and a phone value that is an array or string fails isJsonObject instead
        // of throwing later in getAsJsonObject.
        if(appElement.getAsJsonObject().get("phone")!=null&&appElement.getAsJsonObject().get("phone").isJsonObject()&&appElement.getAsJsonObject().get("phone").toString().length()>2){
            // The whole phone object is passed to Logger.i under the tag ApplicationParser before
            // any of it is parsed.
            Logger.i("ApplicationParser", appElement.getAsJsonObject().get("phone"));
            //身份证
            JsonArray idPicJsonArrary = JsonUtils.getAsArray(appElement.getAsJsonObject().get("phone").getAsJsonObject(), "1");
            if(idPicJsonArrary!=null){
                application.idPics = new ArrayList<>();
                // Unlike the dealer loop above, size needs no null guard here because the null
                // check just before it has already passed.
                for (int i = 0, size = idPicJsonArrary.size(); i < size; i++) {
                    Photo photo = PhotoParser.parse(idPicJsonArrary.get(i));
                    application.idPics.add(photo);
                }
            }

            //信息授权书
            JsonArray authPicJsonArrary = JsonUtils.getAsArray(appElement.getAsJsonObject().get("phone").getAsJsonObject(), "2");
            // The same create-then-fill steps repeat for every key; the order of elements in each
            // array is kept in its list.
            if(authPicJsonArrary!=null){
                application.authPics = new ArrayList<>();
                for (int i = 0, size = authPicJsonArrary.size(); i < size; i++) {
                    Photo photo = PhotoParser.parse(authPicJsonArrary.get(i));
                    application.authPics.add(photo);
                }
            }

            //征信
            JsonArray creditPicJsonArrary = JsonUtils.getAsArray(appElement.getAsJsonObject().get("phone").getAsJsonObject(), "3");
            if(creditPicJsonArrary!=null){
                application.creditPics = new ArrayList<>();
                for (int i = 0, size = creditPicJsonArrary.size(); i < size; i++) {
                    Photo photo = PhotoParser.parse(creditPicJsonArrary.get(i));
                    application.creditPics.add(photo);
                }
            }

            //户口本
            JsonArray residenceBookletPicJsonArrary = JsonUtils.getAsArray(appElement.getAsJsonObject().get("phone").getAsJsonObject(), "4");
            if(residenceBookletPicJsonArrary!=null){
                application.residenceBookletPics = new ArrayList<>();
                for (int i = 0, size = residenceBookletPicJsonArrary.size(); i < size; i++) {
                    Photo photo = PhotoParser.parse(residenceBookletPicJsonArrary.get(i));
                    application.residenceBookletPics.add(photo);
                }
            }

            //银行流水
            JsonArray bankPicJsonArrary = JsonUtils.getAsArray(appElement.getAsJsonObject().get("phone").getAsJsonObject(), "6");
            if(bankPicJsonArrary!=null){
                application.bankPics = new ArrayList<>();
                for (int i = 0, size = bankPicJsonArrary.size(); i < size; i++) {
                    Photo photo = PhotoParser.parse(bankPicJsonArrary.get(i));
                    application.bankPics.add(photo);
                }
            }

            //面签视频
            JsonArray viVideoJsonArrary = JsonUtils.getAsArray(appElement.getAsJsonObject().get("phone").getAsJsonObject(), "7");
            // Keys 7 and 8 go through VideoParser and fill Video lists, while every other key here
            // yields Photo objects.
            if(viVideoJsonArrary!=null){
                application.visaInterviewVideos = new ArrayList<>();
                for (int i = 0, size = viVideoJsonArrary.size(); i < size; i++) {
                    Video video = VideoParser.parse(viVideoJsonArrary.get(i));
                    application.visaInterviewVideos.add(video);
                }
            }

            //上门视频
            JsonArray visitVideoJsonArrary = JsonUtils.getAsArray(appElement.getAsJsonObject().get("phone").getAsJsonObject(), "8");
            if(visitVideoJsonArrary!=null){
                application.visitVideos = new ArrayList<>();
                for (int i = 0, size = visitVideoJsonArrary.size(); i < size; i++) {
                    Video video = VideoParser.parse(visitVideoJsonArrary.get(i));
                    application.visitVideos.add(video);
                }
            }



            //凭证
            JsonArray credentialsPicJsonArrary = JsonUtils.getAsArray(appElement.getAsJsonObject().get("phone").getAsJsonObject(), "9");
            // Key 9 fills credentialsPics with the same null-guarded loop as the photo keys above.
            if(credentialsPicJsonArrary!=null){
                application.credentialsPics = new ArrayList<>();
                for (int i = 0, size = credentialsPicJsonArrary.size(); i < size; i++) {
                    Photo photo = PhotoParser.parse(credentialsPicJsonArrary.get(i));
                    application.credentialsPics.add(photo);
                }
            }

            //业务建议书
            JsonArray suggestJsonArrary = JsonUtils.getAsArray(appElement.getAsJsonObject().get("phone").getAsJsonObject(), "16");
            // Key 16 is read before keys 10 to 15; this order is harmless because each key writes
            // a separate field.
            if(suggestJsonArrary!=null){
                application.suggestPics = new ArrayList<>();
                for (int i = 0, size = suggestJsonArrary.size(); i < size; i++) {
                    Photo photo = PhotoParser.parse(suggestJsonArrary.get(i));
                    application.suggestPics.add(photo);
                }
            }

            //车商
            JsonArray carDealerJsonArrary = JsonUtils.getAsArray(appElement.getAsJsonObject().get("phone").getAsJsonObject(), "10");
            // These dealer pictures from key 10 go into carDealerPics, a separate field from
            // carDealer.photos built earlier from "xxx".
            if(carDealerJsonArrary!=null){
                application.carDealerPics = new ArrayList<>();
                for (int i = 0, size = carDealerJsonArrary.size(); i < size; i++) {
                    Photo photo = PhotoParser.parse(carDealerJsonArrary.get(i));
                    application.carDealerPics.add(photo);
                }
            }

            //车辆
            JsonArray carJsonArrary = JsonUtils.getAsArray(appElement.getAsJsonObject().get("phone").getAsJsonObject(), "11");
            if(carJsonArrary!=null){
                application.carPics = new ArrayList<>();
                for (int i = 0, size = carJsonArrary.size(); i < size; i++) {
                    Photo photo = PhotoParser.parse(carJsonArrary.get(i));
                    application.carPics.add(photo);
                }
            }

            //驾驶证
            JsonArray driverLicensePicJsonArrary = JsonUtils.getAsArray(appElement.getAsJsonObject().get("phone").getAsJsonObject(), "12");
            if(driverLicensePicJsonArrary!=null){
                application.driverLicensePics = new ArrayList<>();
                for (int i = 0, size = driverLicensePicJsonArrary.size(); i < size; i++) {
                    Photo photo = PhotoParser.parse(driverLicensePicJsonArrary.get(i));
                    application.driverLicensePics.add(photo);
                }
            }

            //合同
            JsonArray contractPicJsonArrary = JsonUtils.getAsArray(appElement.getAsJsonObject().get("phone").getAsJsonObject(), "13");
            if(contractPicJsonArrary!=null){
                application.contractPics = new ArrayList<>();
                for (int i = 0, size = contractPicJsonArrary.size(); i < size; i++) {
                    Photo photo = PhotoParser.parse(contractPicJsonArrary.get(i));
                    application.contractPics.add(photo);
                }
            }

            //收入证明材料
            JsonArray incomeJsonArrary = JsonUtils.getAsArray(appElement.getAsJsonObject().get("phone").getAsJsonObject(), "14");
            if(incomeJsonArrary!=null){
                application.incomePics = new ArrayList<>();
                for (int i = 0, size = incomeJsonArrary.size(); i < size; i++) {
                    Photo photo = PhotoParser.parse(incomeJsonArrary.get(i));
                    application.incomePics.add(photo);
                }
            }

            //其他
            JsonArray otherJsonArrary = JsonUtils.getAsArray(appElement.getAsJsonObject().get("phone").getAsJsonObject(), "15");
            if(otherJsonArrary!=null){
                application.otherPics = new ArrayList<>();
                for (int i = 0, size = otherJsonArrary.size(); i < size; i++) {
                    Photo photo = PhotoParser.parse(otherJsonArrary.get(i));
                    application.otherPics.add(photo);
                }
            }

            //申请档案
            JsonArray applyJsonArrary = JsonUtils.getAsArray(appElement.getAsJsonObject().get("phone").getAsJsonObject(), "19");
            // Key 19 is the last category read; the phone member is fetched again with get and
            // getAsJsonObject for each key, and Gson returns the same object every time.
            if(applyJsonArrary!=null){
                application.applyPics = new ArrayList<>();
                for (int i = 0, size = applyJsonArrary.size(); i < size; i++) {
                    Photo photo = PhotoParser.parse(applyJsonArrary.get(i));
                    application.applyPics.add(photo);
                }
            }
        }


        // The caller receives a fully built graph; nested objects created in this call are not
        // shared with any other Application.
        return application;
    }

    /**
     * Flattens an Application back into a map keyed by the same JSON names that parse reads. Most
     * entries are added only when their source is non-null or above zero, so the map holds just
     * what the caller set, with primitives boxed by put. The result is a new HashMap with no
     * defined key order.
     */
    public static Map<String, Object> toFields(Application application){
        Map<String, Object> fields = new HashMap<String, Object>();

        // modify_time and is_long_effective are sent only when non-null, although parse sets them
        // without any check.
        if(application.modifyTime != null){
            fields.put("modify_time",application.modifyTime);
        }
        if(application.is_long_effective != null){
            fields.put("is_long_effective",application.is_long_effective);
        }
        // Both ID validity times are always put, even when zero, unlike every other numeric field
        // taken from the Application here.
        fields.put("idcard_valid_starttime",application.idFromTime);
        fields.put("idcard_valid_endtime",application.idToTime);
        // For house, education, occupation and company type only the code goes out; the Constants
        // display names set by parse are not sent. If the object exists but its code is null, a
        // null value is still put, since HashMap accepts null values.
        if(application.house != null){
            fields.put("housing_situation",application.house.code);
        }

        if(application.education != null){
            fields.put("education_level",application.education.code);
        }

        // The issuing authority is sent by name, matching how parse stored it.
        if(application.licensingOrganization != null){
            fields.put("idcard_authority",application.licensingOrganization.name);
        }

        if(application.postCode != null){
            fields.put("housing_postcode",application.postCode);
        }
        // profession is taken from occupation.code, with the same object-exists check as house and
        // education.
        if(application.occupation != null){
            fields.put("profession",application.occupation.code);
        }

        if(application.companyType != null){
            fields.put("business_nature",application.companyType.code);
        }

        // The evaluation price string and the agency code are each sent only when present; the
        // agency's fixed name is not.
        if(application.evaluationPrice != null){
            fields.put("car_evaluation_price",application.evaluationPrice);
        }
        if(application.evaluationAgency != null){
            fields.put("car_evaluation_authority",application.evaluationAgency.code);
        }
        // useAge is written only when positive, for example 3 but not 0.
        if(application.useAge>0){
            fields.put("car_use_years",application.useAge);
        }
        // Customer keys are written only under a non-null customer, and each nested object is
        // checked before its fields are read, so a partly filled Customer writes just what it has.
        // The ifs that share a line are separate checks, not an else chain.
        if(application.customer != null){
            if(application.customer.name != null){
                fields.put("customer_name", application.customer.name);
            }if(application.customer.sex != null){
                fields.put("customer_sex", application.customer.sex);
            }if(application.customer.birthday != null){
                fields.put("customer_birthdate", application.customer.birthday);
            }if(application.customer.phoneNumber != null){
                fields.put("customer_telephone",application.customer.phoneNumber);
            }
            // Only the customer's card number is sent; the card id, URLs, real name and address
            // are not.
            if(application.customer.idCard != null){
                if(application.customer.idCard.number != null){
                    fields.put("customer_certificate_number",application.customer.idCard.number);
                }
            }
            if(application.customer.registeredResidence != null){
                fields.put("hukou",application.customer.registeredResidence);
            }
            if(application.customer.residentialAddress != null){
                fields.put("customer_address",application.customer.residentialAddress);
            }
            if(application.customer.marriage != null){
                fields.put("customer_marital_status",application.customer.marriage);
            }
            // Spouse keys need the spouse object, and the card number and employer keys need their
            // own nested objects as well.
            if(application.customer.spouse != null){
                if(application.customer.spouse.name != null){
                    fields.put("spouse_name",application.customer.spouse.name);
                }
                if(application.customer.spouse.phoneNumber != null){
                    fields.put("spouse_telephone",application.customer.spouse.phoneNumber);
                }
                if(application.customer.spouse.idCard != null){
                    if(application.customer.spouse.idCard.number != null){
                        fields.put("spouse_certificate_number",application.customer.spouse.idCard.number);
                    }
                }
                if(application.customer.spouse.dept != null){
                    if(application.customer.spouse.dept.name != null){
                        fields.put("spouse_company_name",application.customer.spouse.dept.name);
                    }
                    if(application.customer.spouse.dept.phoneNumber != null){
                        fields.put("spouse_company_telephone",application.customer.spouse.dept.phoneNumber);
                    }
                    if(application.customer.spouse.dept.address != null){
                        fields.put("spouse_company_address",application.customer.spouse.dept.address);
                    }
                }
            }
            // The customer's employer is written after the spouse; since the result is a map, this
            // order has no effect on it.
            if(application.customer.dept != null){
                if(application.customer.dept.name != null){
                    fields.put("customer_company_name",application.customer.dept.name);
                }
                if(application.customer.dept.phoneNumber != null){
                    fields.put("customer_company_phone_number",application.customer.dept.phoneNumber);
                }
                if(application.customer.dept.address != null){
                    fields.put("company_address", application.customer.dept.address);
                }
            }
        }
        // The bondsman flag comes from list presence alone: a non-null list, even an empty one,
        // gives 1, and null gives 2. Guarantor details are not written.
        if(application.guarantors != null){
            fields.put("customer_has_bondsman",1);
        }
        else{
            fields.put("customer_has_bondsman",2);
        }
        // All product, loan and insurance keys, including has_insurance, depend on product being
        // non-null.
        if(application.product != null){
            if(application.product.contractNumber != null){
                fields.put("constract_no",application.product.contractNumber);
            }
            // Type code and name are checked separately, so either one can be sent without the
            // other.
            if(application.product.carType != null){
                if(application.product.carType.typeCode != null){
                    fields.put("product_class_number",application.product.carType.typeCode);
                }
                if(application.product.carType.typeName != null){
                    fields.put("product_name",application.product.carType.typeName);
                }
            }
            if(application.product.carBrand != null) {
                if(application.product.carBrand.brandName != null){
                    fields.put("car_brand",application.product.carBrand.brandName);
                }
            }
            if(application.product.carModel != null){
                if(application.product.carModel.modelName != null){
                    fields.put("car_type",application.product.carModel.modelName);
                }
            }
            if(application.product.VIN != null){
                fields.put("car_vehicle_identification_number",application.product.VIN);
            }
            if(application.product.carPrice != null){
                fields.put("car_price",application.product.carPrice);
            }
            // Loan values go out under the keys parse reads; bank.code is put even when null, as
            // long as the Bank object exists.
            if(application.product.loan != null){
                if(application.product.loan.bank != null){
                    fields.put("loan_bank",application.product.loan.bank.code);
                }
                // Only a positive loan amount is sent, as an int under loan_prize; the string copy
                // parse also kept is ignored.
                if(application.product.loan.money>0){
                    fields.put("loan_prize",application.product.loan.money);
                }
                if(application.product.loan.period != null){
                    fields.put("loan_date",application.product.loan.period);
                }
                if(application.product.loan.downpayment>0){
                    fields.put("first_pay",application.product.loan.downpayment);
                }
                if(application.product.loan.downpaymentRatio>0){
                    fields.put("first_pay_ratio",application.product.loan.downpaymentRatio);
                }
                if(application.product.loan.rate>0){
                    fields.put("loan_rate",application.product.loan.rate);
                }

            }
            // has_insurance is sent as the string "1" or "2", while customer_has_bondsman above
            // uses the int 1 or 2. When product is null, neither has_insurance value is put.
            if(application.product.insurance != null){
                fields.put("has_insurance","1");
                // The company name is put whenever the company object exists, so a null name is
                // sent as null.
                if(application.product.insurance.insuranceCompany != null){
                    fields.put("insurance_company",application.product.insurance.insuranceCompany.name);
                }
                // Each premium amount is sent only when above zero; for example, a 0
                // vehicle_vessel_tax is left out.
                if(application.product.insurance.commercialInsurance>0){
                    fields.put("commercial_insurance",application.product.insurance.commercialInsurance);
                }
                if(application.product.insurance.compulsoryInsurance>0){
                    fields.put("compulsory_insurance",application.product.insurance.compulsoryInsurance);
                }
                if(application.product.insurance.carShipTax>0){
                    fields.put("vehicle_vessel_tax",application.product.insurance.carShipTax);
                }
                if(application.product.insurance.totalPrice>0){
                    fields.put("gross_premium", application.product.insurance.totalPrice);
                }
            }
            else{
                fields.put("has_insurance","2");
            }
        }
        // Only the dealer's name and address are sent; its photo list and id are not.
        if(application.carDealer != null){
            if(application.carDealer.name != null){
                fields.put("carshop_name",application.carDealer.name);
            }
            if(application.carDealer.address != null){
                fields.put("carshop_address", application.carDealer.address);
            }
        }
        // total_expense is sent only when above zero, and inputrequest_description only when
        // non-null.
        if(application.totalPrice>0){
            fields.put("total_expense", application.totalPrice);
        }
        if(application.otherInfo != null){
            fields.put("inputrequest_description", application.otherInfo);
        }

        // The caller owns the map; a later change to the Application does not alter the map,
        // although any object references put into it are shared.
        return fields;
    }
}
