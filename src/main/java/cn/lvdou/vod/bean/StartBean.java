/*
 * A parsed startup config whose JSON keys are mapped through SerializedName. The getters return
 * each part unchanged, so a key the server leaves out reads back as null. Ads groups the seven ad
 * slots by placement, and each slot is an Ad.
 */
package cn.lvdou.vod.bean;

import com.google.gson.annotations.SerializedName;

/** The startup config: the home layout and the ads of the home feed and the play screen. */
public class StartBean {
    /**
     * layoutMode and homeSmallIcons are kept as raw strings; nothing here parses them further.
     */
    @SerializedName("layout_mode")
    public String layoutMode;
    @SerializedName("home_small_icons")
    public String homeSmallIcons;
    public Ads ads;

    public String getLayoutMode() {
        return layoutMode;
    }

    public String getHomeSmallIcons() {
        return homeSmallIcons;
    }

    public Ads getAds() {
        return ads;
    }

    /**
     * One field per placement: five numbered banner slots, one scroller slot and one detail slot,
     * each read from its own key.
     */
    public static class Ads {
        @SerializedName("first_banner_ad")
        public Ad firstBannerAd;
        @SerializedName("second_banner_ad")
        public Ad secondBannerAd;
        @SerializedName("third_banner_ad")
        public Ad thirdBannerAd;
        @SerializedName("fourth_banner_ad")
        public Ad fourthBannerAd;
        @SerializedName("fifth_banner_ad")
        public Ad fifthBannerAd;
        @SerializedName("scroller_ad")
        public Ad scrollerAd;
        @SerializedName("detail_ad")
        public Ad detailAd;

        public Ad getFirstBannerAd() {
            return firstBannerAd;
        }

        public Ad getSecondBannerAd() {
            return secondBannerAd;
        }

        public Ad getThirdBannerAd() {
            return thirdBannerAd;
        }

        public Ad getFourthBannerAd() {
            return fourthBannerAd;
        }

        public Ad getFifthBannerAd() {
            return fifthBannerAd;
        }

        public Ad getScrollerAd() {
            return scrollerAd;
        }

        public Ad getDetailAd() {
            return detailAd;
        }
    }

    /** An ad: its HTML content, shown while status is 1. */
    public static class Ad {
        /**
         * The status stays 0 when the key is missing, so an ad without one is not shown.
         */
        public int status;
        public String content;

        public int getStatus() {
            return status;
        }

        public String getContent() {
            return content;
        }
    }
}
