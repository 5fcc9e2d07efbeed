/*
 * Adapts the callback-based upload in app.main.core.lib.upload.ImageUploader to an RxJava source;
 * each subscription starts one upload of path.
 */
package app.img.core.net.upload;

import app.core.common.net.api.ApiCallback;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * 上传一张本地图片的数据源: 发出上传后的图片地址(上传本身由 app.main.core.lib.upload.ImageUploader 完成)
 */
public class ImageUploader implements ObservableOnSubscribe<String> {
    public final String path;

    public ImageUploader(String path) {
        this.path = path;
    }

    @Override
    public void subscribe(final ObservableEmitter<String> emitter) {
        app.main.core.lib.upload.ImageUploader.upload(path, new ApiCallback<String>() {
            @Override
            public void onSuccess(String url) {
                // One URL is emitted and the stream then completes.
                emitter.onNext(url);
                emitter.onComplete();
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // Only the message is kept, wrapped in a Throwable; the error code is not passed
                // on.
                emitter.onError(new Throwable(errorMsg));
            }
        });
    }
}
