/*
 * Adapter with ad type 5 whose own work is binding a loaded vivo NativeResponse to a view. Loading
 * is handed to BaseAdLoader. bindAdView needs a live activity from activityRef to resolve the
 * container id by resource name in the app package. It stops with an error report when the
 * activity, the ad object or the container is missing. On success it registers the container,
 * reports the show at once, and sends the listener a status and an onAdShow with the SSPAd built
 * from the response.
 */
package ad.adapter.gdt;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;
import com.youxiao.ssp.ad.bean.AdInfo;
import com.youxiao.ssp.ad.bean.SSPAd;
import com.youxiao.ssp.ad.core.AdClient;
import com.youxiao.ssp.ad.listener.OnAdLoadListener;
import com.youxiao.ssp.ad.listener.RewardVideoAdCallback;
import com.youxiao.ssp.base.bean.SdkData;

import app.crypto.DesCipher;
import app.constants.MessageCodes;
import app.constants.ErrorStringKeys;
import app.model.ErrorHelper;
import app.util.AppContextUtil;
import app.util.Logger2;

public class VivoNativeAdapter extends BaseAdLoader {

    public VivoNativeAdapter(Activity activity, AdClient adClient) {
        super(activity, adClient);
        this.adType = 5;
    }

    @Override
    public void initAd(Context context, SdkData sdkData) {
        Logger2.reportError(1072, null);
    }

    @Override
    public void loadSplash(ViewGroup container, AdInfo adInfo, OnAdLoadListener listener) {
        super.loadSplash(container, adInfo, listener);
    }

    @Override
    public void loadFeed(AdInfo adInfo, OnAdLoadListener listener) {
        super.loadFeed(adInfo, listener);
    }

    @Override
    public void loadInteraction(AdInfo adInfo, OnAdLoadListener listener) {
        super.loadInteraction(adInfo, listener);
    }

    @Override
    public void loadBanner(ViewGroup container, AdInfo adInfo, OnAdLoadListener listener) {
        super.loadBanner(container, adInfo, listener);
    }

    @Override
    public void loadRewardVideo(AdInfo adInfo, RewardVideoAdCallback adCallback) {
        super.loadRewardVideo(adInfo, adCallback);
    }

    @Override
    public void bindAdView(final View adView, final AdInfo adInfo, final OnAdLoadListener adLoadListener) {
        Logger2.log(DesCipher.decrypt(MessageCodes.VIVO_BIND_START));
        // The activity is needed below for its Resources to turn the container name into an id.
        // Without one, nothing else is tried.
        if (null != activityRef && activityRef.get() != null) {
            if (adInfo == null || adInfo.getAdObject() == null || !(adInfo.getAdObject() instanceof NativeResponse)) {
                Logger2.reportError(1077,
                        new Exception(statusMessage));
                return;
            }
            //vivo_native_ad_container
            VivoNativeAdContainer adContainer = null;
            try {
                // A lookup that finds nothing, a null adView, or a view of another class all leave
                // adContainer null. Exceptions are only logged, and the null check below turns
                // them into one error.
                adContainer = (VivoNativeAdContainer) adView.findViewById(activityRef.get().getResources().getIdentifier("vivo_native_ad_container", "id", AppContextUtil.getPackageName()));
            } catch (Exception e) {
                Logger2.logError(e.getMessage());
            }
            // Error 7 takes its text from ErrorHelper, unlike the other failures here, which use
            // statusMessage or a decrypted key.
            if (null == adContainer) {
                Logger2.reportError(7,
                        new Exception(ErrorHelper.getErrorMessage(7)));
                return;
            }
            final NativeResponse vivoNativeResponse = (NativeResponse) adInfo.getAdObject();
            final SSPAd nativeCallBackData = adInfo.buildVivoAd(vivoNativeResponse);
            vivoNativeResponse.registerView(adContainer, null, null);
            // The show is reported as soon as registration returns, not on an impression event as
            // in the Mimo adapter.
            reportAdShow(adInfo);
            if (adLoadListener != null) {
                // The first argument is 3 for a bidding ad and 4 otherwise. For example, a bidding
                // ad with adType 5 gives onStatus(3, 5, 3, "").
                adLoadListener.onStatus(adInfo.isBidding() ? 3 : 4
                        , adType, 3, "");
                adLoadListener.onAdShow(nativeCallBackData);
            }
            Logger2.log(DesCipher.decrypt(MessageCodes.VIVO_BIND_END));
        } else {
            // This uses the same code 1077 as the wrong-object case, so only the exception text
            // tells the two apart.
            Logger2.reportError(1077,
                    new Exception(DesCipher.decrypt(ErrorStringKeys.ACTIVITY_UNAVAILABLE)));
        }
    }
}
