/*
 * Wraps the Android system download service to fetch one request's file and report its lifecycle
 * to a DownloadListener2. startDownload checks storage permission and network type, possibly
 * asking the user, then calls enqueueDownload, which validates the context, service and URL,
 * enqueues the request and builds a Query filtered by the returned id. A content observer on the
 * downloads URI then drives progress callbacks, a completion broadcast receiver reports success
 * and optionally opens the file, and a package receiver reports when an app is installed or
 * replaced. The service, query and id are shared by all these callbacks and exist only after
 * enqueueDownload has run.
 */
package app.download;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import sdk.common.util.AdSettings;
import app.util.AppInfoUtil;
import app.util.Logger2;
import sdk.common.util.NetworkUtil;
import sdk.common.util.PermissionChecker;

import app.crypto.DesCipher;
import app.plugin.SspSdk;
import app.constants.ErrorStringKeys;

import java.lang.ref.WeakReference;

public class DownloadManager {
    /**
     * Both constants are decrypted once when the class loads; downloadDir is the subfolder used
     * under the public Downloads directory, and downloadsUri is the content URI watched for
     * progress changes.
     */
    public static final String downloadDir = DesCipher.decrypt(ErrorStringKeys.DOWNLOAD_DIR);
    public static final Uri downloadsUri = Uri.parse(DesCipher.decrypt(ErrorStringKeys.DOWNLOADS_URI));

    /**
     * Held weakly so this object does not keep an Activity alive; each use checks get() and skips
     * the work once the context has been collected.
     */
    public final WeakReference<Context> contextRef;
    public final DownloadRequest info;
    public final DownloadListener2 listener;

    /**
     * Both stay null until enqueueDownload gets the service and enqueues; query is filtered to
     * downloadId, and the query helpers below return early while it is null.
     */
    public android.app.DownloadManager downloadManager;
    public android.app.DownloadManager.Query query;

    /**
     * Id returned by enqueue, zero until then; the completion receiver compares every broadcast
     * against it.
     */
    public long downloadId;

