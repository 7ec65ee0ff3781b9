/*
 * Stand-in for the maker's fc SDK config: the app's settings, kept as JSON keys in SharedPreferences "fc_config".
 * base_url points the app at its server (this machine's replacement server by default); theme_color is "#RRGGBB".
 */
package com.ixnevex.fc.android.sdk.core.config;

import android.content.SharedPreferences;
import android.graphics.Color;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixnevex.fc.android.sdk.core.FcSdk;

import java.util.Map;

public class Config {
    private static final Config INSTANCE = new Config();

    public static Config getInstance() {
        return INSTANCE;
    }

    public void saveConfig(String json) {
        SharedPreferences.Editor editor = prefs().edit();
        for (Map.Entry<String, JsonElement> entry : JsonParser.parseString(json).getAsJsonObject().entrySet()) {
            JsonElement value = entry.getValue();
            editor.putString(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
        }
        editor.apply();
    }

    public String getBaseUrl() {
        return prefs().getString("base_url", "http://127.0.0.1:8090/");
    }

    public int getThemeColor() {
        return Color.parseColor(prefs().getString("theme_color", "#E53935"));
    }

    private SharedPreferences prefs() {
        return FcSdk.getInstance().getContext().getSharedPreferences("fc_config", 0);
    }
}
