/*
 * Shows an interaction ad as a dialog fragment, placing an InteractionAdView in a transparent
 * window with no title. setAdAndListener must run before showIn, because onCreateView binds
 * whatever adInfo and listener are set at that point. Closing through the view's hide callback, or
 * any other dismissal, reaches onDismiss. onDismiss reports a status and calls onAdDismiss with
 * the SSPAd taken from the view.
 */
package app.ad.dialog;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;

import com.youxiao.ssp.ad.bean.AdInfo;
import com.youxiao.ssp.ad.bean.SSPAd;
import com.youxiao.ssp.ad.listener.OnAdLoadListener;
import com.youxiao.ssp.ad.widget.InteractionAdView;

import app.model.ErrorHelper;
import app.util.Logger2;

public class TemplateAdLoader extends DialogFragment {
    public AdInfo adInfo;
    public OnAdLoadListener adLoadListener;
    /**
     * Tag that showIn passes to the FragmentManager.
     */
    public static final String dialogTag = "h";
    public SSPAd ad;

    public TemplateAdLoader() {

    }

    public void setAdAndListener(AdInfo adInfo, OnAdLoadListener adLoadListener) {
        this.adInfo = adInfo;
        this.adLoadListener = adLoadListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (getDialog().getWindow() != null) {
                //背景透明
                getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        InteractionAdView mView = new InteractionAdView(getActivity());
        mView.bindAd(adInfo, adLoadListener);
        // Kept so onDismiss can hand the same SSPAd to the listener.
        ad = mView.getAd();
        mView.setOnInteractionAdHideListener(new InteractionAdView.OnInteractionAdHideListener() {

            @Override
            public void onHide() {
                // Goes through dismiss(), so onDismiss runs and notifies the listener.
                hide();
            }
        });
        return mView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (adLoadListener != null) {
            // The second argument is 0 and the third is 5 here; adInfo is read whenever a listener
            // is set.
            adLoadListener.onStatus(adInfo.isMonetary() ? 3 : 4, 0, 5, "");
            adLoadListener.onAdDismiss(ad);
        }
    }

    public void showIn(Context context) {
        if (context instanceof Activity) {
            // Uses the framework FragmentManager to match android.app.DialogFragment; any other
            // context shows nothing and reports error 1008 to the listener and the logger instead.
            show(((Activity) context).getFragmentManager(), dialogTag);
        } else {
            adLoadListener.onError(1008, ErrorHelper.getErrorMessage(1008));
            Logger2.reportError(1008, new Exception("[InteractionAdDialog]"));
        }
    }

    public void hide() {
        dismiss();
    }
}
