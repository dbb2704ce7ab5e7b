/*
 * Drives one RecyclerView through a MultiTypeAdapter. onCreate fetches the startup config and
 * keeps it in AppSession, then loadFeed registers the binders and starts three independent
 * requests that fill the banner, cards and tops/scroller fields. Each answer calls showFeed, which
 * rebuilds the item list from whatever is filled so far: the feed grows as answers arrive, but
 * items keep the fixed order banner, ads, cards, tops, scroller. Click callbacks find their item
 * through itemOf and update it in place. The static SCROLL_EVENTS, openVod and Loaded are shared
 * with the other screens.
 */
package cn.lvdou.vod.ui;

import android.graphics.Bitmap;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import app.ads.AdBinder;
import app.banner.BannerBinder;
import app.client.vod.ApiClient;
import app.home.recommend.NewRecommendBinder;
import app.net.error.ApiException;
import app.net.observer.BaseObserver;
import app.network.api.HomeApi;
import app.network.api.StartupApi;
import app.network.api.VodApi;
import app.network.api.VodListApi;
import app.recycler.OnItemChildClickListener;
import app.ui.adapter.CardBinder;
import app.ui.home.TopBinder;
import app.util.AppSession;
import cn.lvdou.vod.banner.BlurBanner;
import cn.lvdou.vod.bean.BannerBean;
import cn.lvdou.vod.bean.BaseResult;
import cn.lvdou.vod.bean.CardBean;
import cn.lvdou.vod.bean.NewRecommendBean2;
import cn.lvdou.vod.bean.PageResult;
import cn.lvdou.vod.bean.RecommendBean2;
import cn.lvdou.vod.bean.StartBean;
import cn.lvdou.vod.bean.TopBean;
import cn.lvdou.vod.bean.UpdateEvent;
import cn.lvdou.vod.bean.VodBean;
import cn.lvdou.vod.ui.play.PlayActivity;
import cn.mdys.vod.R;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * The launcher: the home feed. It loads the startup config first (the binders read it), then the
 * banner, the startup ads, the category cards, the top lists and the recommend scroller.
 */
