/*
 * Shares one thread-safe Gson instance for turning a JSON string into an object of the given
 * class.
 */
package com.obvabex.hnnet;

import com.google.gson.Gson;

public class HN_Gson {
    private static final Gson gson = new Gson();

    /**
     * json转JavaBean
     */
    public static <T> T GsonToBean(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }
}
