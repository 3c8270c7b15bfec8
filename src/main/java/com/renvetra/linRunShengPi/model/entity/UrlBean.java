/*
 * greenDAO entity for one saved server address, with a name and a url. greenDAO builds loaded rows
 * through the full constructor and also uses the no-arg one.
 */
package com.renvetra.linRunShengPi.model.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A stored server address (name + url) for the url switcher screen.
 */
@Entity
public class UrlBean {
    /**
     * Long rather than long, so a new entity can carry null and greenDAO lets SQLite assign the
     * key when it is inserted.
     */
    @Id(autoincrement = true)
    private Long id;
    private String name;
    private String url;

    public UrlBean(Long id, String name, String url) {
        this.id = id;
        this.name = name;
        this.url = url;
    }

    public UrlBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
