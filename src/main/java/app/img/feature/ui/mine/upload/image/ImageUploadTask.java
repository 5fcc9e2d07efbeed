package app.img.feature.ui.mine.upload.image;

import app.img.core.common.io.util.FileUtils;
import app.core.common.net.api.ApiCallback;
import app.img.core.net.api.model.ImageItem;
import app.img.core.net.api.model.UploadImageItem;
import app.img.core.net.upload.ImageUploader;
import app.img.feature.ui.report.FileSizeReporter;

import LIL.LLLIlll.JILJ;
import LIL.LLLIlll.JlJLl;
import LIL.LLLIlll.lLlllIl_2;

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
public class ImageUploadTask implements JILJ<Boolean> {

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
    public void LLLIlll(JlJLl<Boolean> emitter) throws Exception {
        // Holds only the images that end with a non-empty path; only these are sent to the size
        // report.
        final List uploaded = new ArrayList<>();
        for (Iterator it = images.iterator(); it.hasNext(); ) {
            // Every element must be an UploadImageItem, or the cast throws.
            final ImageItem image = (UploadImageItem) it.next();
            image.title = content;
            image.description = detail;
            // A URL source tag goes to sourceUrl and anything else to sourceName; the other field
            // is left as it was.
            if (FileUtils.isUrl(sourceTag)) {
                image.sourceUrl = sourceTag;
            } else {
                image.sourceName = sourceTag;
            }
            image.sourceType = 501;
            String imagePath = image.imagePath;
            // Only local paths are uploaded; an image already at a URL keeps its path.
            if (!FileUtils.isUrl(imagePath)) {
                long size = 0L;
                final String path = image.imagePath;
                try {
                    // If the size can't be read it stays 0 and the upload still goes ahead.
                    size = FileUtils.getFileSize(new File(path));
                } catch (Exception e) {
                }
                // Sizes above Integer.MAX_VALUE bytes wrap when cast to int.
                image.fileSize = (int) size;
                // 同步上传本地图片，取回上传后的地址
                String uploadUrl = (String) LIL.LLLIlll.LJJlIll_2.LLLIlll(lLlllIl_2.LLLIlll(new ImageUploader(path))
                        .LLLIlll(LIL.LLLIlll.ILLJlJl.LLLIlll.LLLIlll_2.LLLIlll())
                        .lLlllIl(LIL.LLLIlll.IIlLJl.LLLIlll_2.lLlllIl))
                        .LLLIlll();
                // The uploaded address replaces the local path; an empty result falls into the
                // error branch below.
                imagePath = uploadUrl;
            }
            if (!TextUtils.isEmpty(imagePath)) {
                image.imagePath = imagePath;
                uploaded.add(image);
            } else {
                Throwable error = new Throwable("图片上传失败，请稍后再试");
                // After emitting the error the loop moves on to the next image, and the report and
                // the final true below still run.
                emitter.LLLIlll(error);
            }
        }
        // The size report for the uploaded images is started before true is emitted.
        LIL.LLLIlll.LJJlIll_2.LLLIlll(new JILJ<Object>() {
            @Override
            public void LLLIlll(JlJLl<Object> emitter1) throws Exception {
                FileSizeReporter.reportFileSize(uploaded, new ApiCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        emitter1.LLLIlll(true);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        Throwable error = new Throwable(msg);
                        emitter1.LLLIlll(error);
                    }
                });

            }
        }).LLLIlll();
        emitter.LLLIlll(true);
    }
}
