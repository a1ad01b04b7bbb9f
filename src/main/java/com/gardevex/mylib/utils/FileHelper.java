package com.gardevex.mylib.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Paths for downloaded and shared files, and files behind content URIs. */
public class FileHelper {

    /** A file in the "download" storage folder, which is created when missing. */
    public static String getFilePath(Context context, String name) {
        return path(StorageUtils.getStorageDir(context, "download"), name);
    }

    /** A file in the "share" storage folder, which is created when missing. */
    public static String getStorageFilePath(Context context, String name) {
        return path(StorageUtils.getStorageDir(context, "share"), name);
    }

    private static String path(String dir, String name) {
        new File(dir).mkdirs();
        return dir + name;
    }

    /**
     * The file of a file:// URI; a content:// URI is copied into the cache folder first. Null when
     * the content cannot be read.
     */
    public static File getFileFromUri(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return new File(uri.getPath());
        }
        String name = uri.getLastPathSegment() == null ? "file" : new File(uri.getLastPathSegment()).getName();
        File file = new File(context.getCacheDir(), System.currentTimeMillis() + "_" + name);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) return null;
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
            return file;
        } catch (IOException e) {
            return null;
        }
    }
}
