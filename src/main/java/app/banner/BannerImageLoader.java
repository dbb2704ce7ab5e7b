package app.banner;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ImageUtils;
import com.youth.banner.loader.ImageLoader;

import cn.mdys.vod.R;

import i.a.a.q.h_2;
import i.a.a.q.o.q_2;
import i.a.a.q.q.c.j_2;
import i.a.a.u.g_2;
import i.a.a.u.l.p_2;

import m.a.a.a.l_2;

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
    public void displayImage(Context context, Object o, ImageView imageView) {
        MediaInfo data = (MediaInfo) o;
        if (data == null) return;
        h_2<Bitmap> options = new h_2<>(new j_2(), new l_2(20, 0, l_2.b.ALL));
        Log.e("TAG", "displayImage: " + data.getTitle());
        i.a.a.c.f(context)
                .a()
                .load(data.getTitle())
                .b(1f)
                .a(i.a.a.q.o.j_2.a_4)
                .a(i.a.a.u.h_2.c(options))
                .b(placeholderRes)
                .b(new g_2<Bitmap>() {
                    @Override
                    public boolean onResourceReady(Bitmap bitmap, Object o, p_2<Bitmap> target, i.a.a.q.a dataSource, boolean isFirstResource) {
                        if (loadListener != null) {
                            loadListener.onImageLoaded(bitmap, String.valueOf(o));
                        }

                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable q_2 e, Object o, p_2<Bitmap> target, boolean isFirstResource) {
                        if (loadListener != null) {
                            loadListener.onImageLoaded(ImageUtils.getBitmap(placeholderRes), String.valueOf(o));
                        }
                        return false;
                    }
                })
                .a(imageView);
    }

}
