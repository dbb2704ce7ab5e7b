/*
 * Runs one parse for each comma-separated address in a path at the same time, each in its own
 * JieXiWebView2 that loads the address followed by the resolver. The singleton keeps the live
 * views and the set of failed address indexes. Each startParse call destroys the earlier views,
 * records the failed index it is given, and starts views only for indexes not yet in the set, so a
 * retry narrows to the remaining addresses.
 */
package app.parse.jiexi;

import cn.lvdou.vod.App;
import cn.lvdou.vod.jiexi.JieXiWebView2;

import com.blankj.utilcode.util.StringUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public enum JieXiMultiParser {
    INSTANCE;

    public final ThreadPoolExecutor executor = new ThreadPoolExecutor(5, 10, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(100));
    public List<JieXiWebView2> webViews = new ArrayList<>();
    /**
     * Indexes into the split path for addresses that have failed. The set persists across calls
     * until a call with viewCount 0 clears it.
     */
    public HashSet<Integer> failIndexes = new HashSet<>();
    /** The parse being run, for the resolver that fails to start it again without itself. */
    public String path, resolver;

    /**
     * viewCount 0 starts a fresh round, and index -1 records no new failure. For example, path
     * "a,b,c" after a failure at 1 starts views for 0 and 2 only. An empty path or resolver only
     * destroys the current views and starts nothing.
     */
    public void startParse(String path, String resolver, int viewCount, JieXiCallback callback, int index) {
        this.path = path;
        this.resolver = resolver;
        if (viewCount == 0) {
            failIndexes.clear();
        }
        if (index != -1) {
            failIndexes.add(index);
        }
        // Destroying first keeps at most one round of views in webViews.
        destroyAll();
        if (!StringUtils.isEmpty(path) && !StringUtils.isEmpty(resolver)) {
            final ArrayList<String> urls = splitUrls(path);
            // 所有地址都已失败时为 true
            boolean isLastPosition = failIndexes.size() >= urls.size();
            for (int i = 0; i <= urls.size() - 1; i++) {
                if (!failIndexes.contains(i)) {
                    createWebView(urls.get(i), resolver, i, urls.size(), callback, isLastPosition);
                }
            }
            // Compares by count rather than by which indexes failed. With three addresses and
            // failures {0,1,2}, no view is created and onError is called on each such call.
            if (failIndexes.size() >= urls.size()) {
                callback.onError();
            }
            StringBuilder sb = new StringBuilder();
            for (Integer i : failIndexes) {
                sb.append(i + ",");
            }
            System.out.println("failList 集合：" + sb.toString());
        }
    }

    private void createWebView(String url, String resolver, int index, int size, JieXiCallback callback, boolean isLastPosition) {
        // Each view gets the application context rather than an activity.
        JieXiWebView2 webView = new JieXiWebView2(App.getInstance().getApplicationContext(), url, callback);
        // 加载解析地址 参数1 = api + 地址，参数2 = 当前位置，参数3 = url 总长度，参数4 = 是否是最后一个解析
        webView.parse(url + resolver, index, size, isLastPosition);
        webViews.add(webView);
    }

    public void destroyAll() {
        for (JieXiWebView2 webView : webViews) {
            webView.destroy();
        }
        webViews.clear();
    }

    /**
     * String.split drops trailing empty strings, so "a,b," gives two addresses while "a,,b" keeps
     * an empty middle one.
     */
    private ArrayList<String> splitUrls(String path) {
        ArrayList<String> urls = new ArrayList<>();
        if (path.contains(",")) {
            String[] split = path.split(",");
            for (String url : split) {
                urls.add(url);
            }
        } else {
            urls.add(path);
        }
        return urls;
    }
}
