/*
 * Toggles one image's selection in the shared PickerConfig when its checkbox is clicked. The new
 * state is the opposite of whether selectedImages holds the item, which depends on ImageItem
 * equality by path. A select past maxSelectCount is refused with a toast and leaves the box
 * unchecked.
 */
package app.db.model.click;

import android.view.View;

import com.rs.foundation.ip.adapter.ImageRecyclerAdapter;

import app.db.model.PickerConfig;
import app.db.model.ResourceIds;
import app.db.model.item.ImageItem;
import app.util.AppUtils;

/**
 * 多选时勾选或取消一张图片; 已选满 maxSelectCount 张时不再勾选
 */
public class CheckClickListener implements View.OnClickListener {
    public final ImageRecyclerAdapter.ImageViewHolder holder;
    public final int position;
    public final ImageItem item;

    public CheckClickListener(ImageRecyclerAdapter.ImageViewHolder holder, int position, ImageItem item) {
        this.holder = holder;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        PickerConfig config = PickerConfig.getInstance();
        boolean select = !config.selectedImages.contains(item);
        // Only selecting is limited. For example, with maxSelectCount 9 and 9 selected, a new pick
        // is refused, but unticking one of the nine passes because select is false.
        if (select && config.getSelectedCount() >= config.maxSelectCount) {
            holder.checkBox.setChecked(false);
            AppUtils.showShortToast(v.getContext().getString(ResourceIds.ip_select_limit, config.maxSelectCount));
            return;
        }
        // The config records the change before the checkbox and mask are updated, so the view
        // shows the state just stored.
        config.notifySelectionChanged(position, item, select);
        holder.checkBox.setChecked(select);
        holder.mask.setVisibility(select ? View.VISIBLE : View.GONE);
    }
}
