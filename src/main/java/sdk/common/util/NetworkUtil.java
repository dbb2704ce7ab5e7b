/*
 * Sorts the current connection into one of three int codes by reading the system connectivity
 * service through the Context that AdSettings supplies.
 */
package sdk.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {
    public static final int NONE = 0;
    public static final int WIFI = 1;
    public static final int MOBILE = 2;

    /** NONE without a connection, WIFI on Wi-Fi, MOBILE on any other network. */
    public static int getNetworkType() {
        Context context = AdSettings.getContext();
        // A missing context or connectivity service counts as no connection instead of throwing.
        ConnectivityManager manager = context == null ? null : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NONE;
        }
        // Only TYPE_WIFI gives WIFI; cellular, ethernet or any other connected type reports
        // MOBILE.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? WIFI : MOBILE;
    }
}
