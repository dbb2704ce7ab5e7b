// Stand-in for the ad-mediation SDK's ad handle (com.youxiao.ssp, not available): the ad object and the view it shows in.
package com.youxiao.ssp.ad.bean;

import android.view.View;

public class SSPAd {
    public final String adId;
    public final Object adObject;
    public View view;

    public SSPAd(String adId, Object adObject) {
        this.adId = adId;
        this.adObject = adObject;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    @Override
    public String toString() {
        return "SSPAd[" + adId + (adObject == null ? "" : ", " + adObject.getClass().getSimpleName()) + "]";
    }
}
