package app.network.api;

import cn.lvdou.vod.bean.BaseResult;
import cn.lvdou.vod.bean.CommentBean;
import cn.lvdou.vod.bean.PageResult;
import cn.lvdou.vod.bean.VodBean;

import j.a.b0;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface VodDetailApi {

    @GET("/qingdoujiekou.php/v1.vod/detail")
    b0<BaseResult<VodBean>> getVodDetail(
        @Query("vod_id") int vodId,
        @Query("rel_limit") int limit
    );

    @GET("/qingdoujiekou.php/v1.comment")
    b0<PageResult<CommentBean>> getComments(
        @Query("rid") int rid,
        @Query("mid") String mid,
        @Query("page") int page,
        @Query("limit") int pageSize
    );

    @GET("/qingdoujiekou.php/v1.vod")
    b0<PageResult<VodBean>> getVodsByClass(
        @Query("type") int typeId,
        @Query("class") String aClass,
        @Query("page") int page,
        @Query("limit") int pageSize
    );
    @GET("/qingdoujiekou.php/v1.vod")
    b0<PageResult<VodBean>> getVodsByActor(
        @Query("type") int typeId,
        @Query("actor") String actor,
        @Query("page") int page,
        @Query("limit") int pageSize
    );
}
