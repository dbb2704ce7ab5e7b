/*
 * Calls each interface of app.network.api through ApiClient.create against the local TestServer,
 * which starts before every test. Each call blocks on TestServer.await and checks the data the
 * server returns. Failed calls surface as ApiException, carrying the server's code and message.
 * The last test subscribes a BaseObserver instead and idles until both its failure callback and
 * its toast have appeared.
 */
package app.network.api;

import static app.client.vod.ApiClient.create;
import static catalogue.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.net.error.ApiException;
import app.net.observer.BaseObserver;
import catalogue.TestServer;
import cn.lvdou.vod.bean.CardBean;
import cn.lvdou.vod.bean.Page;
import cn.lvdou.vod.bean.StartBean;
import cn.lvdou.vod.bean.TopicDetailBean;
import cn.lvdou.vod.bean.VodBean;

/** Each interface of app.network.api through the app's client, answered by the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueApiTest {

    @Before
    public void startServer() throws Exception {
        TestServer.start();
    }

    /**
     * Keeps the vodIds in list order, so asserts on the result check both which videos came back
     * and their order.
     */
    public static List<Integer> ids(List<VodBean> vods) {
        List<Integer> ids = new ArrayList<>();
        for (VodBean v : vods) {
            ids.add(v.vodId);
        }
        return ids;
    }

    @Test
    public void startupGivesTheConfigAndItsAds() throws Exception {
        StartBean start = await(create(StartupApi.class).getStartup()).getData();

        assertEquals("3", start.getLayoutMode());
        assertEquals(1, start.getAds().getFirstBannerAd().getStatus());
        assertEquals(0, start.getAds().getSecondBannerAd().getStatus());
    }

    @Test
    public void homeCardsCarryVideosOnlyWhenAskedAndRankingsFeedTheScroller() throws Exception {
        List<CardBean> cards = await(create(HomeApi.class).getCategories(true)).getData().getList();
        assertEquals("电影", cards.get(0).getTitle());
        // With true, each card carries its videos, twelve for the first. With false, the card's
        // list is empty.
        assertEquals(12, cards.get(0).getVodList().size());
        assertEquals("电影", cards.get(0).getVodList().get(0).getType().getTypeName());
        assertTrue(await(create(HomeApi.class).getCategories(false)).getData().getList().get(0).getVodList().isEmpty());

        assertEquals("热播榜", await(create(HomeApi.class).getRecommendRanking()).getData().getList().get(0).getTitle());
        List<VodBean> hot = await(create(HomeApi.class).getNewRecommend()).getData().getList().get(0).getVodList();
        assertEquals(8, hot.size());
        // The hot list of eight is in descending hits, so the first video has at least as many as
        // the second.
        assertTrue(hot.get(0).getHits() >= hot.get(1).getHits());
    }

    @Test
    public void typeDetailFindsTheTypeOrGivesTheServersError() throws Exception {
        assertEquals("综艺", await(create(TypeApi.class).getTypeDetail(3)).getData().getTypeName());
        try {
            // An unknown type id comes back as an ApiException with code "404" and the server's
            // message.
            await(create(TypeApi.class).getTypeDetail(99));
            fail();
        } catch (ApiException e) {
            assertEquals("404", e.getErrorCode());
            assertEquals("type 99 not found", e.getErrorMessage());
        }
    }

    @Test
    public void miscListsTheTypesAndPagesTheViewLog() throws Exception {
        assertEquals(4, await(create(MiscApi.class).getVodTypes()).getData().getList().size());
        // Of three view-log entries, the second page holds one, which matches a page size of 2.
        Page<?> second = await(create(MiscApi.class).getViewLog("2", "2")).getData();
        assertEquals(2, second.page);
        assertEquals(3, second.total);
        assertEquals(1, second.getList().size());
    }

    @Test
    public void vodApiFiltersByTypeAndLevel() throws Exception {
        // Only videos that have both type 1 and level 2 remain: ids 2 and 5.
        assertEquals(List.of(2, 5), ids(await(create(VodApi.class).getVodsByTypeAndLevel(1, 2)).getData().getList()));
        for (VodBean v : await(create(VodApi.class).getVodsByLevel(3)).getData().getList()) {
            assertEquals(3, v.vodLevel);
        }
    }

    @Test
    public void vodListSortsByTheRequestTypeAndPages() throws Exception {
        List<VodBean> first = await(create(VodListApi.class).getVodsByType(2, "hits", 3, 1)).getData().getList();
        List<VodBean> second = await(create(VodListApi.class).getVodsByType(2, "hits", 3, 2)).getData().getList();
        assertEquals(3, first.size());
        // Pages of three continue one ordering by hits, so the last video on page 1 has at least
        // the hits of the first video on page 2.
        assertTrue(first.get(2).getHits() >= second.get(0).getHits());
        assertEquals("电视剧", second.get(0).getType().getTypeName());

        List<VodBean> newest = await(create(VodListApi.class).getVodsByRequestType("time", 2, 1)).getData().getList();
        // The "time" request type returns the newest videos first, 33 and then 32.
        assertEquals(List.of(33, 32), ids(newest));
    }

    @Test
    public void vodFilterNarrowsByEachChoice() throws Exception {
        VodFilterApi api = create(VodFilterApi.class);
        // The class alone matches ids 1, 5 and 9. Adding language, area and year narrows this to
        // 1.
        assertEquals(List.of(1, 5, 9), ids(await(api.getVodsByFilter(1, "动作", "", "", "", "", 1, 20)).getData().getList()));
        assertEquals(List.of(1), ids(await(api.getVodsByFilter(1, "动作", "国语", "大陆", "2024", "", 1, 20)).getData().getList()));
        // Type 0 with empty filters and 33 per page returns all 33 videos, sorted by score from
        // high to low.
        List<VodBean> byScore = await(api.getVodsByFilter(0, "", "", "", "", "score", 1, 33)).getData().getList();
        assertEquals(33, byScore.size());
        assertTrue(Double.parseDouble(byScore.get(0).getScore()) >= Double.parseDouble(byScore.get(32).getScore()));
    }

    @Test
    public void vodDetailGivesRelatedVideosCommentsAndSameClassOrActor() throws Exception {
        VodDetailApi api = create(VodDetailApi.class);
        VodBean detail = await(api.getVodDetail(3, 2)).getData();
        assertEquals("爱情", detail.vodClass);
        // The detail of video 3 lists two related videos, and none of them is video 3 itself.
        assertEquals(2, detail.relVods.size());
        assertFalse(ids(detail.relVods).contains(3));
        // The player name comes from the second play source.
        assertEquals("线路二", detail.getPlayFromList().get(1).getPlayerInfo().getPlayerName());

        assertEquals(3, await(api.getComments(2, "1", 1, 10)).getData().total);
        assertEquals(List.of(2, 6, 10), ids(await(api.getVodsByClass(1, "喜剧", 1, 10)).getData().getList()));
        // Lookups by class and by actor each return their matching ids in order.
        assertEquals(List.of(14, 16, 20), ids(await(api.getVodsByActor(2, "白川", 1, 10)).getData().getList()));
    }

    @Test
    public void gamesFilterBySizeAndPage() throws Exception {
        // The "big" filter returns two games. With an empty filter, the second page of six games
        // holds two.
        assertEquals(2, await(create(GameApi.class).getGames("10", "1", "big")).getData().getList().size());
        Page<?> page = await(create(GameApi.class).getGames("4", "2", "")).getData();
        assertEquals(6, page.total);
        assertEquals(2, page.getList().size());
    }

    @Test
    public void livesListTheChannelsWithTheServersAddress() throws Exception {
        String url = await(create(LiveApi.class).getLives()).getData().getList().get(0).getUrl();
        // Live URLs are built on the server's baseUrl, so the expected value changes with the port
        // the server uses.
        assertEquals(TestServer.server.baseUrl() + "/media/live/news.m3u8", url);
    }

    @Test
    public void topicListAndDetailGiveTheTopicsVideos() throws Exception {
        assertEquals("追剧时间", await(create(TopicListApi.class).getTopicList()).getData().getList().get(1).getName());
        TopicDetailBean topic = await(create(TopicDetailApi.class).getTopicDetail("2")).getData();
        // Topic 2 lists videos 13 to 17 in order. An unknown topic raises an ApiException with the
        // server's message.
        assertEquals(List.of(13, 14, 15, 16, 17), ids(topic.vodList));
        try {
            await(create(TopicDetailApi.class).getTopicDetail("9"));
            fail();
        } catch (ApiException e) {
            assertEquals("topic 9 not found", e.getErrorMessage());
        }
    }

    @Test
    public void baseObserverShowsTheErrorAndHandsItToOnFail() throws Exception {
        List<ApiException> failures = new ArrayList<>();
        // Subscribing directly, rather than calling await, sends the failure through
        // BaseObserver's own handling.
        create(VodDetailApi.class).getVodDetail(999, 0).subscribe(new BaseObserver<Object>() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onFail(ApiException exception) {
                failures.add(exception);
            }
        });
        // The response arrives asynchronously, so the test idles until both onFail and the toast
        // have happened.
        TestServer.idleUntil(() -> !failures.isEmpty() && ShadowToast.shownToastCount() > 0);

        assertEquals("404", failures.get(0).getErrorCode());
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        // The toast shows the server's message text for the missing video.
        assertEquals("vod 999 not found", toast.getText().toString());
    }
}
