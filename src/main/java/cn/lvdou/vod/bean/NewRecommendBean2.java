package cn.lvdou.vod.bean;

/** The rankings' envelope, read as the recommend scroller's data. */
public class NewRecommendBean2 extends BaseResult<NewRecommendBean2.DataBean> {

    public static class DataBean extends Page<RecommendBean2> {
    }
}
