/*
 * Renders a top section of the home list: a title, a change button and a three-column grid of at
 * most three videos. TopBinder is registered for TopBean items, and each TopViewHolder builds its
 * own inner MultiTypeAdapter and VodBinder. On bind, the outer binder makes itself the click
 * target of both the change view and the inner VodBinder. Poster clicks therefore go from
 * VodBinder.onClick to onChildClick here, then to listener.onItemClick. The listener is optional
 * and may be set after construction; clicks that arrive while it is null are dropped.
 */
package app.ui.home;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lvdou.vod.ad.AdWebView;
import cn.lvdou.vod.bean.TopBean;
import cn.lvdou.vod.bean.VodBean;
import cn.lvdou.vod.ui.home.Vod;
import cn.mdys.vod.R;

import app.recycler.OnItemChildClickListener;
import app.widget.decoration.DividerDecoration;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

public class TopBinder extends ItemViewBinder<TopBean, TopBinder.TopViewHolder> implements View.OnClickListener, OnItemChildClickListener {

    /**
     * Null until setListener is called or the field is assigned directly.
     */
    public TopClickListener listener;

    // the argument is not used
    public TopBinder(int i) {
    }

    public interface TopClickListener {
        void onTitleClick(View view);

        void onChangeClick(View view);

        void onItemClick(View view, Object data);
    }

    /**
     * Returns this so the call can be chained where the binder is registered.
     */
    public TopBinder setListener(TopClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onBindViewHolder(@NonNull TopViewHolder holder, @NonNull TopBean item) {
        // Re-attached on every bind because holders are recycled; the binder instance is shared by
        // all sections it binds.
        TopViewHolder.getChange(holder).setOnClickListener(this);
        TopViewHolder.getVodBinder(holder).setClickListener(this);
        // The title must be non-null because trim() is called on it; leading and trailing
        // whitespace is dropped.
        TopViewHolder.getTitle(holder).setText(item.getTitle().trim());
        TopViewHolder.bindVods(holder, item.getVodList());
    }

    @Override
    public void onClick(View v) {
        if (listener == null) return;
        // Only the change view has this binder as its plain click listener, so every onClick is
        // reported as a change click.
        listener.onChangeClick(v);
    }

    @NonNull
    @Override
    public TopViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new TopViewHolder(inflater.inflate(R.layout.item_top, parent, false));
    }

    @Override
    public void onChildClick(View view, Object data) {
        if (listener == null) return;
        listener.onItemClick(view, data);
    }

    /**
     * Holds the section views plus an inner adapter and VodBinder, which are created once per
     * holder and reused across binds.
     */
    public static class TopViewHolder extends RecyclerView.ViewHolder {
        @NonNull
        public final TextView title;
        @NonNull
        public final TextView change;
        @NonNull
        public final RecyclerView itemList;
        @NonNull
        public final AdWebView adWebView;

        public MultiTypeAdapter adapter;
        public VodBinder vodBinder;

        public TopViewHolder(@NonNull View view) {
            super(view);
            this.adWebView = view.findViewById(R.id.adWebView);
            this.title = view.findViewById(R.id.item_tv_top_title);
            this.change = view.findViewById(R.id.item_tv_top_change);
            this.itemList = view.findViewById(R.id.item_rv_top);
            // Three columns, vertical, not reversed; with at most three items the grid fills a
            // single row.
            this.itemList.setLayoutManager(new GridLayoutManager(view.getContext(), 3, GridLayoutManager.VERTICAL, false));
            DividerDecoration divider = new DividerDecoration(view.getContext(), DividerItemDecoration.HORIZONTAL, false);
            Drawable drawable = view.getContext().getResources().getDrawable(R.drawable.divider_image);
            divider.setDrawable(drawable);
            this.itemList.addItemDecoration(divider);
            this.adapter = new MultiTypeAdapter();
            this.vodBinder = new VodBinder();
            // Vod items in the inner list are drawn by this holder's VodBinder; the outer bind
            // later sets its click listener.
            this.adapter.register(Vod.class, this.vodBinder);
            this.itemList.setAdapter(this.adapter);
        }

        public static TextView getChange(TopViewHolder holder) {
            return holder.change;
        }

        public static VodBinder getVodBinder(TopViewHolder holder) {
            return holder.vodBinder;
        }

        public static TextView getTitle(TopViewHolder holder) {
            return holder.title;
        }

        /**
         * Takes a raw List, so the element type is not checked at compile time when passing it on.
         */
        public static void bindVods(TopViewHolder holder, List data) {
            holder.showVods(data);
        }


        // shows at most the first three entries
        private void showVods(List<VodBean> vods) {
            // A null list leaves the previous items in place. Example: five vods give subList(0,
            // 3), a view over the first three that is backed by the original list; two vods are
            // used as they are.
            if (vods == null) return;
            List<VodBean> temp;
            if (vods.size() > 3) {
                temp = vods.subList(0, 3);
            } else {
                temp = vods;
            }
            this.adapter.setItems(temp);
            this.adapter.notifyDataSetChanged();
        }
    }
}
