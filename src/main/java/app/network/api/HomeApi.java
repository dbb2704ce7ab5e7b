package app.network.api;

import cn.lvdou.vod.bean.CardBean;
import cn.lvdou.vod.bean.NewRecommendBean2;
import cn.lvdou.vod.bean.PageResult;
import cn.lvdou.vod.bean.RecommendBean2;

import j.a.b0;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface HomeApi {
    @GET("/qingdoujiekou.php/v1.vod/vodPhbAll")
    b0<PageResult<RecommendBean2>> getRecommendRanking();

    @GET("/qingdoujiekou.php/v1.main/category")
    b0<PageResult<CardBean>> getCategories(@Query("need_vod") boolean needVod);

    @GET("/qingdoujiekou.php/v1.vod/vodPhbAll")
    b0<NewRecommendBean2> getNewRecommend();
}
