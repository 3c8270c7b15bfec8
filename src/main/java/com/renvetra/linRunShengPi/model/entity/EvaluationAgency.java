package com.renvetra.linRunShengPi.model.entity;

/**
 * Evaluation agency option with id, display name and code string.
 */
public class EvaluationAgency {

    /**
     * id : 15
     * name : 其他
     * code : EVALUATIONAGENCY_OTHER
     */

    public int id;
    public String name;
    public String code;
}
