/*
 * Runs the smart wallpaper settings screen. It reads stored preferences into labels and switches,
 * opens list popups whose listeners record new choices, and starts or stops
 * AutoChangeWallpaperService when the auto-change or lockscreen switch flips. PrefsStore keys are
 * the state shared by this fragment, its popups, CategoryTagPopupView and the service. The paired
 * value and name arrays turn stored ints into labels by index. Views are bound in onViewCreated,
 * and the setters and updateSourceText write to them, so those views must exist first. The
 * fragment also shows the current wallpaper as background, holds the tag list, and, as a picker
 * callback, copies chosen local images into a private folder.
 */
package com.rs.business.wallpaper.ui;

import com.app.business.wallpaper.R;
import app.wallpaper.ui.WallpaperMarker;
import app.wallpaper.ui.WallpaperPageType;
import app.core.feature.module.wallpaperapi.WallpaperApi;
import app.wallpaper.ui.listener.AutoUpdateTimeSelectListener;
import app.wallpaper.ui.listener.ImageShowModeSelectListener;
import app.wallpaper.ui.listener.SetTypeSelectListener;
import app.wallpaper.ui.listener.SmartWpPopupListener;
import app.wallpaper.ui.listener.WallpaperShareClickListener;
import app.wallpaper.ui.listener.WallpaperSourceModeSelectListener;
import app.wallpaper.ui.listener.WallpaperTagBean;
import app.wallpaper.ui.listener.WallpaperTagLoadCallback;
import com.app.business.wallpaper.util.common.CollectUtils;
import app.core.common.net.api.model.LocalAlbum;
import app.core.common.net.api.model.VideoCollection;
import app.main.feature.data.utils.WallpaperUtils;
import app.permission.PermissionHelper;
import app.permission.PermissionRequester;
import app.db.model.PickerConfig;
import app.db.model.item.ImageItem;
import app.base.common.data.prefs.SpHelper;
import app.framework.lib.core.collection.utils.CollectionUtils;
import app.util.AppUtils;
import app.util.StatusBarUtil;
import com.app.account.api.VipApi;
import com.toolkit.common.dialog.DialogHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.impl.BottomListPopupView;
import com.rs.business.wallpaper.AutoChangeWallpaperService;
import com.rs.business.wallpaper.WallpaperContentActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.app.core.store.prefs.PrefsStore;

public class SmartWpFragment extends Fragment implements View.OnClickListener, PickerConfig.ResultCallback {

    public View backView;

    public View addDesktopView;

    public ImageView backgroundView;

    public View changeNextView;

    public View changeTimePro;

    public SwitchCompat changeTimeSwitch, lockscreenSwitch;

    public TextView changeTimeStatusView, lockscreenStatusView;

    public View imageCutTypeLayout;

    public TextView imageCutTypeView;

    public View itemImageSource, itemSetWallpaperType, itemChangeTime, itemChangeHistory;

    public TextView changeTimeHint, imageSourceHint, wallpaperTypeHint;

    /**
     * The tag list shown by CategoryTagPopupView. It stays null until applyTagList receives a
     * non-null list, and until then updateSourceText shows only the plain mode name for tag mode.
     */
    public List<WallpaperTagBean> tags;

    /**
     * A null list is ignored, so any earlier list stays in place. Tags with an empty name fall
     * back to their tag field so they still have a label, and the source text is then redrawn so
     * saved selections show by name.
     */
    public final void applyTagList(List<WallpaperTagBean> tagList) {
        if (tagList == null) {
            return;
        }
        this.tags = tagList;
        for (WallpaperTagBean t : this.tags) {
            if (TextUtils.isEmpty(t.name)) {
                t.name = t.tag;
            }
        }

        updateSourceText();
    }

    /**
     * Each values array pairs by index with the names array after it. Every lookup scans the
     * values and reads the same index from the names, so both arrays must keep equal length and
     * order.
     */
    public static final int[] imageCutTypeValues = new int[]{
            111, 112
    };

