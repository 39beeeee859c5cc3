/*
 * Static helpers over one preferences file; init must run first, since save and get use the sp
 * field it sets.
 */
package com.example.eli.lunyu.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key-value settings in one preferences file, opened by init. Values are String or Boolean.
 */
public class SPUtil {

    private static SharedPreferences sp;

    public static void init(Context context, String name) {
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static void save(String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        // Any value that is not a String is cast to Boolean: an Integer throws ClassCastException,
        // and null throws NullPointerException when unboxed.
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else {
            editor.putBoolean(key, (Boolean) value);
        }
        // apply writes to disk in the background, but get sees the new value at once.
        editor.apply();
    }

    /**
     * Returns the stored value of defaultValue's type, or defaultValue when the key is not there.
     */
    public static Object get(String key, Object defaultValue) {
        if (defaultValue instanceof String) {
            return sp.getString(key, (String) defaultValue);
        }
        // The default's type picks the getter, so get("user_name", "") returns a String; a default
        // that is neither String nor Boolean throws.
        return sp.getBoolean(key, (Boolean) defaultValue);
    }
}
