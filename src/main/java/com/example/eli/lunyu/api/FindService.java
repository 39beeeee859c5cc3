/*
 * Holds only a base URL constant and declares no request methods.
 */
package com.example.eli.lunyu.api;

public interface FindService {
    String BASE_URL = "http://api.jisuapi.com/lunyu/";
}
