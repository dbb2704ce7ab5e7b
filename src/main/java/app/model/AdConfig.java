/*
 * Mutable holder for an ad configuration payload: device settings plus three lists of SdkData
 * entries, ad items and slot entries. Each is a public field with plain accessors, and the setters
 * store the given list reference as is, with no validation.
 */
package app.model;

import com.youxiao.ssp.base.bean.SdkData;

import java.util.List;

/**
 * 广告配置
 */

public class AdConfig {

    /**
     * Has a setter but no getter, so readers use this public field directly.
     */
    public DeviceInfo settings;
    public List<SdkData> sdkDataList;
    public List<AdItem> adList;
    public List<SlotInfo> channelList;

    public void setSettings(DeviceInfo settings) {
        this.settings = settings;
    }

    public List<AdItem> getAdList() {
        return adList;
    }

    public List<SdkData> getSdkDataList() {
        return sdkDataList;
    }

    public List<SlotInfo> getChannelList() {
        return channelList;
    }

    public void setAdList(List<AdItem> adList) {
        this.adList = adList;
    }

    public void setSdkDataList(List<SdkData> sdkDataList) {
        this.sdkDataList = sdkDataList;
    }

    public void setChannelList(List<SlotInfo> channelList) {
        this.channelList = channelList;
    }
}
