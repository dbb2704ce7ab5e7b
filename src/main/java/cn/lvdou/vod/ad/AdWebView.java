/*
 * Wraps WebView so that an ad's HTML string is shown directly; loadAd and loadContent do the same
 * thing.
 */
package cn.lvdou.vod.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/** Shows an ad's HTML content. */
public class AdWebView extends WebView {

    public AdWebView(Context context) {
        super(context);
    }

    public AdWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadContent(String html) {
        // The HTML is passed as UTF-8 text with no base address, so only absolute addresses inside
        // it can resolve.
        loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    public void loadAd(String html) {
        loadContent(html);
    }
}
