package app.image.request;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

/**
 * Narrows the builders returned by RequestManager to FolderSelectListener, and the stored options to
 * ImageRequestOptions.
 */
public class ImageManager extends RequestManager {

    public ImageManager(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                        @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @CheckResult
    @NonNull
    @Override
    public FolderSelectListener asDrawable() {
        // These casts hold only if the superclass creates its builders through the as(Class)
        // override below.
        return (FolderSelectListener) super.asDrawable();
    }

    @CheckResult
    @NonNull
    @Override
    public FolderSelectListener asBitmap() {
        return (FolderSelectListener) super.asBitmap();
    }

    @CheckResult
    @NonNull
    @Override
    public FolderSelectListener as(@NonNull Class resourceClass) {
        // Every builder of this manager is created here from the inherited glide and context
        // fields.
        return new FolderSelectListener<>(glide, this, resourceClass, context);
    }

    @CheckResult
    @NonNull
    @Override
    public FolderSelectListener asGif() {
        return (FolderSelectListener) super.asGif();
    }

    @Override
    public void setRequestOptions(@NonNull RequestOptions options) {
        // Only ImageRequestOptions are passed up. Any other options are first applied onto a new
        // ImageRequestOptions.
        if (options instanceof ImageRequestOptions) {
            super.setRequestOptions(options);
        } else {
            super.setRequestOptions(new ImageRequestOptions().apply(options));
        }
    }

    @CheckResult
    @NonNull
    @Override
    public FolderSelectListener load(@Nullable Bitmap bitmap) {
        // Each model overload starts from asDrawable() and loads the model into that builder.
        return (FolderSelectListener) asDrawable().load(bitmap);
    }

    @CheckResult
    @NonNull
    @Override
    public FolderSelectListener load(@Nullable String string) {
        return (FolderSelectListener) asDrawable().load(string);
    }

    @CheckResult
    @NonNull
    @Override
    public FolderSelectListener load(@Nullable Uri uri) {
        return (FolderSelectListener) asDrawable().load(uri);
    }

    @CheckResult
    @NonNull
    @Override
    public FolderSelectListener load(@Nullable File file) {
        return (FolderSelectListener) asDrawable().load(file);
    }

    @CheckResult
    @NonNull
    @Override
    public FolderSelectListener load(@Nullable Object model) {
        return (FolderSelectListener) asDrawable().load(model);
    }
}
