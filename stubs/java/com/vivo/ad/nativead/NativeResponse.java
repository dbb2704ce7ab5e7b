// Stand-in for the vivo ad SDK's native ad (com.vivo.ad, not available): registered into its container,
// it counts an exposure, and a tap on the container (or the given view) counts a click.
package com.vivo.ad.nativead;

import android.view.View;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;

public class NativeResponse {
    public final String posId;
    public int exposures;
    public int clicks;

    public NativeResponse(String posId) {
        this.posId = posId;
    }

    public void registerView(VivoNativeAdContainer container, FrameLayout.LayoutParams logoParams, View clickView) {
        exposures++;
        (clickView == null ? container : clickView).setOnClickListener(v -> clicks++);
    }
}
