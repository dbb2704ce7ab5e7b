/*
 * Retrofit service that fetches the topic list, with no query parameters, as a PageResult.
 */
package app.network.api;

import cn.lvdou.vod.bean.PageResult;
import cn.lvdou.vod.bean.SpecialtTopicBean;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface TopicListApi {
    @GET("/qingdoujiekou.php/v1.topic/topicList")
    Observable<PageResult<SpecialtTopicBean>> getTopicList(
        
    );
}
