/*
 * Process-wide holder of a book reader: createPageFactory makes the single instance, and
 * getInstance returns it afterwards, or null if called before.
 */
package com.example.eli.lunyu.data;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a book file for the reading screen; created once by MineApplication.
 */
public class PageFactory {
    private static PageFactory pageFactory;

    private PageFactory() {
    }

    /**
     * Synchronized so two first calls cannot both create an instance; the context argument is not
     * stored.
     */
    public static synchronized PageFactory createPageFactory(Context context) {
        if (pageFactory == null) {
            pageFactory = new PageFactory();
        }
        return pageFactory;
    }

    public static PageFactory getInstance() {
        return pageFactory;
    }

    /**
     * The whole text of a UTF-8 book file.
     */
    public String readBook(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        // The finally block closes the stream even when a read throws, so the IOException reaches
        // the caller without leaving the file open.
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // Bytes are collected first and decoded once, so a multi-byte UTF-8 character split
            // across two 4096-byte reads still decodes correctly.
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
