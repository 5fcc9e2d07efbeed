/*
 * Adapts a hint request's result to a list listener: a successful payload is treated as a JSON
 * array, turned into list items by FeedHelper, and handed on, while errors pass through with their
 * code and message unchanged.
 */
package app.main.feature.search.logic.words;

import app.core.ui.main.feed.ListCallback;
import app.shared.feed.util.FeedHelper;

import com.google.gson.JsonArray;
import common.core.data.remote.callback.ResultCallback;

public class LocalHintCallback implements ResultCallback {

    public final ListCallback listener;

    /**
     * Only the listener is kept; the store argument is not stored, and a null listener makes both
     * callbacks do nothing.
     */
    public LocalHintCallback(SearchWordStore handler, ListCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onError(int code, String message) {
        if (listener != null) {
            listener.onError(code, message);
        }
    }

    @Override
    public void onSuccess(Object data) {
        // The cast comes before the null check, so a payload that is not a JsonArray throws
        // ClassCastException even when no listener is set.
        JsonArray hits = (JsonArray) data;
        if (listener != null) {
            listener.onSuccess(FeedHelper.parseArray(hits));
        }
    }

}
