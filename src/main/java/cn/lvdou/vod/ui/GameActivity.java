/*
 * Shows the games in a two-column grid whose adapter starts with an empty list and is filled once
 * GameApi answers.
 */
package cn.lvdou.vod.ui;

import android.os.Bundle;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import app.client.vod.ApiClient;
import app.network.api.GameApi;
import app.ui.game.GameAdapter;
import cn.lvdou.vod.bean.GameBean;
import cn.lvdou.vod.bean.PageResult;

/** The games from GameApi, in a grid. */
public class GameActivity extends AppCompatActivity {
    public GameAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GridView grid = new GridView(this);
        grid.setNumColumns(2);
        adapter = new GameAdapter(this, new ArrayList<>());
        grid.setAdapter(adapter);
        setContentView(grid);
        // The limit, page and filter go as strings "20", "1" and ""; on failure Loaded's empty
        // onFail leaves the grid empty.
        ApiClient.create(GameApi.class).getGames("20", "1", "").subscribe(new MainActivity.Loaded<PageResult<GameBean>>() {
            @Override
            public void onSuccess(PageResult<GameBean> result) {
                adapter.setGames(result.getData().getList());
            }
        });
    }
}
