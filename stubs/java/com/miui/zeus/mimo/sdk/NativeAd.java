// Stand-in for the Xiaomi (mimo) ad SDK's native ad (com.miui.zeus.mimo.sdk, not available): its view
// reports its impression when registered and its click when tapped.
package com.miui.zeus.mimo.sdk;

import android.view.View;

public class NativeAd {
    public final String tagId;

    public interface NativeAdInteractionListener {
        void onAdImpression(boolean success);

        void onAdClicked(boolean success);
    }

    public NativeAd(String tagId) {
        this.tagId = tagId;
    }

    public void registerAdView(View view, NativeAdInteractionListener listener) {
        listener.onAdImpression(true);
        view.setOnClickListener(v -> listener.onAdClicked(true));
    }
}
