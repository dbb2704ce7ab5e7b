/*
 * Receives the load result of an express Draw feed request. On success it records the outcome on
 * the loader, keeps the first ad as the loader's adView, and attaches interaction, download and
 * video listeners that share this object. It then calls render, so onAdLoad arrives later through
 * ExpressDrawFeedInteractionListener.onRenderSuccess. On error it records the failure and hands
 * the request to the loader's adClient if there is one. Otherwise it reports onError to the
 * caller.
 */
package ad.adapter.gdt;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.youxiao.ssp.ad.bean.AdInfo;
import com.youxiao.ssp.ad.bean.SSPAd;
import com.youxiao.ssp.ad.listener.OnAdLoadListener;

import app.crypto.DesCipher;
import app.util.Logger2;
import app.constants.MessageCodes;

import java.util.List;
import java.util.Locale;

/**
 * 模版渲染Draw信息流加载监听器
 */
public class ExpressDrawFeedLoadListener implements TTAdNative.NativeExpressAdListener {

    public final KsAdLoader loader;
    public final AdInfo info;
    public final OnAdLoadListener listener;

    public ExpressDrawFeedLoadListener(KsAdLoader loader, AdInfo info, OnAdLoadListener listener) {
        this.loader = loader;
        this.info = info;
        this.listener = listener;
    }

    @Override
    public void onError(int code, String message) {
        // The message names the source id when the loader's configEnabled flag is set, and the
        // placement id otherwise.
        String error = String.format(Locale.CHINA, DesCipher.decrypt(MessageCodes.LOAD_ERROR_FORMAT),
                code, message, loader.configEnabled ? info.getSourceInfo().getId() : info.getPlacementId());
        Logger2.logError(1063, new Exception(error));
        loader.setAdMuted(info, false);
        loader.reportEvent(0);
        loader.reportAdTime(0);
        if (listener != null) {
            listener.onStatus(info.isOnline() ? 3 : 4, loader.adType, 1, error);
        }

        // The adClient gets the same placement, request extra and listener. While an adClient
        // exists, the caller's onError is not sent from here.
        if (loader.adClient != null) {
            loader.adClient.requestExpressDrawFeedAd(info.getPlacementId(), "", info.getRequestExtra(), listener);
        } else if (listener != null) {
            listener.onError(1063, error);
        }
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        // A null or empty list goes through onError, so it gets the same logging, reporting and
        // fallback as an error from the ad SDK.
        if (list == null || list.isEmpty()) {
            onError(1063, DesCipher.decrypt(MessageCodes.EMPTY_AD_LIST));
            return;
        }
        loader.setAdMuted(info, true);
        loader.reportEvent(1);
        loader.reportAdTime(1);
        // Only the first ad is used. Any other ads in the list are neither kept nor rendered.
        TTNativeExpressAd eAd = list.get(0);
        loader.adView = eAd;
        SSPAd ad = info.toSSPAd(eAd);
        eAd.setCanInterruptVideoPlay(true);
        eAd.setExpressInteractionListener(new ExpressDrawFeedInteractionListener(this, ad));
        eAd.setDownloadListener(new ExpressDrawFeedDownloadListener(this));
        eAd.setVideoAdListener(new ExpressDrawFeedVideoListener(this));
        eAd.render();
    }

}
