/*
 * Holds one order's details as a tree of plain value holders. The outer object keeps one reference
 * each to the origin, basic, goods, carfirm, misc and spouse sections, plus a list of bondsman
 * entries. Nothing is computed: every getter hands back the stored value and every setter replaces
 * it, so callers build the tree by setting sections and read it back section by section. The outer
 * class and all seven nested classes implement Serializable, so the whole tree can go through Java
 * serialization as one unit. Almost every value is a String, even amounts, dates and yes/no
 * answers; only BondsmanBean uses int for its id, type, ID-card and used-name fields.
 */
package com.renvetra.linRunShengPi.model.entity.raw;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level container with no constructor logic and no defaults. Each section field starts as null
 * until its setter runs, so readers must check for null before walking into a section.
 */
public class OrderInfoTitleBean2  implements Serializable {

   /**
    * Origin section: merchant, product, salesman, visitor and create time, all kept as strings.
    */
   private OriginBean origin;
   /**
    * Basic section for the main applicant. It covers identity, contact, residence, employment and
    * ID-card validity.
    */
   private BasicBean basic;
   /**
    * Goods section with the vehicle, loan and insurance values. Every one is a String, so amounts
    * and ratios must be parsed before any arithmetic.
    */
   private GoodsBean goods;
   /**
    * Carfirm section with four car-shop contact strings.
    */
   private CarfirmBean carfirm;
   /**
    * Misc section with the expense total and two free-text notes.
    */
   private MiscBean misc;
   /**
    * One spouse section per order, unlike bondsman, which is a list. A newly constructed
    * SpouseBean reads "0" for its three ID-card fields rather than null.
    */
   private SpouseBean spouse;
   /**
    * Bondsman entries for the order. The list may be null, empty or of any length; nothing here
    * limits or checks it.
    */
   private List<BondsmanBean> bondsman;

   /**
    * Returns the stored section reference itself, so changes made through it show up in this
    * order.
    */
   public OriginBean getOrigin() {
       return origin;
   }

   public void setOrigin(OriginBean origin) {
       this.origin = origin;
   }

   public BasicBean getBasic() {
       return basic;
   }

   public void setBasic(BasicBean basic) {
       this.basic = basic;
   }

   public GoodsBean getGoods() {
       return goods;
   }

   public void setGoods(GoodsBean goods) {
       this.goods = goods;
   }

   public CarfirmBean getCarfirm() {
       return carfirm;
   }

   public void setCarfirm(CarfirmBean carfirm) {
       this.carfirm = carfirm;
   }

   public MiscBean getMisc() {
       return misc;
   }

   public void setMisc(MiscBean misc) {
       this.misc = misc;
   }

   public SpouseBean getSpouse() {
       return spouse;
   }

   public void setSpouse(SpouseBean spouse) {
       this.spouse = spouse;
   }

   /**
    * Returns the same list object that was set, not a copy; adding or removing through it changes
    * this order's bondsman entries.
    */
   public List<BondsmanBean> getBondsman() {
       return bondsman;
   }

   /**
    * Stores the caller's list reference as is. Later changes to that list show through
    * getBondsman, and passing null clears the section.
    */
   public void setBondsman(List<BondsmanBean> bondsman) {
       this.bondsman = bondsman;
   }

   /**
    * Origin section value holder. It has six string fields, each with one getter and one setter
    * and no conversion.
    */
   public static class OriginBean implements Serializable {
       private String merchant_name;
       /**
        * product_name also exists in GoodsBean. The two are separate strings and nothing here
        * keeps them equal.
        */
       private String product_name;
       private String salesman_name;
       private String salesman_city;
       private String visitor_name;
       /**
        * Kept exactly as the setter received it; no parsing or formatting happens here, so its
        * format is whatever the caller supplied.
        */
       private String create_time;

       /**
        * Accessors come in a different order from the fields. Getters and setters pair with fields
        * by name, not by position.
        */
       public String getProduct_name() {
           return product_name;
       }

       public void setProduct_name(String product_name) {
           this.product_name = product_name;
       }

       public String getSalesman_city() {
           return salesman_city;
       }

       public void setSalesman_city(String salesman_city) {
           this.salesman_city = salesman_city;
       }

       public String getVisitor_name() {
           return visitor_name;
       }

       public void setVisitor_name(String visitor_name) {
           this.visitor_name = visitor_name;
       }

