/*
 * Holds one order's details as a tree of plain beans: the outer object groups origin, basic,
 * goods, carfirm, misc, spouse and credit sections plus a guarantor list, each a nested class of
 * private fields with paired getters and setters. Values pass through setters and getters
 * unchanged, except for a "1" fallback on member_type in three credit entry types and "0" starting
 * values in SpouseBean. The credit section fans out into four lists whose entries repeat a
 * person's name, mobile and id_card beside nested results. Every class here implements
 * Serializable, so one order can be written as a single object graph.
 */
package com.renvetra.linRunShengPi.model.entity.raw;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 基本信息实体类
 */

public class OrderInfoTitleBean3 implements Serializable {
    /**
     * Each section field starts null and stays so until its setter runs, so a fresh instance has
     * no sections at all. No serialVersionUID is declared here or in any nested class, so the
     * runtime derives one from each class's shape. Adding, removing or retyping a field therefore
     * makes orders serialized before the change fail to read back with InvalidClassException.
     */
    private OriginBean origin;
    private BasicBean basic;
    private GoodsBean goods;
    private CarfirmBean carfirm;
    private MiscBean misc;
    private SpouseBean spouse;
    private CreditBean credit;
    /**
     * Guarantor entries keep the order of the list that was set. Null (never set) and an empty
     * list are distinct states, so callers iterating it must check for null first.
     */
    private List<GuarantorBean> guarantor;

    /**
     * Like every getter in this file except the three member_type fallbacks, this returns the
     * field with no null check. A chain such as getOrigin().getProduct_name() therefore throws
     * NullPointerException when the section was never set.
     */
    public OriginBean getOrigin() {
        return origin;
    }

    /**
     * Stores the given reference without copying, so later changes made through the caller's
     * OriginBean show up in this order too; passing null removes the section.
     */
    public void setOrigin(OriginBean origin) {
        this.origin = origin;
    }

    public BasicBean getBasic() {
        return basic;
    }

    /**
     * Replacing the basic section swaps the whole BasicBean at once; fields of the old object are
     * not merged into the new one.
     */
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

    /**
     * A null spouse section and a SpouseBean that only has its starting values are different
     * states: the latter reports "0" for its three validity fields instead of null.
     */
    public SpouseBean getSpouse() {
        return spouse;
    }

    public void setSpouse(SpouseBean spouse) {
        this.spouse = spouse;
    }

    /**
     * Credit data is reached only through this section; a null here means none of the four credit
     * lists exist, not that they are empty.
     */
    public CreditBean getCredit() {
        return credit;
    }

    public void setCredit(CreditBean credit) {
        this.credit = credit;
    }

    /**
     * Returns the stored list itself rather than a copy. Adding or removing entries through the
     * result changes this order's guarantors, and an unmodifiable list passed to setGuarantor
     * throws UnsupportedOperationException on such changes.
     */
    public List<GuarantorBean> getGuarantor() {
        return guarantor;
    }

    /**
     * Keeps the caller's list as is. For Java serialization of the order to succeed, the list
     * implementation and its elements must be serializable, which holds for an ArrayList of
     * GuarantorBean.
     */
    public void setGuarantor(List<GuarantorBean> guarantor) {
        this.guarantor = guarantor;
    }

    /**
     * Plain holder of six text values. Nothing here is parsed, so create_time keeps whatever
     * format it was given, and comparing two orders by time needs the caller to parse it.
     */
    public static class OriginBean implements Serializable {

        /**
         * Independent of GoodsBean.product_name: setting one leaves the other unchanged, so code
         * that shows both must set both.
         */
        private String product_name;
        private String salesman_city;
        private String visitor_name;
        private String merchant_name;
        private String salesman_name;
        private String create_time;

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
     * Applicant record made only of String fields, including ones that read as flags or numbers
     * (customer_has_bondsman, has_usedname, idcard_longtime_effective, customer_age). Nothing
     * converts or checks them, so callers compare text, and every field is null until set.
     */
    public static class BasicBean implements Serializable {

        private String customer_name;
        private String customer_sex;
        /**
         * Age is text. Integer.parseInt on it throws NumberFormatException when the value is null,
         * empty or not plain digits: "30" parses to 30, but "30 " with a trailing space fails.
         */
        private String customer_age;
        private String customer_certificate_number;
        private String housing_postcode;
        private String housing_situation;
        private String customer_telephone;
        private String hukou;
        private String customer_address;
        private String customer_marital_status;
        /**
         * customer_has_bondsman is a separate text value from the top-level guarantor list.
         * Nothing keeps the two in step, so a filled guarantor list can coexist with any value
         * here.
         */
        private String customer_has_bondsman;
        private String customer_company_name;
        private String customer_company_phone_number;
        private String company_address;
        /**
         * has_usedname and usedname are set independently and neither setter touches the other, so
         * usedname may hold text whatever has_usedname says.
         */
        private String has_usedname;
        private String usedname;
        private String idcard_authority;
        private String education_level;
        private String profession;
        private String business_nature;
        private String member_type;
        private String work_id;
        /**
         * Unlike the matching fields in SpouseBean, these three validity fields have no starting
         * value. An unset applicant reads null where an unset spouse reads "0".
         */
        private String idcard_valid_starttime ;
        private String idcard_valid_endtime ;
        private String idcard_longtime_effective ;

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
     * Loan and vehicle figures, every one held as String. Nothing derives one value from another:
     * after setCar_price("100000") and setFirst_pay_ratio("30"), getFirst_pay() still returns
     * whatever was last passed to setFirst_pay, null by default. Whoever fills this bean must keep
     * related amounts consistent.
     */
    public static class GoodsBean implements Serializable {

