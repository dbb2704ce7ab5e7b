/*
 * Retrofit service for filtered video lists: type, class, language, area, year and sort key are
 * sent as query values with page and limit. Retrofit leaves out any query parameter whose value is
 * null.
 */
package app.network.api;

import cn.lvdou.vod.bean.PageResult;
import cn.lvdou.vod.bean.VodBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface VodFilterApi {
    @GET("/qingdoujiekou.php/v1.vod")
    Observable<PageResult<VodBean>> getVodsByFilter(
        @Query("type") int typeId,
        @Query("class") String aClass,
        @Query("lang") String lang,
        @Query("area") String area,
        @Query("year") String year,
        @Query("by") String by,
        @Query("page") int page,
        @Query("limit") int limit
    );
}