       public String getMerchant_name() {
           return merchant_name;
       }

       public void setMerchant_name(String merchant_name) {
           this.merchant_name = merchant_name;
       }

       public String getSalesman_name() {
           return salesman_name;
       }

       public void setSalesman_name(String salesman_name) {
           this.salesman_name = salesman_name;
       }

       public String getCreate_time() {
           return create_time;
       }

       public void setCreate_time(String create_time) {
           this.create_time = create_time;
       }
   }

   /**
    * Main applicant record with 25 String fields, all starting null. Yes/no answers such as
    * customer_has_bondsman and idcard_longtime_effective are strings too, so callers compare them
    * by content, not as booleans.
    */
   public static class BasicBean implements Serializable {
       private String customer_name;/*姓名*/
       private String customer_sex;   /*性别*/
       /**
        * Age is a String, so numeric checks need parsing first; a null or non-numeric value fails
        * to parse.
        */
       private String customer_age;   /*年龄*/
       private String customer_certificate_number;/*身份证号*/
       private String customer_telephone;/*手机号 */
       private String hukou;  /*户籍*/
       private String customer_address; /*住所*/
       private String customer_marital_status;  /*婚姻状况*/
       /**
        * Stored independently of the bondsman list in the outer class. Setting this field neither
        * creates nor clears bondsman entries.
        */
       private String customer_has_bondsman;    /*是否有担保人*/
       private String customer_company_name;     /*单位名称*/
       private String customer_company_phone_number;    /*单位电话 */
       private String company_address;     /*单位地址 */
       /**
        * The start and end dates are separate strings and are not checked against each other or
        * against idcard_longtime_effective, so any combination is stored as given.
        */
       private String idcard_valid_starttime;    /*身份证有效期开始日期*/
       private String idcard_valid_endtime;    /*身份证有效期结束日期*/
       private String idcard_longtime_effective;    /*是否长期有效*/
       /**
        * The fields from here down have no inline notes. They are plain Strings like the rest and
        * default to null.
        */
       private String work_id;
       /**
        * member_type is a String here and in SpouseBean but an int in BondsmanBean, so copying it
        * between sections needs a conversion.
        */
       private String member_type;
       private String housing_situation;
       private String business_nature;
       private String profession;
       private String housing_postcode;
       private String education_level;
       private String idcard_authority;
       /**
        * has_usedname and usedname are set separately. The class does not keep them consistent, so
        * callers must set both.
        */
       private String has_usedname;
       private String usedname;

       /**
        * Accessors for the later fields come first in the class body. The ones for the noted
        * fields follow from getCustomer_name onward.
        */
       public String getHas_usedname() {
           return has_usedname;
       }

       public void setHas_usedname(String has_usedname) {
           this.has_usedname = has_usedname;
       }

       public String getUsedname() {
           return usedname;
       }

       public void setUsedname(String usedname) {
           this.usedname = usedname;
       }

       public String getIdcard_authority() {
           return idcard_authority;
       }

       public void setIdcard_authority(String idcard_authority) {
           this.idcard_authority = idcard_authority;
       }

       public String getEducation_level() {
           return education_level;
       }

       public void setEducation_level(String education_level) {
           this.education_level = education_level;
       }

       public String getHousing_postcode() {
           return housing_postcode;
       }

       public void setHousing_postcode(String housing_postcode) {
           this.housing_postcode = housing_postcode;
       }

       public String getProfession() {
           return profession;
       }

       public void setProfession(String profession) {
           this.profession = profession;
       }

       public String getBusiness_nature() {
           return business_nature;
       }

       public void setBusiness_nature(String business_nature) {
           this.business_nature = business_nature;
       }

       public String getHousing_situation() {
           return housing_situation;
       }

       public void setHousing_situation(String housing_situation) {
           this.housing_situation = housing_situation;
       }

       public String getMember_type() {
           return member_type;
       }

       public void setMember_type(String member_type) {
           this.member_type = member_type;
       }

       public String getWork_id() {
           return work_id;
       }

       public void setWork_id(String work_id) {
           this.work_id = work_id;
       }

       public String getCustomer_name() {
           return customer_name;
       }

       public void setCustomer_name(String customer_name) {
           this.customer_name = customer_name;
       }

       public String getCustomer_sex() {
           return customer_sex;
       }

       public void setCustomer_sex(String customer_sex) {
           this.customer_sex = customer_sex;
       }