        private String product_name;
        private String car_brand;
        private String car_type;
        private String car_price;
        private String car_vehicle_identification_number;
        private String loan_bank;
        /**
         * loan_prize, loan_date and loan_rate are stored as given. Any arithmetic on them needs
         * parsing by the caller and fails on null or non-numeric text.
         */
        private String loan_prize;
        private String loan_date;
        private String first_pay_ratio;
        private String loan_rate;
        private String first_pay;
        /**
         * has_insurance is text and is not checked against insurance_company or the premium
         * fields, which can be filled regardless of its value.
         */
        private String has_insurance;
        private String insurance_company;
        private String commercial_insurance;
        private String compulsory_insurance;
        private String vehicle_vessel_tax;
        /**
         * gross_premium is stored, not summed. With commercial_insurance "3000",
         * compulsory_insurance "950" and vehicle_vessel_tax "420", it still returns only what
         * setGross_premium received.
         */
        private String gross_premium;
        private String car_evaluation_price;
        private String constract_no;
        private String car_evaluation_authority;
        private String car_use_years;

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

        /**
         * plateno_city is declared below these accessors. Java resolves fields anywhere in the
         * class body, so the position has no effect, and the field starts null like the rest.
         */
        public String getPlateno_city() {
            return plateno_city;
        }

        public void setPlateno_city(String plateno_city) {
            this.plateno_city = plateno_city;
        }

        private String plateno_city;
    }

    /**
     * Four text values for the car shop. All are null until set and none is checked for format;
     * carshop_telephone, for example, accepts any string.
     */
    public static class CarfirmBean implements Serializable {

        private String carshop_address;
        private String carshop_name;
        private String carshop_contact;
        private String carshop_telephone;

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
     * total_expense is held as text and is not computed from the GoodsBean amounts. The two
     * description fields are free text with no length limit in this class.
     */
    public static class MiscBean implements Serializable {

        private String artificial_description;
        private String total_expense;
        private String inputrequest_description;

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
     * Spouse record whose three ID-validity fields start as "0" instead of null, so a new
     * SpouseBean reports "0" for them until a setter changes them. The validity accessors carry a
     * spouse_ prefix that the fields lack, so a search by field name alone misses them. The
     * remaining fields start null.
     */
    public static class SpouseBean implements Serializable {
        /**
         * The "0" initializer runs when the object is built with new. Java deserialization of this
         * Serializable class skips field initializers and restores the saved value, so a spouse
         * saved with null comes back null, not "0".
         */
        private String is_long_effective = "0";

        public String getSpouse_is_long_effective() {
            return is_long_effective;
        }

        /**
         * Passing null replaces the "0" start value with null, after which
         * getSpouse_is_long_effective returns null. Callers cannot count on a non-null value once
         * any setter has run.
         */
        public void setSpouse_is_long_effective(String spouse_is_long_effective) {
            this.is_long_effective = spouse_is_long_effective;
        }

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

        /**
         * Although written after the methods that use them, these initializers run in textual
         * order during construction, before any accessor can be called. The getters above
         * therefore see "0" on an object nobody has set yet.
         */
        private String idcard_valid_starttime = "0";
        private String idcard_valid_endtime = "0";
        private String name;
        private String certificate_number;
        private String company_name;
        private String company_telephone;
        private String company_address;
        private String member_type;
        /**
         * This pair mirrors the BasicBean pair and is likewise set independently, each setter
         * touching only its own field.
         */
        private String has_usedname;
        private String usedname;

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
         * telephone and users_id are declared after their accessors. Placement does not matter to
         * Java, and both start null.
         */
        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        private String telephone;

        /**
         * users_id is plain text that also appears on GuarantorBean. Nothing here links a spouse
         * to a guarantor carrying the same value.
         */
        public String getUsers_id() {
            return users_id;
        }

        public void setUsers_id(String users_id) {
            this.users_id = users_id;
        }

        private String users_id;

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
     * Credit section holding four independent lists, each of which may be null, empty or populated
     * on its own. bank100 can be read and written under two names; see getBaiRong.
     */
    public static class CreditBean implements Serializable {
        private List<BaiRongBean> bank100;
        private List<Bank100extendBean> bank100extend;
        private List<PbankBeanX> pbank;
        private List<FicoBeanX> fico;

        /**
         * Returns the same list object that getBaiRong returns, so edits made through either
         * result are visible through both.
         */
        public List<BaiRongBean> getBank100() {
            return bank100;
        }

        public void setBank100(List<BaiRongBean> bank100) {
            this.bank100 = bank100;
        }

        public List<Bank100extendBean> getBank100extend() {
            return bank100extend;
        }

        public void setBank100extend(List<Bank100extendBean> bank100extend) {
            this.bank100extend = bank100extend;
        }

        public List<PbankBeanX> getPbank() {
            return pbank;
        }

        public void setPbank(List<PbankBeanX> pbank) {
            this.pbank = pbank;
        }

        public List<FicoBeanX> getFico() {
            return fico;
        }

        public void setFico(List<FicoBeanX> fico) {
            this.fico = fico;
        }

