/*
 * Keeps an ordered list of picked images and shows them as square grid cells, followed by one
 * "add" cell while fewer than maxCount images are held. add appends an image whose path is new,
 * each cell's delete button removes its image, and taps go to selectionListener with a position
 * and a flag that tells an image cell from the add cell. The list, getItemCount, getItemViewType
 * and the position test in onBindViewHolder must agree, because the add cell always sits at index
 * selectedImages.size().
 */
package com.rs.business.wallpaper.ui;

import app.wallpaper.ui.ViewIds;
import app.wallpaper.ui.LayoutIds;
import com.sizing.grid.util.GridSizeCalculator;
import app.db.model.item.ImageItem;
import app.util.AppUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import kotlin.collections.CollectionsKt;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;

public final class SelectedImageAdapter
  extends RecyclerView.Adapter<SelectedImageAdapter.ViewHolder> {
  /**
   * A single instance serves every bound delete button, because the item to remove is read from
   * the clicked button's tag rather than held by the listener.
   */
  public final View.OnClickListener deleteClickListener;
  
  public static final class ViewHolder
    extends RecyclerView.ViewHolder {
    public View root;
    public ImageView addImage;
    public ImageView deleteImage;
    public ImageView imageMask;
    public ImageView selectedImage;
    
    public ViewHolder(final View mItemView) {
      super(mItemView);
      this.root = mItemView;
      final View viewById = mItemView.findViewById(app.common.res.ids.ViewIds.selected_image);
      this.selectedImage = (ImageView)viewById;
      final View viewById2 = mItemView.findViewById(app.common.res.ids.ViewIds.image_mask);
      this.imageMask = (ImageView)viewById2;
      final View viewById3 = mItemView.findViewById(app.common.res.ids.ViewIds.delete_image);
      this.deleteImage = (ImageView)viewById3;
      final View viewById4 = mItemView.findViewById(app.common.res.ids.ViewIds.add_image);
      this.addImage = (ImageView)viewById4;
    }
  }
  /**
   * Read on every getItemCount and getItemViewType call, so the add cell shows only while
   * selectedImages.size() is below this value.
   */
  public int maxCount = 9;
  
  public final int itemSize;
  public ArrayList<ImageItem> selectedImages;
  public SelectionListener selectionListener;
  
  public SelectedImageAdapter() {
    // Cell edge length is computed once from the smaller screen dimension and is applied to both
    // the width and the height of each inflated cell.
    this.itemSize = GridSizeCalculator.itemSize(52.0f, AppUtils.getMinScreenSize(AppUtils.context), 3);
    this.deleteClickListener = view -> onDeleteClick(this, view);
    this.selectedImages = new ArrayList<>();
  }
  
  /**
   * Only the add cell binds this; selectedPos is its bound position, which equals
   * selectedImages.size() at bind time, and false marks it as not an image.
   */
  public static final void onAddClick(final SelectedImageAdapter selectedImageAdapter, final int selectedPos, final View view) {
    final SelectionListener selectionListener = selectedImageAdapter.selectionListener;
    if (selectionListener != null) {
      if (selectionListener != null) {
        selectionListener.onItemClick(view, selectedPos, false);
      }
    }
  }
  
  /**
   * Views without an ImageItem tag, such as an add cell's cleared delete button, are ignored.
   * indexOf matches by equals, so the first equal item is removed. A full refresh follows because
   * removing from a full list brings the add cell back: 9 images become 8 images plus the add
   * cell, and every later cell shifts.
   */
  public static final void onDeleteClick(final SelectedImageAdapter selectedImageAdapter, final View view) {
    if (view == null) {
      return;
    }
    final Object tag = view.getTag();
    if (tag instanceof ImageItem) {
      final int index = selectedImageAdapter.selectedImages.indexOf(tag);
      if (index >= 0 && index < selectedImageAdapter.selectedImages.size()) {
        selectedImageAdapter.selectedImages.remove(index);
        selectedImageAdapter.notifyDataSetChanged();
      }
    }
  }
  
  /**
   * The index is looked up at tap time from the item captured at bind, so after earlier deletes
   * the listener still gets the item's current position. An item no longer in the list gives -1
   * and no callback.
   */
  public static final void onItemClick(final SelectedImageAdapter selectedImageAdapter, final ImageItem emptyItemState, final View view) {
    if (selectedImageAdapter.selectionListener != null) {
      final int index = selectedImageAdapter.selectedImages.indexOf(emptyItemState);
      if (index >= 0) {
        final SelectionListener selectionListener = selectedImageAdapter.selectionListener;
        if (selectionListener != null) {
          selectionListener.onItemClick(view, index, true);
        }
      }
    }
  }
  
  public final void add(final ImageItem emptyItemState) {
    if (emptyItemState == null) {
      return;
    }
    // skip images whose path is already in the list
    if (this.selectedImages.size() > 0) {
      final Iterable<ImageItem> iterable = this.selectedImages;
      // Collects each held item's path, then rejects the new item if its path equals any of them.
      final Collection<Object> collection = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
      for (final ImageItem item : iterable) {
        collection.add(item.path);
      }
      if (CollectionsKt.toList((Iterable)collection).contains(emptyItemState.path)) {
        return;
      }
    }
    // With maxCount 9, holding 3 puts the new image at index 3, and because 4 < 9 only an insert
    // at 3 is signalled. Holding 8 brings the count to 9, so the whole list is redrawn.
    final int size = this.selectedImages.size();
    this.selectedImages.add(emptyItemState);
    // The new item takes the position the add slot held, which moves the add slot down by one;
    // at the limit the add slot is gone and the count stays the same.
    if (size + 1 < this.maxCount) this.notifyItemInserted(size); else this.notifyDataSetChanged();
  }
  
  @Override
  public int getItemCount() {
    // one extra slot for the "add" item until the limit is reached
    if (this.selectedImages.size() < this.maxCount) {
      // For example, 3 images give 4 cells, while 9 or more give exactly maxCount cells with no
      // add cell.
      return 1 + this.selectedImages.size();
    }
    return this.maxCount;
  }
  
  @Override
  public int getItemViewType(final int n) {
    // 101 is the trailing "add" slot, 100 a selected image
    return this.maxCount > this.selectedImages.size() && n == this.selectedImages.size() ? 101 : 100;
  }
  
  @Override
  public void onBindViewHolder(final ViewHolder viewHolder, final int n) {
    // Holders are recycled between image cells and the add cell, so both branches set all four
    // views' visibility and the root click listener.
    if (n >= 0 && n < this.selectedImages.size()) {
      viewHolder.deleteImage.setVisibility(View.VISIBLE);
      viewHolder.selectedImage.setVisibility(View.VISIBLE);
      viewHolder.imageMask.setVisibility(View.VISIBLE);
      viewHolder.addImage.setVisibility(View.GONE);
      viewHolder.deleteImage.setOnClickListener(this.deleteClickListener);
      final Object value = this.selectedImages.get(n);
      final ImageItem emptyItemState = (ImageItem)value;
      // onDeleteClick reads this tag to find which item to remove.
      viewHolder.deleteImage.setTag((Object)emptyItemState);
      // Loads from the item's path with a 200 ms cross-fade and asks Glide to apply no
      // transformation.
      Glide.with(viewHolder.itemView.getContext()).load(emptyItemState.path).transition(new DrawableTransitionOptions().crossFade(200)).dontTransform().into(viewHolder.selectedImage);
      viewHolder.root.setOnClickListener(view -> onItemClick(this, emptyItemState, view));
    }
    else {
      viewHolder.deleteImage.setVisibility(View.GONE);
      // The tag is cleared so that a recycled holder's hidden delete button carries no stale item.
      viewHolder.deleteImage.setTag((Object)null);
      viewHolder.selectedImage.setVisibility(View.GONE);
      viewHolder.imageMask.setVisibility(View.GONE);
      viewHolder.addImage.setVisibility(View.VISIBLE);
      viewHolder.root.setOnClickListener(view -> onAddClick(this, n, view));
    }
  }
  
  @Override
  public ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
    // The parent is passed without attaching so that layout params exist. Width and height both
    // become itemSize, giving a square cell; if no params come back, the layout's own size stays.
    final View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.wp_item_choose_pic, viewGroup, false);
    final ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
    if (layoutParams != null) {
      layoutParams.width = this.itemSize;
      layoutParams.height = layoutParams.width;
    }
    final View view = inflate;
    return new ViewHolder(view);
  }
  
  public interface SelectionListener
  {
    /**
     * position is the cell's index; isImage is true for a held image and false for the add cell.
     */
    void onItemClick(final View view, final int position, final boolean isImage);
  }
}