    public static final String[] imageCutTypeNames = new String[]{
            "居中裁剪", "系统默认"
    };

    /**
     * Three entries are used directly elsewhere: index 1 (10) is the tag mode, checked in
     * updateSourceText and written by CategoryTagPopupView; index 3 (12) adds the album title;
     * index 4 (13) is written by onSuccess.
     */
    public static final int[] sourceModeValues = new int[]{
            9, 10, 11, 12, 13
    };

    public static final String[] sourceModeNames = new String[]{
            "网络随机", "网络分类", "收藏的图片", "收藏的图集(仅支持自营)", "本地图片",
    };

    public static final int[] wallpaperTypeValues = new int[]{
            0, 1, 2
    };

    public static final String[] wallpaperTypeNames = new String[]{
            "锁屏", "桌面", "锁屏、桌面"
    };

    /**
     * Values are in minutes and are compared with the stored interval in milliseconds. For
     * example, 30 × 60000 = 1,800,000.
     */
    public static final int[] changeTimeMinutes = new int[]{
            1, 10, 20, 30, 60, 120, 240, 720, 1440
    };

    public static final String[] changeTimeNames = new String[]{
            "1分钟", "10分钟", "20分钟", "30分钟", "1小时",
            "2小时", "4小时", "12小时", "24小时"
    };

    /**
     * Each posted WallpaperMarker reloads the background on the main thread. The subscription
     * lasts from onViewCreated to onDestroyView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WallpaperMarker marker) {
        requestStoragePermissionAndLoad();
    }

    /**
     * Each popup is built on its first click and then kept for reuse. Only the image-source popup
     * gets a SmartWpPopupListener callback in its PopupInfo.
     */
    public BasePopupView cutTypePopup;

    public BasePopupView imageSourcePopup;

    public BasePopupView changeTimePopup;

    public BasePopupView wallpaperTypePopup;

    @Override
    public void onClick(View v) {
        if (v == backView) {
            getActivity().finish();
        } else if (v == addDesktopView) {
            WallpaperApi.instance.addDesktopShortcut(getContext());
        } else if (v == changeNextView) {
            AppUtils.showShortToast("壁纸更新中，请等待");
            // If the service is already running, a preference flag asks it to change now and the
            // task is sent to the back. Otherwise the service is started with fromUser true.
            if (WallpaperUtils.isWallpaperServiceActive(getContext())) {
                PrefsStore.putBoolean("wallpaper_auto_change_pro_change", true);
                getActivity().moveTaskToBack(true);
            } else {
                AutoChangeWallpaperService.start(getContext(), true);
            }
        } else if (v == imageCutTypeLayout) {
            if (cutTypePopup == null) {
                BottomListPopupView popupView = new BottomListPopupView(getContext(), 0, 0)
                        .setStringData(null, imageCutTypeNames, null)
                        .setCheckedPosition(-1)
                        .setOnSelectListener(new ImageShowModeSelectListener(this));
                popupView.popupInfo = new PopupInfo();
                popupView.show();
                cutTypePopup = popupView;
            }
            cutTypePopup.show();
        } else if (v == itemImageSource) {
            if (imageSourcePopup == null) {
                PopupInfo popupInfo = new PopupInfo();
                popupInfo.xPopupCallback = new SmartWpPopupListener(this);
                BottomListPopupView popupView = new BottomListPopupView(getContext(), 0, 0)
                        .setStringData(null, sourceModeNames, null)
                        .setCheckedPosition(-1)
                        .setOnSelectListener(new WallpaperSourceModeSelectListener(this));
                popupView.popupInfo = popupInfo;
                imageSourcePopup = popupView;
            }
            imageSourcePopup.show();
        } else if (v == itemChangeTime) {
            if (changeTimePopup == null) {
                BottomListPopupView popupView = new BottomListPopupView(getContext(), 0, 0)
                        .setStringData(null, changeTimeNames, null)
                        .setCheckedPosition(-1)
                        .setOnSelectListener(new AutoUpdateTimeSelectListener(this));
                popupView.popupInfo = new PopupInfo();
                popupView.show();
                changeTimePopup = popupView;
            }
            changeTimePopup.show();
        } else if (v == itemChangeHistory) {
            WallpaperContentActivity.launch(getActivity(), WallpaperPageType.HISTORY_WALLPAPER,
                    getString(R.string.wp_history_wallpaper), WallpaperContentActivity.class);
        } else if (v == itemSetWallpaperType) {
            if (wallpaperTypePopup == null) {
                BottomListPopupView popupView = new BottomListPopupView(getContext(), 0, 0)
                        .setStringData(null, wallpaperTypeNames, null)
                        .setCheckedPosition(-1)
                        .setOnSelectListener(new SetTypeSelectListener(this));
                popupView.popupInfo = new PopupInfo();
                popupView.show();
                wallpaperTypePopup = popupView;
            }
            wallpaperTypePopup.show();
        } else if (v == changeTimePro) {
            // pro功能
            if (!(VipApi.INSTANCE.canShowVip())) {
                AppUtils.showShortToast("请开通会员后使用Pro版");
                VipApi.INSTANCE.openVipPage(getContext(), "auto_change_pro");
                return;
            }
            // This line is reached only when canShowVip() returns true. The outcome returns to
            // onActivityResult under REQUEST_SET_WALLPAPER.
            WallpaperApi.instance.startAutoChangePro(this, REQUEST_SET_WALLPAPER);
        }
    }

