package cn.lvdou.vod.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** A play source of a video with its episodes. */
public class PlayFromBean {
    @SerializedName("player_info")
    public PlayerInfoBean playerInfo;
    public List<UrlBean> urls;

    public PlayerInfoBean getPlayerInfo() {
        return playerInfo;
    }

    public List<UrlBean> getUrls() {
        return urls;
    }
}
