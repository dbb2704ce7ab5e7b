/*
 * Renders a home-feed row made of a title, an optional type icon, an optional HTML ad banner and a
 * horizontal strip of video cards. setListener has to run before rows are bound, because it stores
 * the listener that card taps are sent to and reads the scroller ad config from the cached start
 * bean. The holder builds its inner list once. onBindViewHolder then fills that list from the
 * first entry of the item's list and wires card clicks back to the stored listener.
 */
package app.home.recommend;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.recycler.BaseRecyclerAdapter;
import app.recycler.OnItemChildClickListener;
import app.util.AppSession;

import cn.lvdou.vod.ad.AdWebView;
import cn.lvdou.vod.bean.NewRecommendBean2;
import cn.lvdou.vod.bean.RecommendBean2;
import cn.lvdou.vod.bean.StartBean;
import cn.lvdou.vod.bean.VodBean;
import cn.mdys.vod.R;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import me.drakeet.multitype.ItemViewBinder;

public class NewRecommendBinder extends ItemViewBinder<NewRecommendBean2.DataBean, NewRecommendBinder.RecommendViewHolder> {
    public io.reactivex.disposables.Disposable subscription;
    /**
     * Stays null when setListener was not called or the start bean has no scroller ad, and a null
     * config keeps the ad view hidden.
     */
    public StartBean.Ad adConfig;
    public OnItemChildClickListener listener;

    /**
     * Returns this for chaining. It is the only place in this class that sets the ad config, so a
     * start bean cached after this call is not picked up.
     */
    public NewRecommendBinder setListener(OnItemChildClickListener listener) {
        this.listener = listener;
        StartBean data = AppSession.Companion.getInstance().getStartBean("");
        if (data != null) {
            if (data != null) {
                if (data.getAds() != null) {
                    if (data.getAds().getScrollerAd() != null) {
                        this.adConfig = data.getAds().getScrollerAd();
                    }
                }
            }
        }
        return this;
    }

    @NonNull
    @Override
    public RecommendViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_scroller, parent, false);
        return new RecommendViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecommendViewHolder holder, @NonNull NewRecommendBean2.DataBean item) {
        // Status must be exactly 1 and the content non-empty. Any other case sets GONE, which
        // removes the ad from the layout instead of leaving a blank gap.
        if (adConfig != null && !StringUtils.isEmpty(adConfig.getContent()) && adConfig.getStatus() == 1) {
            holder.getAdWebView().setVisibility(View.VISIBLE);
            holder.getAdWebView().loadContent(adConfig.getContent());
        } else {
            holder.getAdWebView().setVisibility(View.GONE);
        }

        // Only the first RecommendBean2 is shown, and an empty list throws
        // IndexOutOfBoundsException here.
        RecommendBean2 bean = item.getList().get(0);
        holder.getTitleView().setText(bean.getTitle());
        holder.setVods(bean.getVodList());
        // requireNonNull throws a NullPointerException if no start bean is cached at bind time.
        String showVodType = Objects.requireNonNull(AppSession.Companion.getInstance().getStartBean("")).getHomeSmallIcons();
        Log.d("home_small_icons", "onBindViewHolder: " + showVodType);
        // Any flag value other than null, "0" or empty shows the icon; for example, "1" loads the
        // bean's icon through Glide.
        if (showVodType != null && !showVodType.equals("0") && !showVodType.equals("")) {
            holder.getIconView().setVisibility(View.VISIBLE);
            Glide.with(holder.itemView.getContext())
                .load(bean.getIcon())
                .into(holder.getIconView());
        } else {
            holder.getIconView().setVisibility(View.GONE);
        }
        // Set again on every bind so the click reads the tapped card from this holder's adapter by
        // position and hands it to the binder's current listener.
        holder.getAdapter().setOnItemClickListener(new BaseRecyclerAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                NewRecommendBinder.this.listener.onChildClick(v, holder.getAdapter().getItem(position));
            }
        });

    }

    /**
     * Looks up its child views once and sets up the horizontal list with 3 dp spacing and a
     * VodCardAdapter over vodList, so binding only has to swap data.
     */
    public static class RecommendViewHolder extends RecyclerView.ViewHolder {
        @NonNull
        public final AdWebView adWebView;
        public TextView titleView;
        public ImageView iconView;
        public RecyclerView recyclerView;
        public VodCardAdapter adapter;
        public List<VodBean> vodList = new ArrayList<>();

        public RecommendViewHolder(@NonNull View itemView) {
            super(itemView);
            adWebView = itemView.findViewById(R.id.adWebView);
            recyclerView = itemView.findViewById(R.id.recycle_view);
            titleView = itemView.findViewById(R.id.item_tv_top_title);
            iconView = itemView.findViewById(R.id.type_icon);
            LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.addItemDecoration(new SpacingItemDecoration(3, itemView.getContext()));
            adapter = new VodCardAdapter(itemView.getContext(), vodList);
            recyclerView.setAdapter(adapter);
        }

        public AdWebView getAdWebView() {
            return adWebView;
        }

        public TextView getTitleView() {
            return titleView;
        }

        public ImageView getIconView() {
            return iconView;
        }

        public VodCardAdapter getAdapter() {
            return adapter;
        }

        /**
         * Clearing first means a recycled holder never shows cards left over from another row.
         */
        public void setVods(List<VodBean> vods) {
            adapter.clear();
            adapter.addAll(vods);
        }
    }
}