       public String getCustomer_age() {
           return customer_age;
       }

       public void setCustomer_age(String customer_age) {
           this.customer_age = customer_age;
       }

       public String getCustomer_certificate_number() {
           return customer_certificate_number;
       }

       public void setCustomer_certificate_number(String customer_certificate_number) {
           this.customer_certificate_number = customer_certificate_number;
       }

       public String getCustomer_telephone() {
           return customer_telephone;
       }

       public void setCustomer_telephone(String customer_telephone) {
           this.customer_telephone = customer_telephone;
       }

       public String getHukou() {
           return hukou;
       }

       public void setHukou(String hukou) {
           this.hukou = hukou;
       }

       public String getCustomer_address() {
           return customer_address;
       }

       public void setCustomer_address(String customer_address) {
           this.customer_address = customer_address;
       }

       public String getCustomer_marital_status() {
           return customer_marital_status;
       }

       public void setCustomer_marital_status(String customer_marital_status) {
           this.customer_marital_status = customer_marital_status;
       }

       public String getCustomer_has_bondsman() {
           return customer_has_bondsman;
       }

       public void setCustomer_has_bondsman(String customer_has_bondsman) {
           this.customer_has_bondsman = customer_has_bondsman;
       }

       public String getCustomer_company_name() {
           return customer_company_name;
       }

       public void setCustomer_company_name(String customer_company_name) {
           this.customer_company_name = customer_company_name;
       }

       public String getCustomer_company_phone_number() {
           return customer_company_phone_number;
       }

       public void setCustomer_company_phone_number(String customer_company_phone_number) {
           this.customer_company_phone_number = customer_company_phone_number;
       }

       public String getCompany_address() {
           return company_address;
       }

       public void setCompany_address(String company_address) {
           this.company_address = company_address;
       }

       public String getIdcard_valid_starttime() {
           return idcard_valid_starttime;
       }

       public void setIdcard_valid_starttime(String idcard_valid_starttime) {
           this.idcard_valid_starttime = idcard_valid_starttime;
       }

       public String getIdcard_valid_endtime() {
           return idcard_valid_endtime;
       }

       public void setIdcard_valid_endtime(String idcard_valid_endtime) {
           this.idcard_valid_endtime = idcard_valid_endtime;
       }

       public String getIdcard_longtime_effective() {
           return idcard_longtime_effective;
       }

       public void setIdcard_longtime_effective(String idcard_longtime_effective) {
           this.idcard_longtime_effective = idcard_longtime_effective;
       }

   }

   /**
    * Vehicle, loan and insurance value holder with 22 String fields. No field is derived from
    * another; every value must be set explicitly.
    */
   public static class GoodsBean implements Serializable {
       private String plateno_city;
       /**
        * The evaluation price is stored apart from car_price. Nothing compares or links the two.
        */
       private String car_evaluation_price;
       private String car_evaluation_authority;
       /**
        * Years of use is a String. A caller needing a number must parse it and handle null.
        */
       private String car_use_years;
       /**
        * The same field name, constract_no, also appears on OrderStateBean. The two objects do not
        * share it.
        */
       private String constract_no;
       private String product_name;   /*产品名称*/
       private String car_brand;      /*品牌名称*/
       private String car_type;       /*车型*/
       private String car_price;         /*车辆价格*/
       private String car_vehicle_identification_number;  /*车架号*/
       private String loan_bank;    /*放款银行*/
       /**
        * Loan amount as a String. It is not computed from car_price and first_pay; for example,
        * with car_price "100000" and first_pay "30000", loan_prize stays null until set.
        */
       private String loan_prize;   /*放款金额*/
       private String loan_date;    /*放款日期*/
       private String first_pay;   /*首付*/
       /**
        * Not derived here. With car_price "100000" and first_pay "30000", this stays null until
        * set; no 0.3 or percentage is calculated.
        */
       private String first_pay_ratio;  /*首付比例*/
       private String loan_rate;     /*借款利率*/
       /**
        * A yes/no answer held as a String. insurance_company and the premium fields are not
        * cleared or checked against it.
        */
       private String has_insurance;   /*是否有第三者险*/
       private String insurance_company;  /*保险公司*/
       private String commercial_insurance;   /*商业三者险*/
       private String compulsory_insurance;   /*交强险/意外险*/
       private String vehicle_vessel_tax;/*车船税*/
       /**
        * Not summed from commercial_insurance, compulsory_insurance and vehicle_vessel_tax. Each
        * of the four is set on its own, so totals can disagree.
        */
       private String gross_premium; /*保费总金额*/

