/*
 * Relays interaction callbacks of a loaded draw ad to the host listener of the DrawLoadListener
 * that created it, reading all state through parent. A click or show is reported to the loader
 * first and then passed to the host as onStatus plus the matching callback. A play error is logged
 * and sent as onError 1098.
 */
package ad.adapter.gdt;

import com.kwad.sdk.api.KsDrawAd;

import app.util.Logger2;

public class DrawInteractionListener implements KsDrawAd.AdInteractionListener {
    public final DrawLoadListener parent;

    public DrawInteractionListener(DrawLoadListener parent) {
        this.parent = parent;
    }

    @Override
    public void onAdClicked() {
        // The loader report runs even when the host listener is null; only the host notifications
        // are guarded.
        parent.adLoader.reportAdClick(parent.adInfo);
        if (parent.listener != null) {
            parent.listener.onStatus(parent.adInfo.isMainSource() ? 3 : 4, parent.adLoader.adType, 4, "");
            parent.listener.onAdClick(parent.ad);
        }
    }

    @Override
    public void onAdShow() {
        parent.adLoader.reportAdShow(parent.adInfo);
        if (parent.listener != null) {
            parent.listener.onStatus(parent.adInfo.isMainSource() ? 3 : 4, parent.adLoader.adType, 3, "");
            parent.listener.onAdShow(parent.ad);
        }
    }

    @Override
    public void onVideoPlayEnd() {

    }

    @Override
    public void onVideoPlayError() {
        Logger2.log(1098, null);
        if (parent.listener != null) {
            parent.listener.onError(1098, null);
        }
    }

    @Override
    public void onVideoPlayPause() {

    }

    @Override
    public void onVideoPlayResume() {

    }

    @Override
    public void onVideoPlayStart() {

    }
}
