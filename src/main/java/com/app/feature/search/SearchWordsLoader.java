/*
 * Supplies search-page data for one tool type: hot words from the server, engine tabs from online
 * config, and typing hints from Baidu's suggestion endpoint. Hot words are cached in words2 after
 * the first successful fetch and trimmed by getDisplayWords. Tabs are saved under tabInfosKey, so
 * later failures can reuse the last good list. Hot-word and tab callbacks are always answered
 * through onSuccess, with built-in lists used on errors.
 */
package com.app.feature.search;

import app.tools.core.type.ToolType;
import app.common.base.core.api.ApiClient;
import app.core.common.net.api.model.RequestConfig;
import app.core.common.net.api.ApiCallback;
import app.common.business.service.core.ApiConfig;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import app.shared.util.params.CommonParams;
import app.core.lib.http.HttpClient;
import app.framework.lib.core.collection.utils.CollectionUtils;
import app.data.config.loader.OnlineConfigLoader;

import androidx.annotation.WorkerThread;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Response;
import shared.module.foundation.storage.prefs.PrefsUtil;

/**
 * 热门搜索词和可用搜索引擎标签的读取
 */
public class SearchWordsLoader extends app.main.feature.search.logic.words.SearchWordStore {
    public List<String> words2 = new ArrayList<>();
    public final String tabInfosKey;

    /**
     * The superclass key is the tool type's numeric code as a string. Only the four search types
     * get a tab key; any other type gets an empty one.
     */
    public SearchWordsLoader(ToolType type) {
        super(String.valueOf(type.code));
        if (type == ToolType.SEARCH_PAN) {
            this.tabInfosKey = "pan_search_tab_infos";
        } else if (type == ToolType.SEARCH_IMAGE) {
            this.tabInfosKey = "search_tab_infos_v4";
        } else if (type == ToolType.SEARCH_VIDEO) {
            this.tabInfosKey = "video_search_tab_infos";
        } else if (type == ToolType.SEARCH_MUSIC) {
            this.tabInfosKey = "music_search_tab_infos";
        } else {
            this.tabInfosKey = "";
        }
    }

    @Override
    public void loadHotWords(final ApiCallback<List<String>> callback) {
        // With no callback, nothing is fetched at all.
        if (callback == null) return;

        // Once words2 holds words, answers synchronously from memory without a network call.
        if (!CollectionUtils.isEmpty(words2)) {
            callback.onSuccess(getDisplayWords());
            return;
        }

        // 从服务器获取搜索词
        ApiClient.getList(ApiConfig.buildUrl("/search/v1/words"), null, String.class, new ApiCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> wordsArray) {
                // Caches the server list so that later calls take the early return above.
                words2 = wordsArray;
                callback.onSuccess(getDisplayWords());
            }

            @Override
            public void onFail(int code, String message) {
                // A failure still reports success; words2 is still empty after a failed first
                // fetch, so the three built-in words are returned.
                callback.onSuccess(getDisplayWords());
            }
        });
    }

    /**
     * 取要显示的词
     */
    public final List<String> getDisplayWords() {
        // Returns the cached list itself when it has 15 words or fewer. Otherwise it returns a new
        // list built from random picks, or the three built-in words when nothing is cached.
        if (!CollectionUtils.isEmpty(words2)) {
            int count = words2.size();
            int max = 15;
            if (count <= max) return words2;

            int min = 0;
            // The local list shadows the field, which is why the field is read as this.words2.
            List<String> words2 = new ArrayList<>();
            for (int i = 0; i < max; i++) {
                // Each of the 15 draws lands in 0..count-1 because Math.random() is below 1; with
                // min at 0, the whole list is eligible.
                int index = (int) (Math.random() * (count - min)) + min;
                String word = this.words2.get(index);
                // Repeated picks are dropped, not redrawn, so the result can hold fewer than 15
                // words. For example, with 40 words, two draws hitting the same index yield 14.
                if (!words2.contains(word)) {
                    words2.add(word);
                }
            }
            return words2;
        } else {
            List<String> words2 = new ArrayList<>();
            words2.add("风景");
            words2.add("美女");
            words2.add("次元");
            return words2;
        }
    }

    @Override
    public void loadTabs(final ApiCallback<List<RequestConfig>> callback) {
        // Fetches the tab list for this type's key. The callback may be null, so each branch
        // checks it.
        OnlineConfigLoader.loadObject(this.tabInfosKey, RequestConfig.class, new ApiCallback<List<RequestConfig>>() {
            @Override
            public void onSuccess(List<RequestConfig> items) {
                if (!CollectionUtils.isEmpty(items)) {
                    // Only a non-empty result is saved, so an empty reply never overwrites a
                    // previously saved list.
                    PrefsUtil.putObjectList(tabInfosKey, items);
                    if (null != callback) {
                        callback.onSuccess(items);
                    }
                } else {
                    if (null != callback) {
                        callback.onSuccess(getDefaultTabs(SearchWordsLoader.this));
                    }
                }
            }

            @Override
            public void onFail(int code, String message) {
                if (null != callback) {
                    // Errors fall back the same way as an empty result and still report success.
                    callback.onSuccess(getDefaultTabs(SearchWordsLoader.this));
                }
            }
        });

    }

    /**
     * Prefers the last saved list under the loader's tab key. Only when that key was never written
     * does it build the seven built-in engines, each with a display name and a numeric id.
     */
    public static List getDefaultTabs(SearchWordsLoader searchWordsLoader) {
        List<RequestConfig> searchInfoList = new ArrayList<>();
        if (PrefsUtil.hasKey(searchWordsLoader.tabInfosKey)) {
            searchInfoList = PrefsUtil.getObjectList(searchWordsLoader.tabInfosKey, RequestConfig.class);
        } else {
            searchInfoList.add(new RequestConfig("花瓣", 564));
            searchInfoList.add(new RequestConfig("堆糖", 561));
            searchInfoList.add(new RequestConfig("搜狗", 565));
            searchInfoList.add(new RequestConfig("百度", 563));
            searchInfoList.add(new RequestConfig("海艺AI", 566));
            searchInfoList.add(new RequestConfig("花瓣图辑", 582));
            searchInfoList.add(new RequestConfig("堆糖图辑", 581));
        }
        return searchInfoList;
    }

    @Override
    @WorkerThread
    public List<String> fetchHints(String input) throws IOException {
        HashMap<String, String> params = CommonParams.baseParams("prod", "pc", "wd", input);
        Response response = HttpClient.get("https://www.baidu.com/sugrec", params);
        String body;
        // A non-success response is closed and yields null instead of a list. On success, string()
        // reads the whole body.
        if (response.isSuccessful()) {
            body = response.body().string();
        } else {
            response.close();
            return null;
        }

        List<String> result = new ArrayList<>();
        // Expects an object whose g array holds objects with a q string, and collects each q in
        // order. A body without g makes this chain throw.
        JsonArray suggestions = JsonParser.parseString(body).getAsJsonObject().get("g").getAsJsonArray();
        for (int i = 0; i < suggestions.size(); i++) {
            result.add(suggestions.get(i).getAsJsonObject().get("q").getAsString());
        }
        return result;
    }

}
