/*
 * Binds StartBean.Ad items in a multitype list: onCreateViewHolder inflates item_ads without
 * attaching it to the parent, and onBindViewHolder passes the ad's content string to the holder's
 * AdWebView, which the holder looks up once when it is created.
 */
package app.ads;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.lvdou.vod.ad.AdWebView;
import cn.lvdou.vod.bean.StartBean;
import cn.mdys.vod.R;

import me.drakeet.multitype.ItemViewBinder;

public class AdBinder extends ItemViewBinder<StartBean.Ad, AdBinder.AdViewHolder> {
    @NonNull
    @Override
    public AdViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        return new AdViewHolder(layoutInflater.inflate(R.layout.item_ads, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AdViewHolder adViewHolder, @NonNull StartBean.Ad ads) {
        adViewHolder.adWebView.loadContent(ads.getContent());
    }

    public static class AdViewHolder extends RecyclerView.ViewHolder {
        @NonNull
        public final AdWebView adWebView;

        public AdViewHolder(@NonNull View itemView) {
            super(itemView);
            // Looked up once per holder, so each later bind reuses the same web view instead of
            // searching the layout again.
            this.adWebView = itemView.findViewById(R.id.adWebView);
        }
    }
}
