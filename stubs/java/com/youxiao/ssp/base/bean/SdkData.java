// Stand-in for the ad-mediation SDK's network entry (com.youxiao.ssp, not available): the members the project calls.
package com.youxiao.ssp.base.bean;

public class SdkData {
    public int sourceType;
    public String appId;
    public String appName;
    public String mediaId;
    public String mediaKey;
    public String posId = "";
    public String codeId = "";
    public String pluginKey;
    public String pluginValue;
    public boolean forceInit;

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

    public String getPosId() {
        return posId;
    }

    public String getCodeId() {
        return codeId;
    }

    public String getPluginKey() {
        return pluginKey;
    }

    public String getPluginValue() {
        return pluginValue;
    }

    public boolean isForceInit() {
        return forceInit;
    }

    public boolean needReinit() {
        return isForceInit();
    }
}
