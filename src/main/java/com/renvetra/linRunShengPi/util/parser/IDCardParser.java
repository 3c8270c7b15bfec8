/*
 * Builds an IDCard from a JSON object. It reads the id as an int, and the front and back image
 * URLs, real name, address and number as strings, each through JsonUtils.
 */
package com.renvetra.linRunShengPi.util.parser;

import com.google.gson.JsonElement;
import com.renvetra.linRunShengPi.model.entity.IDCard;
import com.renvetra.linRunShengPi.util.JsonUtils;

/**
 * IDCard类的解析
 */

public class IDCardParser {
    public static IDCard parse(JsonElement response) {
        // Each field is read from the same top-level object. A response that is not a JSON object
        // throws.
        IDCard idCard = new IDCard();
        idCard.id = JsonUtils.getAsInt(response.getAsJsonObject(), "xxx");
        idCard.frontUrl = JsonUtils.getAsString(response.getAsJsonObject(), "xxx");
        idCard.backUrl = JsonUtils.getAsString(response.getAsJsonObject(), "xxx");
        idCard.realName = JsonUtils.getAsString(response.getAsJsonObject(), "xxx");
        idCard.address = JsonUtils.getAsString(response.getAsJsonObject(), "xxx");
        idCard.number = JsonUtils.getAsString(response.getAsJsonObject(), "xxx");
        return idCard;
    }
}
