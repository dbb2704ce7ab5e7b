// Stand-in for the Pangle (bytedance) ad SDK (com.bytedance.sdk.openadsdk, not available): what its reward and full-screen video
// ads share: shown over the activity, the "video" plays for PLAY_MS, then it completes and closes; a tap
// on it clicks its bar and a long press skips it.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class TTVideoAd extends TTNativeAd {
    public static final long PLAY_MS = 3000;
    public TextView view;

    public TTVideoAd(AdSlot slot) {
        super(slot);
    }

    abstract void shown();

    abstract void barClicked();

    abstract void completed();

    abstract void skipped();

    abstract void closed();

    void show(Activity activity) {
        view = new TextView(activity);
        view.setText(slot.codeId);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.BLACK);
        view.setTextColor(Color.WHITE);
        activity.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Runnable end = () -> {
            completed();
            close();
        };
        view.setOnClickListener(v -> {
            barClicked();
            download();
        });
        view.setOnLongClickListener(v -> {
            v.removeCallbacks(end);
            skipped();
            close();
            return true;
        });
        shown();
        view.postDelayed(end, PLAY_MS);
    }

    void close() {
        ((ViewGroup) view.getParent()).removeView(view);
        closed();
    }
}
