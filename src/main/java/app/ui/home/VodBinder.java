/*
 * Binds one Vod into a poster cell with a title, an optional tip, an up-title whose text and
 * weight depend on the video type, and a cover. The cover's height is set from the screen width,
 * and the image is loaded with Glide from ApiConfig.BASE_URL plus the item's picture path. Each
 * bound cell stores its Vod as a view tag and uses the binder as its click listener. onClick can
 * then recover the item and pass it to the OnItemChildClickListener, which TopBinder sets to
 * itself.
 */
package app.ui.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.lvdou.vod.ui.home.Vod;
import cn.mdys.vod.R;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;

import app.client.vod.ApiConfig;
import app.recycler.OnItemChildClickListener;
import app.client.vod.util.DisplayUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import me.drakeet.multitype.ItemViewBinder;

import org.litepal.LitePalApplication;

public class VodBinder extends ItemViewBinder<Vod, VodBinder.VodViewHolder> implements View.OnClickListener {

    /**
     * May stay null; onClick then ignores clicks.
     */
    public OnItemChildClickListener clickListener;
    public void setClickListener(OnItemChildClickListener listener){
        this.clickListener = listener;
    }

    @Override
    public void onClick(View v) {
        // The tag is rewritten in every onBindViewHolder, so a recycled cell reports the item it
        // shows now. An untagged view or a missing listener means nothing happens.
        Object obj = v.getTag(R.id.itemData);
        if(obj != null && clickListener != null)
            clickListener.onChildClick(v, obj);
    }

    @Override
    public void onBindViewHolder(@NonNull VodViewHolder holder, @NonNull Vod item) {
        holder.itemView.setTag(R.id.itemData, item);
        holder.itemView.setOnClickListener(this);
        VodViewHolder.getTitle(holder).setText(item.getTitle());

        // A null or empty tip hides the view. Otherwise the view is made visible again, which a
        // recycled cell that was hidden needs.
        if(StringUtils.isEmpty(item.getTip()))
            VodViewHolder.getTip(holder).setVisibility(View.GONE);
        else {
            VodViewHolder.getTip(holder).setVisibility(View.VISIBLE);
            VodViewHolder.getTip(holder).setText(item.getTip());
        }

        // Items whose type name equals the literal use getMovieUpTitle in bold, and all others use
        // getUpTitle at normal weight. Both branches set color and boldness explicitly so a
        // recycled cell does not keep the other style. The type and its name must be non-null.
        if (!item.getType().getTypeName().equals("电影")) {
            VodViewHolder.getUpTitle(holder).setTextColor(ColorUtils.getColor(cn.lvdou.av.R.color.white));
            VodViewHolder.getUpTitle(holder).setText(item.getUpTitle());
            VodViewHolder.getUpTitle(holder).getPaint().setFakeBoldText(false);
        } else {
            VodViewHolder.getUpTitle(holder).setTextColor(ColorUtils.getColor(cn.lvdou.av.R.color.white));
            VodViewHolder.getUpTitle(holder).getPaint().setFakeBoldText(true);
            VodViewHolder.getUpTitle(holder).setText(item.getMovieUpTitle());
        }
        // three posters per row: the height is a third of the screen width minus the spacing
        ViewGroup.LayoutParams layoutParams = VodViewHolder.getIcon(holder).getLayoutParams();
        // Example: a 1080 px wide screen at density 3 gives dp2px(4) = 12, so (1080 - 12) / 3 =
        // 356 px. Integer division drops any remainder. The params object is changed in place
        // before the image load.
        int itemWidth = (DisplayUtils.Companion.getScreenWidth(LitePalApplication.getContext()) - DisplayUtils.Companion.dp2px(LitePalApplication.getContext(), 4.0F)) / 3;
        layoutParams.height = itemWidth;
        // DiskCacheStrategy.ALL keeps both the fetched and the resized image on disk;
        // sizeMultiplier 1.0 loads at the full target size.
        Glide.with(holder.itemView)
                .load(ApiConfig.BASE_URL + item.getPicPath())
                .sizeMultiplier(1.0F)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(VodViewHolder.getIcon(holder));
    }

    @NonNull
    @Override
    public VodViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new VodViewHolder(inflater.inflate(R.layout.item_top_child, parent, false));
    }

    /**
     * Plain view lookups done once per holder; the static getters below only return these fields.
     */
    public static class VodViewHolder extends RecyclerView.ViewHolder {
        @NonNull
        public ImageView icon;
        @NonNull
        public TextView tip;
        @NonNull
        public TextView upTitle;
        @NonNull
        public TextView title;

        public VodViewHolder(View view) {
            super(view);
            this.icon = view.findViewById(R.id.item_iv_top_child_icon);
            this.tip = view.findViewById(R.id.item_tv_top_child_tip);
            this.upTitle = view.findViewById(R.id.item_tv_top_child_up_title);
            this.title = view.findViewById(R.id.item_tv_top_child_title);
        }


        public static TextView getTitle(VodViewHolder holder) {
            return holder.title;
        }

        public static TextView getTip(VodViewHolder holder) {
            return holder.tip;
        }

        public static TextView getUpTitle(VodViewHolder holder) {
            return holder.upTitle;
        }

        public static ImageView getIcon(VodViewHolder holder) {
            return holder.icon;
        }
    }

}