     public String getPlateno_city() {
           return plateno_city;
       }

       public void setPlateno_city(String plateno_city) {
           this.plateno_city = plateno_city;
       }

       public String getCar_evaluation_price() {
           return car_evaluation_price;
       }

       public void setCar_evaluation_price(String car_evaluation_price) {
           this.car_evaluation_price = car_evaluation_price;
       }

       public String getCar_evaluation_authority() {
           return car_evaluation_authority;
       }

       public void setCar_evaluation_authority(String car_evaluation_authority) {
           this.car_evaluation_authority = car_evaluation_authority;
       }

       public String getCar_use_years() {
           return car_use_years;
       }

       public void setCar_use_years(String car_use_years) {
           this.car_use_years = car_use_years;
       }

       public String getConstract_no() {
           return constract_no;
       }

       public void setConstract_no(String constract_no) {
           this.constract_no = constract_no;
       }

       public String getProduct_name() {
           return product_name;
       }

       public void setProduct_name(String product_name) {
           this.product_name = product_name;
       }

       public String getCar_brand() {
           return car_brand;
       }

       public void setCar_brand(String car_brand) {
           this.car_brand = car_brand;
       }

       public String getCar_type() {
           return car_type;
       }

       public void setCar_type(String car_type) {
           this.car_type = car_type;
       }

       public String getCar_price() {
           return car_price;
       }

       public void setCar_price(String car_price) {
           this.car_price = car_price;
       }

       public String getCar_vehicle_identification_number() {
           return car_vehicle_identification_number;
       }

       public void setCar_vehicle_identification_number(String car_vehicle_identification_number) {
           this.car_vehicle_identification_number = car_vehicle_identification_number;
       }

       public String getLoan_bank() {
           return loan_bank;
       }

       public void setLoan_bank(String loan_bank) {
           this.loan_bank = loan_bank;
       }

       public String getLoan_prize() {
           return loan_prize;
       }

       public void setLoan_prize(String loan_prize) {
           this.loan_prize = loan_prize;
       }

       public String getLoan_date() {
           return loan_date;
       }

       public void setLoan_date(String loan_date) {
           this.loan_date = loan_date;
       }

       public String getFirst_pay() {
           return first_pay;
       }

       public void setFirst_pay(String first_pay) {
           this.first_pay = first_pay;
       }

       public String getFirst_pay_ratio() {
           return first_pay_ratio;
       }

       public void setFirst_pay_ratio(String first_pay_ratio) {
           this.first_pay_ratio = first_pay_ratio;
       }

       public String getLoan_rate() {
           return loan_rate;
       }

       public void setLoan_rate(String loan_rate) {
           this.loan_rate = loan_rate;
       }

       public String getHas_insurance() {
           return has_insurance;
       }

       public void setHas_insurance(String has_insurance) {
           this.has_insurance = has_insurance;
       }

       public String getInsurance_company() {
           return insurance_company;
       }

       public void setInsurance_company(String insurance_company) {
           this.insurance_company = insurance_company;
       }

       public String getCommercial_insurance() {
           return commercial_insurance;
       }

       public void setCommercial_insurance(String commercial_insurance) {
           this.commercial_insurance = commercial_insurance;
       }

       public String getCompulsory_insurance() {
           return compulsory_insurance;
       }

       public void setCompulsory_insurance(String compulsory_insurance) {
           this.compulsory_insurance = compulsory_insurance;
       }

       public String getVehicle_vessel_tax() {
           return vehicle_vessel_tax;
       }

       public void setVehicle_vessel_tax(String vehicle_vessel_tax) {
           this.vehicle_vessel_tax = vehicle_vessel_tax;
       }

       public String getGross_premium() {
           return gross_premium;
       }

       public void setGross_premium(String gross_premium) {
           this.gross_premium = gross_premium;
       }

   }

   /**
    * Car-shop contact value holder with four strings. No validation of phone or address format
    * happens here.
    */
   public static class CarfirmBean implements Serializable {
       private String carshop_address;    /*汽车公司地址*/
       private String carshop_contact;   /*汽车公司联系人*/
       private String carshop_name;    /*汽车公司名称*/
       private String carshop_telephone;   /*汽车公司联系电话*/

