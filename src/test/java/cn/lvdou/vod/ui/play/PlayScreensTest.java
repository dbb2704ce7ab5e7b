/*
 * Robolectric tests for the play screen, the single and multi link parsers, and the cache screen.
 * Every parser result goes to the shared callback, which logs it into parsed as a "link ..." line,
 * a "link <index> ..." line or "error", so a test can assert the whole sequence at once. Before
 * each test, startServer starts the stub server and clears M3u8Database.instance, so
 * M3u8Database.get opens a fresh database. holder lays a list out on a tall area so that the
 * holder at a chosen position exists.
 */
package cn.lvdou.vod.ui.play;

import static app.network.api.CatalogueApiTest.ids;
import static catalogue.TestServer.idleUntil;
import static cn.lvdou.vod.ui.MainActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.parse.jiexi.JieXiCallback;
import app.parse.jiexi.JieXiMultiParser;
import app.parse.jiexi.JieXiSingleParser;
import app.ui.cache.item.CacheItem;
import app.vod.ui.PlayInfoBinder;
import app.vod.ui.RecommendBinder;
import catalogue.TestServer;
import cn.lvdou.vod.bean.RecommendBean;
import cn.lvdou.vod.bean.VodBean;
import cn.mdys.vod.R;
import m3u8.task.M3u8Database;
import m3u8.task.entity.M3u8DoneTask;
import m3u8.task.entity.M3u8DowningTask;

@RunWith(RobolectricTestRunner.class)
public class PlayScreensTest {
    /**
     * JUnit creates a new test instance for each test method, so parsed starts empty in every
     * test.
     */
    final List<String> parsed = new ArrayList<>();
    final JieXiCallback callback = new JieXiCallback() {
        @Override
        public void onSuccess(String videoLink) {
            parsed.add("link " + videoLink);
        }

        @Override
        public void onSuccessIndexed(String videoLink, int index) {
            // The multi parser uses this form, and the index is the position of the address that
            // found the link; in the last parse, index 1 is the second address.
            parsed.add("link " + index + " " + videoLink);
        }

        @Override
        public void onError() {
            parsed.add("error");
        }
    };

    @Before
    public void startServer() throws Exception {
        TestServer.start();
        // Clearing the singleton makes the next M3u8Database.get open a database in this test's
        // sandbox. The cache test closes its own database at the end.
        M3u8Database.instance = null;
    }

    static <T extends RecyclerView.ViewHolder> T holder(RecyclerView list, int position) {
        // The 4000 pixel height gives room to far positions, such as the play screen's last item,
        // so their holders get created.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        @SuppressWarnings("unchecked")
        T holder = (T) list.findViewHolderForAdapterPosition(position);
        return holder;
    }

    @Test
    public void playScreenShowsTheDetailItsSourcesAndEpisodesAndSwitchesRecommendations() throws Exception {
        PlayActivity play = Robolectric.buildActivity(PlayActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PlayActivity.class).putExtra("vod_id", 15)).setup().get();
        RecommendBean recommend = play.recommend;
        // recommend is taken from the screen before the wait, then polled until its list is filled
        // by the server's answer.
        idleUntil(() -> recommend.vodList != null);
        assertEquals("白露风暴", ((VodBean) play.adapter.getItems().get(0)).getVodName());
        // The screen's RecyclerView is the first child of the content view.
        RecyclerView list = (RecyclerView) ((ViewGroup) play.findViewById(android.R.id.content)).getChildAt(0);

        PlayInfoBinder.PlayInfoViewHolder info = holder(list, 0);
        assertEquals("白露风暴", info.title.getText().toString());
        // The stub detail has 3 play sources shown as tabs, and the first source has 8 episodes.
        assertEquals(3, info.tabLayout.getTabCount());
        assertEquals("线路二", info.tabLayout.getTabAt(1).getText().toString());
        assertEquals(8, info.latestList.getAdapter().getItemCount());
        // The default recommendations are ids 15, 18 and 21. The same-actor tab narrows them to 15
        // and 18 and sets type to 1.
        assertEquals(List.of(15, 18, 21), ids(recommend.vodList));

