/*
 * Robolectric tests of the launcher's home feed, run against the catalogue server that TestServer
 * starts from the stub JSON. launch builds MainActivity and idles the main looper until the feed
 * has arrived. texts and holderOf are helpers: texts reads the visible text under a view and is
 * also used by PlayScreensTest, and holderOf lays out the feed list so that a chosen item's view
 * holder exists. The tests check the feed order, the card and top-list grids, the change and more
 * buttons, and a second server copy whose layout_mode is 2.
 */
package cn.lvdou.vod.ui;

import static app.network.api.CatalogueApiTest.ids;
import static catalogue.TestServer.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import app.banner.AppConfig;
import app.ui.adapter.CardBinder;
import app.ui.adapter.ChildCardBinder;
import app.ui.adapter.FirstChildCardBinder;
import app.ui.home.TopBinder;
import catalogue.CatalogueServer;
import catalogue.TestServer;
import cn.lvdou.vod.bean.BannerBean;
import cn.lvdou.vod.bean.CardBean;
import cn.lvdou.vod.bean.NewRecommendBean2;
import cn.lvdou.vod.bean.StartBean;
import cn.lvdou.vod.bean.TopBean;
import cn.lvdou.vod.bean.VodBean;

@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("unchecked")
public class MainActivityTest {

    /** Starts the launcher against the stand-in server and waits for the whole feed. */
    public static MainActivity launch() throws Exception {
        // Starts the shared server once per sandbox and points AppConfig at it. It has to run
        // before the activity is built so that the activity's requests go to the stub server.
        TestServer.start();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The feed arrives asynchronously, so the test waits until all three fields are set.
        // idleUntil gives up after 10 s without throwing, so a missing part shows up later as a
        // failed assertion rather than here.
        idleUntil(() -> activity.banner != null && !activity.cards.isEmpty() && activity.scroller != null);
        return activity;
    }

    /**
     * Walks the view tree depth first, parents before children, and collects the text of each
     * TextView that is itself VISIBLE. Only the view's own visibility is checked, so a visible
     * TextView inside a GONE parent is still collected.
     */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /**
     * Finds the first feed item that is an instance of itemClass, scrolls to it, and forces a
     * measure and a 1080 by 2200 layout so the holder at that position is created and bound. It
     * throws AssertionError when no item matches, and returns null if the position still falls
     * outside the laid-out area.
     */
    static <T extends RecyclerView.ViewHolder> T holderOf(MainActivity activity, Class<?> itemClass) {
        for (int i = 0; i < activity.adapter.getItemCount(); i++) {
            if (itemClass.isInstance(activity.adapter.getItems().get(i))) {
                activity.list.scrollToPosition(i);
                // A spec of 0 means UNSPECIFIED with size 0, so the list measures to its content.
                // The fixed layout bounds on the next line then decide which positions get
                // holders.
                activity.list.measure(0, 0);
                activity.list.layout(0, 0, 1080, 2200);
                @SuppressWarnings("unchecked")
                T holder = (T) activity.list.findViewHolderForAdapterPosition(i);
                return holder;
            }
        }
        throw new AssertionError("no " + itemClass.getSimpleName() + " in the feed");
    }

    @Test
    public void homeFeedShowsTheServersBannerAdsCardsTopListAndScroller() throws Exception {
        MainActivity activity = launch();

        // The stub data gives this order: 0 is the banner, 1 is an ad, 2 to 5 are the four type
        // cards, 6 is the top list and 7 is the scroller item.
        List<Object> items = new ArrayList<>(activity.adapter.getItems());
        assertTrue(items.get(0) instanceof BannerBean);
        assertEquals("深海少年", ((BannerBean) items.get(0)).getBannerList().get(0).getVodName());
        // The regex removes anything between angle brackets, so only the ad content's plain text
        // is compared.
        assertEquals("广告位三", ((StartBean.Ad) items.get(1)).getContent().replaceAll("<[^>]*>", ""));
        assertEquals(List.of("电影", "电视剧", "综艺", "动漫"), List.of(((CardBean) items.get(2)).getTitle(),
                ((CardBean) items.get(3)).getTitle(), ((CardBean) items.get(4)).getTitle(), ((CardBean) items.get(5)).getTitle()));
        assertEquals("高分榜", ((TopBean) items.get(6)).getTitle());
        assertTrue(items.get(7) instanceof NewRecommendBean2.DataBean);

        // Reads every visible text on the window to confirm that the banner name and the first
        // card title reached the screen and not only the adapter. The whole list goes into the
        // failure message so it shows what was on screen.
        List<String> screen = texts(activity.getWindow().getDecorView());
        assertTrue(screen.toString(), screen.contains("深海少年") && screen.contains("电影"));
    }

