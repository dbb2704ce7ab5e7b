/*
 * Drives one template-rendered interstitial from load to dismissal. onNativeExpressAdLoad keeps
 * the first ad, records success, registers this object as the ad's interaction listener and starts
 * rendering. onRenderSuccess then announces the ad and calls place, which shows it over the
 * loader's activity. errorCode, fallBack and place are the hooks BannerLoadListener overrides to
 * use 1036, skip the fallback and put the view in a container. expressAd and ad are set only by a
 * successful load, so the render and interaction callbacks rely on that order.
 */
package ad.adapter.gdt;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.youxiao.ssp.ad.bean.AdInfo;
import com.youxiao.ssp.ad.bean.SSPAd;
import com.youxiao.ssp.ad.listener.OnAdLoadListener;

import app.constants.ErrorStringKeys;
import app.constants.MessageCodes;
import app.crypto.DesCipher;
import app.util.Logger2;

import java.util.List;
import java.util.Locale;

/**
 * 穿山甲模版渲染插屏加载监听器. The loaded ad is rendered and shown over the activity; it then forwards
 * its show, click and dismissal. A load failure falls back to adClient, or reports 1037 without one.
 */
public class InteractionLoadListener implements TTAdNative.NativeExpressAdListener, TTNativeExpressAd.AdInteractionListener {
    public final KsAdLoader loader;
    public final AdInfo info;
    public final OnAdLoadListener listener;
    /**
     * Null until onNativeExpressAdLoad succeeds; place dereferences it, so place must only run
     * after a load.
     */
    public TTNativeExpressAd expressAd;
    public SSPAd ad;

    public InteractionLoadListener(KsAdLoader loader, AdInfo info, OnAdLoadListener listener) {
        this.loader = loader;
        this.info = info;
        this.listener = listener;
    }

    /**
     * Used for every log and error sent from this class, so a subclass changes all of them by
     * overriding this one method.
     */
    public int errorCode() {
        return 1037;
    }

    /** Asks adClient for another source, or reports the failure without one. */
    public void fallBack(String error) {
        // The fallback request reuses the ad id, extra and host listener with an empty second
        // argument, so the next source answers the same listener; onError reaches the host only
        // when there is no client.
        if (loader.adClient != null) {
            loader.adClient.requestInteractionAd(info.getAdId(), "", info.getExtra(), listener);
        } else if (listener != null) {
            listener.onError(errorCode(), error);
        }
    }

    /** Shows the rendered ad. */
    public void place(View view) {
        expressAd.showInteractionExpressAd(loader.activityRef.get());
    }

    @Override
    public void onError(int code, String message) {
        String error = String.format(Locale.CHINA, DesCipher.decrypt(MessageCodes.LOAD_ERROR_FORMAT),
                code, message, loader.configEnabled ? info.getSdkData().getCodeId() : info.getAdId());
        Logger2.reportError(errorCode(), new Exception(error));
        // Order matters: reportEvent sets the status on the running record, starting one with an
        // empty slot id if none exists. reportAdTime then ends it, sends it and clears it, so a
        // later request starts a fresh record.
        loader.setAdMuted(info, false);
        loader.reportEvent(0);
        loader.reportAdTime(0);
        if (listener != null) {
            // Status 1 goes out before fallBack, so the host sees this source fail even when
            // another source is then requested.
            listener.onStatus(info.isPreferred() ? 3 : 4, loader.adType, 1, error);
        }
        fallBack(error);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        // A gone activity only logs: no status, error or fallback reaches the host.
        if (loader.activityRef == null || loader.activityRef.get() == null) {
            Logger2.reportError(errorCode(), new Exception(DesCipher.decrypt(ErrorStringKeys.ACTIVITY_RELEASED)));
            return;
        }
        // An empty or null list goes through onError, so it gets the same record, status and
        // fallback as a platform failure.
        if (list == null || list.isEmpty()) {
            onError(errorCode(), DesCipher.decrypt(MessageCodes.NO_AD));
            return;
        }
        loader.setAdMuted(info, true);
        loader.reportEvent(1);
        loader.reportAdTime(1);
        // Only the first ad is used; any others in the list are ignored.
        expressAd = list.get(0);
        loader.adView = expressAd;
        ad = info.toSSPAd(expressAd);
        // Registering before render lets the render callbacks reach this object.
        expressAd.setExpressInteractionListener(this);
        expressAd.render();
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        // The view is stored before onAdLoad, so the host can read it from the ad when notified.
        ad.setView(view);
        if (listener != null) {
            listener.onStatus(info.isPreferred() ? 3 : 4, loader.adType, 2, "");
            listener.onAdLoad(ad);
        }
        place(view);
    }

    /**
     * A render failure neither falls back nor touches the load record, which was already closed as
     * a success at load.
     */
    @Override
    public void onRenderFail(View view, String message, int code) {
        String error = String.format(Locale.CHINA, DesCipher.decrypt(MessageCodes.RENDER_FAIL_FORMAT), code, message);
        Logger2.reportError(errorCode(), new Exception(error));
        if (listener != null) {
            listener.onStatus(info.isPreferred() ? 3 : 4, loader.adType, 1, error);
            listener.onError(errorCode(), error);
        }
    }

    /**
     * reportAdShow sends its own one-shot record with status 3, separate from the load record.
     */
    @Override
    public void onAdShow(View view, int type) {
        loader.reportAdShow(info);
        if (listener != null) {
            listener.onStatus(info.isPreferred() ? 3 : 4, loader.adType, 3, "");
            listener.onAdShow(ad);
        }
    }

    @Override
    public void onAdClicked(View view, int type) {
        loader.reportAdClick(info);
        if (listener != null) {
            listener.onStatus(info.isPreferred() ? 3 : 4, loader.adType, 4, "");
            listener.onAdClick(ad);
        }
    }

    @Override
    public void onAdDismiss() {
        if (listener != null) {
            listener.onStatus(info.isPreferred() ? 3 : 4, loader.adType, 5, "");
            listener.onAdDismiss(ad);
        }
    }
}
