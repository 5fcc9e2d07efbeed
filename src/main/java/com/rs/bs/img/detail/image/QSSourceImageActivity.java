package com.rs.bs.img.detail.image;

import app.common.business.base.page.ErrorConsumer;
import app.common.business.base.page.SaveResultConsumer;
import com.app.main.common.picture.PictureUtils;
import com.app.common.data.model.RequestCallback;
import app.util.AppUtils;
import com.app.core.account.AccountManager;
import com.app.feature.wallpaper.service.PremiumManager;
import com.shared.ui.dialog.DialogHelper;

import com.rs.business.abs.page.SourceImageActivity;

public class QSSourceImageActivity extends SourceImageActivity {

    @Override
    public void downloadImage() {
        // A user who is not logged in gets the login flow and no download. The download is not
        // retried once login finishes.
        if (!AccountManager.instance.isLogin()) {
            AccountManager.instance.login(this);
            return;
        }
        PremiumManager.requestSourceImage(1, new RequestCallback() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                // Error code 1003 opens the "source_image_download" dialog. Any other error shows
                // the server message as a toast.
                if (errorCode == 1003) {
                    DialogHelper.showDialog(QSSourceImageActivity.this, "source_image_download");
                } else {
                    AppUtils.showToast(errorMsg);
                }
            }

            @Override
            public void onSuccess(Object obj) {
                QSSourceImageActivity.download(QSSourceImageActivity.this);
            }
        });
    }

    /**
     * Static, so it takes the activity explicitly. It downloads the activity's imageUrl.
     */
    public static void download(QSSourceImageActivity activity) {
        PictureUtils.createDownloader(activity, activity.imageUrl).start(new SaveResultConsumer(), new ErrorConsumer());
    }
}
