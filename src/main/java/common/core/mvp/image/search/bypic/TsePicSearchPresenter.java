/*
 * Pages through similar images for the picture URL in cacheKey by posting it as a form with a
 * start offset in the query. Paging follows the offset each reply reports, not a page number. The
 * callback stores nextStart, isFirstPage checks for zero, and resetPage clears it before the base
 * reset.
 */
package common.core.mvp.image.search.bypic;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.rs.bs.img.search.bypic.TSEPicSearchFragment;

import java.util.HashMap;

import app.core.common.net.api.model.RequestConfig;
import app.core.ui.main.feed.BaseFlowImageTask;
import app.core.lib.http.HttpClient;
import app.shared.util.params.CommonParams;
import common.core.data.remote.callback.ResultCallback;

public class TsePicSearchPresenter extends BaseFlowImageTask<TSEPicSearchFragment>
{
    /**
     * Absolute start offset of the next request; zero marks the first page.
     */
    public int offset;

    public TsePicSearchPresenter(TSEPicSearchFragment view)
    {
        super(view);
    }

    @Override
    public boolean isFirstPage()
    {
        return offset == 0;
    }

    @Override
    public void requestPage(@NonNull RequestConfig config)
    {
        final String url = config.cacheKey;
        int start = offset;

        ResultCallback<PagedResult> callback = new ResultCallback() {
            @Override
            public void onFailure(int code, String message)
            {
                view.onLoadFailed(code, message);
            }

            @Override
            public void onSuccess(Object data)
            {
                PagedResult result = (PagedResult) data;
                view.onImagesLoaded(result.items);
                // The offset moves only after a successful reply, so after a failure the next
                // request asks for the same offset again.
                offset = result.nextStart;
            }
        };

        if(TextUtils.isEmpty(url))
        {
            callback.onFailure(-1, "url is null");
        }
        else
        {
            // The picture URL is sent as img_url alongside the common base parameters.
            HashMap params = CommonParams.baseParams("img_url", url);

            String url2 = "https://st.so.com/stu?a=mrecomm&start=" + start;
            TseResponseCallback response = new TseResponseCallback(start, callback);

            HttpClient.enqueue(HttpClient.buildRequest(url2, null, HttpClient.toFormBody(params)), response);
        }
    }

    @Override
    public void resetPage()
    {
        offset = 0;
        super.resetPage();
    }
}
