package app.image.request;

import EvdeRa.JllLJLIl.LLLIlll.IIJlIJ.JLIJ;
import EvdeRa.JllLJLIl.LLLIlll.IIJlIJ.JlJLlL;
import EvdeRa.JllLJLIl.LLLIlll.IIJlJLJ;
import EvdeRa.JllLJLIl.LLLIlll.IlJJJLll;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

/**
 * Narrows the builders returned by IlJJJLll to ImageRequestBuilder, and the stored options to
 * ImageRequestOptions.
 */
public class ImageManager extends IlJJJLll {

    public ImageManager(@NonNull EvdeRa.JllLJLIl.LLLIlll.EvdeRa_2 glide, @NonNull JLIJ lifecycle,
                        @NonNull JlJLlL treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @CheckResult
    @NonNull
    @Override
    public IIJlJLJ EvdeRa() {
        // These casts hold only if the superclass creates its builders through the LLLIlll(Class)
        // override below.
        return (ImageRequestBuilder) super.EvdeRa();
    }

    @CheckResult
    @NonNull
    @Override
    public IIJlJLJ JllLJLIl() {
        return (ImageRequestBuilder) super.JllLJLIl();
    }

    @CheckResult
    @NonNull
    @Override
    public IIJlJLJ LLLIlll(@NonNull Class resourceClass) {
        // Every builder of this manager is created here from the inherited LIL and JllLJLIl
        // fields.
        return new ImageRequestBuilder<>(LIL, this, resourceClass, JllLJLIl);
    }

    @CheckResult
    @NonNull
    @Override
    public IIJlJLJ lLlllIl() {
        return (ImageRequestBuilder) super.lLlllIl();
    }

    @Override
    public void LLLIlll(@NonNull EvdeRa.JllLJLIl.LLLIlll.JJlLl.JlJLl options) {
        // Only ImageRequestOptions are passed up. Any other options are first applied onto a new
        // ImageRequestOptions.
        if (options instanceof ImageRequestOptions) {
            super.LLLIlll(options);
        } else {
            super.LLLIlll(new ImageRequestOptions().LLLIlll(options));
        }
    }

    @CheckResult
    @NonNull
    @Override
    public IIJlJLJ LLLIlll(@Nullable Bitmap bitmap) {
        // Each model overload starts from EvdeRa() and loads the model into that builder.
        return (ImageRequestBuilder) EvdeRa().LLLIlll(bitmap);
    }

    @CheckResult
    @NonNull
    @Override
    public IIJlJLJ LLLIlll(@Nullable String string) {
        return (ImageRequestBuilder) EvdeRa().LLLIlll(string);
    }

    @CheckResult
    @NonNull
    @Override
    public IIJlJLJ LLLIlll(@Nullable Uri uri) {
        return (ImageRequestBuilder) EvdeRa().LLLIlll(uri);
    }

    @CheckResult
    @NonNull
    @Override
    public IIJlJLJ LLLIlll(@Nullable File file) {
        return (ImageRequestBuilder) EvdeRa().LLLIlll(file);
    }

    @CheckResult
    @NonNull
    @Override
    public IIJlJLJ LLLIlll(@Nullable Object model) {
        return (ImageRequestBuilder) EvdeRa().LLLIlll(model);
    }
}
