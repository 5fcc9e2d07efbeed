/*
 * Loads image search results through a token cursor. requestPage sends the keyword and the current
 * lastId as after_id, and on success hands the items to the fragment and then stores the returned
 * nextToken. An empty lastId marks the first page, and resetPage restores that state. Errors go to
 * the view's onLoadFailed and leave the cursor alone.
 */
package app.base.ui.image.search.source;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.core.common.net.api.model.RequestConfig;
import app.core.ui.main.feed.BaseFlowImageTask;
import app.core.lib.http.HttpClient;
import app.shared.util.params.CommonParams;

import com.rs.bs.img.search.net.DuitangSearchImageFragment;

import java.util.HashMap;
import app.core.base.net.callback.RequestCallback;

/**
 * 逻辑：
 * 请求图片列表，显示到UI
 */
public class DuitangImageSearchPresenter extends BaseFlowImageTask<DuitangSearchImageFragment> {

    /**
     * Cursor token for the next page; empty means start from the top.
     */
    public String lastId = "";

    public DuitangImageSearchPresenter(DuitangSearchImageFragment view) {
        super(view);
    }

    @Override
    public boolean isFirstPage() {
        // TextUtils.isEmpty is true for both null and "", so a null token also counts as the first
        // page.
        return TextUtils.isEmpty(lastId);
    }

    @Override
    public void requestPage(@NonNull RequestConfig config) {
        final String keyword = config.sourceTag;
        // Captured so that both after_id and the callback wrapper see the token this request began
        // with.
        final String currentLastId = lastId;
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onError(int code, String message) {
                view.onLoadFailed(code, message);
            }

            @Override
            public void onSuccess(Object result) {
                TextPageResult photoList = (TextPageResult) result;
                ((DuitangSearchImageFragment)view).onImagesLoaded(photoList.items);
                // The token is updated only after the images are delivered. An empty or null
                // nextToken makes isFirstPage true again.
                lastId = photoList.nextToken;
            }
        };
        HashMap params = CommonParams.baseParams("kw", keyword);
        // String.valueOf passes a non-null token through as is, but it would turn a null token
        // into the text "null".
        params.put("after_id", String.valueOf(currentLastId));
        params.put("type", "feed");
        HttpClient.get("https://www.duitang.com/napi/blogv2/list/by_search/",
                null,
                params,
                new PhotoPageCallback(callback, currentLastId));
    }

    @Override
    public void resetPage() {
        lastId = "";
        super.resetPage();
    }
}
