/*
 * Fires GET requests at an ad's tracking addresses, one HttpRequester per address, each tagged
 * with an event type constant. trackingUrls gathers the addresses of every AdTrackings entry whose
 * type matches, and each report method sends that list. Clicks also send the ad's separate
 * click-track list.
 */
package ad.report;

import android.text.TextUtils;

import com.youxiao.ssp.ad.bean.AdInfo;
import com.youxiao.ssp.ad.bean.AdTrackings;

import java.util.ArrayList;
import java.util.List;

import app.http.HttpRequester;

/**
 * Sends an ad's tracking addresses through HttpRequester, each request recorded with its event
 * type. The ad's trackings are chosen by their type.
 */
public class TrackingReporter {
    public static final int CLICK = 4;
    public static final int DOWNLOAD_START = 6;
    public static final int DOWNLOAD_COMPLETE = 7;
    public static final int INSTALL_START = 8;
    public static final int INSTALL_COMPLETE = 9;

    /**
     * A null list does nothing, and null or empty entries are skipped. Duplicate addresses are
     * requested once per occurrence.
     */
    public static void sendList(List<String> urls, int type) {
        if (urls == null) {
            return;
        }
        for (String url : urls) {
            if (!TextUtils.isEmpty(url)) {
                new HttpRequester(type).get(url, null);
            }
        }
    }

    /** The addresses of the ad's trackings of that type. */
    public static List<String> trackingUrls(AdInfo adInfo, int type) {
        // The result is an empty list, never null, when nothing matches; matching entries are
        // joined in their order.
        List<String> urls = new ArrayList<>();
        if (adInfo.getAdTrackings() != null) {
            for (AdTrackings trackings : adInfo.getAdTrackings()) {
                if (trackings.getType() == type && trackings.getUrls() != null) {
                    urls.addAll(trackings.getUrls());
                }
            }
        }
        return urls;
    }

    public static void reportClick(AdInfo adInfo) {
        sendList(adInfo.getClickTrackUrls(), CLICK);
        // Click addresses come from two sources, so an address present in both is requested twice.
        sendList(trackingUrls(adInfo, CLICK), CLICK);
    }

    public static void reportDownloadStart(AdInfo adInfo) {
        sendList(trackingUrls(adInfo, DOWNLOAD_START), DOWNLOAD_START);
    }

    public static void reportDownloadComplete(AdInfo adInfo) {
        sendList(trackingUrls(adInfo, DOWNLOAD_COMPLETE), DOWNLOAD_COMPLETE);
    }

    public static void reportInstallStart(AdInfo adInfo) {
        sendList(trackingUrls(adInfo, INSTALL_START), INSTALL_START);
    }

    public static void reportInstallComplete(AdInfo adInfo) {
        sendList(trackingUrls(adInfo, INSTALL_COMPLETE), INSTALL_COMPLETE);
    }
}
