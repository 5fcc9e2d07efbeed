/*
 * Blurs an image for Glide in two steps. First it draws the image into a smaller RGB_565 bitmap
 * taken from the pool, then it passes that bitmap and the radius to WallpaperHelper.blur, whose
 * result is returned. The shrink factor is the sampling field, or, when that is 1 or less, the
 * power of two needed to bring each side within maxWidth and maxHeight. equals, hashCode and the
 * disk cache key all depend on radius, sampling and the two limits, so Glide treats instances with
 * the same settings as the same transformation.
 */
package com.app.common.image.transformation;

import app.wallpaper.base.util.image.wallpaper.WallpaperHelper;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

public class BlurTransformation extends BitmapTransformation {

    public int maxWidth;
    public int maxHeight;

    public final int radius;

    /**
     * A value above 1 is used as it is. The constructors leave it at 1, so the size limits decide
     * the factor.
     */
    public int sampling = 1;

    public BlurTransformation() {
        radius = 25;
        sampling = 1;
    }

    public BlurTransformation(int radius) {
        this.radius = radius;
        sampling = 1;
    }

    /**
     * Sampling keeps its default of 1 here, so transform works out the factor from these limits. A
     * limit of 0 or less turns off shrinking on that side.
     */
    public BlurTransformation(int radius, int maxWidth, int maxHeight) {
        this.radius = radius;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // The result is kept for this call only, so each image gets its own factor.
        // Example: width 1000 with maxWidth 300 halves to 500, then 250, giving 4; with
        // maxHeight 0 the height factor stays 1, so sampling is 4.
        int sampling = this.sampling;
        if (sampling <= 1) {
            int widthSample = 1;
            if (maxWidth > 0) {
                int scaledWidth = width;
                while (scaledWidth > maxWidth) {
                    scaledWidth /= 2;
                    widthSample = widthSample * 2;
                }
            }
            int heightSample = 1;
            if (maxHeight > 0) {
                int scaledHeight = height;
                while (scaledHeight > maxHeight) {
                    scaledHeight /= 2;
                    heightSample = heightSample * 2;
                }
            }
            sampling = Math.max(widthSample, heightSample);
        }
        // Integer division drops any remainder, so 1001 / 4 gives 250.
        int sampledWidth = width / sampling;
        int sampledHeight = height / sampling;
        Bitmap inBitmap = pool.get(sampledWidth, sampledHeight, Bitmap.Config.RGB_565);
        inBitmap.setDensity(toTransform.getDensity());
        Canvas canvas = new Canvas(inBitmap);
        // Scaling the canvas by 1/sampling makes the full-size source, drawn at the origin, fit
        // exactly into the smaller bitmap. The filter flag smooths the downscale.
        float scale = 1.0F / sampling;
        canvas.scale(scale, scale);
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(toTransform, 0.0F, 0.0F, paint);
        return WallpaperHelper.blur(inBitmap, radius);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key uses the same radius, sampling and size limits that equals compares, so cached
        // results differ when any one differs.
        messageDigest.update(("com.rs.glide.BlurTransformation.1" + radius + sampling + "," + maxWidth + "," + maxHeight).getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof BlurTransformation) {
            BlurTransformation other = (BlurTransformation) o;
            return other.radius == radius && other.sampling == sampling
                    && other.maxWidth == maxWidth && other.maxHeight == maxHeight;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Combines the same four fields that equals compares, so equal instances always hash
        // alike. The default instance (radius 25, sampling 1, no limits) gives 25000 - 239588356 +
        // 10 = -239563346.
        return 1000 * radius - 239588356 + sampling * 10 + 31 * maxWidth + 17 * maxHeight;
    }

    @Override
    public String toString() {
        // Leaves out maxWidth and maxHeight, so two unequal instances can print the same text.
        return "BlurTransformation(radius=" + radius + ", sampling=" + sampling + ")";
    }
}
