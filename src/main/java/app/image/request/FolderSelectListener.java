package app.image.request;

import EvdeRa.JllLJLIl.LLLIlll.IIJlJLJ;
import EvdeRa.JllLJLIl.LLLIlll.IlJJJLll;
import EvdeRa.JllLJLIl.LLLIlll.JJL.JlJLlL.JILJ;
import EvdeRa.JllLJLIl.LLLIlll.JlJLlL;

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
 * Each override returns the supertype's result cast to FolderSelectListener, so chained calls keep
 * this type without casts at the call site.
 */
public class FolderSelectListener<TranscodeType> extends IIJlJLJ<TranscodeType> implements Cloneable {

    public FolderSelectListener(@NonNull EvdeRa.JllLJLIl.LLLIlll.EvdeRa_2 imageLoader,
                                          @NonNull IlJJJLll requestManager, @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(imageLoader, requestManager, transcodeClass, context);
    }

    // Copies the state and options of the given request.
    public FolderSelectListener(@NonNull Class<TranscodeType> transcodeClass, @NonNull IIJlJLJ<?> other) {
        // The loader, request manager and context come from the other request; only the transcode
        // class is replaced.
        super(other.LLJ, other.JLJ, transcodeClass, other.lllLL);
        // These two fields are copied before the other request's options are applied below.
        IlIJJJJ = other.IlIJJJJ;
        IlJ = other.IlJ;
        super.LLLIlll_6(other);
    }

    // Builds a File request that carries over the state of this one.
    @CheckResult
    @NonNull
    @Override
    public IIJlJLJ JLIJ() {
        // The new request starts from this one's state, then gets the IIJlJLJ.JJI options on top.
        return new FolderSelectListener<>(File.class, this).applyOptions(IIJlJLJ.JJI);
    }

    @CheckResult
    @Override
    public FolderSelectListener<TranscodeType> clone() {
        // Unchecked cast; it holds only while super.clone() returns an instance of this class.
        return (FolderSelectListener<TranscodeType>) super.clone();
    }

