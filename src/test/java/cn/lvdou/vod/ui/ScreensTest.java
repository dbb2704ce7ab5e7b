/*
 * Robolectric tests for the filter, topic, game and live screens. Before each test, startServer
 * points the app at the shared stub server. Each screen test idles the looper until the expected
 * count arrives and only then asserts. shownIds reads the filter's current videos, and withText
 * finds a view by its exact text so a test can tap it. The last test needs no server and checks
 * that three adapters keep their old items when they are given an empty list.
 */
package cn.lvdou.vod.ui;

import static catalogue.TestServer.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.live.ui.LiveAdapter;
import app.ui.filter.VodList;
import app.ui.game.GameAdapter;
import app.ui.topic.TopicAdapter;
import catalogue.TestServer;
import cn.lvdou.vod.bean.GameBean;
import cn.lvdou.vod.bean.LiveBean;
import cn.lvdou.vod.bean.SpecialtTopicBean;
import cn.lvdou.vod.bean.VodBean;
import cn.lvdou.vod.ui.play.X5WebActivity;
import cn.lvdou.vod.utils.LoginUtils;
import cn.mdys.vod.R;

/** The filter, topics, games and lives screens against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * The application context is used to build intents, read strings and write the shared
     * preferences that hold the sign-in token.
     */
    final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        TestServer.start();
    }

    /**
     * The filter adapter holds all its videos in one VodList at index 0. An empty adapter gives an
     * empty list instead of failing, so idleUntil can poll before the first answer arrives.
     */
    static List<Integer> shownIds(FilterActivity filter) {
        List<Integer> ids = new ArrayList<>();
        if (!filter.adapter.getItems().isEmpty()) {
            for (VodBean v : ((VodList) filter.adapter.getItems().get(0)).getVods()) {
                ids.add(v.vodId);
            }
        }
        return ids;
    }

    /**
     * Depth-first search for the first TextView whose text equals text exactly, returning null
     * when none matches. Unlike MainActivityTest.texts, it matches hidden views too.
     */
    static View withText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void filterListsTheTypesVideosAndAChoiceNarrowsThem() throws Exception {
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class,
                new Intent(app, FilterActivity.class).putExtra("type_id", 1)).setup().get();
        // With no filter choice made, type 1 in the stub data has 12 videos.
        idleUntil(() -> shownIds(filter).size() == 12);
        assertEquals(12, shownIds(filter).size());

        // Tapping a choice narrows the request, and the stub answers with three matches in the
        // order 9, 5, 1.
        withText(filter.rows, "动作").performClick();
        idleUntil(() -> shownIds(filter).size() == 3);
        assertEquals(List.of(9, 5, 1), shownIds(filter));

        // Switching the type rebuilds the choice rows: that type shows 10 videos, and the earlier
        // choice text is gone from the rows, so withText returns null.
        withText(filter.rows, "电视剧").performClick();
        idleUntil(() -> shownIds(filter).size() == 10);
        assertEquals(10, shownIds(filter).size());
        assertEquals(null, withText(filter.rows, "动作"));
    }

    @Test
    public void topicsShowTheServersTopicsAndOpenTheirVideos() throws Exception {
        TopicActivity topics = Robolectric.buildActivity(TopicActivity.class).setup().get();
        // The list adapter and the grid adapter are both filled with the same 3 topics.
        idleUntil(() -> topics.listAdapter.getCount() == 3);
        assertEquals(3, topics.gridAdapter.getCount());
        // Calling getView with a null convertView inflates a fresh row for position 1, which is
        // the view the click below passes on.
        View second = topics.listAdapter.getView(1, null, topics.listView);
        assertEquals("好剧连播周末必看", ((TextView) second.findViewById(R.id.topic_info)).getText().toString());

        // The click's intent is then used to build TopicDetailActivity, whose title and 5 videos
        // come from the second topic.
        topics.listView.performItemClick(second, 1, 1);
        Intent opened = shadowOf(topics).getNextStartedActivity();
        TopicDetailActivity detail = Robolectric.buildActivity(TopicDetailActivity.class, opened).setup().get();
        idleUntil(() -> !detail.adapter.getItems().isEmpty());
        assertEquals("追剧时间", detail.getTitle().toString());
        assertEquals(5, ((VodList) detail.adapter.getItems().get(0)).getVods().size());
    }

    @Test
    public void gamesShowTheServersGames() throws Exception {
        GameActivity games = Robolectric.buildActivity(GameActivity.class).setup().get();
        // The stub data holds 6 games.
        idleUntil(() -> games.adapter.getCount() == 6);
        assertEquals(6, games.adapter.getCount());
    }

    @Test
    public void liveClickOpensTheWebPlayerOnlyForASignedInUser() throws Exception {
        LiveActivity lives = Robolectric.buildActivity(LiveActivity.class).setup().get();
        // The list is measured and laid out by hand so that its holders exist. Position 2 is the
        // channel whose intent is checked below.
        idleUntil(() -> lives.adapter.getItemCount() == 4);
        lives.list.measure(0, 0);
        lives.list.layout(0, 0, 1080, 2000);

        // With no token stored, the click starts nothing and shows the sign-in toast instead.
        lives.list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(app.getString(R.string.sign_in_first), ShadowToast.getTextOfLatestToast());

        // Storing a token under LoginUtils.KEY_TOKEN counts as signed in when the same item is
        // clicked again. commit writes synchronously, so the click sees the token.
        app.getSharedPreferences(LoginUtils.PREFS, Context.MODE_PRIVATE).edit().putString(LoginUtils.KEY_TOKEN, "t0k3n").commit();
        lives.list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(X5WebActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("电影频道", opened.getStringExtra("title"));
        X5WebActivity player = Robolectric.buildActivity(X5WebActivity.class, opened).setup().get();
        assertEquals("电影频道", player.getTitle().toString());
        // The expected page is a path under the server base URL. The server was started on port 0,
        // so the URL depends on whichever port it was given.
        assertEquals(TestServer.server.baseUrl() + "/live/movie.html", shadowOf(player.webView).getLastLoadedUrl());
    }

    @Test
    public void adaptersKeepTheirItemsWhenGivenAnEmptyList() {
        List<GameBean> games = new ArrayList<>(List.of(new GameBean()));
        GameAdapter gameAdapter = new GameAdapter(app, games);
        gameAdapter.setGames(new ArrayList<>());
        assertEquals(1, gameAdapter.getCount());
        gameAdapter.setGames(List.of(new GameBean(), new GameBean()));
        assertEquals(2, gameAdapter.getCount());

        TopicAdapter topicAdapter = new TopicAdapter(app, new ArrayList<>(List.of(new SpecialtTopicBean())));
        topicAdapter.setTopics(new ArrayList<>());
        assertEquals(1, topicAdapter.getCount());

        LiveAdapter liveAdapter = new LiveAdapter(app, new ArrayList<>(List.of(new LiveBean())));
        liveAdapter.setData(new ArrayList<>());
        assertEquals(1, liveAdapter.getItemCount());
    }
}
