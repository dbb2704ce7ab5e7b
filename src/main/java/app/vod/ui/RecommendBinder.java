/*
 * Binds a RecommendBean into a card with two tab labels, "same type" and "same actor", above a
 * list of videos. The bean's type decides which label is highlighted. Tapping a label only reports
 * 0 or 1 to the OnTabSelectListener: colors and list stay as they are until the item is bound
 * again with new data. Tapping a video opens PlayActivity for that VodBean.
 */
package app.vod.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lvdou.vod.bean.RecommendBean;
import cn.lvdou.vod.bean.VodBean;
import cn.mdys.vod.R;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.widget.decoration.DividerDecoration;
import cn.lvdou.vod.ui.play.PlayActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class RecommendBinder extends ItemViewBinder<RecommendBean, RecommendBinder.RecommendViewHolder> {

    public OnTabSelectListener listener;

    public RecommendBinder setListener(OnTabSelectListener listener) {
        this.listener = listener;
        return this;
    }

    @NonNull
    @Override
    public RecommendBinder.RecommendViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new RecommendViewHolder(inflater.inflate(R.layout.item_recommend, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecommendBinder.RecommendViewHolder holder, @NonNull RecommendBean recommend) {
        // Type 0 highlights "same type". Any other value, not just 1, highlights "same actor".
        if (recommend.getType() == 0) {
            holder.sameTypeText.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.colorPrimary));
            holder.sameActorText.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.gray_999));
        } else {
            holder.sameTypeText.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.gray_999));
            holder.sameActorText.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.colorPrimary));
        }

        // The listener is read at click time, so one set after binding still receives the tap.
        holder.sameTypeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener!=null){
                    listener.onTabSelected(0);
                }
            }
        });
        holder.sameActorText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener!=null){
                    listener.onTabSelected(1);
                }
            }
        });

        // The grid has 3 columns, but every item spans all 3, so each video takes a full row and
        // the list behaves as a single column.
        GridLayoutManager manager = new GridLayoutManager(holder.itemView.getContext(), 3, GridLayoutManager.VERTICAL, false);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 3;
            }
        });
        // 分割线
        DividerDecoration decoration = new DividerDecoration(holder.itemView.getContext(), RecyclerView.HORIZONTAL, false);
        decoration.setDrawable(holder.itemView.getContext().getResources().getDrawable(R.drawable.divider_image));
        if (holder.recommendList.getItemDecorationCount() == 0) {
            holder.recommendList.addItemDecoration(decoration);
        }
        holder.recommendList.setLayoutManager(manager);

        // A new adapter is created over the bean's video list on every bind.
        RecommendAdapter adapter = new RecommendAdapter(recommend.getVodList());
        // a.getItem(position) is the tapped VodBean, which PlayActivity.open receives together
        // with the view's context.
        adapter.setOnItemClickListener((a, view, position) -> PlayActivity.open(view.getContext(), a.getItem(position)));
        holder.recommendList.setAdapter(adapter);
    }

    public static class RecommendViewHolder extends RecyclerView.ViewHolder{

        public TextView sameTypeText;
        public TextView sameActorText;
        public TextView changeText;
        public RecyclerView recommendList;
        public RecommendViewHolder(@NonNull View itemView) {
            super(itemView);
            sameTypeText=itemView.findViewById(R.id.tvSameType);
            sameActorText=itemView.findViewById(R.id.tvSameActor);
            changeText=itemView.findViewById(R.id.tvChange);
            recommendList=itemView.findViewById(R.id.rvRecommand);
        }

    }

    /**
     * This is a non-static inner class of the binder. It fills the shared card layout for each
     * recommended video.
     */
    public class RecommendAdapter extends BaseQuickAdapter<VodBean, BaseViewHolder> {

        public RecommendAdapter(List<VodBean> list) {
            super(R.layout.item_card_child, list);
        }

        @Override
        public void convert(@NonNull BaseViewHolder baseViewHolder, VodBean vod) {
            // The tip and upper title in item_card_child are hidden because a recommendation card
            // shows only the title and the image.
            baseViewHolder.setVisible(R.id.item_tv_card_child_tip,false);
            baseViewHolder.setVisible(R.id.item_tv_card_child_up_title,false);
            baseViewHolder.setText(R.id.item_tv_card_child_title,vod.getDisplayName());
            String picUrl = vod.getPicUrl();
            // StringUtils.isEmpty is true for null or "", so both fall back to the backup picture
            // url.
            if (StringUtils.isEmpty(picUrl)) {
                picUrl = vod.getBackupPicUrl();
            }
            Glide.with(baseViewHolder.itemView.getContext())
                    .load(picUrl)
                    .sizeMultiplier(1.0f)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into((ImageView) baseViewHolder.getView(R.id.item_iv_card_child_icon));
        }
    }

    /**
     * The position passed is 0 for the "same type" label and 1 for the "same actor" label.
     */
    public interface OnTabSelectListener {
        void onTabSelected(int position);
    }

}
