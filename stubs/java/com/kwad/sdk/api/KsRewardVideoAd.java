// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api, not available): a reward video ad, played over the activity.
package com.kwad.sdk.api;

import android.app.Activity;

public class KsRewardVideoAd extends KsAd {
    public RewardAdInteractionListener listener;

    public interface RewardAdInteractionListener {
        void onVideoPlayError(int code, int extra);

        void onVideoSkipToEnd(long playedMs);

        void onPageDismiss();

        void onRewardVerify();

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onAdClicked();
    }

    public KsRewardVideoAd(KsScene scene) {
        super(scene);
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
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
        listener.onRewardVerify();
    }

    void skipped() {
        // A skip here always reports zero played milliseconds, and this stub ignores the play
        // config.
        listener.onVideoSkipToEnd(0);
    }

    void closed() {
        listener.onPageDismiss();
    }
}