        /**
         * Alias for getBank100: both read the same bank100 field. After setBank100(a) and then
         * setBaiRong(b), getBank100() returns b, so the two setter names can never hold separate
         * lists.
         */
        public List<BaiRongBean> getBaiRong() {
            return bank100;
        }

        public void setBaiRong(List<BaiRongBean> bank100) {
            this.bank100 = bank100;
        }

        /**
         * One person's entry in the pbank list: identity values, a need_query int, a cache_id, and
         * the nested PbankBean result, which is null when no result was set.
         */
        public static class PbankBeanX implements Serializable {

            /**
             * An int, so an entry never given a value reads 0, and code cannot tell "set to 0"
             * from "never set".
             */
            private int need_query;
            private String name;
            private String mobile;
            private String id_card;
            private String cache_id;
            private PbankBean pbank;

            public int getNeed_query() {
                return need_query;
            }

            public void setNeed_query(int need_query) {
                this.need_query = need_query;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getId_card() {
                return id_card;
            }

            public void setId_card(String id_card) {
                this.id_card = id_card;
            }

            public String getCache_id() {
                return cache_id;
            }

            public void setCache_id(String cache_id) {
                this.cache_id = cache_id;
            }

            public PbankBean getPbank() {
                return pbank;
            }

            public void setPbank(PbankBean pbank) {
                this.pbank = pbank;
            }

            private String member_type;

            /**
             * Falls back to "1" whenever the stored value is null or empty according to
             * TextUtils.isEmpty. Null gives "1", "" gives "1", "2" gives "2", and " " gives " "
             * because isEmpty does not trim. The field itself keeps what was set.
             */
            public String getMember_type() {
                return TextUtils.isEmpty(member_type) ? "1" : member_type;
            }

            /**
             * Stores the value as given, so the round trip is not exact: after setMember_type("")
             * the getter returns "1".
             */
            public void setMember_type(String member_type) {
                this.member_type = member_type;
            }

            /**
             * Result payload for a pbank entry. Everything is text apart from pb_report_list, and
             * add_time is a String here, whereas the court records in Bank100CourtBean keep
             * add_time as an int.
             */
            public static class PbankBean implements Serializable {

                private String pb_pass;
                private String pb_extra;
                private String add_time;
                private List<String> pb_report_list;

                public String getPb_pass() {
                    return pb_pass;
                }

                public void setPb_pass(String pb_pass) {
                    this.pb_pass = pb_pass;
                }

                public String getPb_extra() {
                    return pb_extra;
                }

                public void setPb_extra(String pb_extra) {
                    this.pb_extra = pb_extra;
                }

                public String getAdd_time() {
                    return add_time;
                }

                public void setAdd_time(String add_time) {
                    this.add_time = add_time;
                }

                /**
                 * Returns the stored list itself, null when never set. Callers must null-check
                 * before iterating, and edits made through the result reach this bean.
                 */
                public List<String> getPb_report_list() {
                    return pb_report_list;
                }

                public void setPb_report_list(List<String> pb_report_list) {
                    this.pb_report_list = pb_report_list;
                }
            }
        }

        /**
         * Same shape as PbankBeanX, with a FicoBean result in place of the PbankBean one. Its
         * identity fields are separate copies, not shared with any other list entry.
         */
        public static class FicoBeanX implements Serializable {

            /**
             * need_query reads 0 when never set, as in PbankBeanX.
             */
            private int need_query;
            private String name;
            private String mobile;
            private String id_card;
            private String cache_id;
            private FicoBean fico;

            public int getNeed_query() {
                return need_query;
            }

            public void setNeed_query(int need_query) {
                this.need_query = need_query;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getId_card() {
                return id_card;
            }

            public void setId_card(String id_card) {
                this.id_card = id_card;
            }

            public String getCache_id() {
                return cache_id;
            }

            public void setCache_id(String cache_id) {
                this.cache_id = cache_id;
            }

            public FicoBean getFico() {
                return fico;
            }

            public void setFico(FicoBean fico) {
                this.fico = fico;
            }

            private String member_type;

            /**
             * Same fallback as PbankBeanX.getMember_type: null or empty gives "1", and anything
             * else, including whitespace, is returned unchanged.
             */
            public String getMember_type() {
                return TextUtils.isEmpty(member_type) ? "1" : member_type;
            }

            public void setMember_type(String member_type) {
                this.member_type = member_type;
            }

            /**
             * Result payload for a fico entry. fc_score and fc_retCode are text, so numeric checks
             * need Integer.parseInt or similar, which throws NumberFormatException on null or
             * non-numeric values.
             */
            public static class FicoBean implements Serializable {

                private String fc_score;
                private String fc_recAction;
                private String add_time;
                private String fc_scoreID;
                private String fc_retCode;
                /**
                 * fc_reason is a String-to-String map kept as given. Its iteration order is
                 * whatever the supplied Map implementation provides, and it is null if never set.
                 */
                private Map<String, String> fc_reason;

                public String getFc_retCode() {
                    return fc_retCode;
                }

                public void setFc_retCode(String fc_retCode) {
                    this.fc_retCode = fc_retCode;
                }

                public String getFc_scoreID() {
                    return fc_scoreID;
                }

                public void setFc_scoreID(String fc_scoreID) {
                    this.fc_scoreID = fc_scoreID;
                }

                public String getFc_score() {
                    return fc_score;
                }

                public void setFc_score(String fc_score) {
                    this.fc_score = fc_score;
                }

                public Map<String, String> getFc_reason() {
                    return fc_reason;
                }

                public void setFc_reason(Map<String, String> fc_reason) {
                    this.fc_reason = fc_reason;
                }

                public String getFc_recAction() {
                    return fc_recAction;
                }

                public void setFc_recAction(String fc_recAction) {
                    this.fc_recAction = fc_recAction;
                }

                public String getAdd_time() {
                    return add_time;
                }

                public void setAdd_time(String add_time) {
                    this.add_time = add_time;
                }
            }
        }

