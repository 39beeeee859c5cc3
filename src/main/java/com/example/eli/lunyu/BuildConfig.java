package com.example.eli.lunyu;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("true");
    public static final String APPLICATION_ID = "com.example.eli.lunyu";
    public static final String BUILD_TYPE = "debug";
    public static final String FLAVOR = "fim";
    public static final int VERSION_CODE = 7;
    public static final String VERSION_NAME = "1.1.5";
}
