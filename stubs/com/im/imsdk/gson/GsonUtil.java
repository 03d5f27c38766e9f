/* Stand-in for the in-house IM SDK (com.im.imsdk): JSON to beans, handed on to Gson. */
package com.im.imsdk.gson;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class GsonUtil {
    private static final Gson GSON = new Gson();

    /** Null for empty or malformed JSON. */
    public static <T> T jsonToBean(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, clazz);
        } catch (JsonParseException | IllegalStateException e) {
            return null;
        }
    }

    /** An empty list for empty or malformed JSON. */
    public static <T> List<T> jsonToList(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        try {
            List<T> list = GSON.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
            return list != null ? list : new ArrayList<>();
        } catch (JsonParseException | IllegalStateException e) {
            return new ArrayList<>();
        }
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
