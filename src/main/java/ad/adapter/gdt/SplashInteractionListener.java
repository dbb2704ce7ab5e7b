/*
 * Forwards splash click, show, end and skip events from the KsAdSDK to the listener of the parent
 * SplashListener, using the parent's loader for click and show reports. A show that ends and a
 * skipped ad are handled alike: both send status 5 and then onAdDismiss. Download-dialog events
 * are ignored.
 */
package ad.adapter.gdt;

import com.kwad.sdk.api.KsSplashScreenAd;

import app.crypto.DesCipher;
import app.constants.MessageCodes;
import app.util.Logger2;

import java.util.Locale;

public class SplashInteractionListener implements KsSplashScreenAd.SplashScreenAdInteractionListener {

    public final SplashListener parent;

    public SplashInteractionListener(SplashListener parent) {
        this.parent = parent;
    }

    @Override
    public void onAdClicked() {
        // Clicks go through reportAdClick before status 4 is sent.
        parent.adapter.reportAdClick(parent.info);
        if (parent.listener != null) {
            parent.listener.onStatus(parent.info.isCountdown() ? 3 : 4, parent.adapter.adType, 4, "");
            parent.listener.onAdClick(parent.ad);
        }
    }

    @Override
    public void onAdShowError(int code, String msg) {
        // A show error is logged and passed to onError with 1094. It gets neither status 1 nor the
        // AdClient request that load errors get.
        String error = String.format(Locale.CHINA, DesCipher.decrypt(MessageCodes.SHOW_ERROR_FORMAT), code, msg);
        Logger2.logFailure(1094, new Exception(error));
        if (parent.listener != null) {
            parent.listener.onError(1094, error);
        }
    }

    @Override
    public void onAdShowStart() {
        // The show is reported through the loader before the listener is told, even when no
        // listener is set.
        parent.adapter.reportAdShow(parent.info);
        if (parent.listener != null) {
            parent.listener.onStatus(parent.info.isCountdown() ? 3 : 4, parent.adapter.adType, 3, "");
            parent.listener.onAdShow(parent.ad);
        }
    }

    @Override
    public void onAdShowEnd() {
        if (parent.listener != null) {
            parent.listener.onStatus(parent.info.isCountdown() ? 3 : 4, parent.adapter.adType, 5, "");
            parent.listener.onAdDismiss(parent.ad);
        }
    }

    @Override
    public void onDownloadTipsDialogShow() {
    }

    @Override
    public void onDownloadTipsDialogDismiss() {
    }

    @Override
    public void onDownloadTipsDialogCancel() {
    }

    @Override
    public void onSkippedAd() {
        if (parent.listener != null) {
            parent.listener.onStatus(parent.info.isCountdown() ? 3 : 4, parent.adapter.adType, 5, "");
            parent.listener.onAdDismiss(parent.ad);
        }
    }
}
