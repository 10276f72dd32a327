/*
 * Converts to and from JSON with one shared Gson; parseList builds the List<cls> type at run time,
 * because a Class alone can't name a generic list.
 */
package com.wrq.library.common.json;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class JsonHelper {
    private static final Gson GSON = new Gson();

    public static <T> List<T> parseList(String json, Class<T> cls) {
        return GSON.fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
