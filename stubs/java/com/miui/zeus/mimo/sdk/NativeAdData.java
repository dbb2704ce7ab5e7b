// Stand-in for the Xiaomi (mimo) ad SDK's native ad data (com.miui.zeus.mimo.sdk, not available).
package com.miui.zeus.mimo.sdk;

public class NativeAdData {
    public String title;
}