       public String getCarshop_telephone() {
           return carshop_telephone;
       }

       public void setCarshop_telephone(String carshop_telephone) {
           this.carshop_telephone = carshop_telephone;
       }

       public String getCarshop_contact() {
           return carshop_contact;
       }

       public void setCarshop_contact(String carshop_contact) {
           this.carshop_contact = carshop_contact;
       }

       public String getCarshop_name() {
           return carshop_name;
       }

       public void setCarshop_name(String carshop_name) {
           this.carshop_name = carshop_name;
       }

       public String getCarshop_address() {
           return carshop_address;
       }

       public void setCarshop_address(String carshop_address) {
           this.carshop_address = carshop_address;
       }
   }

   /**
    * Value holder for expense and note strings. total_expense is not computed from the goods
    * section.
    */
   public static class MiscBean implements Serializable {
       private String total_expense;     /*总费用*/
       /**
        * Free text is stored as given, with no length or content limit in this class.
        */
       private String artificial_description; /*人工手填服务费说明*/
       private String inputrequest_description;  /*录单要求*/

       public String getArtificial_description() {
           return artificial_description;
       }

       public void setArtificial_description(String artificial_description) {
           this.artificial_description = artificial_description;
       }

       public String getTotal_expense() {
           return total_expense;
       }

       public void setTotal_expense(String total_expense) {
           this.total_expense = total_expense;
       }

       public String getInputrequest_description() {
           return inputrequest_description;
       }

       public void setInputrequest_description(String inputrequest_description) {
           this.inputrequest_description = inputrequest_description;
       }
   }

   /**
    * Spouse value holder. Its constructor presets three ID-card fields to "0", while every other
    * field starts null.
    */
   public static class SpouseBean implements Serializable {
       /**
        * These three fields lack a spouse_ prefix, but their accessors add one. A property read
        * through getters is named spouse_is_long_effective, while the field itself is
        * is_long_effective.
        */
       private String is_long_effective;           /*是否长期有效*/
       private String idcard_valid_starttime;    /*身份证有效期开始时间*/
       private String idcard_valid_endtime;   /*身份证有效期结束时间*/
       /**
        * Same pair as in BasicBean: has_usedname and usedname are set separately, and nothing
        * keeps them consistent.
        */
       private String has_usedname;
       private String usedname;


       /**
        * Telephone and the fields below have plain accessors whose names match the fields.
        */
       private String telephone;/*联系方式*/
      /**
       * users_id is a String here, while BondsmanBean keeps its member_id as an int.
       */
      private String users_id;
       private String name;
       private String certificate_number;
       private String company_name;
       private String company_telephone;
       private String company_address;
       private String member_type;

       /**
        * Accessor name differs from the field it reads. Anything that maps by accessor name sees
        * spouse_is_long_effective, and anything that maps by field name sees is_long_effective.
        */
       public String getSpouse_is_long_effective() {
           return is_long_effective;
       }

       public void setSpouse_is_long_effective(String spouse_is_long_effective) {
           this.is_long_effective = spouse_is_long_effective;
       }

       /**
        * Reads idcard_valid_starttime, which holds "0" until the setter replaces it.
        */
       public String getSpouse_idcard_valid_starttime() {
           return idcard_valid_starttime;
       }

       public void setSpouse_idcard_valid_starttime(String spouse_idcard_valid_starttime) {
           this.idcard_valid_starttime = spouse_idcard_valid_starttime;
       }

       public String getSpouse_idcard_valid_endtime() {
           return idcard_valid_endtime;
       }

       public void setSpouse_idcard_valid_endtime(String spouse_idcard_valid_endtime) {
           this.idcard_valid_endtime = spouse_idcard_valid_endtime;
       }

       public String getHas_usedname() {
           return has_usedname;
       }

       public void setHas_usedname(String has_usedname) {
           this.has_usedname = has_usedname;
       }

       public String getUsedname() {
           return usedname;
       }

       public void setUsedname(String usedname) {
           this.usedname = usedname;
       }

       /**
        * Presets three fields so reads before any setter return "0" rather than null. A setter
        * called with null still replaces the preset, and the getter then returns null.
        */
       public SpouseBean() {
        is_long_effective = "0";
        idcard_valid_starttime = "0";
        idcard_valid_endtime = "0";
    }

