package app.network.api;

import cn.lvdou.vod.bean.PageResult;
import cn.lvdou.vod.bean.VodBean;

import j.a.b0;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface VodApi {
    @GET("/qingdoujiekou.php/v1.vod")
    b0<PageResult<VodBean>> getVodsByTypeAndLevel(
        @Query("type") int type,
        @Query("level") int level
    );

    @GET("/qingdoujiekou.php/v1.vod")
    b0<PageResult<VodBean>> getVodsByLevel(@Query("level") int level);
}
