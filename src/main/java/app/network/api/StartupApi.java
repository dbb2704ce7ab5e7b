package app.network.api;

import cn.lvdou.vod.bean.BaseResult;
import cn.lvdou.vod.bean.StartBean;

import j.a.b0;

import retrofit2.http.GET;

public interface StartupApi {
    @GET("/qingdoujiekou.php/v1.main/startup")
    b0<BaseResult<StartBean>> getStartup();
}
