/*
 * Turns a JSON element into a Video with Gson. It returns null when the element is null or JSON
 * null.
 */
package com.renvetra.linRunShengPi.util.parser;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.renvetra.linRunShengPi.model.entity.Video;

/**
 * Video类的解析
 */

public class VideoParser {

    public static Video parse(JsonElement response) {
        Gson gson = new Gson();
        return gson.fromJson(response, Video.class);
    }
}
