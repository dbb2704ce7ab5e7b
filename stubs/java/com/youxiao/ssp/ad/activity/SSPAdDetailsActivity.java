// Stand-in for the ad-mediation SDK's ad detail page (com.youxiao.ssp, not available): shows the URL extra in a WebView.
package com.youxiao.ssp.ad.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class SSPAdDetailsActivity extends Activity {
    public static final String URL = "url";
    public static final String AD_INFO = "ad_info";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView page = new WebView(this);
        setContentView(page);
        page.loadUrl(getIntent().getStringExtra(URL));
    }
}
