/*
 * Renders the platform's own ads directly. Each load method first checks that the ad data and the
 * Activity in activityRef are still present, and reports a method-specific error code to the
 * listener and the log when they are not. Otherwise it sends status updates whose first value is 3
 * for own ads and 4 for others, then builds the matching view, dialog or activity. Express,
 * full-screen video and express draw feed requests are refused with NOT_SERVED. bindAdView
 * attaches click handling through adRenderer, which destroyAd releases.
 */
package ad.adapter.gdt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.youxiao.ssp.ad.activity.SSPRewardVideoActivity;
import com.youxiao.ssp.ad.bean.AdInfo;
import com.youxiao.ssp.ad.core.AdClient;
import com.youxiao.ssp.ad.listener.OnAdLoadListener;
import com.youxiao.ssp.ad.listener.RewardVideoAdCallback;
import com.youxiao.ssp.ad.widget.BannerAdView;
import com.youxiao.ssp.ad.widget.BaseAdView;
import com.youxiao.ssp.ad.widget.ImgTxtBannerAdView;
import com.youxiao.ssp.ad.widget.SplashAdView;
import com.youxiao.ssp.ad.widget.TxtBannerAdView;
import com.youxiao.ssp.base.bean.SdkData;

import app.constants.MessageCodes;
import app.crypto.DesCipher;
import ad.report.AdClickHandler;
import app.ad.dialog.TemplateAdLoader;
import app.util.Logger2;

/**
 * 自有 SDK 广告加载类，直接渲染自有广告
 */
public class SdkAdLoader extends BaseAdLoader {
    /**
     * Click handler for the view most recently passed to bindAdView; each call replaces it.
     */
    public AdClickHandler adRenderer;

    public SdkAdLoader(Activity activity) {
        // Convenience constructor that passes a null AdClient to the base loader.
        this(activity, null);
    }

    public SdkAdLoader(Activity activity, AdClient adClient) {
        super(activity, adClient);
        // Type code 0 is sent as the second value of every status update from this loader.
        adType = 0;
    }

    @Override
    public void initAd(Context context, SdkData sdkData) {
        // Nothing is set up for own ads; the method only logs whether both arguments were
        // supplied, using error 1044 when either is null.
        if (context != null && sdkData != null) {
            Logger2.log(DesCipher.decrypt(MessageCodes.SDK_INIT_MSG));
        } else {
            Logger2.error(1044, null);
        }
    }

    @Override
    public void loadSplash(ViewGroup viewGroup, AdInfo adInfo, OnAdLoadListener listener) {
        Logger2.log(DesCipher.decrypt(MessageCodes.SDK_SPLASH_MSG));
        // Unlike loadBanner, a missing container is treated as an error here.
        if (viewGroup == null || adInfo == null || activityRef == null || activityRef.get() == null) {
            if (listener != null) {
                listener.onError(1045, errorMessage);
            }
            Logger2.error(1045, new Exception(errorMessage));
            return;
        }

        if (listener != null) {
            // Status 0 is sent before any view is created; the listener is then handed to
            // SplashAdView, so further callbacks come from there.
            listener.onStatus(adInfo.isOwnAd() ? 3 : 4, adType, 0, "");
        }

        SplashAdView splashAdView = new SplashAdView(activityRef.get());
        splashAdView.bindAd(adInfo, listener);
        // Clearing the container first leaves the splash as its only child, even if an earlier ad
        // was shown in it.
        viewGroup.removeAllViews();
        viewGroup.addView(splashAdView);
    }

    @Override
    public void loadFeed(AdInfo adInfo, OnAdLoadListener listener) {
        Logger2.log(DesCipher.decrypt(MessageCodes.SDK_FEED_MSG));
        if (adInfo == null || activityRef == null || activityRef.get() == null) {
            if (listener != null) {
                listener.onError(1048, errorMessage);
            }
            Logger2.error(1048, new Exception(errorMessage));
            return;
        }

        // No view is created for feed ads: the caller gets status 0, then status 2, then onAdLoad
        // with the ad ID. Rendering is left to the caller, whose view can then go to bindAdView.
        if (listener != null) {
            listener.onStatus(adInfo.isOwnAd() ? 3 : 4, adType, 0, "");
            listener.onStatus(adInfo.isOwnAd() ? 3 : 4, adType, 2, "");
            listener.onAdLoad(adInfo.getAdId());
        }
    }

