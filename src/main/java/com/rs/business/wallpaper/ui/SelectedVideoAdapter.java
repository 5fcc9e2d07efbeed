/*
 * Shows an ordered list of ShortcutBadge entries as square grid cells, each drawn from the entry's
 * label, with one trailing "add" cell while fewer than maxCount entries are held. selectedVideos
 * is public and filled from outside. The delete button removes an entry, and taps are forwarded
 * with a position and an is-entry flag. SelectionListener declares no methods, so callbacks go
 * through a cast to RollVideoWallpaperFragment.VideoSelectionListener, and a listener of any other
 * type throws ClassCastException on a tap.
 */
package com.rs.business.wallpaper.ui;

import app.wallpaper.ui.ViewIds;
import app.wallpaper.ui.LayoutIds;
import app.core.common.net.api.model.ShortcutBadge;
import app.util.AppUtils;
import com.sizing.grid.util.GridSizeCalculator;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class SelectedVideoAdapter
  extends RecyclerView.Adapter<SelectedVideoAdapter.ViewHolder> {
  /**
   * One instance serves all delete buttons, because the entry to remove travels in each button's
   * tag.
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
   * Checked on every getItemCount and getItemViewType call; once 9 of 9 entries are held, the add
   * cell is hidden.
   */
  public int maxCount = 9;
  
  public final int itemSize;
  /**
   * The adapter reads this list directly on each count, type and bind, so any outside change needs
   * a matching notify call before the grid updates.
   */
  public ArrayList<ShortcutBadge> selectedVideos;
  public SelectionListener selectionListener;
  
  public SelectedVideoAdapter() {
    // Edge length is computed once and used for both width and height of each cell.
    this.itemSize = GridSizeCalculator.itemSize(52.0f, AppUtils.getMinScreenSize(AppUtils.context), 3);
    this.deleteClickListener = view -> onDeleteClick(this, view);
    this.selectedVideos = new ArrayList<>();
  }
  
  /**
   * selectedPos is the add cell's bound position, equal to selectedVideos.size() when it was
   * bound.
   */
  public static final void onAddClick(final SelectedVideoAdapter selectedVideoAdapter, final int selectedPos, final View view) {
    final SelectionListener selectionListener = selectedVideoAdapter.selectionListener;
    if (selectionListener != null) {
      if (selectionListener != null) {
        // the listener is always the fragment's handler
        ((RollVideoWallpaperFragment.VideoSelectionListener)selectionListener).onItemClick(view, selectedPos, false);
      }
    }
  }
  
  /**
   * Only views tagged with a ShortcutBadge act. indexOf uses equals. A full refresh is used
   * because shrinking a full list changes which cell is the add cell: 9 entries become 8 entries
   * plus the add cell.
   */
  public static final void onDeleteClick(final SelectedVideoAdapter selectedVideoAdapter, final View view) {
    if (view == null) {
      return;
    }
    final Object tag = view.getTag();
    if (tag instanceof ShortcutBadge) {
      final int index = selectedVideoAdapter.selectedVideos.indexOf(tag);
      if (index >= 0 && index < selectedVideoAdapter.selectedVideos.size()) {
        selectedVideoAdapter.selectedVideos.remove(index);
        selectedVideoAdapter.notifyDataSetChanged();
      }
    }
  }
  
  /**
   * The position is found at tap time from the captured entry, so it stays correct after earlier
   * removals; an entry no longer listed gives no callback.
   */
  public static final void onItemClick(final SelectedVideoAdapter selectedVideoAdapter, final ShortcutBadge shortcutBadge, final View view) {
    if (selectedVideoAdapter.selectionListener != null) {
      final int index = selectedVideoAdapter.selectedVideos.indexOf(shortcutBadge);
      if (index >= 0) {
        final SelectionListener selectionListener = selectedVideoAdapter.selectionListener;
        if (selectionListener != null) {
          ((RollVideoWallpaperFragment.VideoSelectionListener)selectionListener).onItemClick(view, index, true);
        }
      }
    }
  }
  
  @Override
  public int getItemCount() {
    // one extra slot for the "add" item until the limit is reached
    if (this.selectedVideos.size() < this.maxCount) {
      // For example, 2 entries give 3 cells, and 9 entries give 9.
      return 1 + this.selectedVideos.size();
    }
    return this.maxCount;
  }
  
  @Override
  public int getItemViewType(final int n) {
    // 101 is the trailing "add" slot, 100 a selected video
    if (this.maxCount > this.selectedVideos.size() && n == this.selectedVideos.size()) {
      return 101;
    }
    return 100;
  }
  
  @Override
  public void onBindViewHolder(final ViewHolder viewHolder, final int n) {
    // Both branches reset all four views and the root listener, because holders move between entry
    // cells and the add cell.
    if (n >= 0 && n < this.selectedVideos.size()) {
      viewHolder.deleteImage.setVisibility(View.VISIBLE);
      viewHolder.selectedImage.setVisibility(View.VISIBLE);
      viewHolder.imageMask.setVisibility(View.VISIBLE);
      viewHolder.addImage.setVisibility(View.GONE);
      viewHolder.deleteImage.setOnClickListener(this.deleteClickListener);
      final Object value = this.selectedVideos.get(n);
      final ShortcutBadge shortcutBadge = (ShortcutBadge)value;
      viewHolder.deleteImage.setTag((Object)shortcutBadge);
      // The entry's label field is the Glide load source, shown with a 200 ms cross-fade and no
      // transformation.
      Glide.with(viewHolder.itemView.getContext()).load(shortcutBadge.label).transition(new DrawableTransitionOptions().crossFade(200)).dontTransform().into(viewHolder.selectedImage);
      viewHolder.root.setOnClickListener(view -> onItemClick(this, shortcutBadge, view));
    }
    else {
      viewHolder.deleteImage.setVisibility(View.GONE);
      // Clearing the tag keeps a recycled holder from carrying a stale entry into onDeleteClick.
      viewHolder.deleteImage.setTag((Object)null);
      viewHolder.selectedImage.setVisibility(View.GONE);
      viewHolder.imageMask.setVisibility(View.GONE);
      viewHolder.addImage.setVisibility(View.VISIBLE);
      viewHolder.root.setOnClickListener(view -> onAddClick(this, n, view));
    }
  }
  
  @Override
  public ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
    // The parent is passed without attaching so layout params are created; both sides then get
    // itemSize.
    final View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.wp_item_choose_pic, viewGroup, false);
    final ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
    if (layoutParams != null) {
      layoutParams.width = this.itemSize;
      layoutParams.height = layoutParams.width;
    }
    final View view = inflate;
    return new ViewHolder(view);
  }
  
  /**
   * The interface declares no methods, so this adapter never calls through this type directly.
   */
  public interface SelectionListener
  {}
}
