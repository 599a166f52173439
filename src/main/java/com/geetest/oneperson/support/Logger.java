/*
 * Writes info and error messages to the Android log under one shared tag.
 */
package com.geetest.oneperson.support;

import android.util.Log;

/**
 * 日志输出
 */
public class Logger {

    private static final String TAG = "OnePerson";

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }
}
