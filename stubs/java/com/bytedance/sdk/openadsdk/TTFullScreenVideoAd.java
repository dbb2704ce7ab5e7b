// Stand-in for the Pangle (bytedance) ad SDK (com.bytedance.sdk.openadsdk, not available): a full-screen video ad.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTFullScreenVideoAd extends TTVideoAd {
    public FullScreenVideoAdInteractionListener listener;

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    public TTFullScreenVideoAd(AdSlot slot) {
        super(slot);
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The SDK plays the video in its own screen; this stub lays a text view over the given
     * activity instead.
     */
    public void showFullScreenVideoAd(Activity activity) {
        show(activity);
    }

    void shown() {
        listener.onAdShow();
    }

    void barClicked() {
        listener.onAdVideoBarClick();
    }

    void completed() {
        listener.onVideoComplete();
    }

    void skipped() {
        listener.onSkippedVideo();
    }

    void closed() {
        listener.onAdClose();
    }
}
