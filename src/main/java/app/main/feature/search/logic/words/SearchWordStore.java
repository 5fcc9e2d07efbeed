/*
 * Base for search-word sources that keeps a per-page search history in CacheStore and declares the
 * tab, hot-word and hint loaders that subclasses supply. The history is loaded from cache when the
 * object is built and written back by save.
 */
package app.main.feature.search.logic.words;

import app.core.common.net.api.ApiCallback;
import app.core.common.net.api.model.RequestConfig;
import app.core.common.util.text.strings.StringUtils;

import android.text.TextUtils;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;
import app.main.util.cache.store.CacheStore;

public abstract class SearchWordStore {

    /**
     * Search history, read from the cache under key at construction and persisted as a whole by
     * save.
     */
    public LinkedList<String> words;
    public final String key;

    public SearchWordStore(String page) {
        // A null or empty page uses the shared key; page "x" uses "search_history_words_x", so
        // each page keeps its own history.
        if (TextUtils.isEmpty(page)) {
            key = "search_history_words";
        } else {
            key = StringUtils.concat("search_history_words_", page);
        }

        if (words == null) {
            if (CacheStore.has(key)) {
                List<String> cacheWords = CacheStore.getList(key, String.class);
                words = new LinkedList<>(cacheWords);
            } else {
                words = new LinkedList<>();
            }
        }
    }

    public abstract void loadTabs(ApiCallback<List<RequestConfig>> callback);

    public abstract void loadHotWords(ApiCallback<List<String>> callback);

    public abstract List<String> fetchHints(String word) throws IOException;

    // Trims the last word once the history holds more than ten, then persists it.
    public final void save() {
        // Removes a single word per call, so 11 words become 10 but 13 become 12 before writing.
        if (words.size() > 10) {
            words.removeLast();
        }
        CacheStore.put(key, words);
    }

}
