/*
 * Loads splash, native feed, full-screen video, interstitial, express feed, draw feed and reward
 * video ads through the KsAdSDK and passes their progress to SSP listeners. Each load method keeps
 * one order: reject missing info, SDK data or activity, start reporting for the ad id, prepare the
 * SDK if needed, send status 0, build a KsScene from the numeric position id, then pass the
 * request to the SDK with a listener that holds this loader. The static sdkReady flag is shared by
 * all instances. Native feed ads are stored on the AdInfo so bindAdView can register a view for
 * them later.
 */
package ad.adapter.gdt;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.SdkConfig;
import com.youxiao.ssp.ad.bean.AdInfo;
import com.youxiao.ssp.ad.bean.SSPAd;
import com.youxiao.ssp.ad.core.AdClient;
import com.youxiao.ssp.ad.listener.OnAdLoadListener;
import com.youxiao.ssp.ad.listener.RewardVideoAdCallback;
import com.youxiao.ssp.base.bean.SdkData;

import app.crypto.DesCipher;
import app.plugin.SspSdk;
import ad.report.RewardAdTracker;
import app.util.AppInfoUtil;
import app.util.Logger2;
import app.constants.MessageCodes;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 快手SDK接入
 * onStatus 事件: 0 开始请求, 1 加载失败, 2 加载成功, 3 展示, 4 点击, 5 关闭
 */
public class BaiduAdLoader extends BaseAdLoader {

    // 是否已调用过SDK初始化(不论成功与否)
    public static boolean sdkReady;

    public BaiduAdLoader(Activity activity, AdClient adClient) {
        super(activity, adClient);

        // The value 8 is the second argument of every onStatus call from this loader and from the
        // listener classes that read it through their parent reference.
        adType = 8;
    }

    @Override
    public void initAd(Context context, SdkData sdkData) {
        // A null context or null SDK data only logs failure 1093 and returns, leaving sdkReady as
        // it was.
        if (context == null || sdkData == null) {
            Logger2.logFailure(1093, null);
            return;
        }

        // The media id and key are handed over before KsAdSDK.init runs.
        setKsParams(sdkData.getMediaId(), sdkData.getMediaKey());

        // The app name falls back in three steps: the SDK data's name, then the external data's
        // name, then AppInfoUtil's name. For example, an empty SDK-data name and an empty external
        // name yield AppInfoUtil.getAppName().
        String name = sdkData.getAppName();
        if (TextUtils.isEmpty(name)) {
            if (TextUtils.isEmpty(SspSdk.getExtData().getAppName())) {
                name = AppInfoUtil.getAppName();
            } else {
                name = SspSdk.getExtData().getAppName();
            }
        }
        // init gets the app id from the SDK data, the resolved name and the logger's debug flag as
        // the SDK debug switch. Its boolean result only picks which message is logged.
        boolean isSuccess = KsAdSDK.init(context, new SdkConfig.Builder()
                .appId(sdkData.getAppId())
                .appName(name)
                .showNotification(true)
                .debug(Logger2.debug)
                .build());
        // This is set before the result is checked, so after a failed init the next load calls
        // prepareSdk only if the SDK data asks for reinit.
        sdkReady = true;
        if (isSuccess) {
            Logger2.log(DesCipher.decrypt(MessageCodes.KS_INIT_SUCCESS));
        } else {
            Logger2.logError(DesCipher.decrypt(MessageCodes.KS_INIT_FAIL));
        }
    }

    @Override
    public void loadSplash(ViewGroup splashContainer, AdInfo info, OnAdLoadListener listener) {
        Logger2.log(DesCipher.decrypt(MessageCodes.KS_LOAD_SPLASH));
        // A splash also needs a container for its view. Any missing input fails with 1094 and the
        // base-class statusMessage before any reporting starts.
        if (splashContainer == null || info == null || info.getSdkData() == null || activityRef == null || activityRef.get() == null) {
            if (listener != null) {
                listener.onError(1094, statusMessage);
            }
            Logger2.logFailure(1094, new Exception(statusMessage));
            return;
        }

        startReport(info.getAdId());
        // The SDK is prepared when the SDK data asks for reinit or when sdkReady is still false.
        // Otherwise the earlier init is reused.
        if (info.getSdkData().needReinit() || !sdkReady) {
            prepareSdk(activityRef.get(), info.getSdkData());
        }
        if (listener != null) {
            // 开始请求广告源
            listener.onStatus(info.isCountdown() ? 3 : 4, adType, 0, "");
        }
        // This SSPAd is the object that the splash listeners later pass to onAdLoad, onAdShow,
        // onAdClick and onAdDismiss.
        SSPAd ad = info.getSspAd();

        KsScene ksScene = null;
        // The position id must parse as a long. A null or non-numeric id such as "abc" throws, is
        // logged, and leaves ksScene null.
        try {
            ksScene = new KsScene.Builder(Long.parseLong(info.getSdkData().getPosId())).build();
        } catch (Exception e) {
            Logger2.logError(e.getMessage());
        }
        // A null scene fails the request with 1094, without asking the SDK or the AdClient.
        if (ksScene == null) {
            if (listener != null) {
                listener.onError(1094, statusMessage);
            }
            Logger2.logFailure(1094, new Exception(statusMessage));
            return;
        }
        // Results arrive in SplashListener, which requests again through the AdClient on error and
        // adds the view to splashContainer on success.
        KsAdSDK.getLoadManager().loadSplashScreenAd(ksScene, new SplashListener(this, info, listener, splashContainer, ad));
    }

