package com.obtador.ads.util;

import org.json.JSONArray;

import java.util.ArrayList;

public class JsonUtils {
    /**
     * A null array gives an empty list, so callers can add to and walk the result.
     */
    public static ArrayList<String> parseStringList(JSONArray array) {
        ArrayList<String> list = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                list.add(array.optString(i));
            }
        }
        return list;
    }
}
