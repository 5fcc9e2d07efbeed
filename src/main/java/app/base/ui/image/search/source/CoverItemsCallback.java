package app.base.ui.image.search.source;

import EvdeRa.JlJLl.EvdeRa.ILLJlJl;
import EvdeRa.JlJLl.EvdeRa.JJL;
import EvdeRa.JlJLl.EvdeRa.JJlLLlLL;

import app.base.data.image.load.LoadCallback;
import app.core.common.net.api.model.CachedVideo;
import app.core.common.net.api.model.ItemState;
import app.base.net.util.SaveListTask;
import app.common.ui.dialog.DialogHelper;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses data.items covers into items. A parse error is logged and reported as an empty successful
 * list.
 */
public class CoverItemsCallback implements SaveListTask.ResultCallback {

    public final LoadCallback listener;

    public CoverItemsCallback(LoadCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onError(String reason) {
        listener.onFailure(-1, reason);
    }

    @Override
    public void onSuccess(Object data) {
        String json = (String) data;
        List<CachedVideo> itemStates = new ArrayList<>();
        try {
            // 位于 data 字段内
            JJL dataJson = JJlLLlLL.LLLIlll(json)
                    .EvdeRa()
                    .EvdeRa("data");
            // 取出此类下的列表对象
            ILLJlJl itemArray = dataJson.lLlllIl("items");
            CachedVideo itemState;
            JJL currentItem;
            String wallPath;
            for (int i = 0; i < itemArray.size(); i++) {
                itemState = new ItemState();
                itemState.fromType = 605;
                currentItem = itemArray.get(i).EvdeRa();
                // 取得图片的宽、高
                itemState.width = currentItem.LLLIlll("cover_width").LLLIlll();
                itemState.height = currentItem.LLLIlll("cover_height").LLLIlll();
                // 取得图片的链接地址
                wallPath = currentItem.LLLIlll("cover").JllLJLIl();
                itemState.largeUrl = wallPath;
                // jpeg 或 png 封面有对应的低清 webp 缩略图
                if (!TextUtils.isEmpty(wallPath)
                        && (wallPath.contains(".jpeg") || wallPath.contains(".png"))) {
                    // Both extensions are replaced everywhere in the string, so a/b.jpeg becomes
                    // a/b_low.webp. Paths ending in .jpg or any other type get no thumbUrl.
                    itemState.thumbUrl = wallPath.replace(".jpeg", "_low.webp").
                            replace(".png", "_low.webp");
                }
                // 依赖尺寸因素获取示例的尺寸关系
                itemState.dimensionType = DialogHelper
                        .computeDimensionType(itemState.width, itemState.height);
                itemStates.add(itemState);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // 解析失败时返回空列表
            itemStates = new ArrayList<>();
        }
        // Items parsed before an exception are discarded, because the catch replaces the list.
        listener.onSuccess(itemStates);
    }
}
