/*
 * Lenient member readers for a JsonObject: a missing or JSON-null member yields a default (-1,
 * -1f, "", false or null) instead of an exception. The int, float and boolean readers also swallow
 * conversion errors and return that default, so a stored -1 cannot be told from a bad value.
 * getAsString and getAsArray do not catch, so reading an object as a string or a non-array as an
 * array throws.
 */
package com.renvetra.linRunShengPi.util;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class JsonUtils {


    public static int getAsInt(JsonObject jsonObject, String member){
        JsonElement jsonElement = jsonObject.get(member);
        int result = -1;
        if (jsonElement != null && !jsonElement.isJsonNull()) {
            try {
                // A non-numeric value such as "abc" throws NumberFormatException, which is
                // dropped, leaving -1.
                result = jsonElement.getAsInt();
            } catch (Exception e) {
            }
        }
        return result;
    }

    public static float getAsFloat(JsonObject jsonObject, String member){
        JsonElement jsonElement = jsonObject.get(member);
        float result = -1;
        if (jsonElement != null && !jsonElement.isJsonNull()) {
            try {
                result = jsonElement.getAsFloat();
            } catch (Exception e) {
            }
        }
        return result;
    }

    public static String getAsString(JsonObject jsonObject, String member){
        JsonElement jsonElement = jsonObject.get(member);
        String result = "";
        if (jsonElement != null && !jsonElement.isJsonNull()) {
            // Numbers come back as text, e.g. 5 becomes "5".
            result = jsonElement.getAsString();
        }
        return result;
    }

    public static boolean getAsBoolean(JsonObject jsonObject, String member){
        JsonElement jsonElement = jsonObject.get(member);
        boolean result = false;
        if (jsonElement != null && !jsonElement.isJsonNull()) {
            try {
                result = jsonElement.getAsBoolean();
            } catch (Exception e) {
            }
        }
        return result;
    }

    public static JsonArray getAsArray(JsonObject jsonObject, String member){
        JsonElement jsonElement = jsonObject.get(member);
        JsonArray result = null;
        if (jsonElement != null && !jsonElement.isJsonNull()) {
            // Throws IllegalStateException when the member is present but not an array.
            result = jsonElement.getAsJsonArray();
        }
        return result;
    }
}
