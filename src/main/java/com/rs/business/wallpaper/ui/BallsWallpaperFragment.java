/*
 * Collects a background image and up to eight sticker images for a balls live wallpaper, then
 * starts it. Clicks on the grid or background open a permission request whose BallsApplyAction
 * carries how many images may be picked. The picker reports back through onSuccess, which sets
 * either the background path or the sticker list depending on PickerConfig's multiSelect flag. The
 * submit button checks VIP status, a background, and at least one sticker before handing the paths
 * to WallpaperApi under LIVE_RES, which onActivityResult matches to finish the activity.
 */
package com.rs.business.wallpaper.ui;

import app.db.model.item.ImageItem;
import app.db.model.PickerConfig;
import app.permission.PermissionHelper;
import app.util.AppUtils;
import com.app.main.wallpaper.R;
import app.wallpaper.ui.listener.BallsApplyAction;
import app.core.feature.module.wallpaperapi.WallpaperApi;
import app.framework.lib.core.collection.utils.CollectionUtils;
import com.app.account.api.VipApi;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rs.business.abs.page.BaseFragmentWithoutPresenter;

import java.util.ArrayList;
import java.util.List;

public class BallsWallpaperFragment extends BaseFragmentWithoutPresenter
    implements View.OnClickListener, PickerConfig.ResultCallback {

  /**
   * Request code sent with startBallsWallpaper and matched in onActivityResult; the two must stay
   * equal.
   */
  private static final int LIVE_RES = 56;

  public View submitButton;
  public RecyclerView recyclerView;
  public ImageView blurBackground;

  public String backgroundPath;
  public SelectedImageAdapter imageAdapter;

  @Override public int getLayoutId() {
    return R.layout.wp_fragment_balls_wallpaper;
  }

  @Override public void initView(View root) {

    submitButton = findView(R.id.submitButton);
    recyclerView = (RecyclerView) findView(R.id.rv_select_image);
    blurBackground = (ImageView) findView(R.id.blurBgImageView);

    imageAdapter = new SelectedImageAdapter();
    imageAdapter.maxCount = 8;
    imageAdapter.selectionListener = new SelectedImageAdapter.SelectionListener() {
      @Override public void onItemClick(@Nullable View view, int position, boolean isAdd) {
        // Only non-add clicks open the picker.
        if (isAdd) {
          return;
        }
        // Remaining sticker slots, clamped at zero. Example: 5 selected of 8 leaves 3.
        final int maxCount =
            imageAdapter.maxCount - imageAdapter.selectedImages.size();
        PermissionHelper.getInstance(
        ).requestActivityPermissions(getActivity(),
            new String[] {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            },
            new BallsApplyAction(BallsWallpaperFragment.this,
                maxCount > 0 ? maxCount : 0));
      }
    };

    recyclerView.setAdapter(imageAdapter);
    recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL,
        false));

    submitButton.setOnClickListener(this);
    blurBackground.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        PermissionHelper.getInstance(
        ).requestActivityPermissions(getActivity(),
            new String[] {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            },
            new BallsApplyAction(BallsWallpaperFragment.this, 1));
      }
    });
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == LIVE_RES && resultCode == Activity.RESULT_OK) {
      AppUtils.showShortToast("设置完成");
      if (getActivity() != null) {
        getActivity().finish();
      }
    }
  }

  @Override
  public void onClick(View v) {
    // Checks run in order VIP, background, stickers, and each stops at the first failure with a
    // toast; the VIP failure also opens the VIP page.
    if (v == submitButton) {
      if (!VipApi.INSTANCE.canShowVip()) {
        AppUtils.showShortToast("请开通会员后使用");
        VipApi.INSTANCE.openVipPage(getContext(), "roll_image_wallpaper");
        return;
      }
      if (TextUtils.isEmpty(backgroundPath)) {
        AppUtils.showShortToast("请选择背景图");
        return;
      }

      final List<ImageItem> list = imageAdapter.selectedImages;
      if (CollectionUtils.isEmpty(list)) {
        AppUtils.showShortToast("请选择贴纸素材");
        return;
      }

      ArrayList<String> images = new ArrayList<>();
      for (ImageItem imageItem : list) {
        images.add(imageItem.path);
      }
      WallpaperApi.instance.startBallsWallpaper(this, backgroundPath,
          images, LIVE_RES);
    }
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // Drops this fragment from PickerConfig's shared callback list on destroy.
    PickerConfig.getInstance().resultCallbacks.remove(this);
  }

  @Override public void onError(String message) {
    AppUtils.showShortToast(message);
  }

  @Override public void onSuccess(List<ImageItem> selectedImages) {
    if (CollectionUtils.isEmpty(selectedImages)) {
      return;
    }

    // A single-select result is treated as the background pick, and only its first image is used.
    if (!PickerConfig.getInstance().multiSelect) {
      backgroundPath = selectedImages.get(0).path;
      ((RequestBuilder) Glide.with(blurBackground)
          .load(backgroundPath)
          .centerCrop())
          .into(blurBackground);
      return;
    }

    boolean repeatFlag = false;
    final List<ImageItem> list = imageAdapter.selectedImages;
    for (ImageItem data : selectedImages) {
      // Copies only path, name and loadPath into a new item, and skips any copy already in the
      // selection according to ImageItem's equals.
      final ImageItem item = new ImageItem();
      item.path = data.path;
      item.name = data.name;
      item.loadPath = data.loadPath;
      if (list.contains(item)) {
        repeatFlag = true;
        continue;
      }
      imageAdapter.add(item);
    }

    // Shows one toast for the whole batch, however many duplicates were skipped.
    if (repeatFlag) {
      AppUtils.showShortToast("已过滤重复图片");
    }
  }
}
