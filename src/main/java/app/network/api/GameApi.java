/*
 * Retrofit service for a paged game list: getGames sends limit, page and size as string query
 * values and emits the PageResult as an RxJava Observable.
 */
package app.network.api;

import cn.lvdou.vod.bean.GameBean;
import cn.lvdou.vod.bean.PageResult;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface GameApi {
    @GET("/qingdoujiekou.php/v1.youxi/index")
    Observable<PageResult<GameBean>> getGames(
        @Query("limit") String limit,
        @Query("page") String page,
        @Query("size") String size
    );
}
