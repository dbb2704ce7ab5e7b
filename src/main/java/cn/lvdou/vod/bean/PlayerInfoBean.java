package cn.lvdou.vod.bean;

import com.google.gson.annotations.SerializedName;

/** A play source's player: its name and the parse addresses (comma-separated) its episodes go through. */
public class PlayerInfoBean {
    @SerializedName("player_name")
    public String playerName;
    public String parse;

    public String getPlayerName() {
        return playerName;
    }

    public String getParse() {
        return parse;
    }
}
