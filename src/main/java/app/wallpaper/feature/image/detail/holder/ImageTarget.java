/*
 * Glide view target that shows a loaded image in the detail holder's photo view, but only if the
 * load still matches the target's current URL. It also fills in missing item dimensions from the
 * decoded bitmap. It then picks the photo view's scale type according to whether DialogHelper
 * counts the item as a wide image.
 */
package app.wallpaper.feature.image.detail.holder;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rs.bs.img.detail.image.ImageDetailHolder;

import app.widget.popup.dialog.DialogHelper;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import app.core.common.net.api.model.VideoDetail;

public abstract class ImageTarget<T extends View, Z> extends CustomViewTarget<T, Z> {
    /**
     * Key stored when the target is created. On delivery it is compared with the target's url to
     * detect stale loads.
     */
    public String requestKey;

    public ImageTarget(@NonNull T view, String requestKey) {
        super(view);
        this.requestKey = requestKey;
    }

    @Override
    public void onResourceReady(@NonNull Z resource, @Nullable Transition<? super Z> transition) {
        String key = requestKey;
        // These casts require the concrete target to be ImageDetailHolder.BitmapTarget and the
        // resource to be a Bitmap. Any other combination throws ClassCastException.
        ImageDetailHolder.BitmapTarget target = (ImageDetailHolder.BitmapTarget) this;
        Bitmap bitmap = (Bitmap) resource;
        // ignore results of requests that were superseded by a newer one
        if (TextUtils.equals(key, target.url)) {
            target.holder.photoView.setImageBitmap(bitmap);
            VideoDetail detail = target.holder.item;
            // A width or height of 0 or less counts as unknown. For example, an item reported as
            // 0x0 that loads a 1080x1920 bitmap gets width 1080 and height 1920, and bindInfo
            // redraws the info with those values.
            if (detail != null && (detail.getWidth() <= 0 || detail.getHeight() <= 0)) {
                target.holder.item.setWidth(bitmap.getWidth());
                target.holder.item.setHeight(bitmap.getHeight());
                target.holder.bindInfo();
            }
            // Runs after the fill-in step, so an item that had no size already carries the
            // bitmap's dimensions when it is passed here.
            if (DialogHelper.isWideImage(target.holder.item)) {
                target.holder.photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            } else {
                target.holder.photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
        }
    }
}
