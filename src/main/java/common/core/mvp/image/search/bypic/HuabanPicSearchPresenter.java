/*
 * Loads pages of similar images for the picture in the config's cacheKey and hands them to the
 * fragment. The first page takes one of two routes. A CDN URL is searched directly by a name cut
 * from it. Any other URL is downloaded, uploaded through ImageUploadTask, and then searched with
 * the returned URL via OtherUrlSearchCallback. Each success stores nextKey and nextToken on this
 * presenter, and later pages continue from them, so pages must be requested in order.
 */
package common.core.mvp.image.search.bypic;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.rs.bs.img.search.bypic.HuabanPicSearchFragment;

import app.core.common.net.api.model.RequestConfig;
import com.app.main.common.picture.PictureUtils;
import app.core.ui.main.feed.BaseFlowImageTask;
import app.util.AppUtils;
import common.image.search.helper.ImageSearchHelper;
import common.core.data.remote.callback.ResultCallback;

public class HuabanPicSearchPresenter extends BaseFlowImageTask<HuabanPicSearchFragment>
{
    /**
     * Continuation key from the last successful reply; when null or empty, requestPage starts a
     * fresh search from the picture URL instead of continuing.
     */
    public String nextKey;
    public String nextToken;

    public HuabanPicSearchPresenter(HuabanPicSearchFragment view)
    {
        super(view);
    }

    @Override
    public void requestPage(@NonNull RequestConfig config)
    {
        if(isFirstPage()) nextKey = null;

        // Read before any request; a null context makes the download branch report failure with
        // code -1 instead of downloading.
        Context context = view.getContext();
        // Snapshot of the paging state for this request, taken before the callback can overwrite
        // the fields with the next reply's values.
        String key = nextKey;
        String token = nextToken;
        ResultCallback<ImageSearchResult> callback = new ResultCallback() {
            @Override
            public void onFailure(int code, String message)
            {
                view.onLoadFailed(code, message);
            }

            @Override
            public void onSuccess(Object data)
            {
                ImageSearchResult result = (ImageSearchResult) data;

                nextKey = result.nextKey;
                nextToken = result.nextToken;
                view.onImagesLoaded(result.items);
            }
        };

        // With a null config no branch runs, so the view receives neither items nor a failure.
        if (config != null)
        {
            String uploadedUrl = config.cacheKey;
            if(TextUtils.isEmpty(uploadedUrl))
            {
                callback.onFailure(-1, "url is null");
            }
            else
            {
                if(TextUtils.isEmpty(key))
                {
                    if (ImageSearchHelper.isCdnUrl(uploadedUrl))
                    {
                        // Keeps only the last path segment and trims it at the last "_fw". For
                        // example, ".../abc123_fw658" gives "abc123"; a segment without "_fw" is
                        // used whole.
                        int i = uploadedUrl.lastIndexOf("/");
                        String tmp = uploadedUrl.substring(i + 1);

                        int k = tmp.lastIndexOf("_fw");
                        if (k >= 0)
                        {
                            tmp = tmp.substring(0, k);
                        }

                        ImageSearchHelper.searchImages(config.params, tmp, "gd-hbimg", page, callback);
                    }
                    else
                    {
                        // Picture not on the CDN: download it into the picture sub-directory,
                        // upload the file, then search with the URL the upload returns.
                        String filePath = uploadedUrl;

                        ResultCallback<String> netCallback = new OtherUrlSearchCallback(config, page, callback);
                        if (!TextUtils.isEmpty(filePath))
                        {
                            if(context == null)
                                netCallback.onFailure(-1, "");
                            else
                                PictureUtils.downloadPictureToDir(context, filePath, AppUtils.getSubDir("picture"), -1, -1)
                                        .subscribe(new ImageUploadTask(netCallback));
                        }
                    }
                }
                else
                {
                    // Later pages reuse the key and token of the previous reply instead of
                    // uploading again.
                    ImageSearchHelper.searchImages(config.params, key, token, page, callback);
                }
            }
        }
    }
}
