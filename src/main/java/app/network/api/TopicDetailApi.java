package app.network.api;

import cn.lvdou.vod.bean.BaseResult;
import cn.lvdou.vod.bean.TopicDetailBean;

import j.a.b0;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface TopicDetailApi {
    @GET("/qingdoujiekou.php/v1.topic/topicDetail")
    b0<BaseResult<TopicDetailBean>> getTopicDetail(@Query("topic_id") String topicId
    );
}
