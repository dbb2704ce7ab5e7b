// Stand-in for the ad-mediation SDK's splash view (com.youxiao.ssp, not available): a plain ad view that
// closes itself (status 5, onAdDismiss) when its countdown ends, unless a click cancelled it.
package com.youxiao.ssp.ad.widget;

import android.content.Context;

import com.youxiao.ssp.ad.bean.AdInfo;
import com.youxiao.ssp.ad.listener.OnAdLoadListener;

public class SplashAdView extends BaseAdView {
    public static final long COUNTDOWN_MS = 5000;
    public final Runnable countdown = () -> {
        if (listener != null) {
            listener.onStatus(adInfo.isOwnAd() ? 3 : 4, 0, 5, "");
            listener.onAdDismiss(adInfo.getSspAd());
        }
    };

    public SplashAdView(Context context) {
        super(context);
    }

    @Override
    public void bindAd(AdInfo adInfo, OnAdLoadListener listener) {
        super.bindAd(adInfo, listener);
        postDelayed(countdown, COUNTDOWN_MS);
    }

    public void cancelCountdown() {
        removeCallbacks(countdown);
    }
}