    /**
     * Runs on the main looper; any change under downloadsUri, including changes from other
     * downloads since descendants are observed, triggers a fresh query of this download's row.
     */
    public final ContentObserver downloadObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            reportProgress();
        }
    };

    /**
     * The completion broadcast is sent for every download, so the id filter is needed, and it also
     * arrives for failed downloads, which is why the status is checked first. On success the path
     * is reported, the receiver and observer are removed, and only then onFinish and opening
     * happen when openOnComplete is set. Any other status reports nothing and leaves both
     * registered.
     */
    public final BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            long completedId = intent.getLongExtra(android.app.DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (completedId == downloadId) {
                int downStatus = queryStatus();
                if (downStatus == android.app.DownloadManager.STATUS_SUCCESSFUL) {
                    if (listener != null) {
                        listener.onComplete(info.getKey(), queryLocalPath());
                    }
                    unregisterAll();
                    if (info.isOpenOnComplete()) {
                        if (listener != null) {
                            listener.onFinish(info.getKey());
                        }
                        AppInfoUtil.openDownloadedFile(contextRef.get(), downloadId, downloadManager);
                    }
                }
            }
        }
    };

    public final BroadcastReceiver packageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The data URI has the form package:name, so its scheme-specific part is the package
            // name; without data it becomes the empty string.
            String packageName = intent.getData() == null ? "" : intent.getData().getSchemeSpecificPart();
            boolean isReplacing = intent.getExtras() != null && intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
            // only react to the package this download was started for, if one is set
            if (!TextUtils.isEmpty(info.getPackageName()) && !(info.getPackageName().equals(packageName))) return;

            if (listener != null) {
                listener.onInstalled(info.getKey(), packageName);
            }
            // Removed after the first accepted broadcast, so later installs are not reported for
            // this download.
            unregisterPackageReceiver();
        }
    };

    private String queryLocalPath() {
        if (query == null) {
            return "";
        }
        Cursor cursor = downloadManager.query(query);
        try {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    String uriString = cursor.getString(cursor.getColumnIndex(android.app.DownloadManager.COLUMN_LOCAL_URI));
                    if (!TextUtils.isEmpty(uriString)) {
                        Uri uri = Uri.parse(uriString);
                        if (uri != null) {
                            return uri.getPath();
                        }
                    }
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return "";
    }

    /**
     * Percent is a fraction from 0 to 1, not 0 to 100: 512 of 2048 bytes gives 0.25. A total of
     * zero or less, which the service reports while the size is still unknown, produces no
     * callback and so also avoids a division by zero.
     */
    private void reportProgress() {
        if (query == null) {
            return;
        }
        Cursor cursor = downloadManager.query(query);
        try {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    long bytesSofar = cursor.getLong(cursor.getColumnIndexOrThrow(android.app.DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                    long bytesTotal = cursor.getLong(cursor.getColumnIndexOrThrow(android.app.DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                    int status = cursor.getInt(cursor.getColumnIndex(android.app.DownloadManager.COLUMN_STATUS));
                    if (listener != null && bytesTotal > 0) {
                        listener.onProgress(info.getKey(), (double) bytesSofar / (double) bytesTotal, bytesSofar, bytesTotal, status);
                    }
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Returns this download's COLUMN_STATUS, or -1 when there is no query or no matching row.
     */
    private int queryStatus() {
        if (query == null) {
            return -1;
        }
        Cursor cursor = downloadManager.query(query);
        try {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    return cursor.getInt(cursor.getColumnIndexOrThrow(android.app.DownloadManager.COLUMN_STATUS));
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return -1;
    }

    private void registerDownloadReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(android.app.DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        if (contextRef.get() != null) {
            contextRef.get().registerReceiver(downloadReceiver, intentFilter);
        }
    }

    /**
     * Listens for both fresh installs and replacements; the package data scheme is required
     * because these broadcasts carry package: URIs, and a filter without it would not match them.
     */
    private void registerPackageReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        intentFilter.addDataScheme("package");
        if (contextRef.get() != null) {
            contextRef.get().registerReceiver(packageReceiver, intentFilter);
        }
    }

    /**
     * Removes the completion receiver and the progress observer together; the package receiver
     * stays registered so an install can still be reported after the download ends.
     */
    private void unregisterAll() {
        if (contextRef.get() != null) {
            contextRef.get().unregisterReceiver(downloadReceiver);
            contextRef.get().getContentResolver().unregisterContentObserver(downloadObserver);
        }
    }

    private void unregisterPackageReceiver() {
        if (contextRef.get() != null) {
            contextRef.get().unregisterReceiver(packageReceiver);
        }
    }

    /**
     * Uses the SDK-wide context from AdSettings when the caller supplies none.
     */
    public DownloadManager(DownloadRequest info, DownloadListener2 listener) {
        this(AdSettings.getContext(), info, listener);
    }


    public DownloadManager(Context context, DownloadRequest info, DownloadListener2 listener) {
        this.contextRef = new WeakReference<>(context);
        this.info = info;
        this.listener = listener;
    }

    /**
     * Decision order: missing storage permission is requested and the download starts only from
     * its callback; if the SDK's ext data allows mobile-network downloads it starts at once; with
     * no network a toast is shown and nothing starts; on Wi-Fi it starts; on any other network
     * type the user is asked, and only the positive button starts it.
     */
    public void startDownload(Activity activity) {
        if (!PermissionChecker.hasPermission(activity, PermissionChecker.STORAGE)) {
            PermissionChecker.requestPermission(activity, PermissionChecker.STORAGE, new PermissionChecker.Callback() {
                @Override
                public void onResult(int requestCode) {
                    // Only a result for the storage request starts the download.
                    if (requestCode == PermissionChecker.STORAGE) {
                        enqueueDownload();
                    }
                }
            }, "下载app需要sdcard读写权限");
            return;
        }

        if (SspSdk.getExtData().isAccessMobileNetDownload()) {
            enqueueDownload();
            return;
        }

        int netStatus = NetworkUtil.getNetworkType();
        if (netStatus == NetworkUtil.NONE) {
            Toast.makeText(activity, "请连接网络", Toast.LENGTH_LONG).show();
            return;
        }

        if (netStatus == NetworkUtil.WIFI) {
            enqueueDownload();
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("提示");
        builder.setMessage("当前非wifi状态,是否继续下载");
        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                enqueueDownload();
            }
        }).setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                builder.create();
            }
        });
        builder.show();
    }

    /**
     * Validates in order the context, the system downloads provider, the request URL and the
     * download service, reporting the first failure through notifyError and stopping there.
     */
    public void enqueueDownload() {
        if (contextRef.get() == null) {
            notifyError(DesCipher.decrypt(ErrorStringKeys.NO_CONTEXT));
            return;
        }
        if (!isDownloadManagerEnabled(contextRef.get())) {
            notifyError(DesCipher.decrypt(ErrorStringKeys.DOWNLOADER_DISABLED));
            return;
        }

        if (info == null || TextUtils.isEmpty(info.getUrl())) {
            notifyError(DesCipher.decrypt(ErrorStringKeys.NO_URL));
            return;
        }
        downloadManager = (android.app.DownloadManager) contextRef.get().getSystemService(Context.DOWNLOAD_SERVICE);
        if (downloadManager == null) {
            notifyError(DesCipher.decrypt(ErrorStringKeys.NO_DOWNLOAD_SERVICE));
            return;
        }
        try {
            // Any exception while building or enqueueing, such as a URL the service rejects or
            // unavailable external storage, is passed to onError with its message.
            android.app.DownloadManager.Request request = new android.app.DownloadManager.Request(Uri.parse(info.getUrl()));
            request.setTitle(info.getTitle()).setDescription(info.getDescription());
            // Visible requests show a notification during and after the download; otherwise none
            // is shown.
            request.setNotificationVisibility(info.isNotificationVisible() ? android.app.DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED : android.app.DownloadManager.Request.VISIBILITY_HIDDEN);
            // Saved as Downloads/downloadDir/generated name; buildFileName depends on the current
            // time, so each enqueue writes a new file.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, downloadDir + "/" + info.buildFileName());
            request.setMimeType(info.getMimeType());
            if (info.isScanAllowed()) {
                request.allowScanningByMediaScanner();
            }
            this.downloadId = downloadManager.enqueue(request);
            if (listener != null) {
                // onStart is reported right after enqueue, before the id is checked below.
                listener.onStart(info.getKey());
            }
            // The query must exist before the observer is registered, because reportProgress
            // returns early while query is null.
            query = new android.app.DownloadManager.Query().setFilterById(downloadId);

            contextRef.get().getContentResolver().registerContentObserver(downloadsUri, true, downloadObserver);

            // Receivers are registered only for a positive id, while the observer above is
            // registered regardless.
            if (downloadId > 0) {
                registerDownloadReceiver();
                registerPackageReceiver();
            }
        } catch (Exception e) {
            notifyError(e.getMessage());
        }
    }

    /**
     * Logs the message and forwards it to onError with the fixed status 8; the key is null when
     * there is no request.
     */
    private void notifyError(String message) {
        Logger2.logError(8, new Exception(message));
        if (listener != null) {
            listener.onError(info != null ? info.getKey() : null, 8, message);
        }
    }

    /**
     * Returns true unless the system downloads provider's enabled setting is one of the three
     * disabled states; it returns false on versions before GINGERBREAD and whenever the lookup
     * throws, for example when that package is not installed.
     */
    public static boolean isDownloadManagerEnabled(Context context) {
        try {
            int state;
            // the system downloads provider must not be disabled
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                state = context.getPackageManager().getApplicationEnabledSetting("com.android.providers.downloads");
                return state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                        && state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER
                        && state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED;
            }
        } catch (Exception e) {
        }
        return false;
    }
}
