/*
 * Collects a load's settings before handing them to Glide. ImageLoader.with supplies the
 * RequestManager, the chained setters fill model, bitmap mode, options and transition, and
 * request() builds the RequestBuilder that the into methods start. Every setter returns this same
 * instance, and nothing reaches Glide until request() runs, so setters may be called in any order
 * before into.
 */
package app.image.loader;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

/**
 * 一次图片加载的参数, 由 ImageLoader.with(..) 创建, into(..) 时交给 Glide
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class ImageRequest {
    public final RequestManager manager;
    public Object model;
    public boolean bitmap;
    // Each option setter replaces this field with the value RequestOptions returns, so settings
    // accumulate here across calls.
    public RequestOptions options = new RequestOptions();
    public TransitionOptions transition;

    public ImageRequest(RequestManager manager) {
        this.manager = manager;
    }

    public ImageRequest load(Object model) {
        this.model = model;
        return this;
    }

    /**
     * 以 Bitmap 加载(into 的 Target 收到 Bitmap)
     */
    public ImageRequest asBitmap() {
        bitmap = true;
        return this;
    }

    public ImageRequest placeholder(int resourceId) {
        options = options.placeholder(resourceId);
        return this;
    }

    public ImageRequest placeholder(Drawable drawable) {
        options = options.placeholder(drawable);
        return this;
    }

    public ImageRequest centerCrop() {
        options = options.centerCrop();
        return this;
    }

    /**
     * true 时裁成圆形
     */
    public ImageRequest setCircle(boolean circle) {
        // false leaves the options unchanged; it does not undo a circle crop set earlier.
        if (circle) {
            options = options.circleCrop();
        }
        return this;
    }

    public ImageRequest override(int width, int height) {
        options = options.override(width, height);
        return this;
    }

    public ImageRequest format(DecodeFormat format) {
        options = options.format(format);
        return this;
    }

    public ImageRequest transform(Transformation<Bitmap> transformation) {
        options = options.transform(transformation);
        return this;
    }

    public ImageRequest options(BaseRequestOptions<?> other) {
        // apply merges other into the current options, so its settings overlay those already set
        // here.
        options = options.apply(other);
        return this;
    }

    public ImageRequest transition(TransitionOptions transitionOptions) {
        transition = transitionOptions;
        return this;
    }

    public ImageRequest build() {
        return this;
    }

    public RequestBuilder request() {
        // asBitmap or asDrawable is chosen first because it fixes the resource type. The options
        // are applied after load, and a transition is added only when one was set.
        RequestBuilder builder = (bitmap ? manager.asBitmap() : manager.asDrawable()).load(model).apply(options);
        if (transition != null) {
            builder = builder.transition(transition);
        }
        return builder;
    }

    public void into(ImageView imageView) {
        request().into(imageView);
    }

    public void into(Target target) {
        request().into(target);
    }
}
