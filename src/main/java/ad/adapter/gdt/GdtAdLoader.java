/*
 * Acts as the loader for ad type 1: its loads all pass to BaseAdLoader, and its initAd only
 * reports code 1020. bindAdView expects the AdInfo's ad object to be a Baidu NativeResponse. It
 * records an impression on the view and registers the view with callbacks that do nothing. It then
 * installs its own click handler and reports the show through reportAdShow and the listener.
 */
package ad.adapter.gdt;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.youxiao.ssp.ad.bean.AdInfo;
import com.youxiao.ssp.ad.core.AdClient;
import com.youxiao.ssp.ad.listener.OnAdLoadListener;
import com.youxiao.ssp.ad.listener.RewardVideoAdCallback;
import com.youxiao.ssp.base.bean.SdkData;

import app.constants.MessageCodes;
import app.crypto.DesCipher;
import app.util.Logger2;

public class GdtAdLoader extends BaseAdLoader {

    public GdtAdLoader(Activity context, AdClient adClient) {
        super(context, adClient);
        // Assigned after the base constructor runs; this value is what the onStatus calls below
        // pass as their second argument.
        adType = 1;
    }


    @Override
    public void initAd(Context context, SdkData sdkData) {
        Logger2.reportError(1020, null);
    }

    @Override
    public void loadSplash(ViewGroup container, AdInfo adInfo, OnAdLoadListener adLoadListener) {
        super.loadSplash(container, adInfo, adLoadListener);
    }


    @Override
    public void loadFeed(AdInfo adInfo, OnAdLoadListener adLoadListener) {
        super.loadFeed(adInfo, adLoadListener);
    }

    @Override
    public void loadFullScreenVideo(AdInfo adInfo, OnAdLoadListener adLoadListener) {
        super.loadFullScreenVideo(adInfo, adLoadListener);
    }

    @Override
    public void loadInteraction(AdInfo adInfo, OnAdLoadListener adLoadListener) {
        super.loadInteraction(adInfo, adLoadListener);
    }

    @Override
    public void loadBanner(ViewGroup container, AdInfo adInfo,
                           OnAdLoadListener adLoadListener) {
        super.loadBanner(container, adInfo, adLoadListener);
    }

    @Override
    public void loadRewardVideo(AdInfo adInfo, RewardVideoAdCallback rewardVideoAdCallback) {
        super.loadRewardVideo(adInfo, rewardVideoAdCallback);
    }

    @Override
    public void bindAdView(final View view, final AdInfo info, final OnAdLoadListener loadListener) {
        Logger2.log(DesCipher.decrypt(MessageCodes.NATIVE_BIND_START));
        // A null info, a null ad object or an object of another type reports code 1025 with the
        // inherited statusMessage and binds nothing.
        if (info == null || info.getAdObject() == null || !(info.getAdObject() instanceof NativeResponse)) {
            Logger2.reportError(1025, new Exception(statusMessage));
            return;
        }
        final NativeResponse nativeResponse = (NativeResponse) info.getAdObject();
        // The impression is recorded as soon as binding starts, before registration and without
        // waiting for onAdExposed.
        nativeResponse.recordImpression(view);
        //注册广告view并重写响应事件
        nativeResponse.registerViewForInteraction(view, new NativeResponse.AdInteractionListener() {

            // All interaction callbacks are empty; click and show handling come from the click
            // listener and the code after it.
            @Override
            public void onAdExposed() {

            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onADExposureFailed(int reason) {

            }

            @Override
            public void onADStatusChanged() {

            }

            @Override
            public void onAdUnionClick() {

            }

        });
        //重写百度联盟友点击事件
        view.setOnClickListener(new View.OnClickListener() {
            // setOnClickListener replaces any click listener already on the view. A click goes to
            // the NativeResponse, is reported, then reaches the listener with status 3 for
            // monetary ads or 4 otherwise and a third argument of 4.
            @Override
            public void onClick(View v) {
                nativeResponse.handleClick(view);
                reportAdClick(info);
                if (loadListener != null) {
                    loadListener.onStatus(info.isMonetary() ? 3 : 4, adType, 4, "");
                    loadListener.onAdClick(info.getSspAd());
                }
            }
        });
        // The show is reported right after binding, with 3 as the third onStatus argument where
        // the click path uses 4; listener calls are skipped when loadListener is null.
        reportAdShow(info);
        if (loadListener != null) {
            loadListener.onStatus(info.isMonetary() ? 3 : 4, adType, 3, "");
            loadListener.onAdShow(info.getSspAd());
        }
        Logger2.log(DesCipher.decrypt(MessageCodes.NATIVE_BIND_FINISH));
    }
}
