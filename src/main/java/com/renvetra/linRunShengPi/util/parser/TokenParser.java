/*
 * Maps a JSON element straight onto a Token with a new Gson instance, matching members to fields
 * by name.
 */
package com.renvetra.linRunShengPi.util.parser;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.renvetra.linRunShengPi.model.entity.Token;

/**
 * token
 */
public class TokenParser {
    public static Token parse(JsonElement response) {
        Gson gson = new Gson();
        return gson.fromJson(response, Token.class);
    }
}
