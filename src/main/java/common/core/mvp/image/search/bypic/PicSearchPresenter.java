/*
 * Drives search by picture: it loads the result tabs from online config, lets the user pick one
 * image, and then either shows a remote image by its URL or compresses and uploads a local one.
 * The image's URL is written into every tab config as its cache key. The picker settings live in a
 * shared PickerConfig, which is reset before each pick and on destroy.
 */
package common.core.mvp.image.search.bypic;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.rs.bs.img.search.bypic.PicSearchActivity;
import com.rs.bs.img.search.bypic.PicSearchFragmentAdapter;

import com.app.main.common.picture.CompressImageTask;
import app.core.common.net.api.model.RequestConfig;
import app.common.business.base.page.PageStatusView;
import app.util.AppUtils;
import app.ui.base.BasePresenter;
import app.permission.PermissionHelper;
import app.db.model.PickerConfig;
import app.db.model.item.ImageItem;
import app.data.config.loader.OnlineConfigLoader;

import java.io.File;
import java.util.List;
import common.core.data.remote.callback.ResultCallback;

public class PicSearchPresenter extends BasePresenter<PicSearchActivity> {

    /**
     * Local path of the picked image; stays empty when the image came from a URL.
     */
    public String localPath;
    public String imageUrl;
    /**
     * Tab configs from the last successful load; bindImageUrl rewrites their cacheKey.
     */
    public List<RequestConfig> pictures;

    public PickerConfig.ResultCallback pictureCallback;

    /**
     * Sets every tab's cacheKey to the current imageUrl; while no URL is set yet, each key becomes
     * null.
     */
    public void bindImageUrl() {
        if (pictures != null) {
            for (RequestConfig config : pictures) {
                config.cacheKey = imageUrl;
            }
        }
    }

    public PicSearchPresenter(PicSearchActivity view) {
        super(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ResultCallback<List<RequestConfig>> callback = new ResultCallback<List<RequestConfig>>() {
            @Override
            public void onError(int code, String message) {
                PageStatusView status = view.stateLayout;
                if (status != null) {
                    // Puts the page status view into state 3 when the tab config cannot be loaded.
                    status.setStatus(3);
                }
            }

            @Override
            public void onSuccess(List<RequestConfig> data) {
                // Stores the tabs and binds them to the current image before the adapter is told
                // to redraw.
                pictures = data;
                bindImageUrl();
                PicSearchFragmentAdapter adapter = view.fragmentAdapter;
                if (adapter != null) {
                    adapter.tabs = data;
                    adapter.notifyDataSetChanged();
                }
            }
        };
        OnlineConfigLoader.loadObject("pic_search_tab_infos_v2", RequestConfig.class, new TabInfoCallback(callback));
    }

    public void requestPictureData() {
        if (pictureCallback == null) {
            // Built once and reused on later picks, so it always reports to this presenter.
            pictureCallback = new PickerConfig.ResultCallback() {
                @Override
                public void onSuccess(List<ImageItem> pictures) {
                    // Only the first item is used, which matches maxSelectCount being 1.
                    ImageItem image = pictures.get(0);
                    handleImage(image.path);
                }

                @Override
                public void onError(String message) {
                    // Closes the screen only when the picker fails before any image has been
                    // shown; once a local path or URL is set, the current image stays.
                    if (TextUtils.isEmpty(localPath) && TextUtils.isEmpty(imageUrl)) {
                        PicSearchActivity activity = view;
                        if (activity != null) {
                            activity.finish();
                        }
                    }
                }
            };
        }

        PickerConfig config = PickerConfig.getInstance();
        // PickerConfig is a shared instance, so it is reset before these settings are applied to
        // clear options left by other pickers.
        config.reset();
        config.enableCrop = true;
        config.allowGif = false;
        config.isCompress = false;
        config.maxSelectCount = 1;
        PickerConfig.start(view, pictureCallback);
    }

    public void handleImage(String imagePath) {
        // Any path starting with "http", "https" included, counts as remote and is shown directly
        // without compressing or uploading.
        if (imagePath.startsWith("http")) {
            imageUrl = imagePath;
            view.loadImage(imageUrl);
        } else {
            localPath = imagePath;
            view.loadImage(localPath);
            // Clears the results shown for any earlier image while the new one is being processed.
            view.showSearchResult(null);
            // Compresses the local image once storage permissions are granted; the callback uploads it.
            Activity activity = view;
            String path = localPath;
            CompressAndUploadCallback uploadCallback = new CompressAndUploadCallback(this);
            // The compressed copy goes into the "picture" subdirectory as compress_temp.png.
            File file = new File(AppUtils.getSubDir("picture"), "compress_temp.png");
            PermissionHelper.getInstance()
                    .requestActivityPermissions(activity,
                            new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
                                    "android.permission.READ_EXTERNAL_STORAGE"},
                            new CompressImageTask(path, 500, 500, uploadCallback, 80, file));
        }
    }

    @Override
    public void onDestroy() {
        // Clears the shared picker settings so the single-select crop options do not carry over to
        // other screens.
        PickerConfig.getInstance().reset();
    }

}
