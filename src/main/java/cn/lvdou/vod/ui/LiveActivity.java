/*
 * Shows the live channels in a two-column RecyclerView grid. The adapter starts with an empty list
 * so the screen draws at once, and setData fills it when LiveApi answers.
 */
package cn.lvdou.vod.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.client.vod.ApiClient;
import app.live.ui.LiveAdapter;
import app.network.api.LiveApi;
import cn.lvdou.vod.bean.LiveBean;
import cn.lvdou.vod.bean.PageResult;

/** The live channels from LiveApi; a channel opens in the web player once the user is signed in. */
public class LiveActivity extends AppCompatActivity {
    public LiveAdapter adapter;
    public RecyclerView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        list = new RecyclerView(this);
        list.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new LiveAdapter(this, new ArrayList<>());
        list.setAdapter(adapter);
        setContentView(list);
        // A failed call reaches Loaded's empty onFail, so the grid simply stays empty.
        ApiClient.create(LiveApi.class).getLives().subscribe(new MainActivity.Loaded<PageResult<LiveBean>>() {
            @Override
            public void onSuccess(PageResult<LiveBean> result) {
                adapter.setData(result.getData().getList());
            }
        });
    }
}
