// Stand-in for the Pangle (bytedance) ad SDK (com.bytedance.sdk.openadsdk, not available): a native ad.
package com.bytedance.sdk.openadsdk;

import android.view.View;

public class TTNativeAd {
    public final AdSlot slot;
    public TTAppDownloadListener downloadListener;

    public TTNativeAd(AdSlot slot) {
        this.slot = slot;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
    }

    /** A tap on a download ad downloads and installs its app. */
    void download() {
        if (downloadListener != null) {
            downloadListener.onDownloadActive(100, 50, slot.codeId + ".apk", slot.codeId);
            downloadListener.onDownloadFinished(100, slot.codeId + ".apk", slot.codeId);
            downloadListener.onInstalled(slot.codeId + ".apk", slot.codeId);
        }
    }
}
