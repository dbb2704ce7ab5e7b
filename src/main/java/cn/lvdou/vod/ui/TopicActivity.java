/*
 * Fetches the topic list once and gives it to both a list adapter and a grid adapter, so switching
 * layouts needs no new request. Both views share one click listener that reads the clicked item as
 * a SpecialtTopicBean and passes its topicId as the "topic_id" extra to TopicDetailActivity. The
 * single options item swaps which of the two views is the content.
 */
package cn.lvdou.vod.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import app.client.vod.ApiClient;
import app.network.api.TopicListApi;
import app.ui.topic.TopicAdapter;
import app.ui.topic.TopicGridAdapter;
import cn.lvdou.vod.bean.PageResult;
import cn.lvdou.vod.bean.SpecialtTopicBean;
import cn.mdys.vod.R;

/** The topics from TopicListApi, as a list or (options menu) as a grid; a topic opens its detail. */
public class TopicActivity extends AppCompatActivity {
    public ListView listView;
    public GridView gridView;
    public TopicAdapter listAdapter;
    public TopicGridAdapter gridAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listView = new ListView(this);
        listAdapter = new TopicAdapter(this, new ArrayList<>());
        listView.setAdapter(listAdapter);
        gridView = new GridView(this);
        gridView.setNumColumns(2);
        gridAdapter = new TopicGridAdapter(this, new ArrayList<>());
        gridView.setAdapter(gridAdapter);
        // parent.getItemAtPosition reads from whichever view was clicked, so one listener serves
        // both adapters.
        AdapterView.OnItemClickListener open = (parent, view, position, id) -> startActivity(
                new Intent(this, TopicDetailActivity.class)
                        .putExtra("topic_id", ((SpecialtTopicBean) parent.getItemAtPosition(position)).topicId));
        listView.setOnItemClickListener(open);
        gridView.setOnItemClickListener(open);
        setContentView(listView);
        ApiClient.create(TopicListApi.class).getTopicList().subscribe(new MainActivity.Loaded<PageResult<SpecialtTopicBean>>() {
            @Override
            public void onSuccess(PageResult<SpecialtTopicBean> result) {
                // The same list goes to both adapters, keeping the two layouts in step.
                listAdapter.setTopics(result.getData().getList());
                gridAdapter.setTopics(result.getData().getList());
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // One item only, so any menu selection toggles the layout.
        menu.add(R.string.topics_layout);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // setContentView detaches the old view, so a list with a parent is the one on screen: it
        // switches to the grid, otherwise back to the list.
        AbsListView shown = listView.getParent() != null ? gridView : listView;
        setContentView(shown);
        return true;
    }
}
