/*
 * Receives the outcome of one page request: the items on success, or a code and message on
 * failure.
 */
package app.core.ui.main.feed;

import java.util.List;

public interface ListCallback {
    /**
     *正常成功的数据
     */
    void onSuccess(List<FeedItem> list);

    /**
     * 错误时，回调
     */
    void onError(int errorCode, String message);
}
