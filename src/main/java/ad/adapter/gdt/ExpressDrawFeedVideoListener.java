/*
 * Video playback listener for an express Draw feed ad. Its callbacks receive playback events but
 * take no action.
 */
package ad.adapter.gdt;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

/**
 * 穿山甲模版渲染Draw信息流视频播放监听器实现类
 */
public class ExpressDrawFeedVideoListener implements TTNativeExpressAd.ExpressVideoAdListener {
    /**
     * Load listener that set this object on the ad in onNativeExpressAdLoad.
     */
    public final ExpressDrawFeedLoadListener drawListener;

    public ExpressDrawFeedVideoListener(ExpressDrawFeedLoadListener drawListener) {
        this.drawListener = drawListener;
    }

    @Override
    public void onVideoLoad() {

    }

    @Override
    public void onVideoError(int code, int extra) {

    }

    @Override
    public void onVideoAdStartPlay() {

    }

    @Override
    public void onVideoAdPaused() {

    }

    @Override
    public void onVideoAdContinuePlay() {

    }

    @Override
    public void onProgressUpdate(long current, long duration) {

    }

    @Override
    public void onVideoAdComplete() {

    }

    @Override
    public void onClickRetry() {

    }

}
