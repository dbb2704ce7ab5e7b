/*
 * Gson fills the fields from the API's vod_* keys, and the getters serve the two interfaces the
 * class implements, along with aliases for other callers. The picture getters pass their stored
 * path through fullUrl, except getPicPath, which gives the stored path as it is. Several getters
 * share one field: the name backs four getters and the remarks back three.
 */
package cn.lvdou.vod.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.banner.AppConfig;
import app.banner.MediaInfo;
import cn.lvdou.vod.ui.home.Vod;

/**
 * A video. Picture paths are relative to the API's address; the *Pic and *Url getters give the
 * whole address.
 */
public class VodBean implements Vod, MediaInfo {
    @SerializedName("vod_id")
    public int vodId;
    @SerializedName("type_id")
    public int typeId;
    public TypeBean type;
    @SerializedName("vod_name")
    public String vodName;
    @SerializedName("vod_pic")
    public String vodPic;
    @SerializedName("vod_pic_thumb")
    public String vodPicThumb;
    @SerializedName("vod_pic_slide")
    public String vodPicSlide;
    @SerializedName("vod_blurb")
    public String vodBlurb;
    @SerializedName("vod_remarks")
    public String vodRemarks;
    @SerializedName("vod_tag")
    public String vodTag;
    @SerializedName("vod_actor")
    public String vodActor;
    @SerializedName("vod_class")
    public String vodClass;
    @SerializedName("vod_area")
    public String vodArea;
    @SerializedName("vod_lang")
    public String vodLang;
    @SerializedName("vod_year")
    public String vodYear;
    @SerializedName("vod_level")
    public int vodLevel;
    @SerializedName("vod_hits")
    public int vodHits;
    @SerializedName("vod_score")
    public String vodScore;
    @SerializedName("vod_time")
    public long vodTime;
    @SerializedName("vod_play_list")
    public List<PlayFromBean> vodPlayList;
    /**
     * Related videos are the same type, so each one may carry its own nested lists.
     */
    @SerializedName("rel_vods")
    public List<VodBean> relVods;

    /**
     * Paths that are null, empty or begin with "http" (so https too) come back unchanged. Any
     * other path is appended to the base address with no slash added, so "upload/a.jpg" becomes
     * the base address followed directly by upload/a.jpg.
     */
    public static String fullUrl(String path) {
        if (path == null || path.isEmpty() || path.startsWith("http")) {
            return path;
        }
        return AppConfig.getBaseUrl() + path;
    }

    @Override
    public String getVodName() {
        return vodName;
    }

    public String getName() {
        return getVodName();
    }

    public String getDisplayName() {
        return getVodName();
    }

    @Override
    public String getTitle() {
        return getVodName();
    }

    @Override
    public String getVodBlurb() {
        return vodBlurb;
    }

    public String getBlurb() {
        return getVodBlurb();
    }

    @Override
    public String getPicPath() {
        return vodPic;
    }

    @Override
    public String getVodPic() {
        return fullUrl(vodPic);
    }

    public String getPicUrl() {
        return getVodPic();
    }

    /**
     * Uses vod_pic_thumb instead of vod_pic, through the same fullUrl rule.
     */
    public String getBackupPicUrl() {
        return fullUrl(vodPicThumb);
    }

    @Override
    public String getCardPic() {
        return fullUrl(vodPicSlide);
    }

    /** The banner's picture. */
    @Override
    public String getUrl() {
        // The banner uses the slide picture, so this method and getCardPic give the same address.
        return getCardPic();
    }

    @Override
    public String getLabel() {
        return vodTag;
    }

    public String getTagName() {
        return getLabel();
    }

    /** The remarks, such as the latest episode. */
    @Override
    public String getTip() {
        return vodRemarks;
    }

    @Override
    public String getUpTitle() {
        return getTip();
    }

    public String getLatestInfo() {
        return getTip();
    }

    /** What a movie shows over its picture: its score. */
    @Override
    public String getMovieUpTitle() {
        // vodScore is kept as a string, so it is shown as the server wrote it, with no number
        // formatting.
        return getScore();
    }

    public String getScore() {
        return vodScore;
    }

    public int getHits() {
        return vodHits;
    }

    @Override
    public TypeBean getType() {
        return type;
    }

    public List<PlayFromBean> getPlayFromList() {
        return vodPlayList;
    }
}
