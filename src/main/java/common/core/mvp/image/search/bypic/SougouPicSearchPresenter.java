/*
 * Fetches pages of similar images for the picture URL in cacheKey and delivers the parsed list to
 * the fragment through ImageFragmentCallback. The picture URL is wrapped in a thumbnail URL and
 * encoded into the query parameter before sending.
 */
package common.core.mvp.image.search.bypic;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.rs.bs.img.search.bypic.SougouPicSearchFragment;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;

import app.core.common.net.api.model.ItemState;
import app.core.common.net.api.model.RequestConfig;
import app.core.ui.main.feed.BaseFlowImageTask;
import app.core.ui.main.feed.ImageFragmentCallback;
import app.core.lib.http.HttpClient;
import common.core.data.remote.callback.ResultCallback;

public class SougouPicSearchPresenter extends BaseFlowImageTask<SougouPicSearchFragment>
{
    public SougouPicSearchPresenter(SougouPicSearchFragment view)
    {
        super(view);
    }

    @Override
    public void requestPage(@NonNull RequestConfig config)
    {
        final String url = config.cacheKey;
        // Offsets assume 60 results per page: page 0 starts at 0, page 2 at 120.
        int start = page * 60;

        ResultCallback<List<ItemState>> callback = new ImageFragmentCallback(this);
        if(TextUtils.isEmpty(url))
        {
            callback.onFailure(-1, "url is null");
        }
        else
        {
            HashMap<String, String> params = new HashMap<>();
            params.put("start", String.valueOf(start));
            params.put("plevel", "-1");
            params.put("appid", "122");
            // The raw picture URL is appended unencoded. The whole thumbnail URL is then encoded
            // once, so it travels as a single query value.
            String encodedUrl = "https://img01.sogoucdn.com/v2/thumb/retype_exclude_gif/ext/auto?appid=122&url=" + url;
            try
            {
                // If encoding throws, the unencoded string is sent as it is.
                encodedUrl = URLEncoder.encode(encodedUrl, "utf-8");
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            params.put("query", encodedUrl);

            HttpClient.get("https://pic.sogou.com/risapi/pc/sim", null, params,
                    new SougouResponseCallback(callback));
        }
    }
}
