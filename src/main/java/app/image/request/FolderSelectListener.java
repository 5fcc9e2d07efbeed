/*
 * A Glide request builder whose option and load methods re-declare their return type so chained
 * calls keep this type instead of falling back to RequestBuilder. Each override delegates to
 * RequestBuilder and casts the result. The cast holds because the base methods return either this
 * object or a copy made through Object.clone, which keeps the runtime class. Options change the
 * builder in place unless auto-cloning is on, and after lock() any change throws
 * IllegalStateException. A caller typically sets options, passes a model to one of the load
 * methods, and then starts the request through the base class.
 */
package app.image.request;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

/**
 * TranscodeType is the resource class the finished load yields, such as Drawable, Bitmap or File.
 */
public class FolderSelectListener<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * Starts a fresh request with default options from the given loader, manager, result class and
     * context.
     */
    public FolderSelectListener(@NonNull Glide imageLoader,
                                          @NonNull RequestManager requestManager, @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(imageLoader, requestManager, transcodeClass, context);
    }

    // Copies the state and options of the given request.
    public FolderSelectListener(@NonNull Class<TranscodeType> transcodeClass, @NonNull RequestBuilder<?> other) {
        // The loader, request manager, context, model and options come from the other request;
        // only the transcode class is replaced.
        super(transcodeClass, other);
    }

    // Builds a File request that carries over the state of this one.
    @CheckResult
    @NonNull
    @Override
    public RequestBuilder<File> getDownloadOnlyRequest() {
        // The new request starts from this one's state, then gets the download-only options on top.
        return new FolderSelectListener<>(File.class, this).applyOptions(DOWNLOAD_ONLY_OPTIONS);
    }

    /**
     * Copies the builder so the copy can be changed without touching this one; the copy has this
     * same class, so the cast is valid.
     */
    @CheckResult
    @Override
    public FolderSelectListener<TranscodeType> clone() {
        return (FolderSelectListener<TranscodeType>) super.clone();
    }

    /**
     * Freezes this builder, so a later option call throws IllegalStateException unless
     * auto-cloning is enabled.
     */
    @Override
    @NonNull
    public FolderSelectListener<TranscodeType> lock() {
        return (FolderSelectListener<TranscodeType>) super.lock();
    }

    /**
     * When the flag is true, the load is served only from memory or disk cache and fails instead
     * of fetching the model.
     */
    @Override
    @CheckResult
    @NonNull
    public FolderSelectListener<TranscodeType> onlyRetrieveFromCache(boolean isCrossOrigin) {
        return (FolderSelectListener) super.onlyRetrieveFromCache(isCrossOrigin);
    }

    /**
     * Clears any transformations set earlier, so the image is decoded without a crop or fit step.
     */
    @Override
    @CheckResult
    @NonNull
    public FolderSelectListener<TranscodeType> dontTransform() {
        return (FolderSelectListener) super.dontTransform();
    }

    /**
     * The theme is used when the loader resolves themed resources such as drawables.
     */
    @Override
    @CheckResult
    @NonNull
    public FolderSelectListener<TranscodeType> theme(@Nullable Resources.Theme theme) {
        return (FolderSelectListener) super.theme(theme);
    }

    /**
     * Scales the image down to fit inside the target and never scales it up.
     */
    @Override
    @CheckResult
    @NonNull
    public FolderSelectListener<TranscodeType> centerInside() {
        return (FolderSelectListener) super.centerInside();
    }

    /**
     * Crops the image to the centred square, then masks it to a circle.
     */
    @Override
    @CheckResult
    @NonNull
    public FolderSelectListener<TranscodeType> circleCrop() {
        return (FolderSelectListener) super.circleCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public FolderSelectListener<TranscodeType> fitCenter() {
        return (FolderSelectListener) super.fitCenter();
    }

    /**
     * Decides how the decoder scales the source to the target size before any transformation runs.
     */
    @Override
    @CheckResult
    @NonNull
    public FolderSelectListener<TranscodeType> downsample(@NonNull DownsampleStrategy request) {
        return (FolderSelectListener) super.downsample(request);
    }

    /**
     * Sizes are in pixels and replace the size measured from the target view.
     */
    @Override
    @CheckResult
    @NonNull
    public FolderSelectListener<TranscodeType> override(int width, int height) {
        return (FolderSelectListener) super.override(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public FolderSelectListener<TranscodeType> override(int size) {
        // A square size is passed on as equal width and height, so override(200) becomes
        // override(200, 200) through the method above.
        return (FolderSelectListener) override(size, size);
    }

    /**
     * Turns off the transition animation played when the resource arrives.
     */
    @Override
    @CheckResult
    @NonNull
    public FolderSelectListener<TranscodeType> dontAnimate() {
        return (FolderSelectListener) super.dontAnimate();
    }

    @Override
    @CheckResult
    @NonNull
    public FolderSelectListener<TranscodeType> centerCrop() {
        return (FolderSelectListener) super.centerCrop();
    }

    /**
     * The drawable shown when the load fails.
     */
    @Override
    @CheckResult
    @NonNull
    public FolderSelectListener<TranscodeType> error(@DrawableRes int resourceId) {
        return (FolderSelectListener) super.error(resourceId);
    }

    /**
     * Shown in the target while the load is still running.
     */
    @Override
    @CheckResult
    @NonNull
    public FolderSelectListener<TranscodeType> placeholder(@Nullable Drawable drawable) {
        return (FolderSelectListener) super.placeholder(drawable);
    }

    /**
     * Orders this load against other queued loads; it does not cancel or reorder loads already
     * running.
     */
    @Override
    @CheckResult
    @NonNull
    public FolderSelectListener<TranscodeType> priority(@NonNull Priority priority) {
        return (FolderSelectListener) super.priority(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public FolderSelectListener<TranscodeType> placeholder(@DrawableRes int resourceId) {
        return (FolderSelectListener) super.placeholder(resourceId);
    }

    /**
     * True bypasses the memory cache for both reading and writing; the disk cache is unaffected.
     */
    @Override
    @CheckResult
    @NonNull
    public FolderSelectListener<TranscodeType> skipMemoryCache(boolean skipMemoryCache) {
        return (FolderSelectListener) super.skipMemoryCache(skipMemoryCache);
    }

    /**
     * Picks which forms, source or transformed, are read from and written to the disk cache.
     */
    @Override
    @CheckResult
    @NonNull
    public FolderSelectListener<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (FolderSelectListener) super.diskCacheStrategy(strategy);
    }

    /**
     * The key is mixed into the cache key, so changing it stops old cached entries from matching.
     */
    @Override
    @CheckResult
    @NonNull
    public FolderSelectListener<TranscodeType> signature(@NonNull Key key) {
        return (FolderSelectListener) super.signature(key);
    }

    /**
     * Stores a decoder or encoder option; options also take part in the cache key.
     */
    @Override
    @CheckResult
    @NonNull
    public FolderSelectListener<TranscodeType> set(@NonNull Option option,
            @NonNull Object value) {
        return (FolderSelectListener) super.set(option, value);
    }

    /**
     * Sets the resource class the source is decoded into before transcoding.
     */
    @Override
    @CheckResult
    @NonNull
    public FolderSelectListener<TranscodeType> decode(@NonNull Class type) {
        return (FolderSelectListener) super.decode(type);
    }

    /**
     * Picks the preferred bitmap config, trading colour depth against memory.
     */
    @Override
    @CheckResult
    @NonNull
    public FolderSelectListener<TranscodeType> format(@NonNull DecodeFormat format) {
        return (FolderSelectListener) super.format(format);
    }

    /**
     * After this call, each option method works on a copy and leaves this locked builder
     * unchanged.
     */
    @Override
    @NonNull
    public FolderSelectListener<TranscodeType> autoClone() {
        return (FolderSelectListener) super.autoClone();
    }

    /**
     * Merges the given options into this one; only the settings that options changed override the
     * current ones.
     */
    @Override
    @CheckResult
    @NonNull
    public FolderSelectListener<TranscodeType> apply(@NonNull BaseRequestOptions<?> options) {
        return (FolderSelectListener) super.apply(options);
    }


    @CheckResult
    @NonNull
    public FolderSelectListener<TranscodeType> applyOptions(@NonNull BaseRequestOptions<?> options) {
        // A typed wrapper, so callers such as getDownloadOnlyRequest get a FolderSelectListener
        // back without casting.
        return (FolderSelectListener) super.apply(options);
    }

    /**
     * The listener hears about success or failure for this request and replaces any listener set
     * before.
     */
    @Override
    @CheckResult
    @NonNull
    public FolderSelectListener<TranscodeType> listener(@Nullable RequestListener listener) {
        return (FolderSelectListener) super.listener(listener);
    }

    /**
     * Sets the animation played when the loaded resource is shown.
     */
    @Override
    @CheckResult
    @NonNull
    public FolderSelectListener<TranscodeType> transition(@NonNull TransitionOptions options) {
        return (FolderSelectListener) super.transition(options);
    }

    /**
     * The thumbnail request runs alongside this one and is shown until the full load finishes.
     */
    @Override
    @CheckResult
    @NonNull
    public FolderSelectListener<TranscodeType> thumbnail(@Nullable RequestBuilder thumbnailRequest) {
        return (FolderSelectListener) super.thumbnail(thumbnailRequest);
    }

    /**
     * The model may be any type the loader has a handler for; null leads to the failure path.
     */
    @Override
    @CheckResult
    @NonNull
    public FolderSelectListener<TranscodeType> load(@Nullable Object model) {
        return (FolderSelectListener) super.load(model);
    }

    @Override
    @CheckResult
    @NonNull
    public FolderSelectListener<TranscodeType> load(@Nullable Bitmap bitmap) {
        // RequestBuilder.load(Bitmap) sets the model, then skips the disk cache
        // (DiskCacheStrategy.NONE).
        return (FolderSelectListener) super.load(bitmap);
    }

    @Override
    @CheckResult
    @NonNull
    public FolderSelectListener<TranscodeType> load(@Nullable String imageUid) {
        return (FolderSelectListener) super.load(imageUid);
    }

    @Override
    @CheckResult
    @NonNull
    public FolderSelectListener<TranscodeType> load(@Nullable Uri uri) {
        return (FolderSelectListener) super.load(uri);
    }

    @Override
    @CheckResult
    @NonNull
    public FolderSelectListener<TranscodeType> load(@Nullable File file) {
        return (FolderSelectListener) super.load(file);
    }

    @Override
    @CheckResult
    @NonNull
    public FolderSelectListener<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
        // Replaces the transformations set earlier with this one for bitmap results.
        return (FolderSelectListener) super.transform(transformation);
    }
}
