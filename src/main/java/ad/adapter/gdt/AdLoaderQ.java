/*
 * Acts as the loader for ad type 10 and leaves loading to BaseAdLoader. initAd only reports code
 * 1115, the splash, interaction, banner and reward-video loads pass straight to the base class,
 * and bindAdView only logs. It also exposes a DownloadConfirmListener that asks the user through a
 * ConfirmDialog before a download goes ahead.
 */
package ad.adapter.gdt;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.compliance.DownloadConfirmCallBack;
import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.youxiao.ssp.R;
import com.youxiao.ssp.ad.bean.AdInfo;
import com.youxiao.ssp.ad.core.AdClient;
import com.youxiao.ssp.ad.listener.OnAdLoadListener;
import com.youxiao.ssp.ad.listener.RewardVideoAdCallback;
import com.youxiao.ssp.base.bean.SdkData;

import app.constants.MessageCodes;
import app.crypto.DesCipher;
import app.util.Logger2;
import yx.ssp.dialog.ConfirmDialog;

public class AdLoaderQ extends BaseAdLoader {

    public AdLoaderQ(Activity context, AdClient adClient) {
        super(context, adClient);
        // Assigned after super(...) returns, so it replaces any value the base constructor stored.
        adType = 10;
    }

    @Override
    public void initAd(Context context, SdkData sdkData) {
        Logger2.reportError(1115, null);
    }

    @Override
    public void loadSplash(ViewGroup container, AdInfo adInfo, OnAdLoadListener adLoadListener) {
        super.loadSplash(container, adInfo, adLoadListener);
    }

    @Override
    public void loadInteraction(AdInfo adInfo, OnAdLoadListener adLoadListener) {
        super.loadInteraction(adInfo, adLoadListener);
    }

    @Override
    public void loadBanner(ViewGroup container, AdInfo adInfo, OnAdLoadListener adLoadListener) {
        super.loadBanner(container, adInfo, adLoadListener);
    }

    @Override
    public void loadRewardVideo(AdInfo adInfo, RewardVideoAdCallback rewardVideoAdCallback) {
        super.loadRewardVideo(adInfo, rewardVideoAdCallback);
    }

    @Override
    public void bindAdView(View view, AdInfo info, OnAdLoadListener loadListener) {
        // No view registration and no show or click reporting happen here; the view is left as
        // passed in.
        Logger2.log(DesCipher.decrypt(MessageCodes.BIND_VIEW_LOG));
    }

    public final DownloadConfirmListener downloadConfirmListener = new DownloadConfirmListener() {
        @Override
        public void onDownloadConfirm(Activity activity, int scenes, String infoUrl, final DownloadConfirmCallBack downloadConfirmCallBack) {
            // Without an activity there is nothing to host the dialog, so the download is
            // cancelled at once.
            if (activity == null) {
                downloadConfirmCallBack.onCancel();
                return;
            }
            final ConfirmDialog dialog = new ConfirmDialog(activity);
            // Each result calls exactly one of onConfirm or onCancel, and the dialog is dismissed
            // after that callback.
            dialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
                @Override
                public void onResult(boolean isOK) {
                    if (isOK) {
                        downloadConfirmCallBack.onConfirm();
                    } else {
                        downloadConfirmCallBack.onCancel();
                    }
                    dialog.dismiss();
                }
            });
            dialog.show();
            // Texts are set after show(); the title, the tips and the cancel and download-now
            // labels come from the passed activity's string resources.
            dialog.setTexts(activity.getString(R.string.ssp_download_title),
                    activity.getString(R.string.ssp_download_tips), activity.getString(R.string.ssp_cancel),
                    activity.getString(R.string.ssp_download_now));
        }
    };
}
