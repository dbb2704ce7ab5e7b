package cn.lvdou.vod;

import org.litepal.LitePalApplication;

import app.plugin.SspSdk;

/** The app: hands its context to the plug-in code that reads it through SspSdk. */
public class App extends LitePalApplication {
    public static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        SspSdk.context = this;
    }
}
