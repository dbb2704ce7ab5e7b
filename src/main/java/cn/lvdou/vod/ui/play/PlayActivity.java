/*
 * Builds a one-list screen for a single video. onCreate registers a binder per row class, reads
 * the detail ad from the session's start data and fetches the video's detail. That answer sets vod
 * and starts the tab-0 recommendation fetch, and only that fetch's answer calls show() to lay the
 * rows out. An episode click comes back through onClick to play(), which finds the source holding
 * the episode. play() either opens X5WebActivity straight away or hands the URL to a parser, whose
 * JieXiCallback answer opens the player. onTabSelected, onClick and play read vod without a null
 * check; they are reached only from the detail callback or from rows that show() lays out after
 * vod is set.
 */
package cn.lvdou.vod.ui.play;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.client.vod.ApiClient;
import app.network.api.VodDetailApi;
import app.parse.jiexi.JieXiCallback;
import app.parse.jiexi.JieXiMultiParser;
import app.parse.jiexi.JieXiSingleParser;
import app.util.AppSession;
import app.vod.ui.AdBinder;
import app.vod.ui.CastScreenDialog;
import app.vod.ui.PlayInfoBinder;
import app.vod.ui.PlayListBinder;
import app.vod.ui.RecommendBinder;
import cn.lvdou.vod.bean.BaseResult;
import cn.lvdou.vod.bean.PageResult;
import cn.lvdou.vod.bean.PlayFromBean;
import cn.lvdou.vod.bean.PlayList;
import cn.lvdou.vod.bean.RecommendBean;
import cn.lvdou.vod.bean.StartBean;
import cn.lvdou.vod.bean.UrlBean;
import cn.lvdou.vod.bean.VodBean;
import cn.lvdou.vod.ui.MainActivity;
import cn.mdys.vod.R;
import io.reactivex.Observable;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * The play detail of the video in the "vod_id" extra: its info with the play sources and episodes,
 * the detail ad, the play list row and the recommendations (tab 0 same class, tab 1 same actor).
 * An episode plays in the web player, through its source's parse address(es) when it names any.
 */
