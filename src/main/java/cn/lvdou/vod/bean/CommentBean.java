/*
 * Maps the API's snake_case comment keys onto fields through SerializedName; the time is kept as a
 * raw long number.
 */
package cn.lvdou.vod.bean;

import com.google.gson.annotations.SerializedName;

/** A user's comment on a video. */
public class CommentBean {
    @SerializedName("comment_id")
    public int commentId;
    @SerializedName("comment_rid")
    public int commentRid;
    @SerializedName("comment_name")
    public String commentName;
    @SerializedName("comment_content")
    public String commentContent;
    @SerializedName("comment_time")
    public long commentTime;
}
