/*
 * Drives ad loaders through each ad format under Robolectric and prints a heading for each step to
 * standard output. It asserts nothing, so a run passes unless something throws. ownSdk uses one
 * loader and one AdEvents listener for every format. networks first runs AdConfig.loadAds over
 * eleven source types and prints the Logger2 info records that start with a brace. It then runs
 * the full sequence for the loaders of types 3 and 8, and ends by binding native ads for types 1,
 * 5 and 4. network builds the AdInfo that each step loads.
 */
package run;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.youxiao.ssp.ad.activity.SSPRewardVideoActivity;
import com.youxiao.ssp.ad.bean.AdInfo;
import com.youxiao.ssp.ad.bean.SSPAd;
import com.youxiao.ssp.ad.core.AdClient;
import com.youxiao.ssp.base.bean.SdkData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;

import ad.AdEvents;
import ad.adapter.gdt.AdLoaderFactory;
import ad.adapter.gdt.BaseAdLoader;
import app.ad.dialog.TemplateAdLoader;

/**
 * The mediation SDK's part, and no more: for the own SDK (source type 0) and then for the other
 * networks it builds the ad, gets the loader from AdLoaderFactory, loads each format into a
 * container, shows and taps it, and prints each listener callback.
 * Run it with: mvn -B test -Dtest=AdExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class AdExample {

    @Test
    public void ownSdk() {
        // A plain Activity hosts the container. The interaction step later finds its dialog
        // through this activity's fragment manager.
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
        // The click URL carries the [down_x] and [down_y] macros. The feed step taps at (12, 34)
        // and then prints the URL to show them replaced.
        ad.clickUrl = "http://ad.example/landing?x=[down_x]&y=[down_y]";
        AdEvents events = new AdEvents(true);
        BaseAdLoader loader = AdLoaderFactory.createLoaderByType(activity, new AdClient(activity), sdk.getSourceType());
        loader.initAd(activity, sdk);

        System.out.println("== splash: shown, tapped, closed after its countdown");
        loader.loadSplash(container, ad, events);
        container.getChildAt(0).performClick();
        // Idling 6 s of looper time lets the splash countdown run out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));

        for (int style : new int[]{0, 1, 3}) {
            System.out.println("== banner, style " + style + ": shown, tapped");
            // Each banner style gets a fresh AdInfo with the loader's adType, and the container is
            // emptied first so that child 0 is the new banner.
            AdInfo banner = network(loader.adType, "4004");
            banner.bannerStyle = style;
            container.removeAllViews();
            loader.loadBanner(container, banner, events);
            container.getChildAt(0).performClick();
        }

        System.out.println("== interaction dialog: shown, tapped, closed");
        loader.loadInteraction(ad, events);
        shadowOf(Looper.getMainLooper()).idle();
        // The interaction ad is a TemplateAdLoader fragment found under its dialogTag. The tap and
        // long press that follow are the step's tap and close.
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
        // A down and an up at (12, 34), 40 ms apart, make one tap on the bound feed view.
        feed.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 12, 34, 0));
        feed.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, 12, 34, 0));
        System.out.println("    click url " + ad.getClickUrl());

        System.out.println("== reward video: loaded, its screen started with the ad, tapped, played to the end");
        loader.loadRewardVideo(ad, events);
        // The reward load starts SSPRewardVideoActivity from the host. Its intent is taken from
        // the host's shadow to build that screen, whose first content child is then tapped.
        Activity reward = Robolectric.buildActivity(SSPRewardVideoActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        ((android.view.ViewGroup) reward.findViewById(android.R.id.content)).getChildAt(0).performClick();
        reward.finish();

        System.out.println("== express, full-screen video, draw feed: not served by this source");
        // These three calls reuse the same AdInfo for formats this source does not serve. Only the
        // listener's printed output shows what each call did.
        loader.loadExpress(ad, events);
        loader.loadFullScreenVideo(ad, events);
        loader.loadExpressDrawFeed(ad, events);
    }

    /** Puts a loaded ad's view in the container (which shows it), taps it, and lets it run. */
    static void showAndTap(FrameLayout container, AdEvents events) {
        // events.loaded holds the ad from the latest load, so showAndTap must follow a load that
        // set it, or the cast or getView fails.
        View view = ((SSPAd) events.loaded).getView();
        container.removeAllViews();
        container.addView(view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
    }

    /**
     * Uses type as the source type and "app-" plus the type as the app id, and id as both the code
     * id and the position id. For example, network(3, "4004") gives the ad id ad-3-4004 with app
     * id app-3.
     */
    static AdInfo network(int type, String id) {
        SdkData sdk = new SdkData();
        sdk.sourceType = type;
        sdk.appId = "app-" + type;
        sdk.codeId = id;
        sdk.posId = id;
        AdInfo ad = new AdInfo();
        ad.adId = "ad-" + type + "-" + id;
        ad.sdkData = sdk;
        return ad;
    }

    @Test
    public void networks() {
        // Unlike ownSdk, this uses a FragmentActivity. content is kept because the interaction,
        // full-screen and reward steps tap its last child.
        Activity activity = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        AdEvents events = new AdEvents(true);
        ViewGroup content = activity.findViewById(android.R.id.content);

        System.out.println("== init batch over every source type (a record per item, then the batch's)");
        app.model.AdConfig config = new app.model.AdConfig();
        config.setSdkDataList(new ArrayList<>());
        for (int type : new int[]{0, 1, 3, 4, 5, 7, 8, 9, 10, 11, 12}) {
            config.getSdkDataList().add(network(type, "1").sdkData);
        }
        // Clearing the log first means only records from this batch are printed.
        ShadowLog.clear();
        ad.adapter.gdt.AdConfig.loadAds(config);
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Logger2")) {
            if (item.type == android.util.Log.INFO && item.msg.startsWith("{")) {
                System.out.println("    record " + item.msg);
            }
        }

        BaseAdLoader pangle = AdLoaderFactory.createLoaderByType(activity, new AdClient(activity), 3);
        BaseAdLoader kuaishou = AdLoaderFactory.createLoaderByType(activity, new AdClient(activity), 8);
        for (BaseAdLoader loader : new BaseAdLoader[]{pangle, kuaishou}) {
            AdInfo ad;
            // The printed names come from these strings; the loader itself is chosen only by the
            // type passed to createLoaderByType.
            String name = loader == pangle ? "Pangle (KsAdLoader, type 3)" : "Kuaishou (BaiduAdLoader, type 8)";
            System.out.println("== " + name + ": splash shown, tapped, ended");
            ad = network(loader.adType, "4004");
            loader.loadSplash(container, ad, events);
            container.getChildAt(0).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            System.out.println("== " + name + ": feed loaded, bound, tapped");
            ad = network(loader.adType, "4004");
            loader.loadFeed(ad, events);
            FrameLayout feed = new FrameLayout(activity);
            container.removeAllViews();
            container.addView(feed);
            loader.bindAdView(feed, ad, events);
            feed.performClick();
            System.out.println("== " + name + ": express ad loaded, shown, tapped, disliked");
            ad = network(loader.adType, "4004");
            loader.loadExpress(ad, events);
            showAndTap(container, events);
            // The long press on the shown express ad is the dislike named in this step's heading.
            container.getChildAt(0).performLongClick();
            System.out.println("== " + name + ": draw feed loaded, shown, tapped");
            ad = network(loader.adType, "4004");
            loader.loadExpressDrawFeed(ad, events);
            showAndTap(container, events);
            System.out.println("== " + name + ": interaction shown, tapped, closed");
            ad = network(loader.adType, "4004");
            loader.loadInteraction(ad, events);
            // The interaction ad is expected as the newest child on top of the activity's content,
            // so the last child is tapped and then long-pressed.
            content.getChildAt(content.getChildCount() - 1).performClick();
            content.getChildAt(content.getChildCount() - 1).performLongClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            System.out.println("== " + name + ": banner shown, tapped");
            ad = network(loader.adType, "4004");
            container.removeAllViews();
            loader.loadBanner(container, ad, events);
            // The banner load may add no view, so the tap only runs when the container has a
            // child.
            if (container.getChildCount() > 0) {
                container.getChildAt(0).performClick();
            }
            System.out.println("== " + name + ": full-screen video played to the end");
            ad = network(loader.adType, "4004");
            loader.loadFullScreenVideo(ad, events);
            content.getChildAt(content.getChildCount() - 1).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            System.out.println("== " + name + ": reward video played to the end");
            ad = network(loader.adType, "4004");
            loader.loadRewardVideo(ad, events);
            content.getChildAt(content.getChildCount() - 1).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            System.out.println("== " + name + ": a request with an empty slot id falls back to the client");
            // The empty slot id for type 3 and "0" for type 8 are the cases that fall back to the
            // client, as the heading states.
            loader.loadFeed(network(loader.adType, loader == pangle ? "" : "0"), events);
        }

        System.out.println("== GDT (type 1): a bound native ad tapped");
        AdInfo gdt = network(1, "5005");
        // The native object is set directly with setAdObject, so binding needs no load, and the
        // loader is created with a null client.
        gdt.setAdObject(new com.baidu.mobads.sdk.api.NativeResponse("5005"));
        View gdtView = new View(activity);
        AdLoaderFactory.createLoaderByType(activity, null, 1).bindAdView(gdtView, gdt, events);
        gdtView.performClick();
        System.out.println("== vivo (type 5): a bound native ad shown in its container");
        AdInfo vivo = network(5, "6006");
        vivo.setAdObject(new com.vivo.ad.nativead.NativeResponse("6006"));
        com.vivo.mobilead.unified.base.view.VivoNativeAdContainer vivoContainer = new com.vivo.mobilead.unified.base.view.VivoNativeAdContainer(activity);
        // The native container carries the app's container id and sits inside container, which is
        // the view bindAdView receives.
        vivoContainer.setId(cn.mdys.vod.R.id.vivo_native_ad_container);
        container.removeAllViews();
        container.addView(vivoContainer);
        AdLoaderFactory.createLoaderByType(activity, null, 5).bindAdView(container, vivo, events);
        vivoContainer.performClick();
        System.out.println("== mimo (type 4): a bound native ad tapped (it reports nothing to the listener)");
        AdInfo mimo = network(4, "7007");
        mimo.setAdObject(new com.miui.zeus.mimo.sdk.NativeAd("7007"));
        View mimoView = new View(activity);
        // No listener line is expected after this tap, as the heading notes.
        AdLoaderFactory.createLoaderByType(activity, null, 4).bindAdView(mimoView, mimo, events);
        mimoView.performClick();
    }
}
