/*
 * Tests app.download.DownloadManager against Robolectric's shadow of the system download manager.
 * Starting a download reports start, then reports progress when a change notification arrives on
 * downloadsUri. A completion is reported when an ACTION_DOWNLOAD_COMPLETE broadcast carries its
 * downloadId. setUp points SspSdk.context at the test application and registers the Downloads
 * provider package, and a request with an empty URL reports error status 8.
 */
package app.download;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;

import java.util.ArrayList;
import java.util.List;

import app.plugin.SspSdk;

@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {
    /**
     * The listener below appends one string per callback, so the order of calls can be asserted.
     */
    final List<String> events = new ArrayList<>();
    Application app;

    final DownloadListener listener = new DownloadListener() {
        @Override
        public void onStart(String key) {
            events.add("start " + key);
        }

        @Override
        public void onProgress(String key, double percent, long soFar, long total, int downStatus) {
            // Percent arrives as a fraction, for example 50 of 200 bytes gives 0.25.
            events.add("progress " + key + " " + percent);
        }

        @Override
        public void onError(String key, int status, String message) {
            events.add("error " + key + " " + status);
        }

        @Override
        public void onComplete(String key, String path) {
            events.add("complete " + key);
        }
    };

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        SspSdk.context = app;
        // the device's Downloads provider
        PackageInfo provider = new PackageInfo();
        provider.packageName = "com.android.providers.downloads";
        shadowOf(app.getPackageManager()).installPackage(provider);
    }

    DownloadRequest request(String url) {
        DownloadRequest request = new DownloadRequest();
        // The key "game" is the name every listener event reports.
        request.setKey("game");
        request.setUrl(url);
        request.setMimeType("application/vnd.android.package-archive");
        return request;
    }

    @Test
    public void downloadReportsStartProgressAndCompletion() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        android.app.DownloadManager system = (android.app.DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // an earlier download: the provider's ids start at 1, the shadow's at 0
        system.enqueue(new android.app.DownloadManager.Request(android.net.Uri.parse("http://localhost/earlier.apk")));
        DownloadManager manager = new DownloadManager(request("http://localhost/game.apk"), listener);
        manager.startDownload(activity);

        ShadowDownloadManager shadow = shadowOf(system);
        // The count of two covers the earlier request plus the one this manager enqueued.
        assertEquals(2, shadow.getRequestCount());
        // manager.downloadId indexes the shadow's request list, and because of the earlier entry
        // it selects this download.
        ShadowDownloadManager.ShadowRequest running = shadowOf(shadow.getRequest(manager.downloadId));
        running.setTotalSize(200);
        running.setBytesSoFar(50);
        // The change notification on downloadsUri makes the manager read bytes so far against the
        // total, giving 50 of 200, or 0.25.
        app.getContentResolver().notifyChange(DownloadManager.downloadsUri, null);
        shadowOf(Looper.getMainLooper()).idle();

        running.setStatus(android.app.DownloadManager.STATUS_SUCCESSFUL);
        app.sendBroadcast(new Intent(android.app.DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(android.app.DownloadManager.EXTRA_DOWNLOAD_ID, manager.downloadId));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("start game", "progress game 0.25", "complete game"), events);
    }

    @Test
    public void requestWithoutUrlReportsTheError() {
        // This constructor takes a context and is driven through enqueueDownload. An empty URL
        // ends in error status 8 with no start event.
        new DownloadManager(app, request(""), listener).enqueueDownload();

        assertEquals(List.of("error game 8"), events);
    }
}