        /**
         * Per-person wrapper for bank100extend with three separate result objects (natural,
         * special, court), any of which may be null. Unlike the pbank, fico and BaiRong entries,
         * its getMember_type has no fallback.
         */
        public static class Bank100extendBean implements Serializable {

            private Bank100NaturalBean bank100_natural;
            private Bank100SpecialBean bank100_special;
            private Bank100CourtBean bank100_court;
            private String member_type;
            private String mobile;
            /**
             * need_query reads 0 when never set, since an int field cannot be null.
             */
            private int need_query;
            private String id_card;
            private String name;

            public Bank100NaturalBean getBank100_natural() {
                return bank100_natural;
            }

            public void setBank100_natural(Bank100NaturalBean bank100_natural) {
                this.bank100_natural = bank100_natural;
            }

            public Bank100SpecialBean getBank100_special() {
                return bank100_special;
            }

            public void setBank100_special(Bank100SpecialBean bank100_special) {
                this.bank100_special = bank100_special;
            }

            public Bank100CourtBean getBank100_court() {
                return bank100_court;
            }

            public void setBank100_court(Bank100CourtBean bank100_court) {
                this.bank100_court = bank100_court;
            }

            /**
             * Returns member_type exactly as stored, null or empty included. Code that treats
             * every credit list alike must apply the "1" fallback itself for this type.
             */
            public String getMember_type() {
                return member_type;
            }

