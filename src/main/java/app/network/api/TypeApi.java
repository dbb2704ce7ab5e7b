/*
 * Retrofit service that fetches a single TypeBean for a numeric type_id, wrapped in a BaseResult.
 */
package app.network.api;

import cn.lvdou.vod.bean.BaseResult;
import cn.lvdou.vod.bean.TypeBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface TypeApi {
    @GET("/qingdoujiekou.php/v1.vod/type")
    Observable<BaseResult<TypeBean>> getTypeDetail(@Query("type_id") int type_id);
}
