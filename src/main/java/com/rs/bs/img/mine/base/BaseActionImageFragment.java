/*
 * Provides the shared selection and deletion logic for a grid of VideoDetail images, and
 * subclasses do the actual removal in deleteItems. initView creates an ImageAdapter, attaches it
 * to the recycler view and sets up load-more. Each ImageHolder is an inner class, so it reads and
 * writes the fragment's selectedImages list directly. Selection lives in two places that the
 * methods here change together: the per-item flag written with setFavorite, and the selectedImages
 * list. The delete button passes the live selection to deleteItems, and asks for confirmation
 * first only when every loaded item is selected.
 */
package com.rs.bs.img.mine.base;

import com.base.common.util.view.ext.ViewUtils;
import app.widget.ViewLayoutUtil;
import app.core.common.net.api.model.VideoDetail;
import app.common.res.ids.LayoutIds;
import app.common.res.ids.ViewIds;
import app.wallpaper.feature.image.detail.holder.AnchorInfo;
import app.util.AppUtils;
import com.widget.helper.dialog.LoadMoreFooters;
import com.sizing.grid.util.GridSizeCalculator;

import com.bumptech.glide.Glide;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.rs.bs.img.detail.image.ImageDetailActivity;
import com.rs.business.abs.rv.BaseImageHolder;
import com.rs.foundation.rv.adapter.BaseViewHolder;
import com.rs.foundation.rv.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;
import app.core.common.lib.tools.general.CommonUtils;

public abstract class BaseActionImageFragment extends BaseActionFragment {

  /**
   * Holds the ticked items in tick order. Holders add and remove entries here, and this same list
   * instance is passed to deleteItems.
   */
  public List<VideoDetail> selectedImages = new ArrayList<>();

  /**
   * Assigned in initView, so getAdapter, clearSelection and selectAll assume initView has already
   * run.
   */
  public ImageAdapter imageAdapter;

  @Override
  public RecyclerView.Adapter getAdapter() {
    return imageAdapter;
  }

  @Override
  public int getSelectedCount() {
    return selectedImages.size();
  }

  @Override
  public void clearSelection() {
    // Empties the list first, then resets the flag on each loaded item, skipping null entries.
    selectedImages.clear();
    List<VideoDetail> images = imageAdapter.getAllData();
    if (CommonUtils.isEmpty(images)) {
      return;
    }
    for (VideoDetail item : images) {
      if (item == null) {
        continue;
      }
      item.setFavorite(false);
    }
  }

  @Override
  public void initView(View view) {
    super.initView(view);
    imageAdapter = new ImageAdapter(getContext());
    imageAdapter.setLoadMoreListener(this);
    recyclerView.setAdapter(imageAdapter);

    LoadMoreFooters.register(recyclerView);
    LoadMoreFooters.register(imageAdapter);

    recyclerView.setupLoadMore();
  }

  /**
   * Sets the flag on every non-null loaded item to selectAll. When selecting, an item is appended
   * only if it is not already in the list, so repeated calls add no duplicates. When deselecting,
   * the list is cleared after the loop. The delete button is refreshed even when the adapter holds
   * no data.
   */
  @Override
  public void selectAll(boolean selectAll) {
    List<VideoDetail> images = imageAdapter.getAllData();
    if (!CommonUtils.isEmpty(images)) {
      for (VideoDetail item : images) {
        if (item == null) {
          continue;
        }
        item.setFavorite(selectAll);
        if (selectAll && !selectedImages.contains(item)) {
          selectedImages.add(item);
        }
      }

      if (!selectAll) {
        selectedImages.clear();
      }
      // Rebinds all rows so each checkbox picks up the new flag.
      imageAdapter.notifyDataSetChanged();
    }
    updateDeleteButton();
  }

