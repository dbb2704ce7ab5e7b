/*
 * Holds one startup config per key in a single shared instance, which callers reach directly or
 * through Companion.getInstance. The map is a plain HashMap: a second set under the same key
 * replaces the first, and an unknown key gives null.
 */
package app.util;

import java.util.HashMap;
import java.util.Map;

import cn.lvdou.vod.bean.StartBean;

/** The session's startup config, kept by key once the app has loaded it. */
public class AppSession {
    public static final Companion Companion = new Companion();
    public static final AppSession instance = new AppSession();

    public final Map<String, StartBean> startBeans = new HashMap<>();

    public static class Companion {
        public AppSession getInstance() {
            return instance;
        }
    }

    public void setStartBean(String key, StartBean startBean) {
        startBeans.put(key, startBean);
    }

    public StartBean getStartBean(String key) {
        return startBeans.get(key);
    }

    public StartBean getConfig(String key) {
        return getStartBean(key);
    }
}
