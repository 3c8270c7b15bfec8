/*
 * Offers a static parse method that returns a newly constructed Guarantor without reading the
 * response.
 */
package com.renvetra.linRunShengPi.util.parser;

import com.google.gson.JsonElement;
import com.renvetra.linRunShengPi.model.entity.Guarantor;

/**
 * Guarantor类的解析
 */

public class GuarantorParser {
    public static Guarantor parse(JsonElement response) {
        return new Guarantor();
    }
}
