/*
 * Read-only Gson holder for one work-flow event of an order. All fields are strings bound by their
 * JSON names.
 */
package com.renvetra.linRunShengPi.model.entity.raw;

/**
 * One event of an order's work flow (create_time in unix seconds).
 */
public class OrderInfoListBean {

    private String item_id;
    private String msg;
    private String name;
    private String task_title;
    /**
     * Unix seconds as text. For example, "10" has to be parsed and multiplied by 1000 to give
     * 10000 ms for a millisecond-based time API.
     */
    private String create_time;

    public String getItem_id() {
        return item_id;
    }

    public String getMsg() {
        return msg;
    }

    public String getName() {
        return name;
    }

    public String getTask_title() {
        return task_title;
    }

    public String getCreate_time() {
        return create_time;
    }
}
