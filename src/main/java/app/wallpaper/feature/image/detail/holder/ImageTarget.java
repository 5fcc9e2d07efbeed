package app.wallpaper.feature.image.detail.holder;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rs.bs.img.detail.image.ImageDetailHolder;

import app.common.util.display.DialogHelper;
import app.imageloader.core.request.target.ResourceTarget;
import app.imageloader.core.request.transition.ResourceCallback;
import app.core.common.net.api.model.VideoDetail;

/**
 * onResourceReady assumes this instance is an ImageDetailHolder.BitmapTarget and the resource a
 * Bitmap. Any other subclass or resource type throws ClassCastException.
 */
public abstract class ImageTarget<T extends View, Z> extends ResourceTarget<T, Z> {
    public String requestKey;

    public ImageTarget(@NonNull T view, String requestKey) {
        super(view);
        this.requestKey = requestKey;
    }

    @Override
    public void onResourceReady(@NonNull Z resource, @Nullable ResourceCallback<? super Z> transition) {
        String key = requestKey;
        ImageDetailHolder.BitmapTarget target = (ImageDetailHolder.BitmapTarget) this;
        Bitmap bitmap = (Bitmap) resource;
        // ignore results of requests that were superseded by a newer one
        if (TextUtils.equals(key, target.url)) {
            target.holder.imageView.setImageBitmap(bitmap);
            VideoDetail detail = target.holder.detail;
            // The detail's size is overwritten only when a dimension is missing (zero or
            // negative). The layout is then recomputed from the real bitmap size.
            if (detail != null && (detail.getWidth() <= 0 || detail.getHeight() <= 0)) {
                target.holder.detail.setWidth(bitmap.getWidth());
                target.holder.detail.setHeight(bitmap.getHeight());
                target.holder.updateImageLayout();
            }
            // Runs after the size fill-in, so the wide check sees the bitmap's dimensions when the
            // detail had none.
            if (DialogHelper.isWideImage(target.holder.detail)) {
                target.holder.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            } else {
                target.holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
        }
    }
}
