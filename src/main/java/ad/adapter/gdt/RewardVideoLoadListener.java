/*
 * Loads a reward video through BaiduAdLoader and reports the result to the loader, the
 * RewardAdTracker and the host callback. It then shows the first ad at once in the loader's
 * activity with a RewardVideoInteractionListener bound to it. A failure records a fail on the
 * tracker and is retried through adClient with the same callback when one exists; otherwise it is
 * reported with loadRewardAdFail. The tracker is used without a null check here and in the
 * interaction listener, so it must be supplied.
 */
package ad.adapter.gdt;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.youxiao.ssp.ad.bean.AdInfo;
import com.youxiao.ssp.ad.listener.IAdListener;
import com.youxiao.ssp.ad.listener.RewardVideoAdCallback;

import ad.report.RewardAdTracker;
import app.crypto.DesCipher;
import app.util.Logger2;
import app.constants.MessageCodes;
import app.constants.ErrorStringKeys;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Locale;

public class RewardVideoLoadListener implements KsLoadManager.RewardVideoAdListener {
    public final BaiduAdLoader adLoader;
    public final AdInfo adInfo;
    public final RewardVideoAdCallback callback;
    public final RewardAdTracker tracker;

    public RewardVideoLoadListener(BaiduAdLoader adLoader, AdInfo adInfo, RewardVideoAdCallback callback, RewardAdTracker tracker) {
        this.adLoader = adLoader;
        this.adInfo = adInfo;
        this.callback = callback;
        this.tracker = tracker;
    }

    @Override
    public void onError(int code, String message) {
        String msg = String.format(Locale.CHINA, DesCipher.decrypt(MessageCodes.ERROR_FORMAT), code, message, adLoader.configEnabled ? adInfo.getPlatformInfo().getId() : adInfo.getAdId());
        Logger2.log(1102, new Exception(msg));
        adLoader.setAdMuted(adInfo, false);
        adLoader.reportEvent(0);
        adLoader.reportAdTime(0);
        // The same callback object, typed as IAdListener for the onStatus call; it is also what
        // the retry and loadRewardAdFail receive.
        IAdListener listener = callback;
        if (listener != null) {
            listener.onStatus(adInfo.isMainSource() ? 3 : 4, adLoader.adType, 1, msg);
        }
        // The fail is recorded after the host is told of the failure and before any retry is
        // started.
        tracker.recordFail();
        // retry through the SSP client, otherwise report the failure
        if (adLoader.adClient != null) {
            adLoader.adClient.requestRewardAd(adInfo.getAdId(), "", adInfo.getExtra(), callback);
        } else if (callback != null) {
            callback.loadRewardAdFail(msg);
        }
    }

    @Override
    public void onRequestResult(int count) {

    }

    @Override
    public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
        WeakReference<Activity> activity = adLoader.activityRef;
        if (activity == null || activity.get() == null) {
            Exception exception = new Exception(DesCipher.decrypt(ErrorStringKeys.ACTIVITY_UNAVAILABLE));
            Logger2.log(1102, exception);
            return;
        }
        if (list == null || list.isEmpty()) {
            onError(1102, DesCipher.decrypt(MessageCodes.NO_AD_DATA));
        } else {
            adLoader.setAdMuted(adInfo, true);
            adLoader.reportEvent(1);
            adLoader.reportAdTime(1);
            if (callback != null) {
                // An exception from any of the three host calls is caught and logged, so the ad is
                // still bound and shown; the host calls after the one that threw are skipped.
                try {
                    callback.onStatus(adInfo.isMainSource() ? 3 : 4, adLoader.adType, 2, "");
                    // loadRewardAdSuc receives this AdInfo's reward data before loadRewardVideoSuc
                    // is called.
                    callback.loadRewardAdSuc(adInfo.getRewardData());
                    callback.loadRewardVideoSuc();
                } catch (Exception e) {
                    Logger2.log(1102, new Exception(DesCipher.decrypt(MessageCodes.REWARD_CALLBACK_ERROR)));
                }
            }
            KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder()
                    .showLandscape(false).build();
            list.get(0).setRewardAdInteractionListener(new RewardVideoInteractionListener(this));
            list.get(0).showRewardVideoAd(adLoader.activityRef.get(), videoPlayConfig);
        }
    }
}
