package app.core.ui.page.search;

import app.core.ui.page.search.keyword.KeywordListener;

/**
 * Stores the current search keyword and hands out its KeywordListener.
 */
public interface SearchKeywordHolder {
    void setKeyword(String keyword);
    String getKeyword();
    KeywordListener getListener();
}