    private static final int REQUEST_SET_WALLPAPER = 70;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful pro setup turns off the timed auto-change and notification flags, stops the
        // service and unchecks the switch. If the switch was on, setChecked fires its listener,
        // which runs setAutoChangeEnabled(false, true).
        if (requestCode == REQUEST_SET_WALLPAPER && resultCode == Activity.RESULT_OK) {
            PrefsStore.putBoolean("wallpaper_auto_update_enable", false);
            PrefsStore.putBoolean("wallpaper_show_notification", false);
            PrefsStore.putBoolean("wallpaper_auto_change_pro_change", true);
            AutoChangeWallpaperService.stop(getContext());
            changeTimeSwitch.setChecked(false);
            changeTimeStatusView.setText(getResources().getString(R.string.wp_auto_wallpaper_off));

            AppUtils.showShortToast("设置壁纸完成");
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.wp_fragment_smart_wallpaper, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs in onCreate, before the view exists, because it acts on the activity's status bar
        // rather than on fragment views.
        CollectUtils.setupStatusBar(getActivity());
        CollectUtils.setStatusBarColor(getActivity(), getActivity().getColor(R.color.colorAccent));
    }

    /**
     * Stores the flag, starts or stops the service and updates the status label. fromUser is
     * passed to the service start. The switch is set only when it differs, because setChecked
     * would call back into this method through the listener and repeat the start or stop.
     */
    public final void setAutoChangeEnabled(boolean enabled, boolean fromUser) {
        PrefsStore.putBoolean("wallpaper_auto_update_enable", enabled);

        if (enabled) {
            AutoChangeWallpaperService.start(getContext(), fromUser);
            changeTimeStatusView.setText(getResources().getString(R.string.wp_auto_wallpaper_on));
        } else {
            AutoChangeWallpaperService.stop(getContext());
            changeTimeStatusView.setText(getResources().getString(R.string.wp_auto_wallpaper_off));
        }
        if (changeTimeSwitch.isChecked() != enabled) {
            changeTimeSwitch.setChecked(enabled);
        }
    }

