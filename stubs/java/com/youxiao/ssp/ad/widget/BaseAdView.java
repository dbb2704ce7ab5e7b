// Stand-in for the ad-mediation SDK's ad view (com.youxiao.ssp, not available): a plain view that shows the
// ad's title, and reports its show when bound and its click when tapped.
package com.youxiao.ssp.ad.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.youxiao.ssp.ad.bean.AdInfo;
import com.youxiao.ssp.ad.listener.OnAdLoadListener;

public class BaseAdView extends TextView {
    public AdInfo adInfo;
    public OnAdLoadListener listener;

    public BaseAdView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.rgb(0xff, 0xe0, 0x82));
        setTextColor(Color.BLACK);
        setMinHeight(120);
    }

    public void bindAd(AdInfo adInfo, OnAdLoadListener listener) {
        this.adInfo = adInfo;
        this.listener = listener;
        setText(adInfo.title);
        if (listener != null) {
            listener.onStatus(adInfo.isOwnAd() ? 3 : 4, 0, 3, "");
            listener.onAdShow(adInfo.getSspAd());
        }
        setOnClickListener(v -> {
            if (this.listener != null) {
                this.listener.onStatus(adInfo.isOwnAd() ? 3 : 4, 0, 4, "");
                this.listener.onAdClick(adInfo.getSspAd());
            }
        });
    }
}
