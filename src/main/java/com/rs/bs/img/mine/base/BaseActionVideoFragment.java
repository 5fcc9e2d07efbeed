/*
 * Provides the shared selection and deletion logic for a grid of VideoInfo thumbnails, and
 * subclasses do the removal in deleteItems. initView connects a VideoAdapter with load-more to the
 * recycler view. Each inner VideoHolder reads and updates the fragment's selectedVideos list. A
 * row's selection is held both in the item's flag, written with setPlayable and read with isMuted,
 * and in selectedVideos, and the methods here change both. resetPageAndReload restarts paging from
 * page zero before loading.
 */
package com.rs.bs.img.mine.base;

import com.base.common.util.view.ext.ViewUtils;
import app.widget.ViewLayoutUtil;
import app.core.common.net.api.model.VideoInfo;
import app.common.res.ids.LayoutIds;
import app.common.res.ids.ViewIds;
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

import com.rs.bs.img.detail.video.VideoDetailActivity;
import com.rs.business.abs.rv.BaseImageHolder;
import com.rs.foundation.rv.adapter.BaseViewHolder;
import com.rs.foundation.rv.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;
import app.core.common.lib.tools.general.CommonUtils;

public abstract class BaseActionVideoFragment extends BaseActionFragment {

  /**
   * Holds the ticked videos in tick order. This same instance goes to deleteItems, so a subclass
   * sees later changes to it.
   */
  public List<VideoInfo> selectedVideos = new ArrayList<>();

  /**
   * Assigned in initView. Methods that read it assume initView has already run.
   */
  public VideoAdapter videoAdapter;

  @Override
  public RecyclerView.Adapter getAdapter() {
    return videoAdapter;
  }

  @Override
  public int getSelectedCount() {
    return selectedVideos.size();
  }

  @Override
  public void clearSelection() {
    // Clears the list, then resets the flag to false on each non-null loaded item.
    selectedVideos.clear();
    List<VideoInfo> videos = videoAdapter.getAllData();
    if (CommonUtils.isEmpty(videos)) {
      return;
    }
    for (VideoInfo item : videos) {
      if (item == null) {
        continue;
      }
      item.setPlayable(false);
    }
  }

  @Override
  public void initView(View view) {
    super.initView(view);
    videoAdapter = new VideoAdapter(getContext());
    videoAdapter.setLoadMoreListener(this);
    recyclerView.setAdapter(videoAdapter);

    LoadMoreFooters.register(recyclerView);
    LoadMoreFooters.register(videoAdapter);

    recyclerView.setupLoadMore();
  }

  /**
   * Resets the page counter before loadData so the next load starts from page zero instead of
   * continuing.
   */
  @Override
  public void resetPageAndReload() {
    pageNumber = 0;
    loadData();
  }

  /**
   * When selecting, each non-null item gets the flag and joins the list unless it is already
   * present. When deselecting, flags are cleared and the list is emptied after the loop. Rows are
   * rebound only if data exists, but the delete button is refreshed in every case.
   */
  @Override
  public void selectAll(boolean selectAll) {
    List<VideoInfo> videos = videoAdapter.getAllData();
    if (!CommonUtils.isEmpty(videos)) {
      for (VideoInfo item : videos) {
        if (item == null) {
          continue;
        }
        item.setPlayable(selectAll);
        if (selectAll && !selectedVideos.contains(item)) {
          selectedVideos.add(item);
        }
      }

      if (!selectAll) {
        selectedVideos.clear();
      }
      videoAdapter.notifyDataSetChanged();
    }
    updateDeleteButton();
  }

