/*
 * Loads banner images through Glide for the banner widget's ImageLoader: each path must be a
 * MediaInfo, whose URL is fetched as a bitmap, center-cropped, rounded and placed in the
 * ImageView. An optional LoadListener hears about every finished request, receiving the loaded
 * bitmap on success or the placeholder bitmap on failure, together with the request model as a
 * string.
 */
package app.banner;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.youth.banner.loader.ImageLoader;

import cn.mdys.vod.R;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;


public class BannerImageLoader extends ImageLoader {
    public static final long serialVersionUID = 7338929115611451024L;

    public interface LoadListener {
        void onImageLoaded(Bitmap bitmap, String url);
    }

    public LoadListener loadListener;

    public int placeholderRes = R.drawable.blur_bg;

    public BannerImageLoader setLoadListener(LoadListener listener) {
        this.loadListener = listener;
        return this;
    }



    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // The cast throws ClassCastException for any path that is not a MediaInfo; a null path
        // returns before any request, leaving the view's current image.
        MediaInfo data = (MediaInfo) path;
        if (data == null) return;
        // Crop runs before rounding, so corners of radius 20 with no margin are cut from the
        // already-filled frame.
        MultiTransformation<Bitmap> options = new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(20, 0, RoundedCornersTransformation.CornerType.ALL));
        Log.e("TAG", "displayImage: " + data.getTitle());
        Glide.with(context)
                .asBitmap()
                .load(data.getUrl())
                .sizeMultiplier(1f)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .apply(RequestOptions.bitmapTransform(options))
                .placeholder(placeholderRes)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onResourceReady(Bitmap bitmap, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        if (loadListener != null) {
                            loadListener.onImageLoaded(bitmap, String.valueOf(model));
                        }

                        // Returning false lets Glide continue and set the bitmap into the
                        // ImageView after the listener runs.
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        if (loadListener != null) {
                            // On failure the listener is given a bitmap decoded from the
                            // placeholder drawable, so it sees the same image the view shows.
                            loadListener.onImageLoaded(ImageUtils.getBitmap(placeholderRes), String.valueOf(model));
                        }
                        return false;
                    }
                })
                .into(imageView);
    }

}
