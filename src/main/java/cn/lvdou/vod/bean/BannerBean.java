/*
 * A holder whose getter returns the parsed list unchanged.
 */
package cn.lvdou.vod.bean;

import java.util.List;

/** The home banner's videos. */
public class BannerBean {
    public List<VodBean> bannerList;

    public List<VodBean> getBannerList() {
        return bannerList;
    }
}
