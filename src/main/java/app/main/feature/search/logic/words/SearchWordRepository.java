/*
 * Supplies the search screen with its tabs, hot words and typed-ahead hints. Tabs come from online
 * config and are cached on success, falling back to the last cached list or a fixed set. Hot words
 * are fetched once into words3 and later calls sample from that list without another request.
 * Hints are fetched synchronously, so fetchHints must run off the main thread.
 */
package app.main.feature.search.logic.words;

import app.framework.lib.core.collection.utils.CollectionUtils;
import app.common.business.service.core.ApiConfig;
import app.core.common.net.api.ApiCallback;
import app.core.common.net.api.model.RequestConfig;
import app.common.base.core.api.ApiClient;
import app.core.lib.http.HttpClient;
import app.data.config.loader.OnlineConfigLoader;
import app.shared.util.params.CommonParams;

import androidx.annotation.WorkerThread;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Response;
import app.main.util.cache.store.CacheStore;

public class SearchWordRepository extends SearchWordStore {

    /**
     * Holds the full hot-word list after the first successful fetch; while it is empty,
     * pickRandomWords returns the built-in defaults.
     */
    public List<String> words3 = new ArrayList<>();

    public SearchWordRepository() {
        // Passes a null page, so the inherited history uses the base cache key
        // "search_history_words".
        super(null);
    }

    @Override
    public void loadTabs(ApiCallback<List<RequestConfig>> callback) {
        OnlineConfigLoader.loadObject("search_tab_infos_v4", RequestConfig.class,
                new ApiCallback<List<RequestConfig>>() {
                    @Override
                    public void onError(int code, String message) {
                        if (callback != null) {
                            // A failed config load still answers through onSuccess, with cached or
                            // built-in tabs, so the caller never gets an error.
                            callback.onSuccess(buildTabs(SearchWordRepository.this));
                        }
                    }

                    @Override
                    public void onSuccess(List<RequestConfig> data) {
                        // Only a non-empty result is cached, so an empty reply cannot overwrite a
                        // good earlier list that buildTabs would fall back to.
                        if (!CollectionUtils.isEmpty(data)) {
                            CacheStore.put("search_tab_infos_v4", data);
                            if (callback != null) {
                                callback.onSuccess(data);
                            }
                        } else {
                            if (callback != null) {
                                callback.onSuccess(buildTabs(SearchWordRepository.this));
                            }
                        }
                    }
                });
    }

    @Override
    @WorkerThread
    public List<String> fetchHints(String q) throws IOException {
        // Asks for at most 10 hints for the query q, along with the common base parameters.
        HashMap<String, String> params =
                CommonParams.baseParams("limit", "10", "q", q);

        Response response = HttpClient.get("https://huaban.com/v3/search/hint", params);
        if (response.isSuccessful()) {
            String json = response.body().string();
            List<String> hints = new ArrayList<>();
            JsonElement object = JsonParser.parseString(json);
            JsonObject root = object.getAsJsonObject();
            // Expects a top-level "result" array of strings; a different shape throws out of this
            // method as a Gson runtime exception.
            JsonArray hintArray = root.get("result").getAsJsonArray();
            for (int i = 0; i < hintArray.size(); i++) {
                hints.add(hintArray.get(i).getAsString());
            }
            return hints;
        }
        // A non-success status closes the response and returns null, so callers must handle null
        // as well as a list.
        response.close();
        return null;
    }

    @Override
    public void loadHotWords(ApiCallback<List<String>> callback) {
        if (callback == null) {
            return;
        }
        // After one successful fetch, later calls sample from the cached words3 and make no
        // network call.
        if (!CollectionUtils.isEmpty(words3)) {
            callback.onSuccess(pickRandomWords());
            return;
        }
        String api = "/search/v1/words";
        String url = ApiConfig.buildUrl(api);
        // Runs ApiConfig.init() after buildUrl has already produced the url.
        ApiConfig.init();
        ApiClient.getList(url, null,
                String.class, new ApiCallback<List<String>>() {
                    @Override
                    public void onError(int code, String message) {
                        // A failed fetch still answers through onSuccess, with the built-in
                        // defaults when nothing has been loaded yet.
                        callback.onSuccess(pickRandomWords());
                    }

                    @Override
                    public void onSuccess(List<String> data) {
                        // The fetched list replaces words3 and becomes the pool for every later
                        // call.
                        words3 = data;
                        callback.onSuccess(pickRandomWords());
                    }
                });
    }

    // Returns up to 15 random hot words, or built-in defaults when none were loaded.
    public final List<String> pickRandomWords() {
        if (!CollectionUtils.isEmpty(words3)) {
            int size = words3.size();
            int fetchSize = 15;
            // A list of 15 or fewer is returned as the same words3 instance, not a copy.
            if (size <= fetchSize) {
                return words3;
            }

            List<String> hotwords = new ArrayList<>();
            // Makes 15 draws with replacement and skips repeats, so a pool of 100 words may give
            // fewer than 15 results.
            for (int i = 0; i < fetchSize; i++) {
                // Math.random() is in [0, 1), so with size 40 the index is always in 0..39.
                int index = 0 + (int) (Math.random() * (size - 0));
                String word = words3.get(index);
                if (!hotwords.contains(word)) {
                    hotwords.add(word);
                }
            }

            return hotwords;
        }

        List<String> hotwords = new ArrayList<>();
        hotwords.add("风景");
        hotwords.add("美女");
        hotwords.add("次元");
        return hotwords;
    }

    /**
     * Needs a non-null repository and throws NullPointerException otherwise; it then prefers the
     * tabs cached by loadTabs under the same key over the nine built-in tabs.
     */
    public static List<RequestConfig> buildTabs(SearchWordRepository repository) {
        if (repository == null) {
            throw new NullPointerException();
        }
        List<RequestConfig> infos = new ArrayList<>();
        if (CacheStore.has("search_tab_infos_v4")) {
            infos = CacheStore.getList
                    ("search_tab_infos_v4", RequestConfig.class);
        } else {
            infos.add(new RequestConfig("竖图", 523));
            infos.add(new RequestConfig("花瓣", 564));
            infos.add(new RequestConfig("堆糖", 561));
            infos.add(new RequestConfig("搜狗", 565));
            infos.add(new RequestConfig("百度", 563));
            infos.add(new RequestConfig("海艺AI", 566));
            HashMap<String, String> params3 = new HashMap<>();
            params3.put("dimension", "1");
            // Same id as the first tab but with a "dimension" parameter of "1", so the two tabs
            // send different requests.
            infos.add(new RequestConfig("横图", 523, params3));
            infos.add(new RequestConfig("花瓣图辑", 582));
            infos.add(new RequestConfig("堆糖图辑", 581));
        }
        return infos;
    }

}
