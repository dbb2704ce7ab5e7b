package cn.lvdou.vod.jiexi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.parse.jiexi.JieXiCallback;

/**
 * Loads a resolver page (the parse address joined to the episode address) out of sight and reports
 * the first video link (m3u8 or mp4) that the page loads; onError when the page finishes without one.
 */
@SuppressLint("ViewConstructor")
public class JieXiWebView extends WebView {
    public final String path;
    public final String url;
    public final int current;
    public final JieXiCallback callback;
    public boolean found;

    public JieXiWebView(Context context, String path, String url, int current, JieXiCallback callback) {
        super(context);
        this.path = path;
        this.url = url;
        this.current = current;
        this.callback = callback;
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String resource) {
                if (!found && isVideoLink(resource)) {
                    found = true;
                    onLink(resource);
                }
            }

            @Override
            public void onPageFinished(WebView view, String page) {
                if (!found) {
                    found = true;
                    onFailed();
                }
            }
        });
    }

    public static boolean isVideoLink(String link) {
        String path = link.split("[?#]")[0].toLowerCase();
        return path.endsWith(".m3u8") || path.endsWith(".mp4");
    }

    public void parse() {
        loadUrl(path + url);
    }

    public void onLink(String link) {
        callback.onSuccess(link);
    }

    public void onFailed() {
        callback.onError();
    }
}
