/*
 * Builds a Dept by reading its id, name and phone number from a JSON object through JsonUtils.
 */
package com.renvetra.linRunShengPi.util.parser;

import com.google.gson.JsonElement;
import com.renvetra.linRunShengPi.model.entity.Dept;
import com.renvetra.linRunShengPi.util.JsonUtils;

/**
 * Dept类的解析
 */

public class DeptParser {
    public static Dept parse(JsonElement response) {
        // getAsJsonObject throws if the response is not a JSON object.
        Dept dept = new Dept();
        dept.id = JsonUtils.getAsInt(response.getAsJsonObject(), "xxx");
        dept.name = JsonUtils.getAsString(response.getAsJsonObject(), "xxx");
        dept.phoneNumber = JsonUtils.getAsString(response.getAsJsonObject(), "xxx");
        return dept;
    }
}
