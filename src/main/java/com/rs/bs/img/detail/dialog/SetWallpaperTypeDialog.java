/*
 * Shows a bottom popup where the user picks one of four wallpaper targets and can set blur and
 * rotate options. Tapping a target row passes an integer code to the callback and closes the
 * popup. The blur switch and radius seek bar read and write static fields, so their state is
 * shared by every instance and carries over to the next dialog. The rotate switch starts from
 * DialogHelper.isRotateEnabled() and writes each change to a SpHelper preference. Its row is shown
 * only when the dialog is built with rotateEnabled true.
 */
package com.rs.bs.img.detail.dialog;

import app.base.common.data.prefs.SpHelper;
import app.common.res.ids.LayoutIds;
import app.common.res.ids.ViewIds;
import app.main.module.detail.ui.dialog.WallpaperTypeAnimListener;
import com.base.common.util.view.ext.ViewUtils;
import app.widget.popup.dialog.DialogHelper;
import app.popup.wallpaper.listener.WallpaperCallback;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.SwitchCompat;

import com.lxj.xpopup.core.BottomPopupView;

public class SetWallpaperTypeDialog extends BottomPopupView {

    public final WallpaperCallback callback;
    /**
     * Fixed at construction and only decides whether rotateContainer is visible; it does not
     * affect the rotate switch's checked state.
     */
    public boolean rotateEnabled;
    public SwitchCompat rotateSwitch;
    public View rotateContainer;

    public SwitchCompat blurSwitch;
    public AppCompatSeekBar blurRadiusSeekBar;
    public TextView blurRadiusText;

    /**
     * Static fields live for the whole process, so a radius or switch state set in one dialog is
     * restored by onCreate in the next one.
     */
    public static int blurRadius = 25;
    public static boolean blurEnabled = false;

    /**
     * This constructor always hides the rotate row.
     */
    public SetWallpaperTypeDialog(Context context, WallpaperCallback callback) {
        super(context);
        this.callback = callback;
        this.rotateEnabled = false;
    }

    public SetWallpaperTypeDialog(Context context, boolean rotateEnabled, WallpaperCallback callback) {
        super(context);
        this.callback = callback;

        this.rotateEnabled = rotateEnabled;
    }

    @Override
    public int getImplLayoutId() {
        return LayoutIds.detail_dialog_set_wallpaper_type;
    }

    @Override
    public void onCreate() {
        View llRootView = findViewById(ViewIds.ll_root_view);
        TextView tvTitle = findViewById(ViewIds.tv_title);
        tvTitle.getPaint().setFakeBoldText(true);
        View setWallpaperLockLayout = findViewById(ViewIds.set_wallpaper_lock_layout);
        View setWallpaperScreenLayout = findViewById(ViewIds.set_wallpaper_screen_layout);
        View setWallpaperScreenOriginLayout = findViewById(ViewIds.set_wallpaper_screen_origin__layout);
        View setWallpaperAllLayout = findViewById(ViewIds.set_wallpaper_all_layout);

        rotateSwitch = findViewById(ViewIds.rotateSwitch);
        rotateContainer = findViewById(ViewIds.rotateContainer);
        blurSwitch = findViewById(ViewIds.blurSwitch);
        // The switch is checked before its listener is attached further down, so restoring the
        // saved state does not start the fade animation.
        blurSwitch.setChecked(blurEnabled);
        blurRadiusSeekBar = findViewById(ViewIds.blurRadiusSeekBar);
        blurRadiusText = findViewById(ViewIds.blurRadiusTextView);
        blurRadiusSeekBar.setProgress(blurRadius);
        blurRadiusText.setText(String.valueOf(blurRadius));

        // Initial visibility comes straight from the static flag, while later toggles fade alpha
        // instead.
        blurRadiusText.setVisibility(blurEnabled ? View.VISIBLE : View.GONE);
        blurRadiusSeekBar.setVisibility(blurEnabled ? View.VISIBLE : View.GONE);

        rotateContainer.setVisibility(rotateEnabled ? View.VISIBLE : View.GONE);

        // One listener serves all four rows and branches on the view id. The codes are 0, 1, 3 and
        // 2 in the order the rows are found, each passed with a null second argument, and the
        // dialog is dismissed after the call.
        View.OnClickListener setWallpaperTypeListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int id = view.getId();
                if (id == ViewIds.set_wallpaper_lock_layout) {
                    callback.setWallpaperType(0,null);
                } else if (id == ViewIds.set_wallpaper_screen_layout) {
                     callback.setWallpaperType(1,null);
                } else if (id == ViewIds.set_wallpaper_screen_origin__layout) {
                     callback.setWallpaperType(3,null);
                } else if (id == ViewIds.set_wallpaper_all_layout) {
                     callback.setWallpaperType(2,null);
                }
                dismiss();
            }
        };

        setWallpaperLockLayout.setOnClickListener(setWallpaperTypeListener);
        setWallpaperScreenLayout.setOnClickListener(setWallpaperTypeListener);
        setWallpaperScreenOriginLayout.setOnClickListener(setWallpaperTypeListener);
        setWallpaperAllLayout.setOnClickListener(setWallpaperTypeListener);

        // Stores the new state in the static flag, then fades the label and seek bar to 1 or 0
        // alpha over 200 ms.
        blurSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            blurEnabled = isChecked;
            blurRadiusText.animate()
                    .alpha(blurEnabled ? 1f : 0f)
                    .setDuration(200)
                    .start();

            blurRadiusSeekBar.animate()
                    .alpha(blurEnabled ? 1f : 0f)
                    .setDuration(200)
                    .start();

            // A single listener instance, built with this dialog, is shared by both views'
            // animators.
            WallpaperTypeAnimListener blurAnimListener = new WallpaperTypeAnimListener(this);
            blurRadiusText.animate().setListener(blurAnimListener);
            blurRadiusSeekBar.animate().setListener(blurAnimListener);
        });

        // Set before the listener below is attached, so initialising the switch does not write the
        // preference back.
        boolean rotateSetting = DialogHelper.isRotateEnabled();
        rotateSwitch.setChecked(rotateSetting);

        blurRadiusSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser is ignored, so any progress change updates the shared radius. For
                // example, dragging to 40 sets blurRadius to 40 and the label to "40", and the
                // next dialog opens at 40.
                blurRadius = progress;
                blurRadiusText.setText(String.valueOf(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });

        // Each toggle writes the new state to the preference key. This dialog never reads that key
        // back and takes its initial state from DialogHelper instead.
        rotateSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // 处理开关状态变化 isChecked为true表示开关被选中
                SpHelper.putBoolean("wide_image_set_wallpaper_rotate", isChecked);

            }
        });

        // Runs once all views are bound, applying insets to the root container.
        ViewUtils.adjustInsets(llRootView);
    }
}
