package cn.lvdou.vod.bean;

import com.google.gson.annotations.SerializedName;

/** An entry of the user's view log: the video, the episode and the seconds watched. */
public class PlayLogBean {
    public int id;
    @SerializedName("vod_id")
    public int vodId;
    @SerializedName("vod_name")
    public String vodName;
    @SerializedName("url_name")
    public String urlName;
    public int progress;
}
