/*
 * Handles the reply to an upload started from the picture search screen. On success it stores the
 * returned URL on the owning presenter, rebinds and refreshes the view, and reloads every feed
 * fragment so each one searches again. On failure it shows a toast and only refreshes the view.
 */
package common.core.mvp.image.search.bypic;

import android.text.TextUtils;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;

import com.rs.bs.img.feed.BaseFlowImageFragment;
import com.rs.bs.img.search.bypic.PicSearchActivity;

import app.base.util.io.file.ops.FileUtils;
import app.core.ui.main.feed.BaseFlowImageTask;
import app.util.AppUtils;
import app.core.common.net.api.ApiCallback;

public class ImageUploadCallback implements ApiCallback
{
    public final CompressAndUploadCallback owner;
    public final String localPath;

    public ImageUploadCallback(CompressAndUploadCallback owner, String localPath)
    {
        this.owner = owner;
        this.localPath = localPath;
    }

    @Override
    public void onFailure(String e)
    {
        AppUtils.showShortToast("图片上传失败");
        owner.presenter.view.refreshView();
    }

    @Override
    public void onSuccess(Object data)
    {
        String uploadedUrl = (String) data;
        // The uploaded file is removed unless it is the presenter's own localPath, so the
        // presenter's file is never deleted here.
        if (!TextUtils.equals(owner.presenter.localPath, this.localPath))
            FileUtils.delete(this.localPath);
        owner.presenter.imageUrl = uploadedUrl;
        owner.presenter.bindImageUrl();
        owner.presenter.view.refreshView();

        // 刷新子Fragment数据
        SparseArray<Fragment> arr = ((PicSearchActivity) owner.presenter.view).fragmentAdapter.fragments;
        for(int i = 0; i < arr.size(); i++)
        {
            Fragment fragment = arr.valueAt(i);
            if(fragment instanceof BaseFlowImageFragment)
                ((BaseFlowImageTask) ((BaseFlowImageFragment)fragment).presenter).reload();
        }
    }
}
