/*
 * Gson holder for one entry of the message list. It is read-only except for status, which is the
 * one field a caller can change after parsing.
 */
package com.renvetra.linRunShengPi.model.entity.raw;

/**
 * One message of the message list; status "0" is unread.
 */
public class MessageBean {

    private String id;
    private String title;
    private String result;
    private String add_time;
    private String status;
    private String message_redirect_url;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getResult() {
        return result;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getStatus() {
        return status;
    }

    /**
     * The only setter, so a loaded message's status can be changed in place without fetching the
     * list again.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage_redirect_url() {
        return message_redirect_url;
    }
}
