/*
 * Binds the first, full-width cell of a card's nested grid, with the same text, tip label and
 * caption rules as the regular cell but a single layout and a different cover choice. A card
 * picture is preferred over the normal cover, and no image is requested while the latest EventBus
 * scroll update says the list is moving. Taps go to the OnItemChildClickListener with the Vod
 * stored on the cell.
 */
package app.ui.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.recycler.OnItemChildClickListener;
import app.util.TagLabels;

import cn.lvdou.vod.bean.UpdateEvent;
import cn.lvdou.vod.ui.home.Vod;
import cn.mdys.vod.R;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.request.RequestOptions;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import me.drakeet.multitype.ItemViewBinder;

import kotlin.Pair;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FirstChildCardBinder extends ItemViewBinder<Vod, FirstChildCardBinder.FirstChildViewHolder>
        implements View.OnClickListener {

    /**
     * Set by CardBinder; while null, taps are dropped.
     */
    public OnItemChildClickListener clickListener;
    /**
     * Updated by onEvent and checked only when a cell binds.
     */
    public boolean isScrolling;

    public FirstChildCardBinder() {
        // Sticky registration delivers the most recent UpdateEvent immediately; the binder stays
        // registered until unregisterEventBus.
        EventBus.getDefault().register(this);
    }

    public void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View view) {
        // Reads the Vod stored under itemData by onBindViewHolder; a view without it is ignored.
        Object object = view.getTag(R.id.itemData);
        if (object != null && clickListener != null) {
            clickListener.onChildClick(view, object);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(UpdateEvent event) {
        // Only changes how later binds load images; cells already on screen are not refreshed.
        isScrolling = event.isScroll;
        System.out.println("==============" + isScrolling);
    }

    public void setClickListener(OnItemChildClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public FirstChildViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                                   @NonNull ViewGroup viewGroup) {

        // One layout regardless of layout mode, unlike the regular cell.
        return new FirstChildViewHolder(inflater.inflate(R.layout.item_card_first_child, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FirstChildViewHolder holder, @NonNull Vod vod) {
        // Tag and listener are reset on every bind because recycled views may carry another item.
        holder.itemView.setTag(R.id.itemData, vod);
        holder.itemView.setOnClickListener(this);

        holder.getTitle(holder).setText(vod.getVodName());
        holder.getVodBlurb(holder).setText(vod.getVodBlurb());

        // getBinderClass routes only index 0 here, so the position passed is normally 0; empty
        // label text hides the tip but keeps its space.
        Pair<String, Integer> label = TagLabels.labelFor(holder.getAdapterPosition(), vod.getLabel());
        if (label.getFirst().isEmpty()) {
            holder.getTip(holder).setVisibility(View.INVISIBLE);
        } else {
            holder.getTip(holder).setVisibility(View.VISIBLE);
            holder.getTip(holder).setText(label.getFirst());
            holder.getTip(holder).setBackgroundResource(label.getSecond());
        }

        // Bold is set in both branches so a reused paint never keeps the other branch's style;
        // movie entries show the movie caption.
        if (vod.getType().getTypeName().equals("电影")) {
            holder.getUpTitle(holder).setTextColor(ColorUtils.getColor(cn.lvdou.av.R.color.white));
            holder.getUpTitle(holder).getPaint().setFakeBoldText(true);
            holder.getUpTitle(holder).setText(vod.getMovieUpTitle());
        } else {
            holder.getUpTitle(holder).setTextColor(ColorUtils.getColor(cn.lvdou.av.R.color.white));
            holder.getUpTitle(holder).setText(vod.getUpTitle());
            holder.getUpTitle(holder).getPaint().setFakeBoldText(false);
        }

        // 优先使用卡片图，没有时退回普通封面
        String cardPic = vod.getCardPic();
        // A null or zero-length card picture falls back to the normal cover; if that is empty too,
        // the placeholder is used below.
        if (StringUtils.isEmpty(cardPic)) {
            cardPic = vod.getVodPic();
        }
        if (TextUtils.isEmpty(cardPic) || isScrolling) {
            holder.getIcon(holder).setImageResource(R.drawable.shape_bg_white_icon);
        } else {
            // Corners use radius 15 with no margin, after FitCenter scales the whole picture into
            // the view.
            int roundingRadius = 15;
            MultiTransformation<Bitmap> transformation =
                    new MultiTransformation<>(new FitCenter(), new RoundedCornersTransformation(roundingRadius, 0,
                            RoundedCornersTransformation.CornerType.ALL));
            Glide
                    .with(holder.itemView.getContext())
                    .load(cardPic)
                    .sizeMultiplier(1f)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .apply(RequestOptions.bitmapTransform(transformation))  //左上右下四个方向都被剪切
                    .dontAnimate()
                    .into(holder.getIcon(holder));
        }
    }

    /**
     * Looks up the same five view ids as the regular cell's holder, but the icon is typed as a
     * plain ImageView.
     */
    public static class FirstChildViewHolder extends RecyclerView.ViewHolder {
        @NonNull
        public ImageView icon;
        @NonNull
        public TextView tip;
        @NonNull
        public TextView upTitle;
        @NonNull
        public TextView title;
        @NonNull
        public TextView vodBlurb;

        public FirstChildViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.item_iv_card_child_icon);
            tip = itemView.findViewById(R.id.item_tv_card_child_tip);
            upTitle = itemView.findViewById(R.id.item_tv_card_child_up_title);
            title = itemView.findViewById(R.id.item_tv_card_child_title);
            vodBlurb = itemView.findViewById(R.id.item_tv_card_child_vod_blurb);
        }

        public static ImageView getIcon(FirstChildViewHolder firstChildViewHolder) {
            return firstChildViewHolder.icon;
        }

        public static TextView getTip(FirstChildViewHolder firstChildViewHolder) {
            return firstChildViewHolder.tip;
        }

        public static TextView getUpTitle(FirstChildViewHolder firstChildViewHolder) {
            return firstChildViewHolder.upTitle;
        }

        public static TextView getTitle(FirstChildViewHolder firstChildViewHolder) {
            return firstChildViewHolder.title;
        }

        public static TextView getVodBlurb(FirstChildViewHolder firstChildViewHolder) {
            return firstChildViewHolder.vodBlurb;
        }
    }
}