    /**
     * Same pattern as setAutoChangeEnabled: the service, whose receiver hears the screen turn off,
     * runs while the flag is on.
     */
    public final void setLockscreenEnabled(boolean enabled) {
        PrefsStore.putBoolean("wallpaper_lockscreen_change_enable", enabled);

        if (enabled) {
            // Unlike the auto-change switch, this always starts the service with fromUser false.
            AutoChangeWallpaperService.start(getContext(), false);
            lockscreenStatusView.setText(getResources().getString(R.string.wp_auto_wallpaper_on));
        } else {
            AutoChangeWallpaperService.stop(getContext());
            lockscreenStatusView.setText(getResources().getString(R.string.wp_auto_wallpaper_off));
        }
        if (lockscreenSwitch.isChecked() != enabled) {
            lockscreenSwitch.setChecked(enabled);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        backView = view.findViewById(R.id.iv_back);
        addDesktopView = view.findViewById(R.id.addDesktopView);
        backgroundView = view.findViewById(R.id.iv_background);
        imageCutTypeLayout = view.findViewById(R.id.imageCutTypeLayout);
        imageCutTypeView = view.findViewById(R.id.imageCutTypeView);
        changeNextView = view.findViewById(R.id.tv_change_next);
        changeTimePro = view.findViewById(R.id.changeTimeProView);
        changeTimeSwitch = view.findViewById(R.id.changeTimeSwitch);
        lockscreenStatusView = view.findViewById(R.id.lockscreen_change_wp_status);
        lockscreenSwitch = view.findViewById(R.id.lockscreen_change_wp_switch);

        itemImageSource = view.findViewById(R.id.item_image_source);
        itemSetWallpaperType = view.findViewById(R.id.item_set_wallpaper_type);
        itemChangeTime = view.findViewById(R.id.item_change_time);
        itemChangeHistory = view.findViewById(R.id.item_change_history);
        changeTimeStatusView = view.findViewById(R.id.changeTimeStatusView);
        imageSourceHint = view.findViewById(R.id.tv_image_source_hint);
        changeTimeHint = view.findViewById(R.id.tv_change_time_hint);
        wallpaperTypeHint = view.findViewById(R.id.tv_wallpaper_type_hint);

        CollectUtils.applyInsets(getActivity().findViewById(R.id.rootView), -3, 0, -3, -3);
        StatusBarUtil.applyStatusBarPadding(backView);
        StatusBarUtil.applyStatusBarPadding(addDesktopView);
        CollectUtils.applyBottomInset(view.findViewById(R.id.ll_bottom_settings));

        backView.setOnClickListener(this);
        addDesktopView.setOnClickListener(this);
        changeNextView.setOnClickListener(this);
        changeTimePro.setOnClickListener(this);
        imageCutTypeLayout.setOnClickListener(this);
        // 自动更换壁纸切换按钮
        boolean autoUpdate = WallpaperUtils.isAutoUpdateEnabled();
        // This runs before the listener is attached, so restoring the saved state is not reported
        // as a user action.
        setAutoChangeEnabled(autoUpdate, false);

        changeTimeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setAutoChangeEnabled(isChecked, true);
            }
        });

        // 锁屏壁纸切换按钮
        boolean lockscreenEnabled = PrefsStore.getBooleanOrDefault("wallpaper_lockscreen_change_enable", Boolean.valueOf(false)).booleanValue();
        // Like the auto-change switch, the saved state is applied before the listener is attached,
        // so restoring it does not fire the handler.
        setLockscreenEnabled(lockscreenEnabled);
        lockscreenSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setLockscreenEnabled(isChecked);
            }
        });

        itemImageSource.setOnClickListener(this);
        itemChangeTime.setOnClickListener(this);
        itemChangeHistory.setOnClickListener(this);
        // The stored interval is matched against the minute list. If no entry matches, the hint
        // keeps the text from the layout.
        long changeInterval = WallpaperUtils.getAutoUpdateTime();
        for (int i = 0; i < changeTimeMinutes.length; i++) {
            if (changeTimeMinutes[i] * 60000L == changeInterval) {
                changeTimeHint.setText(changeTimeNames[i]);
                break;
            }
        }

        // Only 111 gives the first label. Any other stored value, including 112, shows the second.
        int imageShowMode = PrefsStore.getInt("wallpaper_image_show_mode", 111);
        if (imageShowMode == 111) {
            imageCutTypeView.setText("居中裁剪");
        } else {
            imageCutTypeView.setText("系统默认");
        }
        requestStoragePermissionAndLoad();
        // The wallpaper type row is shown and clickable only on API 24 and up. The default stored
        // type 2 maps to the third name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            itemSetWallpaperType.setOnClickListener(this);
            itemSetWallpaperType.setVisibility(View.VISIBLE);
            int wallpaperType = PrefsStore.getInt("wallpaper_set_type", 2);
            for (int i = 0; i < wallpaperTypeValues.length; i++) {
                if (wallpaperTypeValues[i] == wallpaperType) {
                    wallpaperTypeHint.setText(wallpaperTypeNames[i]);
                    break;
                }
            }
        } else {
            itemSetWallpaperType.setVisibility(View.GONE);
        }
        // The guide appears only once, because the flag is stored before the dialog is posted.
        // Posting to the main handler shows it after onViewCreated returns.
        if (!PrefsStore.getBoolean("has_add_desktop_guide")) {
            PrefsStore.putBoolean("has_add_desktop_guide", true);
            AppUtils.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    DialogHelper.showGuideDialog(getContext(), "一键换壁纸",
                            "为您把\"换壁纸\"添加到桌面，无需打开APP，在桌面即可一键切换壁纸", new WallpaperShareClickListener(SmartWpFragment.this));
                }
            });
        }

        // The label is drawn first from saved state. A cached tag config is then applied if one is
        // stored, before DialogHelper.load is asked for the config with a
        // WallpaperTagLoadCallback.
        updateSourceText();
        List<WallpaperTagBean> dataList = PrefsStore.getList("wallpaper_tag_config", WallpaperTagBean.class);
        if (!CollectionUtils.isEmpty(dataList)) {
            applyTagList(dataList);
        }
        DialogHelper.load("wallpaper_tag_config", WallpaperTagBean.class, new WallpaperTagLoadCallback(this));
    }

    /**
     * This is called from onViewCreated, onResume and the event handler. On API 31 and up without
     * READ_EXTERNAL_STORAGE, the background loads only after the permission is granted. In every
     * other case it loads at once.
     */
    public final void requestStoragePermissionAndLoad() {
        // 检查权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                !PermissionHelper.getInstance().hasPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
            PermissionHelper.getInstance().requestContextPermissions(getContext(),
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionRequester() {
                @Override
                public void onGranted() {
                    loadBackground();
                }

                @Override
                public void onDenied(String deniedPermission) {
                    AppUtils.showShortToast("请授权存储权限");
                }
            });
        } else {
            loadBackground();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        requestStoragePermissionAndLoad();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops PickerConfig from sending picker results to this fragment once it is destroyed.
        PickerConfig.getInstance().resultCallbacks.remove(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters here to match the registration in onViewCreated, so events no longer reach a
        // fragment whose views are gone.
        EventBus.getDefault().unregister(this);
    }

    public final void loadBackground() {
        try {
            // The last saved lock image path is used when it is non-empty. Otherwise the system
            // wallpaper's bitmap is loaded, sized to the minimum screen size by the screen height.
            // Any exception, such as a drawable that is not a BitmapDrawable, is printed and
            // leaves the background unchanged.
            String currentImageSource = PrefsStore.getStringOrDefault("wallpaper_last_lock", "");
            if (!TextUtils.isEmpty(currentImageSource)) {
                Glide.with(getContext())
                        .load(currentImageSource)
                        .dontTransform()
                        .transition(new DrawableTransitionOptions().crossFade(200))
                        .into(backgroundView);
            } else {
                Bitmap bitmap = ((BitmapDrawable) WallpaperManager.getInstance(getContext()).getDrawable()).getBitmap();
                Glide.with(getContext())
                        .load(bitmap)
                        .dontTransform()
                        .transition(new DrawableTransitionOptions().crossFade(200))
                        .override(AppUtils.getMinScreenSize(getContext()), AppUtils.getScreenHeight(getContext()))
                        .into(backgroundView);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("SetTextI18n")
    public final void updateSourceText() {
        // Finds the name for the stored mode. It stays null when no value matches.
        int sourceMode = WallpaperUtils.getImageSourceMode();
        String sourceModeText = null;
        for (int i = 0; i < sourceModeValues.length; i++) {
            if (sourceModeValues[i] == sourceMode) {
                sourceModeText = sourceModeNames[i];
                break;
            }
        }
        // In tag mode with tags not yet loaded, only the mode name is shown. With no saved tags,
        // the label falls back to the first source name. Otherwise the name of each saved tag
        // found in the list is appended. For example, saved tags A and B give the mode name, "：A,
        // B". Saved tags missing from the list are skipped, and if none are found the label ends
        // at the colon.
        if (WallpaperUtils.getImageSourceMode() == 10) {
            if (tags == null) {
                imageSourceHint.setText(sourceModeText);
                return;
            }
            List<WallpaperTagBean> selectTags = WallpaperUtils.getNetImageTags();
            if (CollectionUtils.isEmpty(selectTags)) {
                sourceModeText = "网络随机";
            } else {
                sourceModeText = sourceModeText + "：";
                for (WallpaperTagBean t : selectTags) {
                    for (WallpaperTagBean b: tags) {
                        if (Objects.equals(b, t)) {
                            sourceModeText = sourceModeText + b.name + ", ";
                            break;
                        }
                    }
                }
                if (sourceModeText.endsWith(", ")) {
                    sourceModeText = sourceModeText.substring(0, sourceModeText.length() - 2);
                }
            }
        } else if (WallpaperUtils.getImageSourceMode() == 12) {
            // The album title is appended only when a stored album exists.
            LocalAlbum localAlbum = SpHelper.getObject("wallpaper_album", LocalAlbum.class);
            if (localAlbum != null) {
                sourceModeText = sourceModeText + "：" + localAlbum.getTitle();
            }
        }
        imageSourceHint.setText(sourceModeText);
    }


    @Override
    public void onSuccess(List<ImageItem> images) {
        if (CollectionUtils.isEmpty(images)) {
            AppUtils.showShortToast("未选择素材");
            return;
        }
        // Any non-empty pick switches the source to sourceModeValues[4] (13) and redraws the label
        // before the files are copied.
        PrefsStore.putInt("wallpaper_image_source_mode", sourceModeValues[4]);
        updateSourceText();

        String targetDir = AppUtils.getBaseDir() + File.separator + "wp_local_files";
        File dir = new File(targetDir);
        // The folder is created if it is missing and emptied if it exists, so only files from this
        // pick remain.
        if (!dir.exists()) {
            dir.mkdir();
        } else {
            // 已存在，清除
            CollectUtils.clearDir(dir);
        }

        List<String> targetFiles = new ArrayList<>();
        // Files are copied under their original names. Two picked files with the same name go to
        // one target path, and that path is listed twice.
        for (ImageItem item : images) {
            File f = new File(item.path);
            String name = f.getName();
            String target = targetDir + File.separator + name;
            CollectUtils.copyFile(item.path, target);
            targetFiles.add(target);
        }
        // The copied paths are stored before the service is started with fromUser false.
        PrefsStore.putList("wp_local_image_files", targetFiles);
        AutoChangeWallpaperService.start(getContext(), false);
    }

    @Override
    public void onError(String errorMsg) {
        // On error only the label is redrawn and the message shown. The stored source mode is left
        // unchanged.
        updateSourceText();
        AppUtils.showShortToast(errorMsg);
    }
}
