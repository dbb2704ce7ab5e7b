/*
 * Reads the "topic_id" int extra (0 when absent) and sends it to TopicDetailApi as a string. On an
 * answer it sets the title and wraps the topic's vodList in one VodList item shown by
 * FilterViewBinder, the same binder the filter screen uses. Clicked videos go to
 * MainActivity.openVod, and scrolling reports through SCROLL_EVENTS like the other lists.
 */
package cn.lvdou.vod.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

import app.client.vod.ApiClient;
import app.network.api.TopicDetailApi;
import app.recycler.OnItemChildClickListener;
import app.ui.filter.FilterViewBinder;
import app.ui.filter.VodList;
import cn.lvdou.vod.bean.BaseResult;
import cn.lvdou.vod.bean.TopicDetailBean;
import me.drakeet.multitype.MultiTypeAdapter;

/** A topic (the "topic_id" extra) from TopicDetailApi: its name as the title and its videos. */
public class TopicDetailActivity extends AppCompatActivity implements OnItemChildClickListener {
    public final MultiTypeAdapter adapter = new MultiTypeAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        FilterViewBinder binder = new FilterViewBinder();
        binder.setListener(this);
        adapter.register(VodList.class, binder);
        list.setAdapter(adapter);
        list.addOnScrollListener(MainActivity.SCROLL_EVENTS);
        setContentView(list);
        // The id is turned into a String because getTopicDetail takes it in that form.
        ApiClient.create(TopicDetailApi.class).getTopicDetail(String.valueOf(getIntent().getIntExtra("topic_id", 0)))
                .subscribe(new MainActivity.Loaded<BaseResult<TopicDetailBean>>() {
                    @Override
                    public void onSuccess(BaseResult<TopicDetailBean> result) {
                        setTitle(result.getData().getName());
                        VodList vods = new VodList();
                        vods.setVods(result.getData().vodList);
                        // One VodList item holds all videos, as on the filter screen.
                        adapter.setItems(Arrays.asList(vods));
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void onChildClick(@NonNull View v, Object item) {
        MainActivity.openVod(this, item);
    }
}
