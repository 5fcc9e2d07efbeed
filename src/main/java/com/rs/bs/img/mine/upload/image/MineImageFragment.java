/*
 * Loads one page of the user's uploaded images for one review status. The inherited pagePosition
 * is the status filter and the inherited pageNumber selects the page. The query goes to
 * ApiClient.getList, and the results go to an ImageActionCallback built on this fragment, wrapped
 * in a ForwardingCallback.
 */
package com.rs.bs.img.mine.upload.image;

import app.common.base.core.api.ApiClient;
import app.core.common.net.api.ApiCallback;
import app.common.business.service.core.ApiConfig;
import app.core.common.net.api.model.VideoDetail;
import app.core.ui.page.mine.action.ImageActionCallback;
import app.img.feature.ui.mine.upload.image.ForwardingCallback;
import app.img.feature.ui.mine.upload.image.NoOpUploadListener;

import com.rs.bs.img.mine.base.BaseActionImageFragment;

import java.util.HashMap;
import java.util.List;

public class MineImageFragment extends BaseActionImageFragment {
    @Override
    public void loadData() {
        int status = pagePosition;
        int page = pageNumber;
        ImageActionCallback listener = new ImageActionCallback(this);
        HashMap<String, String> params = new HashMap<>();
        params.put("status", String.valueOf(status));
        // Each page holds 30 items, so the offset is the zero-based page number times 30. For
        // example, page 2 starts at item 60.
        params.put("offset", String.valueOf(page * 30));
        params.put("num", String.valueOf(30));
        String method = "/image/operate/v1/uploadList";
        method = ApiConfig.buildUrl(method);
        ApiConfig.getInstance();
        // 网络请求
        ApiClient.getList(method, params, NoOpUploadListener.class, (ApiCallback) new ForwardingCallback(listener));
    }

    @Override
    public void selectAll(boolean b) {

    }

    @Override
    public void deleteItems(boolean exception, List<VideoDetail> curList) {

    }
}
