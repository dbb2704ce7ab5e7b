/*
 * Receives the SDK's result for a reward video request made by KsAdLoader. It holds the loader, ad
 * info, caller callback and tracker, which RewardInteractionListener later reads through its
 * public fields. On success it reports, tells the caller the ad loaded, attaches a
 * RewardInteractionListener and shows the video at once on the loader's Activity. On failure it
 * reports, then either asks the AdClient for another source or tells the caller the load failed.
 */
package ad.adapter.gdt;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.youxiao.ssp.ad.bean.AdInfo;
import com.youxiao.ssp.ad.listener.RewardVideoAdCallback;

import ad.report.RewardAdTracker;
import app.util.Logger2;
import app.constants.MessageCodes;
import app.constants.ErrorStringKeys;
import app.crypto.DesCipher;

import java.util.Locale;

/**
 * 激励视频观看
 */
public class RewardLoadListener implements TTAdNative.RewardVideoAdListener {
    public final KsAdLoader adLoader;
    public final AdInfo info;
    public final RewardVideoAdCallback callback;
    public final RewardAdTracker tracker;

    public RewardLoadListener(KsAdLoader adLoader, AdInfo info, RewardVideoAdCallback callback,
                              RewardAdTracker tracker) {
        this.adLoader = adLoader;
        this.info = info;
        this.callback = callback;
        this.tracker = tracker;
    }

    @Override
    public void onError(int code, String message) {
        String msg = String.format(Locale.CHINA,
                DesCipher.decrypt(MessageCodes.LOAD_ERROR_FORMAT),
                code, message, adLoader.configEnabled? info.getSdkData().getCodeId(): info.getAdId());
        Logger2.reportError(1040, new Exception(msg));
        adLoader.setAdMuted(info, false);

        adLoader.reportEvent(0);
        adLoader.reportAdTime(0);

        if (callback != null) {
            callback.onStatus(info.isPreferred() ? 3: 4, adLoader.adType, 1, msg);
        }

        // The failure is recorded on the tracker before the fallback.
        tracker.trackError();

        // With an AdClient, the caller's callback is handed on to requestRewardAd and
        // loadRewardAdFail is not called here.
        if(adLoader.adClient != null) {
            //尝试另一方
            adLoader.adClient.requestRewardAd(info.getAdId(), "", info.getExtra(), callback);
        } else if(callback != null) {
            callback.loadRewardAdFail(msg);
        }
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
        // If the Activity is gone, the loaded ad is dropped with only an error report: there is no
        // callback, no tracker event and no fallback.
        if(adLoader.activityRef == null || adLoader.activityRef.get() == null) {
            Logger2.reportError(1040, new Exception(DesCipher.decrypt(ErrorStringKeys.ACTIVITY_RELEASED)));
            return;
        }

        if(ad == null) {
            // A null ad goes through onError, so the fallback still runs.
            onError(1040, DesCipher.decrypt(MessageCodes.NO_AD));
            return;
        }
        adLoader.setAdMuted(info, true);

        adLoader.reportEvent(1);
        adLoader.reportAdTime(1);

        if (callback != null) {
            callback.onStatus(info.isPreferred() ? 3: 4, adLoader.adType, 2, "");
            callback.loadRewardAdSuc(info.getSspAd());
        }

        // The interaction listener is attached before the video is shown, so playback events reach
        // the tracker and callback.
        ad.setRewardAdInteractionListener(new RewardInteractionListener(this));
        ad.showRewardVideoAd(adLoader.activityRef.get());
    }

    @Override
    public void onRewardVideoCached() {

    }

    @Override
    public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {

    }
}
