/*
 * Loads paged search results for one tab and feeds them into the fragment's list. onCreate reads
 * the tab's RequestConfig from the fragment arguments, builds a PanRequest from it and triggers
 * the first refresh. Each load AES-encrypts the tab's source tag into a hex string, sends it as
 * the query with the page number and session id, and lets ListResultCallback parse the reply. The
 * success callback clears or extends the adapter, and the pageNum field, shared by refresh,
 * load-more and the callback, advances only after a non-empty page.
 */
package app.tool.resource.search.source.wxjs;

import app.core.lib.http.HttpClient;
import app.core.common.net.api.model.RequestConfig;
import app.common.business.base.page.list.ListFragmentPresenter;
import app.framework.lib.core.collection.utils.CollectionUtils;
import app.pan.result.ListResultCallback;
import app.pan.result.PanRequest;

import android.os.Bundle;
import android.text.TextUtils;

import com.norvanor.tools.tool.resource.wxjs.WXJSSearchResultFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import app.core.base.net.callback.RequestCallback;

public class WXJSSearchResultPresenter extends ListFragmentPresenter<WXJSSearchResultFragment> {

    public RequestConfig tabInfo;
    public PanRequest request;

    /**
     * One-based page to request next; refresh resets it to 1 and the success callback advances it.
     */
    public int pageNum = 1;

    public WXJSSearchResultPresenter(WXJSSearchResultFragment view) {
        super(view);
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        loadSearchResults();
    }

    @Override
    public void onLoadMore() {
        loadSearchResults();
    }

    public final void loadSearchResults() {
        // With no source tag there is nothing to encrypt, so no request is sent and the list is
        // left as is.
        if (TextUtils.isEmpty(tabInfo.sourceTag)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("pn", String.valueOf(pageNum));
        //加密 query
        String key = "AES_KEY_16_BYTES";
        String src = tabInfo.sourceTag;
        String result = null;
        try {
            // The same bytes serve as both IV and key, and CBC needs a 16-byte IV, so the key
            // string must encode to exactly 16 bytes in UTF-8.
            IvParameterSpec iv = new IvParameterSpec(key.getBytes("UTF-8"));
            SecretKeySpec skeySpec = new SecretKeySpec(
                    key.getBytes("UTF-8"), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7PADDING");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
            byte[] encrypted = cipher.doFinal(src.getBytes());
            StringBuilder sb = new StringBuilder();
            // Each byte becomes two lowercase hex digits: 0x0A gives "a", padded to "0a", and -1
            // masked with 0xFF gives "ff".
            for (int i = 0; i < encrypted.length; ++i) {
                String s = Integer.toHexString(encrypted[i] & 0xFF);
                if (s.length() == 1) {
                    sb.append("0").append(s);
                } else {
                    sb.append(s);
                }
            }
            result = sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put("query", result);
        //获取列表
        params.put("channel", "m");
        params.put("uid", PanRequest.sessionId);
        // Added last, so any key in the request's own params replaces pn, query, channel or uid.
        params.putAll(request.params);
        HttpClient.get(request.config.extraConfig.get("url"), request.headers, params,
                new ListResultCallback(request, new RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                List babes = (List) result;
                // An empty first page wipes the list and resets the view, while an empty later
                // page only refreshes the adapter and leaves pageNum unchanged.
                if (CollectionUtils.isEmpty(babes)) {
                    //没有结果
                    if (pageNum == 1) {
                        if (view.adapter != null) {
                            view.adapter.clear();
                        }
                        view.resetRecyclerView();
                    } else {
                        view.notifyAdapterChanged();
                    }
                } else {
                    if (pageNum == 1) {
                        if (view.adapter != null) {
                            view.adapter.clear();
                        }
                    }
                    if (view.recyclerView != null) {
                        view.recyclerView.finishLoading();
                    }
                    if (view.adapter != null) {
                        view.adapter.addData(babes);
                    }
                    // Advancing only here makes the next load-more ask for page 2 after page 1,
                    // and a failed or empty load repeats the same page.
                    pageNum++;
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Errors on later pages leave the list untouched; only a failed first page
                // refreshes the view.
                if (pageNum == 1) {
                    view.refreshRecyclerView();
                }
            }
        }));
    }

    @Override
    public void onCreate(Bundle savedState) {
        // tabInfo and request must be set before onRefresh, because loadSearchResults reads both
        // without null checks.
        tabInfo = (RequestConfig) view.getArguments().getSerializable("tab_info");
        request = new PanRequest(tabInfo);
        view.resetRecyclerState();
        onRefresh();
    }

    @Override
    public void onDestroy() {}
}
