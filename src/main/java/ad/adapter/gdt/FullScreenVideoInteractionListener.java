package ad.adapter.gdt;

import com.kwad.sdk.api.KsFullScreenVideoAd;

import app.crypto.DesCipher;
import ad.common.log.Logger2;
import app.messages.MessageCodes;

import java.util.Locale;

/**
 * Forwards full-screen video events to the parent's listener. Closing the page counts as the
 * dismissal, while video end and skip send nothing.
 */
public class FullScreenVideoInteractionListener implements KsFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    public final FullScreenVideoLoadListener parent;

    public FullScreenVideoInteractionListener(FullScreenVideoLoadListener parent) {
        this.parent = parent;
    }

    @Override
    public void onPageDismiss() {
        if (parent.listener != null) {
            parent.listener.onStatus(parent.adInfo.isMainSource() ? 3 : 4, parent.adLoader.adType, 5, "");
            parent.listener.onAdDismiss(parent.ad);
        }
    }

    @Override
    public void onVideoPlayError(int i, int i1) {
        // A playback failure is reported under 1101, the same code as a load failure, and is not
        // retried.
        String msg = String.format(Locale.CHINA, DesCipher.decrypt(MessageCodes.VIDEO_PLAY_ERROR_FORMAT), i, i1);
        Logger2.log(1101, new Exception(msg));
        if (parent.listener != null) {
            parent.listener.onError(1101, msg);
        }
    }

    @Override
    public void onVideoPlayStart() {
        // Video start counts as the show, with status 3 and onAdShow.
        parent.adLoader.clearAdSize(parent.adInfo);
        if (parent.listener != null) {
            parent.listener.onStatus(parent.adInfo.isMainSource() ? 3 : 4, parent.adLoader.adType, 3, "");
            parent.listener.onAdShow(parent.ad);
        }
    }

    @Override
    public void onVideoPlayEnd() {

    }

    @Override
    public void onSkippedVideo() {

    }

    @Override
    public void onAdClicked() {
        parent.adLoader.reportAdShow(parent.adInfo);
        if (parent.listener != null) {
            parent.listener.onStatus(parent.adInfo.isMainSource() ? 3 : 4, parent.adLoader.adType, 4, "");
            parent.listener.onAdClick(parent.ad);
        }
    }
}
