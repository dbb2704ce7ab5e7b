/*
 * Binds CacheItem objects into square grid cells for a multitype RecyclerView adapter.
 * onCreateViewHolder inflates the cell and the holder looks up its title and status views once.
 * onBindViewHolder then writes the title, picks a status icon from the item's flags and installs a
 * click handler. The handler lets the item's own listener run only for entries that are not yet
 * downloading or finished. The ids set is handed in by the creator, kept by reference and exposed
 * through getIds.
 */
package app.ui.cache.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.lvdou.vod.App;
import cn.mdys.vod.R;

import java.util.Set;

import me.drakeet.multitype.ItemViewBinder;

public class CacheItemViewBinder extends ItemViewBinder<CacheItem, CacheItemViewBinder.CacheViewHolder> {
    @NonNull
    public final Set<Integer> ids;

    public CacheItemViewBinder(@NonNull Set<Integer> ids) {
        this.ids = ids;
    }

    @Override
    public void onBindViewHolder(@NonNull final CacheViewHolder holder, @NonNull final CacheItem item) {
        holder.setItem(item);
        // String.valueOf turns a null title into the text "null" rather than throwing.
        holder.getTitleView().setText(String.valueOf(item.title));
        // Hidden first because holders are recycled; without this reset, a cell reused for a plain
        // item would keep the previous item's icon.
        holder.statusIcon.setVisibility(View.GONE);
        if (item.downloading) {
            holder.statusIcon.setImageResource(R.drawable.ic_cache_down);
            holder.statusIcon.setVisibility(View.VISIBLE);
        }
        // Checked after downloading, so an item with both flags set shows the succeed icon.
        if (item.finished) {
            holder.statusIcon.setImageResource(R.drawable.ic_succeed);
            holder.statusIcon.setVisibility(View.VISIBLE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Items that are finished, downloading or have no listener only get a short toast,
                // so the same entry cannot be started twice.
                if (item.clickListener == null || item.finished || item.downloading) {
                    Toast.makeText(App.getInstance(), "当前节目已在缓存列表", Toast.LENGTH_SHORT).show();
                } else {
                    item.clickListener.onClick(v);
                }
            }
        });
    }

    @NonNull
    @Override
    public CacheViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_square, parent, false);
        return new CacheViewHolder(root);
    }

    @NonNull
    public Set<Integer> getIds() {
        return ids;
    }

    public class CacheViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public ImageView statusIcon;
        public CacheItem item;

        public CacheViewHolder(@NonNull View itemView) {
            super(itemView);
            // R.id.square is the title text; R.id.status_tag is the icon that onBindViewHolder
            // shows or hides.
            titleView = itemView.findViewById(R.id.square);
            statusIcon = itemView.findViewById(R.id.status_tag);
        }

        public CacheItem setItem(CacheItem item) {
            this.item = item;
            return item;
        }

        public TextView getTitleView() {
            return titleView;
        }
    }
}
