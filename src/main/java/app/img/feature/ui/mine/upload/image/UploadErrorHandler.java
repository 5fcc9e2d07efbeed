/*
 * Handles the error path of an upload. It dismisses the fragment's loading popup and shows the
 * error message as a toast.
 */
package app.img.feature.ui.mine.upload.image;

import app.util.AppUtils;

import io.reactivex.functions.Consumer;

import com.rs.bs.img.mine.upload.image.UploadImageFragment;

/**
 * 上传失败处理器
 */
public class UploadErrorHandler implements Consumer {

    public final UploadImageFragment fragment;

    public UploadErrorHandler(UploadImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object o) throws Exception {
        // The argument is cast to Throwable, so this consumer only fits error callbacks. The
        // message shown is whatever text the upload task put into its Throwable.
        Throwable throwable = (Throwable) o;
        //上传失败
        fragment.loadingPopup.dismiss();
        AppUtils.showShortToast(throwable.getMessage());
    }

}
