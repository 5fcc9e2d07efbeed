/*
 * Parses a successful search response, whose data.list holds DiskItem entries, into SearchItem
 * objects with per-file details, sends the converted list to a collecting endpoint, then delivers
 * it to the DataCallback. Transport failures, non-success statuses and any exception thrown while
 * reading or mapping the body all end in listener.onError with code -1. An empty body is not an
 * error: the listener receives an empty list. The HTTP request must be built elsewhere; this class
 * only handles its outcome.
 */
package app.search.model2;

import app.base.common.data.json.JsonHelper;
import app.core.lib.http.HttpClient;
import app.util.AppUtils;
import yiso.search.request.SearchItem;

import android.text.TextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;
import app.common.util.data.json.JsonUtils;
import app.wallpaper.common.data.callback.DataCallback;
import app.common.business.service.api.ResponseCallback;

/**
 * Turns the HTTP response into SearchItem lists. Every outcome reaches the listener on the main
 * thread, because OkHttp calls back on a worker thread. The request argument is not kept.
 */
public class SearchCallback implements Callback {
    public final DataCallback listener;

    public SearchCallback(SearchRequest request, DataCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        AppUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                listener.onError(-1, e.getMessage());
            }
        });
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        try {
            if (response.isSuccessful()) {
                String content = response.body().string();
                ArrayList<SearchItem> list = new ArrayList<>();
                // Alias of list used inside the Runnable, so the items added below are exactly
                // what onSuccess receives.
                List<SearchItem> result = list;
                if (!TextUtils.isEmpty(content)) {
                    JSONObject jsonObject = new JSONObject(content);
                    // getJSONObject and getString throw when data or list is missing, which lands
                    // in the catch below and becomes onError.
                    String listString = jsonObject.getJSONObject("data").getString("list");
                    List<DiskItem> diskItems = JsonHelper.fromJsonList(listString, DiskItem.class);

                    for (DiskItem diskItem : diskItems) {
                        // strip HTML tags from the returned text
                        diskItem.diskName = diskItem.diskName.replaceAll("<.*?>", "");
                        diskItem.files = diskItem.files.replaceAll("<.*?>", "");
                        SearchItem itemRequest = new SearchItem();
                        itemRequest.itemName = diskItem.diskName;
                        // Types other than "ALY" are lowercased with Locale.ROOT so the result
                        // does not depend on the device language, e.g. "QUARK" becomes "quark".
                        if ("ALY".equals(diskItem.diskType)) {
                            itemRequest.from = "ali";
                        } else {
                            itemRequest.from = diskItem.diskType.toLowerCase(Locale.ROOT);
                        }
                        itemRequest.url = diskItem.link;
                        itemRequest.createTime = diskItem.sharedTime;
                        itemRequest.creatorName = diskItem.shareUser;
                        // Fixed creator id marks every item as coming from this source.
                        itemRequest.creatorId = "qkpanso";
                        itemRequest.files = new ArrayList<>();

                        // Each line becomes one FileItem; an empty files string still yields one
                        // entry, since splitting "" gives [""], with empty name and null category
                        // and extension.
                        String[] fileInfos = diskItem.files.split("\n");
                        for (String fileInfo : fileInfos) {
                            String[] pair = fileInfo.split(":");
                            SearchItem.FileItem fileItem = new SearchItem.FileItem();
                            // A line with no colon is used whole, e.g. "a.mp4" gives category
                            // "file", name "a.mp4", extension "mp4".
                            if (pair.length == 1) {
                                fileItem.category = SearchRequest.category(pair[0]);
                                fileItem.fileName = pair[0];
                                fileItem.fileExtension = SearchRequest.fileExtension(pair[0]);
                            } else {
                                fileItem.category = SearchRequest.category(pair[0]);
                                // Otherwise the second colon-separated piece supplies the file
                                // name and extension.
                                fileItem.fileName = pair[1];
                                fileItem.fileExtension = SearchRequest.fileExtension(pair[1]);
                            }
                            itemRequest.files.add(fileItem);
                        }
                        list.add(itemRequest);
                    }

                    // forward the converted items to the collecting service
                    HttpClient.post("https://api.service.example/yiso/addItems", (Map) null, JsonUtils.toJson(list),
                            (ResponseCallback) null);
                }
                // Also reached when the body was empty, so the listener then gets an empty list.
                AppUtils.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSuccess(result);
                    }
                });
            } else {
                // On the success path body().string() reads and closes the body; here nothing
                // reads it, so the response is closed explicitly.
                response.close();
                AppUtils.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(-1, "");
                    }
                });
            }
        } catch (Exception e) {
            // Covers JSON errors, null fields and any other runtime failure, passing the
            // exception's message.
            AppUtils.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(-1, e.getMessage());
                }
            });
        }
    }

}
