package cn.lvdou.vod.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** A topic with its videos. */
public class TopicDetailBean extends SpecialtTopicBean {
    @SerializedName("vod_list")
    public List<VodBean> vodList;
}
