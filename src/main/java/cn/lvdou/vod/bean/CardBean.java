package cn.lvdou.vod.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** A category card of the home feed: a type's title and its videos. */
public class CardBean {
    @SerializedName("type_id")
    public int typeId;
    public String title;
    @SerializedName("vod_list")
    public List<VodBean> vodList;
    /** The page of its type that the card shows. */
    public transient int page = 1;

    public String getTitle() {
        return title;
    }

    public List<VodBean> getVodList() {
        return vodList;
    }
}
