/*
 * Gates the source image download behind login and a server check. A logged-out user is sent to
 * the account page and nothing else happens. Otherwise ImageReporter.fetchDownload runs, and only
 * its success starts the save through PictureUtils.
 */
package com.rs.bs.img.detail.image;

import app.common.business.base.page.ErrorConsumer;
import app.common.business.base.page.SaveResultConsumer;
import com.app.main.common.picture.PictureUtils;
import app.core.common.net.api.ApiCallback;
import app.util.AppUtils;
import com.app.account.api.AccountApi;
import com.app.account.api.VipApi;
import app.main.business.image.report.ImageReporter;

import com.rs.business.abs.page.SourceImageActivity;

public class QSSourceImageActivity extends SourceImageActivity {

    @Override
    public void downloadImage() {
        if (!AccountApi.INSTANCE.isLogin()) {
            AccountApi.INSTANCE.openAccountPage(this);
            return;
        }
        ImageReporter.fetchDownload(1, new ApiCallback() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                // Error code 1003 opens the VIP page tagged "source_image_download"; any other
                // error shows its message as a toast.
                if (errorCode == 1003) {
                    VipApi.INSTANCE.openVipPage(QSSourceImageActivity.this, "source_image_download");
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
     * Downloads activity.imageUrl; SaveResultConsumer handles the result and ErrorConsumer any
     * error.
     */
    public static void download(QSSourceImageActivity activity) {
        PictureUtils.downloadPicture(activity, activity.imageUrl).subscribe(new SaveResultConsumer(), new ErrorConsumer());
    }
}
