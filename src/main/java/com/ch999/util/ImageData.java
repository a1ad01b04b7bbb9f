package com.ch999.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.gardevex.mylib.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** A picked or shot image, by URI, that can be scaled down and saved as a JPEG. */
public class ImageData {
    private final Uri uri;
    /** The file the last compress wrote, null before one succeeds. */
    public String filepath;

    public ImageData(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    /**
     * Decodes the image scaled down by powers of two until it fits maxWidth x maxHeight, and saves
     * it at quality 80 as FileUtils.getFilePath(context, fileName). Returns that path, or null
     * when the image cannot be read or written.
     */
    public String compress(Context context, int maxWidth, int maxHeight, String fileName) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            decode(context, options);
            int sample = 1;
            while (options.outWidth / sample > maxWidth || options.outHeight / sample > maxHeight) {
                sample *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            Bitmap bitmap = decode(context, options);
            if (bitmap == null) return null;
            File file = new File(FileUtils.getFilePath(context, fileName));
            File parent = file.getParentFile();
            if (parent != null) parent.mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            }
            filepath = file.getAbsolutePath();
            return filepath;
        } catch (IOException e) {
            return null;
        }
    }

    private Bitmap decode(Context context, BitmapFactory.Options options) throws IOException {
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            return BitmapFactory.decodeFile(uri.getPath(), options);
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }
}
