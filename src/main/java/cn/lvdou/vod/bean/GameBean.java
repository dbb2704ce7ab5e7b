/*
 * game_id and image_url are read by their JSON keys, and the other fields by their own names.
 */
package cn.lvdou.vod.bean;

import com.google.gson.annotations.SerializedName;

/** A game of the games list. */
public class GameBean {
    @SerializedName("game_id")
    public int gameId;
    public String name;
    @SerializedName("image_url")
    public String imageUrl;
    public String size;
    public String url;

    public String getImageUrl() {
        return imageUrl;
    }
}
