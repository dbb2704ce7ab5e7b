// Stand-in for the Pangle (bytedance) ad SDK (com.bytedance.sdk.openadsdk, not available): its ad requests. A request
// answers its listener at once: an ad when the slot names a code id, onError when it is empty.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.List;

public class TTAdNative {
    public static final int EMPTY_CODE_ID = 40006;
    public final Context context;

    public TTAdNative(Context context) {
        this.context = context;
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    static boolean empty(AdSlot slot) {
        return slot.codeId == null || slot.codeId.isEmpty();
    }

    /**
     * Every load here calls its listener at once on the caller's thread, while the SDK loads over
     * the network and answers later; this one also ignores timeout, so onTimeout never fires.
     */
    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout) {
        if (empty(slot)) {
            listener.onError(EMPTY_CODE_ID, "code id is empty");
        } else {
            listener.onSplashAdLoad(new TTSplashAd(context, slot));
        }
    }

    public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
        if (empty(slot)) {
            listener.onError(EMPTY_CODE_ID, "code id is empty");
        } else {
            // Here and in loadExpress the list holds one ad whatever count was asked, where the
            // SDK may return several.
            listener.onFeedAdLoad(List.of(new TTFeedAd(slot)));
        }
    }

    void loadExpress(AdSlot slot, NativeExpressAdListener listener) {
        if (empty(slot)) {
            listener.onError(EMPTY_CODE_ID, "code id is empty");
        } else {
            listener.onNativeExpressAdLoad(List.of(new TTNativeExpressAd(context, slot)));
        }
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    public void loadExpressDrawFeedAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        if (empty(slot)) {
            listener.onError(EMPTY_CODE_ID, "code id is empty");
        } else {
            listener.onRewardVideoAdLoad(new TTRewardVideoAd(slot));
        }
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        if (empty(slot)) {
            listener.onError(EMPTY_CODE_ID, "code id is empty");
        } else {
            listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd(slot));
        }
    }
}
