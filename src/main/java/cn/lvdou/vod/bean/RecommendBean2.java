/*
 * Holds one ranking as parsed: the list comes from the vod_list key and the other fields from keys
 * matching their names, and each getter returns its field unchanged.
 */
package cn.lvdou.vod.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** A ranking: its title, icon and videos. */
public class RecommendBean2 {
    public String title;
    public String icon;
    @SerializedName("vod_list")
    public List<VodBean> vodList;

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public List<VodBean> getVodList() {
        return vodList;
    }
}
