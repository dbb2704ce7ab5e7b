// Stand-in for the Baidu ad SDK's native ad (com.baidu.mobads.sdk.api, not available): records its
// impression, and a handled click reports to its interaction listener.
package com.baidu.mobads.sdk.api;

import android.view.View;

public class NativeResponse {
    public final String adId;
    public AdInteractionListener listener;
    public int impressions;
    public int clicks;

    public interface AdInteractionListener {
        void onAdExposed();

        void onAdClicked();

        void onADExposureFailed(int reason);

        void onADStatusChanged();

        void onAdUnionClick();
    }

    public NativeResponse(String adId) {
        this.adId = adId;
    }

    public void recordImpression(View view) {
        impressions++;
        if (listener != null) {
            listener.onAdExposed();
        }
    }

    public void registerViewForInteraction(View view, AdInteractionListener listener) {
        this.listener = listener;
    }

    public void handleClick(View view) {
        clicks++;
        if (listener != null) {
            listener.onAdClicked();
        }
    }
}