  /**
   * An empty selection shows a toast and returns. When every loaded video is selected, say 12 of
   * 12, deletion waits for the confirm dialog and passes all as true. With 5 of 12 selected, it
   * calls deleteItems(false) immediately.
   */
  @Override
  public void onClick(View v) {
    super.onClick(v);
    if (v == deleteButton) {
      if (CommonUtils.isEmpty(selectedVideos)) {
        AppUtils.showShortToast("请先选择");
        return;
      }
      List<VideoInfo> videos = videoAdapter.getAllData();
      boolean all = !CommonUtils.isEmpty(videos) && videos.size() == selectedVideos.size();
      if (all) {
        app.widget.popup.dialog.DialogHelper.showConfirmDialog(getContext(), "确认要删除全部内容？",
            new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                deleteItems(true, selectedVideos);
              }
            });
      } else {
        deleteItems(false, selectedVideos);
      }
    }
  }

  /**
   * The list argument is selectedVideos itself.
   */
  public abstract void deleteItems(boolean all, List<VideoInfo> videos);

  /**
   * Creates a VideoHolder for every view type.
   */
  public class VideoAdapter extends RecyclerArrayAdapter<VideoInfo> {

    public VideoAdapter(Context context) {
      super(context);
    }

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
      return new VideoHolder(parent);
    }
  }

  /**
   * One grid cell. It binds a VideoInfo, opens VideoDetailActivity on tap, toggles selection from
   * its checkbox and enters edit mode on long press.
   */
  public class VideoHolder extends BaseImageHolder implements View.OnClickListener,
      View.OnLongClickListener {

    public VideoInfo item;
    public ImageView thumbnail;
    public View maskView;
    public AppCompatCheckBox checkBox;

    /**
     * Inflates the video row layout without attaching it. The other child views are looked up in
     * initView.
     */
    public VideoHolder(ViewGroup parent) {
      super(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.mine_item_video_flow,
          parent, false));
      thumbnail = itemView.findViewById(ViewIds.image);
    }

    @Override
    public void setData(Object data) {
      // A null item skips binding entirely.
      item = (VideoInfo) data;
      if (item != null) {
        ViewUtils.setVisibility(maskView, editMode ? View.VISIBLE : View.GONE);
        ViewUtils.setVisibility(checkBox, editMode ? View.VISIBLE : View.GONE);
        // The checkbox mirrors isMuted, and both it and the mask are visible only while editMode
        // is true.
        checkBox.setChecked(item.isMuted());

        // Height scales with the source ratio at the computed width. For 720x1280 at width 480,
        // 1280/720*480 = 853.3, which is cast down to 853. The 9:16 fallback gives 16*480/9 = 853
        // by integer division.
        int thumbWidth = GridSizeCalculator.itemSize(12.0F, AppUtils.getMinScreenSize(getContext()), 2);
        int thumbHeight;
        if (item.getWidth() > 0 && item.getHeight() > 0) {
          thumbHeight = (int) ((float) item.getHeight() / (float) item.getWidth() * thumbWidth);
        } else {
          // Unknown size: fall back to a 9:16 portrait ratio
          thumbHeight = 16 * thumbWidth / 9;
        }
        ViewLayoutUtil.setSize(itemView, -3, thumbHeight);

        // The thumbnail URL comes from getSubtitleUrl, decoded at the row's exact size with no
        // transformation.
        Glide.with(thumbnail)
            .load(ViewUtils.toImageUrl(item.getSubtitleUrl()))
            .placeholder(placeholderDrawable)
            .dontTransform()
            .override(thumbWidth, thumbHeight)
            .into(thumbnail);
      }
    }

    @Override
    public void onClick(View v) {
      if (v == itemView) {
        // A row tap hands a copy of the loaded list and the tapped item to VideoDetailActivity.
        // The start call runs only when the view's context is an Activity.
        List<VideoInfo> videoList = new ArrayList<>(videoAdapter.getAllData());
        if (v.getContext() instanceof Activity) {
          VideoDetailActivity.start(v.getContext(), item, videoList, null);
        }
      } else if (v == checkBox) {
        if (item != null) {
          // Writes the opposite of isMuted through setPlayable, then reads isMuted again to set
          // the checkbox and choose between adding and removing.
          item.setPlayable(!item.isMuted());
          checkBox.setChecked(item.isMuted());

          if (item.isMuted()) {
            selectedVideos.add(item);
            // Reports all-selected once the list reaches the loaded count. Removing any item
            // reports false.
            if (videoAdapter.getAllData().size() == selectedVideos.size()) {
              modeListener.setAllSelected(true);
            }
          } else {
            selectedVideos.remove(item);
            modeListener.setAllSelected(false);
          }
          updateDeleteButton();
        }
      }
    }

    @Override
    public boolean onLongClick(View v) {
      // Switches to edit mode and consumes the long press.
      setEditMode(true);
      return true;
    }

    /**
     * Binds the views and makes this holder the listener for checkbox clicks and for row clicks
     * and long clicks.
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
