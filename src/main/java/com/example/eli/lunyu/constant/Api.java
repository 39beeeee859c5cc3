/*
 * String constants for base URLs; the two Retrofit services read the first two as their BASE_URL,
 * and those two hold the same value.
 */
package com.example.eli.lunyu.constant;

public class Api {
    public static final String URL_GET_All_CHAPTER = "http://api.jisuapi.com/lunyu/";
    public static final String URL_GET_DETAIL = "http://api.jisuapi.com/lunyu/";
    public static final String URL_GET_FIND = "http://api.jisuapi.com/lunyu/search?appkey=yourappkey&keyword=不慠&isdetailed=1";
}
