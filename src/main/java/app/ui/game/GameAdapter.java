/*
 * ListView/GridView adapter that shows a game cover for each GameBean in a list it shares with the
 * caller. The list passed to the constructor is kept by reference, and replaceGames and clearGames
 * change that same list in place. setGames and clearGames notify the view after changing it;
 * replaceGames does not. getView reuses rows through a tag-held holder and loads each cover with a
 * placeholder.
 */
package app.ui.game;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lvdou.vod.bean.GameBean;
import cn.mdys.vod.R;

import app.util.ImageLoader2;

import java.util.List;

public class GameAdapter extends BaseAdapter {

    public Context context;
    public LayoutInflater inflater;
    public List<GameBean> games = null;

    public GameAdapter(Context context, List<GameBean> games) {
        this.games = games;
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    public void clearGames() {
        games.clear();
        notifyDataSetChanged();
    }

    /**
     * An empty input is ignored and keeps the current games. Otherwise the contents are copied in
     * element by element, so the caller's newGames list is not retained.
     */
    public void replaceGames(List<GameBean> newGames) {
        if (newGames.isEmpty()) {
            return;
        }
        games.clear();
        for (int i = 0; i < newGames.size(); i++) {
            games.add(newGames.get(i));
        }
    }

    @Override
    public int getCount() {
        return games.size();
    }

    @Override
    public Object getItem(int position) {
        return games.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GameViewHolder viewHolder = null;
        GameBean game = games.get(position);
        // A new row is inflated only when there is no view to reuse; the holder is kept in the
        // view's tag so later calls skip findViewById.
        if (convertView == null) {
            // Inflating with a null parent means the root's layout params from game_item are not
            // applied.
            convertView = inflater.inflate(R.layout.game_item, null);
            viewHolder = new GameViewHolder();
            viewHolder.cover = convertView.findViewById(R.id.game_cover);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GameViewHolder) convertView.getTag();
        }
        // R.drawable.topica is passed as the placeholder while the cover URL loads.
        ImageLoader2.load(context, viewHolder.cover, game.getImageUrl(), R.drawable.topica);
        return convertView;
    }

    public void setGames(List<GameBean> games) {
        replaceGames(games);
        notifyDataSetChanged();
    }

    /**
     * Only cover is assigned in getView; the three text views stay null.
     */
    public class GameViewHolder {
        public ImageView cover;
        public TextView nameView;
        public TextView descView;
        public TextView tagView;
    }
}