            public void setMember_type(String member_type) {
                this.member_type = member_type;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public int getNeed_query() {
                return need_query;
            }

            public void setNeed_query(int need_query) {
                this.need_query = need_query;
            }

            public String getId_card() {
                return id_card;
            }

            public void setId_card(String id_card) {
                this.id_card = id_card;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * Result object whose int error reads 0 and whose two booleans read false when never
             * set. Its list of ListBean records is null until set.
             */
            public static class Bank100NaturalBean implements Serializable {

                private String name;
                private int id;
                private int error;
                /**
                 * The boolean fields use the is- prefix for their getters (isHas_match_data,
                 * isTrue_error_code), and a false value cannot be told apart from a field that was
                 * never set.
                 */
                private boolean has_match_data;
                private boolean true_error_code;
                private String mobile;
                private String id_card;
                private List<ListBean> list;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                /**
                 * error reads 0 when unset; this class attaches no meaning to particular values
                 * and does not tie error to true_error_code.
                 */
                public int getError() {
                    return error;
                }

                public void setError(int error) {
                    this.error = error;
                }

                public boolean isHas_match_data() {
                    return has_match_data;
                }

                public void setHas_match_data(boolean has_match_data) {
                    this.has_match_data = has_match_data;
                }

                public boolean isTrue_error_code() {
                    return true_error_code;
                }

                public void setTrue_error_code(boolean true_error_code) {
                    this.true_error_code = true_error_code;
                }

                public String getMobile() {
                    return mobile;
                }

                public void setMobile(String mobile) {
                    this.mobile = mobile;
                }

                public String getId_card() {
                    return id_card;
                }

                public void setId_card(String id_card) {
                    this.id_card = id_card;
                }

                /**
                 * Returns the stored list itself, so null when never set, and changes through the
                 * result alter this bean.
                 */
                public List<ListBean> getList() {
                    return list;
                }

                public void setList(List<ListBean> list) {
                    this.list = list;
                }

                /**
                 * A single record holding type and duration as text; nothing checks that duration
                 * is numeric.
                 */
                public static class ListBean implements Serializable {

                    private String type;
                    private String duration;

                    public String getType() {
                        return type;
                    }

                    public void setType(String type) {
                        this.type = type;
                    }

                    public String getDuration() {
                        return duration;
                    }

                    public void setDuration(String duration) {
                        this.duration = duration;
                    }
                }
            }

            /**
             * Has the same header fields as Bank100NaturalBean, but its list holds ListBeanX
             * records that carry only type, so no duration is available here.
             */
            public static class Bank100SpecialBean implements Serializable {

                private String name;
                private int id;
                private int error;
                private boolean has_match_data;
                private boolean true_error_code;
                private String mobile;
                private String id_card;
                private List<ListBeanX> list;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public int getError() {
                    return error;
                }

                public void setError(int error) {
                    this.error = error;
                }

                public boolean isHas_match_data() {
                    return has_match_data;
                }

                public void setHas_match_data(boolean has_match_data) {
                    this.has_match_data = has_match_data;
                }

                public boolean isTrue_error_code() {
                    return true_error_code;
                }

                public void setTrue_error_code(boolean true_error_code) {
                    this.true_error_code = true_error_code;
                }

                public String getMobile() {
                    return mobile;
                }

                public void setMobile(String mobile) {
                    this.mobile = mobile;
                }

                public String getId_card() {
                    return id_card;
                }

                public void setId_card(String id_card) {
                    this.id_card = id_card;
                }

                public List<ListBeanX> getList() {
                    return list;
                }

                public void setList(List<ListBeanX> list) {
                    this.list = list;
                }

                public static class ListBeanX implements Serializable {

                    private String type;

                    public String getType() {
                        return type;
                    }

                    public void setType(String type) {
                        this.type = type;
                    }
                }
            }

            /**
             * Court result holding two lists of different record types, excute and bad, either of
             * which may be null or empty independently. The header fields match the other bank100
             * results but appear in a different order, which has no effect.
             */
            public static class Bank100CourtBean implements Serializable {

                private int id;
                private String name;
                private String mobile;
                private String id_card;
                private int error;
                private boolean has_match_data;
                private boolean true_error_code;
                /**
                 * Each list is returned and stored by reference, so a caller that filters records
                 * should build a new list rather than edit the one returned.
                 */
                private List<ExcuteBean> excute;
                private List<BadBean> bad;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getMobile() {
                    return mobile;
                }

                public void setMobile(String mobile) {
                    this.mobile = mobile;
                }

                public String getId_card() {
                    return id_card;
                }

                public void setId_card(String id_card) {
                    this.id_card = id_card;
                }

                public int getError() {
                    return error;
                }

                public void setError(int error) {
                    this.error = error;
                }

                public boolean isHas_match_data() {
                    return has_match_data;
                }

                public void setHas_match_data(boolean has_match_data) {
                    this.has_match_data = has_match_data;
                }

                public boolean isTrue_error_code() {
                    return true_error_code;
                }

                public void setTrue_error_code(boolean true_error_code) {
                    this.true_error_code = true_error_code;
                }

                public List<ExcuteBean> getExcute() {
                    return excute;
                }

                public void setExcute(List<ExcuteBean> excute) {
                    this.excute = excute;
                }

                public List<BadBean> getBad() {
                    return bad;
                }

                public void setBad(List<BadBean> bad) {
                    this.bad = bad;
                }

                /**
                 * One execution record. ex_datatime and add_time are ints here, while
                 * BaiRongBean.Execution keeps ex_datatime as text. Moving a record between the two
                 * needs String.valueOf one way and Integer.parseInt the other; for example, 0
                 * becomes "0".
                 */
                public static class ExcuteBean implements Serializable {

                    private String ex_name;
                    private String ex_cid;
                    private String ex_cidtype;
                    private int ex_datatime;
                    private String ex_datatypeid;
                    private String ex_datatype;
                    private String ex_court;
                    private String ex_time;
                    private String ex_casenum;
                    /**
                     * ex_money is text, so summing amounts across records requires parsing each
                     * one, and parsing fails on null.
                     */
                    private String ex_money;
                    private String ex_statute;
                    private String ex_basic;
                    private String ex_basiccourt;
                    private String name;
                    private String id_card;
                    private String mobile;
                    /**
                     * add_time and ex_datatime read 0 when never set, because int fields cannot
                     * hold null.
                     */
                    private int add_time;
                    private String cache_id;

                    public String getEx_name() {
                        return ex_name;
                    }

                    public void setEx_name(String ex_name) {
                        this.ex_name = ex_name;
                    }

                    public String getEx_cid() {
                        return ex_cid;
                    }

                    public void setEx_cid(String ex_cid) {
                        this.ex_cid = ex_cid;
                    }

                    public String getEx_cidtype() {
                        return ex_cidtype;
                    }

                    public void setEx_cidtype(String ex_cidtype) {
                        this.ex_cidtype = ex_cidtype;
                    }

                    public int getEx_datatime() {
                        return ex_datatime;
                    }

                    public void setEx_datatime(int ex_datatime) {
                        this.ex_datatime = ex_datatime;
                    }

                    public String getEx_datatypeid() {
                        return ex_datatypeid;
                    }

                    public void setEx_datatypeid(String ex_datatypeid) {
                        this.ex_datatypeid = ex_datatypeid;
                    }

                    public String getEx_datatype() {
                        return ex_datatype;
                    }

                    public void setEx_datatype(String ex_datatype) {
                        this.ex_datatype = ex_datatype;
                    }

                    public String getEx_court() {
                        return ex_court;
                    }

                    public void setEx_court(String ex_court) {
                        this.ex_court = ex_court;
                    }

                    public String getEx_time() {
                        return ex_time;
                    }

                    public void setEx_time(String ex_time) {
                        this.ex_time = ex_time;
                    }

                    public String getEx_casenum() {
                        return ex_casenum;
                    }

                    public void setEx_casenum(String ex_casenum) {
                        this.ex_casenum = ex_casenum;
                    }

                    public String getEx_money() {
                        return ex_money;
                    }

                    public void setEx_money(String ex_money) {
                        this.ex_money = ex_money;
                    }

                    public String getEx_statute() {
                        return ex_statute;
                    }

                    public void setEx_statute(String ex_statute) {
                        this.ex_statute = ex_statute;
                    }

                    public String getEx_basic() {
                        return ex_basic;
                    }

                    public void setEx_basic(String ex_basic) {
                        this.ex_basic = ex_basic;
                    }

                    public String getEx_basiccourt() {
                        return ex_basiccourt;
                    }

                    public void setEx_basiccourt(String ex_basiccourt) {
                        this.ex_basiccourt = ex_basiccourt;
                    }

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public String getId_card() {
                        return id_card;
                    }

                    public void setId_card(String id_card) {
                        this.id_card = id_card;
                    }

                    public String getMobile() {
                        return mobile;
                    }

                    public void setMobile(String mobile) {
                        this.mobile = mobile;
                    }

                    public int getAdd_time() {
                        return add_time;
                    }

                    public void setAdd_time(int add_time) {
                        this.add_time = add_time;
                    }

                    public String getCache_id() {
                        return cache_id;
                    }

                    public void setCache_id(String cache_id) {
                        this.cache_id = cache_id;
                    }
                }

                /**
                 * One record of the court bad list. bad_datatime, bad_breaktime and add_time are
                 * ints, whereas the same-named bad_ fields in BaiRongBean.Bad are all text, so
                 * copying between them needs conversion.
                 */
                public static class BadBean implements Serializable {

                    private String bad_name;
                    private String bad_cid;
                    private String bad_cidtype;
                    private int bad_datatime;
                    private String bad_datatypeid;
                    private String bad_datatype;
                    private String bad_leader;
                    private String bad_address;
                    private String bad_court;
                    private String bad_time;
                    private String bad_casenum;
                    /**
                     * bad_money, bad_performedpart and bad_unperformpart are independent text
                     * values; nothing computes one from the others.
                     */
                    private String bad_money;
                    private String bad_base;
                    private String bad_basecompany;
                    private String bad_obligation;
                    private String bad_lasttime;
                    private String bad_performance;
                    private String bad_concretesituation;
                    /**
                     * bad_breaktime reads 0 when never set, like the other int fields in this
                     * record.
                     */
                    private int bad_breaktime;
                    private String bad_posttime;
                    private String bad_performedpart;
                    private String bad_unperformpart;
                    private String name;
                    private String id_card;
                    private String mobile;
                    private String cache_id;
                    private int add_time;

                    public String getBad_name() {
                        return bad_name;
                    }

                    public void setBad_name(String bad_name) {
                        this.bad_name = bad_name;
                    }

                    public String getBad_cid() {
                        return bad_cid;
                    }

                    public void setBad_cid(String bad_cid) {
                        this.bad_cid = bad_cid;
                    }

                    public String getBad_cidtype() {
                        return bad_cidtype;
                    }

                    public void setBad_cidtype(String bad_cidtype) {
                        this.bad_cidtype = bad_cidtype;
                    }

                    public int getBad_datatime() {
                        return bad_datatime;
                    }

                    public void setBad_datatime(int bad_datatime) {
                        this.bad_datatime = bad_datatime;
                    }

                    public String getBad_datatypeid() {
                        return bad_datatypeid;
                    }

                    public void setBad_datatypeid(String bad_datatypeid) {
                        this.bad_datatypeid = bad_datatypeid;
                    }

                    public String getBad_datatype() {
                        return bad_datatype;
                    }

                    public void setBad_datatype(String bad_datatype) {
                        this.bad_datatype = bad_datatype;
                    }

                    public String getBad_leader() {
                        return bad_leader;
                    }

                    public void setBad_leader(String bad_leader) {
                        this.bad_leader = bad_leader;
                    }

                    public String getBad_address() {
                        return bad_address;
                    }

                    public void setBad_address(String bad_address) {
                        this.bad_address = bad_address;
                    }

                    public String getBad_court() {
                        return bad_court;
                    }

                    public void setBad_court(String bad_court) {
                        this.bad_court = bad_court;
                    }

                    public String getBad_time() {
                        return bad_time;
                    }

                    public void setBad_time(String bad_time) {
                        this.bad_time = bad_time;
                    }

                    public String getBad_casenum() {
                        return bad_casenum;
                    }

                    public void setBad_casenum(String bad_casenum) {
                        this.bad_casenum = bad_casenum;
                    }

                    public String getBad_money() {
                        return bad_money;
                    }

                    public void setBad_money(String bad_money) {
                        this.bad_money = bad_money;
                    }

                    public String getBad_base() {
                        return bad_base;
                    }

                    public void setBad_base(String bad_base) {
                        this.bad_base = bad_base;
                    }

                    public String getBad_basecompany() {
                        return bad_basecompany;
                    }

                    public void setBad_basecompany(String bad_basecompany) {
                        this.bad_basecompany = bad_basecompany;
                    }

                    public String getBad_obligation() {
                        return bad_obligation;
                    }

                    public void setBad_obligation(String bad_obligation) {
                        this.bad_obligation = bad_obligation;
                    }

                    public String getBad_lasttime() {
                        return bad_lasttime;
                    }

                    public void setBad_lasttime(String bad_lasttime) {
                        this.bad_lasttime = bad_lasttime;
                    }

                    public String getBad_performance() {
                        return bad_performance;
                    }

                    public void setBad_performance(String bad_performance) {
                        this.bad_performance = bad_performance;
                    }

                    public String getBad_concretesituation() {
                        return bad_concretesituation;
                    }

                    public void setBad_concretesituation(String bad_concretesituation) {
                        this.bad_concretesituation = bad_concretesituation;
                    }

                    public int getBad_breaktime() {
                        return bad_breaktime;
                    }

                    public void setBad_breaktime(int bad_breaktime) {
                        this.bad_breaktime = bad_breaktime;
                    }

                    public String getBad_posttime() {
                        return bad_posttime;
                    }

                    public void setBad_posttime(String bad_posttime) {
                        this.bad_posttime = bad_posttime;
                    }

                    public String getBad_performedpart() {
                        return bad_performedpart;
                    }

                    public void setBad_performedpart(String bad_performedpart) {
                        this.bad_performedpart = bad_performedpart;
                    }

                    public String getBad_unperformpart() {
                        return bad_unperformpart;
                    }

                    public void setBad_unperformpart(String bad_unperformpart) {
                        this.bad_unperformpart = bad_unperformpart;
                    }

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public String getId_card() {
                        return id_card;
                    }

                    public void setId_card(String id_card) {
                        this.id_card = id_card;
                    }

                    public String getMobile() {
                        return mobile;
                    }

                    public void setMobile(String mobile) {
                        this.mobile = mobile;
                    }

                    public String getCache_id() {
                        return cache_id;
                    }

                    public void setCache_id(String cache_id) {
                        this.cache_id = cache_id;
                    }

                    public int getAdd_time() {
                        return add_time;
                    }

                    public void setAdd_time(int add_time) {
                        this.add_time = add_time;
                    }
                }
            }
        }

        /**
         * Per-person entry for the bank100 list, also reachable through getBaiRong. It carries its
         * own bad and execution lists, both null until set.
         */
        public static class BaiRongBean implements Serializable {

            /**
             * need_query reads 0 when never set.
             */
            private int need_query;
            private String name;
            private String mobile;
            private String id_card;
            private String cache_id;
            // 为空时按 "1" 处理
            private String member_type;

            /**
             * Elements are BaiRongBean.Bad, a different type from the court BadBean, so lists of
             * the two cannot be assigned to each other.
             */
            private List<Bad> bad;

            /**
             * Holds instances of the inner class Execution. Each element refers back to the
             * BaiRongBean it was created with, which need not be this one.
             */
            private List<Execution> execution;

            public int getNeed_query() {
                return need_query;
            }

            public void setNeed_query(int need_query) {
                this.need_query = need_query;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getId_card() {
                return id_card;
            }

            public void setId_card(String id_card) {
                this.id_card = id_card;
            }

            public String getCache_id() {
                return cache_id;
            }

            public void setCache_id(String cache_id) {
                this.cache_id = cache_id;
            }

            /**
             * Applies the same TextUtils.isEmpty fallback as PbankBeanX, while the stored field is
             * left exactly as set.
             */
            public String getMember_type() {
                return TextUtils.isEmpty(member_type) ? "1" : member_type;
            }

            public void setMember_type(String member_type) {
                this.member_type = member_type;
            }

            public List<Bad> getBad() {
                return bad;
            }

            public void setBad(List<Bad> bad) {
                this.bad = bad;
            }

            public List<Execution> getExecution() {
                return execution;
            }

            public void setExecution(List<Execution> execution) {
                this.execution = execution;
            }

            /**
             * Record type whose fields have package access rather than private, so classes in this
             * package can read and write them directly without the setters. Every field is a
             * String, including bad_datatime and bad_breaktime.
             */
            public static class Bad implements Serializable {

                String bad_name;
                String bad_cid;
                String bad_cidtype;
                /**
                 * Stored as text, so converting to BadBean's int field needs Integer.parseInt,
                 * which throws NumberFormatException for null or non-digit text.
                 */
                String bad_datatime;
                String bad_datatypeid;
                String bad_datatype;
                String bad_leader;
                String bad_address;
                String bad_court;
                String bad_time;
                String bad_casenum;
                String bad_money;
                String bad_base;
                String bad_basecompany;
                String bad_obligation;
                String bad_lasttime;
                String bad_performance;
                String bad_concretesituation;
                String bad_breaktime;
                String bad_posttime;
                String bad_performedpart;
                String bad_unperformpart;

                public String getBad_name() {
                    return bad_name;
                }

                public void setBad_name(String bad_name) {
                    this.bad_name = bad_name;
                }

                public String getBad_cid() {
                    return bad_cid;
                }

                public void setBad_cid(String bad_cid) {
                    this.bad_cid = bad_cid;
                }

                public String getBad_cidtype() {
                    return bad_cidtype;
                }

                public void setBad_cidtype(String bad_cidtype) {
                    this.bad_cidtype = bad_cidtype;
                }

                public String getBad_datatime() {
                    return bad_datatime;
                }

                public void setBad_datatime(String bad_datatime) {
                    this.bad_datatime = bad_datatime;
                }

                public String getBad_datatypeid() {
                    return bad_datatypeid;
                }

                public void setBad_datatypeid(String bad_datatypeid) {
                    this.bad_datatypeid = bad_datatypeid;
                }

                public String getBad_datatype() {
                    return bad_datatype;
                }

                public void setBad_datatype(String bad_datatype) {
                    this.bad_datatype = bad_datatype;
                }

                public String getBad_leader() {
                    return bad_leader;
                }

                public void setBad_leader(String bad_leader) {
                    this.bad_leader = bad_leader;
                }

                public String getBad_address() {
                    return bad_address;
                }

                public void setBad_address(String bad_address) {
                    this.bad_address = bad_address;
                }

                public String getBad_court() {
                    return bad_court;
                }

                public void setBad_court(String bad_court) {
                    this.bad_court = bad_court;
                }

                public String getBad_time() {
                    return bad_time;
                }

                public void setBad_time(String bad_time) {
                    this.bad_time = bad_time;
                }

                public String getBad_casenum() {
                    return bad_casenum;
                }

                public void setBad_casenum(String bad_casenum) {
                    this.bad_casenum = bad_casenum;
                }

                public String getBad_money() {
                    return bad_money;
                }

                public void setBad_money(String bad_money) {
                    this.bad_money = bad_money;
                }

                public String getBad_base() {
                    return bad_base;
                }

                public void setBad_base(String bad_base) {
                    this.bad_base = bad_base;
                }

                public String getBad_basecompany() {
                    return bad_basecompany;
                }

                public void setBad_basecompany(String bad_basecompany) {
                    this.bad_basecompany = bad_basecompany;
                }

                public String getBad_obligation() {
                    return bad_obligation;
                }

                public void setBad_obligation(String bad_obligation) {
                    this.bad_obligation = bad_obligation;
                }

                public String getBad_lasttime() {
                    return bad_lasttime;
                }

                public void setBad_lasttime(String bad_lasttime) {
                    this.bad_lasttime = bad_lasttime;
                }

                public String getBad_performance() {
                    return bad_performance;
                }

                public void setBad_performance(String bad_performance) {
                    this.bad_performance = bad_performance;
                }

                public String getBad_concretesituation() {
                    return bad_concretesituation;
                }

                public void setBad_concretesituation(String bad_concretesituation) {
                    this.bad_concretesituation = bad_concretesituation;
                }

                public String getBad_breaktime() {
                    return bad_breaktime;
                }

                public void setBad_breaktime(String bad_breaktime) {
                    this.bad_breaktime = bad_breaktime;
                }

                public String getBad_posttime() {
                    return bad_posttime;
                }

                public void setBad_posttime(String bad_posttime) {
                    this.bad_posttime = bad_posttime;
                }

                public String getBad_performedpart() {
                    return bad_performedpart;
                }

                public void setBad_performedpart(String bad_performedpart) {
                    this.bad_performedpart = bad_performedpart;
                }

                public String getBad_unperformpart() {
                    return bad_unperformpart;
                }

                public void setBad_unperformpart(String bad_unperformpart) {
                    this.bad_unperformpart = bad_unperformpart;
                }
            }

            /**
             * Declared without static, so each Execution is tied to an enclosing BaiRongBean. It
             * must be created as outer.new Execution(), and Java serialization of an Execution
             * also writes that enclosing BaiRongBean.
             */
            public class Execution implements Serializable {

                /**
                 * These fields have package access, so code in this package can bypass the
                 * setters; all of them are null until assigned.
                 */
                String ex_basic;
                String ex_name;
                String ex_cid;
                String ex_cidtype;
                /**
                 * ex_datatime is text here, unlike the int field of the same name in ExcuteBean.
                 */
                String ex_datatime;
                String ex_datatypeid;
                String ex_datatype;
                String ex_court;
                String ex_time;
                String ex_casenum;
                String ex_money;
                String ex_statute;
                String ex_basiccourt;

                public String getEx_basic() {
                    return ex_basic;
                }

                public void setEx_basic(String ex_basic) {
                    this.ex_basic = ex_basic;
                }

                public String getEx_basiccourt() {
                    return ex_basiccourt;
                }

                public void setEx_basiccourt(String ex_basiccourt) {
                    this.ex_basiccourt = ex_basiccourt;
                }

                public String getEx_casenum() {
                    return ex_casenum;
                }

                public void setEx_casenum(String ex_casenum) {
                    this.ex_casenum = ex_casenum;
                }

                public String getEx_cid() {
                    return ex_cid;
                }

                public void setEx_cid(String ex_cid) {
                    this.ex_cid = ex_cid;
                }

                public String getEx_cidtype() {
                    return ex_cidtype;
                }

                public void setEx_cidtype(String ex_cidtype) {
                    this.ex_cidtype = ex_cidtype;
                }

                public String getEx_court() {
                    return ex_court;
                }

                public void setEx_court(String ex_court) {
                    this.ex_court = ex_court;
                }

                public String getEx_datatime() {
                    return ex_datatime;
                }

                public void setEx_datatime(String ex_datatime) {
                    this.ex_datatime = ex_datatime;
                }

                public String getEx_datatype() {
                    return ex_datatype;
                }

                public void setEx_datatype(String ex_datatype) {
                    this.ex_datatype = ex_datatype;
                }

                public String getEx_datatypeid() {
                    return ex_datatypeid;
                }

                public void setEx_datatypeid(String ex_datatypeid) {
                    this.ex_datatypeid = ex_datatypeid;
                }

                public String getEx_money() {
                    return ex_money;
                }

                public void setEx_money(String ex_money) {
                    this.ex_money = ex_money;
                }

                public String getEx_name() {
                    return ex_name;
                }

                public void setEx_name(String ex_name) {
                    this.ex_name = ex_name;
                }

                public String getEx_statute() {
                    return ex_statute;
                }

                public void setEx_statute(String ex_statute) {
                    this.ex_statute = ex_statute;
                }

                public String getEx_time() {
                    return ex_time;
                }

                public void setEx_time(String ex_time) {
                    this.ex_time = ex_time;
                }
            }
        }
    }

    /**
     * Guarantor record with seven text fields, all null until set. getMember_type returns the
     * stored value without the "1" fallback used by three of the credit entry types.
     */
    public static class GuarantorBean implements Serializable {

        private String users_id;
        private String name;
        private String certificate_number;
        private String company_name;
        private String company_telephone;
        private String company_address;
        private String member_type;

        /**
         * users_id is plain text; nothing here checks it against the spouse's users_id or resolves
         * it to another record.
         */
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

}
