/*
 * Groups a new and an old VersionBean with need_update and force_update, which are kept as plain
 * strings, so callers must interpret those flags themselves; every getter returns null for
 * anything not set.
 */
package com.renvetra.linRunShengPi.model.entity.raw;

import java.io.Serializable;

/**
 * Serializing an instance throws NotSerializableException unless VersionBean is itself
 * serializable, because both references are written with it.
 */
public class VersionAll implements Serializable{

    VersionBean newversion;
    VersionBean oldversion;
    String need_update;
    String force_update;

    public VersionBean getNewversion() {
        return newversion;
    }

    public void setNewversion(VersionBean newversion) {
        this.newversion = newversion;
    }

    public VersionBean getOldversion() {
        return oldversion;
    }

    public void setOldversion(VersionBean oldversion) {
        this.oldversion = oldversion;
    }

    public String getNeed_update() {
        return need_update;
    }

    public void setNeed_update(String need_update) {
        this.need_update = need_update;
    }

    public String getForce_update() {
        return force_update;
    }

    public void setForce_update(String force_update) {
        this.force_update = force_update;
    }

}
