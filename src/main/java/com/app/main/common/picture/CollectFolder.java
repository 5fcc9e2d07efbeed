/*
 * Source for an RxJava Observable that downloads several pictures. Subscribing asks for the
 * storage permissions. Once they are granted, a ThreadManager.executor task downloads each url in
 * turn through PictureUtils.downloadPictureSync, at the given size, into dir. The subscriber gets
 * one list of the saved paths, or an error when permission is denied or no download produced a
 * path.
 */
package com.app.main.common.picture;

import android.Manifest;
import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import app.permission.PermissionHelper;
import app.permission.PermissionRequester;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import util.concurrent.ThreadManager;

/**
 * 批量下载图片的数据源: 取得存储权限后逐张下载到 dir, 发出保存成功的路径列表
 */
public class CollectFolder implements ObservableOnSubscribe<List<String>> {
    public final Context context;
    public final List<String> urls;
    public final String dir;
    public final int width;
    public final int height;

    public CollectFolder(Context context, List<String> urls, String dir, int width, int height) {
        this.context = context;
        this.urls = urls;
        this.dir = dir;
        this.width = width;
        this.height = height;
    }

    @Override
    public void subscribe(final ObservableEmitter<List<String>> emitter) throws Exception {
        PermissionHelper.getInstance().requestContextPermissions(context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionRequester() {
            @Override
            public void onGranted() {
                ThreadManager.executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        List<String> paths = new ArrayList<>();
                        for (String url : urls) {
                            // The downloads run one after another in a single task; a null or
                            // empty path marks a failed url, which is skipped.
                            String path = PictureUtils.downloadPictureSync(context, url, dir, width, height);
                            if (!TextUtils.isEmpty(path)) {
                                paths.add(path);
                            }
                        }
                        // Partial success still emits: with three urls and one failure the list
                        // holds two paths, while an empty urls list ends in onError.
                        if (paths.isEmpty()) {
                            emitter.onError(new Throwable("error"));
                        } else {
                            emitter.onNext(paths);
                        }
                    }
                });
            }

            @Override
            public void onDenied(String permission) {
                // A denial fails the stream with an empty message.
                emitter.onError(new Throwable(""));
            }
        });
    }
}
