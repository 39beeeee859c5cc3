/*
 * getSearchArrayList splits the stored string into a fresh list, and saveArrayList appends one id
 * and writes the whole list back. The preferences file name and the key are the same constant.
 */
package com.example.eli.lunyu.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The objectIds of the comments already starred, kept in preferences as one comma-joined string.
 */
public class SaveStartListUtil {

    private static final String KEY = "start_list";

    public static ArrayList<String> getSearchArrayList(Context context) {
        ArrayList<String> list = new ArrayList<>();
        String joined = prefs(context).getString(KEY, "");
        // An absent or empty value gives an empty list; splitting "" would give one empty id
        // instead.
        if (joined.length() > 0) {
            // Ids must not contain commas, since an id like a,b reads back as two ids.
            list.addAll(Arrays.asList(joined.split(",")));
        }
        return list;
    }

    /**
     * Adds objectId to list unless it is there, then stores the whole list.
     */
    public static void saveArrayList(Context context, ArrayList<String> list, String objectId) {
        if (!list.contains(objectId)) {
            list.add(objectId);
        }
        // The caller's list is changed in place and written whole, so it should come from
        // getSearchArrayList or earlier ids are lost.
        prefs(context).edit().putString(KEY, TextUtils.join(",", list)).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
    }
}
