/*
 * Wraps a list of VodBean so one whole list can be bound as a single row item.
 */
package app.ui.filter;

import cn.lvdou.vod.bean.VodBean;

import java.util.List;

public class VodList {
    public List<VodBean> vods;

    public List<VodBean> getVods() {
        return vods;
    }

    public void setVods(List<VodBean> vods) {
        this.vods = vods;
    }
}
