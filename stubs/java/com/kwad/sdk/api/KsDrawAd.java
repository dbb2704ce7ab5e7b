// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api, not available): a draw (full-screen feed) ad: its view
// starts its video when attached, ends it after PLAY_MS, and reports its click when tapped.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

public class KsDrawAd extends KsAd {
    public AdInteractionListener listener;

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onVideoPlayEnd();

        void onVideoPlayError();

        void onVideoPlayPause();

        void onVideoPlayResume();

        void onVideoPlayStart();
    }

    public KsDrawAd(KsScene scene) {
        super(scene);
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getDrawView(Context context) {
        View view = plainView(context);
        Runnable end = () -> listener.onVideoPlayEnd();
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                listener.onAdShow();
                listener.onVideoPlayStart();
                v.postDelayed(end, PLAY_MS);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                v.removeCallbacks(end);
            }
        });
        view.setOnClickListener(v -> listener.onAdClicked());
        return view;
    }
}
