package com.gardevex.mylib.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * App storage folders: on the shared external storage's app folder when it is mounted, else in
 * the app's internal files.
 */
public class StorageUtils {

    /** Path of the named folder, ending in "/". The folder is not created here. */
    public static String getStorageDir(Context context, String name) {
        File base = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            base = context.getExternalFilesDir(null);
        }
        if (base == null) base = context.getFilesDir();
        return new File(base, name).getAbsolutePath() + "/";
    }
}
