/*
 * Forwards app-download events of an express Draw feed ad to the caller's OnAdLoadListener,
 * pairing each event with the download info of the shared AdInfo. Each callback reads the listener
 * and the info through the ExpressDrawFeedLoadListener that created it, so its events belong to
 * that one load request. Idle and paused events take no action.
 */
package ad.adapter.gdt;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

import app.crypto.DesCipher;
import app.util.Logger2;
import app.constants.MessageCodes;

/**
 * 穿山甲模版渲染Draw信息流下载监听器实现类
 */
public class ExpressDrawFeedDownloadListener implements TTAppDownloadListener {

    /**
     * Load listener that created this object. Its listener field may be null, so every callback
     * that forwards an event checks it first.
     */
    public final ExpressDrawFeedLoadListener drawListener;

    public ExpressDrawFeedDownloadListener(ExpressDrawFeedLoadListener drawListener) {
        this.drawListener = drawListener;
    }

    @Override
    public void onIdle() {

    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {//下载中回调
        if (drawListener.listener != null) {
            drawListener.listener.onStartDownload(drawListener.info.getDownloadInfo());
        }
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {//下载暂停回调
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {//下载失败回调
        // A failed download is only logged under code 1063. No callback reaches the
        // OnAdLoadListener for it.
        Logger2.logError(1063, new Exception(DesCipher.decrypt(MessageCodes.DOWNLOAD_FAILED)));
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {//下载完成回调
        if (drawListener.listener != null) {
            drawListener.listener.onDownloadCompleted(drawListener.info.getDownloadInfo());
        }
    }

    @Override
    public void onInstalled(String fileName, String appName) {//安装完成回调
        if (drawListener.listener != null) {
            drawListener.listener.onInstallCompleted(drawListener.info.getDownloadInfo());
        }
    }

}
