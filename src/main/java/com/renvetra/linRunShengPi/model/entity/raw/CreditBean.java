/*
 * Mutable holder that one credit-request item is filled into before it goes into the request JSON.
 * One class serves both image entries (alt, org, src) and person entries (identity, id-card
 * validity, bondsman and company fields). Any one instance therefore sets only some of its fields
 * and leaves the rest null.
 */
package com.renvetra.linRunShengPi.model.entity.raw;

import org.json.JSONObject;

/**
 * One image (alt/org/src) or one person (buyer or bondsman) of a credit request, as CreditUtils
 * puts it into the request JSON; add holds the person files.
 */
public class CreditBean {

    /**
     * These three are public fields with no accessors, unlike the rest. bank starts as null and
     * both booleans start as false until a caller sets them.
     */
    public String bank;
    public boolean isBaiRong;
    public boolean isFico;

    /**
     * The image entry fields. A person entry leaves them null.
     */
    private String alt;
    private String org;
    private String src;
    private String id;
    private String usedname;
    /**
     * Stored as text, not a boolean, so whatever flag value the caller sets is passed on
     * unchanged.
     */
    private String has_usedname;
    /**
     * The validity dates are plain strings. No date format is checked or converted here.
     */
    private String idcard_valid_starttime;
    private String idcard_valid_endtime;
    /**
     * Also a text flag, set next to the validity dates and passed on unchanged.
     */
    private String is_long_effective;
    /**
     * The bondsman fields are filled only for a guarantor entry. A buyer entry leaves them null.
     */
    private String bondsman_name;
    private String bondsman_telephone;
    private String bondsman_certificate_number;
    /**
     * The company fields are plain strings and are not validated here.
     */
    private String company_name;
    private String company_address;
    private String company_telephone;
    /**
     * setAdd keeps the JSONObject reference it is given, so later changes to that object still
     * show through getAdd.
     */
    private JSONObject add;

    public String getAlt() {
        return alt;
    }

    public void setAlt(String alt) {
        this.alt = alt;
    }

    public String getOrg() {
        return org;
    }

    public void setOrg(String org) {
        this.org = org;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUsedname() {
        return usedname;
    }

    public void setUsedname(String usedname) {
        this.usedname = usedname;
    }

    public String getHas_usedname() {
        return has_usedname;
    }

    public void setHas_usedname(String has_usedname) {
        this.has_usedname = has_usedname;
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

    public String getIs_long_effective() {
        return is_long_effective;
    }

    public void setIs_long_effective(String is_long_effective) {
        this.is_long_effective = is_long_effective;
    }

    public String getBondsman_name() {
        return bondsman_name;
    }

    public void setBondsman_name(String bondsman_name) {
        this.bondsman_name = bondsman_name;
    }

    public String getBondsman_telephone() {
        return bondsman_telephone;
    }

    public void setBondsman_telephone(String bondsman_telephone) {
        this.bondsman_telephone = bondsman_telephone;
    }

    public String getBondsman_certificate_number() {
        return bondsman_certificate_number;
    }

    public void setBondsman_certificate_number(String bondsman_certificate_number) {
        this.bondsman_certificate_number = bondsman_certificate_number;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getCompany_address() {
        return company_address;
    }

    public void setCompany_address(String company_address) {
        this.company_address = company_address;
    }

    public String getCompany_telephone() {
        return company_telephone;
    }

    public void setCompany_telephone(String company_telephone) {
        this.company_telephone = company_telephone;
    }

    public JSONObject getAdd() {
        return add;
    }

    public void setAdd(JSONObject add) {
        this.add = add;
    }
}
