/*
 * Holds the result of a login as plain mutable state: a user object, a token object, role values
 * including a list of role entries, and several string counts and flags. Every field starts null
 * and is filled only through its setter or by direct access from the same package. Each getter
 * returns the stored value unchanged, with no defaulting.
 */
package com.renvetra.linRunShengPi.model.entity.raw;

import java.io.Serializable;
import java.util.ArrayList;

public class LoginResutlBean implements Serializable {

    /**
     * Fields are package-private, so code in the same package can read or write them directly and
     * bypass the accessors.
     */
    String Sapp_role;
    LoginUserBean user;
    LoginTokenBean token;
    String role_type;
    ArrayList<RoleListBean> app_role_list;
    String not_read;//未读消息数
    String highest_charge;//最高计费标准
    String haschild;

    public String getTitleType() {
        return titleType;
    }

    public void setTitleType(String titleType) {
        this.titleType = titleType;
    }

    /**
     * titleType is declared after its accessors, which Java allows. It stays null until
     * setTitleType is called.
     */
    String titleType;

    public String getRole_type() {
        return role_type;
    }

    public void setRole_type(String role_type) {
        this.role_type = role_type;
    }

    public String getSapp_role() {
        return Sapp_role;
    }

    /**
     * The parameter name differs from the field only in letter case, so this assignment needs no
     * this qualifier.
     */
    public void setSapp_role(String sapp_role) {
        Sapp_role = sapp_role;
    }

    public String getHaschild() {
        return haschild;
    }

    public void setHaschild(String haschild) {
        this.haschild = haschild;
    }

    public String  getHighest_charge() {
        return highest_charge;
    }

    public void setHighest_charge(String highest_charge) {
        this.highest_charge = highest_charge;
    }
    public String getNot_read() {//未读消息数
        return not_read;
    }

    public void setNot_read(String not_read) {
        this.not_read = not_read;
    }

    public LoginUserBean getUser() {
        return user;
    }

    public void setUser(LoginUserBean user) {
        this.user = user;
    }

    public LoginTokenBean getToken() {
        return token;
    }

    public void setToken(LoginTokenBean token) {
        this.token = token;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through the result show up in
     * this object.
     */
    public ArrayList<RoleListBean> getApp_role_list() {
        return app_role_list;
    }

    public void setApp_role_list(ArrayList<RoleListBean> app_role_list) {
        this.app_role_list = app_role_list;
    }

}
