/*
 * Runs a single parse in one JieXiWebView and keeps at most one live view, because parse destroys
 * any earlier view before it creates a new one. If either URL is empty, the earlier view is still
 * destroyed, nothing new starts, and this method does not call the callback.
 */
package app.parse.jiexi;

import cn.lvdou.vod.App;
import cn.lvdou.vod.jiexi.JieXiWebView;

import com.blankj.utilcode.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public enum JieXiSingleParser {
    INSTANCE;

    public List<JieXiWebView> webViews = new ArrayList<>();

    private void createWebView(String path, String url, int current, JieXiCallback callback) {
        // m3u8Url is passed as the view's path argument and playUrl as its url argument.
        JieXiWebView webView = new JieXiWebView(App.getInstance().getApplicationContext(), path, url, current, callback);
        webView.parse();
        webViews.add(webView);
    }

    public void parse(String m3u8Url, String playUrl, int current, JieXiCallback callback) {

        destroyAll();
        if (!StringUtils.isEmpty(m3u8Url) && !StringUtils.isEmpty(playUrl)) {
            createWebView(m3u8Url, playUrl, current, callback);
        }

    }

    public void destroyAll() {
        for (JieXiWebView webView : webViews) {
            webView.destroy();
        }
        webViews.clear();
    }
}
