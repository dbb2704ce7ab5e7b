/*
 * Relays the render, show, click and dismissal callbacks of one template-rendered feed ad to a
 * host listener. The loader, ad info and host listener are read from the ExpressNativeLoadListener
 * it was given. Each callback first sends onStatus with the loader's type code, then makes the
 * matching listener call with the wrapped SSPAd. Shows and clicks are also recorded through the
 * loader's one-shot reports.
 */
package ad.adapter.gdt;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.youxiao.ssp.ad.bean.SSPAd;

import app.constants.MessageCodes;
import app.crypto.DesCipher;
import app.util.Logger2;

import java.util.Locale;

/**
 * 穿山甲模版渲染信息流展示交互监听器实现类
 */
public class ExpressInteractionListener implements TTNativeExpressAd.AdInteractionListener {

    public final ExpressNativeLoadListener nativeListener;
    public final SSPAd ad;

    public ExpressInteractionListener(ExpressNativeLoadListener nativeListener, SSPAd ad) {
        this.nativeListener = nativeListener;
        this.ad = ad;
    }

    /**
     * Phases sent to onStatus here are 1 render failure, 2 render success, 3 show, 4 click and 5
     * dismiss. The first argument is 3 when the info is online, otherwise 4.
     */
    @Override
    public void onAdClicked(View view, int type) {
        // The report runs before the null check, so the click is counted even when no host
        // listener was given.
        nativeListener.loader.reportAdClick(nativeListener.info);
        if (nativeListener.listener != null) {
            nativeListener.listener.onStatus(nativeListener.info.isOnline() ? 3 : 4,
                    nativeListener.loader.adType, 4, "");
            nativeListener.listener.onAdClick(ad);
        }
    }

    @Override
    public void onAdShow(View view, int type) {
        // As with clicks, the show is recorded whether or not a host listener exists.
        nativeListener.loader.reportAdShow(nativeListener.info);
        if (nativeListener.listener != null) {
            nativeListener.listener.onStatus(nativeListener.info.isOnline() ? 3 : 4,
                    nativeListener.loader.adType, 3, "");
            nativeListener.listener.onAdShow(ad);
        }
    }

    /**
     * A render failure goes straight to onError with 1059, with no fallback client.
     */
    @Override
    public void onRenderFail(View view, String message, int code) {
        // The platform's code and message fill the decrypted format; Locale.CHINA fixes how the
        // code number is formatted.
        String error = String.format(Locale.CHINA, DesCipher.decrypt(MessageCodes.RENDER_FAIL_FORMAT), code, message);
        Logger2.logError(1059, new Exception(error));
        if (nativeListener.listener != null) {
            nativeListener.listener.onStatus(nativeListener.info.isOnline() ? 3 : 4,
                    nativeListener.loader.adType, 1, error);
            nativeListener.listener.onError(1059, error);
        }
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        // The view is stored before onAdLoad so that the host can place it when notified.
        ad.setView(view);
        if (nativeListener.listener != null) {
            nativeListener.listener.onStatus(nativeListener.info.isOnline() ? 3 : 4,
                    nativeListener.loader.adType, 2, "");
            nativeListener.listener.onAdLoad(ad);
        }
    }

    @Override
    public void onAdDismiss() {
        if (nativeListener.listener != null) {
            nativeListener.listener.onStatus(nativeListener.info.isOnline() ? 3 : 4,
                    nativeListener.loader.adType, 5, "");
            nativeListener.listener.onAdDismiss(ad);
        }
    }

}
