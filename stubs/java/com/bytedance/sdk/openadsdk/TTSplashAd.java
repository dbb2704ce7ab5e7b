// Stand-in for the Pangle (bytedance) ad SDK (com.bytedance.sdk.openadsdk, not available): a splash ad: a plain view that shows
// its code id, reports its show when attached and its click when tapped, ends after SHOW_MS, and a long
// press skips it.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class TTSplashAd {
    public static final long SHOW_MS = 5000;
    public final TextView view;
    public AdInteractionListener listener;

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    public TTSplashAd(Context context, AdSlot slot) {
        view = new TextView(context);
        view.setText(slot.codeId);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.rgb(0xff, 0xcc, 0x80));
        view.setTextColor(Color.BLACK);
        Runnable timeOver = () -> listener.onAdTimeOver();
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                listener.onAdShow(v, 1);
                v.postDelayed(timeOver, SHOW_MS);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                v.removeCallbacks(timeOver);
            }
        });
        view.setOnClickListener(v -> listener.onAdClicked(v, 1));
        view.setOnLongClickListener(v -> {
            v.removeCallbacks(timeOver);
            listener.onAdSkip();
            return true;
        });
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }
}
