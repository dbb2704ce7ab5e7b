/*
 * A Glide BitmapTransformation that center-crops the bitmap to the requested size. It then draws
 * the result through a shader, inside a rounded-rectangle path, onto a pooled ARGB bitmap, so
 * pixels outside the curves stay transparent. setCorners picks which corners stay square.
 * updateDiskCacheKey mixes in the radius and all four flags, so differently shaped results are
 * cached apart.
 */
package app.client.vod.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** Crops a picture to its view and rounds its corners, but those set to stay square. */
public class RoundCornerTransform extends BitmapTransformation {
    public final float radius;
    public boolean squareLeftTop, squareRightTop, squareLeftBottom, squareRightBottom;

    public RoundCornerTransform(Context context, float radius) {
        this.radius = radius;
    }

    /** A corner passed as true stays square. */
    public void setCorners(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        squareLeftTop = leftTop;
        squareRightTop = rightTop;
        squareLeftBottom = leftBottom;
        squareRightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        // ARGB_8888 with alpha enabled is needed for the area outside the path to stay transparent
        // rather than black.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // A square corner gets radius 0: with radius 12 and only leftTop square, lt is 0 and the
        // other three are 12.
        float lt = squareLeftTop ? 0 : radius, rt = squareRightTop ? 0 : radius;
        float lb = squareLeftBottom ? 0 : radius, rb = squareRightBottom ? 0 : radius;
        Path path = new Path();
        // The array holds x,y radius pairs clockwise from top-left (top-left, top-right,
        // bottom-right, bottom-left), which is why rb comes before lb.
        path.addRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()),
                new float[]{lt, lt, rt, rt, rb, rb, lb, lb}, Path.Direction.CW);
        new Canvas(result).drawPath(path, paint);
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key reads the flags at call time, so changing corners with setCorners yields a
        // different cache key.
        messageDigest.update(("RoundCornerTransform" + radius + squareLeftTop + squareRightTop + squareLeftBottom + squareRightBottom)
                .getBytes(StandardCharsets.UTF_8));
    }
}
