/*
 * Tunes Glide for the device when the app's Glide instance is built. applyOptions lowers decode
 * quality when the system reports low memory, and it turns off the bitmap pool on API 24 and
 * below. registerComponents routes every GlideUrl load through the app's shared OkHttp client.
 */
package com.norvanor.tools.config;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import java.io.InputStream;

import app.core.lib.http.HttpClient;

/**
 * Glide配置
 */
@GlideModule
public class QSAppGlideModule extends AppGlideModule {
    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        // 内存低情况下
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        // Checked once, when Glide is built, so a device that runs low on memory later keeps the
        // full-colour default. RGB_565 uses 2 bytes per pixel against 4 for ARGB_8888; a 1000×1000
        // image drops from about 4 MB to about 2 MB.
        if (memoryInfo.lowMemory) {
            // 默认以RGB_565格式解码图片
            builder.setDefaultRequestOptions(new RequestOptions().format(DecodeFormat.PREFER_RGB_565));
        }

        // API不大于24时不使用bitmap缓存池
        if (Build.VERSION.SDK_INT <= 24) {
            MemorySizeCalculator.Builder calculatorBuilder = new MemorySizeCalculator.Builder(context);
            calculatorBuilder.setBitmapPoolScreens(0);//参数=0即为关闭Bitmap池
            MemorySizeCalculator memorySizeCalculator = calculatorBuilder.build();
            builder.setMemorySizeCalculator(memorySizeCalculator);
        }
    }

    /**
     * 图片请求走应用自己的 OkHttpClient
     */
    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // Replacing the loader rather than appending one removes Glide's default URL loader for
        // this type, so every image request uses that client's configuration.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(HttpClient.client));
    }
}
