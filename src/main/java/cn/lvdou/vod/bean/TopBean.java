package cn.lvdou.vod.bean;

import java.util.List;

/** The home top list: its title and videos. */
public class TopBean {
    public String title;
    public List<VodBean> vodList;
    /** Where the shown part of the list starts. */
    public int start;

    public String getTitle() {
        return title;
    }

    public List<VodBean> getVodList() {
        return vodList == null ? null : vodList.subList(start, vodList.size());
    }
}
