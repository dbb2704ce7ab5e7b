package cn.lvdou.vod.bean;

/** An episode of a play source. */
public class UrlBean {
    public String name;
    public String url;

    public String getEpisodeName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
