/*
 * Binds a BannerBean to a row holding a rotating BlurBanner and an optional ad web view. bindAd
 * should run before items are bound: it stores the outside listener and copies one of five banner
 * ad slots from the app's start data into adData; without it no ad shows and banner events are
 * dropped. Each bind feeds the banner list, starts rotation and shows the ad only when it is
 * present, non-empty and enabled. The binder registers itself as the banner's listener and
 * forwards bitmap and action events.
 */
package app.banner;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.lvdou.vod.ad.AdWebView;
import cn.lvdou.vod.banner.BlurBanner;
import cn.lvdou.vod.bean.BannerBean;
import cn.lvdou.vod.bean.StartBean;
import cn.lvdou.vod.bean.VodBean;
import cn.mdys.vod.R;

import com.blankj.utilcode.util.StringUtils;

import app.util.AppSession;

import me.drakeet.multitype.ItemViewBinder;

public class BannerBinder extends ItemViewBinder<BannerBean, BannerBinder.BannerViewHolder> implements BlurBanner.OnBannerActionListener {

    public StartBean.Ad adData;
    public BlurBanner.OnBannerActionListener bannerListener;

    /**
     * adPosition -1 stores only the listener; 0 to 4 select the first to fifth banner ad. Any
     * other value, missing start data or an absent slot leaves adData at whatever it held before,
     * so a later call with a new position never clears an earlier ad. Returns this for chaining.
     */
    public BannerBinder bindAd(BlurBanner.OnBannerActionListener bannerListener, int adPosition) {
        this.bannerListener = bannerListener;
        if (adPosition == -1) {
            return this;
        }
        StartBean data = AppSession.Companion.getInstance().getStartBean("");
        if (data != null) {
            if (adPosition == 0) {
                if (data != null && data.getAds() != null && data.getAds().getFirstBannerAd() != null)
                    adData = data.getAds().getFirstBannerAd();
            } else if (adPosition == 1) {
                if (data != null && data.getAds() != null && data.getAds().getSecondBannerAd() != null)
                    adData = data.getAds().getSecondBannerAd();
            } else if (adPosition == 2) {
                if (data != null && data.getAds() != null && data.getAds().getThirdBannerAd() != null)
                    adData = data.getAds().getThirdBannerAd();
            } else if (adPosition == 3) {
                if (data != null && data.getAds() != null && data.getAds().getFourthBannerAd() != null)
                    adData = data.getAds().getFourthBannerAd();
            } else if (adPosition == 4) {
                if (data != null && data.getAds() != null && data.getAds().getFifthBannerAd() != null)
                    adData = data.getAds().getFifthBannerAd();
            }
        }
        return this;
    }

    @NonNull
    @Override
    public BannerViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        return new BannerViewHolder(layoutInflater.inflate(R.layout.item_banner, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BannerViewHolder holder, @NonNull BannerBean bannerBean) {
        // Registering this binder rather than bannerListener means a listener replaced by a later
        // bindAd call takes effect without rebinding.
        holder.banner.setOnBannerActionListener(this);
        holder.banner.setDataList(bannerBean.getBannerList());
        holder.banner.start();
        // Status 1 is the only value that shows the ad; status 0 with content still hides it, and
        // GONE removes its space from the row.
        if (adData != null && !StringUtils.isEmpty(adData.getContent()) && adData.getStatus() == 1) {
            holder.adWebView.setVisibility(View.VISIBLE);
            holder.adWebView.loadContent(adData.getContent());
        } else {
            holder.adWebView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBitmapReady(int position, Bitmap resource) {
        if (bannerListener != null) {
            bannerListener.onBitmapReady(position, resource);
        }
    }

    @Override
    public void onBannerAction(int position, Object data) {
        if (bannerListener != null) {
            bannerListener.onBannerAction(position, data);
        }
    }

    public static class BannerViewHolder extends RecyclerView.ViewHolder {
        @NonNull
        public final BlurBanner<VodBean> banner;
        @NonNull
        public final AdWebView adWebView;

        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);
            this.banner = itemView.findViewById(R.id.item_banner);
            this.adWebView = itemView.findViewById(R.id.adWebView);
        }
    }
}
