/*
 * Relays the click, show, render and dismiss events of one express Draw feed ad to the
 * OnAdLoadListener held by the load listener. Each event that reaches a non-null listener first
 * sends onStatus, then the matching callback with the SSPAd built at load time. onStatus gets 3
 * when the AdInfo is online and 4 otherwise, the loader's ad type, and a stage number for the
 * event. Clicks and shows are reported through the loader even when no listener is set.
 */
package ad.adapter.gdt;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.youxiao.ssp.ad.bean.SSPAd;

import app.crypto.DesCipher;
import app.util.Logger2;
import app.constants.MessageCodes;

import java.util.Locale;

/**
 * 穿山甲模版渲染Draw信息流展示交互监听器实现类
 */
public class ExpressDrawFeedInteractionListener implements TTNativeExpressAd.AdInteractionListener {

    /**
     * Shared load listener that supplies the loader, the AdInfo and the OnAdLoadListener, which
     * may be null.
     */
    public final ExpressDrawFeedLoadListener drawListener;
    /**
     * Wrapper passed to every callback. Its view is set only when rendering succeeds.
     */
    public final SSPAd ad;

    public ExpressDrawFeedInteractionListener(ExpressDrawFeedLoadListener drawListener, SSPAd ad) {
        this.drawListener = drawListener;
        this.ad = ad;
    }

    @Override
    public void onAdClicked(View view, int type) {
        drawListener.loader.reportAdClick(drawListener.info);
        if (drawListener.listener != null) {
            drawListener.listener.onStatus(drawListener.info.isOnline() ? 3 : 4,
                    drawListener.loader.adType, 4, "");
            drawListener.listener.onAdClick(ad);
        }
    }

    @Override
    public void onAdShow(View view, int type) {
        drawListener.loader.reportAdShow(drawListener.info);
        if (drawListener.listener != null) {
            drawListener.listener.onStatus(drawListener.info.isOnline() ? 3 : 4,
                    drawListener.loader.adType, 3, "");
            drawListener.listener.onAdShow(ad);
        }
    }

    @Override
    public void onRenderFail(View view, String message, int code) {
        String error = String.format(Locale.CHINA, DesCipher.decrypt(MessageCodes.RENDER_FAIL_FORMAT), code, message);
        Logger2.logError(1063, new Exception(error));
        if (drawListener.listener != null) {
            drawListener.listener.onStatus(drawListener.info.isOnline() ? 3 : 4,
                    drawListener.loader.adType, 1, error);
            drawListener.listener.onError(1063, error);
        }
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        // The view must be stored before onAdLoad so the receiver can read it from the SSPAd. A
        // failed render never sets it.
        ad.setView(view);
        if (drawListener.listener != null) {
            drawListener.listener.onStatus(drawListener.info.isOnline() ? 3 : 4,
                    drawListener.loader.adType, 2, "");
            drawListener.listener.onAdLoad(ad);
        }
    }

    @Override
    public void onAdDismiss() {
        if (drawListener.listener != null) {
            drawListener.listener.onStatus(drawListener.info.isOnline() ? 3 : 4,
                    drawListener.loader.adType, 5, "");
            drawListener.listener.onAdDismiss(ad);
        }
    }

}
