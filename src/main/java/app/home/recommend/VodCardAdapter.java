/*
 * Adapter for the horizontal strip of video cards, each showing a poster, a name and a blurb. The
 * base adapter inflates the card layout, and convert fills one card. The poster URL is loaded
 * through Glide with both source and resized images kept in the disk cache.
 */
package app.home.recommend;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import app.recycler.BaseRecyclerAdapter;

import cn.lvdou.vod.bean.VodBean;
import cn.mdys.vod.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class VodCardAdapter extends BaseRecyclerAdapter<VodBean> {
    public VodCardAdapter(@NonNull Context context, List<VodBean> vodList) {
        super(context, R.layout.item_horizontal, vodList, true);
    }

    @Override
    public void convert(BaseViewHolder2 holder, VodBean item, int position) {
        AppCompatImageView appCompatImageView = (AppCompatImageView) holder.getView(R.id.item_iv_card_child_icon);
        String url = item.getVodPic();
        // The transformations run in order, so the image is first cropped to the view's shape and
        // then all corners are rounded with radius 20 px and no margin. In the reverse order, the
        // crop would cut the rounded corners away.
        MultiTransformation transformation = new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(20, 0, RoundedCornersTransformation.CornerType.ALL));
        // sizeMultiplier 1.0 keeps the full target size of the view.
        Glide.with(context)
            .load(url)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .sizeMultiplier(1.0f)
            .apply(RequestOptions.bitmapTransform(transformation))
            .into(appCompatImageView);
        // setText returns the holder, which lets both text fields be set in one chain.
        holder.setText(R.id.item_tv_card_child_title, item.getVodName())
            .setText(R.id.item_tv_card_child_vod_blurb, item.getVodBlurb());
    }

}
