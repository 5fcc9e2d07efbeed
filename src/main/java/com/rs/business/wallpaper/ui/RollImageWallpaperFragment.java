/*
 * Lets the user pick up to 15 images and two timings, then starts a rolling-image wallpaper with
 * them. Tapping the grid's add cell asks for storage permissions and hands off to
 * RollImageApplyAction with the number of free slots. Picked images come back through onSuccess,
 * which skips duplicates and appends the rest to the adapter. The two seek bars turn their
 * progress into milliseconds held in changeTime and enterTime, which are saved only on submit.
 * onActivityResult finishes the activity once request 32 succeeds.
 */
package com.rs.business.wallpaper.ui;

import com.app.account.api.VipApi;
import app.permission.PermissionHelper;
import app.db.model.PickerConfig;
import app.util.AppUtils;
import app.wallpaper.ui.LayoutIds;
import app.wallpaper.ui.ViewIds;
import app.core.feature.module.wallpaperapi.WallpaperApi;
import app.wallpaper.ui.listener.RollImageApplyAction;
import app.core.common.lib.tools.general.CommonUtils;
import app.db.model.item.ImageItem;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rs.business.abs.page.BaseFragmentWithoutPresenter;

import java.util.ArrayList;
import java.util.List;
import core.app.common.store.prefs.PrefsHelper;

/**
 * Also the PickerConfig result callback, so onSuccess and onError receive the picker's output;
 * onDestroy removes it from that shared callback list.
 */
