package app.util;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

import java.util.UUID;

import app.plugin.SspSdk;

/** Facts of the device and the app, read from the host's context. */
public class AppContextUtil {

    public static String getPackageName() {
        return SspSdk.getContext() == null ? "" : SspSdk.getContext().getPackageName();
    }

    public static int getScreenWidth() {
        return SspSdk.getContext() == null ? 0 : SspSdk.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static float getDensity() {
        return SspSdk.getContext() == null ? 1f : SspSdk.getContext().getResources().getDisplayMetrics().density;
    }

    /** The device's own id, or "" without a context. */
    public static String getIdentifier() {
        if (SspSdk.getContext() == null) {
            return "";
        }
        String id = Settings.Secure.getString(SspSdk.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getFallbackIdentifier() {
        return getUuid();
    }

    /** A random id made once and kept in the app's preferences. */
    public static String getUuid() {
        if (SspSdk.getContext() == null) {
            return "";
        }
        SharedPreferences prefs = SspSdk.getContext().getSharedPreferences("ssp_uuid", Context.MODE_PRIVATE);
        String uuid = prefs.getString("uuid", "");
        if (uuid.isEmpty()) {
            uuid = UUID.randomUUID().toString();
            prefs.edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }

    /** The last known network location, or null when the app may not read it. */
    public static Location getLocation() {
        Context context = SspSdk.getContext();
        if (context == null || context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager == null ? null : manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
    }
}
