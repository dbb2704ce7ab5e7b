package ad.adapter.gdt;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.youxiao.ssp.ad.bean.AdInfo;
import com.youxiao.ssp.ad.core.AdClient;
import com.youxiao.ssp.ad.listener.OnAdLoadListener;
import com.youxiao.ssp.ad.listener.RewardVideoAdCallback;
import com.youxiao.ssp.base.bean.SdkData;

import java.lang.ref.WeakReference;

import app.stats.TimedRecord;
import app.util.Logger2;

/**
 * The base of the loaders of each ad source. A loader reports its requests' statuses to the
 * listener with its type code; a format that its source does not serve reports error 1051.
 */
public abstract class BaseAdLoader {
    /** The error code of a format that the loader's source does not serve. */
    public static final int NOT_SERVED = 1051;

    public final WeakReference<Activity> activityRef;
    /** The client that requests the next source when this one fails; null when there is none. */
    public final AdClient adClient;
    /** The loader's type code, the second argument of every onStatus. */
    public int adType;
    /** The messages that go with a failed request and with a missing activity or ad (hidden: shown empty). */
    public String statusMessage = "";
    public String errorMessage = "";
    /** Whether failures name the platform's slot id instead of the ad id. */
    public boolean configEnabled;
    /** The ad object last loaded, for the listeners that keep it. */
    public Object adView;
    /** Whether the last request was answered with an ad. */
    public boolean adMuted;
    public String pluginKey;
    public String pluginValue;
    public boolean pluginFlag;
    public String mediaId;
    public String mediaKey;
    public int adWidth;
    public int adHeight;
    /** The record of the running request: started by startReport, reported by reportAdTime. */
    public TimedRecord record;

    public BaseAdLoader(Activity activity, AdClient adClient) {
        this.activityRef = new WeakReference<>(activity);
        this.adClient = adClient;
    }

    public abstract void initAd(Context context, SdkData sdkData);

    public abstract void bindAdView(View view, AdInfo adInfo, OnAdLoadListener listener);

    /** Sets the SDK up again for a load when it has not been, or when the config asks for it. */
    public void prepareSdk(Context context, SdkData sdkData) {
        initAd(context, sdkData);
    }

    public void setKsParams(String mediaId, String mediaKey) {
        this.mediaId = mediaId;
        this.mediaKey = mediaKey;
    }

    public void setPluginParams(String key, String value) {
        pluginKey = key;
        pluginValue = value;
    }

    public void setPluginFlag(boolean flag) {
        pluginFlag = flag;
    }

    public void setAdMuted(AdInfo adInfo, boolean muted) {
        adMuted = muted;
    }

    public void setAdSize(AdInfo adInfo, int width, int height) {
        adWidth = width;
        adHeight = height;
    }

    public void startReport(String adId) {
        record = new TimedRecord();
        record.setSlotId(adId);
        record.setType(adType);
        record.setStartTime(System.currentTimeMillis());
    }

    /** 1 when the request was answered with an ad, 0 when it failed. */
    public void reportEvent(int status) {
        if (record == null) {
            startReport("");
        }
        record.setStatus(status);
    }

    /** Ends the running request's record with its status and reports it. */
    public void reportAdTime(int status) {
        reportEvent(status);
        record.setEndTime(System.currentTimeMillis());
        record.report();
        record = null;
    }

    /** Reports that the ad was shown: a record with the listener's show status, 3. */
    public void reportAdShow(AdInfo adInfo) {
        reportAdEvent(adInfo, 3);
    }

    /** Reports that the ad was clicked: a record with the listener's click status, 4. */
    public void reportAdClick(AdInfo adInfo) {
        reportAdEvent(adInfo, 4);
    }

    private void reportAdEvent(AdInfo adInfo, int status) {
        TimedRecord event = new TimedRecord();
        event.setSlotId(adInfo.getAdId());
        event.setType(adType);
        event.setStatus(status);
        event.setStartTime(System.currentTimeMillis());
        event.setEndTime(System.currentTimeMillis());
        event.report();
    }

    public void destroyAd() {
        activityRef.clear();
        adView = null;
    }

    void notServed(AdInfo adInfo, OnAdLoadListener listener) {
        Logger2.error(NOT_SERVED, null);
        if (listener != null) {
            listener.onStatus(adInfo != null && adInfo.isOwnAd() ? 3 : 4, adType, 1, statusMessage);
            listener.onError(NOT_SERVED, statusMessage);
        }
    }

    public void loadSplash(ViewGroup container, AdInfo adInfo, OnAdLoadListener listener) {
        notServed(adInfo, listener);
    }

    public void loadFeed(AdInfo adInfo, OnAdLoadListener listener) {
        notServed(adInfo, listener);
    }

    public void loadInteraction(AdInfo adInfo, OnAdLoadListener listener) {
        notServed(adInfo, listener);
    }

    public void loadBanner(ViewGroup container, AdInfo adInfo, OnAdLoadListener listener) {
        notServed(adInfo, listener);
    }

    public void loadExpress(AdInfo adInfo, OnAdLoadListener listener) {
        notServed(adInfo, listener);
    }

    public void loadExpressDrawFeed(AdInfo adInfo, OnAdLoadListener listener) {
        notServed(adInfo, listener);
    }

    public void loadFullScreenVideo(AdInfo adInfo, OnAdLoadListener listener) {
        notServed(adInfo, listener);
    }

    public void loadRewardVideo(AdInfo adInfo, RewardVideoAdCallback callback) {
        Logger2.error(NOT_SERVED, null);
        if (callback != null) {
            callback.onStatus(adInfo != null && adInfo.isOwnAd() ? 3 : 4, adType, 1, statusMessage);
            callback.loadRewardAdFail(statusMessage);
        }
    }
}
