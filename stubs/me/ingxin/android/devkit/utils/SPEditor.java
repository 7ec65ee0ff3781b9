/* Stand-in for the devkit SharedPreferences editor (not served): puts values into the named SharedPreferences. */
package me.ingxin.android.devkit.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SPEditor {
    private final SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    public SPEditor(Context context, String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public SPEditor beginTransaction() {
        editor = prefs.edit();
        return this;
    }

    public SPEditor put(String key, String value) {
        editor.putString(key, value);
        return this;
    }

    public void apply() {
        editor.apply();
    }
}
