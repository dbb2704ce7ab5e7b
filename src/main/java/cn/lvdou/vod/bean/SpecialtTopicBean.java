/*
 * Reads the topic_* keys into fields and exposes them under shorter getter names: getName gives
 * the topic name, getCover the picture and getInfo the blurb. TopicDetailBean extends it by adding
 * the video list.
 */
package cn.lvdou.vod.bean;

import com.google.gson.annotations.SerializedName;

/** A topic: a named set of videos. */
public class SpecialtTopicBean {
    @SerializedName("topic_id")
    public int topicId;
    @SerializedName("topic_name")
    public String topicName;
    @SerializedName("topic_pic")
    public String topicPic;
    @SerializedName("topic_blurb")
    public String topicBlurb;

    public String getName() {
        return topicName;
    }

    public String getCover() {
        return topicPic;
    }

    public String getInfo() {
        return topicBlurb;
    }
}
