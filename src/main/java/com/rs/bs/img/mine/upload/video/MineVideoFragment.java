/*
 * Requests one page of the user's videos from the video list endpoint, filtered by this fragment's
 * pagePosition, and hands the response through ListResultCallback to a VideoActionCallback bound
 * to this fragment.
 */
package com.rs.bs.img.mine.upload.video;

import app.common.base.core.api.ApiClient;
import app.common.business.service.core.ApiConfig;
import app.core.common.net.api.model.VideoInfo;
import app.core.ui.page.mine.action.VideoActionCallback;
import app.main.ui.mine.upload.video.tasks.EmptyUploadListener;
import app.main.ui.mine.upload.video.tasks.ListResultCallback;

import com.rs.bs.img.mine.base.BaseActionVideoFragment;

import java.util.HashMap;
import java.util.List;

public class MineVideoFragment extends BaseActionVideoFragment {

    @Override
    public void loadData() {
        // The position and page number are copied into locals once, so the whole request uses the
        // values current at call time.
        final int position = pagePosition;
        final int page = pageNumber;
        VideoActionCallback action = new VideoActionCallback(this);
        HashMap<String, String> params = new HashMap<>();
        params.put("status", String.valueOf(position));
        // Pages are zero-based and 30 items long: pageNumber 2 gives offset 60 with num 30, which
        // asks for items 60 to 89.
        params.put("offset", String.valueOf(page * 30));
        params.put("num", String.valueOf(30));
        String url = ApiConfig.buildUrl("/video/operate/v1/videoList");
        ApiConfig.init();
        // EmptyUploadListener.class is passed as the type that ApiClient.getList is given for the
        // response.
        ApiClient.getList(url, params, EmptyUploadListener.class, new ListResultCallback(action));
    }

    @Override
    public void selectAll(boolean selectAll) {

    }

    @Override
    public void deleteItems(boolean isEmpty, List<VideoInfo> datas) {

    }
}
