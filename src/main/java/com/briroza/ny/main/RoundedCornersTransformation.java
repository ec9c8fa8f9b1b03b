/*
 * A Glide bitmap transformation that center-crops an image to the requested size, then draws it
 * with rounded corners into an ARGB_8888 bitmap. transform crops first, and createRoundedBitmap
 * paints the cropped bitmap through a clamped BitmapShader onto a round rect of the current
 * radius. The radius is one static value shared by every instance, and it is also part of the disk
 * cache key.
 */
package com.briroza.ny.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

public class RoundedCornersTransformation extends BitmapTransformation {

    /**
     * Because the radius is static, building any instance with a radius changes it for all
     * instances. It starts at 20.
     */
    private static float radius = 20.0f;

    public RoundedCornersTransformation(Context context){
       // Passes the current shared radius, so this keeps the radius set last. After new
       // RoundedCornersTransformation(ctx, 8f), this constructor keeps 8.
       this(context, radius);
    }

    public RoundedCornersTransformation(Context context, float radius){
        RoundedCornersTransformation.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap bitmap = toTransform;
        // Cropping first makes the source exactly outWidth by outHeight, so the rounded rect below
        // covers the whole output.
        bitmap = TransformationUtils.centerCrop(pool, bitmap, outWidth, outHeight);
        return createRoundedBitmap(pool, bitmap);
    }

    private static Bitmap createRoundedBitmap(BitmapPool pool, Bitmap source) {
        if (source == null) {
            return null;
        }
        // A pooled bitmap of the same size is reused when one is available, and a new one is
        // allocated otherwise. ARGB_8888 keeps an alpha channel for the cut corners.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The shader samples the source directly. CLAMP never takes effect because the rect drawn
        // below matches the source size exactly.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        // Equal x and y radii give circular corners. For example, radius 20 on a 200x100 bitmap
        // rounds each corner with a 20-pixel arc and leaves the pixels outside the arcs undrawn.
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }


    /**
     * The class name and the radius make the disk cache key, so images cut with another
     * transformation or radius are cached apart.
     */
    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((RoundedCornersTransformation.class.getName() + radius).getBytes(CHARSET));
    }
}
