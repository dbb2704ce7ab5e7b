/*
 * Holds static configuration and listener references for a content-feed page.
 * createContentFragment reads a slot's type string and splits it into app name, app id and scene
 * id. It then initializes KsAdSDK with them, loads a content page and returns its Fragment, or
 * reports an error code and returns null. The page and video callbacks read the static listener
 * fields at event time, so the setters and clearListeners also affect pages already built. loadAds
 * runs initAd for each SdkData through AdLoaderFactory and reports timed records for each item and
 * for the whole batch.
 */
package ad.adapter.gdt;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.SdkConfig;
import com.youxiao.ssp.ad.bean.SSPContentItem;
import com.youxiao.ssp.ad.listener.IContentPageListener;
import com.youxiao.ssp.ad.listener.IContentVideoListener;
import com.youxiao.ssp.base.bean.SdkData;

import app.constants.MessageCodes;
import app.crypto.DesCipher;
import app.model.SlotInfo;
import app.plugin.SspSdk;
import app.stats.ErrorRecord;
import app.stats.TimedRecord;
import app.util.AppInfoUtil;
import app.util.Logger2;

public class AdConfig {
    /**
     * Read through its getter inside each page callback rather than captured when the page is
     * built, so a listener set later still receives events and null silences them.
     */
    public static IContentPageListener contentPageListener;
    /**
     * Looked up the same late way by the video callbacks.
     */
    public static IContentVideoListener contentVideoListener;

    /**
     * This class only stores and returns these three values through their getters and setters;
     * nothing here reads them otherwise.
     */
    public static int maxRetries = 5;
    public static boolean adEnabled = true;
    public static int pageStyle = 2;

    public static IContentPageListener getContentPageListener() {
        return contentPageListener;
    }

    public static IContentVideoListener getContentVideoListener() {
        return contentVideoListener;
    }

    /**
     * Builds a fresh fragment on each call, rerunning slot lookup, SDK init and page load; no
     * result is cached.
     */
    public static Fragment getContentFragment() {
        return createContentFragment();
    }

    public static int getPageStyle() {
        return pageStyle;
    }

    public static int getMaxRetries() {
        return maxRetries;
    }

    public static boolean isAdEnabled() {
        return adEnabled;
    }

    /**
     * The callbacks look up these fields on every event, so nulling them stops forwarding even for
     * fragments already returned.
     */
    public static void clearListeners() {
        contentPageListener = null;
        contentVideoListener = null;
    }

