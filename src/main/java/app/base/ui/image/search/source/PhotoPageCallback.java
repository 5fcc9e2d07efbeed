package app.base.ui.image.search.source;

import EvdeRa.JlJLl.EvdeRa.ILLJlJl;
import EvdeRa.JlJLl.EvdeRa.JJL;
import EvdeRa.JlJLl.EvdeRa.JJlLLlLL;

import app.base.data.image.load.LoadCallback;
import app.core.common.net.api.model.CachedVideo;
import app.core.common.net.api.model.ItemState;
import app.base.net.util.SaveListTask;
import app.common.ui.dialog.DialogHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses a photo object_list page and reports a TextPageResult carrying the next_start string
 * token.
 */
public class PhotoPageCallback implements SaveListTask.ResultCallback {

    // 请求失败时兜底使用的默认页标识
    public final String DEFAULT_TOKEN;
    // 接收解析结果的回调
    public final LoadCallback listener;

    /**
     * The given nextToken is what gets reported back whenever parsing fails.
     */
    public PhotoPageCallback(LoadCallback listener, String nextToken) {
        this.listener = listener;
        this.DEFAULT_TOKEN = nextToken;
    }

    @Override
    public void onError(String reason) {
        listener.onFailure(-1, reason);
    }

    @Override
    public void onSuccess(Object data) {
        String json = (String) data;
        String price = null;
        // price holds next_start and is used only on full success. The catch path always reports
        // DEFAULT_TOKEN, even if next_start was already read.
        try {
            // 位于 data 字段内，应当获取
            JJL dataJson = JJlLLlLL.LLLIlll(json)
                    .EvdeRa()
                    .EvdeRa("data");
            // 取出有效的下一页标识字符串
            price = dataJson.LLLIlll("next_start").JllLJLIl();
            // 取出此类下的列表对象
            ILLJlJl itemArray = dataJson.lLlllIl("object_list");
            List itemStates = new ArrayList<>();
            CachedVideo itemState;
            JJL temp;
            JJL currentItem;
            String wallPath;
            // Each object needs photo with width, height, path and size, plus msg. One missing
            // field drops the whole page to the empty fallback.
            for (int i = 0; i < itemArray.size(); i++) {
                itemState = new ItemState();
                itemState.fromType = 602;
                currentItem = itemArray.get(i).EvdeRa();
                // 获取从 photo 中获取对象
                temp = currentItem.EvdeRa("photo");
                // 取得图片的宽、高与大小
                itemState.width = temp.LLLIlll("width").LLLIlll();
                // 取得图片的链接地址
                wallPath = temp.LLLIlll("path").JllLJLIl();
                itemState.largeUrl = wallPath;
                itemState.height = temp.LLLIlll("height").LLLIlll();
                itemState.fileSize = temp.LLLIlll("size").LLLIlll();
                // msg 的东西设置为图片描述
                itemState.introInfo = itemArray.get(i).EvdeRa().LLLIlll("msg").JllLJLIl();
                // 依赖尺寸因素获取示例的尺寸关系
                itemState.dimensionType = DialogHelper
                        .computeDimensionType(itemState.width, itemState.height);
                itemStates.add(itemState);
            }
            // 完成向上回报，封装为目标结果
            TextPageResult target = new TextPageResult(itemStates, price);
            listener.onSuccess(target);
        } catch (Exception e) {
            // 解析失败时返回空列表和原有的页标识
            TextPageResult target = new TextPageResult(new ArrayList<>(), DEFAULT_TOKEN);
            // A parse failure still goes through onSuccess, never onFailure, with an empty list.
            listener.onSuccess(target);
        }
    }
}
