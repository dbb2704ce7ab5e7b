// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api, not available): what its ads share: a plain view that
// shows the position id, and (for videos) playback over the activity for PLAY_MS, a tap on it and a long
// press that skips it.
package com.kwad.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class KsAd {
    public static final long PLAY_MS = 3000;
    public final KsScene scene;
    public TextView view;

    public KsAd(KsScene scene) {
        this.scene = scene;
    }

    TextView plainView(Context context) {
        view = new TextView(context);
        view.setText(String.valueOf(scene.posId));
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.rgb(0xc8, 0xe6, 0xc9));
        view.setTextColor(Color.BLACK);
        view.setMinHeight(120);
        return view;
    }

    void started() {
    }

    void clicked() {
    }

    void ended() {
    }

    void skipped() {
    }

    void closed() {
    }

    void play(Activity activity) {
        activity.addContentView(plainView(activity), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Runnable end = () -> {
            ended();
            close();
        };
        view.setOnClickListener(v -> clicked());
        view.setOnLongClickListener(v -> {
            v.removeCallbacks(end);
            skipped();
            close();
            return true;
        });
        started();
        view.postDelayed(end, PLAY_MS);
    }

    void close() {
        ((ViewGroup) view.getParent()).removeView(view);
        closed();
    }
}
