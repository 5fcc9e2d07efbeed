/*
 * Cross-fades through a stored list of images on a live-wallpaper surface. A Handler-posted
 * runnable calls roll, which moves to the next image once a configured change time has passed
 * since lastRollTime. It then fades that image in over a configured enter time, posting frame
 * after frame during the fade and one delayed post after it. Visibility changes reload the image
 * list from preferences, restart or stop the loop, and reset lastRollTime. Surface callbacks keep
 * the holder current and cancel posts before the view releases the surface.
 */
package com.rs.business.wallpaper.live.diy;

import wallpaper.roll.RollWallpaperView;

import app.base.common.data.prefs.SpHelper;
import app.framework.lib.core.collection.utils.CollectionUtils;

import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.animation.DecelerateInterpolator;

import java.util.List;
import com.app.base.data.prefs.Prefs;

/**
 * 图片翻滚效果
 */
public class RollImagesWallpaperService extends WallpaperService {

  @Override public Engine onCreateEngine() {
    return new RollEngine();
  }

  public class RollEngine extends Engine {

    public final RollWallpaperView roller;
    public SurfaceHolder surfaceHolder;

    /**
     * Start of the current image's display period; roll compares it with the current time to
     * decide when to advance and how far the fade has progressed.
     */
    public long lastRollTime;
    public final DecelerateInterpolator interpolator;
    public final Runnable rollRunnable;
    public final Handler handler;

    public RollEngine() {
      this.interpolator = new DecelerateInterpolator();
      this.handler = new Handler();
      this.surfaceHolder = getSurfaceHolder();
      this.roller = new RollWallpaperView();
      this.lastRollTime = System.currentTimeMillis();
      this.rollRunnable = () -> roll();
      setOffsetNotificationsEnabled(true);
    }

    public final void roll() {
      // Must be positive, since it is used as a divisor below.
      final long changeTime =
          Prefs.getIntOrDefault("roll_image_wallpaper_change_time",
              5 * 1000);
      long now = System.currentTimeMillis();
      long interval = now - lastRollTime;
      if (interval >= changeTime) {
        roller.advance();
        lastRollTime = System.currentTimeMillis();
      }
      // Turns the elapsed time into the offset within the current period. Example with 5000 and
      // 500 ms: elapsed 5200 advances the image, the offset is 200, the fraction is 0.4, the
      // decelerated value is 1-(0.6)^2 = 0.64, and the alpha is 163.
      interval = interval % changeTime;
      int animTime = Prefs
          .getIntOrDefault("roll_image_wallpaper_enter_time", 500);
      if (interval < animTime) {
        float fract = interval * 1f / animTime;
        float inter = interpolator.getInterpolation(fract);
        int alpha = (int) (inter * 255);
        roller.paint.setAlpha(alpha);
        roller.drawFrame(surfaceHolder);

        if (isVisible()) {
          handler.post(rollRunnable);
        }
      } else {
        if (isVisible()) {
          roller.paint.setAlpha(255);
          roller.drawFrame(surfaceHolder);
          // After the fade, sleeps for the rest of the period. Example: offset 600 schedules a run
          // 4500 ms later, at elapsed 5100, which advances.
          handler.postDelayed(rollRunnable, changeTime - animTime);
        }
      }

      // Drops any post made during this call once the engine is hidden, so an invisible wallpaper
      // stops looping.
      if (!isVisible()) {
        handler.removeCallbacks(rollRunnable);
      }
    }

    @Override public void onDestroy() {
      super.onDestroy();
      handler.removeCallbacks(rollRunnable);
      if (roller != null && !CollectionUtils.isEmpty(roller.imageNames)) {
        roller.imageNames.clear();
      }
    }

    @Override public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
      super.onSurfaceChanged(holder, format, width, height);
      surfaceHolder = holder;
    }

    @Override public void onSurfaceCreated(SurfaceHolder holder) {
      super.onSurfaceCreated(holder);
      surfaceHolder = holder;
    }

    @Override public void onSurfaceDestroyed(SurfaceHolder holder) {
      super.onSurfaceDestroyed(holder);
      // Stops the loop before the view releases the surface, so no queued frame draws onto a
      // destroyed holder.
      handler.removeCallbacks(rollRunnable);
      if (roller != null) {
        roller.surfaceDestroyed(holder);
      }
    }

    @Override public void onVisibilityChanged(boolean visible) {
      super.onVisibilityChanged(visible);
      if (visible) {
        List<String> imageNames = roller.imageNames;
        List rollImages = SpHelper.getList("live_wallpaper_roll_images",
            String.class);
        boolean changed = false;
        // Identical references skip the comparison. Otherwise, if either list is empty (both empty
        // included), or the sizes differ, or any entry differs, the stored list replaces the
        // current one.
        if (imageNames != rollImages) {
          if (CollectionUtils.isEmpty(imageNames) || CollectionUtils.isEmpty(rollImages)) {
            changed = true;
          }

          if (!changed && imageNames.size() != rollImages.size()) {
            changed = true;
          }

          if (!changed) {
            for (int i = 0, size = imageNames.size(); i < size; i++) {
              if (!TextUtils.equals(imageNames.get(i), (String) rollImages.get(i))) {
                changed = true;
                break;
              }
            }
          }
        }

        if (changed) {
          roller.imageNames = rollImages;
          // Resets to the start of the new list before advancing.
          roller.currentPosition = 0;
          roller.advance();
        }

        // Restarting the period at offset 0 makes the first roll fade the current image in from
        // alpha 0.
        lastRollTime = System.currentTimeMillis();
        handler.post(rollRunnable);
      } else {
        handler.removeCallbacks(rollRunnable);
        lastRollTime = 0;
      }
    }
  }
}
