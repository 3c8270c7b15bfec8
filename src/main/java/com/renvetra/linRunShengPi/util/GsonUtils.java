/*
 * Gson helpers. newExposeGson builds a Gson that skips every field whose name contains any given
 * substring; with no arguments, nothing is skipped. getAsString turns a JSON null into Java null.
 */
package com.renvetra.linRunShengPi.util;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;

public class GsonUtils {

    public static Gson newExposeGson(String... exFields) {
        return new GsonBuilder()
                .setExclusionStrategies(new MyExclusionStrategy(exFields))
                .create();
    }

    public static String getAsString(JsonElement jsonElement) {
        // A Java null element throws here; only JsonNull maps to null.
        return jsonElement.isJsonNull() ? null : jsonElement.getAsString();
    }

    private static class MyExclusionStrategy implements ExclusionStrategy {

        private String[] mExFields;

        public MyExclusionStrategy(String... exFields) {
            mExFields = exFields;
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }

        @Override
        public boolean shouldSkipField(FieldAttributes f) {

            boolean result = false;

            for (int i = 0; i < mExFields.length; i++) {

                // The OR keeps the result true once any substring has matched; the loop still
                // checks the rest.
                result |= f.getName().contains(mExFields[i]);

            }

            return result;

        }
    }
}