    @Override
    public void loadFeed(AdInfo info, OnAdLoadListener listener) {
        Logger2.log(DesCipher.decrypt(MessageCodes.KS_LOAD_FEED));
        // Feed failures use code 1099 throughout, including the errors raised from the SDK
        // callback below.
        if (info == null || info.getSdkData() == null || activityRef == null || activityRef.get() == null) {
            if (listener != null) {
                listener.onError(1099, statusMessage);
            }
            Logger2.logFailure(1099, new Exception(statusMessage));
            return;
        }

        startReport(info.getAdId());
        if (info.getSdkData().needReinit() || !sdkReady) {
            prepareSdk(activityRef.get(), info.getSdkData());
        }
        if (listener != null) {
            // 开始请求广告源
            listener.onStatus(info.isCountdown() ? 3 : 4, adType, 0, "");
        }

        KsScene ksScene = null;
        try {
            // adNum(1) asks for a single ad, which matches onNativeAdLoad using only the first
            // element.
            ksScene = new KsScene.Builder(Long.parseLong(info.getSdkData().getPosId())).adNum(1).build();
        } catch (Exception e) {
            Logger2.logError(e.getMessage());
        }
        if (ksScene == null) {
            if (listener != null) {
                listener.onError(1099, statusMessage);
            }
            Logger2.logFailure(1099, new Exception(statusMessage));
            return;
        }
        KsAdSDK.getLoadManager().loadNativeAd(ksScene, new KsLoadManager.NativeAdListener() {
            @Override
            public void onError(int code, String msg) {
                // The error text fills the decrypted format with the SDK code, the SDK message,
                // and the position id when configEnabled is set or the ad id otherwise.
                String error = String.format(Locale.CHINA, DesCipher.decrypt(MessageCodes.LOAD_ERROR_FORMAT), code, msg, configEnabled ? info.getSdkData().getPosId() : info.getAdId());
                Logger2.logFailure(1099, new Exception(error));
                // The failure path passes false and 0 to these three base-class calls, while the
                // success path below passes true and 1.
                setAdMuted(info, false);
                reportEvent(0);
                reportAdTime(0);
                if (listener != null) {
                    listener.onStatus(info.isCountdown() ? 3 : 4, adType, 1, error);
                }
                // With an AdClient present, the same ad id is requested again through
                // requestFeedAd with the same listener. The listener then gets status 1 followed
                // by the new request's events, and onError 1099 reaches it only when there is no
                // client.
                if (adClient != null) {
                    adClient.requestFeedAd(info.getAdId(), "", info.getRequestExtra(), listener);
                } else {
                    if (listener != null) {
                        listener.onError(1099, error);
                    }
                }
            }

            @Override
            public void onNativeAdLoad(@Nullable List<KsNativeAd> list) {
                // A null or empty list is routed into onError above, so it gets the same logging,
                // reports and AdClient request as an SDK error.
                if (list == null || list.isEmpty()) {
                    onError(1099, DesCipher.decrypt(MessageCodes.NO_AD_MESSAGE));
                    return;
                }
                setAdMuted(info, true);
                reportEvent(1);
                reportAdTime(1);
                KsNativeAd ad = list.get(0);
                // Storing the native ad on the AdInfo lets bindAdView find it later, because
                // bindAdView refuses an AdInfo whose object is not a KsNativeAd.
                info.setAdObject(ad);
                if (listener != null) {
                    listener.onStatus(info.isCountdown() ? 3 : 4, adType, 2, "");

                    // onAdLoad gets an SSPAd built from the native ad by toSspAd, not the
                    // info.getSspAd() that the other formats use.
                    listener.onAdLoad(info.toSspAd(ad));
                }
            }
        });
    }

