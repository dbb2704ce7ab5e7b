// Stand-in for the downloader library's logger (com.dpuntu.downloader, not served): logs through android.util.Log.
package com.dpuntu.downloader;

import android.util.Log;

public class Logger {
    public static final String TAG = "Downloader";

    public static void i(String message) {
        Log.i(TAG, String.valueOf(message));
    }
}
