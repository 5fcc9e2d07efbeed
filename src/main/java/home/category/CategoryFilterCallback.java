package home.category;

import app.base.common.service.callback.ResultCallback;
import app.base.common.wallpaper.util.tools.AppUtils;
import app.feature.home.constant.CategoryIdResolver;

import com.norvanor.tools.bean.CategoryBean;
import com.norvanor.tools.bean.CategoryItemBean;

import java.util.Iterator;
import java.util.List;

/**
 * Filters the loaded category list in place before passing it to the wrapped callback. Errors are
 * forwarded unchanged.
 */
public final class CategoryFilterCallback implements ResultCallback {
    public final ResultCallback callback;

    public CategoryFilterCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(int statusCode, String reason) {
        callback.onError(statusCode, reason);
    }

    @Override
    public void onSuccess(Object o) {
        List<CategoryBean> list = (List<CategoryBean>) o;

        // Drop items with unknown ids, then categories left without items
        if (!AppUtils.isEmpty(list)) {
            for (Iterator<CategoryBean> iterator = list.iterator(); iterator.hasNext();) {
                CategoryBean next = iterator.next();
                List<CategoryItemBean> categoryItemList = next.categoryItemList;
                if (categoryItemList != null) {
                    for (Iterator<CategoryItemBean> iterator1 = categoryItemList.iterator(); iterator1.hasNext();) {
                        CategoryItemBean next1 = iterator1.next();
                        if (CategoryIdResolver.resolve(next1.id) == CategoryIdResolver.UNKNOWN) {
                            // Removing through the iterator avoids
                            // ConcurrentModificationException. The bean's own list is modified.
                            iterator1.remove();
                        }
                    }
                }
                // A category whose items were all filtered out is dropped entirely.
                if (AppUtils.isEmpty(categoryItemList)) {
                    iterator.remove();
                }
            }
        }

        // An empty result, including one emptied by filtering, is reported as error -1 "empty"
        // rather than success.
        if (AppUtils.isEmpty(list)) {
            callback.onError(-1, "empty");
        } else {
            callback.onSuccess(list);
        }
    }
}
