package ad.adapter.gdt;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.youxiao.ssp.ad.bean.AdInfo;
import com.youxiao.ssp.ad.bean.SSPAd;
import com.youxiao.ssp.ad.listener.OnAdLoadListener;

import app.crypto.DesCipher;
import ad.common.log.Logger2;
import app.messages.MessageCodes;
import app.errors.ErrorStringKeys;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Locale;

/**
 * Loads a full-screen video and shows it at once in the activity held by the loader.
 */
public class FullScreenVideoLoadListener implements KsLoadManager.FullScreenVideoAdListener {
    public final BaiduAdLoader adLoader;
    public final AdInfo adInfo;
    public final OnAdLoadListener listener;
    public final SSPAd ad;

    public FullScreenVideoLoadListener(BaiduAdLoader adLoader, AdInfo adInfo, OnAdLoadListener listener, SSPAd ad) {
        this.adLoader = adLoader;
        this.adInfo = adInfo;
        this.listener = listener;
        this.ad = ad;
    }

    @Override
    public void onError(int i, String s) {
        // Locale.CHINA keeps number formatting independent of the device locale. The ID is the
        // platform ID when configEnabled is set, otherwise the ad ID.
        String msg = String.format(Locale.CHINA, DesCipher.decrypt(MessageCodes.ERROR_FORMAT), i, s, adLoader.configEnabled ? adInfo.getPlatformInfo().getId() : adInfo.getAdId());
        Logger2.log(1101, new Exception(msg));
        adLoader.setAdMuted(adInfo, false);
        adLoader.reportEvent(0);
        adLoader.reportAdTime(0);
        if (listener != null) {
            listener.onStatus(adInfo.isMainSource() ? 3 : 4, adLoader.adType, 1, msg);
        }
        // retry through the SSP client, otherwise report the failure
        if (adLoader.adClient != null) {
            // Retries as a full-screen video request with the same listener. onError is sent only
            // when there is no client.
            adLoader.adClient.requestFullScreenVideoAd(adInfo.getAdId(), "", adInfo.getExtra(), listener);
        } else if (listener != null) {
            listener.onError(1101, msg);
        }
    }

    @Override
    public void onRequestResult(int i) {

    }

    @Override
    public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {
        WeakReference<Activity> activity = adLoader.activityRef;
        // When the activity is gone, only a 1101 log entry is written and the listener gets no
        // callback.
        if (activity == null || activity.get() == null) {
            Exception exception = new Exception(DesCipher.decrypt(ErrorStringKeys.ACTIVITY_UNAVAILABLE));
            Logger2.log(1101, exception);
            return;
        }
        if (list == null || list.isEmpty()) {
            // A null or empty result goes through onError, so it also gets the retry.
            onError(1101, DesCipher.decrypt(MessageCodes.NO_AD_DATA));
        } else {
            adLoader.setAdMuted(adInfo, true);
            adLoader.reportEvent(1);
            adLoader.reportAdTime(1);
            // The host is told the ad loaded before it is shown.
            if (listener != null) {
                listener.onStatus(adInfo.isMainSource() ? 3 : 4, adLoader.adType, 2, "");
                listener.onAdLoad(ad);
            }
            KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder()
                    .showLandscape(false).build();
            // The interaction listener is set before showing, so the start event reaches it.
            // Playback is portrait because showLandscape is false.
            list.get(0).setFullScreenVideoAdInteractionListener(new FullScreenVideoInteractionListener(this));
            list.get(0).showFullScreenVideoAd(adLoader.activityRef.get(), videoPlayConfig);
        }
    }
}
