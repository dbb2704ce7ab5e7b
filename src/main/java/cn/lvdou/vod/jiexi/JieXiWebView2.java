package cn.lvdou.vod.jiexi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.parse.jiexi.JieXiCallback;
import app.parse.jiexi.JieXiMultiParser;

/**
 * One resolver of several: reports its link with its index; when its page finishes without one,
 * the multi parser starts again without it.
 */
@SuppressLint("ViewConstructor")
public class JieXiWebView2 extends JieXiWebView {
    public int index;

    public JieXiWebView2(Context context, String parseUrl, JieXiCallback callback) {
        super(context, parseUrl, "", -1, callback);
    }

    public void parse(String fullUrl, int index, int size, boolean isLastPosition) {
        this.index = index;
        loadUrl(fullUrl);
    }

    @Override
    public void onLink(String link) {
        callback.onSuccessIndexed(link, index);
    }

    @Override
    public void onFailed() {
        new Handler(Looper.getMainLooper()).post(() -> JieXiMultiParser.INSTANCE.startParse(JieXiMultiParser.INSTANCE.path, JieXiMultiParser.INSTANCE.resolver,
                JieXiMultiParser.INSTANCE.webViews.size(), callback, index));
    }
}