    @Override
    public void loadExpress(AdInfo adInfo, OnAdLoadListener listener) {
        // The error is logged whether or not a listener exists. With a listener, the order is
        // status 0, then status 1 with statusMessage, then onError with NOT_SERVED.
        Logger2.error(NOT_SERVED, new Exception(DesCipher.decrypt(MessageCodes.SDK_EXPRESS_MSG)));
        if (listener != null) {
            listener.onStatus(adInfo.isOwnAd() ? 3 : 4, adType, 0, "");
            listener.onStatus(adInfo.isOwnAd() ? 3 : 4, adType, 1, statusMessage);
            listener.onError(NOT_SERVED, statusMessage);
        }
    }

    @Override
    public void loadFullScreenVideo(AdInfo adInfo, OnAdLoadListener listener) {
        // Same refusal sequence as loadExpress.
        Logger2.error(NOT_SERVED, new Exception(DesCipher.decrypt(MessageCodes.SDK_FULL_SCREEN_VIDEO_MSG)));
        if (listener != null) {
            listener.onStatus(adInfo.isOwnAd() ? 3 : 4, adType, 0, "");
            listener.onStatus(adInfo.isOwnAd() ? 3 : 4, adType, 1, statusMessage);
            listener.onError(NOT_SERVED, statusMessage);
        }
    }

    @Override
    public void loadInteraction(AdInfo adInfo, OnAdLoadListener listener) {
        Logger2.log(DesCipher.decrypt(MessageCodes.SDK_INTERACTION_MSG));
        if (adInfo == null || activityRef == null || activityRef.get() == null) {
            if(listener!=null){
                listener.onError(1047, errorMessage);
            }
            Logger2.error(1047, new Exception(errorMessage));
            return;
        }

        if (listener != null) {
            listener.onStatus(adInfo.isOwnAd() ? 3 : 4, adType, 0, "");
        }
        // The ad is shown through TemplateAdLoader inside the current Activity, with the listener
        // handed over for later callbacks.
        TemplateAdLoader adLoader = new TemplateAdLoader();
        adLoader.setAdAndListener(adInfo, listener);
        adLoader.showIn(activityRef.get());
    }

    @Override
    public void loadBanner(ViewGroup viewGroup, AdInfo adInfo, OnAdLoadListener listener) {
        Logger2.log(DesCipher.decrypt(MessageCodes.SDK_BANNER_MSG));
        if (adInfo == null || activityRef == null || activityRef.get() == null) {
            if (listener != null) {
                listener.onError(1046, errorMessage);
            }
            Logger2.error(1046, new Exception(errorMessage));
            return;
        }

        if (listener != null) {
            listener.onStatus(adInfo.isOwnAd() ? 3 : 4, adType, 0, "");
        }
        View bannerAdView = null;
        // Style 1 gives a text-only banner, style 3 an image-and-text banner, and every other
        // value falls back to the standard banner.
        switch (adInfo.getBannerStyle()) {
            case 1:
                bannerAdView = createTxtBannerView(adInfo, listener);
                break;
            case 3:
                bannerAdView = createImgTxtBannerView(adInfo, listener);
                break;
            default:
                bannerAdView = createBannerView(adInfo, listener);
                break;
        }
        // A null container is allowed: the banner is still built and bound but never attached.
        if (viewGroup != null) {
            viewGroup.removeAllViews();
            // Android's addView throws when the child already has a parent, so the view is
            // detached first.
            if (bannerAdView.getParent() != null && (bannerAdView.getParent() instanceof ViewGroup)) {
                ((ViewGroup) bannerAdView.getParent()).removeView(bannerAdView);
            }
            viewGroup.addView(bannerAdView);
        }
    }

