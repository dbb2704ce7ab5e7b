/*
 * Tests the touch handling that SdkAdLoader.bindAdView attaches to a view. A tap made of a down
 * and an up MotionEvent rewrites the coordinate, size and time macros in the ad's click URL, its
 * click-tracking URLs and its type 4 tracking URLs, reports the click, and then acts on
 * actionType. The view is measured at 200x100 so the size macros have values. The three tests
 * cover action 0, which opens the detail page, action 2, which downloads an APK through the system
 * DownloadManager, and action 3, which opens a deep link only when an app resolves it.
 */
package ad.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.youxiao.ssp.ad.activity.SSPAdDetailsActivity;
import com.youxiao.ssp.ad.bean.AdInfo;
import com.youxiao.ssp.ad.bean.AdTrackings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;

import java.util.ArrayList;
import java.util.List;

import ad.AdEvents;
import ad.adapter.gdt.AdLoaderFactory;
import ad.adapter.gdt.SdkAdLoader;

/** A bound own ad tapped: its click macros, its action, and its deep link. */
@RunWith(RobolectricTestRunner.class)
public class AdClickHandlerTest {
    Activity activity;
    AdEvents events;
    AdInfo ad;
    View view;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        events = new AdEvents(false);
        ad = new AdInfo();
        ad.adId = "own-2";
        ad.packageName = "com.example.game";
        view = new View(activity);
        // The exact 200x100 measure is what [m_ad_width] and [m_ad_height] become, and it is also
        // the base for the relative coordinates.
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
    }

    /** Binds the ad as the own-SDK loader does and taps it: down at (10, 20), up at (30, 40). */
    void tap() {
        ((SdkAdLoader) AdLoaderFactory.createLoaderByType(activity, null, 0)).bindAdView(view, ad, events);
        // Both events share one down time, and the up comes 50 ms later, so the pair reads as a
        // single tap.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 20, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 30, 40, 0));
    }

    @Test
    public void tapReplacesTheClickMacrosAndOpensTheDetailPage() {
        ad.actionType = 0;
        // Bracket macros take raw coordinates. __RELATIVE_COORD__ becomes JSON in thousandths of
        // the view's size, for example down x 10 of width 200 gives 50, and down y 20 of height
        // 100 gives 200.
        ad.clickUrl = "http://ad.test/c?d=[down_x],[down_y]&u=[up_x],[up_y]&s=[m_ad_width]x[m_ad_height]&r=__RELATIVE_COORD__&t=[m_timestamp]";
        ad.deepLink = "";
        ad.clickTrackUrls = new ArrayList<>(List.of("http://track.test/k?x=[r_up_x]&a=__ABSOLUTE_COORD__"));
        ad.adTrackings = new ArrayList<>(List.of(new AdTrackings(4, new ArrayList<>(List.of("http://track.test/t?rx=__D_RX__&ry=__D_RY__")))));
        // Seconds are captured before the tap so the [m_timestamp] value, which cannot be known
        // exactly, can be checked as a lower bound.
        long before = System.currentTimeMillis() / 1000;
        tap();

        // Splitting at "&t=" separates the variable timestamp from the part that can be compared
        // exactly.
        String[] parts = ad.clickUrl.split("&t=");
        assertEquals("http://ad.test/c?d=10,20&u=30,40&s=200x100&r={\"down_x\":\"50\", \"down_y\":\"200\",\"up_x\":\"150\",\"up_y\":\"400\"}", parts[0]);
        assertTrue(Long.parseLong(parts[1]) >= before);
        // [r_up_x] becomes the raw up x of 30, and __ABSOLUTE_COORD__ becomes JSON with the raw
        // down and up points.
        assertEquals("http://track.test/k?x=30&a={\"down_x\":\"10\", \"down_y\":\"20\",\"up_x\":\"30\",\"up_y\":\"40\"}", ad.clickTrackUrls.get(0));
        // In the type 4 tracking URL, __D_RX__ and __D_RY__ take the raw down point of 10 and 20.
        assertEquals("http://track.test/t?rx=10&ry=20", ad.adTrackings.get(0).getUrls().get(0));
        assertEquals(List.of("status 0 4", "click SSPAd[own-2]"), events.events);

        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(SSPAdDetailsActivity.class.getName(), detail.getComponent().getClassName());
        // The detail page receives the click URL after its macros have been rewritten.
        assertEquals(ad.clickUrl, detail.getStringExtra(SSPAdDetailsActivity.URL));
    }

    @Test
    public void downloadActionDownloadsTheApkThroughTheAppsDownloadManager() {
        PackageInfo provider = new PackageInfo();
        provider.packageName = "com.android.providers.downloads";
        // The Downloads provider package is registered, as on a device, before the download action
        // runs.
        shadowOf(activity.getPackageManager()).installPackage(provider);
        ad.actionType = 2;
        ad.clickUrl = "http://ad.test/game.apk";
        tap();
        // Idling lets the posted download work enqueue its request.
        shadowOf(Looper.getMainLooper()).idle();

        ShadowDownloadManager downloads = shadowOf((android.app.DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(0));
        assertEquals(Uri.parse("http://ad.test/game.apk"), request.getUri());
        assertEquals("application/vnd.android.package-archive", request.getMimeType().toString());
        // The download start event carries the ad's packageName, not its URL.
        assertEquals(List.of("status 0 4", "click SSPAd[own-2]", "download start com.example.game"), events.events);
    }

    @Test
    public void deepLinkOpensTheAppThatHandlesItAndNoneOtherwise() {
        ad.actionType = 3;
        ad.deepLink = "game://open?at=[down_x]";
        tap();
        // The deep link's macros are rewritten even when no app can open it.
        assertEquals("game://open?at=10", ad.deepLink);
        // With no activity resolving the link, nothing is started.
        assertNull(shadowOf(activity.getApplication()).getNextStartedActivity());

        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("game://open?at=10"));
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new android.content.pm.ActivityInfo();
        app.activityInfo.packageName = "com.example.game";
        app.activityInfo.name = "Main";
        // The resolve entry matches this exact ACTION_VIEW intent, so the second tap finds a
        // handler.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(view, app);
        ad.deepLink = "game://open?at=10";
        tap();

        Intent opened = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals("game://open?at=10", opened.getDataString());
        // The deep link is started from the application with FLAG_ACTIVITY_CLEAR_TASK set.
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
