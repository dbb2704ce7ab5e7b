// Stand-in for the ad-mediation SDK's content page item (com.youxiao.ssp, not available).
package com.youxiao.ssp.ad.bean;

import com.kwad.sdk.api.KsContentPage;

public class SSPContentItem {
    public String id;
    public int position;
    public int materialType;
    public long videoDuration;

    public static SSPContentItem from(KsContentPage.ContentItem item) {
        SSPContentItem content = new SSPContentItem();
        content.id = item.id;
        content.position = item.position;
        content.materialType = item.materialType;
        content.videoDuration = item.videoDuration;
        return content;
    }

    @Override
    public String toString() {
        return "item " + id;
    }
}
