/*
 * Forwards interstitial click, show and close events from the KsAdSDK to the SSP listener held by
 * the parent InterstitialLoadListener, reporting clicks and shows through the parent's loader
 * first. Video, skip and page events are ignored.
 */
package ad.adapter.gdt;

import com.kwad.sdk.api.KsInterstitialAd;

public class InterstitialInteractionListener implements KsInterstitialAd.AdInteractionListener {

    public final InterstitialLoadListener parent;

    public InterstitialInteractionListener(InterstitialLoadListener parent) {
        this.parent = parent;
    }

    @Override
    public void onAdClicked() {
        // The click is reported through the loader even when no listener is set.
        parent.adLoader.reportAdClick(parent.adInfo);
        if (parent.listener != null) {
            parent.listener.onStatus(parent.adInfo.isCountdown() ? 3 : 4, parent.adLoader.adType, 4, "");
            parent.listener.onAdClick(parent.ad);
        }
    }

    @Override
    public void onAdShow() {
        // reportAdShow runs before status 3 and onAdShow.
        parent.adLoader.reportAdShow(parent.adInfo);
        if (parent.listener != null) {
            parent.listener.onStatus(parent.adInfo.isCountdown() ? 3 : 4, parent.adLoader.adType, 3, "");
            parent.listener.onAdShow(parent.ad);
        }
    }

    @Override
    public void onAdClosed() {
        // A close sends status 5 and then onAdDismiss. Nothing is reported to the loader for it.
        if (parent.listener != null) {
            parent.listener.onStatus(parent.adInfo.isCountdown() ? 3 : 4, parent.adLoader.adType, 5, "");
            parent.listener.onAdDismiss(parent.ad);
        }
    }

    @Override
    public void onPageDismiss() {
    }

    @Override
    public void onSkippedAd() {
    }

    @Override
    public void onVideoPlayEnd() {
    }

    @Override
    public void onVideoPlayError(int code, int extra) {
    }

    @Override
    public void onVideoPlayStart() {
    }
}
