/*
 * Handles one splash request. A failure or timeout is logged and recorded, then either handed to
 * adClient for the next source or reported to the host as 1035. A loaded splash is recorded as a
 * success, announced, wired for show, click, skip and end, and put into the container. The
 * container given at construction is also passed on to the fallback request.
 */
package ad.adapter.gdt;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.youxiao.ssp.ad.bean.AdInfo;
import com.youxiao.ssp.ad.bean.SSPAd;
import com.youxiao.ssp.ad.listener.OnAdLoadListener;

import app.constants.MessageCodes;
import app.crypto.DesCipher;
import app.util.Logger2;

import java.util.Locale;

/**
 * 穿山甲开屏广告加载监听器. A loaded splash fills the container and forwards its show, click, skip and
 * end; a failure falls back to adClient into the same container, or reports 1035 without one.
 */
public class SplashLoadListener implements TTAdNative.SplashAdListener {
    public final KsAdLoader loader;
    public final AdInfo info;
    public final OnAdLoadListener listener;
    public final ViewGroup container;

    public SplashLoadListener(KsAdLoader loader, AdInfo info, OnAdLoadListener listener, ViewGroup container) {
        this.loader = loader;
        this.info = info;
        this.listener = listener;
        this.container = container;
    }

    @Override
    public void onError(int code, String message) {
        String msg = String.format(Locale.CHINA, DesCipher.decrypt(MessageCodes.LOAD_ERROR_FORMAT),
                code, message, loader.configEnabled ? info.getSdkData().getCodeId() : info.getAdId());
        Logger2.reportError(1035, new Exception(msg));
        loader.setAdMuted(info, false);
        loader.reportEvent(0);
        loader.reportAdTime(0);
        if (listener != null) {
            listener.onStatus(info.isPreferred() ? 3 : 4, loader.adType, 1, msg);
        }
        // The fallback reuses the container, ad id, extra and host listener, so the host gets
        // onError only when no client exists.
        if (loader.adClient != null) {
            loader.adClient.requestSplashAd(container, info.getAdId(), "", info.getExtra(), listener);
        } else if (listener != null) {
            listener.onError(1035, msg);
        }
    }

    /** A splash that did not come within the wait counts as no ad. */
    @Override
    public void onTimeout() {
        // Routing through onError gives a timeout the same record, status and fallback as a load
        // failure, with 1035 placed in the message as the code.
        onError(1035, DesCipher.decrypt(MessageCodes.NO_AD));
    }

    @Override
    public void onSplashAdLoad(TTSplashAd splashAd) {
        // A null splash is treated as no ad rather than dereferenced.
        if (splashAd == null) {
            onError(1035, DesCipher.decrypt(MessageCodes.NO_AD));
            return;
        }
        // Success is recorded and the load record closed before the host is notified.
        loader.setAdMuted(info, true);
        loader.reportEvent(1);
        loader.reportAdTime(1);
        final SSPAd ad = info.toSspAd(splashAd);
        if (listener != null) {
            listener.onStatus(info.isPreferred() ? 3 : 4, loader.adType, 2, "");
            listener.onAdLoad(ad);
        }
        // The interaction listener is attached before the splash view is added to the container.
        splashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                loader.reportAdClick(info);
                if (listener != null) {
                    listener.onStatus(info.isPreferred() ? 3 : 4, loader.adType, 4, "");
                    listener.onAdClick(ad);
                }
            }

            @Override
            public void onAdShow(View view, int type) {
                loader.reportAdShow(info);
                if (listener != null) {
                    listener.onStatus(info.isPreferred() ? 3 : 4, loader.adType, 3, "");
                    listener.onAdShow(ad);
                }
            }

            @Override
            public void onAdSkip() {
                // A skip is reported exactly like the end, so the host sees a single dismissal
                // path: status 5, then onAdDismiss.
                onAdTimeOver();
            }

            @Override
            public void onAdTimeOver() {
                if (listener != null) {
                    listener.onStatus(info.isPreferred() ? 3 : 4, loader.adType, 5, "");
                    listener.onAdDismiss(ad);
                }
            }
        });
        // Clearing first leaves the splash view as the container's only child.
        container.removeAllViews();
        container.addView(splashAd.getSplashView());
    }
}
