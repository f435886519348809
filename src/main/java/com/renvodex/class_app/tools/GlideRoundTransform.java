/*
 * A Glide transformation that rounds a bitmap's corners, with a radius fixed in pixels at
 * construction from dp and screen density. Glide matches transformations by equals, hashCode and
 * updateDiskCacheKey, so all three combine the class ID with the pixel radius. Two instances with
 * the same radius therefore share cache entries.
 */
package com.renvodex.class_app.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.util.Util;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide 圆角变换, 圆角半径单位 dp.
 */
public class GlideRoundTransform extends BitmapTransformation {

    private static final String ID = "com.renvodex.class_app.tools.GlideRoundTransform";

    private final int radius; // px

    public GlideRoundTransform(Context context, int radiusDp) {
        // dp becomes pixels once here: 8 dp at density 2.75 is 22 px.
        this.radius = Math.round(context.getResources().getDisplayMetrics().density * radiusDp);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are not used; the corners are cut at the bitmap's own size.
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The radius is part of the key so results for different radii do not collide; radius 24
        // feeds the ID followed by "24".
        messageDigest.update((ID + radius).getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return Util.hashCode(ID.hashCode(), Util.hashCode(radius));
    }
}
