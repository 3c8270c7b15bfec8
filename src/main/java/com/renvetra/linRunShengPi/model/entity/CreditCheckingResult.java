/*
 * Holds one credit check outcome: its id plus the result and description text.
 */
package com.renvetra.linRunShengPi.model.entity;

public class CreditCheckingResult {

    /**
     * id : 1
     * result : 结果
     * description : 描述
     */

    public int id;
    public String result;
    public String description;

    @Override
    public String toString() {
        return "CreditCheckingResult{" +
                "id=" + id +
                ", result='" + result + '\'' +
                ", description='" + description + '\'' +
                '}';
    }
}
