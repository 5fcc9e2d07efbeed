/*
 * Receives the bitmap from an image load started by ImageDetailActivity and hands it, with this
 * callback, to a BlurRunnable that runs on the shared background executor.
 */
package com.rs.bs.img.detail.image;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import util.concurrent.ThreadManager;
import app.wallpaper.feature.image.detail.holder.BlurRunnable;

public class BitmapCallback extends SimpleTarget {
    public final ImageDetailActivity activity;

    public BitmapCallback(ImageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(@NonNull Object resource, @Nullable Transition callback) {
        Bitmap bitmap = (Bitmap) resource;
        // The task keeps a reference to this callback, so it can reach the activity field while
        // running off the main thread.
        BlurRunnable task = new BlurRunnable(this, bitmap);
        ThreadManager.executor.execute(task);
    }
}
