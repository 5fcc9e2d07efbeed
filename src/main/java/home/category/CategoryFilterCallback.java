/*
 * Sits between a category loader and its ApiCallback and strips entries whose ids map to no known
 * tool. Errors pass straight through; a list that is empty to begin with or after filtering is
 * reported as error -1 "empty".
 */
package home.category;

import app.core.common.net.api.ApiCallback;
import app.framework.lib.core.collection.utils.CollectionUtils;
import app.tools.core.type.ToolType;

import com.norvanor.tools.bean.CategoryBean;
import com.norvanor.tools.bean.CategoryItemBean;

import java.util.Iterator;
import java.util.List;

public final class CategoryFilterCallback implements ApiCallback {
    public final ApiCallback callback;

    public CategoryFilterCallback(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(int statusCode, String reason) {
        // callback is dereferenced without a check, so it must be non-null.
        callback.onError(statusCode, reason);
    }

    @Override
    public void onSuccess(Object o) {
        List<CategoryBean> list = (List<CategoryBean>) o;

        // Drop items with unknown ids, then categories left without items
        if (!CollectionUtils.isEmpty(list)) {
            // Removal happens in place through the iterators, so the incoming list must be
            // mutable; the same filtered object goes to onSuccess.
            for (Iterator<CategoryBean> iterator = list.iterator(); iterator.hasNext();) {
                CategoryBean next = iterator.next();
                List<CategoryItemBean> categoryItemList = next.categoryItemList;
                if (categoryItemList != null) {
                    for (Iterator<CategoryItemBean> iterator1 = categoryItemList.iterator(); iterator1.hasNext();) {
                        CategoryItemBean next1 = iterator1.next();
                        if (ToolType.fromCode(next1.id) == ToolType.UNKNOWN) {
                            iterator1.remove();
                        }
                    }
                }
                // Example: category A with one known and one unknown id keeps one item; category B
                // with only unknown ids is dropped.
                if (CollectionUtils.isEmpty(categoryItemList)) {
                    iterator.remove();
                }
            }
        }

        if (CollectionUtils.isEmpty(list)) {
            callback.onError(-1, "empty");
        } else {
            callback.onSuccess(list);
        }
    }
}
