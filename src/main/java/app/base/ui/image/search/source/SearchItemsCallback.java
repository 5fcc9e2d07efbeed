package app.base.ui.image.search.source;

import EvdeRa.JlJLl.EvdeRa.ILLJlJl;
import EvdeRa.JlJLl.EvdeRa.JJL;
import EvdeRa.JlJLl.EvdeRa.JJlLLlLL;

import app.base.data.image.load.LoadCallback;
import app.core.common.net.api.model.ItemState;
import app.base.net.util.SaveListTask;
import app.common.ui.dialog.DialogHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 接收搜索结果的异步回调。
 */
public class SearchItemsCallback implements SaveListTask.ResultCallback {

    public final LoadCallback listener;

    public SearchItemsCallback(LoadCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onError(String reason) {
        listener.onFailure(-1, reason);
    }

    @Override
    public void onSuccess(Object data) {
        // Expects the list directly at data.items, the PC search shape. A parse error leaves
        // callers unable to tell failure from an empty result, since both arrive as an empty list.
        String json = (String) data;
        List<ItemState> states;
        try {
            // 位于 data 字段内
            JJL dataJson = JJlLLlLL.LLLIlll(json)
                    .EvdeRa()
                    .EvdeRa("data");
            ILLJlJl itemArray = dataJson.lLlllIl("items");
            // 进行解析
            states = DialogHelper.parseItems(itemArray);
            listener.onSuccess(states);
        } catch (Exception e) {
            e.printStackTrace();
            // 解析失败时返回空列表
            states = new ArrayList<>();
            listener.onSuccess(states);
        }
    }
}
