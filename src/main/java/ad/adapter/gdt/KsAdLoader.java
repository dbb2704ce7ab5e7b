/*
 * Adapts the TTAdSdk ad SDK to the SSP AdClient loader interface. Each load method first checks
 * its inputs and that the Activity behind activityRef still exists, then starts reporting for the
 * ad id and initialises the SDK if needed. It then requests one ad through a slot from buildSlot
 * and hands the result to an SDK listener, which reports the outcome, sets the mute state and
 * forwards events to the caller. On a feed load failure with an AdClient present, control goes
 * back to adClient to try another source. bindAdView later attaches a feed ad that loadFeed stored
 * on adInfo to a caller view, and the static sdkInitialized flag is shared by every instance.
 */
package ad.adapter.gdt;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.youxiao.ssp.ad.bean.AdInfo;
import com.youxiao.ssp.ad.bean.SSPAd;
import com.youxiao.ssp.ad.core.AdClient;
import com.youxiao.ssp.ad.listener.OnAdLoadListener;
import com.youxiao.ssp.ad.listener.RewardVideoAdCallback;
import com.youxiao.ssp.base.bean.SdkData;

import app.crypto.DesCipher;
import app.model.SlotInfo;
import app.plugin.SspSdk;
import ad.report.RewardAdTracker;
import download.policy.DownloadConfirmPolicy;
import app.util.AppContextUtil;
import app.util.AppInfoUtil;
import app.util.Logger2;
import sdk.common.util.AdSettings;
import app.constants.MessageCodes;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class KsAdLoader extends BaseAdLoader {

    /**
     * Static, so it is shared across all KsAdLoader instances. It is set true once initAd gets
     * past its null check, and this class never sets it back to false, so later loads skip initAd
     * unless SdkData.isForceInit() returns true.
     */
    public static boolean sdkInitialized = false;

    public KsAdLoader(Activity activity, AdClient adClient) {
        super(activity, adClient);
        // This field is the value every load path passes as the second argument of onStatus.
        // buildSlot takes its own adType parameter, which shadows this field and uses different
        // numbers for each ad format.
        this.adType = 3;
    }

    @Override
    public void initAd(Context context, final SdkData sdkData) {
        // With no context or SDK data nothing is initialised and sdkInitialized keeps its old
        // value, so if it was false the next load call tries initAd again.
        if (context == null || sdkData == null) {
            Logger2.reportError(1034, null);
            return;
        }
        //穿山甲SDK初始化
        TTAdSdk.init(context, new TTAdConfig.Builder()
                .appId(sdkData.getAppId())
                .useTextureView(true) //使用TextureView控件播放视频
                .appName(TextUtils.isEmpty(sdkData.getAppName()) ? AppInfoUtil.getAppName() : sdkData.getAppName())
                .titleBarTheme(-1)
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .debug(Logger2.debug) //调试模式，可以通过日志排查问题
                .directDownloadNetworkType(DownloadConfirmPolicy.toNetworkType(AdSettings.getDownloadNetwork()))
                .supportMultiProcess(false) //是否支持多进程，true支持
                .asyncInit(SspSdk.getExtData().isAsyncInit())
                .data(SspSdk.getExtData().getCustomData())
                .customController(new TTCustomController(){
                    // The OAID is read from SspSdk on each call rather than captured when the
                    // config is built, so whatever SspSdk holds at that moment is returned.
                    @Override
                    public String getDevOaid() {
                        return SspSdk.getOaId();
                    }
                })
                .build(), new TTAdSdk.InitCallback() {
            // Both init callbacks only log; neither one touches sdkInitialized.
            @Override
            public void success() {
                Logger2.log(DesCipher.decrypt(MessageCodes.INIT_SUCCESS));
            }

            @Override
            public void fail(int code, String message) {
                Logger2.logError(String.format(DesCipher.decrypt(MessageCodes.INIT_FAIL_FORMAT), code, message));
            }
        });

        // This flag is set as soon as init has been requested, without waiting for either
        // callback. A failed init therefore still counts as done, and later loads skip initAd
        // unless forceInit is set.
        sdkInitialized = true;
        // The SDK's permission request runs only when AdSettings enables it.
        if(AdSettings.isRequestPermission()) {
            TTAdSdk.getAdManager().requestPermissionIfNecessary(context);
        }
    }

    /**
     * 开屏广告
     *
     * @param container 开屏广告容器
     * @param adInfo    广告信息
     * @param listener  广告回调
     */
    @Override
    public void loadSplash(final ViewGroup container, final AdInfo adInfo, final OnAdLoadListener listener) {
        Logger2.log(DesCipher.decrypt(MessageCodes.LOAD_SPLASH));
        // If any input is missing or the Activity reference has been cleared, the caller gets
        // error 1035 with the inherited statusMessage, the same error is reported, and no request
        // is made.
        if(container == null || adInfo == null || adInfo.getSdkData() == null || activityRef == null || activityRef.get() == null) {
            if(listener != null) {
                listener.onError(1035, statusMessage);
            }
            Logger2.reportError(1035, new Exception(statusMessage));
            return;
        }
        // startReport runs before the SDK request; the listeners later call reportEvent and
        // reportAdTime with 1 on success or 0 on failure.
        startReport(adInfo.getAdId());
        // Init runs on demand: either no loader has initialised the SDK yet, or this ad's SdkData
        // forces a new init before the request.
        if(adInfo.getSdkData().isForceInit() || !sdkInitialized) {
            initAd(activityRef.get(), adInfo.getSdkData());
        }

        if (listener != null) {
            // Status 0 marks the start of a request, and the first argument is 3 for a preferred
            // ad or 4 otherwise. Elsewhere in these listeners, 1 means failure, 2 loaded, 3 shown
            // and 4 clicked.
            listener.onStatus(adInfo.isPreferred() ? 3: 4, adType, 0, "");
        }

        // The plugin key and value from this ad's SdkData are handed to the base loader before
        // each request.
        setPluginParams(adInfo.getSdkData().getPluginKey(), adInfo.getSdkData().getPluginValue());
        // The splash slot uses type 3, which gives a 1080x1920 image size and no express size. The
        // last argument, 5000, is the SDK's splash timeout in milliseconds, and SplashLoadListener
        // receives the container that will hold the ad.
        TTAdSdk.getAdManager().createAdNative(activityRef.get()).loadSplashAd(
                buildSlot(adInfo.getSdkData().getCodeId(), 3),
                new SplashLoadListener(this, adInfo, listener, container), 5000);
    }

    @Override
    public void loadFeed(final AdInfo adInfo, final OnAdLoadListener listener) {
        Logger2.log(DesCipher.decrypt(MessageCodes.LOAD_FEED));
        // This is the same guard as loadSplash, without a container; feed failures use code 1038
        // throughout.
        if(adInfo == null || adInfo.getSdkData() == null || activityRef == null || activityRef.get() == null) {
            if(listener != null) {
                listener.onError(1038, statusMessage);
            }
            Logger2.reportError(1038, new Exception(statusMessage));
            return;
        }
        startReport(adInfo.getAdId());
        if(adInfo.getSdkData().isForceInit() || !sdkInitialized) {
            initAd(activityRef.get(), adInfo.getSdkData());
        }

        if (listener != null) {
            listener.onStatus(adInfo.isPreferred() ? 3: 4, adType, 0, "");
        }

        setPluginParams(adInfo.getSdkData().getPluginKey(), adInfo.getSdkData().getPluginValue());
        // Slot type 5 gives a 640x320 image size and an express size of width 600 and height 0,
        // unless the slot config for type 5 overrides it.
        TTAdSdk.getAdManager().createAdNative(activityRef.get()).loadFeedAd(
                buildSlot(adInfo.getSdkData().getCodeId(), 5),
                new TTAdNative.FeedAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        // The message combines the SDK's code and text with the slot code id when
                        // configEnabled is set, and with adInfo's ad id otherwise.
                        String msg = String.format(Locale.CHINA,
                                DesCipher.decrypt(MessageCodes.LOAD_ERROR_FORMAT),
                                code, message, configEnabled? adInfo.getSdkData().getCodeId(): adInfo.getAdId());
                        Logger2.reportError(1038, new Exception(msg));
                        // On failure, setAdMuted receives false and reportEvent and reportAdTime
                        // receive 0; the success path below passes true and 1.
                        setAdMuted(adInfo, false);

                        reportEvent(0);
                        reportAdTime(0);

                        if (listener != null) {
                            listener.onStatus(adInfo.isPreferred() ? 3: 4, adType, 1, msg);
                        }
                        // With an AdClient present, the caller does not get onError here. The
                        // request goes back through requestFeedAd with an empty second argument,
                        // and the same listener receives whatever that next attempt produces. Only
                        // when there is no AdClient is onError sent directly.
                        if(adClient != null) {
                            //尝试另一方
                            adClient.requestFeedAd(adInfo.getAdId(), "", adInfo.getExtra(), listener);
                        } else if(listener != null) {
                            listener.onError(1038, msg);
                        }
                    }

                    @Override
                    public void onFeedAdLoad(List<TTFeedAd> list) {
                        if(list == null || list.isEmpty()) {
                            // A null or empty list is treated as a load failure through onError,
                            // so it also reaches the AdClient fallback.
                            onError(1038, DesCipher.decrypt(MessageCodes.NO_AD));
                        } else {
                            setAdMuted(adInfo, true);

                            reportEvent(1);
                            reportAdTime(1);

                            // Only the first ad is used, which matches setAdCount(1) in buildSlot.
                            // It is stored on adInfo so that bindAdView can find it later.
                            TTFeedAd ad = list.get(0);
                            adInfo.setAdObject(ad);

                            if (listener != null) {
                                listener.onStatus(adInfo.isPreferred() ? 3: 4, adType, 2, "");
                                listener.onAdLoad(adInfo.toSspAd(ad));
                            }
                        }
                    }
                });
    }

    /**
     * 全屏视频广告请求
     *
     * @param adInfo   广告信息
     * @param listener 广告请求回调
     */
    @Override
    public void loadFullScreenVideo(final AdInfo adInfo, final OnAdLoadListener listener) {
        Logger2.log(DesCipher.decrypt(MessageCodes.LOAD_FULL_SCREEN_VIDEO));
        if(adInfo == null || adInfo.getSdkData() == null || activityRef == null || activityRef.get() == null) {
            if(listener != null) {
                listener.onError(1103, statusMessage);
            }
            Logger2.reportError(1103, new Exception(statusMessage));
            return;
        }
        startReport(adInfo.getAdId());
        if(adInfo.getSdkData().isForceInit() || !sdkInitialized) {
            initAd(activityRef.get(), adInfo.getSdkData());
        }

        if (listener != null) {
            listener.onStatus(adInfo.isPreferred() ? 3: 4, adType, 0, "");
        }

        // The SSPAd is read from adInfo before the request and handed to
        // FullScreenVideoLoadListener with the other request data.
        final SSPAd sspAd = adInfo.getSspAd();
        setPluginParams(adInfo.getSdkData().getPluginKey(), adInfo.getSdkData().getPluginValue());
        // Slot type 8 gives a 1080x1920 image size and an express size of 600 by 0, unless the
        // slot config overrides it.
        TTAdSdk.getAdManager().createAdNative(activityRef.get())
                .loadFullScreenVideoAd(buildSlot(adInfo.getSdkData().getCodeId(), 8),
                        new FullScreenVideoLoadListener(KsAdLoader.this, adInfo, listener, sspAd));
    }

    /**
     * 插屏请求
     *
     * @param adInfo   广告信息
     * @param listener 广告请求回调
     */
    @Override
    public void loadInteraction(final AdInfo adInfo, final OnAdLoadListener listener) {
        Logger2.log(DesCipher.decrypt(MessageCodes.LOAD_INTERACTION));
        // Interaction failures use code 1037 for both the listener and the error report.
        if(adInfo == null || adInfo.getSdkData() == null || activityRef == null || activityRef.get() == null) {
            if(listener != null) {
                listener.onError(1037, statusMessage);
            }
            Logger2.reportError(1037, new Exception(statusMessage));
            return;
        }
        startReport(adInfo.getAdId());
        if(adInfo.getSdkData().isForceInit() || !sdkInitialized) {
            initAd(activityRef.get(), adInfo.getSdkData());
        }

        if (listener != null) {
            listener.onStatus(adInfo.isPreferred() ? 3: 4, adType, 0, "");
        }

        setPluginParams(adInfo.getSdkData().getPluginKey(), adInfo.getSdkData().getPluginValue());
        // Slot type 2 gives a 640x320 image size and a fixed express size of 300x200, unless the
        // slot config overrides it.
        TTAdSdk.getAdManager().createAdNative(activityRef.get())
                .loadInteractionExpressAd(buildSlot(adInfo.getSdkData().getCodeId(), 2),
                        new InteractionLoadListener(KsAdLoader.this, adInfo, listener));
    }

    /**
     * 沉浸式feed流请求
     *
     * @param adInfo   广告信息
     * @param listener 广告请求回调
     */
    @Override
    public void loadExpressDrawFeed(final AdInfo adInfo, final OnAdLoadListener listener){
        Logger2.log(DesCipher.decrypt(MessageCodes.LOAD_DRAW_FEED));
        if(adInfo == null || adInfo.getSdkData() == null || activityRef == null || activityRef.get() == null) {
            if(listener != null) {
                listener.onError(1063, statusMessage);
            }
            Logger2.reportError(1063, new Exception(statusMessage));
            return;
        }
        startReport(adInfo.getAdId());
        if(adInfo.getSdkData().isForceInit() || !sdkInitialized) {
            initAd(activityRef.get(), adInfo.getSdkData());
        }

        if (listener != null) {
            listener.onStatus(adInfo.isPreferred() ? 3: 4, adType, 0, "");
        }

        setPluginParams(adInfo.getSdkData().getPluginKey(), adInfo.getSdkData().getPluginValue());
        // Slot type 9, like 7 and 8, gets the portrait 1080x1920 image size and an express size of
        // 600 by 0 by default.
        TTAdSdk.getAdManager().createAdNative(activityRef.get())
                .loadExpressDrawFeedAd(buildSlot(adInfo.getSdkData().getCodeId(), 9),
                        new ExpressDrawFeedLoadListener(this, adInfo, listener));
    }

    /**
     * Builds a slot for exactly one ad, with deep links allowed and orientation 1. The parameter
     * adType is the slot format and shadows the field. Types 3, 7, 8 and 9 get a 1080x1920 image
     * size and all other types get 640x320. An express size is added for every type except splash
     * (3) and the one fixed code id.
     */
    private AdSlot buildSlot(String adUnitId, int adType) {
        AdSlot.Builder builder = new AdSlot.Builder().setCodeId(adUnitId)
                .setSupportDeepLink(true)
                .setAdCount(1) //请求广告数量
                .setOrientation(1); //期望视频的播放方向
        if(adType == 3) {
            builder.setImageAcceptedSize(1080, 1920);
        } else if(adType == 9
                || adType == 8
                || adType == 7) {
            builder.setImageAcceptedSize(1080,1920);
        } else {
            builder.setImageAcceptedSize(640, 320);
        }

        // 开屏及该广告位不设置模板尺寸
        if(adType != 3 && !"901121365".equals(adUnitId)) {
            // The starting width is the screen width in pixels divided by density; for example,
            // 1080 px at density 3.0 gives 360.
            int defaultWidth = (int)(AppContextUtil.getScreenWidth() / AppContextUtil.getDensity());
            int defaultHeight = 0;
            // Banner (type 1) keeps the screen-derived width at a 6.4:1 ratio, so 360 gives
            // (int)(360 / 6.4) = 56. Interaction (type 2) gets a fixed 300x200, and every other
            // type gets width 600 with height left at 0.
            if(adType == 1) {
                defaultHeight = (int) (defaultWidth / 6.4F);
            } else if(adType == 2) {
                defaultWidth = 300;
                defaultHeight = 200;
            } else {
                defaultWidth = 600;
            }

            // A per-type override is looked up using a key built from the type number. A non-empty
            // type value is read as "width,height", so "320,50" sets width 320 and height 50.
            SlotInfo slotInfo = AppInfoUtil.getSlotInfo(String.format(DesCipher.decrypt(MessageCodes.SLOT_SIZE_KEY_FORMAT), adType));
            String type = slotInfo == null? "": slotInfo.getType();
            if (!TextUtils.isEmpty(type)) {
                // A value with no comma throws an index exception and a non-number throws
                // NumberFormatException; both are caught and logged. If the first part parses but
                // the second does not, the width has already been replaced while the height keeps
                // its default.
                try {
                    String[] split = type.split(",");
                    defaultWidth = Integer.parseInt(split[0]);
                    defaultHeight = Integer.parseInt(split[1]);
                } catch (Exception e) {
                    Logger2.logError(DesCipher.decrypt(MessageCodes.SLOT_SIZE_PARSE_ERROR) + e.getMessage());
                }
            }

            builder.setExpressViewAcceptedSize(defaultWidth, defaultHeight);
        }

        return builder.build();
    }

    @Override
    public void loadBanner(final ViewGroup container, final AdInfo adInfo, final OnAdLoadListener listener) {
        Logger2.log(DesCipher.decrypt(MessageCodes.LOAD_BANNER));
        // Banner failures use code 1036. The container is passed as-is to BannerLoadListener,
        // which places the ad in it.
        if(adInfo == null || adInfo.getSdkData() == null || activityRef == null || activityRef.get() == null) {
            if(listener != null) {
                listener.onError(1036, statusMessage);
            }
            Logger2.reportError(1036, new Exception(statusMessage));
            return;
        }
        startReport(adInfo.getAdId());
        if(adInfo.getSdkData().isForceInit() || !sdkInitialized) {
            initAd(activityRef.get(), adInfo.getSdkData());
        }

        if (listener != null) {
            listener.onStatus(adInfo.isPreferred() ? 3: 4, adType, 0, "");
        }

        setPluginParams(adInfo.getSdkData().getPluginKey(), adInfo.getSdkData().getPluginValue());
        // Slot type 1 gives a 640x320 image size and the screen-derived banner express size
        // described in buildSlot.
        TTAdSdk.getAdManager().createAdNative(activityRef.get())
                .loadBannerExpressAd(buildSlot(adInfo.getSdkData().getCodeId(), 1),
                        new BannerLoadListener(this, adInfo, listener, container));
    }

    @Override
    public void loadExpress(final AdInfo adInfo, final OnAdLoadListener listener) {
        Logger2.log(DesCipher.decrypt(MessageCodes.LOAD_EXPRESS));
        if(adInfo == null || adInfo.getSdkData() == null || activityRef == null || activityRef.get() == null) {
            if(listener != null) {
                listener.onError(1059, statusMessage);
            }
            Logger2.reportError(1059, new Exception(statusMessage));
            return;
        }
        startReport(adInfo.getAdId());
        if(adInfo.getSdkData().isForceInit() || !sdkInitialized) {
            initAd(activityRef.get(), adInfo.getSdkData());
        }

        if (listener != null) {
            listener.onStatus(adInfo.isPreferred() ? 3: 4, adType, 0, "");
        }

        setPluginParams(adInfo.getSdkData().getPluginKey(), adInfo.getSdkData().getPluginValue());
        // This uses the same slot type 5 as loadFeed, but requests native express ads, and
        // ExpressNativeLoadListener handles the result.
        TTAdSdk.getAdManager().createAdNative(activityRef.get()).loadNativeExpressAd(
                buildSlot(adInfo.getSdkData().getCodeId(), 5),
                new ExpressNativeLoadListener(this, adInfo, listener));
    }

    /**
     * 激励视频请求
     *
     * @param adInfo 广告信息
     * @param callback 广告回调
     */
    @Override
    public void loadRewardVideo(final AdInfo adInfo, final RewardVideoAdCallback callback) {
        Logger2.log(DesCipher.decrypt(MessageCodes.LOAD_REWARD_VIDEO));
        // The reward callback takes only a message, so code 1040 goes to the error report alone.
        if(adInfo == null || adInfo.getSdkData() == null || activityRef == null || activityRef.get() == null) {
            if(callback != null) {
                callback.loadRewardAdFail(statusMessage);
            }
            Logger2.reportError(1040, new Exception(statusMessage));
            return;
        }
        startReport(adInfo.getAdId());
        if(adInfo.getSdkData().isForceInit() || !sdkInitialized) {
            initAd(activityRef.get(), adInfo.getSdkData());
        }

        if (callback != null) {
            callback.onStatus(adInfo.isPreferred() ? 3: 4, adType, 0, "");
        }

        // A new tracker is created for each request and shared through RewardLoadListener with
        // RewardInteractionListener, so the load, show, click, close and reward events of this one
        // ad all reach the same tracker.
        final RewardAdTracker tracker = new RewardAdTracker(adInfo);
        setPluginParams(adInfo.getSdkData().getPluginKey(), adInfo.getSdkData().getPluginValue());
        // Slot type 7 gives a 1080x1920 image size and an express size of 600 by 0, unless the
        // slot config overrides it.
        TTAdSdk.getAdManager().createAdNative(activityRef.get())
                .loadRewardVideoAd(buildSlot(adInfo.getSdkData().getCodeId(), 7),
                        new RewardLoadListener(KsAdLoader.this, adInfo, callback, tracker));
    }

    @Override
    public void bindAdView(View view, final AdInfo adInfo, final OnAdLoadListener listener) {
        Logger2.log(DesCipher.decrypt(MessageCodes.BIND_VIEW));
        // This works only after loadFeed has stored a TTFeedAd on adInfo. Otherwise it reports
        // 1039 and returns without calling the listener.
        if(adInfo == null || adInfo.getAdObject() == null || !(adInfo.getAdObject() instanceof TTFeedAd)) {
            Logger2.reportError(1039, new Exception(statusMessage));
            return;
        }

        // Registration needs a ViewGroup. The same root view is put in both the click list and the
        // creative list.
        if(view instanceof ViewGroup) {
            List<View> clickList = new ArrayList<>();
            clickList.add(view);
            List<View> creativeList = new ArrayList<>();
            creativeList.add(view);

            TTFeedAd ttFeedAd = (TTFeedAd) adInfo.getAdObject();
            // The SSPAd is built once here, so every callback below passes the same object to the
            // listener.
            final SSPAd sspAd = adInfo.toSspAd(ttFeedAd);

            ttFeedAd.registerViewForInteraction((ViewGroup) view, clickList, creativeList, new TTNativeAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, TTNativeAd ttNativeAd) {
                    // reportAdClick is sent on click, reportAdShow on show.
                    reportAdClick(adInfo);
                    if (listener != null) {
                        listener.onStatus(adInfo.isPreferred() ? 3: 4, adType, 4, "");
                        listener.onAdClick(sspAd);
                    }
                }

                // A creative click takes the same steps as an ordinary click: a click report,
                // status 4 and onAdClick.
                @Override
                public void onAdCreativeClick(View view, TTNativeAd ttNativeAd) {
                    reportAdClick(adInfo);
                    if (listener != null) {
                        listener.onStatus(adInfo.isPreferred() ? 3: 4, adType, 4, "");
                        listener.onAdClick(sspAd);
                    }
                }

                @Override
                public void onAdShow(TTNativeAd ttNativeAd) {
                    // A show produces a show report, status 3 and onAdShow.
                    reportAdShow(adInfo);
                    if (listener != null) {
                        listener.onStatus(adInfo.isPreferred() ? 3: 4, adType, 3, "");
                        listener.onAdShow(sspAd);
                    }
                }
            });

            ttFeedAd.setDownloadListener(new TTAppDownloadListener() {
                @Override
                public void onIdle() {
                }

                /**
                 * @param totalBytes    文件的总大小
                 * @param currBytes     当前下载的进度
                 * @param fileName      文件名
                 * @param appName       app名称
                 */
                @Override
                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                    // onStartDownload is sent on every onDownloadActive callback, not only the
                    // first, and each call passes adInfo's download info.
                    if (listener != null) {
                        listener.onStartDownload(adInfo.getDownloadInfo());
                    }
                }

                @Override
                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                }

                @Override
                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    // A failed download is only reported as error 1038; the listener is not told.
                    Logger2.reportError(1038, new Exception(DesCipher.decrypt(MessageCodes.DOWNLOAD_FAILED)));
                }

                @Override
                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    if (listener != null) {
                        listener.onDownloadCompleted(adInfo.getDownloadInfo());
                    }
                }

                @Override
                public void onInstalled(String fileName, String appName) {
                    if (listener != null) {
                        listener.onInstallCompleted(adInfo.getDownloadInfo());
                    }
                }
            });

            Logger2.log(DesCipher.decrypt(MessageCodes.BIND_VIEW_DONE));
        } else {
            // A view that is not a ViewGroup is reported as 1039, and the listener also receives
            // onError.
            String msg = DesCipher.decrypt(MessageCodes.VIEW_NOT_GROUP);
            Logger2.reportError(1039, new Exception(msg));
            if(listener != null) {
                listener.onError(1039, msg);
            }
        }
    }
}
