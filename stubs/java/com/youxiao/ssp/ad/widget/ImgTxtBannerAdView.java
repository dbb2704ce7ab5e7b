// Stand-in for the ad-mediation SDK's banner view of this style (com.youxiao.ssp, not available): a plain ad view.
package com.youxiao.ssp.ad.widget;

import android.content.Context;

public class ImgTxtBannerAdView extends BaseAdView {

    public ImgTxtBannerAdView(Context context) {
        super(context);
    }
}
