// Stand-in for the Pangle (bytedance) ad SDK (com.bytedance.sdk.openadsdk, not available): a template ad. It renders into a
// plain view that shows its code id; the view reports its show when attached, its click when tapped, and
// a long press dislikes and closes it.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class TTNativeExpressAd extends TTNativeAd {
    public final TextView view;
    public AdInteractionListener interactionListener;
    public ExpressVideoAdListener videoListener;
    public TTAdDislike.DislikeInteractionCallback dislikeCallback;

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String message, int code);

        void onRenderSuccess(View view, float width, float height);

        void onAdDismiss();
    }

    public interface ExpressVideoAdListener {
        void onVideoLoad();

        void onVideoError(int code, int extra);

        void onVideoAdStartPlay();

        void onVideoAdPaused();

        void onVideoAdContinuePlay();

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete();

        void onClickRetry();
    }

    public TTNativeExpressAd(Context context, AdSlot slot) {
        super(slot);
        view = new TextView(context);
        view.setText(slot.codeId);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.rgb(0xbb, 0xde, 0xfb));
        view.setTextColor(Color.BLACK);
        view.setMinHeight(120);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (interactionListener != null) {
                    interactionListener.onAdShow(v, 1);
                }
                if (videoListener != null) {
                    videoListener.onVideoAdStartPlay();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        view.setOnClickListener(v -> {
            if (interactionListener != null) {
                interactionListener.onAdClicked(v, 1);
            }
            download();
        });
        view.setOnLongClickListener(v -> {
            if (dislikeCallback != null) {
                dislikeCallback.onSelected(0, "", false);
            }
            if (interactionListener != null) {
                interactionListener.onAdDismiss();
            }
            if (v.getParent() instanceof ViewGroup) {
                ((ViewGroup) v.getParent()).removeView(v);
            }
            return true;
        });
    }

    public void setExpressInteractionListener(AdInteractionListener listener) {
        interactionListener = listener;
    }

    public void setVideoAdListener(ExpressVideoAdListener listener) {
        videoListener = listener;
    }

    /**
     * The activity is ignored and no dislike dialog appears; only a long press on the view reaches
     * the callback, picking the first option and removing the view.
     */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislikeCallback = callback;
    }

    public void setCanInterruptVideoPlay(boolean canInterrupt) {
    }

    public View getExpressAdView() {
        return view;
    }

    /**
     * Rendering succeeds at once with the slot's requested size and onRenderFail is never called,
     * whereas the SDK renders asynchronously and may fail.
     */
    public void render() {
        if (interactionListener != null) {
            interactionListener.onRenderSuccess(view, slot.expressWidth, slot.expressHeight);
        }
        if (videoListener != null) {
            videoListener.onVideoLoad();
        }
    }

    /** Shows an interaction ad over the activity. */
    public void showInteractionExpressAd(Activity activity) {
        // The SDK shows this ad in its own dialog; the stub adds the view to the activity's
        // content.
        activity.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
