/*
 * Builds a Spouse from one flat JSON object. Personal, ID card and employer values all sit side by
 * side as top-level members. The method reads them through JsonUtils and regroups them into a
 * nested IDCard and Dept before attaching both to the Spouse, so nothing is read from nested JSON
 * objects.
 */
package com.renvetra.linRunShengPi.util.parser;

import com.google.gson.JsonElement;
import com.renvetra.linRunShengPi.model.entity.Dept;
import com.renvetra.linRunShengPi.model.entity.IDCard;
import com.renvetra.linRunShengPi.model.entity.Spouse;
import com.renvetra.linRunShengPi.util.JsonUtils;

/**
 * Spouse类的解析
 */

public class SpouseParser {
    public static Spouse parse(JsonElement response) {
        // The response must be a JSON object, or getAsJsonObject throws before any field is set.
        Spouse spouse = new Spouse();
        spouse.id = JsonUtils.getAsInt(response.getAsJsonObject(), "xxx");
        spouse.name = JsonUtils.getAsString(response.getAsJsonObject(), "spouse_name");
        spouse.sex = JsonUtils.getAsString(response.getAsJsonObject(), "xxx");
        spouse.birthday = JsonUtils.getAsString(response.getAsJsonObject(), "xxx");
        spouse.phoneNumber = JsonUtils.getAsString(response.getAsJsonObject(), "spouse_telephone");

        // The ID card number comes from the prefixed top-level key spouse_certificate_number, not
        // from a nested card object.
        IDCard idCard = new IDCard();
        idCard.id = JsonUtils.getAsInt(response.getAsJsonObject(), "xxx");
        idCard.frontUrl = JsonUtils.getAsString(response.getAsJsonObject(), "xxx");
        idCard.backUrl = JsonUtils.getAsString(response.getAsJsonObject(), "xxx");
        idCard.realName = JsonUtils.getAsString(response.getAsJsonObject(), "xxx");
        idCard.address = JsonUtils.getAsString(response.getAsJsonObject(), "xxx");
        idCard.number = JsonUtils.getAsString(response.getAsJsonObject(), "spouse_certificate_number");
        spouse.idCard = idCard;

        spouse.residentialAddress = JsonUtils.getAsString(response.getAsJsonObject(), "xxx");
        spouse.marriage = JsonUtils.getAsString(response.getAsJsonObject(), "xxx");
        // Unlike the other fields, usedname and has_usedname use unprefixed keys. has_usedname is
        // kept as a string, not a boolean.
        spouse.usedname = JsonUtils.getAsString(response.getAsJsonObject(), "usedname");
        spouse.has_usedname = JsonUtils.getAsString(response.getAsJsonObject(), "has_usedname");

        // The spouse's employer is modelled as a Dept. Its name, telephone and address come from
        // the spouse_company_ keys, for example spouse_company_name.
        Dept dept = new Dept();
        dept.id = JsonUtils.getAsInt(response.getAsJsonObject(), "xxx");
        dept.name = JsonUtils.getAsString(response.getAsJsonObject(), "spouse_company_name");
        dept.phoneNumber = JsonUtils.getAsString(response.getAsJsonObject(), "spouse_company_telephone");
        dept.address = JsonUtils.getAsString(response.getAsJsonObject(), "spouse_company_address");
        spouse.dept = dept;

        return spouse;
    }
}