public class PlayActivity extends AppCompatActivity implements PlayInfoBinder.OnPlayClickListener,
        RecommendBinder.OnTabSelectListener, JieXiCallback {
    /**
     * One adapter serves the whole list; each item's class picks its binder, so the order of items
     * built in show() is the order on screen.
     */
    public final MultiTypeAdapter adapter = new MultiTypeAdapter();
    /**
     * The same object is reused across tab switches: onTabSelected overwrites its type and vodList
     * in place, and show() adds this same instance each time.
     */
    public final RecommendBean recommend = new RecommendBean();
    public VodBean vod;
    /**
     * Stays null when the start data lacks a detail ad or its status is not 1, and show() then
     * leaves the ad row out.
     */
    public String ad;
    /**
     * Set in play() before any parse starts, so the later onSuccess callback opens the player
     * under the title of the episode that was clicked.
     */
    public String playing;

    /** Opens the play screen of a clicked video. */
    public static void open(Context context, Object vod) {
        // Anything but a VodBean, null included, returns without starting anything.
        if (!(vod instanceof VodBean)) {
            return;
        }
        Intent intent = new Intent(context, PlayActivity.class).putExtra("vod_id", ((VodBean) vod).vodId);
        // A context that is not an Activity has no task of its own, so Android requires
        // FLAG_ACTIVITY_NEW_TASK to start from it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        // Rows are matched by class: the video itself, a String for the ad, a PlayList and the
        // RecommendBean, so any String item renders through AdBinder.
        adapter.register(VodBean.class, new PlayInfoBinder().setListener(this));
        adapter.register(String.class, new AdBinder());
        adapter.register(PlayList.class, new PlayListBinder());
        adapter.register(RecommendBean.class, new RecommendBinder().setListener(this));
        list.setAdapter(adapter);
        setContentView(list);
        // Each link of the chain is checked because any of them may be absent, and 1 is the only
        // status that keeps the ad content.
        StartBean start = AppSession.Companion.getInstance().getStartBean("");
        if (start != null && start.getAds() != null && start.getAds().getDetailAd() != null && start.getAds().getDetailAd().getStatus() == 1) {
            ad = start.getAds().getDetailAd().getContent();
        }
        // A missing extra is sent as id 0. The list stays empty until both this call and the first
        // recommendation call succeed, because only the latter calls show().
        ApiClient.create(VodDetailApi.class).getVodDetail(getIntent().getIntExtra("vod_id", 0), 0)
                .subscribe(new MainActivity.Loaded<BaseResult<VodBean>>() {
                    @Override
                    public void onSuccess(BaseResult<VodBean> result) {
                        vod = result.getData();
                        setTitle(vod.getVodName());
                        onTabSelected(0);
                    }
                });
    }

    /**
     * Rebuilds every row each time: info, the optional ad, a fresh PlayList and the
     * recommendations. notifyDataSetChanged redraws all of them, so a tab switch redraws the info
     * row too.
     */
    public void show() {
        List<Object> items = new ArrayList<>();
        items.add(vod);
        if (ad != null) {
            items.add(ad);
        }
        items.add(new PlayList());
        items.add(recommend);
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    /** Loads the recommendations of the chosen tab: videos of the first class, or of the first actor. */
    @Override
    public void onTabSelected(int position) {
        // type changes at once, while vodList keeps the previous tab's videos until this answer
        // arrives and show() runs again.
        recommend.type = position;
        VodDetailApi api = ApiClient.create(VodDetailApi.class);
        // Only the first comma-separated name is sent, for page 1 with 6 items; for example, a
        // vodClass of "Action,Drama" asks for Action. An empty field splits to a single empty
        // name.
        Observable<PageResult<VodBean>> call = position == 0
                ? api.getVodsByClass(vod.typeId, vod.vodClass.split(",")[0], 1, 6)
                : api.getVodsByActor(vod.typeId, vod.vodActor.split(",")[0], 1, 6);
        call.subscribe(new MainActivity.Loaded<PageResult<VodBean>>() {
            @Override
            public void onSuccess(PageResult<VodBean> result) {
                recommend.vodList = result.getData().getList();
                show();
            }
        });
    }

    /** An episode plays; the intro shows the video's blurb. */
    @Override
    public void onClick(View v) {
        // Episode buttons and the intro both arrive here. Only a view with id tv is read for an
        // episode from its itemData tag; any other view shows the blurb.
        if (v.getId() == R.id.tv) {
            play((UrlBean) v.getTag(R.id.itemData));
        } else {
            new AlertDialog.Builder(this).setTitle(vod.getVodName()).setMessage(vod.getVodBlurb()).show();
        }
    }

    public void play(UrlBean episode) {
        // indexOf matches the episode by UrlBean.equals, and the first source that holds it wins,
        // after which the method returns. An episode found in no source does nothing.
        for (PlayFromBean source : vod.getPlayFromList()) {
            int index = source.getUrls().indexOf(episode);
            if (index < 0) {
                continue;
            }
            playing = vod.getVodName() + " " + episode.getEpisodeName();
            String parse = source.getPlayerInfo().getParse();
            // A source with no parse address plays the URL directly. A single address goes to the
            // single parser with the episode's index. A comma marks several addresses, which go to
            // the multi parser starting at 0, with -1 as its last argument.
            if (parse == null || parse.isEmpty()) {
                openPlayer(episode.getUrl());
            } else if (parse.contains(",")) {
                JieXiMultiParser.INSTANCE.startParse(parse, episode.getUrl(), 0, this, -1);
            } else {
                JieXiSingleParser.INSTANCE.parse(parse, episode.getUrl(), index, this);
            }
            return;
        }
    }

    public void openPlayer(String url) {
        startActivity(new Intent(this, X5WebActivity.class).putExtra("url", url).putExtra("title", playing));
    }

    @Override
    public void onSuccess(String videoLink) {
        JieXiSingleParser.INSTANCE.destroyAll();
        JieXiMultiParser.INSTANCE.destroyAll();
        openPlayer(videoLink);
    }

    @Override
    public void onSuccessIndexed(String videoLink, int index) {
        onSuccess(videoLink);
    }

    @Override
    public void onError() {
        Toast.makeText(this, R.string.parse_failed, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Ids 0 and 1 are the ones onOptionsItemSelected tests: 0 is cast, and any other id opens
        // the cache.
        menu.add(Menu.NONE, 0, 0, R.string.cast);
        menu.add(Menu.NONE, 1, 1, R.string.cache);
        return true;
    }

    /** Cast opens the cast dialog; cache opens the offline cache of this video's episodes. */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 0) {
            CastScreenDialog dialog = new CastScreenDialog(this, 0);
            dialog.setTitle(R.string.cast);
            dialog.show();
        } else if (vod != null) {
            startActivity(new Intent(this, CacheActivity.class).putExtra("vod_id", vod.vodId));
        }
        return true;
    }
}
