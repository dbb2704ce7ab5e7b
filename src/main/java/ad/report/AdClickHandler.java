/*
 * Turns touches on a bound ad view into an ad click: it records touch coordinates, fills
 * placeholders in the ad's click, deep-link and tracking URLs, then runs the flow chosen by the
 * ad's action type. bind installs a touch listener whose ACTION_UP calls handleClick, which
 * notifies the listener, rewrites URLs through replaceMacros, runs dispatchClick, reports the
 * click and finally tries the deep link. The coordinate fields, the handled and downloading flags
 * and the adInfo object are shared state that these steps read and mutate in place. A download can
 * start directly or, through startGdtDownload, after an HTTP lookup that also fills a click id
 * into the tracking URLs; release drops the context, listener and view references.
 */
package ad.report;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.net.Uri;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import app.download.DownloadListener;
import app.download.DownloadManager;
import app.download.DownloadRequest;
import app.http.HttpRequester;

import com.youxiao.ssp.ad.activity.SSPAdDetailsActivity;
import com.youxiao.ssp.ad.bean.AdInfo;
import com.youxiao.ssp.ad.bean.AdTrackings;
import com.youxiao.ssp.ad.bean.SSPAd;
import com.youxiao.ssp.ad.listener.OnAdLoadListener;
import com.youxiao.ssp.ad.widget.SplashAdView;
import com.youxiao.ssp.base.listener.RequestCallback;

import lib.ssp.core.model.response.ClickResponse;
import sdk.common.util.AdSettings;
import app.util.AppContextUtil;
import app.util.Logger2;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * One instance serves one bound view; its public fields are written by the touch listener and read
 * later by replaceMacros, so they describe the most recent tap.
 */
public class AdClickHandler {

    // 点击位置
    public int downX;
    public int downY;
    /**
     * Raw values come from getRawX/getRawY and are screen coordinates; they fill the
     * absolute-coordinate and [down_x]-style macros.
     */
    public int upX;
    public int upY;
    /**
     * Measured view size, captured only on ACTION_UP, so it stays 0 until the first release; a
     * value of 0 makes replaceMacros send unscaled relative coordinates.
     */
    public int adWidth;
    public int adHeight;
    /**
     * View-relative coordinates from getX/getY; they are scaled against adWidth and adHeight for
     * the relative-coordinate macro.
     */
    public int relDownX;
    public int relDownY;
    public int relUpX;
    public int relUpY;
    // 点击上下文
    public WeakReference<Context> contextRef;
    /**
     * Not copied on bind: replaceMacros and replaceClickId rewrite this object's URLs and lists in
     * place, so every holder of the same AdInfo sees the substituted values.
     */
    public AdInfo adInfo;
    // SSP广告
    public SSPAd ad;
    // 广告回调
    public OnAdLoadListener adLoadListener;

    /**
     * Called by the touch listener before handleClick on each ACTION_UP, because the touch
     * listener consumes the events and ordinary view click listeners are not reached.
     */
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    // 是否已处理过点击
    public boolean handled = false;
    // 广告点击回调
    public View.OnClickListener clickListener;
    // 广告视图
    public View adView;
    // 正在下载
    public boolean downloading;

    // 是否上报点击
    public boolean trackEnabled = true;

    /**
     * When false, handled is never set, so every tap notifies adLoadListener again and no tap
     * calls TrackingReporter.reportClick.
     */
    public void setTrackEnabled(boolean trackEnabled) {
        this.trackEnabled = trackEnabled;
    }

