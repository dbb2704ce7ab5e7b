// Stand-in for the ad-mediation SDK's content page listener (com.youxiao.ssp, not available).
package com.youxiao.ssp.ad.listener;

import com.youxiao.ssp.ad.bean.SSPContentItem;

public interface IContentPageListener {
    void onPageEnter(SSPContentItem item);

    void onPageLeave(SSPContentItem item);

    void onPagePause(SSPContentItem item);

    void onPageResume(SSPContentItem item);
}
