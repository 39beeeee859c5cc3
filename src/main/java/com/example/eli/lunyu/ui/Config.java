/*
 * Keeps one shared settings object built from the "config" preferences file; getInstance returns
 * null until createConfig has run.
 */
package com.example.eli.lunyu.ui;

import android.content.Context;

/**
 * Reading settings, created once by MineApplication.
 */
public class Config {
    private static Config config;
    private final float fontSize;

    private Config(Context context) {
        // Read only here, so a later change to font_size is not seen by the existing instance; 18
        // is used when the key is absent.
        fontSize = context.getSharedPreferences("config", Context.MODE_PRIVATE).getFloat("font_size", 18);
    }

    public static synchronized Config createConfig(Context context) {
        if (config == null) {
            // The application context is used so no Activity's context is passed on.
            config = new Config(context.getApplicationContext());
        }
        return config;
    }

    public static Config getInstance() {
        return config;
    }

    /**
     * Text size of the reading screen, in sp.
     */
    public float getFontSize() {
        return fontSize;
    }
}
