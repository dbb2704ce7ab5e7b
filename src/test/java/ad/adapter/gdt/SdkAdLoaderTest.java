/*
 * Tests the ad loader that AdLoaderFactory builds for type 0, running each ad format in a real
 * Activity and FrameLayout under Robolectric and comparing the full ordered list of strings that
 * AdEvents records. setUp gives every test a fresh activity, container, event log and loader, so
 * each assertion can match a whole list from its first entry. Main-looper idling lets posted work,
 * such as the splash countdown and the dialog's dismissal, run before the checks. Further tests
 * cover missing input, formats that the type 0 and type 2 loaders do not serve, and the
 * download-confirm dialog of the type 10 loader.
 */
package ad.adapter.gdt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;

import com.qq.e.comm.compliance.DownloadConfirmCallBack;
import com.youxiao.ssp.ad.activity.SSPRewardVideoActivity;
import com.youxiao.ssp.ad.bean.AdInfo;
import com.youxiao.ssp.ad.core.AdClient;
import com.youxiao.ssp.ad.widget.BannerAdView;
import com.youxiao.ssp.ad.widget.ImgTxtBannerAdView;
import com.youxiao.ssp.ad.widget.InteractionAdView;
import com.youxiao.ssp.ad.widget.SplashAdView;
import com.youxiao.ssp.ad.widget.TxtBannerAdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ad.AdEvents;
import app.ad.dialog.TemplateAdLoader;
import yx.ssp.dialog.ConfirmDialog;

