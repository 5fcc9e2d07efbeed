/*
 * Wraps a video upload in an Observable and checks the minimum width rule.
 */
package app.media.video.upload;

import java.io.File;

import app.main.ui.mine.upload.video.tasks.VideoUploader;
import io.reactivex.Observable;

/**
 * 上传视频: 文件上传和尺寸要求
 */
public class VideoUploadHelper {

    /**
     * 上传视频文件, 发出上传后的地址
     */
    public static Observable<String> readFile(File file) {
        return Observable.create(new VideoUploader(file));
    }

    /**
     * 上传须知: 竖屏视频宽度不小于 720 像素, 横屏视频宽度不小于 1000 像素
     */
    public static boolean isValidSize(int width, int height) {
        // Portrait (height > width) needs width >= 720, square or landscape needs >= 1000; e.g.
        // 1080x1080 passes, 900x600 fails.
        return height > width ? width >= 720 : width >= 1000;
    }
}
