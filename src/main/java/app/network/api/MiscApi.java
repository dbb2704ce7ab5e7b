package app.network.api;

import cn.lvdou.vod.bean.BaseResult;
import cn.lvdou.vod.bean.Page;
import cn.lvdou.vod.bean.PageResult;
import cn.lvdou.vod.bean.PlayLogBean;
import cn.lvdou.vod.bean.TypeBean;

import j.a.b0;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MiscApi {
    @GET("/qingdoujiekou.php/v1.vod/types")
    b0<PageResult<TypeBean>> getVodTypes();

    @GET("/qingdoujiekou.php/v1.user/viewLog")
    b0<BaseResult<Page<PlayLogBean>>> getViewLog(@Query("page") String page,
                                                 @Query("limit") String limit);
}
