package app.core.ui.page.search;

import app.main.feature.search.logic.words.SearchWordStore;

/**
 * Stores the current search keyword and hands out its word store.
 */
public interface SearchKeywordHolder {
    void search(String keyword);
    String getKeyword();
    SearchWordStore getListener();
}
