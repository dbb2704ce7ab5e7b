/*
 * Static helpers that the plug-in code calls for app facts, text hashing, slot lookup and opening
 * downloads. Each one reads the host context or the ad config through SspSdk. Until the app has
 * set them, the helpers give an empty or null result instead of throwing.
 */
package app.util;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.security.MessageDigest;

import app.model.SlotInfo;
import app.plugin.SspSdk;

public class AppInfoUtil {
    /** Whether posts carry the AES body encoding. */
    public static boolean encryptEnabled = true;

    public static boolean isEncryptEnabled() {
        return encryptEnabled;
    }

    /** Hex MD5 of the text. */
    public static String digest(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            // String.valueOf turns a null text into the four letters "null", so null is hashed as
            // that word instead of failing.
            for (byte b : MessageDigest.getInstance("MD5").digest(String.valueOf(text).getBytes("UTF-8"))) {
                // Each byte becomes two lowercase hex digits, so a 16-byte digest gives 32
                // characters; a byte of 10 gives "0a".
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            Logger2.error(e.getMessage());
            return "";
        }
    }

    public static String hash(String text) {
        return digest(text);
    }

    public static String getAppName() {
        Context context = SspSdk.getContext();
        return context == null ? "" : String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    public static String getUserAgent() {
        return System.getProperty("http.agent", "");
    }

    /** The slot of the loaded config's channel list whose name is the key, or null. */
    public static SlotInfo getSlotInfo(String key) {
        // Without a loaded config or channel list there is nothing to search.
        if (SspSdk.getAdConfig() == null || SspSdk.getAdConfig().getChannelList() == null) {
            return null;
        }
        for (SlotInfo slot : SspSdk.getAdConfig().getChannelList()) {
            // The key is checked first, so a null key matches no slot, not even one whose name is
            // null; the first match in list order wins.
            if (key != null && key.equals(slot.getName())) {
                return slot;
            }
        }
        return null;
    }

    /** Opens a finished download with the app that views its type. */
    public static void openDownloadedFile(Context context, long downloadId, DownloadManager downloadManager) {
        if (context == null || downloadManager == null) {
            return;
        }
        Uri uri = downloadManager.getUriForDownloadedFile(downloadId);
        if (uri == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, downloadManager.getMimeTypeForDownloadedFile(downloadId));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Logger2.error(e.getMessage());
        }
    }
}
