/*
 * Retrofit service for the video detail screen: the detail itself with a cap on related items,
 * paged comments, and paged lists of videos sharing a class or an actor. Every method returns an
 * RxJava Observable, so no request is sent until it is subscribed. Page and limit are ints here,
 * unlike the string forms used in GameApi and MiscApi.
 */
package app.network.api;

import cn.lvdou.vod.bean.BaseResult;
import cn.lvdou.vod.bean.CommentBean;
import cn.lvdou.vod.bean.PageResult;
import cn.lvdou.vod.bean.VodBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface VodDetailApi {

    @GET("/qingdoujiekou.php/v1.vod/detail")
    Observable<BaseResult<VodBean>> getVodDetail(
        @Query("vod_id") int vodId,
        @Query("rel_limit") int limit
    );

    @GET("/qingdoujiekou.php/v1.comment")
    Observable<PageResult<CommentBean>> getComments(
        @Query("rid") int rid,
        @Query("mid") String mid,
        @Query("page") int page,
        @Query("limit") int pageSize
    );

    /**
     * getVodsByClass and getVodsByActor use the same path as the list services, and only the class
     * or actor query differs between them.
     */
    @GET("/qingdoujiekou.php/v1.vod")
    Observable<PageResult<VodBean>> getVodsByClass(
        @Query("type") int typeId,
        @Query("class") String aClass,
        @Query("page") int page,
        @Query("limit") int pageSize
    );
    @GET("/qingdoujiekou.php/v1.vod")
    Observable<PageResult<VodBean>> getVodsByActor(
        @Query("type") int typeId,
        @Query("actor") String actor,
        @Query("page") int page,
        @Query("limit") int pageSize
    );
}
