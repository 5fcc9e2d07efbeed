/*
 * An image view that shows an ImageSource. Resource ids and ready bitmaps are set at once.
 * Otherwise the image behind the source's URI is decoded on ThreadManager's executor, with a
 * power-of-two sample size that keeps both sides at or below twice the screen height, and the
 * result is posted back to the UI thread. A generation counter, bumped by every setImage call,
 * lets only the latest request apply its bitmap.
 */
package com.rs.foundation.ui.widget.subscaleview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.io.InputStream;

import app.util.AppUtils;
import image.widget.decode.ImageSource;
import util.concurrent.ThreadManager;

/**
 * 原图查看控件: 按屏幕大小采样解码图片(避免超大图占满内存)后显示
 */
public class SubsamplingScaleImageView extends AppCompatImageView {
    public static final int SCALE_TYPE_CENTER_INSIDE = 1;
    public static final int SCALE_TYPE_CENTER_CROP = 2;
    /**
     * Counts setImage calls. It is only written on the calling thread, and a decode result is kept
     * only if its captured value still matches.
     */
    private int mLoadGeneration;

    public SubsamplingScaleImageView(Context context) {
        this(context, null);
    }

    public SubsamplingScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setMinimumScaleType(int scaleType) {
        // Any value other than SCALE_TYPE_CENTER_CROP, including SCALE_TYPE_CENTER_INSIDE, maps to
        // FIT_CENTER.
        setScaleType(scaleType == SCALE_TYPE_CENTER_CROP ? ScaleType.CENTER_CROP : ScaleType.FIT_CENTER);
    }

    public void setImage(final ImageSource source) {
        // Incremented before the early returns too, so a resource or bitmap set now also discards
        // any decode still running.
        final int generation = ++mLoadGeneration;
        if (source.resourceId != null) {
            setImageResource(source.resourceId);
            return;
        }
        if (source.bitmap != null) {
            setImageBitmap(source.bitmap);
            return;
        }
        ThreadManager.executor.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = decode(source);
                post(new Runnable() {
                    @Override
                    public void run() {
                        // A later setImage has moved the counter on, so the result of an older
                        // decode is dropped here.
                        if (generation == mLoadGeneration) {
                            // A failed decode yields null, and that null is passed on as well.
                            setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    public Bitmap decode(ImageSource source) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the width and height; no pixels are allocated.
            options.inJustDecodeBounds = true;
            try (InputStream in = getContext().getContentResolver().openInputStream(source.uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            int maxSize = 2 * AppUtils.getScreenHeight(getContext());
            int sampleSize = 1;
            // Example: an 8000×6000 image with a 2000 px screen height gives a limit of 4000.
            // Sample 1 fails because 8000 > 4000, while sample 2 passes with 4000×3000, so the
            // image is decoded at half size.
            while (options.outWidth / sampleSize > maxSize || options.outHeight / sampleSize > maxSize) {
                sampleSize *= 2;
            }
            // Fresh options clear inJustDecodeBounds so the second pass decodes pixels.
            options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize;
            // The stream is opened again because the first pass consumed it.
            try (InputStream in = getContext().getContentResolver().openInputStream(source.uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (Exception e) {
            // Any failure, such as a stream that cannot be opened or a read error, ends in null
            // instead of an exception.
            e.printStackTrace();
            return null;
        }
    }
}