  /**
   * On the delete button, an empty selection shows a short toast and stops. The selection counts
   * as all when its size equals the number of loaded items, for example 20 of 20. In that case
   * deleteItems(true) runs only from the dialog's confirm click, while a partial selection such as
   * 7 of 20 is deleted at once with all set to false.
   */
  @Override
  public void onClick(View v) {
    super.onClick(v);
    if (v == deleteButton) {
      if (CommonUtils.isEmpty(selectedImages)) {
        AppUtils.showShortToast("请先选择");
        return;
      }
      List<VideoDetail> images = imageAdapter.getAllData();
      boolean all = !CommonUtils.isEmpty(images) && images.size() == selectedImages.size();
      if (all) {
        app.widget.popup.dialog.DialogHelper.showConfirmDialog(getContext(), "确认要删除全部内容？",
            new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                deleteItems(true, selectedImages);
              }
            });
      } else {
        deleteItems(false, selectedImages);
      }
    }
  }

  /**
   * Receives the live selectedImages list itself.
   */
  public abstract void deleteItems(boolean all, List<VideoDetail> imageList);

  /**
   * Every row, whatever its view type, is an ImageHolder.
   */
  public class ImageAdapter extends RecyclerArrayAdapter<VideoDetail> {

    public ImageAdapter(Context context) {
      super(context);
    }

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
      return new ImageHolder(parent);
    }
  }

  /**
   * Binds one item, opens the image detail screen on tap, toggles selection from its checkbox and
   * switches the fragment into edit mode on long press.
   */
  public class ImageHolder extends BaseImageHolder implements View.OnClickListener,
      View.OnLongClickListener {

    public VideoDetail item;
    public ImageView thumbnail;
    public View maskView;
    public AppCompatCheckBox checkBox;

    /**
     * Inflates the row without attaching it to the parent. The mask and checkbox are looked up in
     * initView, not here.
     */
    public ImageHolder(ViewGroup parent) {
      super(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.mine_item_image_flow,
          parent, false));
      thumbnail = itemView.findViewById(ViewIds.image);
    }

    @Override
    public void setData(Object data) {
      // Nothing is bound for a null item, so the row keeps whatever its previous binding left.
      item = (VideoDetail) data;
      if (item != null) {
        // Mask and checkbox are visible only in edit mode, and the checkbox state is taken from
        // isPremium.
        ViewUtils.setVisibility(maskView, editMode ? View.VISIBLE : View.GONE);
        ViewUtils.setVisibility(checkBox, editMode ? View.VISIBLE : View.GONE);
        checkBox.setChecked(item.isPremium());

        // Row height follows the item's aspect ratio at the computed width. For 1080x1920 at width
        // 500, 1920/1080*500 = 888.9, which truncates to 888. A landscape 1920x1080 gives 281.
        int thumbWidth = GridSizeCalculator.itemSize(12.0F, AppUtils.getMinScreenSize(getContext()), 2);
        int thumbHeight;
        if (item.getWidth() > 0 && item.getHeight() > 0) {
          thumbHeight = (int) ((float) item.getHeight() / (float) item.getWidth() * thumbWidth);
        } else {
          // Unknown size: fall back to a 9:16 portrait ratio
          thumbHeight = 16 * thumbWidth / 9;
        }
        ViewLayoutUtil.setSize(itemView, -3, thumbHeight);

        // Requests the image at exactly the row size with no transformation, showing the
        // placeholder until it loads.
        Glide.with(thumbnail)
            .load(ViewUtils.toImageUrl(item.getCoverUrl()))
            .placeholder(placeholderDrawable)
            .dontTransform()
            .override(thumbWidth, thumbHeight)
            .into(thumbnail);
      }
    }

    @Override
    public void onClick(View v) {
      // A row tap passes a snapshot copy of the loaded items, plus this item's position in it
      // (indexOf gives -1 if absent), to the detail screen. Nothing opens when the view's context
      // is not an Activity.
      if (v == itemView) {
        List<VideoDetail> imageList = new ArrayList<>(imageAdapter.getAllData());
        AnchorInfo simpleStartData = AnchorInfo.fromView(v, item, imageList.indexOf(item));
        if (v.getContext() instanceof Activity) {
          ImageDetailActivity.start((Activity) v.getContext(), imageList, simpleStartData, null);
        }
      } else if (v == checkBox) {
        if (item != null) {
          // Flips the selection by writing the negation of isPremium through setFavorite, then
          // reads isPremium back to drive both the checkbox and the list.
          item.setFavorite(!item.isPremium());
          checkBox.setChecked(item.isPremium());

          if (item.isPremium()) {
            selectedImages.add(item);
            // All-selected is reported only when the list size reaches the loaded count. Any
            // deselection reports false. Both calls are skipped when the listener is null.
            if (imageAdapter.getAllData().size() == selectedImages.size()) {
              if (modeListener != null) {
                modeListener.setAllSelected(true);
              }
            }
          } else {
            selectedImages.remove(item);
            if (modeListener != null) {
              modeListener.setAllSelected(false);
            }
          }
          updateDeleteButton();
        }
      }
    }

    /**
     * Entering edit mode and returning true consumes the long press, so no click follows it.
     */
    @Override
    public boolean onLongClick(View v) {
      setEditMode(true);
      return true;
    }

    /**
     * Looks up the views and makes this holder the click listener for the checkbox and the row,
     * and the long-click listener for the row.
     */
    @Override
    public void initView(Context context) {
      thumbnail = itemView.findViewById(ViewIds.image);
      maskView = itemView.findViewById(ViewIds.mask);
      checkBox = itemView.findViewById(ViewIds.check_box);
      checkBox.setOnClickListener(this);

      itemView.setOnClickListener(this);
      itemView.setOnLongClickListener(this);
    }
  }
}
