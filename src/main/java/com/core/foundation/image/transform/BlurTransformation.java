/*
 * Plugs WallpaperHelper's blur into Glide's transformation pipeline with a fixed radius. The cache
 * key, equals and hashCode all derive from the class name plus radius. Glide therefore treats
 * instances with the same radius as one transformation and reuses their cached results, while
 * different radii are cached separately.
 */
package com.core.foundation.image.transform;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import app.wallpaper.base.util.image.wallpaper.WallpaperHelper;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide 变换: 按半径模糊图片
 */
public class BlurTransformation extends BitmapTransformation {

    public final int radius;

    public BlurTransformation(int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The pool and the target size are not used; the decoded bitmap goes to
        // WallpaperHelper.blur as it is.
        return WallpaperHelper.blur(toTransform, radius);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key must change whenever the output would; with radius 10 the bytes are those of the
        // text BlurTransformation10.
        messageDigest.update(("BlurTransformation" + radius).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation && ((BlurTransformation) o).radius == radius;
    }

    @Override
    public int hashCode() {
        // Hashing the same string as the cache key keeps hashCode consistent with equals, which
        // compares only the radius.
        return ("BlurTransformation" + radius).hashCode();
    }
}
