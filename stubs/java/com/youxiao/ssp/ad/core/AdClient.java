// Stand-in for the ad-mediation SDK's client (com.youxiao.ssp, not available). The real client would request
// the next ad source; here there is none, so every request answers its listener at once with that failure.
package com.youxiao.ssp.ad.core;

import android.content.Context;
import android.view.ViewGroup;

import com.youxiao.ssp.ad.listener.OnAdLoadListener;
import com.youxiao.ssp.ad.listener.RewardVideoAdCallback;

public class AdClient {
    public static final int NO_SOURCE = -1;
    public static final String NO_SOURCE_MESSAGE = "no further ad source";
    public final Context context;

    public AdClient(Context context) {
        this.context = context;
    }

    void noSource(OnAdLoadListener listener) {
        if (listener != null) {
            listener.onError(NO_SOURCE, NO_SOURCE_MESSAGE);
        }
    }

    public void requestSplashAd(ViewGroup container, String adId, String source, String extra, OnAdLoadListener listener) {
        noSource(listener);
    }

    public void requestFeedAd(String adId, String source, String extra, OnAdLoadListener listener) {
        noSource(listener);
    }

    public void requestExpressAd(String adId, String source, String extra, OnAdLoadListener listener) {
        noSource(listener);
    }

    public void requestExpressDrawFeedAd(String adId, String source, String extra, OnAdLoadListener listener) {
        noSource(listener);
    }

    public void requestFullScreenVideoAd(String adId, String source, String extra, OnAdLoadListener listener) {
        noSource(listener);
    }

    public void requestInteractionAd(String adId, String source, String extra, OnAdLoadListener listener) {
        noSource(listener);
    }

    public void requestRewardAd(String adId, String source, String extra, RewardVideoAdCallback callback) {
        if (callback != null) {
            callback.loadRewardAdFail(NO_SOURCE_MESSAGE);
        }
    }
}
