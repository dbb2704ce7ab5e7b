package cn.lvdou.vod.bean;

import java.util.List;

/** The play screen's recommendations: tab 0 same class, tab 1 same actor. */
public class RecommendBean {
    public int type;
    public List<VodBean> vodList;

    public int getType() {
        return type;
    }

    public List<VodBean> getVodList() {
        return vodList;
    }
}
