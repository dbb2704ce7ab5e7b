/*
 * Runs ad loaders made by AdLoaderFactory.createLoaderByType under Robolectric and checks the
 * callback lines each one reports to an AdEvents recorder. Each test gets a fresh Activity whose
 * content is a FrameLayout container, and clearConfig resets SspSdk.adConfig so a slot set in one
 * test cannot leak into the next. Helpers build an AdInfo whose code and position ids match, read
 * the records logged under the Logger2 tag, build named slots and measure the banner slot.
 */
package ad.adapter.gdt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.api.KsAd;
import com.youxiao.ssp.ad.bean.AdInfo;
import com.youxiao.ssp.ad.core.AdClient;
import com.youxiao.ssp.base.bean.SdkData;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ad.AdEvents;
import app.model.SlotInfo;
import app.plugin.SspSdk;
import cn.mdys.vod.R;

/** The other networks' loaders, made by the factory as the mediation SDK does. */
@RunWith(RobolectricTestRunner.class)
public class NetworkLoadersTest {
    Activity activity;
    FrameLayout container;
    AdEvents events;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
        events = new AdEvents(false);
    }

    /**
     * SspSdk.adConfig is static, so a slot left by one test would otherwise change the banner size
     * or content page results of a later test.
     */
    @After
    public void clearConfig() {
        SspSdk.adConfig = null;
    }

    /**
     * One id fills both codeId and posId, so whichever field a loader reads is set; the ad- prefix
     * on adId shows in the recorded SSPAd names.
     */
    static AdInfo ad(String id) {
        SdkData sdk = new SdkData();
        sdk.appId = "app";
        sdk.codeId = id;
        sdk.posId = id;
        AdInfo ad = new AdInfo();
        ad.adId = "ad-" + id;
        ad.sdkData = sdk;
        return ad;
    }

    @Test
    public void pangleInteractionLoadsShowsIsClickedAndCloses() {
        // A type-3 loader exposes its loaded ad as a TTNativeExpressAd in adView; the test clicks
        // its express view and then long-clicks it.
        BaseAdLoader loader = AdLoaderFactory.createLoaderByType(activity, new AdClient(activity), 3);
        loader.loadInteraction(ad("901"), events);
        View shown = ((TTNativeExpressAd) loader.adView).getExpressAdView();
        shown.performClick();
        shown.performLongClick();

        // Each event follows its own status line: 0 and 2 before load, 3 before show, 4 before
        // click and 5 before dismiss.
        assertEquals(List.of("status 3 0", "status 3 2", "load SSPAd[ad-901, TTNativeExpressAd]", "status 3 3",
                "show SSPAd[ad-901, TTNativeExpressAd]", "status 3 4", "click SSPAd[ad-901, TTNativeExpressAd]",
                "status 3 5", "dismiss SSPAd[ad-901, TTNativeExpressAd]"), events.events);
    }

    @Test
    public void pangleRequestWithAnEmptyCodeIdFallsBackToTheClient() {
        // The same empty id runs twice. With a client the loader reports AdClient.NO_SOURCE, and
        // without one it reports 1037. Both runs first log status 0 and then 1.
        AdLoaderFactory.createLoaderByType(activity, new AdClient(activity), 3).loadInteraction(ad(""), events);
        AdLoaderFactory.createLoaderByType(activity, null, 3).loadInteraction(ad(""), events);

        assertEquals(List.of("status 3 0", "status 3 1", "error " + AdClient.NO_SOURCE, "status 3 0", "status 3 1", "error 1037"), events.events);
    }

    @Test
    public void kuaishouInterstitialLoadsShowsIsClickedAndClosesAfterItsVideo() {
        BaseAdLoader loader = AdLoaderFactory.createLoaderByType(activity, new AdClient(activity), 8);
        loader.loadInteraction(ad("2002"), events);
        // The interstitial is the last view added to the Activity's content. Idling the main
        // looper for KsAd.PLAY_MS after its click lets its video run out, which brings the dismiss
        // line.
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.getChildAt(content.getChildCount() - 1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(KsAd.PLAY_MS));

        assertEquals(List.of("status 8 0", "status 8 2", "load SSPAd[ad-2002]", "status 8 3", "show SSPAd[ad-2002]",
                "status 8 4", "click SSPAd[ad-2002]", "status 8 5", "dismiss SSPAd[ad-2002]"), events.events);
    }

    @Test
    public void kuaishouRequestWithAnEmptyPositionIdFallsBackToTheClient() {
        // Same pattern as the empty code id test: NO_SOURCE when a client is given, otherwise the
        // loader's own 1096.
        AdLoaderFactory.createLoaderByType(activity, new AdClient(activity), 8).loadInteraction(ad("0"), events);
        AdLoaderFactory.createLoaderByType(activity, null, 8).loadInteraction(ad("0"), events);

        assertEquals(List.of("status 8 0", "status 8 1", "error " + AdClient.NO_SOURCE, "status 8 0", "status 8 1", "error 1096"), events.events);
    }

    @Test
    public void nativeAdsBoundByTheGdtVivoAndMimoLoadersReportWhatTheyShow() {
        AdInfo gdt = ad("g");
        com.baidu.mobads.sdk.api.NativeResponse gdtAd = new com.baidu.mobads.sdk.api.NativeResponse("g");
        gdt.setAdObject(gdtAd);
        View gdtView = new View(activity);
        // A type-1 binding to a plain view records show at once and click on tap, and passes the
        // click on to the ad object, whose clicks counter ends at 1.
        AdLoaderFactory.createLoaderByType(activity, null, 1).bindAdView(gdtView, gdt, events);
        gdtView.performClick();
        assertEquals(List.of("status 1 3", "show SSPAd[ad-g, NativeResponse]", "status 1 4", "click SSPAd[ad-g, NativeResponse]"), events.events);
        assertEquals(1, gdtAd.clicks);

        AdInfo vivo = ad("v");
        vivo.setAdObject(new com.vivo.ad.nativead.NativeResponse("v"));
        VivoNativeAdContainer vivoContainer = new VivoNativeAdContainer(activity);
        vivoContainer.setId(R.id.vivo_native_ad_container);
        container.addView(vivoContainer);
        // The type-5 loader is bound to the outer container, with the VivoNativeAdContainer
        // carrying the expected id placed inside it. Its first line is the fifth overall, and the
        // ad counts one exposure.
        AdLoaderFactory.createLoaderByType(activity, null, 5).bindAdView(container, vivo, events);
        assertEquals("status 5 3", events.events.get(4));
        assertEquals(1, ((com.vivo.ad.nativead.NativeResponse) vivo.getAdObject()).exposures);

        AdInfo mimo = ad("m");
        mimo.setAdObject(new com.miui.zeus.mimo.sdk.NativeAd("m"));
        BaseAdLoader mimoLoader = AdLoaderFactory.createLoaderByType(activity, null, 4);
        mimoLoader.bindAdView(new View(activity), mimo, events);
        // Type 1 left four lines, so the type-5 and type-4 bindings add two between them.
        assertEquals(6, events.events.size());
    }

    /** The records that the loaders logged, each shown as its status: 3 for a show, 4 for a click. */
    static List<String> records() {
        // Keeps only INFO messages under Logger2 that start with an opening brace, in log order;
        // other messages under the tag are skipped.
        List<String> records = new ArrayList<>();
        for (org.robolectric.shadows.ShadowLog.LogItem item : org.robolectric.shadows.ShadowLog.getLogsForTag("Logger2")) {
            if (item.type == android.util.Log.INFO && item.msg.startsWith("{")) {
                records.add(item.msg);
            }
        }
        return records;
    }

    @Test
    public void boundFeedAdsRecordTheirShowAndEachClick() {
        AdInfo kuaishou = ad("6006");
        kuaishou.setAdObject(new com.kwad.sdk.api.KsNativeAd(new com.kwad.sdk.api.KsScene.Builder(6006).build()));
        FrameLayout kuaishouView = new FrameLayout(activity);
        AdInfo pangle = ad("7007");
        pangle.setAdObject(new com.bytedance.sdk.openadsdk.TTFeedAd(new com.bytedance.sdk.openadsdk.AdSlot.Builder().setCodeId("7007").build()));
        FrameLayout pangleView = new FrameLayout(activity);
        // Cleared right before the bindings, so records() sees only the entries of these two ads.
        org.robolectric.shadows.ShadowLog.clear();
        AdLoaderFactory.createLoaderByType(activity, null, 8).bindAdView(kuaishouView, kuaishou, events);
        kuaishouView.performClick();
        AdLoaderFactory.createLoaderByType(activity, null, 3).bindAdView(pangleView, pangle, events);
        pangleView.performClick();

        // the Pangle view is both a click and a creative target, so its tap is clicked twice
        assertEquals(List.of("{\"\":3}", "{\"\":4}", "{\"\":3}", "{\"\":4}", "{\"\":4}"), records());
    }

    static SlotInfo slot(String name, String type) {
        SlotInfo slot = new SlotInfo();
        slot.setName(name);
        slot.setType(type);
        return slot;
    }

    /**
     * A null size leaves adConfig unset; otherwise a single slot carries the size text. Loads a
     * type-3 banner into the container and returns the width and height the express slot accepted.
     */
    float[] bannerSize(String configured) {
        if (configured != null) {
            SspSdk.adConfig = new app.model.AdConfig();
            // the slot-size key is a hidden string, so its name is the empty text it decrypts to
            SspSdk.adConfig.setChannelList(new ArrayList<>(List.of(slot("", configured))));
        }
        BaseAdLoader loader = AdLoaderFactory.createLoaderByType(activity, null, 3);
        loader.loadBanner(container, ad("banner"), events);
        TTNativeExpressAd banner = (TTNativeExpressAd) loader.adView;
        return new float[]{banner.slot.getExpressViewAcceptedWidth(), banner.slot.getExpressViewAcceptedHeight()};
    }

    @Test
    public void bannerSlotTakesTheScreenWidthAndRatioUnlessTheConfigNamesItsSize() {
        // The default width is the screen width in dp, and the height is that width over 6.4:
        // 1080px at density 2.625 is 411dp, and 411 / 6.4 = 64.2 compares as 64.
        float width = activity.getResources().getDisplayMetrics().widthPixels / activity.getResources().getDisplayMetrics().density;
        float[] defaults = bannerSize(null);
        assertEquals((int) width, (int) defaults[0]);
        assertEquals((int) ((int) width / 6.4F), (int) defaults[1]);
        // "320,50" sets both sides; "280,high" keeps 280 for the width and falls back to the
        // default height for the part that is not a number.
        assertEquals(List.of(320f, 50f), List.of(bannerSize("320,50")[0], bannerSize("320,50")[1]));
        float[] partial = bannerSize("280,high");
        assertEquals(280f, partial[0], 0);
        assertEquals(defaults[1], partial[1], 0);
    }

    @Test
    public void contentPageNeedsItsSlotAsAppNameIdAndScene() {
        SspSdk.adConfig = new app.model.AdConfig();
        assertNull(AdConfig.createContentFragment());
        SspSdk.adConfig.setChannelList(new ArrayList<>(List.of(slot("", "app|42"))));
        assertNull(AdConfig.createContentFragment());
        List<String> errors = new ArrayList<>();
        for (org.robolectric.shadows.ShadowLog.LogItem item : org.robolectric.shadows.ShadowLog.getLogsForTag("Logger2")) {
            // Keeps ERROR lines that start with 11 or 12 and a space, cut down to their two-digit
            // code.
            if (item.type == android.util.Log.ERROR && item.msg.matches("1[12] .*")) {
                errors.add(item.msg.substring(0, 2));
            }
        }
        assertEquals(List.of("11", "12"), errors);

        List<String> heard = new ArrayList<>();
        AdConfig.setContentPageListener(new com.youxiao.ssp.ad.listener.IContentPageListener() {
            public void onPageEnter(com.youxiao.ssp.ad.bean.SSPContentItem item) {
                heard.add("enter " + item.id);
            }

            public void onPageLeave(com.youxiao.ssp.ad.bean.SSPContentItem item) {
                heard.add("leave " + item.id);
            }

            public void onPagePause(com.youxiao.ssp.ad.bean.SSPContentItem item) {
            }

            public void onPageResume(com.youxiao.ssp.ad.bean.SSPContentItem item) {
            }
        });
        // Three parts, app, 42 and 7, give a fragment, whose items come out named 7-0 and 7-1: the
        // third part and then a running index.
        SspSdk.adConfig.setChannelList(new ArrayList<>(List.of(slot("", "app|42|7"))));
        androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        androidx.fragment.app.Fragment page = AdConfig.createContentFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // Attaching the page entered item 7-0; the tap leaves it and enters 7-1.
        page.getView().performClick();
        // The listener was registered through a static setter, so it is cleared here to keep it
        // out of later tests.
        AdConfig.clearListeners();

        assertEquals(List.of("enter 7-0", "leave 7-0", "enter 7-1"), heard);
    }

    @Test
    public void initBatchReportsARecordPerItemAndOneForTheBatch() {
        SdkData own = new SdkData();
        own.sourceType = 0;
        SdkData kuaishou = ad("3003").sdkData;
        kuaishou.sourceType = 8;
        app.model.AdConfig config = new app.model.AdConfig();
        // Three entries, one of them null, plus the batch itself account for the four expected
        // records.
        config.setSdkDataList(new ArrayList<>(java.util.Arrays.asList(own, null, kuaishou)));
        org.robolectric.shadows.ShadowLog.clear();
        AdConfig.loadAds(config);

        // the record's keys are hidden strings, so each record shows as its last value, its status
        assertEquals(List.of("{\"\":1}", "{\"\":0}", "{\"\":1}", "{\"\":1}"), records());
    }
}
