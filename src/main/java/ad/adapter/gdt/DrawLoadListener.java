/*
 * Turns the result of a draw-ad request into host callbacks. On success, the first returned ad
 * gets a DrawInteractionListener that points back here, and its view is built in the loader's
 * activity and stored in the SSPAd before the host hears onAdLoad. On failure, the error is logged
 * and reported to the loader. The request is then handed to the loader's adClient if one exists;
 * otherwise the host gets onError 1098.
 */
package ad.adapter.gdt;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsDrawAd;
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

public class DrawLoadListener implements KsLoadManager.DrawAdListener {
    public final BaiduAdLoader adLoader;
    public final AdInfo adInfo;
    public final OnAdLoadListener listener;
    public final SSPAd ad;

    public DrawLoadListener(BaiduAdLoader adLoader, AdInfo adInfo, OnAdLoadListener listener, SSPAd ad) {
        this.adLoader = adLoader;
        this.adInfo = adInfo;
        this.listener = listener;
        this.ad = ad;
    }

    @Override
    public void onError(int code, String message) {
        // The decrypted format is filled with the SDK code, the SDK message and an id: the
        // platform info id when configEnabled is true, otherwise the ad id. Locale.CHINA makes the
        // output independent of the device's default locale.
        String msg = String.format(Locale.CHINA, DesCipher.decrypt(MessageCodes.ERROR_FORMAT), code, message, adLoader.configEnabled ? adInfo.getPlatformInfo().getId() : adInfo.getAdId());
        Logger2.log(1098, new Exception(msg));
        adLoader.setAdMuted(adInfo, false);
        adLoader.reportEvent(0);
        adLoader.reportAdTime(0);
        if (listener != null) {
            listener.onStatus(adInfo.isMainSource() ? 3 : 4, adLoader.adType, 1, msg);
        }
        // retry through the SSP client, otherwise report the failure
        if (adLoader.adClient != null) {
            adLoader.adClient.requestExpressDrawFeedAd(adInfo.getAdId(), "", adInfo.getExtra(), listener);
        } else if (listener != null) {
            listener.onError(1098, msg);
        }
    }

    @Override
    public void onDrawAdLoad(@Nullable List<KsDrawAd> list) {
        WeakReference<Activity> activity = adLoader.activityRef;
        // If the activity is gone, the method only logs and returns, so the host gets neither
        // onAdLoad nor onError and no retry is made.
        if (activity == null || activity.get() == null) {
            Exception exception = new Exception(DesCipher.decrypt(ErrorStringKeys.ACTIVITY_UNAVAILABLE));
            Logger2.log(1098, exception);
            return;
        }
        if (list == null || list.isEmpty()) {
            onError(1098, DesCipher.decrypt(MessageCodes.NO_AD_DATA));
        } else {
            adLoader.setAdMuted(adInfo, true);
            adLoader.reportEvent(1);
            adLoader.reportAdTime(1);
            list.get(0).setAdInteractionListener(new DrawInteractionListener(this));
            ad.setView(list.get(0).getDrawView(adLoader.activityRef.get()));
            if (listener != null) {
                listener.onStatus(adInfo.isMainSource() ? 3 : 4, adLoader.adType, 2, "");
                listener.onAdLoad(ad);
            }
        }
    }
}
