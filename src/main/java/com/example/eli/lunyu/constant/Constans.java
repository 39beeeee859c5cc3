package com.example.eli.lunyu.constant;

public class Constans {
    public static final String appkey = "YOUR_APP_KEY";
    /**
     * Keys of the values kept with SPUtil.
     */
    public static final String USER_NAME="user_name";
    public static final String FIRST_LOGIN = "log_in";
}
