/*
 * Renders each VodList as a row that is itself a RecyclerView. Every row owns a 3-column grid, a
 * divider decoration, its own MultiTypeAdapter and its own CardChildViewBinder for VodBean cards.
 * onBindViewHolder swaps in the row's vod list and passes on the outer click listener. Because the
 * inner binder is created per holder, setting the listener on this class alone does not reach the
 * cards; it takes effect at the next bind.
 */
package app.ui.filter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lvdou.vod.bean.VodBean;
import cn.mdys.vod.R;

import app.recycler.OnItemChildClickListener;

import app.widget.decoration.DividerDecoration;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

public class FilterViewBinder extends ItemViewBinder<VodList, FilterViewBinder.FilterViewHolder> {
    public OnItemChildClickListener listener;

    public void setListener(OnItemChildClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull FilterViewHolder holder, @NonNull VodList item) {
        holder.setItems(item.getVods());
        // Copied on every bind so that a listener set after a holder was created still reaches its
        // cards.
        holder.getCardBinder().setListener(listener);
    }

    @NonNull
    @Override
    public FilterViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The layout root itself must be a RecyclerView, since the holder casts itemView directly.
        return new FilterViewHolder(inflater.inflate(R.layout.item_filtrate,parent,false));
    }

    public static class FilterViewHolder extends RecyclerView.ViewHolder {

        public RecyclerView recyclerView;
        public MultiTypeAdapter adapter;
        public CardChildViewBinder cardChildViewBinder;
        public FilterViewHolder(@NonNull View itemView) {
            super(itemView);
            // Throws ClassCastException if item_filtrate's root is anything other than a
            // RecyclerView.
            recyclerView = (RecyclerView) itemView;
            GridLayoutManager gridLayoutManager = new GridLayoutManager(itemView.getContext(),3);
            DividerDecoration line = new DividerDecoration(itemView.getContext(), RecyclerView.HORIZONTAL, false);
            line.setDrawable(itemView.getContext().getResources().getDrawable(R.drawable.divider_image));
            recyclerView.addItemDecoration(line);
            recyclerView.setLayoutManager(gridLayoutManager);
            adapter = new MultiTypeAdapter();
            // A new card binder per holder means each holder also adds one EventBus registration,
            // made in CardChildViewBinder's constructor.
            cardChildViewBinder = new CardChildViewBinder();
            adapter.register(VodBean.class, cardChildViewBinder);
            recyclerView.setAdapter(adapter);


            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }
            });
        }

        public void setItems(List<?> items) {
            // A null list returns early and leaves the adapter's previous items in place, so a
            // recycled row keeps showing the last row's cards.
            if (items == null) {
                return;
            }
            adapter.setItems(items);
            // A full refresh redraws every cell in the nested grid, since no item diff is done.
            adapter.notifyDataSetChanged();
        }

        public CardChildViewBinder getCardBinder() {
            return cardChildViewBinder;
        }
    }
}
