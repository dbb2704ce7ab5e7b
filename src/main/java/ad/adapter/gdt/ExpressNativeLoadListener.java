/*
 * Receives the load result of an express feed request. The success path needs the loader's
 * Activity to still exist, because the dislike callback is registered against it. If the Activity
 * is gone, the result is only logged. Otherwise the first ad becomes the loader's adView, is
 * wrapped as an SSPAd, gets interaction, download and dislike handlers that share this object, and
 * is rendered. Errors are logged and recorded on the loader. They are then handed to the loader's
 * adClient or, if there is none, passed to the caller's onError.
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
import app.constants.ErrorStringKeys;

import java.util.List;
import java.util.Locale;

/**
 * 穿山甲模版渲染信息流加载监听器
 */
public class ExpressNativeLoadListener implements TTAdNative.NativeExpressAdListener {

    public final KsAdLoader loader;
    public final AdInfo info;
    public final OnAdLoadListener listener;

    public ExpressNativeLoadListener(KsAdLoader loader, AdInfo info, OnAdLoadListener listener) {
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
        Logger2.logError(1059, new Exception(error));
        loader.setAdMuted(info, false);
        loader.reportEvent(0);
        loader.reportAdTime(0);
        if (listener != null) {
            listener.onStatus(info.isOnline() ? 3 : 4, loader.adType, 1, error);
        }

        // The adClient gets the same placement, request extra and listener. While an adClient
        // exists, the caller's onError is not sent from here.
        if (loader.adClient != null) {
            loader.adClient.requestExpressAd(info.getPlacementId(), "", info.getRequestExtra(), listener);
        } else if (listener != null) {
            listener.onError(1059, error);
        }
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        // The Activity check comes before the list check. A released Activity therefore ends the
        // request with no onStatus or onError for the caller, and it skips the loader reporting.
        if (loader.activityRef == null || loader.activityRef.get() == null) {
            Logger2.logError(1059, new Exception(DesCipher.decrypt(ErrorStringKeys.ACTIVITY_RELEASED)));
            return;
        }
        // A null or empty list goes through onError, so it gets the same logging, reporting and
        // fallback as an error from the ad SDK.
        if (list == null || list.isEmpty()) {
            onError(1059, DesCipher.decrypt(MessageCodes.EMPTY_AD_LIST));
            return;
        }
        loader.setAdMuted(info, true);
        loader.reportEvent(1);
        loader.reportAdTime(1);
        // Only the first ad is used. Any other ads in the list are neither kept nor rendered.
        TTNativeExpressAd eAd = list.get(0);
        loader.adView = eAd;
        SSPAd ad = info.toSSPAd(eAd);
        eAd.setExpressInteractionListener(new ExpressInteractionListener(this, ad));
        eAd.setDownloadListener(new ExpressNativeDownloadListener(this));
        eAd.setDislikeCallback(loader.activityRef.get(), new ExpressNativeDislikeCallback(this, ad));
        eAd.render();
    }

}
