// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api, not available): its entry point. init succeeds when
// the config names an app id.
package com.kwad.sdk.api;

import android.content.Context;

public class KsAdSDK {
    public static final KsLoadManager loadManager = new KsLoadManager();

    public static boolean init(Context context, SdkConfig config) {
        return context != null && config.appId != null && !config.appId.isEmpty();
    }

    public static KsLoadManager getLoadManager() {
        return loadManager;
    }
}
