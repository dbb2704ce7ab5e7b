// Stand-in for the Pangle (bytedance) ad SDK (com.bytedance.sdk.openadsdk, not available): a feed ad: shown once its views are
// registered, clicked when one of them is tapped.
package com.bytedance.sdk.openadsdk;

import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class TTFeedAd extends TTNativeAd {

    public TTFeedAd(AdSlot slot) {
        super(slot);
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           AdInteractionListener listener) {
        listener.onAdShow(this);
        Set<View> views = new LinkedHashSet<>(clickViews);
        views.addAll(creativeViews);
        for (View view : views) {
            view.setOnClickListener(v -> {
                if (clickViews.contains(v)) {
                    listener.onAdClicked(v, this);
                }
                if (creativeViews.contains(v)) {
                    listener.onAdCreativeClick(v, this);
                }
                download();
            });
        }
    }
}
