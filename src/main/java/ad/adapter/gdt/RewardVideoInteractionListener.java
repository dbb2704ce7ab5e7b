/*
 * Relays reward-video playback events to both the RewardAdTracker and the RewardVideoAdCallback of
 * the RewardVideoLoadListener that created it. Each event is recorded on the tracker first,
 * whether or not a callback exists, and is then reported as onStatus plus a dedicated callback
 * method. The reward is recorded and delivered in onVideoPlayEnd, while onRewardVerify and
 * onVideoSkipToEnd do nothing.
 */
package ad.adapter.gdt;

import com.kwad.sdk.api.KsRewardVideoAd;

import app.crypto.DesCipher;
import app.util.Logger2;
import app.constants.MessageCodes;

public class RewardVideoInteractionListener implements KsRewardVideoAd.RewardAdInteractionListener {
    public final RewardVideoLoadListener parent;

    public RewardVideoInteractionListener(RewardVideoLoadListener parent) {
        this.parent = parent;
    }

    @Override
    public void onVideoPlayError(int code, int extra) {
        String msg = DesCipher.decrypt(MessageCodes.REWARD_PLAY_ERROR);
        Exception exception = new Exception(msg);
        Logger2.log(1102, exception);
        parent.tracker.recordFail();
        if (parent.callback != null) {
            // A play error reaches the host only as loadRewardVideoFail(0, 0), with no onStatus
            // call; the SDK code and extra are dropped.
            parent.callback.loadRewardVideoFail(0, 0);
        }
    }

    @Override
    public void onVideoSkipToEnd(long playedMs) {

    }

    @Override
    public void onPageDismiss() {
        parent.tracker.recordClose();
        if (parent.callback != null) {
            parent.callback.onStatus(parent.adInfo.isMainSource() ? 3 : 4, parent.adLoader.adType, 5, "");
            parent.callback.rewardVideoClosed();
        }
    }

    @Override
    public void onRewardVerify() {

    }

    @Override
    public void onVideoPlayEnd() {
        parent.tracker.recordPlayEnd();
        parent.tracker.recordReward();
        if (parent.callback != null) {
            parent.callback.onStatus(parent.adInfo.isMainSource() ? 3 : 4, parent.adLoader.adType, 6, "");
            // After the status call, playRewardVideoCompleted and onReward both receive adType, in
            // that order.
            parent.callback.playRewardVideoCompleted(parent.adLoader.adType);
            parent.callback.onReward(parent.adLoader.adType);
        }
    }

    @Override
    public void onVideoPlayStart() {
        parent.tracker.recordPlayStart();
        if (parent.callback != null) {
            parent.callback.onStatus(parent.adInfo.isMainSource() ? 3 : 4, parent.adLoader.adType, 3, "");
            parent.callback.startPlayRewardVideo();
        }
    }

    @Override
    public void onAdClicked() {
        parent.tracker.recordClick();
        if (parent.callback != null) {
            parent.callback.onStatus(parent.adInfo.isMainSource() ? 3 : 4, parent.adLoader.adType, 4, "");
            parent.callback.rewardVideoClick();
        }
    }
}