        RecommendBinder.RecommendViewHolder tabs = holder(list, play.adapter.getItemCount() - 1);
        tabs.sameActorText.performClick();
        idleUntil(() -> recommend.type == 1 && recommend.vodList.size() == 2);
        assertEquals(List.of(15, 18), ids(recommend.vodList));
        // After the switch rebinds the recommendation list, it still has exactly one item
        // decoration, so rebinding does not stack decorations.
        assertEquals(1, ((RecommendBinder.RecommendViewHolder) holder(list, play.adapter.getItemCount() - 1)).recommendList.getItemDecorationCount());

        info = holder(list, 0);
        // Rebinding keeps 3 tabs rather than adding them again.
        assertEquals(3, info.tabLayout.getTabCount());
        // Tapping the second episode starts the player with that episode's m3u8 under the server
        // base URL, and with the video name plus an episode label as the title.
        holder(info.latestList, 1).itemView.findViewById(R.id.tv).performClick();
        Intent opened = shadowOf(play).getNextStartedActivity();
        assertEquals(TestServer.server.baseUrl() + "/media/vod15/hd/ep2.m3u8", opened.getStringExtra("url"));
        assertEquals("白露风暴 第2集", opened.getStringExtra("title"));

        // Menu item 0 opens the cast dialog, which shows its title and an empty-list message when
        // no device is found.
        shadowOf(play).clickMenuItem(0);
        List<String> cast = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(cast.toString(), cast.containsAll(List.of("投屏", "未发现可投屏的设备")));
    }

    @Test
    public void singleParserReportsTheFirstVideoLinkLoadingOrTheErrorWhenThePageEndsWithout() {
        // The single parser loads the prefix plus the id in its WebView and reports the first
        // loaded resource it accepts as the video link. The .js request is skipped, and the later
        // .mp4 is not reported, so only the m3u8 URL with its query string appears.
        JieXiSingleParser.INSTANCE.parse("http://127.0.0.1/jx/?url=", "vod3-1", 0, callback);
        WebView page = JieXiSingleParser.INSTANCE.webViews.get(0);
        assertEquals("http://127.0.0.1/jx/?url=vod3-1", shadowOf(page).getLastLoadedUrl());
        WebViewClient client = shadowOf(page).getWebViewClient();
        client.onLoadResource(page, "http://127.0.0.1/static/player.js");
        client.onLoadResource(page, "http://127.0.0.1/media/vod3-1.m3u8?t=1");
        client.onLoadResource(page, "http://127.0.0.1/media/other.mp4");
        // Finishing the page after a link was found adds no error.
        client.onPageFinished(page, "http://127.0.0.1/jx/?url=vod3-1");

        // A page that finishes without any video resource reports onError. The parser's WebView at
        // index 0 is read again for this second parse.
        JieXiSingleParser.INSTANCE.parse("http://127.0.0.1/jx/?url=", "none", 0, callback);
        page = JieXiSingleParser.INSTANCE.webViews.get(0);
        shadowOf(page).getWebViewClient().onPageFinished(page, "http://127.0.0.1/jx/?url=none");

        assertEquals(List.of("link http://127.0.0.1/media/vod3-1.m3u8?t=1", "error"), parsed);
    }

    @Test
    public void multiParserDropsEachFailedAddressAndFailsWhenAllHave() {
        JieXiMultiParser parser = JieXiMultiParser.INSTANCE;
        // The two comma-separated prefixes give one WebView each.
        parser.startParse("http://a/?url=,http://b/?url=", "ep1", 0, callback, -1);
        assertEquals(2, parser.webViews.size());

        WebView first = parser.webViews.get(0);
        // A page that finishes without a link has its WebView removed once the looper runs. No
        // error is reported while another address is still pending, and the remaining one has
        // loaded prefix plus ep1.
        shadowOf(first).getWebViewClient().onPageFinished(first, "http://a/?url=ep1");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, parser.webViews.size());
        assertEquals("http://b/?url=ep1", shadowOf(parser.webViews.get(0)).getLastLoadedUrl());
        assertTrue(parsed.isEmpty());

        WebView second = parser.webViews.get(0);
        shadowOf(second).getWebViewClient().onPageFinished(second, "http://b/?url=ep1");
        shadowOf(Looper.getMainLooper()).idle();
        // Only when the last address fails is onError reported, and only once.
        assertEquals(List.of("error"), parsed);

        parser.startParse("http://a/?url=,http://b/?url=", "ep2", 0, callback, -1);
        // A new parse builds two WebViews again. A link found by the second one is reported with
        // index 1 through onSuccessIndexed.
        WebView again = parser.webViews.get(1);
        shadowOf(again).getWebViewClient().onLoadResource(again, "http://b/media/ep2.mp4");
        assertEquals(List.of("error", "link 1 http://b/media/ep2.mp4"), parsed);
    }

    @Test
    public void cacheListShowsTheStoresFlagsStoresNewEpisodesAndDeletesFinishedOnes() throws Exception {
        // These are the episode URLs the play screen builds for video 15, so task ids stored under
        // them match the cache screen's episodes.
        String base = TestServer.server.baseUrl() + "/media/vod15/hd/ep";
        M3u8Database db = M3u8Database.get(RuntimeEnvironment.getApplication());
        M3u8DoneTask done = new M3u8DoneTask();
        done.setTaskId(base + "1.m3u8");
        // Episode 1 is stored as finished and episode 2 as downloading before the screen opens,
        // and the screen reads both flags from the database.
        db.m3u8DoneDao().insert(done);
        M3u8DowningTask downing = new M3u8DowningTask();
        downing.setTaskId(base + "2.m3u8");
        db.m3u8DowningDao().insert(downing);

        CacheActivity cache = Robolectric.buildActivity(CacheActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CacheActivity.class).putExtra("vod_id", 15)).setup().get();
        // Video 15 has 8 episodes, and each item's finished and downloading flags come from the
        // stored tasks.
        idleUntil(() -> cache.adapter.getItemCount() == 8);
        List<Object> items = new ArrayList<>(cache.adapter.getItems());
        assertTrue(((CacheItem) items.get(0)).finished);
        assertTrue(((CacheItem) items.get(1)).downloading);
        assertFalse(((CacheItem) items.get(2)).finished || ((CacheItem) items.get(2)).downloading);

        RecyclerView grid = (RecyclerView) ((ViewGroup) cache.findViewById(android.R.id.content)).getChildAt(0);
        // Tapping an episode that has no task inserts a downloading task for its URL and flags the
        // item as downloading.
        holder(grid, 2).itemView.performClick();
        assertEquals(1, db.m3u8DowningDao().findByTaskId(base + "3.m3u8").size());
        assertTrue(((CacheItem) cache.adapter.getItems().get(2)).downloading);

        RecyclerView.ViewHolder finished = holder(grid, 0);
        // A long press on the finished item opens a confirm dialog. Pressing yes deletes its done
        // task and clears the item's finished flag.
        finished.itemView.performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonYes).performClick();
        assertTrue(db.m3u8DoneDao().getAll().isEmpty());
        assertFalse(((CacheItem) cache.adapter.getItems().get(0)).finished);
        // Rebinding the same holder shows that the status tag is GONE once the item is no longer
        // finished.
        cache.adapter.bindViewHolder(finished, 0);
        assertEquals(View.GONE, finished.itemView.findViewById(R.id.status_tag).getVisibility());
        // Closed here because startServer only clears the instance field and does not close the
        // database.
        db.close();
    }
}
