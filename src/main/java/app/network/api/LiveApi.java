package app.network.api;

import cn.lvdou.vod.bean.LiveBean;
import cn.lvdou.vod.bean.PageResult;

import j.a.b0;

import retrofit2.http.GET;

public interface LiveApi {
    @GET("/qingdoujiekou.php/v1.zhibo")
    b0<PageResult<LiveBean>> getLives();
}
