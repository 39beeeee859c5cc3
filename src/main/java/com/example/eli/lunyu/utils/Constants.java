/*
 * One public constant; its trailing slash means callers append only a file name.
 */
package com.example.eli.lunyu.utils;

public class Constants {
    /**
     * Base address of the read-aloud mp3 files, one named after each chapter. Their server is not
     * known, so this names this machine.
     */
    public static final String MP3_URL = "http://localhost/lunyu/mp3/";
}
