package cn.lvdou.vod.bean;

import java.util.List;

/** The home top list: its title and videos. */
public class TopBean {
    public String title;
    public List<VodBean> vodList;

    public String getTitle() {
        return title;
    }

    public List<VodBean> getVodList() {
        return vodList;
    }
}
