/*
 * Acts as a shortcut target with no screen of its own that changes the wallpaper. It posts a
 * ChangeWallpaperEvent on the default EventBus if the wallpaper service is already active,
 * otherwise starts AutoChangeWallpaperService, and then finishes at once.
 */
package com.rs.business.wallpaper;

import app.core.wallpaper.ui.event.ChangeWallpaperEvent;
import app.main.feature.data.utils.WallpaperUtils;
import app.util.AppUtils;

import org.greenrobot.eventbus.EventBus;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

public class SmartWpShortcutActivity extends AppCompatActivity {

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    AppUtils.showShortToast("更换壁纸中");
    if (WallpaperUtils.isWallpaperServiceActive(this)) {
      EventBus.getDefault().post(new ChangeWallpaperEvent());
    } else {
      AutoChangeWallpaperService.start(this, true);
    }
    finish();
  }
}
