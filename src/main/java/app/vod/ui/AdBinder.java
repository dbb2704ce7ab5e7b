/*
 * Renders a String list item as an ad by handing the string to the AdWebView at the root of the
 * item_ad layout.
 */
package app.vod.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.lvdou.vod.ad.AdWebView;
import cn.mdys.vod.R;

import me.drakeet.multitype.ItemViewBinder;

public class AdBinder extends ItemViewBinder<String, AdBinder.AdViewHolder> {

    /**
     * The cast requires the root view of item_ad to be an AdWebView; any other root type throws
     * ClassCastException on bind.
     */
    @Override
    public void onBindViewHolder(@NonNull AdViewHolder holder, @NonNull String ad) {
        ((AdWebView) holder.itemView).loadAd(ad);
    }

    @NonNull
    @Override
    public AdViewHolder onCreateViewHolder(
            @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new AdViewHolder(inflater.inflate(R.layout.item_ad, parent, false));
    }

    public static class AdViewHolder extends RecyclerView.ViewHolder {

        public AdViewHolder(@NonNull View itemView) {
            super(itemView);
        }

    }

}
