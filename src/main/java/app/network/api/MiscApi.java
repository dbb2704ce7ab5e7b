/*
 * Retrofit service for two separate calls: the list of video types, and the viewing log. The log
 * is wrapped in a BaseResult holding a Page rather than in a PageResult, and its page and limit
 * are sent as strings.
 */
package app.network.api;

import cn.lvdou.vod.bean.BaseResult;
import cn.lvdou.vod.bean.Page;
import cn.lvdou.vod.bean.PageResult;
import cn.lvdou.vod.bean.PlayLogBean;
import cn.lvdou.vod.bean.TypeBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MiscApi {
    @GET("/qingdoujiekou.php/v1.vod/types")
    Observable<PageResult<TypeBean>> getVodTypes();

    @GET("/qingdoujiekou.php/v1.user/viewLog")
    Observable<BaseResult<Page<PlayLogBean>>> getViewLog(@Query("page") String page,
                                                 @Query("limit") String limit);
}
