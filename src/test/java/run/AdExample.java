package run;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.youxiao.ssp.ad.activity.SSPRewardVideoActivity;
import com.youxiao.ssp.ad.bean.AdInfo;
import com.youxiao.ssp.ad.core.AdClient;
import com.youxiao.ssp.base.bean.SdkData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import ad.AdEvents;
import ad.adapter.gdt.AdLoaderFactory;
import ad.adapter.gdt.BaseAdLoader;
import app.ad.dialog.TemplateAdLoader;

/**
 * The mediation SDK's part, and no more: for the own SDK (source type 0) it builds the ad, gets
 * the loader from AdLoaderFactory, loads each format into a container, binds a loaded feed ad,
 * taps it, and prints each listener callback.
 * Run it with: mvn -B test -Dtest=AdExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class AdExample {

    @Test
    public void ownSdk() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        SdkData sdk = new SdkData();
        sdk.sourceType = 0;
        sdk.appId = "own-app";
        AdInfo ad = new AdInfo();
        ad.sdkData = sdk;
        ad.adId = "own-1";
        ad.title = "own ad";
        ad.clickUrl = "http://ad.example/landing?x=[down_x]&y=[down_y]";
        AdEvents events = new AdEvents(true);
        BaseAdLoader loader = AdLoaderFactory.createLoaderByType(activity, new AdClient(activity), sdk.getSourceType());
        loader.initAd(activity, sdk);

        System.out.println("== splash: shown, tapped, closed after its countdown");
        loader.loadSplash(container, ad, events);
        container.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));

        for (int style : new int[]{0, 1, 3}) {
            System.out.println("== banner, style " + style + ": shown, tapped");
            ad.bannerStyle = style;
            loader.loadBanner(container, ad, events);
            container.getChildAt(0).performClick();
        }

        System.out.println("== interaction dialog: shown, tapped, closed");
        loader.loadInteraction(ad, events);
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = ((TemplateAdLoader) activity.getFragmentManager().findFragmentByTag(TemplateAdLoader.dialogTag)).getView();
        dialog.performClick();
        dialog.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("== feed: loaded, bound and shown, tapped (the click macros are replaced)");
        loader.loadFeed(ad, events);
        View feed = new View(activity);
        container.removeAllViews();
        container.addView(feed);
        loader.bindAdView(feed, ad, events);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        long now = SystemClock.uptimeMillis();
        feed.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 12, 34, 0));
        feed.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, 12, 34, 0));
        System.out.println("    click url " + ad.getClickUrl());

        System.out.println("== reward video: loaded, its screen started with the ad, tapped, played to the end");
        loader.loadRewardVideo(ad, events);
        Activity reward = Robolectric.buildActivity(SSPRewardVideoActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        ((android.view.ViewGroup) reward.findViewById(android.R.id.content)).getChildAt(0).performClick();
        reward.finish();

        System.out.println("== express, full-screen video, draw feed: not served by this source");
        loader.loadExpress(ad, events);
        loader.loadFullScreenVideo(ad, events);
        loader.loadExpressDrawFeed(ad, events);
    }
}