    @Override
    public void loadFullScreenVideo(AdInfo info, OnAdLoadListener listener) {
        Logger2.log(DesCipher.decrypt(MessageCodes.KS_LOAD_FULL_SCREEN_VIDEO));
        // These are the same checks as the other formats, failing with code 1101.
        if (info == null || info.getSdkData() == null || activityRef == null || activityRef.get() == null) {
            if (listener != null) {
                listener.onError(1101, statusMessage);
            }
            Logger2.logFailure(1101, new Exception(statusMessage));
            return;
        }

        startReport(info.getAdId());
        if (info.getSdkData().needReinit() || !sdkReady) {
            prepareSdk(activityRef.get(), info.getSdkData());
        }
        if (listener != null) {
            // 开始请求广告源
            listener.onStatus(info.isCountdown() ? 3 : 4, adType, 0, "");
        }
        SSPAd ad = info.getSspAd();

        KsScene ksScene = null;
        try {
            ksScene = new KsScene.Builder(Long.parseLong(info.getSdkData().getPosId())).build();
        } catch (Exception e) {
            Logger2.logError(e.getMessage());
        }
        if (ksScene == null) {
            if (listener != null) {
                listener.onError(1101, statusMessage);
            }
            Logger2.logFailure(1101, new Exception(statusMessage));
            return;
        }
        // Results go to FullScreenVideoLoadListener, which receives this loader, the info, the
        // listener and the SSPAd.
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(ksScene, new FullScreenVideoLoadListener(this, info, listener, ad));
    }

    @Override
    public void loadInteraction(AdInfo info, OnAdLoadListener listener) {
        Logger2.log(DesCipher.decrypt(MessageCodes.KS_LOAD_INTERACTION));
        // Interstitial requests fail with code 1096 and hand their results to
        // InterstitialLoadListener.
        if (info == null || info.getSdkData() == null || activityRef == null || activityRef.get() == null) {
            if (listener != null) {
                listener.onError(1096, statusMessage);
            }
            Logger2.logFailure(1096, new Exception(statusMessage));
            return;
        }

        startReport(info.getAdId());
        if (info.getSdkData().needReinit() || !sdkReady) {
            prepareSdk(activityRef.get(), info.getSdkData());
        }
        if (listener != null) {
            // 开始请求广告源
            listener.onStatus(info.isCountdown() ? 3 : 4, adType, 0, "");
        }
        SSPAd ad = info.getSspAd();

        KsScene ksScene = null;
        try {
            ksScene = new KsScene.Builder(Long.parseLong(info.getSdkData().getPosId())).build();
        } catch (Exception e) {
            Logger2.logError(e.getMessage());
        }
        if (ksScene == null) {
            if (listener != null) {
                listener.onError(1096, statusMessage);
            }
            Logger2.logFailure(1096, new Exception(statusMessage));
            return;
        }
        KsAdSDK.getLoadManager().loadInterstitialAd(ksScene, new InterstitialLoadListener(this, info, listener, ad));
    }

    @Override
    public void loadExpress(AdInfo info, OnAdLoadListener listener) {
        Logger2.log(DesCipher.decrypt(MessageCodes.KS_LOAD_EXPRESS));
        if (info == null || info.getSdkData() == null || activityRef == null || activityRef.get() == null) {
            if (listener != null) {
                listener.onError(1097, statusMessage);
            }
            Logger2.logFailure(1097, new Exception(statusMessage));
            return;
        }

        startReport(info.getAdId());
        if (info.getSdkData().needReinit() || !sdkReady) {
            prepareSdk(activityRef.get(), info.getSdkData());
        }
        if (listener != null) {
            // 开始请求广告源
            listener.onStatus(info.isCountdown() ? 3 : 4, adType, 0, "");
        }
        SSPAd ad = info.getSspAd();

        KsScene ksScene = null;
        try {
            // Express requests also ask for one ad. They are loaded with loadConfigFeedAd and fail
            // with 1097.
            ksScene = new KsScene.Builder(Long.parseLong(info.getSdkData().getPosId())).adNum(1).build();
        } catch (Exception e) {
            Logger2.logError(e.getMessage());
        }
        if (ksScene == null) {
            if (listener != null) {
                listener.onError(1097, statusMessage);
            }
            Logger2.logFailure(1097, new Exception(statusMessage));
            return;
        }
        KsAdSDK.getLoadManager().loadConfigFeedAd(ksScene, new FeedLoadListener(this, info, listener, ad));
    }

