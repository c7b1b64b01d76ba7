/*
 * Wraps android.util.Log so every message goes under the single TAG; String.valueOf turns a null
 * message into the text "null".
 */
package com.seldafen.info.pkpaochemi.utils;

/**
 * The app's log, under one tag.
 */
public class Log {
    public static final String TAG = "pkpaochemi";

    public static void d(String msg) {
        android.util.Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        android.util.Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        android.util.Log.e(TAG, String.valueOf(msg));
    }
}
