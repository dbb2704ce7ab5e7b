/*
 * Fills a header card from a VodBean: title, hit count, score, type name and latest info. It also
 * builds one tab per play source and a horizontal episode list for the active source. Taps on the
 * intro and on episodes go to a single OnPlayClickListener. For an episode tap, the clicked
 * UrlBean is attached to the view as the tag under R.id.itemData. The listener field is read when
 * the click happens, so setListener works whether it runs before or after binding.
 */
package app.vod.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lvdou.vod.bean.PlayFromBean;
import cn.lvdou.vod.bean.PlayerInfoBean;
import cn.lvdou.vod.bean.UrlBean;
import cn.lvdou.vod.bean.VodBean;
import cn.mdys.vod.R;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class PlayInfoBinder extends ItemViewBinder<VodBean, PlayInfoBinder.PlayInfoViewHolder> {

    public PlayInfoBinder.OnPlayClickListener listener;

    /**
     * This returns this, so the call can be chained when the binder is registered.
     */
    public PlayInfoBinder setListener(PlayInfoBinder.OnPlayClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onBindViewHolder(
            @NonNull PlayInfoViewHolder holder, @NonNull VodBean video) {
        holder.title.setText(video.getVodName());
        holder.intro.setOnClickListener(
                v -> {
                    if (listener != null) {
                        listener.onClick(v);
                    }
                });
        holder.hits.setText("播放 " + video.getHits() + "次");
        holder.score.setText(video.getScore() + "分");
        holder.sourceLabel.setText(video.getType().getTypeName());
        holder.latestLabel.setText(video.getLatestInfo());
        List<PlayFromBean> paths = video.getPlayFromList();
        // Holders are reused, so old tabs must be removed first; otherwise each rebind would add
        // another set of source tabs.
        holder.tabLayout.removeAllTabs();
        LinearLayoutManager manager = new LinearLayoutManager(holder.itemView.getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.latestList.setLayoutManager(manager);
        // Each bind creates a fresh adapter, which replaces whatever list the reused holder showed
        // before.
        PlayInfoBinder.PlayUrlAdapter pathAdapter = new PlayInfoBinder.PlayUrlAdapter();
        holder.latestList.setAdapter(pathAdapter);
        pathAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (listener != null) {
                // The tag is set before the listener runs, so the listener can read the UrlBean
                // with getTag(R.id.itemData).
                view.setTag(R.id.itemData, adapter.getItem(position));
                listener.onClick(view);
            }
        });
        // A null or empty source list gives a single "默认" tab and an empty episode list.
        if (paths != null && paths.size() != 0) {
            for (int i = 0; i < paths.size(); i++) {
                PlayFromBean playFrom = paths.get(i);
                PlayerInfoBean playerInfo = playFrom.getPlayerInfo();
                List<UrlBean> urlBeans = playFrom.getUrls();
                String playerName = playerInfo.getPlayerName();
                // A null or empty player name falls back to "默认" as the tab text.
                if (StringUtils.isEmpty(playerName)) playerName = "默认";
                // Only the first source's episodes are loaded at bind time. With sources A, B and
                // C, three tabs appear and the list shows A's episodes.
                if (i == 0) {
                    pathAdapter.addData(urlBeans);
                }
                TabLayout.Tab tab = holder.tabLayout.newTab().setText(playerName);
                holder.tabLayout.addTab(tab);
                // The listener is set on the tab's own view. setNewData replaces the list contents
                // rather than appending, so tapping B swaps A's episodes for B's.
                tab.view.setOnClickListener(v -> {
                    pathAdapter.setNewData(urlBeans);// 动态切换
                });
            }
        } else {
            TabLayout.Tab tab = holder.tabLayout.newTab();
            tab.setText("默认");
            holder.tabLayout.addTab(tab);
        }
    }

    @NonNull
    @Override
    public PlayInfoViewHolder onCreateViewHolder(
            @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new PlayInfoViewHolder(inflater.inflate(R.layout.item_playinfo, parent, false));
    }

    public static class PlayInfoViewHolder extends RecyclerView.ViewHolder {

        public final TextView title;
        public final TextView intro;
        public final TextView hits;
        public final TextView score;
        public final TextView latestLabel; // 最近更新
        public final TextView sourceLabel;
        public final TabLayout tabLayout; // 播放源切换
        public final RecyclerView latestList; // 最近更新

        public PlayInfoViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.item_tv_playinfo_title);
            intro = itemView.findViewById(R.id.item_tv_playinfo_intro);
            hits = itemView.findViewById(R.id.item_tv_playinfo_hits);
            score = itemView.findViewById(R.id.item_tv_playinfo_score);
            latestLabel = itemView.findViewById(R.id.tvLastest);
            sourceLabel = itemView.findViewById(R.id.item_svv_playinfo);
            tabLayout = itemView.findViewById(R.id.tlPlaySource);
            latestList = itemView.findViewById(R.id.rvLastest);
        }

    }

    /**
     * 最近更新---播放列表
     */
    public static class PlayUrlAdapter extends BaseQuickAdapter<UrlBean, BaseViewHolder> {
        public PlayUrlAdapter() {
            super(R.layout.item_video_source);
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, UrlBean item) {
            // Every "第" and "集" is removed, so "第12集" shows as "12".
            helper.setText(
                    R.id.tv, item.getEpisodeName().replace("第", "").replace("集", ""));
            // This registers tv for child clicks, which is what triggers the
            // setOnItemChildClickListener callback set in onBindViewHolder.
            helper.addOnClickListener(R.id.tv);
        }
    }

    /**
     * The intro text and episode items both arrive here. A receiver can tell them apart by the
     * view or by the R.id.itemData tag.
     */
    public interface OnPlayClickListener {
        void onClick(View v);
    }

}
