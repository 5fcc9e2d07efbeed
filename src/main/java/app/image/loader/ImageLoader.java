/*
 * Starts Glide-backed image requests: each with overload wraps the matching Glide RequestManager
 * in a new ImageRequest, and loadBitmap fetches one bitmap synchronously.
 */
package app.image.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

import app.util.AppUtils;

/**
 * 图片加载入口(基于 Glide): ImageLoader.with(context 或 view).load(地址).placeholder(..).into(imageView)
 */
public class ImageLoader {

    public static ImageRequest with(Context context) {
        return new ImageRequest(Glide.with(context));
    }

    public static ImageRequest with(View view) {
        return new ImageRequest(Glide.with(view));
    }

    /**
     * 同步加载位图, 需在子线程调用; context 为 null 时用应用 Context; original 为 false 时按屏幕宽度缩小
     * 加载失败返回 null
     */
    public static Bitmap loadBitmap(Context context, String url, boolean original) {
        Context ctx = context != null ? context : AppUtils.context;
        // When not original, both target sides equal the screen width; a 1080-pixel-wide screen
        // gives submit(1080, 1080).
        int size = original ? Target.SIZE_ORIGINAL : ctx.getResources().getDisplayMetrics().widthPixels;
        try {
            // get() blocks until the load ends; any failure, including interruption, is caught and
            // turned into null.
            return Glide.with(ctx).asBitmap().load(url).submit(size, size).get();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
