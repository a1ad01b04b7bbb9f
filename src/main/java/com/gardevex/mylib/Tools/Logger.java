package com.gardevex.mylib.Tools;

import android.util.Log;

/**
 * Debug log. Messages are written to logcat only while debug mode is on (the default).
 */
public class Logger {
    private static final String TAG = "gardevex";
    private static boolean debug = true;

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    public static void log(String msg) {
        logTag(TAG, msg);
    }

    public static void log(String tag, String msg) {
        logTag(tag, msg);
    }

    public static void logTag(String tag, String msg) {
        if (debug) Log.d(tag, String.valueOf(msg));
    }

    public static void d(String msg) {
        logTag(TAG, msg);
    }

    public static void debug(String msg) {
        logTag(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        logTag(tag, msg);
    }

    public static void verbose(String msg) {
        if (debug) Log.v(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        info(msg);
    }

    public static void info(String msg) {
        if (debug) Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        error(msg);
    }

    public static void error(String msg) {
        if (debug) Log.e(TAG, String.valueOf(msg));
    }
}
