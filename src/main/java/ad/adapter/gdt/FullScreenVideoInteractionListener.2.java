package ad.adapter.gdt;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

/**
 * 穿山甲全屏视频广告交互监听器实现类
 */
public class FullScreenVideoInteractionListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {

    public final FullScreenVideoLoadListener fullScreenListener;

    public FullScreenVideoInteractionListener(FullScreenVideoLoadListener fullScreenListener) {
        this.fullScreenListener = fullScreenListener;
    }

    /**
     * Skip and video completion are not forwarded. Only show, bar click and close reach the
     * listener.
     */
    @Override
    public void onSkippedVideo() {

    }

    @Override
    public void onVideoComplete() {//视频播放完成回调

    }

    /**
     * Events carry the SSPAd given to the load listener, not the SDK ad object. The first onStatus
     * argument is 3 when online, otherwise 4.
     */
    @Override
    public void onAdShow() {//视频播出的时候调用
        fullScreenListener.loader.clearAdSize(fullScreenListener.info);
        if (fullScreenListener.listener != null) {
            fullScreenListener.listener.onStatus(fullScreenListener.info.isOnline() ? 3 : 4,
                    fullScreenListener.loader.adType, 3, "");
            fullScreenListener.listener.onAdShow(fullScreenListener.ad);
        }
    }

    @Override
    public void onAdVideoBarClick() {//广告的点击回调
        // A click reports phase 4 and then calls onAdClick.
        fullScreenListener.loader.reportAdShow(fullScreenListener.info);
        if (fullScreenListener.listener != null) {
            fullScreenListener.listener.onStatus(fullScreenListener.info.isOnline() ? 3 : 4,
                    fullScreenListener.loader.adType, 4, "");
            fullScreenListener.listener.onAdClick(fullScreenListener.ad);
        }
    }

    /**
     * Close reports phase 5 and then calls onAdDismiss.
     */
    @Override
    public void onAdClose() {
        if (fullScreenListener.listener != null) {
            fullScreenListener.listener.onStatus(fullScreenListener.info.isOnline() ? 3 : 4,
                    fullScreenListener.loader.adType, 5, "");
            fullScreenListener.listener.onAdDismiss(fullScreenListener.ad);
        }
    }

}
