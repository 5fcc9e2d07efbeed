/*
 * Receives the JSONArray that a SimpleApiCallback delivers, converts it through JsonUtils into a
 * List of itemClass and hands that on. Failures are forwarded unchanged, and a null callback drops
 * every result.
 */
package app.common.base.core.api;


import java.util.List;

import org.json.JSONArray;
import app.common.util.data.json.JsonUtils;

public final class ListCallback implements app.core.common.net.api.ApiCallback {

    public final app.core.common.net.api.ApiCallback callback;
    public final Class itemClass;

    public ListCallback(app.core.common.net.api.ApiCallback callback, Class itemClass) {
        this.callback = callback;
        this.itemClass = itemClass;
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        if (callback != null)
            callback.onFailure(errorCode, msg);
    }

    @Override
    public void onSuccess(Object object) {
        // A null array becomes failure -1 with a fixed message. Otherwise the array is converted;
        // the two checks exclude each other.
        JSONArray json = (JSONArray) object;
        if (json == null) {
            if (callback != null)
                callback.onFailure(-1, "数据异常");
        }
        if (json != null) {
            List list = JsonUtils.fromJsonList(json.toString(), itemClass);
            if (callback != null)
                callback.onSuccess(list);
        }
    }
}
