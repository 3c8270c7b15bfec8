/*
 * Holds one history row's values behind getters. It is Serializable so that the row, image list
 * included, can be written out as one object.
 */
package com.renvetra.linRunShengPi.module.evaluation.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One row of /v2/carassessment/lst. claim_userid is above 0 once someone has assessed the car.
 */
public class HistoryEvaluationBean implements Serializable {
    private String add_time;
    private String city_name;
    private String model_name;
    private String che300_price;
    private String assessment_price;
    private String mile;
    private String reg_date;
    /**
     * An int defaults to 0 when never set, which reads the same as an unassessed car under the
     * rule above.
     */
    private int claim_userid;
    private List<ImgsBean> imgs;

    public String getAdd_time() {
        return add_time;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getModel_name() {
        return model_name;
    }

    public String getChe300_price() {
        return che300_price;
    }

    public String getAssessment_price() {
        return assessment_price;
    }

    public String getMile() {
        return mile;
    }

    public String getReg_date() {
        return reg_date;
    }

    public int getClaim_userid() {
        return claim_userid;
    }

    public List<ImgsBean> getImgs() {
        return imgs;
    }

    /**
     * This must also be Serializable, since serializing the outer object writes each element of
     * imgs, and a non-serializable element would throw NotSerializableException.
     */
    public static class ImgsBean implements Serializable {
        private String file_path;

        public String getFile_path() {
            return file_path;
        }
    }
}
