/*
 * Fetches the video's detail, then show builds one CacheItem per episode of the first play source
 * and asks the task store, keyed by the episode address, whether each is downloading or finished.
 * store inserts a downloading task and confirmDelete removes finished ones; both call show again
 * so the flags are read afresh from the store. episodeOf maps each item back to its episode for
 * deletion and is rebuilt on every show. show needs vod, so it first runs after the detail request
 * succeeds.
 */
package cn.lvdou.vod.ui.play;

import android.app.AlertDialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.callback.ConfirmCallback;
import app.client.vod.ApiClient;
import app.network.api.VodDetailApi;
import app.ui.cache.item.CacheItem;
import app.ui.cache.item.CacheItemViewBinder;
import app.ui.dialog.DeleteDialog;
import app.ui.dialog.DownloadLogger;
import cn.lvdou.vod.bean.BaseResult;
import cn.lvdou.vod.bean.UrlBean;
import cn.lvdou.vod.bean.VodBean;
import cn.lvdou.vod.ui.MainActivity;
import m3u8.task.M3u8Database;
import m3u8.task.entity.M3u8DoneTask;
import m3u8.task.entity.M3u8DowningTask;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * The offline cache of the "vod_id" extra's episodes (its first play source): each shows whether
 * the m3u8 task store holds it as downloading or finished. A click on a new episode stores a
 * downloading task; a long click on a finished one asks to remove it.
 */
public class CacheActivity extends AppCompatActivity {
    public final MultiTypeAdapter adapter = new MultiTypeAdapter();
    /** The positions of the episodes queued on this screen. */
    public final Set<Integer> ids = new HashSet<>();
    /**
     * Keys are the CacheItem objects of the latest show, so entries only match items that are
     * currently on screen.
     */
    public final Map<CacheItem, UrlBean> episodeOf = new HashMap<>();
    public final DownloadLogger logger = new DownloadLogger();
    public M3u8Database db;
    public VodBean vod;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opened first because both show and the click handlers read it.
        db = M3u8Database.get(this);
        RecyclerView grid = new RecyclerView(this);
        grid.setLayoutManager(new GridLayoutManager(this, 4));
        adapter.register(CacheItem.class, new CacheItemViewBinder(ids) {
            @Override
            public void onBindViewHolder(@NonNull CacheViewHolder holder, @NonNull CacheItem item) {
                super.onBindViewHolder(holder, item);
                // Returning item.finished consumes the long click only for finished episodes;
                // other items leave it unhandled.
                holder.itemView.setOnLongClickListener(v -> {
                    if (item.finished) {
                        confirmDelete(item);
                    }
                    return item.finished;
                });
            }
        });
        grid.setAdapter(adapter);
        setContentView(grid);
        // A missing extra sends id 0; the second argument is passed as 0.
        ApiClient.create(VodDetailApi.class).getVodDetail(getIntent().getIntExtra("vod_id", 0), 0)
                .subscribe(new MainActivity.Loaded<BaseResult<VodBean>>() {
                    @Override
                    public void onSuccess(BaseResult<VodBean> result) {
                        vod = result.getData();
                        setTitle(vod.getVodName());
                        show();
                    }
                });
    }

    public void show() {
        List<Object> items = new ArrayList<>();
        // show creates new items each time, so the old keys would otherwise stay in the map.
        episodeOf.clear();
        // Only the first play source is listed; its list index becomes each episode's position.
        List<UrlBean> episodes = vod.getPlayFromList().get(0).getUrls();
        for (int i = 0; i < episodes.size(); i++) {
            UrlBean episode = episodes.get(i);
            int position = i;
            CacheItem item = new CacheItem(episode.getEpisodeName(), v -> store(position, episode));
            // Both flags are read separately, so an episode can show both if both tables hold its
            // address.
            item.downloading = !db.m3u8DowningDao().findByTaskId(episode.getUrl()).isEmpty();
            item.finished = !db.m3u8DoneDao().findByTaskId(episode.getUrl()).isEmpty();
            episodeOf.put(item, episode);
            items.add(item);
        }
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    /** Stores a downloading task for the episode, keyed by its address. */
    public void store(int position, UrlBean episode) {
        M3u8DowningTask task = new M3u8DowningTask();
        // The task id and data are both the episode address, the same key show and confirmDelete
        // look up.
        task.setTaskId(episode.getUrl());
        task.setTaskName(vod.getVodName() + " " + episode.getEpisodeName());
        task.setTaskPoster(vod.getVodPic());
        task.setTaskData(episode.getUrl());
        db.m3u8DowningDao().insert(task);
        // The position is added to ids, the set handed to the item binder.
        ids.add(position);
        logger.h(task.getTaskName());
        // Rebuilding sets the new item's downloading flag from the store.
        show();
    }

    public void confirmDelete(CacheItem item) {
        // A one-element array lets the callback, built before createDialog returns, reach the
        // dialog later to dismiss it.
        AlertDialog[] dialog = new AlertDialog[1];
        dialog[0] = DeleteDialog.createDialog(this, item.title, new ConfirmCallback() {
            @Override
            public void onConfirm() {
                // Every finished task with this address is removed; downloading tasks are left
                // alone.
                for (M3u8DoneTask task : db.m3u8DoneDao().findByTaskId(episodeOf.get(item).getUrl())) {
                    db.m3u8DoneDao().delete(task);
                }
                dialog[0].dismiss();
                show();
            }

            @Override
            public void onCancel() {
                dialog[0].dismiss();
            }
        });
        dialog[0].show();
    }
}