/** The own-SDK loader, made by the factory as the mediation SDK does. */
@RunWith(RobolectricTestRunner.class)
public class SdkAdLoaderTest {
    Activity activity;
    FrameLayout container;
    AdEvents events;
    BaseAdLoader loader;
    AdInfo ad;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
        events = new AdEvents(false);
        // Type 0 selects the loader under test, and its AdClient is built on the same activity
        // that hosts the container.
        loader = AdLoaderFactory.createLoaderByType(activity, new AdClient(activity), 0);
        ad = new AdInfo();
        // The adId shows up in event strings as SSPAd[own-1], which is how the assertions identify
        // this ad.
        ad.adId = "own-1";
        ad.title = "own ad";
    }

    @Test
    public void splashShowsInTheContainerReportsTapAndClosesAfterItsCountdown() {
        loader.loadSplash(container, ad, events);
        // The splash view is added as the container's first child, so it can be fetched and
        // clicked directly.
        SplashAdView splash = (SplashAdView) container.getChildAt(0);
        splash.performClick();
        // Idling for exactly COUNTDOWN_MS lets the countdown finish, which yields the status 0 5
        // and dismiss entries; without it the list would end at the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashAdView.COUNTDOWN_MS));

        // Each callback is paired with a status string: 0 0 and 0 3 before show, 0 4 with click,
        // and 0 5 with dismiss.
        assertEquals(List.of("status 0 0", "status 0 3", "show SSPAd[own-1]", "status 0 4", "click SSPAd[own-1]",
                "status 0 5", "dismiss SSPAd[own-1]"), events.events);
    }

    @Test
    public void bannerTakesTheViewOfItsStyle() {
        // Styles 1, 3 and 0 map in turn to TxtBannerAdView, ImgTxtBannerAdView and BannerAdView.
        ad.bannerStyle = 1;
        loader.loadBanner(container, ad, events);
        assertTrue(container.getChildAt(0) instanceof TxtBannerAdView);
        ad.bannerStyle = 3;
        loader.loadBanner(container, ad, events);
        assertTrue(container.getChildAt(0) instanceof ImgTxtBannerAdView);
        ad.bannerStyle = 0;
        loader.loadBanner(container, ad, events);
        assertTrue(container.getChildAt(0) instanceof BannerAdView);
        // Each load replaces the previous banner rather than stacking it, so only one child
        // remains after three loads.
        assertEquals(1, container.getChildCount());
        // Only the first three events are compared, because the later loads append more.
        assertEquals(List.of("status 0 0", "status 0 3", "show SSPAd[own-1]"), events.events.subList(0, 3));
    }

    @Test
    public void interactionShowsItsDialogAndReportsItsDismissal() {
        loader.loadInteraction(ad, events);
        // Idling lets the fragment transaction commit, so the dialog can then be found by
        // dialogTag.
        shadowOf(Looper.getMainLooper()).idle();
        TemplateAdLoader dialog = (TemplateAdLoader) activity.getFragmentManager().findFragmentByTag(TemplateAdLoader.dialogTag);
        ((InteractionAdView) dialog.getView()).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("status 0 0", "status 0 3", "show SSPAd[own-1]", "status 0 5", "dismiss SSPAd[own-1]"), events.events);
    }

    @Test
    public void feedAndRewardReportTheirLoadAndRewardStartsItsScreenWithTheAd() {
        loader.loadFeed(ad, events);
        loader.loadRewardVideo(ad, events);

        // Feed and reward each report status 0 0 and then 0 2, followed by "load" and "reward
        // loaded" respectively.
        assertEquals(List.of("status 0 0", "status 0 2", "load own-1", "status 0 0", "status 0 2", "reward loaded own-1"), events.events);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SSPRewardVideoActivity.class.getName(), started.getComponent().getClassName());
        // The ad reaches the reward screen as a serializable extra under AD_INFO, and it keeps its
        // adId.
        assertEquals("own-1", ((AdInfo) started.getSerializableExtra(SSPRewardVideoActivity.AD_INFO)).adId);
    }

    @Test
    public void missingAdInfoOrActivityReportsTheCodeOfItsFormat() {
        // With a null ad, each format reports its own code: splash 1045, banner 1046, interaction
        // 1047, feed 1048. Reward reports only "reward failed".
        loader.loadSplash(container, null, events);
        loader.loadBanner(container, null, events);
        loader.loadInteraction(null, events);
        loader.loadFeed(null, events);
        loader.loadRewardVideo(null, events);
        // A loader built with a null activity and client also reports 1048 for a feed load.
        BaseAdLoader noActivity = AdLoaderFactory.createLoaderByType(null, null, 0);
        noActivity.loadFeed(ad, events);

        assertEquals(List.of("error 1045", "error 1046", "error 1047", "error 1048", "reward failed", "error 1048"), events.events);
    }

    @Test
    public void formatsASourceDoesNotServeReportThat() {
        // The type 0 loader answers an express load with status 0 1 and error 1051.
        loader.loadExpress(ad, events);
        // Type 2 yields a DefaultAdapter. For both feed and reward it reports error 1051 and then
        // status 7 1, and reward adds "reward failed".
        BaseAdLoader other = AdLoaderFactory.createLoaderByType(activity, null, 2);
        assertTrue(other instanceof DefaultAdapter);
        other.loadFeed(ad, events);
        other.loadRewardVideo(ad, events);

        assertEquals(List.of("status 0 0", "status 0 1", "error 1051", "status 7 1", "error 1051", "status 7 1", "reward failed"), events.events);
    }

    @Test
    public void downloadConfirmDialogReportsConfirmAndABackAsCancel() {
        List<String> answers = new ArrayList<>();
        DownloadConfirmCallBack callBack = new DownloadConfirmCallBack() {
            @Override
            public void onConfirm() {
                answers.add("confirm");
            }

            @Override
            public void onCancel() {
                answers.add("cancel");
            }
        };
        AdLoaderQ gdt = (AdLoaderQ) AdLoaderFactory.createLoaderByType(activity, new AdClient(activity), 10);
        // Each call opens a ConfirmDialog. Clicking its confirm view reaches onConfirm.
        gdt.downloadConfirmListener.onDownloadConfirm(activity, 0, "", callBack);
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).confirm.performClick();
        gdt.downloadConfirmListener.onDownloadConfirm(activity, 0, "", callBack);
        // Pressing back on the second dialog reaches onCancel once the looper idles, giving
        // "confirm" and then "cancel".
        ShadowDialog.getLatestDialog().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("confirm", "cancel"), answers);
    }
}
