// Stand-in for the Pangle (bytedance) ad SDK (com.bytedance.sdk.openadsdk, not available): a reward video ad.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTRewardVideoAd extends TTVideoAd {
    public RewardAdInteractionListener listener;

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean verified, int amount, String name, int code, String message);

        void onSkippedVideo();
    }

    public TTRewardVideoAd(AdSlot slot) {
        super(slot);
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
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
        // The stub always reports a verified reward of 1 named "reward", where the SDK reports the
        // reward set up for the ad.
        listener.onRewardVerify(true, 1, "reward", 0, "");
    }

    void skipped() {
        listener.onSkippedVideo();
    }

    void closed() {
        listener.onAdClose();
    }
}
