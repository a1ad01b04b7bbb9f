package com.gardevex.mylib.utils;

import android.content.Context;

/** The app's working folder for picked, compressed and recorded media (a "files" storage folder). */
public class FileUtils {

    /** Folder path ending in "/". */
    public static String getFileDir(Context context) {
        return StorageUtils.getStorageDir(context, "files");
    }

    public static String getFilePath(Context context, String name) {
        return getFileDir(context) + name;
    }

    /** Images are kept in the same folder. */
    public static String getImagePath(Context context, String name) {
        return getFilePath(context, name);
    }
}
