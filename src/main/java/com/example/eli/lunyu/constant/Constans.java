package com.example.eli.lunyu.constant;

public class Constans {
    public static final String appkey = "YOUR_APP_KEY";
    /**
     * Each constant's value differs from its name, so code must use the constant itself, not the
     * name text.
     */
    public static final String USER_NAME="user_name";
    public static final String FIRST_LOGIN = "log_in";
}
