/*
 * Maps a JSON element onto a Photo with Gson's reflective binding, which matches JSON member names
 * to Photo field names. It also declares toCommitJson for a list of photos.
 */
package com.renvetra.linRunShengPi.util.parser;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.renvetra.linRunShengPi.model.entity.Photo;

import java.util.ArrayList;
import java.util.List;

/**
 * Photo类的解析
 */

public class PhotoParser {

    public static Photo parse(JsonElement response) {
        // A fresh Gson is made per call. fromJson returns null when the element is null or JSON
        // null.
        Gson gson = new Gson();
        return gson.fromJson(response, Photo.class);
    }

    public static String toCommitJson(List<Photo> datas) {
        JsonObject jsonObject = new JsonObject();
        JsonObject dataObject = new JsonObject();
        JsonObject row = new JsonObject();
        List<JsonObject> rows = new ArrayList<>();

        for (int i = 0; i < datas.size(); i++) {
            Photo photo = datas.get(i);
            String id = photo.op;
            int isChecked = photo.flag;

        }

        return null;
    }
}
