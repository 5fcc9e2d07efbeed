/*
 * Hosts a wallpaper page chosen by a WallpaperPageType passed in the intent and keeps that type
 * across recreation. It also gives hosted fragments a title-bar button and passes activity results
 * on to them. Callers start it through launch, which adds the title extra and can target any
 * subclass through cls.
 */
package com.rs.business.wallpaper;

import app.wallpaper.ui.WallpaperPageType;
import app.wallpaper.ui.ButtonBuilder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.rs.business.abs.page.BaseDistributeActivity;

public class WallpaperContentActivity extends BaseDistributeActivity implements ButtonBuilder {

  public WallpaperPageType functionType;

  public static void launch(Context context, WallpaperPageType type, String title,
                           Class cls) {
    if (context == null) return;
    Intent intent = new Intent(context, cls);
    intent.putExtra("function_type", type);
    intent.putExtra("activity_title", title);
    // Starting an activity from a non-Activity context needs a new task, so the flag is added only
    // in that case.
    if (!(context instanceof Activity)) {
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    context.startActivity(intent);
  }

  @Override public boolean canSwipeBack() {
    // Swipe-back is turned off only for the smart wallpaper page; every other type defers to the
    // base class.
    if (functionType == WallpaperPageType.SMART_WALLPAPER_PAGE) {
      return false;
    }
    return super.canSwipeBack();
  }

  @Override public void setRightButton(String title, View.OnClickListener listener) {
    titleBar.getRightText().setText(title);
    titleBar.getRightText().setOnClickListener(listener);
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Forwards every result to each fragment currently in the manager, whatever its request code.
    for (Fragment fragment : getSupportFragmentManager().getFragments()) {
      fragment.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    // The type is resolved before super.onCreate so it is already set when the base class setup
    // runs. A saved state takes precedence over the intent extra.
    functionType = (WallpaperPageType)
        getIntent().getSerializableExtra("function_type");
    if (savedInstanceState != null) {
      functionType = (WallpaperPageType)
          savedInstanceState.getSerializable("function_type");
    }
    super.onCreate(savedInstanceState);
  }

  @Override public void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putSerializable("function_type", functionType);
  }
}
