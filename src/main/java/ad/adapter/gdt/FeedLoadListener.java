/*
 * Handles the outcome of a feed-ad request made through BaiduAdLoader. On success, a
 * FeedInteractionListener is bound to the first ad only, and that ad's feed view, built in the
 * loader's activity, is stored in the SSPAd before the host is signalled; any further ads in the
 * list are ignored. A failure, including an empty list, is logged under 1097. The request is then
 * retried as an express ad through adClient with the same host listener, or reported to the host
 * through onError.
 */
package ad.adapter.gdt;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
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

public class FeedLoadListener implements KsLoadManager.FeedAdListener {
    public final BaiduAdLoader adLoader;
    public final AdInfo adInfo;
    public final OnAdLoadListener listener;
    public final SSPAd ad;

    public FeedLoadListener(BaiduAdLoader adLoader, AdInfo adInfo, OnAdLoadListener listener, SSPAd ad) {
        this.adLoader = adLoader;
        this.adInfo = adInfo;
        this.listener = listener;
        this.ad = ad;
    }

    @Override
    public void onError(int code, String message) {
        // Example: for SDK code 40003 and message "x", the decrypted format receives 40003, "x"
        // and either the platform info id or the ad id, chosen by configEnabled.
        String msg = String.format(Locale.CHINA, DesCipher.decrypt(MessageCodes.ERROR_FORMAT), code, message, adLoader.configEnabled ? adInfo.getPlatformInfo().getId() : adInfo.getAdId());
        Logger2.log(1097, new Exception(msg));
        adLoader.setAdMuted(adInfo, false);
        adLoader.reportEvent(0);
        adLoader.reportAdTime(0);
        if (listener != null) {
            listener.onStatus(adInfo.isMainSource() ? 3 : 4, adLoader.adType, 1, msg);
        }
        // retry through the SSP client, otherwise report the failure
        if (adLoader.adClient != null) {
            // The retry passes the same listener, so its later onAdLoad or onError goes straight
            // to the host after the onStatus call above.
            adLoader.adClient.requestExpressAd(adInfo.getAdId(), "", adInfo.getExtra(), listener);
        } else if (listener != null) {
            listener.onError(1097, msg);
        }
    }

    @Override
    public void onFeedAdLoad(@Nullable List<KsFeedAd> list) {
        WeakReference<Activity> activity = adLoader.activityRef;
        if (activity == null || activity.get() == null) {
            Exception exception = new Exception(DesCipher.decrypt(ErrorStringKeys.ACTIVITY_UNAVAILABLE));
            Logger2.log(1097, exception);
            return;
        }
        if (list == null || list.isEmpty()) {
            onError(1097, DesCipher.decrypt(MessageCodes.NO_AD_DATA));
        } else {
            adLoader.setAdMuted(adInfo, true);
            adLoader.reportEvent(1);
            adLoader.reportAdTime(1);
            // The empty case has already been routed to onError, so get(0) always has an element
            // here.
            list.get(0).setAdInteractionListener(new FeedInteractionListener(this));
            ad.setView(list.get(0).getFeedView(adLoader.activityRef.get()));
            if (listener != null) {
                listener.onStatus(adInfo.isMainSource() ? 3 : 4, adLoader.adType, 2, "");
                listener.onAdLoad(ad);
            }
        }
    }
}
