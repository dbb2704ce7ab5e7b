/*
 * Retrofit service that fetches one topic's details by topic_id, sent as a string and returned
 * wrapped in a BaseResult.
 */
package app.network.api;

import cn.lvdou.vod.bean.BaseResult;
import cn.lvdou.vod.bean.TopicDetailBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface TopicDetailApi {
    @GET("/qingdoujiekou.php/v1.topic/topicDetail")
    Observable<BaseResult<TopicDetailBean>> getTopicDetail(@Query("topic_id") String topicId
    );
}
