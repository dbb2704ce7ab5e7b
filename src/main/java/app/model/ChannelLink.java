/*
 * Plain holder for a link with a title, subtitle and URL. Every field is public, and the accessors
 * only read or assign it, without checks.
 */
package app.model;

/**
 * 链接信息
 */

public class ChannelLink {

    public String title;
    public String subtitle;
    public String url;

    public String getUrl() {
        return url;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
