/*
 * Binds one titled card of videos in a multi-type list, where each card holds a nested grid whose
 * first item uses a full-width layout and the rest a regular cell. The outer binder wires the
 * card's optional buttons to a CardClickListener and sets itself as click listener on the two
 * nested binders, so an item tap flows from the child binder's onClick through onChildClick to the
 * listener's onItemClick. Each holder takes its column count from the app session's layout mode
 * when it is built, and a card's list can be capped at six items.
 */
package app.ui.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.recycler.OnItemChildClickListener;
import app.util.AppSession;
import app.widget.decoration.DividerDecoration;

import cn.lvdou.vod.bean.CardBean;
import cn.lvdou.vod.bean.VodBean;
import cn.lvdou.vod.ui.home.Vod;
import cn.mdys.vod.R;

import java.util.List;
import java.util.Objects;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

public class CardBinder
        extends ItemViewBinder<CardBean, CardBinder.CardViewHolder>
        implements OnItemChildClickListener {

    /**
     * Copied into each holder at creation; it decides whether the more text is shown and the two
     * buttons are looked up.
     */
    public boolean showButtons;
    public boolean showChangeButton;
    /**
     * When true, cards show at most six videos; the two-argument constructor leaves it false.
     */
    public boolean limitItems;

    /**
     * May be null; each click callback checks it before use.
     */
    public CardClickListener clickListener;

    public CardBinder(boolean showButtons, boolean showChangeButton) {
        this.showButtons = showButtons;
        this.showChangeButton = showChangeButton;
    }

    public CardBinder(boolean showButtons, boolean showChangeButton, boolean limitItems) {
        this.showButtons = showButtons;
        this.showChangeButton = showChangeButton;
        this.limitItems = limitItems;
    }

    @NonNull
    @Override
    public CardViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                             @NonNull ViewGroup viewGroup) {
        // The button flags are copied into the holder here, so changing the fields later only
        // affects holders created afterwards.
        return new CardViewHolder(inflater.inflate(R.layout.item_card, viewGroup, false), showButtons, showChangeButton);
    }

    @Override
    public void onBindViewHolder(@NonNull CardViewHolder holder, @NonNull CardBean cardBean) {
        // The click reads the title back from the view tag set below, so id arrives as the card
        // title; the list and title passed along are captured from this binding's cardBean.
        if (holder.getCheckMore(holder) != null) {
            holder.getCheckMore(holder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getClickListener(CardBinder.this) != null) {
                        String id = v.getTag() + "";
                        getClickListener(CardBinder.this).onItemsClick(
                                v, id, cardBean.getVodList(), cardBean.getTitle()
                        );
                    }
                }
            });
            holder.getCheckMore(holder).setTag(cardBean.getTitle());
        }
        holder.getCheckMore(holder).setTag(cardBean.getTitle());

        // moreButton and changeButton are null when the holder was built without buttons, so these
        // blocks are skipped then.
        if (holder.getMoreButton(holder) != null) {
            holder.getMoreButton(holder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getClickListener(CardBinder.this) != null) {
                        String id = v.getTag() + "";
                        getClickListener(CardBinder.this).onItemsClick(
                                v, id, cardBean.getVodList(), cardBean.getTitle()
                        );
                    }
                }
            });
            holder.getMoreButton(holder).setTag(cardBean.getTitle());
        }
        if (holder.getChangeButton(holder) != null) {
            holder.getChangeButton(holder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getClickListener(CardBinder.this) != null) {
                        // The tag holds the whole CardBean, so the listener receives the card
                        // itself as the object.
                        getClickListener(CardBinder.this).onButtonClick(
                                v, v.getTag()
                        );
                    }
                }
            });
            holder.getChangeButton(holder).setTag(cardBean);
        }

        // Routes taps on nested items back through onChildClick.
        if (holder.getFirstCardBinder(holder) != null) {
            holder.getFirstCardBinder(holder).setClickListener(this);
        }
        if (holder.getChildBinder(holder) != null) {
            holder.getChildBinder(holder).setClickListener(this);
        }
        holder.getTitle(holder).setText(cardBean.getTitle());
        // Reloads the nested grid with this card's videos, trimmed to six when limitItems is set.
        holder.refreshItems(holder,cardBean.getVodList(),limitItems);
    }

    @Override
    public void onChildClick(View view, Object object) {
        if (clickListener != null) {
            clickListener.onItemClick(view, object);
        }
    }

    /**
     * Used from the anonymous click handlers; it reads the field at click time, so a listener set
     * after binding still receives clicks.
     */
    public static CardClickListener getClickListener(CardBinder cardBinder) {
        return cardBinder.clickListener;
    }

    /**
     * Returns this so construction and listener setup can be chained.
     */
    public CardBinder setClickListener(CardClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    public interface CardClickListener {
        void onItemsClick(View view, Object id, List<VodBean> vodBeans, String title);

        void onButtonClick(View view, Object object);

        void onItemClick(View view, Object vod);
    }

    /**
     * Holds one card's views plus its own nested adapter, binders and grid, all created once per
     * holder and reused across bindings.
     */
    public static class CardViewHolder extends RecyclerView.ViewHolder {

        public final Button changeButton;
        public final Button moreButton;
        public TextView checkMore;
        @NonNull
        public final TextView title;
        @NonNull
        public final RecyclerView recyclerView;
        public MultiTypeAdapter adapter;
        public ChildCardBinder childBinder;
        public FirstChildCardBinder firstCardBinder;

        public CardViewHolder(@NonNull View view, boolean showButtons, boolean showChangeButton) {
            super(view);

            checkMore = view.findViewById(R.id.tv_check_more);
            if (showButtons) {
                checkMore.setVisibility(View.VISIBLE);
                moreButton = view.findViewById(R.id.item_btn_card_more);
                changeButton = view.findViewById(R.id.item_btn_card_change);
            } else {
                checkMore.setVisibility(View.GONE);
                moreButton = null;
                changeButton = null;
            }

            title = view.findViewById(R.id.item_tv_card_title);
            recyclerView = view.findViewById(R.id.item_rv_card);

            // requireNonNull throws if the session returns no config. Only "2" is accepted, giving
            // two columns; null or any other value gives three.
            String layoutMode = Objects.requireNonNull(AppSession.Companion.getInstance().getConfig("")).getLayoutMode();
            String columns;
            if (layoutMode != null && layoutMode.equals("2")) {
                columns = layoutMode;
            } else {
                columns = "3";
            }
            int spanCount = Integer.parseInt(columns);
            GridLayoutManager layoutManager = new GridLayoutManager(view.getContext(), spanCount, RecyclerView.VERTICAL, false);
            DividerDecoration dividerItemDecoration = new DividerDecoration(view.getContext(),
                    RecyclerView.HORIZONTAL, false);
            Drawable divider = view.getContext().getResources().getDrawable(R.drawable.divider_image);
            dividerItemDecoration.setDrawable(divider);

            recyclerView.addItemDecoration(dividerItemDecoration);
            recyclerView.setLayoutManager(layoutManager);

            adapter = new MultiTypeAdapter();
            childBinder = new ChildCardBinder();
            firstCardBinder = new FirstChildCardBinder();
            // Registers two binders for Vod and picks between them per item through
            // getBinderClass, so position 0 gets the first-item layout.
            adapter.register(Vod.class).to(firstCardBinder, childBinder)
                    .withClassLinker((position, vod) -> getBinderClass(position, vod));
            // The lookup makes position 0 span the full row; with three columns and six items, the
            // first takes a whole row and the other five fill rows of three and two.
            layoutManager.setSpanSizeLookup(new CardSpanSizeLookup(this));
            recyclerView.setAdapter(this.adapter);
        }

        public static Button getChangeButton(CardViewHolder cardViewHolder) {
            return cardViewHolder.changeButton;
        }

        public static Button getMoreButton(CardViewHolder cardViewHolder) {
            return cardViewHolder.moreButton;
        }

        public static TextView getCheckMore(CardViewHolder cardViewHolder) {
            return cardViewHolder.checkMore;
        }

        public static FirstChildCardBinder getFirstCardBinder(CardViewHolder cardViewHolder) {
            return cardViewHolder.firstCardBinder;
        }

        public static ChildCardBinder getChildBinder(CardViewHolder cardViewHolder) {
            return cardViewHolder.childBinder;
        }

        public static TextView getTitle(CardViewHolder cardViewHolder) {
            return cardViewHolder.title;
        }

        /**
         * A null list returns early and leaves the adapter's current items in place. With
         * limitItems and, say, ten videos, only the subList view of the first six is shown; six or
         * fewer pass through unchanged.
         */
        private void applyItems(List<VodBean> items, boolean limitItems) {
            if (items == null)
                return;
            List<VodBean> list = items;
            if (limitItems && items.size() > 6) {
                list = items.subList(0, 6);
            }

            adapter.setItems(list);
            // Redraws every nested item, since no finer change information is tracked.
            adapter.notifyDataSetChanged();
        }

        public static void refreshItems(CardViewHolder cardViewHolder, List<VodBean>items , boolean limitItems){
            cardViewHolder.applyItems(items,limitItems);
        }

        // 第一项使用首项卡片布局，其余使用普通子项布局
        public static Class getBinderClass(int index, Vod item) {
            if (index == 0) {
                return FirstChildCardBinder.class;
            } else {
                return ChildCardBinder.class;
            }
        }
    }
}
