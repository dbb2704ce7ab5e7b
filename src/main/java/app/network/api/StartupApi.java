/*
 * Retrofit service for the startup call, whose StartBean arrives wrapped in a BaseResult.
 */
package app.network.api;

import cn.lvdou.vod.bean.BaseResult;
import cn.lvdou.vod.bean.StartBean;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface StartupApi {
    @GET("/qingdoujiekou.php/v1.main/startup")
    Observable<BaseResult<StartBean>> getStartup();
}
