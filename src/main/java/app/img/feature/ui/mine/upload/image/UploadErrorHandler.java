package app.img.feature.ui.mine.upload.image;

import app.img.common.util.ToastUtils;

import LIL.LLLIlll.JlJLlL.lLlllIl_2;

import com.rs.bs.img.mine.upload.image.UploadImageFragment;

/**
 * 上传失败处理器
 */
public class UploadErrorHandler implements lLlllIl_2 {

    public final UploadImageFragment fragment;

    public UploadErrorHandler(UploadImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object o) throws Exception {
        // Assumes only Throwables arrive here; any other object fails the cast. The popup is
        // dismissed before the message is shown.
        Throwable throwable = (Throwable) o;
        //上传失败
        fragment.loadingPopup.dismiss();
        ToastUtils.showShort(throwable.getMessage());
    }

}
