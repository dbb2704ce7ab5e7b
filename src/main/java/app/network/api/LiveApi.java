/*
 * Retrofit service with one parameterless GET that returns a page of LiveBean.
 */
package app.network.api;

import cn.lvdou.vod.bean.LiveBean;
import cn.lvdou.vod.bean.PageResult;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface LiveApi {
    @GET("/qingdoujiekou.php/v1.zhibo")
    Observable<PageResult<LiveBean>> getLives();
}