    @Override
    public void loadExpressDrawFeed(AdInfo info, OnAdLoadListener listener) {
        Logger2.log(DesCipher.decrypt(MessageCodes.KS_LOAD_DRAW_FEED));
        if (info == null || info.getSdkData() == null || activityRef == null || activityRef.get() == null) {
            if (listener != null) {
                listener.onError(1098, statusMessage);
            }
            Logger2.logFailure(1098, new Exception(statusMessage));
            return;
        }

        startReport(info.getAdId());
        if (info.getSdkData().needReinit() || !sdkReady) {
            prepareSdk(activityRef.get(), info.getSdkData());
        }
        if (listener != null) {
            // 开始请求广告源
            listener.onStatus(info.isCountdown() ? 3 : 4, adType, 0, "");
        }
        SSPAd ad = info.getSspAd();

        KsScene ksScene = null;
        try {
            // Draw feed requests ask for one ad, fail with 1098 and report to DrawLoadListener.
            ksScene = new KsScene.Builder(Long.parseLong(info.getSdkData().getPosId())).adNum(1).build();
        } catch (Exception e) {
            Logger2.logError(e.getMessage());
        }
        if (ksScene == null) {
            if (listener != null) {
                listener.onError(1098, statusMessage);
            }
            Logger2.logFailure(1098, new Exception(statusMessage));
            return;
        }
        KsAdSDK.getLoadManager().loadDrawAd(ksScene, new DrawLoadListener(this, info, listener, ad));
    }

    @Override
    public void loadRewardVideo(AdInfo info, RewardVideoAdCallback callback) {
        Logger2.log(DesCipher.decrypt(MessageCodes.KS_LOAD_REWARD_VIDEO));
        // Reward video reports failures through the callback's loadRewardAdFail rather than
        // onError, while still logging code 1102.
        if (info == null || info.getSdkData() == null || activityRef == null || activityRef.get() == null) {
            if (callback != null) {
                callback.loadRewardAdFail(statusMessage);
            }
            Logger2.logFailure(1102, new Exception(statusMessage));
            return;
        }

        startReport(info.getAdId());
        if (info.getSdkData().needReinit() || !sdkReady) {
            prepareSdk(activityRef.get(), info.getSdkData());
        }
        if (callback != null) {
            // 开始请求广告源
            callback.onStatus(info.isCountdown() ? 3 : 4, adType, 0, "");
        }

        // Each request gets a new RewardAdTracker, created before the scene is built and passed to
        // RewardVideoLoadListener. It goes unused if the position id does not parse.
        RewardAdTracker adTracker = new RewardAdTracker(info);
        KsScene ksScene = null;
        try {
            ksScene = new KsScene.Builder(Long.parseLong(info.getSdkData().getPosId())).build();
        } catch (Exception e) {
            Logger2.logError(e.getMessage());
        }
        if (ksScene == null) {
            if (callback != null) {
                callback.loadRewardAdFail(statusMessage);
            }
            Logger2.logFailure(1102, new Exception(statusMessage));
            return;
        }
        KsAdSDK.getLoadManager().loadRewardVideoAd(ksScene, new RewardVideoLoadListener(this, info, callback, adTracker));
    }

    @Override
    public void bindAdView(View adView, AdInfo info, OnAdLoadListener listener) {
        Logger2.log(DesCipher.decrypt(MessageCodes.KS_BIND_VIEW));
        // Only an AdInfo holding a KsNativeAd, as loadFeed stores it, can be bound. Anything else
        // only logs 1100, and the listener is never called.
        if (info == null || info.getAdObject() == null || !(info.getAdObject() instanceof KsNativeAd)) {
            Logger2.logFailure(1100, new Exception(statusMessage));
            return;
        }

        KsNativeAd ksNativeAd = (KsNativeAd) info.getAdObject();
        // The SSPAd is built once here and shared by the click and show callbacks below.
        SSPAd ad = info.toSspAd(ksNativeAd);
        List<View> clickViews = new ArrayList<>();
        clickViews.add(adView);
        // adView serves both as the container, so it must be a ViewGroup for the cast, and as the
        // only clickable view.
        ksNativeAd.registerViewForInteraction((ViewGroup) adView, clickViews, new KsNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, KsNativeAd ksNativeAd) {
                // Clicks go through reportAdClick before status 4 is sent.
                reportAdClick(info);
                if (listener != null) {
                    listener.onStatus(info.isCountdown() ? 3 : 4, adType, 4, "");
                    listener.onAdClick(ad);
                }
            }

            @Override
            public void onAdShow(KsNativeAd ksNativeAd) {
                // reportAdShow runs before status 3 and onAdShow.
                reportAdShow(info);
                if (listener != null) {
                    listener.onStatus(info.isCountdown() ? 3 : 4, adType, 3, "");
                    listener.onAdShow(ad);
                }
            }

            @Override
            public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
                return false;
            }
        });
        Logger2.log(DesCipher.decrypt(MessageCodes.KS_BIND_VIEW_DONE));
    }
}