    @Override
    @NonNull
    public EvdeRa.JllLJLIl.LLLIlll.JJlLl.LLLIlll_2 JllLJLIl() {
        // Sets the flag on this instance and returns it directly, without calling super.
        LJIlLIJI = true;
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public EvdeRa.JllLJLIl.LLLIlll.JJlLl.LLLIlll_2 lLlllIl(boolean isCrossOrigin) {
        // If super ever returns a different type, these casts fail at run time with
        // ClassCastException.
        return (FolderSelectListener) super.lLlllIl(isCrossOrigin);
    }

    @Override
    @CheckResult
    @NonNull
    public EvdeRa.JllLJLIl.LLLIlll.JJlLl.LLLIlll_2 lLlllIl() {
        return (FolderSelectListener) super.lLlllIl();
    }

    @Override
    @CheckResult
    @NonNull
    public EvdeRa.JllLJLIl.LLLIlll.JJlLl.LLLIlll_2 LLLIlll(@Nullable Resources.Theme theme) {
        return (FolderSelectListener) super.LLLIlll(theme);
    }

    @Override
    @CheckResult
    @NonNull
    public EvdeRa.JllLJLIl.LLLIlll.JJlLl.LLLIlll_2 LIL() {
        return (FolderSelectListener) super.LIL();
    }

    @Override
    @CheckResult
    @NonNull
    public EvdeRa.JllLJLIl.LLLIlll.JJlLl.LLLIlll_2 LJIL() {
        return (FolderSelectListener) super.LJIL();
    }

    @Override
    @CheckResult
    @NonNull
    public EvdeRa.JllLJLIl.LLLIlll.JJlLl.LLLIlll_2 lJJJlIIJ() {
        return (FolderSelectListener) super.lJJJlIIJ();
    }

    @Override
    @CheckResult
    @NonNull
    public EvdeRa.JllLJLIl.LLLIlll.JJlLl.LLLIlll_2 LLLIlll(@NonNull EvdeRa.JllLJLIl.LLLIlll.JJL.IIlLJl.EvdeRa.IIJlJLJ request) {
        return (FolderSelectListener) super.LLLIlll(request);
    }

    @Override
    @CheckResult
    @NonNull
    public EvdeRa.JllLJLIl.LLLIlll.JJlLl.LLLIlll_2 LLLIlll(int width, int height) {
        return (FolderSelectListener) super.LLLIlll(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public EvdeRa.JllLJLIl.LLLIlll.JJlLl.LLLIlll_2 lLlllIl(int size) {
        // Goes through this class's own two-argument overload, so a size of 100 requests 100 by
        // 100.
        return (FolderSelectListener) LLLIlll(size, size);
    }

    @Override
    @CheckResult
    @NonNull
    public EvdeRa.JllLJLIl.LLLIlll.JJlLl.LLLIlll_2 LJJlIll() {
        return (FolderSelectListener) super.LJJlIll();
    }

    @Override
    @CheckResult
    @NonNull
    public EvdeRa.JllLJLIl.LLLIlll.JJlLl.LLLIlll_2 EvdeRa() {
        return (FolderSelectListener) super.EvdeRa();
    }

    @Override
    @CheckResult
    @NonNull
    public EvdeRa.JllLJLIl.LLLIlll.JJlLl.LLLIlll_2 EvdeRa(@DrawableRes int resourceId) {
        return (FolderSelectListener) super.EvdeRa(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public EvdeRa.JllLJLIl.LLLIlll.JJlLl.LLLIlll_2 LLLIlll(@Nullable Drawable drawable) {
        return (FolderSelectListener) super.LLLIlll(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public EvdeRa.JllLJLIl.LLLIlll.JJlLl.LLLIlll_2 LLLIlll(@NonNull EvdeRa.JllLJLIl.LLLIlll.JlJLl priority) {
        return (FolderSelectListener) super.LLLIlll(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public EvdeRa.JllLJLIl.LLLIlll.JJlLl.LLLIlll_2 LLLIlll(@DrawableRes int resourceId) {
        return (FolderSelectListener) super.LLLIlll(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public EvdeRa.JllLJLIl.LLLIlll.JJlLl.LLLIlll_2 LLLIlll(boolean skipMemoryCache) {
        return (FolderSelectListener) super.LLLIlll(skipMemoryCache);
    }

    @Override
    @CheckResult
    @NonNull
    public EvdeRa.JllLJLIl.LLLIlll.JJlLl.LLLIlll_2 LLLIlll(@NonNull JILJ strategy) {
        return (FolderSelectListener) super.LLLIlll(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public EvdeRa.JllLJLIl.LLLIlll.JJlLl.LLLIlll_2 LLLIlll(@NonNull EvdeRa.JllLJLIl.LLLIlll.JJL.lJJJlIIJ_2 key) {
        return (FolderSelectListener) super.LLLIlll(key);
    }

    @Override
    @CheckResult
    @NonNull
    public EvdeRa.JllLJLIl.LLLIlll.JJlLl.LLLIlll_2 LLLIlll(@NonNull EvdeRa.JllLJLIl.LLLIlll.JJL.LJJlIll_2 option,
            @NonNull Object value) {
        return (FolderSelectListener) super.LLLIlll(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public EvdeRa.JllLJLIl.LLLIlll.JJlLl.LLLIlll_2 LLLIlll(@NonNull Class type) {
        return (FolderSelectListener) super.LLLIlll(type);
    }

    @Override
    @CheckResult
    @NonNull
    public EvdeRa.JllLJLIl.LLLIlll.JJlLl.LLLIlll_2 LLLIlll(@NonNull EvdeRa.JllLJLIl.LLLIlll.JJL.lLlllIl_2 format) {
        return (FolderSelectListener) super.LLLIlll(format);
    }

    @Override
    @NonNull
    public EvdeRa.JllLJLIl.LLLIlll.JJlLl.LLLIlll_2 LLLIlll() {
        return (FolderSelectListener) super.LLLIlll();
    }

    @Override
    @CheckResult
    @NonNull
    public IIJlJLJ LLLIlll_6(@NonNull EvdeRa.JllLJLIl.LLLIlll.JJlLl.LLLIlll_2 options) {
        return (FolderSelectListener) super.LLLIlll_6(options);
    }

    @Override
    @CheckResult
    @NonNull
    public EvdeRa.JllLJLIl.LLLIlll.JJlLl.LLLIlll_2 LLLIlll(@NonNull EvdeRa.JllLJLIl.LLLIlll.JJlLl.LLLIlll_2 options) {
        // Delegates to LLLIlll_6, so this overload and applyOptions give the same result.
        return (FolderSelectListener) super.LLLIlll_6(options);
    }

    @CheckResult
    @NonNull
    public FolderSelectListener<TranscodeType> applyOptions(@NonNull EvdeRa.JllLJLIl.LLLIlll.JJlLl.LLLIlll_2<?> options) {
        // A typed wrapper, so callers such as JLIJ get a FolderSelectListener back without
        // casting.
        return (FolderSelectListener) super.LLLIlll_6(options);
    }

    @Override
    @CheckResult
    @NonNull
    public IIJlJLJ LLLIlll(@Nullable EvdeRa.JllLJLIl.LLLIlll.JJlLl.LJJlIll_2 listener) {
        return (FolderSelectListener) super.LLLIlll(listener);
    }

    @Override
    @CheckResult
    @NonNull
    public IIJlJLJ LLLIlll(@NonNull JlJLlL options) {
        return (FolderSelectListener) super.LLLIlll(options);
    }

    @Override
    @CheckResult
    @NonNull
    public IIJlJLJ LLLIlll(@Nullable IIJlJLJ thumbnailRequest) {
        return (FolderSelectListener) super.LLLIlll(thumbnailRequest);
    }

    @Override
    @CheckResult
    @NonNull
    public IIJlJLJ LLLIlll(@Nullable Object model) {
        // Object, String and File models go through lLlllIl, while the Uri overload calls
        // super.LLLIlll.
        return (FolderSelectListener) lLlllIl(model);
    }

    @Override
    @CheckResult
    @NonNull
    public IIJlJLJ LLLIlll(@Nullable Bitmap bitmap) {
        // After the model is set, options built from JILJ.lLlllIl are applied. JILJ is also the
        // strategy overload's parameter type.
        return (FolderSelectListener) lLlllIl(bitmap)
                .LLLIlll_6(
                        EvdeRa.JllLJLIl.LLLIlll.JJlLl.JlJLl.lLlllIl(JILJ.lLlllIl)
                );
    }

    @Override
    @CheckResult
    @NonNull
    public IIJlJLJ LLLIlll(@Nullable String imageUid) {
        return (FolderSelectListener) lLlllIl(imageUid);
    }

    @Override
    @CheckResult
    @NonNull
    public IIJlJLJ LLLIlll(@Nullable Uri uri) {
        return (FolderSelectListener) super.LLLIlll(uri);
    }

    @Override
    @CheckResult
    @NonNull
    public IIJlJLJ LLLIlll(@Nullable File file) {
        return (FolderSelectListener) lLlllIl(file);
    }

    @Override
    @CheckResult
    @NonNull
    public EvdeRa.JllLJLIl.LLLIlll.JJlLl.LLLIlll_2 LLLIlll(@NonNull EvdeRa.JllLJLIl.LLLIlll.JJL.IIJlJLJ transformation) {
        // Always passes true as the second argument; callers cannot choose it here.
        return (FolderSelectListener) LLLIlll(transformation, true);
    }
}