       public String getTelephone() {
           return telephone;
       }

       public void setTelephone(String telephone) {
           this.telephone = telephone;
       }

       public String getUsers_id() {
           return users_id;
       }

       public void setUsers_id(String users_id) {
           this.users_id = users_id;
       }

       public String getName() {
           return name;
       }

       public void setName(String name) {
           this.name = name;
       }

       public String getCertificate_number() {
           return certificate_number;
       }

       public void setCertificate_number(String certificate_number) {
           this.certificate_number = certificate_number;
       }

       public String getCompany_name() {
           return company_name;
       }

       public void setCompany_name(String company_name) {
           this.company_name = company_name;
       }

       public String getCompany_telephone() {
           return company_telephone;
       }

       public void setCompany_telephone(String company_telephone) {
           this.company_telephone = company_telephone;
       }

       public String getCompany_address() {
           return company_address;
       }

       public void setCompany_address(String company_address) {
           this.company_address = company_address;
       }

       public String getMember_type() {
           return member_type;
       }

       public void setMember_type(String member_type) {
           this.member_type = member_type;
       }

   }

   /**
    * One bondsman list entry. It mixes String and int fields; the six int fields default to 0 and
    * cannot hold null, so an unset value and a real 0 look the same.
    */
   public static class BondsmanBean implements Serializable {
       /**
        * int id, compared by value. Two entries with the same member_id are not merged or rejected
        * by the list.
        */
       private int member_id;
       private String name;/*担保名称*/
       private String certificate_number;/*身份证号码*/
       private String company_name;/*单位名称*/
       private String telephone;/*手机号码*/
       private String company_telephone;/*单位电话*/
       private String company_address;/*单位地址*/
       /**
        * An int here, whereas BasicBean and SpouseBean hold member_type as a String.
        */
       private int member_type;
       /**
        * The ID-card dates are ints here but Strings in the basic and spouse sections. Moving a
        * value across needs parsing, and an int holds at most 2147483647.
        */
       private int idcard_valid_starttime;
       private int idcard_valid_endtime;
       /**
        * An int flag here, while SpouseBean keeps the same idea as a String preset to "0".
        */
       private  int is_long_effective;
       /**
        * has_usedname is an int here and a String in the other sections. usedname is set
        * separately and not tied to it.
        */
       private int has_usedname;
       private String usedname;

       public int getMember_id() {
           return member_id;
       }

       public void setMember_id(int member_id) {
           this.member_id = member_id;
       }

       public String getName() {
           return name;
       }

       public void setName(String name) {
           this.name = name;
       }

       public String getCertificate_number() {
           return certificate_number;
       }

       public void setCertificate_number(String certificate_number) {
           this.certificate_number = certificate_number;
       }

       public String getCompany_name() {
           return company_name;
       }

       public void setCompany_name(String company_name) {
           this.company_name = company_name;
       }

       public String getTelephone() {
           return telephone;
       }

       public void setTelephone(String telephone) {
           this.telephone = telephone;
       }

       public String getCompany_telephone() {
           return company_telephone;
       }

       public void setCompany_telephone(String company_telephone) {
           this.company_telephone = company_telephone;
       }

       public String getCompany_address() {
           return company_address;
       }

       public void setCompany_address(String company_address) {
           this.company_address = company_address;
       }

       public int getMember_type() {
           return member_type;
       }

       public void setMember_type(int member_type) {
           this.member_type = member_type;
       }

       public int getIdcard_valid_starttime() {
           return idcard_valid_starttime;
       }

       public void setIdcard_valid_starttime(int idcard_valid_starttime) {
           this.idcard_valid_starttime = idcard_valid_starttime;
       }

       public int getIdcard_valid_endtime() {
           return idcard_valid_endtime;
       }

       public void setIdcard_valid_endtime(int idcard_valid_endtime) {
           this.idcard_valid_endtime = idcard_valid_endtime;
       }

       public int getIs_long_effective() {
           return is_long_effective;
       }

       public void setIs_long_effective(int is_long_effective) {
           this.is_long_effective = is_long_effective;
       }

       public int getHas_usedname() {
           return has_usedname;
       }

       public void setHas_usedname(int has_usedname) {
           this.has_usedname = has_usedname;
       }

       public String getUsedname() {
           return usedname;
       }

       public void setUsedname(String usedname) {
           this.usedname = usedname;
       }
   }
}