    @Override
    public void loadRewardVideo(AdInfo adInfo, RewardVideoAdCallback callback) {
        Logger2.log(DesCipher.decrypt(MessageCodes.SDK_REWARD_VIDEO_MSG));
        if (adInfo == null || activityRef == null || activityRef.get() == null) {
            // Failures go through loadRewardAdFail with the message only; code 1050 appears only
            // in the log.
            if (callback != null) {
                callback.loadRewardAdFail(errorMessage);
            }
            Logger2.error(1050, new Exception(errorMessage));
            return;
        }

        // Success is reported before the video activity starts: status 0, then status 2, then
        // loadRewardAdSuc with the ad ID.
        if (callback != null) {
            callback.onStatus(adInfo.isOwnAd() ? 3 : 4, adType, 0, "");
            callback.onStatus(adInfo.isOwnAd() ? 3 : 4, adType, 2, "");
            callback.loadRewardAdSuc(adInfo.getAdId());
        }
        // The callback is passed through a static setter rather than the Intent, and is set before
        // startActivity so it is in place when the activity starts.
        SSPRewardVideoActivity.setRewardVideoCallback(callback);
        Intent mIntent = new Intent(activityRef.get(), SSPRewardVideoActivity.class);
        // The ad data reaches the activity as an Intent extra under the activity's AD_INFO key.
        mIntent.putExtra(SSPRewardVideoActivity.AD_INFO, adInfo);
        activityRef.get().startActivity(mIntent);
    }

    @Override
    public void loadExpressDrawFeed(AdInfo adInfo, OnAdLoadListener listener) {
        Logger2.error(NOT_SERVED, new Exception(DesCipher.decrypt(MessageCodes.SDK_EXPRESS_DRAW_FEED_MSG)));
        if (listener != null) {
            listener.onStatus(adInfo.isOwnAd() ? 3 : 4, adType, 0, "");
            listener.onStatus(adInfo.isOwnAd() ? 3 : 4, adType, 1, statusMessage);
            listener.onError(NOT_SERVED, statusMessage);
        }
    }

    @Override
    public void bindAdView(final View view, final AdInfo adInfo, final OnAdLoadListener listener) {
        Logger2.log(DesCipher.decrypt(MessageCodes.SDK_BIND_VIEW_MSG));
        // 延迟执行，等视图测量完成后再记录尺寸并回调展示
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                setAdSize(adInfo, view.getMeasuredWidth(), view.getMeasuredHeight());
                if (listener != null) {
                    listener.onStatus(adInfo.isOwnAd() ? 3 : 4, adType, 3, "");
                    listener.onAdShow(adInfo.getAdId());
                }

            }
        }, 500);
        // Click handling is bound at once, without waiting for the delayed show report.
        adRenderer = new AdClickHandler();
        adRenderer.bind(view, adInfo, listener);
    }

    @Override
    public void destroyAd() {
        // Base cleanup runs first, then the handler from the last bindAdView call is released;
        // this is skipped when bindAdView was never called.
        super.destroyAd();
        if (adRenderer != null) {
            adRenderer.release();
        }
    }

    private View createBannerView(AdInfo adInfo, OnAdLoadListener listener) {
        Logger2.log(DesCipher.decrypt(MessageCodes.SDK_BANNER_VIEW_MSG));
        // activityRef.get() is called without a null check here, so these helpers rely on
        // loadBanner having checked the Activity just before.
        BaseAdView baseAdView = new BannerAdView(activityRef.get());
        baseAdView.bindAd(adInfo, listener);
        return baseAdView;
    }

    private View createTxtBannerView(AdInfo adInfo, OnAdLoadListener listener) {
        Logger2.log(DesCipher.decrypt(MessageCodes.SDK_TXT_BANNER_VIEW_MSG));
        BaseAdView baseAdView = new TxtBannerAdView(activityRef.get());
        baseAdView.bindAd(adInfo, listener);
        return baseAdView;
    }

    private View createImgTxtBannerView(AdInfo adInfo, OnAdLoadListener listener) {
        Logger2.log(DesCipher.decrypt(MessageCodes.SDK_IMG_TXT_BANNER_VIEW_MSG));
        BaseAdView baseAdView = new ImgTxtBannerAdView(activityRef.get());
        baseAdView.bindAd(adInfo, listener);
        return baseAdView;
    }
}
