/*
 * Writes debug-level messages to Logcat under the fixed tag LogerUtils.
 */
package com.tortalia.basemodle;

import android.util.Log;

public class LogerUtils {

    private static final String TAG = "LogerUtils";

    public static void logger(String msg) {
        Log.d(TAG, msg);
    }
}
