// Stand-in for the ad-mediation SDK's content video listener (com.youxiao.ssp, not available).
package com.youxiao.ssp.ad.listener;

import com.youxiao.ssp.ad.bean.SSPContentItem;

public interface IContentVideoListener {
    void onVideoPlayStart(SSPContentItem item);

    void onVideoPlayPaused(SSPContentItem item);

    void onVideoPlayResume(SSPContentItem item);

    void onVideoPlayCompleted(SSPContentItem item);

    void onVideoPlayError(SSPContentItem item, int what, int extra);
}
