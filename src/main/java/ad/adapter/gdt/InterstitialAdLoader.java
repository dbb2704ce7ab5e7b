/*
 * Loader for ad type 11 that neither initialises nor renders anything itself. initAd only logs
 * error 1125, and the splash, interaction and reward video requests pass unchanged to
 * BaseAdLoader. loadBanner is not overridden, so the inherited version runs directly. Binding a
 * view only writes a log line.
 */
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

import app.constants.MessageCodes;
import app.crypto.DesCipher;
import app.util.Logger2;

public class InterstitialAdLoader extends BaseAdLoader {

    public InterstitialAdLoader(Activity activity, AdClient adClient) {
        super(activity, adClient);
        // The type code reported by this loader; it is assigned only after the base constructor
        // has run.
        adType = 11;
    }

    @Override
    public void initAd(Context context, SdkData sdkData) {
        Logger2.error(1125, null);
    }

    @Override
    public void loadSplash(ViewGroup viewGroup, AdInfo adInfo, OnAdLoadListener listener) {
        super.loadSplash(viewGroup, adInfo, listener);
    }

    @Override
    public void loadInteraction(AdInfo adInfo, OnAdLoadListener listener) {
        super.loadInteraction(adInfo, listener);
    }

    @Override
    public void loadRewardVideo(AdInfo adInfo, RewardVideoAdCallback callback) {
        super.loadRewardVideo(adInfo, callback);
    }

    @Override
    public void bindAdView(View view, AdInfo adInfo, OnAdLoadListener listener) {
        // The view, ad and listener are ignored; no show callback is sent.
        Logger2.log(DesCipher.decrypt(MessageCodes.INTERSTITIAL_BIND_VIEW_MSG));
    }
}
