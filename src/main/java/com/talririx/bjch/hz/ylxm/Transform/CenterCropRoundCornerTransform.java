/*
 * Butter Knife's center crop is applied first. When the radius is positive, the cropped bitmap is
 * then drawn into a pooled ARGB_8888 bitmap as a rounded rectangle. The radius is part of
 * equality, the hash and the disk cache key, so Glide keeps a separate cached result for each
 * radius.
 */
package com.talririx.bjch.hz.ylxm.Transform;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Center-crops the image, then rounds its corners by the given radius in pixels (0 keeps them
 * square).
 */
public class CenterCropRoundCornerTransform extends CenterCrop {
    /**
     * The ID string is mixed with the radius into both hashCode and the disk cache key, so
     * renaming it makes earlier cached results stop matching.
     */
    private static final String ID = "com.talririx.bjch.hz.ylxm.Transform.CenterCropRoundCornerTransform";
    private final int radius;

    public CenterCropRoundCornerTransform(int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = super.transform(pool, toTransform, outWidth, outHeight);
        // A radius of zero or less returns the crop unchanged and takes no second bitmap from the
        // pool.
        if (radius <= 0) {
            return cropped;
        }
        Bitmap result = pool.get(cropped.getWidth(), cropped.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLAMP only matters at the edges, because the drawn rectangle is exactly the cropped
        // size. So the shader maps pixel for pixel and only the corner arcs stay undrawn.
        paint.setShader(new BitmapShader(cropped, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        new Canvas(result).drawRoundRect(new RectF(0, 0, cropped.getWidth(), cropped.getHeight()), radius, radius, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // Two instances are equal exactly when their radii match. For example, two transforms with
        // radius 8 share cache entries, while radius 8 and radius 12 do not.
        return o instanceof CenterCropRoundCornerTransform && ((CenterCropRoundCornerTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key bytes are the ID followed by the radius in decimal, so radius 12 appends the
        // characters 1 and 2.
        messageDigest.update((ID + radius).getBytes(Charset.forName("UTF-8")));
    }
}
