/*
 * Turns full-screen video events into host callbacks for the FullScreenVideoLoadListener that
 * created it. Callbacks that read parent use its adLoader and adInfo, and callbacks that read
 * fullScreenListener use its loader and info. Each group therefore works only when the parent was
 * built with the matching constructor. Shows and clicks are reported to the loader before the host
 * is notified, and a play error is logged and sent as onError 1101.
 */
package ad.adapter.gdt;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.kwad.sdk.api.KsFullScreenVideoAd;

import app.constants.MessageCodes;
import app.crypto.DesCipher;
import app.util.Logger2;

import java.util.Locale;

/**
 * Forwards full-screen video events to the parent's listener. Closing the page counts as the
 * dismissal, while video end and skip send nothing. One class serves both SDKs (see
 * FullScreenVideoLoadListener); the Pangle events read the same parent as fullScreenListener.
 */
public class FullScreenVideoInteractionListener implements KsFullScreenVideoAd.FullScreenVideoAdInteractionListener,
        TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    /**
     * Read by onPageDismiss, onVideoPlayError, onVideoPlayStart and onAdClicked, which need the
     * parent's adLoader and adInfo to be set.
     */
    public final FullScreenVideoLoadListener parent;
    /**
     * The constructor sets this to the same object as parent. It is read by onAdShow,
     * onAdVideoBarClick and onAdClose, which need the parent's loader and info fields to be
     * non-null.
     */
    public final FullScreenVideoLoadListener fullScreenListener;

    public FullScreenVideoInteractionListener(FullScreenVideoLoadListener parent) {
        this.parent = parent;
        this.fullScreenListener = parent;
    }

    @Override
    public void onPageDismiss() {
        if (parent.listener != null) {
            parent.listener.onStatus(parent.adInfo.isMainSource() ? 3 : 4, parent.adLoader.adType, 5, "");
            parent.listener.onAdDismiss(parent.ad);
        }
    }

    @Override
    public void onVideoPlayError(int code, int extra) {
        // Fills the decrypted video-error format with the two integers from the SDK; unlike the
        // load-error text, it carries no ad id.
        String msg = String.format(Locale.CHINA, DesCipher.decrypt(MessageCodes.VIDEO_PLAY_ERROR_FORMAT), code, extra);
        Logger2.log(1101, new Exception(msg));
        if (parent.listener != null) {
            parent.listener.onError(1101, msg);
        }
    }

    @Override
    public void onVideoPlayStart() {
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
    public void onSkippedVideo() {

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
    public void onVideoComplete() {//视频播放完成回调

    }

    @Override
    public void onAdShow() {//视频播出的时候调用
        fullScreenListener.loader.reportAdShow(fullScreenListener.info);
        if (fullScreenListener.listener != null) {
            // The choice between 3 and 4 is made with info.isOnline() rather than isMainSource(),
            // as everywhere on the loader and info path.
            fullScreenListener.listener.onStatus(fullScreenListener.info.isOnline() ? 3 : 4,
                    fullScreenListener.loader.adType, 3, "");
            fullScreenListener.listener.onAdShow(fullScreenListener.ad);
        }
    }

    @Override
    public void onAdVideoBarClick() {//广告的点击回调
        fullScreenListener.loader.reportAdClick(fullScreenListener.info);
        if (fullScreenListener.listener != null) {
            fullScreenListener.listener.onStatus(fullScreenListener.info.isOnline() ? 3 : 4,
                    fullScreenListener.loader.adType, 4, "");
            fullScreenListener.listener.onAdClick(fullScreenListener.ad);
        }
    }

    @Override
    public void onAdClose() {
        if (fullScreenListener.listener != null) {
            fullScreenListener.listener.onStatus(fullScreenListener.info.isOnline() ? 3 : 4,
                    fullScreenListener.loader.adType, 5, "");
            fullScreenListener.listener.onAdDismiss(fullScreenListener.ad);
        }
    }

}