public class RollImageWallpaperFragment extends BaseFragmentWithoutPresenter implements
    View.OnClickListener, PickerConfig.ResultCallback {
    public TextView changeTimeTextView;
    public TextView enterTimeTextView;
    public AppCompatSeekBar changeTimeSeekBar;
    public AppCompatSeekBar enterTimeSeekBar;
    public View submitButton;

    public RecyclerView selectedImageRecyclerView;
    public SelectedImageAdapter imageAdapter;

    /**
     * Milliseconds each image stays on screen, 1000 to 60000 in 500 ms steps when set from the
     * seek bar.
     */
    public int changeTime;
    /**
     * Milliseconds of the transition animation, 0 to 1500 in 50 ms steps when set from the seek
     * bar.
     */
    public int enterTime;

    @Override
    public int getLayoutId() {
        return LayoutIds.wp_fragment_roll_image_wallpaper;
    }

    @Override
    public void initView(final View rootView) {
        changeTimeTextView = findViewById(com.norvanor.tools.R$id.changeTimeTextView);
        changeTimeSeekBar = findViewById(com.norvanor.tools.R$id.changeTimeSeekBar);
        enterTimeTextView = findViewById(com.norvanor.tools.R$id.enterTimeTextView);
        enterTimeSeekBar = findViewById(com.norvanor.tools.R$id.enterTimeSeekBar);
        submitButton = findViewById(app.common.res.ids.ViewIds.submitButton);
        selectedImageRecyclerView = findViewById(app.common.res.ids.ViewIds.rv_select_image);

        imageAdapter = new SelectedImageAdapter();
        // Caps the selection and is the basis of the free-slot count passed to the picker.
        imageAdapter.maxCount = 15;
        imageAdapter.selectionListener = new SelectedImageAdapter.SelectionListener() {
            @Override
            public void onItemClick(@Nullable final View view, final int pos, final boolean isSelectedItem) {
                // A tap on an already chosen image does nothing; only the add cell opens the
                // picker.
                if (isSelectedItem) {
                    return;
                }
                final RollImageWallpaperFragment fragment = RollImageWallpaperFragment.this;
                final FragmentActivity activity = fragment.getActivity();
                // Free slots left for this pick: with 12 chosen, 15 - 12 = 3; clamped so a full or
                // overfull list passes 0, never a negative count.
                int count = imageAdapter.maxCount - imageAdapter.selectedImages.size();
                if (count <= 0) {
                    count = 0;
                }
                // 动态申请读写存储权限
                PermissionHelper.getInstance()
                        .requestActivityPermissions(activity, new String[]{
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                        }, new RollImageApplyAction(fragment, count));
            }
        };
        selectedImageRecyclerView.setAdapter(imageAdapter);
        selectedImageRecyclerView.setLayoutManager(
            new GridLayoutManager(getContext(), 3, RecyclerView.VERTICAL, false));
        submitButton.setOnClickListener(this);

        // 118 steps of 500 ms above the 1000 ms floor covers 1.0 s to 60.0 s.
        changeTimeSeekBar.setMax(118);
        changeTime = PrefsHelper.getInt("roll_image_wallpaper_change_time", 5000);
        // Inverse of the listener's formula: the default 5000 gives (5000 - 1000) / 500 = 8;
        // integer division drops a remainder, so 5200 also lands on 8.
        int progress = (changeTime - 1000) / 500;
        // The listener is attached only after this call, so this initial setProgress cannot
        // overwrite the loaded changeTime.
        changeTimeSeekBar.setProgress(progress);
        changeTimeTextView.setText(new StringBuilder().append("图片显示时长：").append(changeTime / 1000f).append("秒").toString());
        changeTimeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(final SeekBar seekBar, final int value, final boolean fromUser) {
                // Progress 8 gives 8 * 500 + 1000 = 5000 ms, shown as "5.0秒".
                changeTime = value * 500 + 1000;
                changeTimeTextView.setText(new StringBuilder().append("图片显示时长：").append(changeTime / 1000f).append("秒").toString());
            }

            @Override
            public void onStartTrackingTouch(final SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(final SeekBar seekBar) {

            }
        });

        enterTimeSeekBar.setMax(30);
        enterTime = PrefsHelper.getInt("roll_image_wallpaper_enter_time", 500);
        // The default 500 ms maps to progress 10, the inverse of value * 50.
        progress = enterTime / 50;
        enterTimeSeekBar.setProgress(progress);
        enterTimeTextView.setText(new StringBuilder().append("图片切换动画时长：").append(enterTime / 1000f).append("秒").toString());
        enterTimeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(final SeekBar seekBar, final int value, final boolean fromUser) {
                // Progress 30, the maximum, gives 1500 ms, shown as "1.5秒".
                enterTime = value * 50;
                enterTimeTextView.setText(new StringBuilder().append("图片切换动画时长：").append(enterTime / 1000f).append("秒").toString());
            }

            @Override
            public void onStartTrackingTouch(final SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(final SeekBar seekBar) {

            }
        });
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 32 is the request code passed to startRollImagesWallpaper in onClick; other codes and
        // cancelled results are ignored.
        if (requestCode == 32 && resultCode == Activity.RESULT_OK) {
            AppUtils.showShortToast("设置完成");
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    /**
     * 提交按钮的点击处理
     *
     * @param view 被点击的视图
     */
    @Override
    public void onClick(final View view) {
        if (view == submitButton) {
            // The VIP check runs before the selection is checked or anything is saved, so
            // non-members never write the timing preferences.
            if (!VipApi.INSTANCE.isVip()) {
                AppUtils.showShortToast("请开通会员后使用");
                VipApi.INSTANCE.openVipPage(getContext(), "roll_image_wallpaper");
                return;
            }
            List<ImageItem> selectedImages = imageAdapter.selectedImages;
            if (CommonUtils.isEmpty(selectedImages)) {
                AppUtils.showShortToast("请选择素材");
            } else {
                ArrayList<String> images = new ArrayList<>();
                for (final ImageItem item : selectedImages) {
                    images.add(item.path);
                }
                // Timings are persisted only here; moving a seek bar without submitting leaves the
                // stored values unchanged.
                PrefsHelper.putInt("roll_image_wallpaper_change_time", changeTime);
                PrefsHelper.putInt("roll_image_wallpaper_enter_time", enterTime);
                WallpaperApi.instance.startRollImagesWallpaper(this, images, 32);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so the picker's shared callback list no longer points at this destroyed
        // fragment.
        PickerConfig.getInstance().resultCallbacks.remove(this);
    }

    @Override
    public void onSuccess(final List<ImageItem> resultList) {
        // A null or empty pick changes nothing.
        if (CommonUtils.isEmpty(resultList)) {
            return;
        }
        final List<ImageItem> selectedImages = imageAdapter.selectedImages;
        boolean duplicate = false;
        for (final ImageItem item : resultList) {
            // A fresh ImageItem copies only path, name and size, and contains relies on ImageItem
            // equality to spot images already in the list.
            final ImageItem image = new ImageItem();
            image.path = item.path;
            image.name = item.name;
            image.size = item.size;
            if (selectedImages.contains(image)) {
                duplicate = true;
            } else {
                imageAdapter.add(image);
            }
        }
        // A single toast covers however many duplicates were skipped in this batch.
        if (duplicate) {
            AppUtils.showShortToast("已过滤重复图片");
        }
    }

    @Override
    public void onError(final String errorMsg) {
        // Picker errors are only shown to the user; the selection is left as it was.
        AppUtils.showShortToast(errorMsg);
    }

}
