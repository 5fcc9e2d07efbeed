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
 * Reads the WAP result list at data.picResult.items. A missing level or a parse error yields an
 * empty list through onSuccess rather than onFailure.
 */
public class PicResultCallback implements SaveListTask.ResultCallback {

    public final LoadCallback listener;

    public PicResultCallback(LoadCallback listener) {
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
            // 获取到 data 字段下的 picResult
            JJL picResult = JJlLLlLL.LLLIlll(json)
                    .EvdeRa()
                    .EvdeRa("data")
                    .EvdeRa("picResult");
            ILLJlJl itemArray = picResult.lLlllIl("items");
            // Item parsing is shared with SearchItemsCallback through DialogHelper.parseItems.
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
