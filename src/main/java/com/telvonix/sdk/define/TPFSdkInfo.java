/*
 * Wraps one org.json JSONObject: constructors never throw and fall back to an empty object on
 * null, empty or malformed text, and the numeric getters return null rather than throwing on
 * absent or non-numeric values.
 */
package com.telvonix.sdk.define;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Key/value holder parsed from a JSON object string. Nested objects and arrays stay nested and are
 * read back as their JSON text.
 */
public class TPFSdkInfo {
    private static final String TAG = "TPFSdkInfo";
    private JSONObject data;

    public TPFSdkInfo() {
        data = new JSONObject();
    }

    public TPFSdkInfo(String json) {
        data = new JSONObject();
        if (json == null || json.isEmpty()) {
            return;
        }
        try {
            data = new JSONObject(json);
        } catch (JSONException e) {
            Log.d(TAG, "bad json: " + json);
        }
    }

    public void put(String key, String value) {
        try {
            data.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public boolean contains(String key) {
        return data.has(key);
    }

    public String getString(String key) {
        if (!data.has(key) || data.isNull(key)) {
            return null;
        }
        // Values are rendered as text: the number 5 gives "5", a nested object its JSON text.
        return String.valueOf(data.opt(key));
    }

    public Integer getInt(String key) {
        Long value = getLong(key);
        // Narrows to int: 4294967297 becomes 1.
        return value == null ? null : value.intValue();
    }

    public Long getLong(String key) {
        String value = getString(key);
        if (value == null) {
            return null;
        }
        try {
            // trim lets " 42 " parse; "4.0" or digits beyond the long range give null.
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public String toJson() {
        return data.toString();
    }

    @Override
    public String toString() {
        return toJson();
    }
}
