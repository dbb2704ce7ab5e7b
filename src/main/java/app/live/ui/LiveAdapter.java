/*
 * Shows live entries as a list of cards, each with a rounded cover image and a name. A tap opens
 * the web playback screen with the entry's url, but only after a login check. The adapter keeps
 * the list object handed to its constructor and changes that object in place through setData,
 * replaceItems and clearData, so the caller and the adapter share one list. setData and clearData
 * refresh the whole list after changing it.
 */
package app.live.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.lvdou.vod.bean.LiveBean;
import cn.lvdou.vod.ui.play.X5WebActivity;
import cn.lvdou.vod.utils.LoginUtils;
import cn.mdys.vod.R;

import com.blankj.utilcode.util.ActivityUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class LiveAdapter extends
        RecyclerView.Adapter<LiveAdapter.LiveViewHolder> {

    /**
     * This is the caller's list object, not a copy. replaceItems clears and refills it, so it must
     * be mutable, and the caller sees every change made here.
     */
    public List<LiveBean> liveList;
    public LayoutInflater inflater;
    public Context context;

    public LiveAdapter(Context context, List<LiveBean> liveList) {
        this.liveList = liveList;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * The adapter is notified even when replaceItems left the data untouched because the new list
     * was empty.
     */
    public void setData(List<LiveBean> liveList) {
        replaceItems(liveList);
        notifyDataSetChanged();
    }

    /**
     * An empty argument changes nothing, so the old items stay shown. For example, three items
     * followed by setData(empty) still shows three. The argument must be a different object from
     * liveList, because clear() runs before the copy.
     */
    public void replaceItems(List<LiveBean> liveList) {
        if(!liveList.isEmpty()){
            this.liveList.clear();
            for (int i = 0; i < liveList.size(); i++) {
                this.liveList.add(liveList.get(i));
            }
        }
    }

    @Override
    public int getItemCount() {
        return liveList.size();
    }

    /**
     * This empties the shared list, so the caller's list is emptied as well.
     */
    public void clearData() {
        liveList.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull LiveViewHolder holder, int position) {
        LiveBean movie = liveList.get(position);

        // Center-crop runs before rounding, so the 20 px corners, with no margin, are cut on the
        // already cropped image.
        MultiTransformation options = new MultiTransformation(
                new CenterCrop(),
                new RoundedCornersTransformation(20, 0,
                        RoundedCornersTransformation.CornerType.ALL));

        Glide.with(holder.itemView.getContext())
                .load(movie.getCover())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .apply(RequestOptions.bitmapTransform(options))
                .into(holder.cover);
        holder.name.setText(movie.getName());
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If the login check fails, the click does nothing here.
                if (LoginUtils.checkLogin(context)) {
                    // 直链视频不传标题
                    if (movie.getUrl().endsWith("mp4") || movie.getUrl().endsWith("m3u8")) {
                        Intent intent = new Intent(context, X5WebActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("url", movie.getUrl());
                        bundle.putString("title", "");
                        intent.putExtras(bundle);
                        ActivityUtils.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, X5WebActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("url", movie.getUrl());
                        bundle.putString("title", movie.getName());
                        intent.putExtras(bundle);
                        ActivityUtils.startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * The id is just the position, so an item's id changes whenever items before it are added or
     * removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @NonNull
    @Override
    public LiveViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself. The parent is
        // passed only so the layout params resolve.
        View view = inflater.inflate(R.layout.live_video_item,
                parent, false);
        return new LiveViewHolder(view);
    }

    /**
     * This is a non-static inner class. Its three views are looked up once per holder and reused
     * on every bind.
     */
    public class LiveViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout container;
        public ImageView cover;
        public TextView name;

        public LiveViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.ll_total);
            cover = itemView.findViewById(R.id.live_cover);
            name = itemView.findViewById(R.id.live_name);
        }

    }

}
