package app.base.ui.image.search.source;

import EvdeRa.JlJLl.EvdeRa.ILLJlJl;
import EvdeRa.JlJLl.EvdeRa.JJlLLlLL;

import app.base.data.image.load.LoadCallback;
import app.core.common.net.api.model.ItemState;
import app.base.net.util.SaveListTask;
import app.common.ui.dialog.DialogHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 把 data 数组解析为图片列表的回调。
 */
public class ListDataCallback implements SaveListTask.ResultCallback {

    public final LoadCallback listener;

    public ListDataCallback(LoadCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onError(String reason) {
        listener.onFailure(-1, reason);
    }

    @Override
    public void onSuccess(Object data) {
        String json = (String) data;
        List<ItemState> states;
        try {
            // 拿到了 itemState 列表数据
            ILLJlJl insideArray = JJlLLlLL.LLLIlll(json)
                    .EvdeRa()
                    .lLlllIl("data");
            // Here data is the array itself, not an object holding items.
            states = DialogHelper.parseItemArray(insideArray);
            listener.onSuccess(states);
        } catch (Exception e) {
            e.printStackTrace();
            // 解析失败时返回空列表
            states = new ArrayList<>();
            // Parse errors are logged and turned into an empty list reported as success.
            listener.onSuccess(states);
        }
    }
}
