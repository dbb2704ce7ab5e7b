/*
 * Adapter that tags itself with ad type 7 and passes each overridden load call straight to
 * BaseAdLoader unchanged. Initialising only reports error code 1086, and binding a view only logs
 * a decrypted message, so nothing is registered with any ad SDK here.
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

import app.crypto.DesCipher;
import app.constants.MessageCodes;
import app.util.Logger2;

public class DefaultAdapter extends BaseAdLoader {

	public DefaultAdapter(Activity activity, AdClient adClient) {
		super(activity, adClient);
		this.adType = 7;
	}

	@Override
	public void initAd(Context context, SdkData sdkData) {
		// No exception is passed, so only the bare code 1086 is reported. No SDK setup takes
		// place.
		Logger2.reportError(1086, null);
	}

	@Override
	public void loadSplash(ViewGroup container, AdInfo adInfo, OnAdLoadListener listener) {
		super.loadSplash(container, adInfo, listener);
	}

	@Override
	public void loadInteraction(AdInfo adInfo, OnAdLoadListener listener) {
		super.loadInteraction(adInfo, listener);
	}

	@Override
	public void loadBanner(ViewGroup container, AdInfo adInfo, OnAdLoadListener listener) {
		super.loadBanner(container, adInfo, listener);
	}

	@Override
	public void loadRewardVideo(AdInfo adInfo, RewardVideoAdCallback adCallback) {
		super.loadRewardVideo(adInfo, adCallback);
	}
	@Override
	public void bindAdView(View view, AdInfo adInfo, OnAdLoadListener adLoadListener) {
		// The view, ad info and listener are all ignored, so the listener gets no status or show
		// callback from binding.
		Logger2.log(DesCipher.decrypt(MessageCodes.DEFAULT_BIND));
	}
}
