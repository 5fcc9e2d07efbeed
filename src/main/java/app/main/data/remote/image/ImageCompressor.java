/*
 * Shrinks an image so that its longer side fits ScaleType.maxSize and writes the copy next to the
 * original. It then returns an Observable that uploads the file and emits the resulting URL.
 */
package app.main.data.remote.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

import app.img.core.net.upload.ImageUploader;
import com.app.main.common.picture.PictureUtils;
import io.reactivex.Observable;

/**
 * 压缩图片后上传
 */
public class ImageCompressor {

    /**
     * 压缩后的尺寸: 最长边不超过 maxSize 像素
     */
    public enum ScaleType {
        MIDDLE(1080);

        public final int maxSize;

        ScaleType(int maxSize) {
            this.maxSize = maxSize;
        }
    }

    /**
     * 把图片缩到 scaleType 的尺寸内, 另存后上传; 发出上传后的图片地址
     */
    public static Observable<String> compress(File file, ScaleType scaleType) {
        // Decoding, scaling and writing run when compress is called, not on subscription. If
        // decoding fails, the original path is uploaded unscaled.
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        String path = file.getAbsolutePath();
        if (bitmap != null) {
            // Example: 4000x3000 gives 1080/4000 = 0.27, so 1080x810; an image already within 1080
            // keeps scale 1.
            float scale = Math.min(1f, (float) scaleType.maxSize / Math.max(bitmap.getWidth(), bitmap.getHeight()));
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
                    Math.max(1, (int) (bitmap.getHeight() * scale)), true);
            path = file.getAbsolutePath() + "_compressed";
            PictureUtils.writeBitmapToFile(scaled, path);
        }
        return Observable.create(new ImageUploader(path));
    }
}
