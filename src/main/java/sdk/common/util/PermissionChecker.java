/*
 * Asks for the runtime permissions a request code stands for and forwards a grant to a stored
 * callback. requestPermission stores the callback under its code and shows the reason before the
 * system prompt. The host Activity must then pass its result to onRequestPermissionsResult, which
 * removes the entry and calls back only when no result is a denial. hasPermission lets a caller
 * skip the prompt when nothing is missing.
 */
package sdk.common.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.SparseArray;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionChecker {
    /** Request code of the storage that a download writes to. */
    public static final int STORAGE = 8;

    /**
     * Holds one callback per request code, so a second request with the same code before the
     * answer replaces the first callback.
     */
    public static final SparseArray<Callback> pending = new SparseArray<>();

    public interface Callback {
        void onResult(int requestCode);
    }

    /** Storage needs no permission from Android 10 on: downloads go to the shared Downloads folder. */
    public static String[] permissionsOf(int requestCode) {
        // Below Android 10 a STORAGE request needs write access; every other code, and STORAGE
        // from Android 10 on, needs no permission.
        if (requestCode == STORAGE && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
        return new String[0];
    }

    public static boolean hasPermission(Context context, int requestCode) {
        // An empty permission list passes the loop, so an unknown code counts as granted.
        for (String permission : permissionsOf(requestCode)) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermission(Activity activity, int requestCode, Callback callback, String reason) {
        pending.put(requestCode, callback);
        Toast.makeText(activity, reason, Toast.LENGTH_LONG).show();
        ActivityCompat.requestPermissions(activity, permissionsOf(requestCode), requestCode);
    }

    /** The Activity's onRequestPermissionsResult hands its result on here; a grant calls the callback. */
    public static void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        Callback callback = pending.get(requestCode);
        // Removed before the grant check, so a denial also drops the callback and a later result
        // for the same code finds none.
        pending.remove(requestCode);
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        if (callback != null) {
            callback.onResult(requestCode);
        }
    }
}
