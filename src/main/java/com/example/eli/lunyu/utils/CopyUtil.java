/*
 * Copies an asset into the app's files directory in 4 KB chunks, then starts ReadActivity with the
 * copy's path and the given title as the path and title extras it reads.
 */
package com.example.eli.lunyu.utils;

import android.content.Context;
import android.content.Intent;

import com.example.eli.lunyu.ui.ReadActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CopyUtil {

    /**
     * Copies the bundled text from assets into the app's files and opens it on the reading screen.
     * A missing asset throws IOException before anything opens.
     */
    public static void toOpenBook(Context context, String assetName, String title) throws IOException {
        // The copy keeps the asset's name, so opening the same asset again overwrites the earlier
        // copy.
        File file = new File(context.getFilesDir(), assetName);
        // The asset is opened before the output file, so a missing asset throws before any file is
        // created or any screen starts.
        InputStream in = context.getAssets().open(assetName);
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[4096];
            int len;
            // read returns -1 at end of stream; only len bytes are written because the last chunk
            // is usually shorter than the buffer.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } finally {
            in.close();
            out.close();
        }
        Intent intent = new Intent(context, ReadActivity.class);
        intent.putExtra("path", file.getPath());
        intent.putExtra("title", title);
        context.startActivity(intent);
    }
}
