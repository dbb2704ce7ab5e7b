// Stand-in for the ad-mediation SDK's network entry (com.youxiao.ssp, not available): the members the project calls.
package com.youxiao.ssp.base.bean;

public class SdkData {
    public int sourceType;
    public String appId;
    public String appName;
    public String mediaId;
    public String mediaKey;

    public int getSourceType() {
        return sourceType;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getMediaKey() {
        return mediaKey;
    }
}
