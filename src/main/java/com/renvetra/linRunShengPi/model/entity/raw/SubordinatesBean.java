/*
 * Gson holder for one subordinate of the user. It implements Serializable, so an instance can
 * travel in an Intent or Bundle extra. Every field is a read-only string.
 */
package com.renvetra.linRunShengPi.model.entity.raw;

import java.io.Serializable;

/**
 * A subordinate of the user: account (phone), role, head portrait, open task count and home-visit
 * position.
 */
public class SubordinatesBean implements Serializable {

    private String id;
    private String name;
    private String account;
    private String rolename;
    private String head_portrait;
    /**
     * A count kept as text. Callers need Integer.parseInt to do arithmetic with it, and that
     * throws on an empty or non-numeric value.
     */
    private String taskcount;
    /**
     * The coordinates are strings. Double.parseDouble throws NumberFormatException on an empty
     * value, so check them before building a position.
     */
    private String visit_lat;
    private String visit_lng;
    private String visit_location;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAccount() {
        return account;
    }

    public String getRolename() {
        return rolename;
    }

    public String getHead_portrait() {
        return head_portrait;
    }

    public String getTaskcount() {
        return taskcount;
    }

    public String getVisit_lat() {
        return visit_lat;
    }

    public String getVisit_lng() {
        return visit_lng;
    }

    public String getVisit_location() {
        return visit_location;
    }
}
