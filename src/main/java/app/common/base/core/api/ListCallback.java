package app.common.base.core.api;

import app.core.biz.common.callback.ResultCallback;
import app.core.lib.json.utils.JsonUtils;

import java.util.List;

import org.json.JSONArray;

public final class ListCallback implements ResultCallback {

    public final ResultCallback callback;
    public final Class itemClass;

    public ListCallback(ResultCallback callback, Class itemClass) {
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
        JSONArray json = (JSONArray) object;
        if (json == null) {
            if (callback != null)
                callback.onFailure(-1, "数据异常");
        }
        if (json != null) {
            List list = JsonUtils.fromJsonList(json.toString(), itemClass);
            callback.onSuccess(list);
        }
    }
}