public class MainActivity extends AppCompatActivity implements CardBinder.CardClickListener,
        TopBinder.TopClickListener, OnItemChildClickListener, BlurBanner.OnBannerActionListener {

    public RecyclerView list;
    public final MultiTypeAdapter adapter = new MultiTypeAdapter();
    /**
     * Null until VodApi answers; showFeed skips it while null.
     */
    public BannerBean banner;
    /**
     * Filled synchronously in loadFeed before any of its requests answers, so ads can appear with
     * the first showFeed.
     */
    public final List<StartBean.Ad> ads = new ArrayList<>();
    public List<CardBean> cards = new ArrayList<>();
    public final List<TopBean> tops = new ArrayList<>();
    /**
     * Stays null when the ranking list is empty.
     */
    public NewRecommendBean2.DataBean scroller;

    /** Tells the binders whether a screen's list is scrolling. */
    public static final RecyclerView.OnScrollListener SCROLL_EVENTS = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            // Sticky, so a subscriber that registers later still gets the latest state: true while
            // dragging or settling, false once idle.
            EventBus.getDefault().postSticky(new UpdateEvent(newState != RecyclerView.SCROLL_STATE_IDLE));
        }
    };

    /** The screens that the options menu opens, in its order. */
    public static final Class<?>[] SCREENS = {FilterActivity.class, TopicActivity.class, GameActivity.class, LiveActivity.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        list = findViewById(R.id.home_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        list.addOnScrollListener(SCROLL_EVENTS);
        // If startup fails, onFail does nothing and loadFeed never runs, so no binders are
        // registered and the feed stays empty.
        ApiClient.create(StartupApi.class).getStartup().subscribe(new BaseObserver<BaseResult<StartBean>>() {
            @Override
            public void onSuccess(BaseResult<StartBean> result) {
                // Stored before loadFeed so that the binders created there can read it.
                AppSession.Companion.getInstance().setStartBean("", result.getData());
                loadFeed(result.getData());
            }

            @Override
            public void onFail(@NonNull ApiException exception) {
            }
        });
    }

    public void loadFeed(StartBean start) {
        // Binders are registered here, before any request that calls showFeed, so every item type
        // has a binder when items arrive.
        adapter.register(BannerBean.class, new BannerBinder().bindAd(this, 0));
        adapter.register(StartBean.Ad.class, new AdBinder());
        adapter.register(CardBean.class, new CardBinder(true, false, true).setClickListener(this));
        adapter.register(TopBean.class, new TopBinder(0).setListener(this));
        adapter.register(NewRecommendBean2.DataBean.class, new NewRecommendBinder().setListener(this));
        // Only the second to fifth banner slots are read, and only ads with status 1 are kept; a
        // null ads block adds none.
        if (start.getAds() != null) {
            for (StartBean.Ad ad : new StartBean.Ad[]{start.getAds().getSecondBannerAd(), start.getAds().getThirdBannerAd(),
                    start.getAds().getFourthBannerAd(), start.getAds().getFifthBannerAd()}) {
                if (ad != null && ad.getStatus() == 1) {
                    ads.add(ad);
                }
            }
        }
        // Videos of level 1 become the banner's list.
        ApiClient.create(VodApi.class).getVodsByLevel(1).subscribe(new Loaded<PageResult<VodBean>>() {
            @Override
            public void onSuccess(PageResult<VodBean> result) {
                banner = new BannerBean();
                banner.bannerList = result.getData().getList();
                showFeed();
            }
        });
        ApiClient.create(HomeApi.class).getCategories(true).subscribe(new Loaded<PageResult<CardBean>>() {
            @Override
            public void onSuccess(PageResult<CardBean> result) {
                cards = result.getData().getList();
                showFeed();
            }
        });
        // the first ranking feeds the recommend scroller, the others are top lists
        ApiClient.create(HomeApi.class).getNewRecommend().subscribe(new Loaded<NewRecommendBean2>() {
            @Override
            public void onSuccess(NewRecommendBean2 result) {
                List<RecommendBean2> rankings = result.getData().getList();
                // The scroller is the whole data object, set only when at least one ranking
                // exists.
                if (!rankings.isEmpty()) {
                    scroller = result.getData();
                }
                // min(1, size) skips the first ranking without failing on an empty list: size 0
                // gives subList(0, 0), and 3 rankings turn indices 1 and 2 into two top lists.
                for (RecommendBean2 ranking : rankings.subList(Math.min(1, rankings.size()), rankings.size())) {
                    TopBean top = new TopBean();
                    top.title = ranking.getTitle();
                    top.vodList = ranking.getVodList();
                    tops.add(top);
                }
                showFeed();
            }
        });
    }

    public void showFeed() {
        // Built from scratch on each call so that repeated answers never duplicate items.
        List<Object> items = new ArrayList<>();
        if (banner != null) {
            items.add(banner);
        }
        items.addAll(ads);
        items.addAll(cards);
        items.addAll(tops);
        if (scroller != null) {
            items.add(scroller);
        }
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        int[] names = {R.string.screen_filter, R.string.screen_topics, R.string.screen_games, R.string.screen_lives};
        for (int i = 0; i < names.length; i++) {
            // Each item's id is its index i, which onOptionsItemSelected uses to pick from
            // SCREENS, so names and SCREENS must stay in the same order.
            menu.add(Menu.NONE, i, i, names[i]);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        startActivity(new Intent(this, SCREENS[item.getItemId()]));
        return true;
    }

    /** Opens a video clicked on any screen in the play screen. */
    public static void openVod(Context context, Object vod) {
        PlayActivity.open(context, vod);
    }

    public void openVod(Object vod) {
        openVod(this, vod);
    }

    /** The feed item whose view holds the clicked view. */
    public Object itemOf(View view) {
        // The clicked view's holder gives the adapter position, which indexes the adapter's item
        // list; the view must sit inside list.
        return adapter.getItems().get(list.findContainingViewHolder(view).getAdapterPosition());
    }

    /** A card's "more" opens the filter screen for the card's type. */
    @Override
    public void onItemsClick(View view, Object id, List<VodBean> vodBeans, String title) {
        // The card is found through the view, and its typeId goes as the "type_id" extra that
        // FilterActivity reads.
        startActivity(new Intent(this, FilterActivity.class).putExtra("type_id", ((CardBean) itemOf(view)).typeId));
    }

    /** A card's "change" shows the next page of its type, or the first page again after the last. */
    @Override
    public void onButtonClick(View view, Object object) {
        CardBean card = (CardBean) object;
        // Asks for page card.page + 1 with 6 videos. An empty answer while page > 0 resets page to
        // 0 and asks again, so after page 3 an empty page 4 leads to page 1; with page 0 an empty
        // answer is shown as is, so this never loops.
        ApiClient.create(VodListApi.class).getVodsByType(card.typeId, null, 6, card.page + 1).subscribe(new Loaded<PageResult<VodBean>>() {
            @Override
            public void onSuccess(PageResult<VodBean> result) {
                if (result.getData().getList().isEmpty() && card.page > 0) {
                    card.page = 0;
                    onButtonClick(view, card);
                    return;
                }
                // page records the page now shown, the base for the next click.
                card.page++;
                card.vodList = result.getData().getList();
                adapter.notifyItemChanged(adapter.getItems().indexOf(card));
            }
        });
    }

    @Override
    public void onItemClick(View view, Object vod) {
        openVod(vod);
    }

    @Override
    public void onTitleClick(View view) {
    }

    /** A top list's "change" shows its next three videos, from its start again after its end. */
    @Override
    public void onChangeClick(View view) {
        TopBean top = (TopBean) itemOf(view);
        // With 7 videos the start goes 0, 3, 6 and back to 0 because 6 + 3 is not below 7; with 6
        // videos it goes 0, 3, 0.
        top.start = top.start + 3 < top.vodList.size() ? top.start + 3 : 0;
        adapter.notifyItemChanged(adapter.getItems().indexOf(top));
    }

    @Override
    public void onChildClick(View v, Object item) {
        openVod(item);
    }

    @Override
    public void onBannerAction(int position, Object data) {
        openVod(data);
    }

    @Override
    public void onBitmapReady(int position, Bitmap resource) {
    }

    /** A feed part whose failure BaseObserver already shows. */
    public abstract static class Loaded<T> extends BaseObserver<T> {
        /**
         * Empty, so subclasses only need to write onSuccess.
         */
        @Override
        public void onFail(@NonNull ApiException exception) {
        }
    }
}
