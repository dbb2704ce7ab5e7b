/*
 * Retrofit service for home-screen data. getRecommendRanking and getNewRecommend call the same
 * path but parse the response into different types, PageResult of RecommendBean2 versus
 * NewRecommendBean2. getCategories sends need_vod as true or false.
 */
package app.network.api;

import cn.lvdou.vod.bean.CardBean;
import cn.lvdou.vod.bean.NewRecommendBean2;
import cn.lvdou.vod.bean.PageResult;
import cn.lvdou.vod.bean.RecommendBean2;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface HomeApi {
    @GET("/qingdoujiekou.php/v1.vod/vodPhbAll")
    Observable<PageResult<RecommendBean2>> getRecommendRanking();

    @GET("/qingdoujiekou.php/v1.main/category")
    Observable<PageResult<CardBean>> getCategories(@Query("need_vod") boolean needVod);

    @GET("/qingdoujiekou.php/v1.vod/vodPhbAll")
    Observable<NewRecommendBean2> getNewRecommend();
}
