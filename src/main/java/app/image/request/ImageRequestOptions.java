/*
 * Glide request options. Each override delegates to RequestOptions and casts the result back, so a
 * chain such as placeholder, centerCrop, override keeps this type. Glide's builder methods return
 * the same object, or a copy once autoClone is on. The copy comes from Object.clone, which keeps
 * the runtime class, so the casts hold on both paths.
 */
package app.image.request;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Overrides the chaining methods of RequestOptions only to narrow their return to this class, so chained
 * calls keep the subtype. Each cast relies on the superclass returning an instance of this class.
 */
public final class ImageRequestOptions extends RequestOptions implements Cloneable {
    /**
     * The drawable resource shown when the load fails.
     */
    @CheckResult
    @Override
    @NonNull
    public ImageRequestOptions error(@DrawableRes int value) {
        return (ImageRequestOptions) super.error(value);
    }

    /**
     * Locks the options: a later change throws IllegalStateException unless autoClone is enabled.
     */
    @NonNull
    @Override
    public ImageRequestOptions lock() {
        return (ImageRequestOptions) super.lock();
    }


    @CheckResult
    @Override
    @NonNull
    public ImageRequestOptions centerInside() {
        return (ImageRequestOptions) super.centerInside();
    }

    /**
     * Crops the bitmap to a circle, replacing any earlier bitmap transformation.
     */
    @CheckResult
    @Override
    @NonNull
    public ImageRequestOptions circleCrop() {
        return (ImageRequestOptions) super.circleCrop();
    }

    @CheckResult
    @Override
    @NonNull
    public ImageRequestOptions dontAnimate() {
        return (ImageRequestOptions) super.dontAnimate();
    }


    @CheckResult
    @Override
    @NonNull
    public ImageRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy decodeFormat) {
        return (ImageRequestOptions) super.diskCacheStrategy(decodeFormat);
    }

    @CheckResult
    @Override
    public ImageRequestOptions clone() {
        return (ImageRequestOptions) super.clone();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions fitCenter() {
        return (ImageRequestOptions) super.fitCenter();
    }


    /**
     * True makes the load fail rather than fetch when the resource is not already cached.
     */
    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions onlyRetrieveFromCache(boolean skip) {
        return (ImageRequestOptions) super.onlyRetrieveFromCache(skip);
    }


    @CheckResult
    @Override
    @NonNull
    public ImageRequestOptions centerCrop() {
        return (ImageRequestOptions) super.centerCrop();
    }


    /**
     * Orders this request relative to other pending loads.
     */
    @CheckResult
    @Override
    @NonNull
    public ImageRequestOptions priority(@NonNull Priority priority) {
        return (ImageRequestOptions) super.priority(priority);
    }


    @CheckResult
    @Override
    @NonNull
    public ImageRequestOptions override(int size) {
        // A single size asks for a square target: override(200) requests 200 by 200 through
        // override(width, height).
        return (ImageRequestOptions) override(size, size);
    }


    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions placeholder(@Nullable Drawable placeholderDrawable) {
        return (ImageRequestOptions) super.placeholder(placeholderDrawable);
    }


    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions placeholder(@DrawableRes int resourceId) {
        return (ImageRequestOptions) super.placeholder(resourceId);
    }


    /**
     * Removes every transformation set so far, including earlier crop or fit calls in the same
     * chain.
     */
    @CheckResult
    @Override
    @NonNull
    public ImageRequestOptions dontTransform() {
        return (ImageRequestOptions) super.dontTransform();
    }


    /**
     * The theme used when resolving drawable resources for placeholders and errors.
     */
    @CheckResult
    @Override
    @NonNull
    public ImageRequestOptions theme(@Nullable Resources.Theme theme) {
        return (ImageRequestOptions) super.theme(theme);
    }


    /**
     * True keeps this request's result out of the memory cache.
     */
    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions skipMemoryCache(boolean isMemoryCacheable) {
        return (ImageRequestOptions) super.skipMemoryCache(isMemoryCacheable);
    }


    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions override(int width, int height) {
        return (ImageRequestOptions) super.override(width, height);
    }


    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions signature(@NonNull Key strategy) {
        return (ImageRequestOptions) super.signature(strategy);
    }


    /**
     * Stores a typed option value that decoders and encoders can read.
     */
    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions set(@NonNull Option option,
                                                @NonNull Object value) {
        return (ImageRequestOptions) super.set(option, value);
    }


    /**
     * Sets the resource class the request decodes to.
     */
    @CheckResult
    @NonNull
    @Override
    public ImageRequestOptions decode(@NonNull Class decodeClass) {
        return (ImageRequestOptions) super.decode(decodeClass);
    }


    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions format(@NonNull DecodeFormat transformation) {
        return (ImageRequestOptions) super.format(transformation);
    }


    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions downsample(@NonNull DownsampleStrategy other) {
        return (ImageRequestOptions) super.downsample(other);
    }


    /**
     * It declares ImageRequestOptions as its return type, so callers need no cast.
     */
    @CheckResult
    @NonNull
    @Override
    public ImageRequestOptions apply(
            @NonNull BaseRequestOptions<?> other) {
        // Copies onto this object each value that other has set, leaving unset ones as they are.
        // ImageManager uses it to wrap plain RequestOptions in this type.
        return (ImageRequestOptions) super.apply(other);
    }


    /**
     * Enables auto cloning and locks, so each later change returns a modified copy and leaves this
     * object untouched.
     */
    @NonNull
    @Override
    public ImageRequestOptions autoClone() {
        return (ImageRequestOptions) super.autoClone();
    }

    /**
     * Replaces the bitmap transformations with o.
     */
    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions transform(@NonNull Transformation<Bitmap> o) {
        return (ImageRequestOptions) super.transform(o);
    }
}
