package ad.adapter.gdt;

import android.view.View;
import android.view.ViewGroup;

import com.youxiao.ssp.ad.bean.AdInfo;
import com.youxiao.ssp.ad.listener.OnAdLoadListener;

/**
 * 穿山甲模版渲染横幅加载监听器: as the interaction one, but the rendered banner fills the container, and
 * a failure reports 1036 (the client has no banner source to fall back to).
 */
public class BannerLoadListener extends InteractionLoadListener {
    public final ViewGroup container;

    public BannerLoadListener(KsAdLoader loader, AdInfo info, OnAdLoadListener listener, ViewGroup container) {
        super(loader, info, listener);
        this.container = container;
    }

    @Override
    public int errorCode() {
        return 1036;
    }

    @Override
    public void fallBack(String error) {
        if (listener != null) {
            listener.onError(errorCode(), error);
        }
    }

    @Override
    public void place(View view) {
        container.removeAllViews();
        container.addView(view);
    }
}
