/*
 * Adapter with ad type 4 whose own work is binding an already loaded Mimo native ad to a view.
 * Loading and initialising are handed to BaseAdLoader or only report an error code. bindAdView
 * first checks that the AdInfo holds a Mimo NativeAd and reports 1070 with the inherited
 * statusMessage when it does not. It then registers the view with a listener that reports the show
 * only when the SDK signals an impression.
 */
package ad.adapter.gdt;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.NativeAd;
import com.miui.zeus.mimo.sdk.NativeAdData;
import com.youxiao.ssp.ad.bean.AdInfo;
import com.youxiao.ssp.ad.bean.SSPAd;
import com.youxiao.ssp.ad.core.AdClient;
import com.youxiao.ssp.ad.listener.OnAdLoadListener;
import com.youxiao.ssp.ad.listener.RewardVideoAdCallback;
import com.youxiao.ssp.base.bean.SdkData;

import app.crypto.DesCipher;
import app.constants.MessageCodes;
import app.util.Logger2;

public class MimoNativeAdapter extends BaseAdLoader {
    public boolean adRegistered = false;

    public MimoNativeAdapter(Activity activity, AdClient adClient) {
        super(activity, adClient);
        this.adType = 4;
    }

    @Override
    public void initAd(Context context, SdkData sdkData) {
        Logger2.reportError(1065, null);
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
    public void bindAdView(final View adView, final AdInfo adInfo, OnAdLoadListener adLoadListener) {
        Logger2.log(DesCipher.decrypt(MessageCodes.MIMO_BIND_START));
        // Three cases fail here: no AdInfo, no ad object, or an object from another SDK. Each
        // reports 1070 and returns before the cast below, which would otherwise throw.
        if (adInfo == null || adInfo.getAdObject() == null || !(adInfo.getAdObject() instanceof NativeAd)) {
            Logger2.reportError(1070,
                    new Exception(statusMessage));
            return;
        }
        // Casting null to NativeAdData selects that overload of buildMimoAd, since null alone
        // would not say which one to call.
        SSPAd nativeCallBackData = adInfo.buildMimoAd((NativeAdData) null);
        final NativeAd nativeAd = (NativeAd) adInfo.getAdObject();
        // The anonymous listener captures adInfo, so the later impression is reported against the
        // same AdInfo that was bound here.
        nativeAd.registerAdView(adView, new NativeAd.NativeAdInteractionListener() {

            @Override
            public void onAdImpression(boolean success) {
                // The show is reported whatever the success flag holds. The adLoadListener passed
                // to bindAdView gets no call from this path.
                reportAdShow(adInfo);
            }

            @Override
            public void onAdClicked(boolean success) {
            }
        });
        // Logged straight after registration, without waiting for the impression callback.
        Logger2.log(DesCipher.decrypt(MessageCodes.MIMO_BIND_END));
    }
}
