/*
 * Retrofit service for video lists from one path. The two methods differ only in whether the type
 * filter is sent along with level, and neither sends page or limit.
 */
package app.network.api;

import cn.lvdou.vod.bean.PageResult;
import cn.lvdou.vod.bean.VodBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface VodApi {
    @GET("/qingdoujiekou.php/v1.vod")
    Observable<PageResult<VodBean>> getVodsByTypeAndLevel(
        @Query("type") int type,
        @Query("level") int level
    );

    @GET("/qingdoujiekou.php/v1.vod")
    Observable<PageResult<VodBean>> getVodsByLevel(@Query("level") int level);
}
