package cn.lvdou.vod.ui.home;

import cn.lvdou.vod.bean.TypeBean;

/** A video as the home feed's binders show it. */
public interface Vod {
    String getVodName();

    String getTitle();

    String getVodBlurb();

    String getVodPic();

    String getCardPic();

    String getPicPath();

    String getLabel();

    String getTip();

    String getUpTitle();

    String getMovieUpTitle();

    TypeBean getType();
}
