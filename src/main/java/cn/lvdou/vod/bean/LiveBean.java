/*
 * A plain holder of a channel's id, name, cover and address; each getter returns its field
 * unchanged.
 */
package cn.lvdou.vod.bean;

/** A live channel. */
public class LiveBean {
    public int id;
    public String name;
    public String cover;
    public String url;

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public String getUrl() {
        return url;
    }
}
