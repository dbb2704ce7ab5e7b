/*
 * Receives the splash load result from the KsAdSDK for one request started by
 * BaiduAdLoader.loadSplash, keeping that loader, the AdInfo, the listener, the container and the
 * SSPAd as fields. On error it reports failure and requests the same ad id again through the
 * loader's AdClient into the same container. On success it reports the load, tells the listener
 * and puts the SDK's view into the container with a SplashInteractionListener that reads these
 * fields.
 */
package ad.adapter.gdt;

import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.youxiao.ssp.ad.bean.AdInfo;
import com.youxiao.ssp.ad.bean.SSPAd;
import com.youxiao.ssp.ad.listener.OnAdLoadListener;

import app.crypto.DesCipher;
import app.constants.MessageCodes;
import app.constants.ErrorStringKeys;
import app.util.Logger2;

import java.util.Locale;

public class SplashListener implements KsLoadManager.SplashScreenAdListener {

    public final BaiduAdLoader adapter;
    public final AdInfo info;
    public final OnAdLoadListener listener;
    public final ViewGroup group;
    public final SSPAd ad;

    public SplashListener(BaiduAdLoader adapter, AdInfo info, OnAdLoadListener listener, ViewGroup group, SSPAd ad) {
        this.adapter = adapter;
        this.info = info;
        this.listener = listener;
        this.group = group;
        this.ad = ad;
    }

    @Override
    public void onError(int code, String msg) {
        // As in the feed path, the message names the position id when configEnabled is set and the
        // ad id otherwise.
        String error = String.format(Locale.CHINA, DesCipher.decrypt(MessageCodes.LOAD_ERROR_FORMAT), code, msg, adapter.configEnabled ? info.getSdkData().getPosId() : info.getAdId());
        Logger2.logFailure(1094, new Exception(error));
        adapter.setAdMuted(info, false);
        adapter.reportEvent(0);
        adapter.reportAdTime(0);
        if (listener != null) {
            listener.onStatus(info.isCountdown() ? 3 : 4, adapter.adType, 1, error);
        }
        // The new request receives group so that another splash can fill the same container.
        // Without an AdClient, the listener gets onError 1094 instead.
        if (adapter.adClient != null) {
            adapter.adClient.requestSplashAd(group, info.getAdId(), "", info.getRequestExtra(), listener);
        } else {
            if (listener != null) {
                listener.onError(1094, error);
            }
        }
    }

    @Override
    public void onRequestResult(int count) {
    }

    @Override
    public void onSplashScreenAdLoad(KsSplashScreenAd ksSplashScreenAd) {
        // A lost activity is only logged. No status, report or new request follows, so the
        // listener hears nothing more for this request.
        if (adapter.activityRef == null || adapter.activityRef.get() == null) {
            Logger2.logFailure(1094, new Exception(DesCipher.decrypt(ErrorStringKeys.ACTIVITY_UNAVAILABLE)));
            return;
        } else if (ksSplashScreenAd == null) {
            // A null ad goes through onError above, so it also triggers the AdClient request.
            onError(1094, DesCipher.decrypt(MessageCodes.NO_AD_MESSAGE));
            return;
        }
        adapter.setAdMuted(info, true);
        adapter.reportEvent(1);
        adapter.reportAdTime(1);
        if (listener != null) {
            listener.onStatus(info.isCountdown() ? 3 : 4, adapter.adType, 2, "");
            listener.onAdLoad(ad);
        }

        View splashView = ksSplashScreenAd.getView(adapter.activityRef.get(), new SplashInteractionListener(this));
        if (splashView != null) {
            // Existing children of the container are removed before the splash view is added. A
            // null view leaves the container untouched, although the load has already been
            // reported.
            group.removeAllViews();
            group.addView(splashView);
        }
    }
}
