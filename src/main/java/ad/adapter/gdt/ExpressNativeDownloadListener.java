/*
 * Passes app-download events of an express feed ad to the caller's OnAdLoadListener, pairing each
 * event with the download info of the shared AdInfo. Active, finished and installed events are
 * forwarded only when a listener is set. Idle and paused events are ignored.
 */
package ad.adapter.gdt;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

import app.crypto.DesCipher;
import app.util.Logger2;
import app.constants.MessageCodes;

/**
 * 穿山甲模版渲染信息流下载监听器实现类
 */
public class ExpressNativeDownloadListener implements TTAppDownloadListener {

    /**
     * Load listener that created this object. It supplies the AdInfo and the caller's listener,
     * which may be null.
     */
    public final ExpressNativeLoadListener nativeListener;

    public ExpressNativeDownloadListener(ExpressNativeLoadListener nativeListener) {
        this.nativeListener = nativeListener;
    }

    @Override
    public void onIdle() {

    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {//下载中回调
        if (nativeListener.listener != null) {
            nativeListener.listener.onStartDownload(nativeListener.info.getDownloadInfo());
        }
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {//下载暂停回调
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {//下载失败回调
        // A failed download is only logged under code 1059. It is not passed to the listener.
        Logger2.logError(1059, new Exception(DesCipher.decrypt(MessageCodes.DOWNLOAD_FAILED)));
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {//下载完成回调
        if (nativeListener.listener != null) {
            nativeListener.listener.onDownloadCompleted(nativeListener.info.getDownloadInfo());
        }
    }

    @Override
    public void onInstalled(String fileName, String appName) {//安装完成回调
        if (nativeListener.listener != null) {
            nativeListener.listener.onInstallCompleted(nativeListener.info.getDownloadInfo());
        }
    }

}
