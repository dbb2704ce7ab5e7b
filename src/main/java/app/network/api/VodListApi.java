/*
 * Retrofit service for paged video lists by request_type, with or without a type id. Here limit
 * comes before page in the argument order, unlike VodDetailApi and VodFilterApi, which take page
 * and then limit.
 */
package app.network.api;

import cn.lvdou.vod.bean.PageResult;
import cn.lvdou.vod.bean.VodBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface VodListApi {
    @GET("/qingdoujiekou.php/v1.vod")
    Observable<PageResult<VodBean>> getVodsByType(
        @Query("type") int typeId,
        @Query("request_type") String requestType,
        @Query("limit") int limit,
        @Query("page") int page
    );

    @GET("/qingdoujiekou.php/v1.vod")
    Observable<PageResult<VodBean>> getVodsByRequestType(
        @Query("request_type") String requestType,
        @Query("limit") int limit,
        @Query("page") int page
    );
}
