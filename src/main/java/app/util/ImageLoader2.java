package app.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** Loads a picture into a view, showing the placeholder until it comes and if it fails. */
public class ImageLoader2 {

    public static void load(Context context, ImageView view, String url, int placeholderRes) {
        Glide.with(context).load(url).placeholder(placeholderRes).error(placeholderRes).into(view);
    }

    public static void loadImage(Context context, ImageView view, String url, int placeholderRes) {
        load(context, view, url, placeholderRes);
    }
}
