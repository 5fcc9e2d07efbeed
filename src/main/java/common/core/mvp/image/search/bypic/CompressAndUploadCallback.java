/*
 * Runs after an image has been compressed: on success it takes the compressed file path and starts
 * the upload with an ImageUploadCallback tied to this object, and on failure it only shows a short
 * toast.
 */
package common.core.mvp.image.search.bypic;

import app.main.core.lib.upload.ImageUploader;
import app.util.AppUtils;
import app.core.common.net.api.ApiCallback;

public class CompressAndUploadCallback implements ApiCallback {

    public final PicSearchPresenter presenter;

    public CompressAndUploadCallback(PicSearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(String message) {
        AppUtils.showShortToast("图片压缩异常");
    }

    @Override
    public void onSuccess(Object data) {
        // The success payload must be the compressed file's path as a String.
        String file = (String) data;
        ImageUploader.upload(file, new
                ImageUploadCallback(this, file));
    }

}
