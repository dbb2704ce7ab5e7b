// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api, not available): a full-screen video ad, played over the activity.
package com.kwad.sdk.api;

import android.app.Activity;

public class KsFullScreenVideoAd extends KsAd {
    public FullScreenVideoAdInteractionListener listener;

    public interface FullScreenVideoAdInteractionListener {
        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayStart();

        void onVideoPlayEnd();

        void onSkippedVideo();

        void onAdClicked();
    }

    public KsFullScreenVideoAd(KsScene scene) {
        super(scene);
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * This stub ignores the play config, while the Kuaishou SDK applies its landscape and sound
     * settings.
     */
    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        play(activity);
    }

    void started() {
        listener.onVideoPlayStart();
    }

    void clicked() {
        listener.onAdClicked();
    }

    void ended() {
        listener.onVideoPlayEnd();
    }

    void skipped() {
        listener.onSkippedVideo();
    }

    void closed() {
        listener.onPageDismiss();
    }
}
