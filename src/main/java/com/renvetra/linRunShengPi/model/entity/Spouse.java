/*
 * Adds two strings, usedname and has_usedname, to Person, each reachable both as a public field
 * and through getter/setter pairs that read and write it directly.
 */
package com.renvetra.linRunShengPi.model.entity;

import java.io.Serializable;

public class Spouse extends Person implements Serializable {
    public String usedname;
    public String has_usedname;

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

}
