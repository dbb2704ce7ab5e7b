// Stand-in for the ad-mediation SDK's tracking entry (com.youxiao.ssp, not available): an event type and its addresses.
package com.youxiao.ssp.ad.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AdTrackings implements Serializable {
    public int type;
    public List<String> urls = new ArrayList<>();

    public AdTrackings(int type, List<String> urls) {
        this.type = type;
        this.urls = urls;
    }

    public int getType() {
        return type;
    }

    public List<String> getUrls() {
        return urls;
    }
}
