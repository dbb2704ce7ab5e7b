/*
 * Binds VodBean items into cards inside a nested grid: a cover image, title, optional blurb,
 * up-title and a tag label. Every card shares this binder as its click listener, so onClick
 * recovers the clicked item from the view tag that onBindViewHolder set and forwards both to the
 * external OnItemChildClickListener. The binder subscribes to EventBus when it is constructed and
 * copies each UpdateEvent's scroll flag into the scrolling field.
 */
package app.ui.filter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.lvdou.vod.bean.UpdateEvent;
import cn.lvdou.vod.bean.VodBean;
import cn.mdys.vod.R;

import app.client.vod.ApiConfig;
import app.recycler.OnItemChildClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.util.TagLabels;

import me.drakeet.multitype.ItemViewBinder;

import kotlin.Pair;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CardChildViewBinder extends ItemViewBinder<VodBean, CardChildViewBinder.CardViewHolder> implements View.OnClickListener {
    public OnItemChildClickListener listener;
    public boolean scrolling;

    /**
     * Registering in the constructor ties each instance to the default EventBus from creation
     * onward.
     */
    public CardChildViewBinder() {
        EventBus.getDefault().register(this);
    }

    public void setListener(OnItemChildClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The item is read back from the tag that onBindViewHolder stored under R.id.itemData.
        Object data = v.getTag(R.id.itemData);
        // Clicks are silently dropped until a listener is set or before any item is bound.
        if (data == null || listener == null) {
            return;
        }
        listener.onChildClick(v, data);
    }

    /**
     * Sticky delivery means a newly registered binder receives the most recent UpdateEvent at
     * once, so scrolling starts with the current state rather than false.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(UpdateEvent event) {
        scrolling = event.isScroll;
    }

    @Override
    public void onBindViewHolder(@NonNull CardViewHolder holder, @NonNull VodBean item) {

        //设置整体属性
        holder.itemView.setTag(R.id.itemData, item);
        // One shared listener serves all cards; the tag set above is what tells the clicks apart.
        holder.itemView.setOnClickListener(this);

        //设置标题
        holder.getTitle().setText(item.getName());
        // A null or empty blurb collapses its view with GONE, so the row takes no space.
        if (item.getBlurb() == null || item.getBlurb().isEmpty()) {
            holder.getBlurb().setVisibility(View.GONE);
        } else {
            holder.getBlurb().setVisibility(View.VISIBLE);
            holder.getBlurb().setText(item.getBlurb());
        }
        // label text and background resource for the tip
        Pair<String, Integer> label = TagLabels.getLabel(holder.getAdapterPosition(), item.getTagName());
        // The label pair holds text and a background resource. With empty text the tip becomes
        // INVISIBLE rather than GONE, so it still keeps its space in the layout.
        if (label.getFirst().isEmpty()) {
            holder.getTip().setVisibility(View.INVISIBLE);
        } else {
            holder.getTip().setVisibility(View.VISIBLE);
            holder.getTip().setText(label.getFirst());
            holder.getTip().setBackgroundResource(label.getSecond());
        }

        holder.getUpTitle().setText(item.getUpTitle());
        // The picture path is appended directly to BASE_URL with no separator, so the stored path
        // must already fit that base.
        String img = ApiConfig.BASE_URL + item.getPicPath();
        // The ALL disk strategy caches both the original and the resized image. dontAnimate skips
        // the fade, so recycled cards swap images without a flicker.
        Glide.with(holder.itemView.getContext())
                .load(img)
                .sizeMultiplier(1.0f)

                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .into(holder.getIcon());

    }

    @NonNull
    @Override
    public CardViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {

        View root = inflater.inflate(R.layout.item_card_child, parent, false);
        return new CardViewHolder(root);
    }

    public static class CardViewHolder extends RecyclerView.ViewHolder {

        /**
         * The NonNull marks assume the item_card_child layout contains all five ids looked up in
         * the constructor.
         */
        @NonNull
        public ImageView icon;
        @NonNull
        public TextView tip;
        @NonNull
        public TextView upTitle;
        @NonNull
        public TextView title;
        @NonNull
        public TextView blurb;

        public CardViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.item_iv_card_child_icon);
            tip = itemView.findViewById(R.id.item_tv_card_child_tip);
            upTitle = itemView.findViewById(R.id.item_tv_card_child_up_title);
            title = itemView.findViewById(R.id.item_tv_card_child_title);
            blurb = itemView.findViewById(R.id.item_tv_card_child_vod_blurb);
        }

        public TextView getTitle() {
            return title;
        }

        public TextView getBlurb() {
            return blurb;
        }

        public TextView getTip() {
            return tip;
        }

        public TextView getUpTitle() {
            return upTitle;
        }

        public ImageView getIcon() {
            return icon;
        }
    }
}
