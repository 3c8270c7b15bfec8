/*
 * Maps a JSON element onto a User with Gson's reflective binding, creating one Gson instance per
 * call.
 */
package com.renvetra.linRunShengPi.util.parser;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.renvetra.linRunShengPi.model.entity.User;

/**
 * User类的解析
 */

public class UserParser {

    public static User parse(JsonElement response) {
        Gson gson = new Gson();
        return gson.fromJson(response, User.class);
    }
}
