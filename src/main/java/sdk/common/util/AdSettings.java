package sdk.common.util;

import android.content.Context;

import app.plugin.SspSdk;

/** The plug-in's settings, as the host sets them. */
public class AdSettings {
    /** The confirm mode whose network types download without asking (download.policy.DownloadConfirmPolicy). */
    public static int downloadNetwork = 1;
    /** Whether the ad networks may ask for their permissions. */
    public static boolean requestPermission = false;

    public static Context getContext() {
        return SspSdk.getContext();
    }

    public static int getDownloadNetwork() {
        return downloadNetwork;
    }

    public static boolean isRequestPermission() {
        return requestPermission;
    }

    public static boolean isNetworkConnected() {
        return NetworkUtil.getNetworkType() != NetworkUtil.NONE;
    }

    /** Requests go out only while a network is connected. */
    public static boolean canRequest() {
        return isNetworkConnected();
    }
}
