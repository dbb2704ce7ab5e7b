/*
 * Handles the dislike dialog of an express feed ad. Choosing any reason hides the ad's view.
 * Showing or cancelling the dialog takes no action.
 */
package ad.adapter.gdt;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.youxiao.ssp.ad.bean.SSPAd;

/**
 * 穿山甲模版渲染信息流负反馈回调实现类
 */
public class ExpressNativeDislikeCallback implements TTAdDislike.DislikeInteractionCallback {
    public final ExpressNativeLoadListener nativeListener;
    public final SSPAd ad;

    public ExpressNativeDislikeCallback(ExpressNativeLoadListener nativeListener, SSPAd ad) {
        this.nativeListener = nativeListener;
        this.ad = ad;
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onSelected(int position, String value, boolean enforce) {
        // Hiding is skipped when the SSPAd holds no view.
        if (ad.getView() != null) {
            ad.getView().setVisibility(View.GONE);
        }
    }

    @Override
    public void onCancel() {

    }
}
