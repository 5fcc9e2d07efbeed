/*
 * Each compress call handles one image in three steps. First a bounds-only decode learns the size,
 * then a second decode shrinks it by a power-of-two sample size, and finally a JPEG is written
 * into targetDir or the app cache directory. Builder collects the settings that the constructor
 * moves into final fields.
 */
package image.compress.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片压缩: 按长边缩小采样, 再以 JPEG 质量 60 写到目标目录
 */
public class Compressor {

    /**
     * 压缩后长边的上限
     */
    public static final int MAX_SIDE = 1280;

    public final List<ImageSource> sources;
    public final String targetDir;
    public final CompressNameCallback nameCallback;
    public final CompressListener selectListener;

    public Compressor(Builder builder, Object unused) {
        // The list itself is shared with the builder, not copied.
        this.sources = builder.sources;
        this.targetDir = builder.targetDir;
        this.nameCallback = builder.nameCallback;
        this.selectListener = builder.selectListener;
    }

    /**
     * 同步压缩一张图片, 返回压缩后的文件
     */
    public File compress(Context context, ImageSource source) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The source is opened twice, so open() must return a fresh stream from the start each
        // time.
        try (InputStream in = source.open()) {
            BitmapFactory.decodeStream(in, null, options);
        }
        int longSide = Math.max(options.outWidth, options.outHeight);
        // Doubles the sample size until the long side fits. A 4000x3000 image tries 4000, 2000,
        // then 1000, so sampleSize ends at 4. A 2560 side stops at 2, because 1280 is not above
        // MAX_SIDE. An unreadable header leaves outWidth at -1 and sampleSize at 1.
        int sampleSize = 1;
        while (longSide / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap;
        try (InputStream in = source.open()) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        // decodeStream returns null on undecodable data, and this becomes the IOException that the
        // runnable reports.
        if (bitmap == null) {
            throw new IOException("cannot decode " + source.getPath());
        }
        String dir = targetDir != null ? targetDir : context.getCacheDir().getPath();
        String name = new File(source.getPath()).getName();
        if (nameCallback != null) {
            name = nameCallback.getFolderName(name);
        }
        File out = new File(dir, name);
        if (!out.getParentFile().exists()) {
            out.getParentFile().mkdirs();
        }
        try (OutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, stream);
        } finally {
            // Recycled in finally, so the bitmap's memory is freed even when the write fails.
            bitmap.recycle();
        }
        return out;
    }

    public static class Builder {
        public final Context context;
        public final List<ImageSource> sources = new ArrayList<>();
        public String targetDir;
        public CompressNameCallback nameCallback;
        public CompressListener selectListener;

        public Builder(Context context) {
            this.context = context;
        }
    }
}