    @Test
    public void firstVideoOfACardTakesTheWideFirstCardLayout() throws Exception {
        MainActivity activity = launch();
        CardBinder.CardViewHolder card = holderOf(activity, CardBean.class);
        // The card's nested grid must be measured and laid out on its own as well, or its child
        // holders would not exist.
        card.recyclerView.measure(0, 0);
        card.recyclerView.layout(0, 0, 1080, 2200);

        assertTrue(card.recyclerView.findViewHolderForAdapterPosition(0) instanceof FirstChildCardBinder.FirstChildViewHolder);
        assertTrue(card.recyclerView.findViewHolderForAdapterPosition(1) instanceof ChildCardBinder.ChildViewHolder);
        GridLayoutManager grid = (GridLayoutManager) card.recyclerView.getLayoutManager();
        // In a 3-column grid, a span of 3 at position 0 and 1 at position 1 means the first video
        // fills a whole row. The other five videos then fill rows of 3 and 2, for the 6 videos
        // asserted below.
        assertEquals(3, grid.getSpanSizeLookup().getSpanSize(0));
        assertEquals(1, grid.getSpanSizeLookup().getSpanSize(1));
        assertEquals(6, card.adapter.getItemCount());
    }

    @Test
    public void topListShowsAtMostThreeVideos() throws Exception {
        MainActivity activity = launch();
        TopBinder.TopViewHolder top = holderOf(activity, TopBean.class);

        // The stub top list holds 8 videos, but the adapter shows 3 at a time.
        assertEquals(8, ((TopBean) activity.adapter.getItems().get(6)).getVodList().size());
        assertEquals(3, top.adapter.getItemCount());

        List<List<?>> shown = new ArrayList<>();
        for (int click = 0; click < 3; click++) {
            top.change.performClick();
            // The holder is looked up again after each click, because the click can rebind the top
            // item into a different holder.
            top = holderOf(activity, TopBean.class);
            shown.add(ids((List<VodBean>) top.adapter.getItems()));
        }
        // Three clicks from the first group show the second group, then the third, which holds
        // only the 2 videos left over from 8, and then wrap back to the first group of three.
        assertEquals(List.of(List.of(28, 31, 14), List.of(22, 1), List.of(21, 29, 8)), shown);
    }

    @Test
    public void cardChangeShowsItsTypesNextPageThenTheFirstAndMoreOpensItsType() throws Exception {
        MainActivity activity = launch();
        CardBean card = (CardBean) activity.adapter.getItems().get(2);
        CardBinder.CardViewHolder holder = holderOf(activity, CardBean.class);
        holder.changeButton.performClick();
        // The change button asks the server for the next page of the card's type. The test polls
        // page because the answer is handled on the looper later.
        idleUntil(() -> card.page == 2);
        holder = holderOf(activity, CardBean.class);
        assertEquals(List.of(7, 8, 9, 10, 11, 12), ids((List<VodBean>) holder.adapter.getItems()));
        holder.changeButton.performClick();
        // The second click goes back to page 1, so with 12 videos at six per page the change
        // button cycles 1, 2, 1.
        idleUntil(() -> card.page == 1);
        assertEquals(List.of(1, 2, 3, 4, 5, 6), ids(card.getVodList()));

        // Empties the card's video list, then checks that the more button still starts an activity
        // with type_id 1, the first card's type.
        card.vodList = new ArrayList<>();
        holder = holderOf(activity, CardBean.class);
        holder.moreButton.performClick();
        assertEquals(1, shadowOf(activity).getNextStartedActivity().getIntExtra("type_id", -1));
    }

    @Test
    public void layoutModeTwoLaunchesWithTwoColumnCardsWhoseFirstVideoSpansTheRow() throws Exception {
        // Builds a separate server from a copy of the stub catalogue in a temporary directory,
        // with layout_mode switched from 3 to 2, and copies the placeholder image next to the JSON
        // copy. The replace only matches that exact text with no spaces, so if the stub's
        // formatting changes, the copy keeps mode 3 and the span checks fail.
        Path data = Files.createTempDirectory("catalogue").resolve("catalogue.json");
        Files.copy(Paths.get("stubs/server/placeholder.png"), data.resolveSibling("placeholder.png"));
        Files.writeString(data, Files.readString(Paths.get("stubs/server/catalogue.json"))
                .replace("\"layout_mode\":\"3\"", "\"layout_mode\":\"2\""));
        CatalogueServer server = CatalogueServer.start(0, data);
        // Later tests call launch, which calls TestServer.start, and that points AppConfig back at
        // the shared server.
        AppConfig.setBaseUrl(server.baseUrl());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> !activity.cards.isEmpty());

        CardBinder.CardViewHolder card = holderOf(activity, CardBean.class);
        GridLayoutManager grid = (GridLayoutManager) card.recyclerView.getLayoutManager();
        // The server is stopped before the assertions, so it is stopped even when an assertion
        // fails.
        server.stop();
        assertEquals(2, grid.getSpanCount());
        // With two columns, the first video spans the whole row here too, just as it spans all 3
        // columns in the default mode.
        assertEquals(2, grid.getSpanSizeLookup().getSpanSize(0));
    }
}
