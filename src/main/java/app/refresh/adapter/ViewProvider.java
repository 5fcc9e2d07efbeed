package app.refresh.adapter;

import android.view.View;
import android.view.ViewGroup;

/**
 * Footer contract: createView builds the view once, and bindView refreshes its visible state.
 */
public interface ViewProvider
{
    /**
     * 创建底部的View
     * @param container 父容器
     * @return 只有创建一次，view会被缓存
     */
    View createView(ViewGroup container);

    /**
     * 绑定View的显示状态
     */
    void bindView(View view);
}
