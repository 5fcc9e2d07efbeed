/*
 * Forms the body of an RxJava Single. For each image item it fills in the description, tags,
 * source and fromType, and uploads local files one at a time with a blocking wait. It then reports
 * the finished list through ImageReporter.addBackupList and emits true. Items whose largeUrl is
 * already a URL skip the upload. subscribe waits with blockingGet on results that are delivered on
 * the main thread, so it has to run on a background thread.
 */
package app.img.feature.ui.mine.upload.image;

import app.base.util.io.file.ops.FileUtils;
import app.core.common.net.api.ApiCallback;
import app.core.common.net.api.model.ItemState;
import app.main.business.image.report.ImageReporter;
import app.img.core.net.upload.ImageUploader;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.rs.bs.img.mine.upload.image.UploadImageFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 图片上传任务
 */
public class ImageUploadTask implements SingleOnSubscribe<Boolean> {

    /**
     * A raw list, and each element is cast to ItemState during subscribe.
     */
    public final List images;
    public final String content;
    public final String detail;
    public final String sourceTag;

    public ImageUploadTask(UploadImageFragment fragment, List images, String content, String detail, String sourceTag) {
        // fragment not used
        this.images = images;
        this.content = content;
        this.detail = detail;
        this.sourceTag = sourceTag;
    }

    @SuppressLint("CheckResult")
    @Override
    public void subscribe(SingleEmitter<Boolean> emitter) throws Exception {
        final List uploaded = new ArrayList<>();
        for (Iterator it = images.iterator(); it.hasNext(); ) {
            final ItemState image = (ItemState) it.next();
            image.introInfo = content;
            image.tags = detail;
            // sourceTag goes into originInfo when it is a URL and into originAuthor otherwise, so
            // each image gets exactly one of the two.
            if (FileUtils.isUrl(sourceTag)) {
                image.originInfo = sourceTag;
            } else {
                image.originAuthor = sourceTag;
            }
            image.fromType = 501;
            String imagePath = image.largeUrl;
            if (!FileUtils.isUrl(imagePath)) {
                // The size stays 0 if reading the file throws, because the exception is swallowed.
                // It is then cast to int.
                long size = 0L;
                final String path = image.largeUrl;
                try {
                    size = FileUtils.getFileSize(new File(path));
                } catch (Exception e) {
                }
                image.fileSize = (int) size;
                // 同步上传本地图片，取回上传后的地址
                String uploadUrl = (String) Single.fromObservable(Observable.create(new ImageUploader(path))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io()))
                        .blockingGet();
                // The uploaded URL replaces the local path. An empty result falls through to the
                // error branch below.
                imagePath = uploadUrl;
            }
            // For example, if the first image is already a URL and the second is local but its
            // upload returns empty, the first is added to uploaded, the error is emitted, and
            // nothing is reported.
            if (!TextUtils.isEmpty(imagePath)) {
                image.largeUrl = imagePath;
                uploaded.add(image);
            } else {
                Throwable error = new Throwable("图片上传失败，请稍后再试");
                // After emitting the error the task stops; the remaining images, the report and the
                // final true below are skipped.
                emitter.onError(error);
                return;
            }
        }
        // The report is wrapped in a Single and waited on, so the outer emitter only signals after
        // addBackupList answers. If the report fails, blockingGet rethrows the error out of
        // subscribe, and emitter.onSuccess is never reached.
        Single.create(new SingleOnSubscribe<Object>() {
            @Override
            public void subscribe(SingleEmitter<Object> emitter1) throws Exception {
                ImageReporter.addBackupList(uploaded, new ApiCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        emitter1.onSuccess(true);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        Throwable error = new Throwable(msg);
                        emitter1.onError(error);
                    }
                });

            }
        }).blockingGet();
        // Reached only after every image has a URL and the report has succeeded.
        emitter.onSuccess(true);
    }
}