    //绑定
    public void bind(View adView, AdInfo adInfo, OnAdLoadListener adLoadListener) {
        // Any null input makes bind return without touching existing state, so a failed bind
        // leaves an earlier binding in place.
        if (adView == null) {
            return;
        }
        if (adView.getContext() == null) {
            return;
        }
        if (adInfo == null) {
            return;
        }
        this.adView = adView;
        // Held weakly so this handler does not by itself keep the view's context alive; every
        // later use checks for null.
        this.contextRef = new WeakReference<>(adView.getContext());
        this.adInfo = adInfo;
        this.ad = adInfo.getSspAd();
        this.adLoadListener = adLoadListener;
        // If clicks are disabled the fields are still stored but no touch listener is set, so taps
        // never reach handleClick.
        if (adInfo.isClickEnabled()) {
            adView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // Only down and up are handled; move and cancel events fall through, so a
                    // cancelled gesture leaves the last down values for the next up.
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_DOWN: {
                            downX = (int) motionEvent.getRawX();
                            downY = (int) motionEvent.getRawY();
                            relDownX = (int) motionEvent.getX();
                            relDownY = (int) motionEvent.getY();
                        }
                        break;
                        case MotionEvent.ACTION_UP: {
                            // Measured at release time so the scaling in replaceMacros uses the
                            // view's size at the moment of the tap.
                            adWidth = adView.getMeasuredWidth();
                            adHeight = adView.getMeasuredHeight();
                            upX = (int) motionEvent.getRawX();
                            upY = (int) motionEvent.getRawY();
                            relUpX = (int) motionEvent.getX();
                            relUpY = (int) motionEvent.getY();
                            if (clickListener != null) {
                                clickListener.onClick(view);
                            }
                            // handled is set only after handleClick returns, so the first tap
                            // still sees handled as false and fires the listener callbacks and
                            // click report.
                            handleClick();
                            if (trackEnabled) {
                                handled = true;
                            }
                        }
                        break;
                    }
                    // Returning true consumes every event, which is why clickListener has to be
                    // called directly above.
                    return true;
                }
            });
        }
    }

    //处理点击
    private void handleClick() {
        if (adInfo == null)
            return;
        // The context check also stops taps after release, since the listener stays attached to
        // the view while contextRef becomes null.
        if (contextRef == null || contextRef.get() == null) {
            return;
        }
        // With no network the click does nothing beyond logging: no callbacks, no URL rewrite, no
        // navigation.
        if (!AdSettings.isNetworkConnected()){
            Logger2.error("please connect net");
            return;
        }
        // Only the first tracked tap notifies the listener; with tracking disabled handled stays
        // false and this fires on every tap.
        if (adLoadListener != null && !handled) {
            // The first status code depends on isDownloadAd (3 or 4); the other values are passed
            // unchanged.
            adLoadListener.onStatus(adInfo.isDownloadAd() ? 3 : 4, 0, 4, "");
            adLoadListener.onAdClick(ad);
        }
        // 替换点击宏参数
        replaceMacros();
        // 执行点击
        dispatchClick();
        // 上报点击
        if (!handled && trackEnabled) {
            // Runs after replaceMacros, so the adInfo handed to the reporter already holds the
            // substituted click-track URLs.
            TrackingReporter.reportClick(adInfo);
        }
        // Runs after dispatchClick, so a single tap can both open the action-type flow and then
        // launch the deep link.
        tryOpenDeepLink();
    }

    private void tryOpenDeepLink() {
        // The deep link was already rewritten by replaceMacros earlier in handleClick.
        if (adInfo != null && !TextUtils.isEmpty(adInfo.getDeepLink())) {
            Logger2.info("deepLink=" + adInfo.getDeepLink());
            // The general deep-link tracking list is sent before the launch attempt, whatever its
            // outcome; the number is a code passed through to TrackingReporter.
            TrackingReporter.sendList(adInfo.getDeepLinkTrackUrls(), 3);
            // False covers both no matching app and an exception during launch, and either case
            // sends the fail list below.
            boolean opened = openDeepLink(adInfo.getDeepLink());
            if (opened) {
                Logger2.info("deepLink[" + adInfo.getDeepLink() + "] open app suc,start report");
                TrackingReporter.sendList(adInfo.getDeepLinkSuccessTrackUrls(), 29);
            } else {
                Logger2.info("deepLink[" + adInfo.getDeepLink() + "] open app failed,start report");
                TrackingReporter.sendList(adInfo.getDeepLinkFailTrackUrls(), 26);
            }
        }
    }

    // 替换点击宏参数
    private void replaceMacros() {
        // Each URL is rewritten by plain String.replace, so every occurrence of a macro is
        // replaced and a URL without macros is left as it was.
        if (adInfo == null)
            return;
        // One catch covers the whole rewrite: an exception stops the remaining substitutions, but
        // changes already stored through the setters stay.
        try {
            if (!TextUtils.isEmpty(adInfo.getClickUrl())) {
                Logger2.info("begin replace clk_url macro");
                Location location = AppContextUtil.getLocation();
                String uuid = AppContextUtil.getUuid();
                // Substitutes a JSON-like object of the four raw coordinates, e.g.
                // {"down_x":"120", "down_y":"640","up_x":"122","up_y":"641"}.
                adInfo.setClickUrl(adInfo.getClickUrl().replace("__ABSOLUTE_COORD__", String.format(Locale.CHINA, "{\"down_x\":\"%d\", \"down_y\":\"%d\",\"up_x\":\"%d\",\"up_y\":\"%d\"}", downX, downY, upX, upY)));
                // Without a measured size the relative coordinates go out as plain view pixels
                // instead of scaled values, which avoids dividing by zero.
                if (adWidth <= 0 || adHeight <= 0) {
                    adInfo.setClickUrl(adInfo.getClickUrl().replace("__RELATIVE_COORD__", String.format(Locale.CHINA, "{\"down_x\":\"%d\", \"down_y\":\"%d\",\"up_x\":\"%d\",\"up_y\":\"%d\"}", relDownX, relDownY, relUpX, relUpY)));
                } else {
                    // Coordinates are scaled to thousandths of the view size and truncated:
                    // relDownX 360 on a 720-wide view gives 360/720*1000 = 500, and relDownX 100
                    // on 300 gives 333.
                    adInfo.setClickUrl(adInfo.getClickUrl().replace("__RELATIVE_COORD__", String.format(Locale.CHINA, "{\"down_x\":\"%d\", \"down_y\":\"%d\",\"up_x\":\"%d\",\"up_y\":\"%d\"}", (int) ((relDownX / (double) adWidth) * 1000), (int) ((relDownY / (double) adHeight) * 1000), (int) ((relUpX / (double) adWidth) * 1000), (int) ((relUpY / (double) adHeight) * 1000))));
                }
                // A missing uuid or location becomes an empty string, so the macro is still
                // removed from the URL.
                adInfo.setClickUrl(adInfo.getClickUrl().replace("__UUID__", TextUtils.isEmpty(uuid) ? "" : uuid));
                adInfo.setClickUrl(adInfo.getClickUrl().replace("__LATITUDE__", (location == null ? "" : location.getLatitude() + "")));
                adInfo.setClickUrl(adInfo.getClickUrl().replace("__LONGITUDE__", (location == null ? "" : location.getLongitude() + "")));
                adInfo.setClickUrl(adInfo.getClickUrl().replace("[down_x]", downX + ""));
                adInfo.setClickUrl(adInfo.getClickUrl().replace("[down_y]", downY + ""));
                adInfo.setClickUrl(adInfo.getClickUrl().replace("[up_x]", upX + ""));
                adInfo.setClickUrl(adInfo.getClickUrl().replace("[up_y]", upY + ""));
                adInfo.setClickUrl(adInfo.getClickUrl().replace("[latitude]", (location == null ? "" : location.getLatitude() + "")));
                adInfo.setClickUrl(adInfo.getClickUrl().replace("[longitude]", (location == null ? "" : location.getLongitude() + "")));
                adInfo.setClickUrl(adInfo.getClickUrl().replace("[r_down_x]", relDownX + ""));
                adInfo.setClickUrl(adInfo.getClickUrl().replace("[r_down_y]", relDownY + ""));
                adInfo.setClickUrl(adInfo.getClickUrl().replace("[r_up_x]", relUpX + ""));
                adInfo.setClickUrl(adInfo.getClickUrl().replace("[r_up_y]", relUpY + ""));
                adInfo.setClickUrl(adInfo.getClickUrl().replace("[m_ad_width]", adWidth + ""));
                adInfo.setClickUrl(adInfo.getClickUrl().replace("[m_ad_height]", adHeight + ""));
                // One clock reading feeds both macros: [m_rc_timestamp] takes milliseconds and
                // [m_timestamp] takes whole seconds, e.g. 12345678 ms gives 12345.
                long timestamp = Calendar.getInstance().getTimeInMillis();
                adInfo.setClickUrl(adInfo.getClickUrl().replace("[m_rc_timestamp]", timestamp + ""));
                adInfo.setClickUrl(adInfo.getClickUrl().replace("[m_timestamp]", (timestamp / 1000) + ""));
            }
            // Same substitutions as for the click URL, applied to the deep link before
            // tryOpenDeepLink reads it.
            if (!TextUtils.isEmpty(adInfo.getDeepLink())) {
                Logger2.info("begin replace deepLink macro");
                Location location = AppContextUtil.getLocation();
                String uuid = AppContextUtil.getUuid();
                adInfo.setDeepLink(adInfo.getDeepLink().replace("__ABSOLUTE_COORD__", String.format(Locale.CHINA, "{\"down_x\":\"%d\", \"down_y\":\"%d\",\"up_x\":\"%d\",\"up_y\":\"%d\"}", downX, downY, upX, upY)));
                if (adWidth <= 0 || adHeight <= 0) {
                    adInfo.setDeepLink(adInfo.getDeepLink().replace("__RELATIVE_COORD__", String.format(Locale.CHINA, "{\"down_x\":\"%d\", \"down_y\":\"%d\",\"up_x\":\"%d\",\"up_y\":\"%d\"}", relDownX, relDownY, relUpX, relUpY)));
                } else {
                    adInfo.setDeepLink(adInfo.getDeepLink().replace("__RELATIVE_COORD__", String.format(Locale.CHINA, "{\"down_x\":\"%d\", \"down_y\":\"%d\",\"up_x\":\"%d\",\"up_y\":\"%d\"}", (int) ((relDownX / (double) adWidth) * 1000), (int) ((relDownY / (double) adHeight) * 1000), (int) ((relUpX / (double) adWidth) * 1000), (int) ((relUpY / (double) adHeight) * 1000))));
                }
                adInfo.setDeepLink(adInfo.getDeepLink().replace("__UUID__", TextUtils.isEmpty(uuid) ? "" : uuid));
                adInfo.setDeepLink(adInfo.getDeepLink().replace("__LATITUDE__", (location == null ? "" : location.getLatitude() + "")));
                adInfo.setDeepLink(adInfo.getDeepLink().replace("__LONGITUDE__", (location == null ? "" : location.getLongitude() + "")));
                adInfo.setDeepLink(adInfo.getDeepLink().replace("[down_x]", downX + ""));
                adInfo.setDeepLink(adInfo.getDeepLink().replace("[down_y]", downY + ""));
                adInfo.setDeepLink(adInfo.getDeepLink().replace("[up_x]", upX + ""));
                adInfo.setDeepLink(adInfo.getDeepLink().replace("[up_y]", upY + ""));
                adInfo.setDeepLink(adInfo.getDeepLink().replace("[latitude]", (location == null ? "" : location.getLatitude() + "")));
                adInfo.setDeepLink(adInfo.getDeepLink().replace("[longitude]", (location == null ? "" : location.getLongitude() + "")));
                adInfo.setDeepLink(adInfo.getDeepLink().replace("[r_down_x]", relDownX + ""));
                adInfo.setDeepLink(adInfo.getDeepLink().replace("[r_down_y]", relDownY + ""));
                adInfo.setDeepLink(adInfo.getDeepLink().replace("[r_up_x]", relUpX + ""));
                adInfo.setDeepLink(adInfo.getDeepLink().replace("[r_up_y]", relUpY + ""));
                adInfo.setDeepLink(adInfo.getDeepLink().replace("[m_ad_width]", adWidth + ""));
                adInfo.setDeepLink(adInfo.getDeepLink().replace("[m_ad_height]", adHeight + ""));
                long timestamp = Calendar.getInstance().getTimeInMillis();
                adInfo.setDeepLink(adInfo.getDeepLink().replace("[m_rc_timestamp]", timestamp + ""));
                adInfo.setDeepLink(adInfo.getDeepLink().replace("[m_timestamp]", (timestamp / 1000) + ""));
            }
            // Each click-track URL is rewritten and stored back at its index; null or empty
            // entries are skipped and left as they are.
            if (adInfo.getClickTrackUrls() != null && !adInfo.getClickTrackUrls().isEmpty()) {
                Logger2.info("begin replace clk_track macro");
                Location location = AppContextUtil.getLocation();
                String uuid = AppContextUtil.getUuid();
                for (int i = 0; i < adInfo.getClickTrackUrls().size(); i++) {
                    if (!TextUtils.isEmpty(adInfo.getClickTrackUrls().get(i))) {
                        adInfo.getClickTrackUrls().set(i, adInfo.getClickTrackUrls().get(i).replace("__ABSOLUTE_COORD__", String.format(Locale.CHINA, "{\"down_x\":\"%d\", \"down_y\":\"%d\",\"up_x\":\"%d\",\"up_y\":\"%d\"}", downX, downY, upX, upY)));
                        if (adWidth <= 0 || adHeight <= 0) {
                            adInfo.getClickTrackUrls().set(i, adInfo.getClickTrackUrls().get(i).replace("__RELATIVE_COORD__", String.format(Locale.CHINA, "{\"down_x\":\"%d\", \"down_y\":\"%d\",\"up_x\":\"%d\",\"up_y\":\"%d\"}", relDownX, relDownY, relUpX, relUpY)));
                        } else {
                            adInfo.getClickTrackUrls().set(i, adInfo.getClickTrackUrls().get(i).replace("__RELATIVE_COORD__", String.format(Locale.CHINA, "{\"down_x\":\"%d\", \"down_y\":\"%d\",\"up_x\":\"%d\",\"up_y\":\"%d\"}", (int) ((relDownX / (double) adWidth) * 1000), (int) ((relDownY / (double) adHeight) * 1000), (int) ((relUpX / (double) adWidth) * 1000), (int) ((relUpY / (double) adHeight) * 1000))));
                        }
                        adInfo.getClickTrackUrls().set(i, adInfo.getClickTrackUrls().get(i).replace("__UUID__", TextUtils.isEmpty(uuid) ? "" : uuid));
                        adInfo.getClickTrackUrls().set(i, adInfo.getClickTrackUrls().get(i).replace("__LATITUDE__", (location == null ? "" : location.getLatitude() + "")));
                        adInfo.getClickTrackUrls().set(i, adInfo.getClickTrackUrls().get(i).replace("__LONGITUDE__", (location == null ? "" : location.getLongitude() + "")));
                        adInfo.getClickTrackUrls().set(i, adInfo.getClickTrackUrls().get(i).replace("[down_x]", downX + ""));
                        adInfo.getClickTrackUrls().set(i, adInfo.getClickTrackUrls().get(i).replace("[down_y]", downY + ""));
                        adInfo.getClickTrackUrls().set(i, adInfo.getClickTrackUrls().get(i).replace("[up_x]", upX + ""));
                        adInfo.getClickTrackUrls().set(i, adInfo.getClickTrackUrls().get(i).replace("[up_y]", upY + ""));
                        adInfo.getClickTrackUrls().set(i, adInfo.getClickTrackUrls().get(i).replace("[latitude]", (location == null ? "" : location.getLatitude() + "")));
                        adInfo.getClickTrackUrls().set(i, adInfo.getClickTrackUrls().get(i).replace("[longitude]", (location == null ? "" : location.getLongitude() + "")));
                        adInfo.getClickTrackUrls().set(i, adInfo.getClickTrackUrls().get(i).replace("[r_down_x]", relDownX + ""));
                        adInfo.getClickTrackUrls().set(i, adInfo.getClickTrackUrls().get(i).replace("[r_down_y]", relDownY + ""));
                        adInfo.getClickTrackUrls().set(i, adInfo.getClickTrackUrls().get(i).replace("[r_up_x]", relUpX + ""));
                        adInfo.getClickTrackUrls().set(i, adInfo.getClickTrackUrls().get(i).replace("[r_up_y]", relUpY + ""));
                        adInfo.getClickTrackUrls().set(i, adInfo.getClickTrackUrls().get(i).replace("[m_ad_width]", adWidth + ""));
                        adInfo.getClickTrackUrls().set(i, adInfo.getClickTrackUrls().get(i).replace("[m_ad_height]", adHeight + ""));
                        // The clock is read again for each URL, so entries of one list can carry
                        // slightly different timestamps.
                        long timestamp = Calendar.getInstance().getTimeInMillis();
                        adInfo.getClickTrackUrls().set(i, adInfo.getClickTrackUrls().get(i).replace("[m_rc_timestamp]", timestamp + ""));
                        adInfo.getClickTrackUrls().set(i, adInfo.getClickTrackUrls().get(i).replace("[m_timestamp]", (timestamp / 1000) + ""));
                    }
                }
            }
            // Ad-tracking URLs get only the two down-coordinate macros, filled with the raw screen
            // values; lists that are null or empty are skipped.
            if (adInfo.getAdTrackings() != null && !adInfo.getAdTrackings().isEmpty()) {
                Logger2.info("begin replace ad_trackings macro");
                for (int i = 0; i < adInfo.getAdTrackings().size(); i++) {
                    if (adInfo.getAdTrackings().get(i).getUrls() == null || adInfo.getAdTrackings().get(i).getUrls().isEmpty()) {
                        continue;
                    }
                    for (int j = 0; j < adInfo.getAdTrackings().get(i).getUrls().size(); j++) {
                        adInfo.getAdTrackings().get(i).getUrls().set(j, adInfo.getAdTrackings().get(i).getUrls().get(j).replace("__D_RX__", downX + ""));
                        adInfo.getAdTrackings().get(i).getUrls().set(j, adInfo.getAdTrackings().get(i).getUrls().get(j).replace("__D_RY__", downY + ""));
                    }
                }
            }
        } catch (Exception e) {
            // Failures are logged and swallowed, so dispatchClick still runs with whatever URLs
            // were rewritten before the exception.
            Logger2.error("replace click macro exception:" + e.getMessage());
        }
    }

    private void dispatchClick() {
        // dispatchClick runs after replaceMacros, so every flow below uses the rewritten click
        // URL.
        if (adInfo == null || contextRef == null || contextRef.get() == null)
            return;
        int acType = adInfo.getActionType();
        // Action types without a case here do nothing, though the deep link and click report in
        // handleClick still proceed.
        switch (acType) {
            case 0:
            case 1:
            case 4:
            case 98:
                openDetailPage(adInfo.getClickUrl());
                break;
            case 2:
                // A direct download needs an Activity context; with any other context this case
                // does nothing.
                if (contextRef.get() instanceof Activity)
                    startDownload((Activity) contextRef.get(), adInfo.getClickUrl());
                break;
            case 3:
                openDetailPage(adInfo.getClickUrl());
                break;
            // This case uses the click URL only as a lookup address; the download address comes
            // from the HTTP response in startGdtDownload.
            case 99:
                startGdtDownload();
                break;
        }
    }
    // 打开详情页面
    private void openDetailPage(String url) {
        // The splash countdown is cancelled before any check, so it stops even when no page is
        // opened afterwards.
        if (adView instanceof SplashAdView) {
            SplashAdView splashAdView = (SplashAdView) adView;
            splashAdView.cancelCountdown();
        }
        // Even with a non-empty URL, nothing opens unless the context is an Activity, since
        // startActivityForResult is an Activity method.
        if (TextUtils.isEmpty(url))
            return;
        if (contextRef == null || contextRef.get() == null) {
            return;
        }
        Context context = contextRef.get();
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        Intent intent = new Intent(activity, SSPAdDetailsActivity.class);
        intent.putExtra(SSPAdDetailsActivity.AD_INFO, adInfo);
        if (url.contains("#url=")) {
            String[] urls = url.split("#url=");
            // String.split drops trailing empty parts, so a URL ending in "#url=" yields one
            // element and nothing is started.
            if (urls.length > 1) {
                try {
                    String linkUrl = urls[1];
                    // An embedded part without "://" is not opened on its own; the full original
                    // URL goes to the details page instead.
                    if (!TextUtils.isEmpty(linkUrl) && linkUrl.contains("://")) {
                        Intent viewIntent = new Intent();
                        viewIntent.setAction(Intent.ACTION_VIEW);
                        viewIntent.addCategory(Intent.CATEGORY_DEFAULT);
                        viewIntent.setData(Uri.parse(linkUrl));
                        activity.startActivity(viewIntent);
                    } else {
                        intent.putExtra(SSPAdDetailsActivity.URL, url);
                        activity.startActivityForResult(intent, 100);
                    }
                } catch (Exception ex) {
                    // Any launch failure, such as no app handling the embedded link, falls back to
                    // the in-app details page with the full URL.
                    intent.putExtra(SSPAdDetailsActivity.URL, url);
                    activity.startActivityForResult(intent, 100);
                }
            }
        } else {
            // The details activity receives both the AdInfo and the URL; request code 100 is
            // passed unchanged to startActivityForResult.
            intent.putExtra(SSPAdDetailsActivity.URL, url);
            activity.startActivityForResult(intent, 100);
        }
    }
    /*
     * 尝试打开deepLink
     */
    private boolean openDeepLink(String deepLink) {
        // True is returned only when startActivity completes without an exception.
        if (TextUtils.isEmpty(deepLink)) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deepLink));
            // NEW_TASK is needed when the context is not an Activity; CLEAR_TASK, which only works
            // together with NEW_TASK, clears the task the target activity starts in.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Resolving first lets a missing app be reported through its own list rather than
            // through an ActivityNotFoundException.
            if (canHandleIntent(intent)) {
                Logger2.info("deepLink[" + deepLink + "] start open app");
                // The open list is sent before startActivity, so it is reported even if the launch
                // then throws and the method returns false.
                TrackingReporter.sendList(adInfo.getDeepLinkOpenTrackUrls(), 31);
                contextRef.get().startActivity(intent);
                return true;
            } else {
                TrackingReporter.sendList(adInfo.getDeepLinkNotFoundTrackUrls(), 30);
                Logger2.info("deepLink[" + deepLink + "] not find app");
            }
        } catch (Exception e) {
            Logger2.error("use deepLink[" + deepLink + "] start app exception：" + e.getMessage());
        }
        // Reached when no app matched or an exception was caught, including a context that was
        // collected before the launch.
        return false;
    }

    // 是否有应用可以处理该 Intent
    private boolean canHandleIntent(Intent intent) {
        // MATCH_DEFAULT_ONLY keeps only activities that accept CATEGORY_DEFAULT, the ones an
        // implicit startActivity can reach.
        List<ResolveInfo> list = contextRef.get().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return (list != null) && (list.size() > 0);
    }

    // 下载APK
    private void startDownload(Activity activity, String url) {
        // The flag allows one download at a time per handler; a second request shows a toast and
        // returns until onComplete or onError clears it.
        if (downloading) {
            Toast.makeText(activity, "正在下载中...", Toast.LENGTH_SHORT).show();
            return;
        } else {
            downloading = true;
        }
        Toast.makeText(activity, "开始下载...", Toast.LENGTH_SHORT).show();
        DownloadRequest request = new DownloadRequest();
        request.setUrl(url);
        request.setMimeType("application/vnd.android.package-archive");
        // The request is marked as an APK with openOnComplete set, and the app name from AdInfo
        // becomes its title.
        request.setOpenOnComplete(true);
        request.setTitle(adInfo.getAppName());
        // Each lifecycle callback first runs the DownloadListener default, then reports to
        // TrackingReporter and forwards the package name to adLoadListener if one is still set.
        new DownloadManager(request, new DownloadListener() {
            @Override
            public void onComplete(String downloadId, String url) {
                super.onComplete(downloadId, url);
                // Clearing the flag on completion and on error is the only way a later download on
                // this handler can start.
                downloading = false;
                TrackingReporter.reportDownloadComplete(adInfo);
                if (adLoadListener != null) {
                    adLoadListener.onDownloadCompleted(adInfo.getPackageName());
                }
            }

            @Override
            public void onError(String key, int status, String message) {
                super.onError(key, status, message);
                downloading = false;
            }

            @Override
            public void onStart(String downloadDirectory) {
                super.onStart(downloadDirectory);
                // The start report and listener call happen when the download begins, not when
                // startDownload is called.
                TrackingReporter.reportDownloadStart(adInfo);
                if (adLoadListener != null) {
                    adLoadListener.onStartDownload(adInfo.getPackageName());
                }
            }

            @Override
            public void onInstalled(String downloadId, String url) {
                super.onInstalled(downloadId, url);
                TrackingReporter.reportInstallComplete(adInfo);
                if (adLoadListener != null) {
                    adLoadListener.onInstallCompleted(adInfo.getPackageName());
                }
            }

            @Override
            public void onFinish(String downloadId) {
                super.onFinish(downloadId);
                // onFinish is reported as the start of installation, separate from onInstalled,
                // which reports the finished install.
                TrackingReporter.reportInstallStart(adInfo);
                if (adLoadListener != null) {
                    adLoadListener.onStartInstall(adInfo.getPackageName());
                }
            }
        }).startDownload(activity);
    }

    /**
     * Fills the click id returned by the lookup in startGdtDownload into every non-empty
     * ad-tracking URL, in place.
     */
    private void replaceClickId(String clickId) {
        if (adInfo == null)
            return;
        if (adInfo.getAdTrackings() != null && !adInfo.getAdTrackings().isEmpty()) {
            Logger2.info("begin replace trackingUrls macro ${CLICKID}");
            for (AdTrackings adTrackings : adInfo.getAdTrackings()) {
                if (adTrackings.getUrls() == null) {
                    continue;
                }
                for (int i = 0; i < adTrackings.getUrls().size(); i++) {
                    if (!TextUtils.isEmpty(adTrackings.getUrls().get(i))) {
                        // Every occurrence of ${CLICKID} in a URL is replaced; entries that are
                        // empty or already without the macro stay unchanged.
                        adTrackings.getUrls().set(i, adTrackings.getUrls().get(i).replace("${CLICKID}", clickId));
                    }
                }
            }
        }
    }

    /**
     * Downloads in two steps: a GET on the rewritten click URL returns a click id and a download
     * address, and only then does startDownload run.
     */
    private void startGdtDownload() {
        if (adInfo == null)
            return;
        if (contextRef == null || contextRef.get() == null) {
            return;
        }
        Logger2.info("is gdt download ad");
        HttpRequester httpRequester = new HttpRequester();
        // The request is asynchronous; on failure the error is only logged and no download or
        // callback follows.
        httpRequester.get(adInfo.getClickUrl(), new RequestCallback() {
            @Override
            public void failed(String error) {
                Logger2.error("get gdt download info fail：" + error);
            }

            @Override
            public void success(String response) {
                Logger2.info("get gdt download info：" + response);
                // A null result, a failed status or missing data ends the flow quietly.
                ClickResponse clickResponse = AdResponseParser.parseClickResult(response);
                if (clickResponse != null && clickResponse.isSuccess() && clickResponse.getData() != null) {
                    // The click id is filled in before the download starts, so tracking URLs read
                    // later by TrackingReporter carry it.
                    replaceClickId(clickResponse.getData().getClickId());
                    // The download needs a non-empty address and a context that is still an
                    // Activity when the response arrives.
                    if (!TextUtils.isEmpty(clickResponse.getData().getDownloadUrl()) && contextRef.get() instanceof Activity) {
                        Activity activity = (Activity) contextRef.get();
                        startDownload(activity, clickResponse.getData().getDownloadUrl());
                    }
                }
            }
        });
    }

    //广告释放
    public void release() {
        // If the context has already been collected, contextRef stays non-null but empty, which
        // every other method treats like null.
        if (contextRef != null && contextRef.get() != null) {
            contextRef.clear();
            contextRef = null;
        }
        // The touch listener stays on the view, so taps after release still update the coordinates
        // and call clickListener, but handleClick returns at its context check.
        if (adLoadListener != null) {
            adLoadListener = null;
        }
        if (adView != null) {
            adView = null;
        }
    }

    /**
     * Set by bind from adInfo.getSspAd() and left in place by release.
     */
    public SSPAd getAd() {
        return ad;
    }
}
