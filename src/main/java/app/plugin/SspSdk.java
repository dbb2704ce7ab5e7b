package app.plugin;

import android.content.Context;

import app.model.AdConfig;
import app.model.SplashConfig;

/**
 * What the host hands the plug-in when it starts it: the context, its ids, its settings and the
 * loaded ad config.
 */
public class SspSdk {
    public static Context context;
    public static String mediaId = "";
    public static String devId = "";
    public static String oaId = "";
    public static String uid = "";
    public static SplashConfig extData = new SplashConfig();
    public static AdConfig adConfig;

    public static Context getContext() {
        return context;
    }

    public static String getMediaId() {
        return mediaId;
    }

    public static String getDevId() {
        return devId;
    }

    public static String getOaId() {
        return oaId;
    }

    public static String getUid() {
        return uid;
    }

    public static SplashConfig getExtData() {
        return extData;
    }

    public static AdConfig getAdConfig() {
        return adConfig;
    }
}
