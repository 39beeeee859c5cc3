/*
 * Generic envelope filled from JSON by the Gson converter without setters; RxManager.doSubscribe1
 * checks status and unwraps result.
 */
package com.example.eli.lunyu.data;

/**
 * Envelope of every API answer. status 0 means success; otherwise msg says why.
 */
public class HttpResult<T> {
    private int status;
    private String msg;
    private T result;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getResult() {
        return result;
    }
}
