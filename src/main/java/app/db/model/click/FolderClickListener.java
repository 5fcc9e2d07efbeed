/*
 * Makes the clicked folder the only selected one in its adapter and redraws the whole list. When
 * the adapter's listener is the picker activity, it then asks that activity to show the folder's
 * images.
 */
package app.db.model.click;

import android.view.View;

import com.rs.foundation.ip.adapter.ImageFolderAdapter;
import com.rs.foundation.ip.ui.ImagePickerTempActivity;

import app.db.model.picker.bean.ImageFolder;

/**
 * 选择文件夹: 标记为当前文件夹, 选择页改为显示它的图片
 */
public class FolderClickListener implements View.OnClickListener {
    public final ImageFolderAdapter.ImageFolderViewHolder holder;
    public final ImageFolder folder;

    public FolderClickListener(ImageFolderAdapter.ImageFolderViewHolder holder, ImageFolder folder) {
        this.holder = holder;
        this.folder = folder;
    }

    @Override
    public void onClick(View v) {
        ImageFolderAdapter adapter = (ImageFolderAdapter) holder.getBindingAdapter();
        // getBindingAdapter returns null once the holder is no longer bound to an adapter, and the
        // click then does nothing.
        if (adapter == null) {
            return;
        }
        for (ImageFolder f : adapter.folders) {
            // This compares by reference, not equals, so only this exact object is marked even if
            // another folder has the same path.
            f.selected = f == folder;
        }
        adapter.notifyDataSetChanged();
        if (adapter.listener instanceof ImagePickerTempActivity) {
            ((ImagePickerTempActivity) adapter.listener).showFolder(folder);
        }
    }
}
