package ad.adapter.gdt;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.youxiao.ssp.ad.bean.AdInfo;
import com.youxiao.ssp.ad.bean.SSPAd;
import com.youxiao.ssp.ad.listener.OnAdLoadListener;

import app.crypto.DesCipher;
import ssp.sdk.ad.common.log.Logger2;
import util.text.messages.MessageCodes;
import util.text.errors.ErrorStringKeys;

import java.util.Locale;

/**
 * 全屏视频广告加载监听器
 */
public class FullScreenVideoLoadListener implements TTAdNative.FullScreenVideoAdListener {

    public final KsAdLoader loader;
    public final AdInfo info;
    public final OnAdLoadListener listener;
    public final SSPAd ad;

    public FullScreenVideoLoadListener(KsAdLoader loader, AdInfo info, OnAdLoadListener listener,
                                       SSPAd ad) {
        this.loader = loader;
        this.info = info;
        this.listener = listener;
        this.ad = ad;
    }

    /**
     * Same flow as the other load listeners, with code 1103. The fallback goes to
     * requestFullScreenVideoAd, so the caller hears onError only when adClient is null.
     */
    @Override
    public void onError(int i, String s) {
        String error = String.format(Locale.CHINA, DesCipher.decrypt(MessageCodes.LOAD_ERROR_FORMAT),
                i, s, loader.configEnabled ? info.getSourceInfo().getId() : info.getPlacementId());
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
        // The activity is checked first because the ad is shown on it right after loading. A
        // released activity ends the load silently, with no status and no onError.
        if (loader.activityRef == null || loader.activityRef.get() == null) {
            Logger2.logError(1103, new Exception(DesCipher.decrypt(ErrorStringKeys.ACTIVITY_RELEASED)));
            return;
        }
        // A null ad goes through onError and so can fall back to adClient.
        if (ad == null) {
            onError(1103, DesCipher.decrypt(MessageCodes.EMPTY_AD_LIST));
            return;
        }
        loader.setAdMuted(info, true);
        loader.reportEvent(1);
        loader.reportAdTime(1);
        // onAdLoad receives this.ad, the SSPAd from the constructor. The parameter named ad here
        // is the SDK object and shadows that field.
        if (listener != null) {
            listener.onStatus(info.isOnline() ? 3 : 4,
                    loader.adType, 2, "");
            listener.onAdLoad(this.ad);
        }
        // The interaction listener is set before showing so that onAdShow and clicks are not
        // missed.
        ad.setFullScreenVideoAdInteractionListener(new FullScreenVideoInteractionListener(this));
        ad.showFullScreenVideoAd(loader.activityRef.get());
    }

    /**
     * The cache callbacks are unused; the ad is shown as soon as it loads, without waiting for
     * caching.
     */
    @Override
    public void onFullScreenVideoCached() {

    }

    @Override
    public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {

    }

}
