// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api, not available): an interstitial ad, played over the activity.
package com.kwad.sdk.api;

import android.app.Activity;

public class KsInterstitialAd extends KsAd {
    public AdInteractionListener listener;

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdClosed();

        void onPageDismiss();

        void onSkippedAd();

        void onVideoPlayEnd();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayStart();
    }

    public KsInterstitialAd(KsScene scene) {
        super(scene);
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * This stub ignores the play config, while the Kuaishou SDK applies its landscape and sound
     * settings.
     */
    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        play(activity);
    }

    void started() {
        listener.onAdShow();
        listener.onVideoPlayStart();
    }

    void clicked() {
        listener.onAdClicked();
    }

    void ended() {
        listener.onVideoPlayEnd();
    }

    void skipped() {
        listener.onSkippedAd();
    }

    void closed() {
        listener.onAdClosed();
        listener.onPageDismiss();
    }
}
