package app.image.request;

import EvdeRa.JllLJLIl.LLLIlll.JJL.IIlLJl.EvdeRa.IIJlJLJ;
import EvdeRa.JllLJLIl.LLLIlll.JJL.JlJLlL.JILJ;
import EvdeRa.JllLJLIl.LLLIlll.JJlLl.LLLIlll_2;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Overrides the chaining methods of JlJLl only to narrow their return to this class, so chained
 * calls keep the subtype. Each cast relies on the superclass returning an instance of this class.
 */
public final class ImageRequestOptions extends EvdeRa.JllLJLIl.LLLIlll.JJlLl.JlJLl implements Cloneable {
    @CheckResult
    @Override
    @NonNull
    public LLLIlll_2 EvdeRa(@DrawableRes int value) {
        return (ImageRequestOptions) super.EvdeRa(value);
    }

    @NonNull
    @Override
    public LLLIlll_2 JllLJLIl() {
        // Sets the flag and returns this directly instead of delegating, so this method makes no
        // new instance.
        LJIlLIJI = true;
        return this;
    }


    @CheckResult
    @Override
    @NonNull
    public LLLIlll_2 LIL() {
        return (ImageRequestOptions) super.LIL();
    }

    @CheckResult
    @Override
    @NonNull
    public LLLIlll_2 LJIL() {
        return (ImageRequestOptions) super.LJIL();
    }

    @CheckResult
    @Override
    @NonNull
    public LLLIlll_2 LJJlIll() {
        return (ImageRequestOptions) super.LJJlIll();
    }


    @CheckResult
    @Override
    @NonNull
    public LLLIlll_2 LLLIlll(@NonNull JILJ decodeFormat) {
        return (ImageRequestOptions) super.LLLIlll(decodeFormat);
    }

    @CheckResult
    @Override
    public LLLIlll_2 clone() {
        // Implements Cloneable so super.clone can succeed. The cast holds only if the clone keeps
        // the runtime class.
        return (ImageRequestOptions) super.clone();
    }

    @Override
    @CheckResult
    @NonNull
    public LLLIlll_2 lJJJlIIJ() {
        return (ImageRequestOptions) super.lJJJlIIJ();
    }


    @Override
    @CheckResult
    @NonNull
    public LLLIlll_2 lLlllIl(boolean skip) {
        return (ImageRequestOptions) super.lLlllIl(skip);
    }


    @CheckResult
    @Override
    @NonNull
    public LLLIlll_2 EvdeRa() {
        return (ImageRequestOptions) super.EvdeRa();
    }


    @CheckResult
    @Override
    @NonNull
    public LLLIlll_2 LLLIlll(@NonNull EvdeRa.JllLJLIl.LLLIlll.JlJLl priority) {
        return (ImageRequestOptions) super.LLLIlll(priority);
    }


    @CheckResult
    @Override
    @NonNull
    public LLLIlll_2 lLlllIl(int size) {
        // A single size asks for a square target: lLlllIl(200) requests 200 by 200 through
        // LLLIlll(width, height).
        return (ImageRequestOptions) LLLIlll(size, size);
    }


    @Override
    @CheckResult
    @NonNull
    public LLLIlll_2 LLLIlll(@Nullable Drawable placeholderDrawable) {
        return (ImageRequestOptions) super.LLLIlll(placeholderDrawable);
    }


    @Override
    @CheckResult
    @NonNull
    public LLLIlll_2 LLLIlll(@DrawableRes int resourceId) {
        return (ImageRequestOptions) super.LLLIlll(resourceId);
    }


    @CheckResult
    @Override
    @NonNull
    public LLLIlll_2 lLlllIl() {
        return (ImageRequestOptions) super.lLlllIl();
    }


    @CheckResult
    @Override
    @NonNull
    public LLLIlll_2 LLLIlll(@Nullable Resources.Theme theme) {
        return (ImageRequestOptions) super.LLLIlll(theme);
    }


    @Override
    @CheckResult
    @NonNull
    public LLLIlll_2 LLLIlll(boolean isMemoryCacheable) {
        return (ImageRequestOptions) super.LLLIlll(isMemoryCacheable);
    }


    @Override
    @CheckResult
    @NonNull
    public LLLIlll_2 LLLIlll(int width, int height) {
        return (ImageRequestOptions) super.LLLIlll(width, height);
    }


    @Override
    @CheckResult
    @NonNull
    public LLLIlll_2 LLLIlll(@NonNull EvdeRa.JllLJLIl.LLLIlll.JJL.lJJJlIIJ_2 strategy) {
        return (ImageRequestOptions) super.LLLIlll(strategy);
    }


    @Override
    @CheckResult
    @NonNull
    public LLLIlll_2 LLLIlll(@NonNull EvdeRa.JllLJLIl.LLLIlll.JJL.LJJlIll_2 option,
                                                @NonNull Object value) {
        return (ImageRequestOptions) super.LLLIlll(option, value);
    }


    @CheckResult
    @NonNull
    @Override
    public LLLIlll_2 LLLIlll(@NonNull Class decodeClass) {
        return (ImageRequestOptions) super.LLLIlll(decodeClass);
    }


    @Override
    @CheckResult
    @NonNull
    public LLLIlll_2 LLLIlll(@NonNull EvdeRa.JllLJLIl.LLLIlll.JJL.lLlllIl_2 transformation) {
        return (ImageRequestOptions) super.LLLIlll(transformation);
    }


    @Override
    @CheckResult
    @NonNull
    public LLLIlll_2 LLLIlll(@NonNull IIJlJLJ other) {
        return (ImageRequestOptions) super.LLLIlll(other);
    }


    /**
     * This is not an override. It declares ImageRequestOptions as its return type, so callers need
     * no cast.
     */
    @CheckResult
    @NonNull
    public ImageRequestOptions LLLIlll(
            @NonNull LLLIlll_2<?> other) {
        return (ImageRequestOptions) super.LLLIlll(other);
    }


    @NonNull
    @Override
    public LLLIlll_2 LLLIlll() {
        return (ImageRequestOptions) super.LLLIlll();
    }

    @Override
    @CheckResult
    @NonNull
    public LLLIlll_2 LLLIlll(@NonNull EvdeRa.JllLJLIl.LLLIlll.JJL.IIJlJLJ o) {
        // The one-argument form always passes true to the two-argument LLLIlll overload.
        return (ImageRequestOptions) LLLIlll(o, true);
    }
}
