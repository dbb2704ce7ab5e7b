// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api, not available): its ad requests. A request answers
// its listener at once: an ad when the scene names a position id, onError when it does not (0).
package com.kwad.sdk.api;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * Every load here answers before the call returns and yields exactly one ad, whatever adNum the
 * scene asks for, and a successful load never passes a null or empty list. The Kuaishou SDK loads
 * over the network and calls back later.
 */
public class KsLoadManager {
    public static final int EMPTY_POS_ID = 40003;
    public static final String EMPTY_MESSAGE = "position id is empty";

    public interface SplashScreenAdListener {
        void onError(int code, String message);

        void onRequestResult(int count);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    public interface NativeAdListener {
        void onError(int code, String message);

        void onNativeAdLoad(@Nullable List<KsNativeAd> ads);
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(@Nullable List<KsFeedAd> ads);
    }

    public interface DrawAdListener {
        void onError(int code, String message);

        void onDrawAdLoad(@Nullable List<KsDrawAd> ads);
    }

    public interface InterstitialAdListener {
        void onError(int code, String message);

        void onRequestResult(int count);

        void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onRequestResult(int count);

        void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRequestResult(int count);

        void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> ads);
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        if (scene.posId <= 0) {
            listener.onError(EMPTY_POS_ID, EMPTY_MESSAGE);
        } else {
            listener.onRequestResult(1);
            listener.onSplashScreenAdLoad(new KsSplashScreenAd(scene));
        }
    }

    public void loadNativeAd(KsScene scene, NativeAdListener listener) {
        if (scene.posId <= 0) {
            listener.onError(EMPTY_POS_ID, EMPTY_MESSAGE);
        } else {
            listener.onNativeAdLoad(List.of(new KsNativeAd(scene)));
        }
    }

    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
        if (scene.posId <= 0) {
            listener.onError(EMPTY_POS_ID, EMPTY_MESSAGE);
        } else {
            listener.onFeedAdLoad(List.of(new KsFeedAd(scene)));
        }
    }

    public void loadDrawAd(KsScene scene, DrawAdListener listener) {
        if (scene.posId <= 0) {
            listener.onError(EMPTY_POS_ID, EMPTY_MESSAGE);
        } else {
            listener.onDrawAdLoad(List.of(new KsDrawAd(scene)));
        }
    }

    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        if (scene.posId <= 0) {
            listener.onError(EMPTY_POS_ID, EMPTY_MESSAGE);
        } else {
            listener.onRequestResult(1);
            listener.onInterstitialAdLoad(List.of(new KsInterstitialAd(scene)));
        }
    }

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        if (scene.posId <= 0) {
            listener.onError(EMPTY_POS_ID, EMPTY_MESSAGE);
        } else {
            listener.onRequestResult(1);
            listener.onFullScreenVideoAdLoad(List.of(new KsFullScreenVideoAd(scene)));
        }
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        if (scene.posId <= 0) {
            listener.onError(EMPTY_POS_ID, EMPTY_MESSAGE);
        } else {
            listener.onRequestResult(1);
            listener.onRewardVideoAdLoad(List.of(new KsRewardVideoAd(scene)));
        }
    }

    public KsContentPage loadContentPage(KsScene scene) {
        return new KsContentPage(scene);
    }
}
