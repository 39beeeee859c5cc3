/*
 * Unchecked exception whose no-argument constructor supplies a fixed server-error message.
 */
package com.example.eli.lunyu.net;

public class ApiException extends RuntimeException {
    public ApiException() {
        this("服务器异常");
    }

    public ApiException(String message) {
        super(message);
    }

}
