/*
 * Shows one item at a time as an inset picture with its title, and sets the view's own background
 * to a shrunk copy of that picture, which stretches into a blur. start() shows the first item and,
 * when there are two or more, posts turn, which advances with wrap-around and reposts itself.
 * Removing the callback in start and on detach stops the loop. Clicks and each loaded picture are
 * reported to the listener together with their position.
 */
package cn.lvdou.vod.banner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.banner.BannerImageLoader;
import app.banner.MediaInfo;

/**
 * A banner that shows its items one at a time, turning every few seconds, over a blurred copy of
 * the current picture.
 */
public class BlurBanner<T> extends FrameLayout {
    public static final long INTERVAL_MS = 4000;

    public final ImageView imageView;
    public final TextView titleView;
    public final BannerImageLoader imageLoader = new BannerImageLoader();
    public List<T> dataList = new ArrayList<>();
    public int current;
    public OnBannerActionListener listener;

    /**
     * Wraps to 0 after the last item: with three items the order is 0, 1, 2, 0. Reposting itself
     * keeps the cycle going until removeCallbacks stops it.
     */
    public final Runnable turn = new Runnable() {
        @Override
        public void run() {
            show((current + 1) % dataList.size());
            postDelayed(this, INTERVAL_MS);
        }
    };

    public interface OnBannerActionListener {
        void onBannerAction(int position, Object data);

        void onBitmapReady(int position, Bitmap resource);
    }

    public BlurBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Twelve dp in pixels: at density 3 the picture is inset by 36 pixels on each side, and
        // the title is padded by 36 and 18.
        int margin = (int) (12 * getResources().getDisplayMetrics().density);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        LayoutParams imageParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        imageParams.setMargins(margin, margin, margin, margin);
        addView(imageView, imageParams);
        titleView = new TextView(context);
        titleView.setTextColor(0xFFFFFFFF);
        titleView.setPadding(margin, margin / 2, margin, margin / 2);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setOnClickListener(v -> {
            if (listener != null && !dataList.isEmpty()) {
                listener.onBannerAction(current, dataList.get(current));
            }
        });
    }

    public void setOnBannerActionListener(OnBannerActionListener listener) {
        this.listener = listener;
    }

    public void setDataList(List<T> dataList) {
        // Set the list before calling start. A null list becomes empty, so start and clicks then
        // find nothing to show.
        this.dataList = dataList == null ? new ArrayList<>() : dataList;
    }

    public void start() {
        // Removing the callback first keeps repeated calls from queueing a second timer.
        removeCallbacks(turn);
        if (dataList.isEmpty()) {
            return;
        }
        show(0);
        if (dataList.size() > 1) {
            postDelayed(turn, INTERVAL_MS);
        }
    }

    public void show(int position) {
        current = position;
        T item = dataList.get(position);
        titleView.setText(item instanceof MediaInfo ? ((MediaInfo) item).getTitle() : "");
        imageLoader.setLoadListener((bitmap, url) -> {
            if (bitmap != null) {
                // Shrinking each side by 16 and letting the drawable stretch blurs the picture; a
                // 1080 by 608 picture becomes 67 by 38, and max keeps tiny pictures at least 1
                // pixel wide and high.
                setBackground(new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(bitmap,
                        Math.max(1, bitmap.getWidth() / 16), Math.max(1, bitmap.getHeight() / 16), true)));
            }
            if (listener != null) {
                listener.onBitmapReady(position, bitmap);
            }
        });
        imageLoader.displayImage(getContext(), item, imageView);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }
}
