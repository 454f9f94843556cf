package com.drasalin.modules.motion.picture;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes pictures for upload as JPEG files in the temporary folder (the app's cache on a device);
 * the callers delete them when done. Names made in the same millisecond get a number, so no
 * picture overwrites another.
 */
public class BitmapUtil {

    public static File saveMyBitmap(Bitmap bitmap, String name) throws IOException {
        if (bitmap == null) {
            throw new IOException("not a picture: " + name);
        }
        File dir = new File(System.getProperty("java.io.tmpdir"));
        File file = new File(dir, name + ".jpg");
        for (int i = 1; file.exists(); i++) {
            file = new File(dir, name + "-" + i + ".jpg");
        }
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } finally {
            out.close();
        }
        return file;
    }
}