    public static Fragment createContentFragment() {
        // A missing slot and an empty type both become the empty string, so either case reports
        // error 11 and returns null.
        SlotInfo spaceInfo = AppInfoUtil.getSlotInfo(DesCipher.decrypt(MessageCodes.CONTENT_SLOT_KEY));
        String contentId = spaceInfo == null ? "" : spaceInfo.getType();
        if (TextUtils.isEmpty(contentId)) {
            Logger2.reportError(11, null);
            return null;
        }
        // contentId has the form "appName|appId|sceneId"
        String appName, appId, sceneId;
        // Only the first three pipe-separated fields are used: "news|12|34" gives appName news,
        // appId 12 and sceneId 34, and extra fields are ignored. With fewer than three fields
        // split[2] throws, and since split drops trailing empty strings "news|12|" throws too; the
        // catch nulls all three so the check below reports 12, as it also does for the empty appId
        // of "news||34".
        try {
            String[] split = contentId.split("\\|");
            appName = split[0];
            appId = split[1];
            sceneId = split[2];
        } catch (Exception e) {
            appName = null;
            appId = null;
            sceneId = null;
        }

        if (TextUtils.isEmpty(appName) || TextUtils.isEmpty(appId) || TextUtils.isEmpty(sceneId)) {
            Logger2.reportError(12, null);
            return null;
        }
        // Init uses the parsed id and name, with notifications on and debug following
        // Logger2.debug; the result is logged either way before the failure path reports 1093.
        boolean isSdkInitSuccess = KsAdSDK.init(SspSdk.getContext(),
                new SdkConfig.Builder()
                        .appId(appId)
                        .appName(appName)
                        .showNotification(true)
                        .debug(Logger2.debug)
                        .build());
        Logger2.log(DesCipher.decrypt(isSdkInitSuccess ? MessageCodes.KS_INIT_SUCCESS : MessageCodes.KS_INIT_FAILED));
        if (!isSdkInitSuccess) {
            Logger2.reportError(1093, null);
            return null;
        }

        // sceneId is parsed here, outside the try above, so a non-numeric value such as "abc"
        // throws NumberFormatException out of this method instead of reporting an error code.
        KsScene scene = new KsScene.Builder(Long.parseLong(sceneId)).build();
        KsContentPage page = KsAdSDK.getLoadManager().loadContentPage(scene);
        // Only load errors are acted on: the SDK message is wrapped in an Exception and reported
        // as code 13, while start and finish are ignored.
        page.addPageLoadListener(new KsContentPage.OnPageLoadListener() {
            @Override
            public void onLoadStart(KsContentPage page, int count) {
            }

            @Override
            public void onLoadFinish(KsContentPage page, int count) {
            }

            @Override
            public void onLoadError(KsContentPage page, String message) {
                Logger2.reportError(13, new Exception(message));
            }
        });
        // Each page event is converted with SSPContentItem.from and forwarded only if a page
        // listener is registered at that moment.
        page.setPageListener(new KsContentPage.PageListener() {
            @Override
            public void onPageEnter(KsContentPage.ContentItem contentItem) {
                if (getContentPageListener() != null) {
                    getContentPageListener().onPageEnter(SSPContentItem.from(contentItem));
                }
            }

            @Override
            public void onPageLeave(KsContentPage.ContentItem contentItem) {
                if (getContentPageListener() != null) {
                    getContentPageListener().onPageLeave(SSPContentItem.from(contentItem));
                }
            }

            @Override
            public void onPagePause(KsContentPage.ContentItem contentItem) {
                if (getContentPageListener() != null) {
                    getContentPageListener().onPagePause(SSPContentItem.from(contentItem));
                }
            }

            @Override
            public void onPageResume(KsContentPage.ContentItem contentItem) {
                if (getContentPageListener() != null) {
                    getContentPageListener().onPageResume(SSPContentItem.from(contentItem));
                }
            }
        });
        // Video events follow the same null-checked forwarding; onVideoPlayError also passes the
        // SDK's what and extra codes through unchanged.
        page.setVideoListener(new KsContentPage.VideoListener() {
            @Override
            public void onVideoPlayPaused(KsContentPage.ContentItem contentItem) {
                if (getContentVideoListener() != null) {
                    getContentVideoListener().onVideoPlayPaused(SSPContentItem.from(contentItem));
                }
            }

            @Override
            public void onVideoPlayResume(KsContentPage.ContentItem contentItem) {
                if (getContentVideoListener() != null) {
                    getContentVideoListener().onVideoPlayResume(SSPContentItem.from(contentItem));
                }
            }

            @Override
            public void onVideoPlayCompleted(KsContentPage.ContentItem contentItem) {
                if (getContentVideoListener() != null) {
                    getContentVideoListener().onVideoPlayCompleted(SSPContentItem.from(contentItem));
                }
            }

            @Override
            public void onVideoPlayError(KsContentPage.ContentItem contentItem, int what, int extra) {
                if (getContentVideoListener() != null) {
                    getContentVideoListener().onVideoPlayError(SSPContentItem.from(contentItem), what, extra);
                }
            }

            @Override
            public void onVideoPlayStart(KsContentPage.ContentItem contentItem) {
                if (getContentVideoListener() != null) {
                    getContentVideoListener().onVideoPlayStart(SSPContentItem.from(contentItem));
                }
            }
        });

        // The fragment is returned before content has loaded, so load failures show up later
        // through the code 13 report.
        return page.getFragment();
    }

    public static void setAdEnabled(boolean enable) {
        adEnabled = enable;
    }

    public static void setMaxRetries(int maxRetry) {
        maxRetries = maxRetry;
    }

    public static void setPageStyle(int style) {
        pageStyle = style;
    }

    public static void setContentPageListener(IContentPageListener listener) {
        contentPageListener = listener;
    }

    public static void setContentVideoListener(IContentVideoListener listener) {
        contentVideoListener = listener;
    }

    public static void loadAds(app.model.AdConfig config) {
        Logger2.log(DesCipher.decrypt(MessageCodes.INIT_ADS_START));
        // A null config, a null list or an empty list returns here, after the start log, so no
        // timing records are reported.
        if (config == null || config.getSdkDataList() == null || config.getSdkDataList().isEmpty()) {
            return;
        }
        // The batch record (type 1100) spans the whole loop and is marked status 1 at the end even
        // when some items failed.
        TimedRecord batchRecord = new TimedRecord();
        batchRecord.setType(1100);
        batchRecord.setStartTime(System.currentTimeMillis());
        for (SdkData item : config.getSdkDataList()) {
            // Each item gets its own record (type 1101, created as an ErrorRecord); status 1 is
            // set only if initAd returns without throwing, and the record is ended and reported
            // either way.
            TimedRecord itemRecord = new ErrorRecord();
            itemRecord.setType(1101);
            itemRecord.setStartTime(System.currentTimeMillis());
            try {
                // The loader is created with a null activity and client, chosen only by the item's
                // source type, and initialized with the SDK's context.
                AdLoaderFactory.createLoaderByType(null, null, item.getSourceType()).initAd(SspSdk.getContext(), item);
                itemRecord.setStatus(1);
            } catch (Exception e) {
                // A failing item is reported as code 9 and the loop goes on to the next item.
                Logger2.reportError(9, e);
            }
            itemRecord.setEndTime(System.currentTimeMillis());
            itemRecord.report();
        }
        batchRecord.setStatus(1);
        batchRecord.setEndTime(System.currentTimeMillis());
        batchRecord.report();
    }

}
