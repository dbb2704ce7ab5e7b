/*
 * Mutable holder for one filter group: a display name, its list of tag strings and a URL string,
 * each set and read through plain accessors.
 */
package app.ui.filter;

import java.util.List;

public class FilterItem {
    public String name;
    public List<String> tags;
    public String url;

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setUrl(String url) {
        this.url = url;
    }


}
