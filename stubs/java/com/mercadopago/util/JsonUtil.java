/*
 * Stand-in for the MercadoPago SDK's JsonUtil: Gson conversion of the SDK's models, used to pass
 * them in Intents.
 */
package com.mercadopago.util;

import com.google.gson.Gson;

public class JsonUtil {

    private static final JsonUtil instance = new JsonUtil();

    private final Gson gson = new Gson();

    public static JsonUtil getInstance() {
        return instance;
    }

    public <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    public String toJson(Object object) {
        return gson.toJson(object);
    }
}
