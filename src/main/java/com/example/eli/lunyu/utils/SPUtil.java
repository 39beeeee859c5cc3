package com.example.eli.lunyu.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key-value settings in one preferences file, opened by init. Values are String, Boolean,
 * Integer, Long or Float.
 */
public class SPUtil {

    private static SharedPreferences sp;

    public static void init(Context context, String name) {
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static void save(String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putFloat(key, (Float) value);
        }
        editor.apply();
    }

    /**
     * Returns the stored value of defaultValue's type, or defaultValue when the key is not there.
     */
    public static Object get(String key, Object defaultValue) {
        if (defaultValue instanceof String) {
            return sp.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        }
        return sp.getFloat(key, (Float) defaultValue);
    }
}
