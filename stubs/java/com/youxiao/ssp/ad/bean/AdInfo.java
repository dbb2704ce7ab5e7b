// Stand-in for the ad-mediation SDK's ad description (com.youxiao.ssp, not available): plain fields for the
// members the project calls.
package com.youxiao.ssp.ad.bean;

import com.youxiao.ssp.base.bean.SdkData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AdInfo implements Serializable {
    public String adId = "";
    public String title = "";
    public String placementId = "";
    public int actionType;
    public int bannerStyle;
    public String clickUrl = "";
    public String deepLink = "";
    public String appName = "";
    public String packageName = "";
    public String downloadInfo = "";
    public String extra = "";
    public String requestExtra = "";
    public String rewardData = "";
    public boolean clickEnabled = true;
    public boolean ownAd, countdown, mainSource, monetary, preferred, bidding, online, downloadAd;
    public List<String> clickTrackUrls = new ArrayList<>();
    public List<String> deepLinkTrackUrls = new ArrayList<>();
    public List<String> deepLinkSuccessTrackUrls = new ArrayList<>();
    public List<String> deepLinkFailTrackUrls = new ArrayList<>();
    public List<String> deepLinkOpenTrackUrls = new ArrayList<>();
    public List<String> deepLinkNotFoundTrackUrls = new ArrayList<>();
    public List<AdTrackings> adTrackings = new ArrayList<>();
    public SdkData sdkData;
    public Source platformInfo = new Source();
    public Source sourceInfo = new Source();
    public transient Object adObject;
    public transient SSPAd sspAd;

    /** The network and slot that serve an ad. */
    public static class Source implements Serializable {
        public String id = "";

        public String getId() {
            return id;
        }
    }

    public String getAdId() {
        return adId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public int getActionType() {
        return actionType;
    }

    public int getBannerStyle() {
        return bannerStyle;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getDownloadInfo() {
        return downloadInfo;
    }

    public String getExtra() {
        return extra;
    }

    public String getRequestExtra() {
        return requestExtra;
    }

    public String getRewardData() {
        return rewardData;
    }

    public boolean isClickEnabled() {
        return clickEnabled;
    }

    public boolean isOwnAd() {
        return ownAd;
    }

    public boolean isCountdown() {
        return countdown;
    }

    public boolean isMainSource() {
        return mainSource;
    }

    public boolean isMonetary() {
        return monetary;
    }

    public boolean isPreferred() {
        return preferred;
    }

    public boolean isBidding() {
        return bidding;
    }

    public boolean isOnline() {
        return online;
    }

    public boolean isDownloadAd() {
        return downloadAd;
    }

    public List<String> getClickTrackUrls() {
        return clickTrackUrls;
    }

    public List<String> getDeepLinkTrackUrls() {
        return deepLinkTrackUrls;
    }

    public List<String> getDeepLinkSuccessTrackUrls() {
        return deepLinkSuccessTrackUrls;
    }

    public List<String> getDeepLinkFailTrackUrls() {
        return deepLinkFailTrackUrls;
    }

    public List<String> getDeepLinkOpenTrackUrls() {
        return deepLinkOpenTrackUrls;
    }

    public List<String> getDeepLinkNotFoundTrackUrls() {
        return deepLinkNotFoundTrackUrls;
    }

    public List<AdTrackings> getAdTrackings() {
        return adTrackings;
    }

    public SdkData getSdkData() {
        return sdkData;
    }

    public Source getPlatformInfo() {
        return platformInfo;
    }

    public Source getSourceInfo() {
        return sourceInfo;
    }

    public Object getAdObject() {
        return adObject;
    }

    public void setAdObject(Object adObject) {
        this.adObject = adObject;
    }

    /** The handle of this ad, made once. */
    public SSPAd getSspAd() {
        if (sspAd == null) {
            sspAd = new SSPAd(adId, adObject);
        }
        return sspAd;
    }

    /** A handle of this ad for an object that a network loaded. */
    public SSPAd toSspAd(Object ad) {
        return new SSPAd(adId, ad);
    }

    public SSPAd toSSPAd(Object ad) {
        return toSspAd(ad);
    }

    public SSPAd buildMimoAd(com.miui.zeus.mimo.sdk.NativeAdData data) {
        return toSspAd(adObject);
    }

    public SSPAd buildVivoAd(com.vivo.ad.nativead.NativeResponse response) {
        return toSspAd(response);
    }
}
