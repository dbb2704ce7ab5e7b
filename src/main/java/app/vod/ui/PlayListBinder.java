/*
 * Creates PlayList rows from the item_playlist layout and finds a title, hit count, score and a
 * SortVodView in each. Binding writes nothing into these views, so each row shows only what the
 * layout itself defines.
 */
package app.vod.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.lvdou.av.widget.view.SortVodView;
import cn.lvdou.vod.bean.PlayList;
import cn.mdys.vod.R;

import me.drakeet.multitype.ItemViewBinder;

public class PlayListBinder extends ItemViewBinder<PlayList, PlayListBinder.PlayListViewHolder> {

    @NonNull
    @Override
    public PlayListViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new PlayListViewHolder(inflater.inflate(R.layout.item_playlist, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PlayListViewHolder holder, @NonNull PlayList playList) {

    }

    public static class PlayListViewHolder extends RecyclerView.ViewHolder {

        public final TextView title;
        public final TextView hits;
        public final TextView score;
        public final SortVodView sortView;

        /**
         * findViewById returns null for any id missing from item_playlist, and that null would be
         * stored in the final field.
         */
        public PlayListViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.item_tv_playinfo_title);
            hits = itemView.findViewById(R.id.item_tv_playinfo_hits);
            score = itemView.findViewById(R.id.item_tv_playinfo_score);
            sortView = itemView.findViewById(R.id.item_svv_playinfo);
        }

    }

}
