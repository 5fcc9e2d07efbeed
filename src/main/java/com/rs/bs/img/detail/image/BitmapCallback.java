package com.rs.bs.img.detail.image;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.image.loader.request.target.FolderSelectListener;
import app.image.loader.request.transition.ResourceCallback;
import util.concurrent.ThreadManager;
import app.main.image.browse.detail.image.BitmapLoadTask;

public class BitmapCallback extends FolderSelectListener {
    public final ImageDetailActivity activity;

    public BitmapCallback(ImageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(@NonNull Object resource, @Nullable ResourceCallback callback) {
        Bitmap bitmap = (Bitmap) resource;
        BitmapLoadTask task = new BitmapLoadTask(this, bitmap);
        ThreadManager.executor.execute(task);
    }
}
