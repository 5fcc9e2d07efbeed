/*
 * Contract for one item type: a layout id, a match test on data and position, and binding with or
 * without payloads.
 */
package app.ui.adapter;

import com.lxj.easyadapter.ViewHolder;

import java.util.List;

public interface ItemViewDelegate<T> {

    /**
     * 返回 当前 类型 item 的 LayoutId
     */
    int getItemViewLayoutId();

    /**
     * 判断唯一的 viewType
     */
    boolean isForViewType(T data, int position);

    void convert(ViewHolder holder, T data, int position);

    void convert(ViewHolder holder, T data, int position, List<? extends Object> payloads);

}
