/*
 * Every method ends in one of three Log levels under the single tag. The many names are aliases
 * that forward to error, info or log, so callers can use any of them.
 */
package app.util;

import android.util.Log;

import app.model.ErrorHelper;

/**
 * Logs through android.util.Log. The forms that take an error code log the code's message and the
 * exception's; reportError also sends the report through ErrorHelper.reportError.
 */
public class Logger2 {
    public static final String TAG = "Logger2";
    public static boolean debug = false;

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void logError(String msg) {
        error(msg);
    }

    public static void error(int code, Exception e) {
        // A null exception adds nothing, so the line is then just the code and its message; code 5
        // with an exception whose message is "timeout" logs "5", the message for 5, then
        // "timeout".
        error(code + " " + ErrorHelper.getErrorMessage(code) + (e == null ? "" : " " + e.getMessage()));
    }

    public static void log(int code, Exception e) {
        error(code, e);
    }

    public static void logError(int code, Exception e) {
        error(code, e);
    }

    public static void logFailure(int code, Exception e) {
        error(code, e);
    }

    public static void reportError(int code, Exception e) {
        error(code, e);
        ErrorHelper.reportError(code, e);
    }

    public static void report(int code, Exception e) {
        reportError(code, e);
    }
}
