package app.img.feature.ui.mine.upload.image;

import app.util.AppUtils;

import io.reactivex.functions.Consumer;

import com.rs.bs.img.mine.upload.image.UploadImageFragment;

/**
 * 上传成功处理器
 */
public class UploadSuccessHandler implements Consumer {

    public final UploadImageFragment fragment;

    public UploadSuccessHandler(UploadImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object o) throws Exception {
        //上传结束
        fragment.loadingPopup.dismiss();
            //恢复 UI 状态
            fragment.adapter.selectedImages.clear();
            // Called after the clear so that the list redraws without any selections.
            fragment.adapter.notifyDataSetChanged();
            fragment.titleInput.setText("");
            if(fragment.tagPopup != null){
                fragment.tagPopup.getEditText().setText("");
            }
            if(fragment.copyrightPopup != null) {
                fragment.copyrightPopup.getEditText().setText("");
            }

            AppUtils.showShortToast("上传完成");
    }

}
