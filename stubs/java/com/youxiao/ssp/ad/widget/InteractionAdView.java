// Stand-in for the ad-mediation SDK's interaction (dialog) ad view (com.youxiao.ssp, not available): a plain ad
// view whose long press closes it through its hide listener.
package com.youxiao.ssp.ad.widget;

import android.content.Context;

import com.youxiao.ssp.ad.bean.AdInfo;
import com.youxiao.ssp.ad.bean.SSPAd;
import com.youxiao.ssp.ad.listener.OnAdLoadListener;

public class InteractionAdView extends BaseAdView {
    public OnInteractionAdHideListener hideListener;

    public interface OnInteractionAdHideListener {
        void onHide();
    }

    public InteractionAdView(Context context) {
        super(context);
    }

    @Override
    public void bindAd(AdInfo adInfo, OnAdLoadListener listener) {
        super.bindAd(adInfo, listener);
        setOnLongClickListener(v -> {
            if (hideListener != null) {
                hideListener.onHide();
            }
            return true;
        });
    }

    public SSPAd getAd() {
        return adInfo == null ? null : adInfo.getSspAd();
    }

    public void setOnInteractionAdHideListener(OnInteractionAdHideListener listener) {
        hideListener = listener;
    }
}
