/*
 * Forwards playback events of a shown reward video to the tracker and callback held by the
 * RewardLoadListener that created it; that listener also supplies the ad info and the loader's
 * adType. Each handled event is recorded on the tracker first. When a callback exists, the event
 * then sends a status (3 shown, 4 click, 5 close, 6 complete) and calls the matching callback
 * method. onRewardVerify does nothing.
 */
package ad.adapter.gdt;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import app.util.Logger2;
import app.constants.MessageCodes;
import app.crypto.DesCipher;

public class RewardInteractionListener implements TTRewardVideoAd.RewardAdInteractionListener{

    public final RewardLoadListener loadListener;

    public RewardInteractionListener(RewardLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void onAdShow() {
        loadListener.tracker.trackShow();
        if (loadListener.callback != null) {
            loadListener.callback.onStatus(loadListener.info.isPreferred() ? 3: 4, loadListener.adLoader.adType, 3, "");
            loadListener.callback.startPlayRewardVideo();
        }
    }

    @Override
    public void onAdVideoBarClick() {
        loadListener.tracker.trackClick();
        if (loadListener.callback != null) {
            loadListener.callback.onStatus(loadListener.info.isPreferred() ? 3: 4, loadListener.adLoader.adType, 4, "");
            loadListener.callback.rewardVideoButtonClick();
        }
    }

    @Override
    public void onAdClose() {
        loadListener.tracker.trackClose();
        if (loadListener.callback != null) {
            loadListener.callback.onStatus(loadListener.info.isPreferred() ? 3: 4, loadListener.adLoader.adType, 5, "");
            loadListener.callback.rewardVideoClosed();
        }
    }

    /**
     * The reward is tied to playback completion: trackReward and onReward both fire here, and the
     * loader's adType is passed to both callback methods.
     */
    @Override
    public void onVideoComplete() {
        loadListener.tracker.trackComplete();
        loadListener.tracker.trackReward();
        if (loadListener.callback != null) {
            loadListener.callback.onStatus(loadListener.info.isPreferred() ? 3: 4, loadListener.adLoader.adType, 6, "");
            loadListener.callback.playRewardVideoCompleted(loadListener.adLoader.adType);
            loadListener.callback.onReward(loadListener.adLoader.adType);
        }
    }

    @Override
    public void onVideoError() {
        // A playback error is reported as 1040, recorded on the tracker, and passed to the
        // callback as loadRewardVideoFail with zero for both arguments.
        Logger2.reportError(1040, new Exception(DesCipher.decrypt(MessageCodes.REWARD_VIDEO_ERROR)));
        loadListener.tracker.trackError();
        if (loadListener.callback != null) {
            loadListener.callback.loadRewardVideoFail(0, 0);
        }
    }

    @Override
    public void onRewardVerify(boolean verified, int amount, String name, int code, String message) {

    }

    /**
     * A skip is recorded on the tracker as a close and calls rewardVideoClosed, but unlike
     * onAdClose it sends no status update.
     */
    @Override
    public void onSkippedVideo() {
        loadListener.tracker.trackClose();
        if (loadListener.callback != null) {
            loadListener.callback.rewardVideoClosed();
        }
    }
}
