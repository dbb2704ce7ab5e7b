/*
 * Binds a regular video cell in a card's nested grid: title, blurb, a position-based tip label, an
 * upper caption styled by video type, and a rounded cover loaded with Glide. Each instance
 * subscribes to EventBus scroll updates in its constructor and keeps the latest flag, so cells
 * bound while the list scrolls get a placeholder instead of a loaded image. Taps are read from the
 * cell's itemData tag and handed to the OnItemChildClickListener.
 */
package app.ui.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.recycler.OnItemChildClickListener;
import app.util.AppSession;
import app.util.TagLabels;

import cn.lvdou.vod.bean.UpdateEvent;
import cn.lvdou.vod.ui.home.Vod;
import cn.mdys.vod.R;

import com.blankj.utilcode.util.ColorUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

import java.util.Objects;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import me.drakeet.multitype.ItemViewBinder;

import kotlin.Pair;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChildCardBinder extends ItemViewBinder<Vod, ChildCardBinder.ChildViewHolder>
        implements View.OnClickListener {

    /**
     * Set by CardBinder on each card bind; while null, taps are ignored.
     */
    public OnItemChildClickListener clickListener;
    /**
     * Read only at bind time, so cells already bound keep whatever image they had when the flag
     * changes.
     */
    public boolean isScrolling;

    public ChildCardBinder() {
        // Registration lasts until unregisterEventBus; because the subscription is sticky, the
        // last posted UpdateEvent is delivered at once, so a new binder starts with the current
        // scroll state.
        EventBus.getDefault().register(this);
    }

    public void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View view) {
        // onBindViewHolder stores the bound Vod under this tag, so the listener receives that Vod.
        Object object = view.getTag(R.id.itemData);
        if (object != null && clickListener != null) {
            clickListener.onChildClick(view, object);
        }
    }

    /**
     * Runs on the main thread, where views are also bound, so isScrolling is read and written on
     * one thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(UpdateEvent event) {
        isScrolling = event.isScroll;
        System.out.println("==============" + isScrolling);
    }

    public void setClickListener(OnItemChildClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public ChildViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                              @NonNull ViewGroup viewGroup) {
        // 根据布局类型选择子项布局
        String layoutMode = Objects.requireNonNull(AppSession.Companion.getInstance().getConfig("")).getLayoutMode();
        // Same rule as the card's column count: "2" picks the two-column cell layout, anything
        // else including null the default one.
        int layoutResource;
        if (layoutMode != null && layoutMode.equals("2")) {
            layoutResource = R.layout.item_card_child2;
        } else {
            layoutResource = R.layout.item_card_child;
        }

        return new ChildViewHolder(inflater.inflate(layoutResource, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ChildViewHolder holder, @NonNull Vod vod) {
        // Tag and listener are set on every bind because recycled views may have held another
        // item.
        holder.itemView.setTag(R.id.itemData, vod);
        holder.itemView.setOnClickListener(this);

        holder.getTitle(holder).setText(vod.getVodName());
        holder.getVodBlurb(holder).setText(vod.getVodBlurb());

        // Label text and background come from the cell's adapter position together with the
        // video's own label; empty text makes the tip INVISIBLE, which keeps its space in the
        // layout.
        Pair<String, Integer> label = TagLabels.labelFor(holder.getAdapterPosition(), vod.getLabel());
        if (label.getFirst().isEmpty()) {
            holder.getTip(holder).setVisibility(View.INVISIBLE);
        } else {
            holder.getTip(holder).setVisibility(View.VISIBLE);
            holder.getTip(holder).setText(label.getFirst());
            holder.getTip(holder).setBackgroundResource(label.getSecond());
        }

        // Entries whose type name equals the literal movie name get the movie caption in bold,
        // others the regular caption unbolded; both branches set the bold flag because the paint
        // is reused across recycled cells.
        if (vod.getType().getTypeName().equals("电影")) {
            holder.getUpTitle(holder).setTextColor(ColorUtils.getColor(cn.lvdou.av.R.color.white));
            holder.getUpTitle(holder).getPaint().setFakeBoldText(true);
            holder.getUpTitle(holder).setText(vod.getMovieUpTitle());
        } else {
            holder.getUpTitle(holder).setTextColor(ColorUtils.getColor(cn.lvdou.av.R.color.white));
            holder.getUpTitle(holder).setText(vod.getUpTitle());
            holder.getUpTitle(holder).getPaint().setFakeBoldText(false);
        }

        String cardPic = vod.getVodPic();
        // 列表滑动时不加载封面图
        if (TextUtils.isEmpty(cardPic) || isScrolling) {
            holder.getIcon(holder).setImageResource(R.drawable.shape_bg_white_icon);
        } else {
            // Corner radius 20 and margin 6 are applied after CenterCrop, so the image first fills
            // the view and is then rounded on all corners.
            int roundingRadius = 20;
            int margin = 6;
            MultiTransformation<Bitmap> transformation =
                    new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(roundingRadius, margin,
                            RoundedCornersTransformation.CornerType.ALL));
            // DiskCacheStrategy.ALL caches both the source and the transformed image; dontAnimate
            // shows the result without a fade.
            Glide
                    .with(holder.itemView.getContext())
                    .load(cardPic)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .sizeMultiplier(1f)
                    .apply(RequestOptions.bitmapTransform(transformation))  //左上右下四个方向都被剪切
                    .dontAnimate()
                    .into(holder.getIcon(holder));
        }
    }

    public static class ChildViewHolder extends RecyclerView.ViewHolder {
        @NonNull
        public AppCompatImageView icon;
        @NonNull
        public TextView tip;
        @NonNull
        public TextView upTitle;
        @NonNull
        public TextView title;
        @NonNull
        public TextView vodBlurb;

        public ChildViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.item_iv_card_child_icon);
            tip = itemView.findViewById(R.id.item_tv_card_child_tip);
            upTitle = itemView.findViewById(R.id.item_tv_card_child_up_title);
            title = itemView.findViewById(R.id.item_tv_card_child_title);
            vodBlurb = itemView.findViewById(R.id.item_tv_card_child_vod_blurb);
        }

        public static AppCompatImageView getIcon(ChildViewHolder childViewHolder) {
            return childViewHolder.icon;
        }

        public static TextView getTip(ChildViewHolder childViewHolder) {
            return childViewHolder.tip;
        }

        public static TextView getUpTitle(ChildViewHolder childViewHolder) {
            return childViewHolder.upTitle;
        }

        public static TextView getTitle(ChildViewHolder childViewHolder) {
            return childViewHolder.title;
        }

        public static TextView getVodBlurb(ChildViewHolder childViewHolder) {
            return childViewHolder.vodBlurb;
        }
    }
}
