package app.network.api;

import cn.lvdou.vod.bean.PageResult;
import cn.lvdou.vod.bean.SpecialtTopicBean;

import j.a.b0;

import retrofit2.http.GET;

public interface TopicListApi {
    @GET("/qingdoujiekou.php/v1.topic/topicList")
    b0<PageResult<SpecialtTopicBean>> getTopicList(
        
    );
}
