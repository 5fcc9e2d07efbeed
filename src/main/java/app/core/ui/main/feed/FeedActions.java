/*
 * Actions a feed screen exposes: refresh, load more and first page, plus a batch-mode flag and the
 * paging cursor.
 */
package app.core.ui.main.feed;

public interface FeedActions {
    void refresh();

    void loadMore();

    void loadFirstPage();

    boolean isBatchMode();

    String getCursor();
}
