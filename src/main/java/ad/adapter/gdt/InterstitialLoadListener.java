/*
 * Loads an interstitial ad through BaiduAdLoader and shows it at once in the loader's activity. A
 * non-empty result is reported to the loader and announced to the host. It is then bound to an
 * InterstitialInteractionListener and shown with video sound enabled. An empty result, like an SDK
 * error, is logged under 1096 and either retried as an interaction ad through adClient or passed
 * to the host's onError.
 */
package ad.adapter.gdt;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.youxiao.ssp.ad.bean.AdInfo;
import com.youxiao.ssp.ad.bean.SSPAd;
import com.youxiao.ssp.ad.listener.OnAdLoadListener;

import app.crypto.DesCipher;
import app.util.Logger2;
import app.constants.MessageCodes;
import app.constants.ErrorStringKeys;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Locale;
import android.app.Activity;

public class InterstitialLoadListener implements KsLoadManager.InterstitialAdListener {
    public final BaiduAdLoader adLoader;
    public final AdInfo adInfo;
    public final OnAdLoadListener listener;
    public final SSPAd ad;

    public InterstitialLoadListener(BaiduAdLoader adLoader, AdInfo adInfo, OnAdLoadListener listener, SSPAd ad) {
        this.adLoader = adLoader;
        this.adInfo = adInfo;
        this.listener = listener;
        this.ad = ad;
    }

    @Override
    public void onError(int code, String message) {
        // The id slot is filled from the platform info when configEnabled is true and from the ad
        // id otherwise; the formatted text goes to the log and to the host's onError.
        String msg = String.format(Locale.CHINA, DesCipher.decrypt(MessageCodes.ERROR_FORMAT), code, message, adLoader.configEnabled ? adInfo.getPlatformInfo().getId() : adInfo.getAdId());
        Logger2.log(1096, new Exception(msg));
        adLoader.setAdMuted(adInfo, false);
        adLoader.reportEvent(0);
        adLoader.reportAdTime(0);
        if (listener != null) {
            listener.onStatus(adInfo.isMainSource() ? 3 : 4, adLoader.adType, 1, message);
        }
        // retry through the SSP client, otherwise report the failure
        if (adLoader.adClient != null) {
            adLoader.adClient.requestInteractionAd(adInfo.getAdId(), "", adInfo.getExtra(), listener);
        } else if (listener != null) {
            listener.onError(1096, msg);
        }
    }

    @Override
    public void onRequestResult(int count) {

    }

    @Override
    public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> list) {
        WeakReference<Activity> activity = adLoader.activityRef;
        // A missing activity only logs; the host gets neither onAdLoad nor onError, and no retry
        // is made.
        if (activity == null || activity.get() == null) {
            Exception exception = new Exception(DesCipher.decrypt(ErrorStringKeys.ACTIVITY_UNAVAILABLE));
            Logger2.log(1096, exception);
            return;
        }
        if (list == null || list.isEmpty()) {
            onError(1096, DesCipher.decrypt(MessageCodes.NO_AD_DATA));
        } else {
            adLoader.setAdMuted(adInfo, true);
            adLoader.reportEvent(1);
            adLoader.reportAdTime(1);
            if (listener != null) {
                listener.onStatus(adInfo.isMainSource() ? 3 : 4, adLoader.adType, 2, "");
                listener.onAdLoad(ad);
            }
            // Only the first ad is bound and shown; the list is non-empty here because the empty
            // case went through onError.
            list.get(0).setAdInteractionListener(new InterstitialInteractionListener(this));
            KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder()
                    .videoSoundEnable(true).build();
            list.get(0).showInterstitialAd(adLoader.activityRef.get(), videoPlayConfig);
        }
    }

}
