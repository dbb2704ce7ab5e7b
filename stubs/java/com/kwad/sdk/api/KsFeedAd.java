// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api, not available): a feed ad: its view reports its show
// when attached, its click when tapped, and a long press dislikes it.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

public class KsFeedAd extends KsAd {
    public AdInteractionListener listener;

    public interface AdInteractionListener {
        void onDislikeClicked();

        void onAdClicked();

        void onAdShow();
    }

    public KsFeedAd(KsScene scene) {
        super(scene);
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getFeedView(Context context) {
        View view = plainView(context);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                listener.onAdShow();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        view.setOnClickListener(v -> listener.onAdClicked());
        view.setOnLongClickListener(v -> {
            listener.onDislikeClicked();
            return true;
        });
        return view;
    }
}
