/*
 * Relays interaction callbacks of a loaded feed ad to the host listener of the FeedLoadListener
 * that created it. A click or show is reported to the loader before being forwarded, while a
 * dislike click becomes onAdDismiss with no loader report.
 */
package ad.adapter.gdt;

import com.kwad.sdk.api.KsFeedAd;
import com.youxiao.ssp.ad.listener.IAdListener;

public class FeedInteractionListener implements KsFeedAd.AdInteractionListener {
    public final FeedLoadListener parent;

    public FeedInteractionListener(FeedLoadListener parent) {
        this.parent = parent;
    }

    @Override
    public void onDislikeClicked() {
        // This is the same object as parent.listener under its IAdListener type, so this null
        // check also covers the onAdDismiss call below.
        IAdListener listener = parent.listener;
        if (listener != null) {
            listener.onStatus(parent.adInfo.isMainSource() ? 3 : 4, parent.adLoader.adType, 5, "");
            parent.listener.onAdDismiss(parent.ad);
        }
    }

    @Override
    public void onAdClicked() {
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
}
