package app.base.ui.image.search.source;

import app.base.data.image.load.LoadCallback;
import app.core.common.net.api.model.ItemState;
import app.base.net.util.SaveListTask;
import app.common.ui.dialog.DialogHelper;

import java.util.List;

/**
 * Delegates parsing to DialogHelper.parseItemsFromJson and forwards the resulting list through
 * onSuccess.
 */
public class ImageListCallback implements SaveListTask.ResultCallback {

    // 接收解析结果的回调
    public final LoadCallback listener;

    public ImageListCallback(LoadCallback callback) {
        listener = callback;
    }

    @Override
    public void onError(String reason) {
        listener.onFailure(-1, reason);
    }

    @Override
    public void onSuccess(Object data) {
        String json = (String) data;
        List<ItemState> realList = DialogHelper.parseItemsFromJson(json);
        // 通过回调投出准备完毕的列表
        listener.onSuccess(realList);
    }
}
