/*
 * Receives full-screen video load results for two loaders and, on success, signals the host and
 * shows the ad at once in the loader's activity. Each constructor fills one pair of loader fields
 * and leaves the other pair null. onError checks which pair is set and routes to onLoadError for
 * the KsAdLoader pair, so both error callbacks share one entry point. Failures are logged,
 * reported to the loader with false and 0, and retried through that loader's adClient when it is
 * present.
 */
package ad.adapter.gdt;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.youxiao.ssp.ad.bean.AdInfo;
import com.youxiao.ssp.ad.bean.SSPAd;
import com.youxiao.ssp.ad.listener.OnAdLoadListener;

import app.constants.ErrorStringKeys;
import app.constants.MessageCodes;
import app.crypto.DesCipher;
import app.util.Logger2;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Locale;

/**
 * Loads a full-screen video and shows it at once in the activity held by the loader. One class serves
 * both SDKs: the Kuaishou requests of BaiduAdLoader and the Pangle requests of KsAdLoader.
 */
public class FullScreenVideoLoadListener implements KsLoadManager.FullScreenVideoAdListener, TTAdNative.FullScreenVideoAdListener {
    /**
     * Set only by the first constructor; it is needed by onError's own path and by the list-based
     * onFullScreenVideoAdLoad.
     */
    public final BaiduAdLoader adLoader;
    public final AdInfo adInfo;
    /**
     * Set only by the second constructor; when it is non-null, onError hands off to onLoadError.
     */
    public final KsAdLoader loader;
    public final AdInfo info;
    public final OnAdLoadListener listener;
    public final SSPAd ad;

    public FullScreenVideoLoadListener(BaiduAdLoader adLoader, AdInfo adInfo, OnAdLoadListener listener, SSPAd ad) {
        this.adLoader = adLoader;
        this.adInfo = adInfo;
        this.loader = null;
        this.info = null;
        this.listener = listener;
        this.ad = ad;
    }

    /** The listener of a Pangle request (KsAdLoader). */
    public FullScreenVideoLoadListener(KsAdLoader loader, AdInfo info, OnAdLoadListener listener,
                                       SSPAd ad) {
        this.adLoader = null;
        this.adInfo = null;
        this.loader = loader;
        this.info = info;
        this.listener = listener;
        this.ad = ad;
    }

    @Override
    public void onError(int code, String message) {
        // Example: a TT load that yields a null ad calls onError(1103, ...); loader is set, so
        // onLoadError builds the message with the source id or placement id and logs it with
        // logError.
        if (loader != null) {
            onLoadError(code, message);
            return;
        }
        String msg = String.format(Locale.CHINA, DesCipher.decrypt(MessageCodes.ERROR_FORMAT), code, message, adLoader.configEnabled ? adInfo.getPlatformInfo().getId() : adInfo.getAdId());
        Logger2.log(1101, new Exception(msg));
        adLoader.setAdMuted(adInfo, false);
        adLoader.reportEvent(0);
        adLoader.reportAdTime(0);
        if (listener != null) {
            listener.onStatus(adInfo.isMainSource() ? 3 : 4, adLoader.adType, 1, msg);
        }
        // retry through the SSP client, otherwise report the failure
        if (adLoader.adClient != null) {
            adLoader.adClient.requestFullScreenVideoAd(adInfo.getAdId(), "", adInfo.getExtra(), listener);
        } else if (listener != null) {
            listener.onError(1101, msg);
        }
    }

    @Override
    public void onRequestResult(int count) {

    }

    @Override
    public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {
        WeakReference<Activity> activity = adLoader.activityRef;
        if (activity == null || activity.get() == null) {
            Exception exception = new Exception(DesCipher.decrypt(ErrorStringKeys.ACTIVITY_UNAVAILABLE));
            Logger2.log(1101, exception);
            return;
        }
        if (list == null || list.isEmpty()) {
            // For this constructor loader is null, so this onError call takes the adLoader path
            // below.
            onError(1101, DesCipher.decrypt(MessageCodes.NO_AD_DATA));
        } else {
            adLoader.setAdMuted(adInfo, true);
            adLoader.reportEvent(1);
            adLoader.reportAdTime(1);
            // Nothing is stored in the SSPAd; the host is only told of the load, and the ad is
            // shown right after.
            if (listener != null) {
                listener.onStatus(adInfo.isMainSource() ? 3 : 4, adLoader.adType, 2, "");
                listener.onAdLoad(ad);
            }
            KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder()
                    .showLandscape(false).build();
            list.get(0).setFullScreenVideoAdInteractionListener(new FullScreenVideoInteractionListener(this));
            list.get(0).showFullScreenVideoAd(adLoader.activityRef.get(), videoPlayConfig);
        }
    }

    /**
     * The counterpart of onError for the KsAdLoader path: the id is the source info id when
     * configEnabled is true, otherwise the placement id. Code 1103 is used both in the log and in
     * the host's onError.
     */
    public void onLoadError(int code, String message) {
        String error = String.format(Locale.CHINA, DesCipher.decrypt(MessageCodes.LOAD_ERROR_FORMAT),
                code, message, loader.configEnabled ? info.getSourceInfo().getId() : info.getPlacementId());
        Logger2.logError(1103, new Exception(error));
        loader.setAdMuted(info, false);
        loader.reportEvent(0);
        loader.reportAdTime(0);
        if (listener != null) {
            listener.onStatus(info.isOnline() ? 3 : 4, loader.adType, 1, error);
        }

        if (loader.adClient != null) {
            loader.adClient.requestFullScreenVideoAd(info.getPlacementId(), "", info.getRequestExtra(), listener);
        } else if (listener != null) {
            listener.onError(1103, error);
        }
    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
        // Checked before the null-ad test, so a released activity ends the call after logging,
        // with no host callback and no retry.
        if (loader.activityRef == null || loader.activityRef.get() == null) {
            Logger2.logError(1103, new Exception(DesCipher.decrypt(ErrorStringKeys.ACTIVITY_RELEASED)));
            return;
        }
        if (ad == null) {
            onError(1103, DesCipher.decrypt(MessageCodes.EMPTY_AD_LIST));
            return;
        }
        loader.setAdMuted(info, true);
        loader.reportEvent(1);
        loader.reportAdTime(1);
        if (listener != null) {
            listener.onStatus(info.isOnline() ? 3 : 4,
                    loader.adType, 2, "");
            // this.ad is the SSPAd field; the parameter ad shadows it and is the SDK object that
            // is bound and shown below.
            listener.onAdLoad(this.ad);
        }
        ad.setFullScreenVideoAdInteractionListener(new FullScreenVideoInteractionListener(this));
        ad.showFullScreenVideoAd(loader.activityRef.get());
    }

    /**
     * Both cache callbacks are empty; showing starts from the load callback, not from caching.
     */
    @Override
    public void onFullScreenVideoCached() {

    }

    @Override
    public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {

    }

}
