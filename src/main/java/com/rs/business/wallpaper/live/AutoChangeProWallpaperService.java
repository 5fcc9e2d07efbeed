/*
 * Shows a remote wallpaper on a live-wallpaper surface and replaces it when a stored interval has
 * passed, when the lock-screen event arrives, or when a settings flag asks for a reload. Each
 * engine owns a Timer that checks the interval once a minute, an EventBus subscription, and a
 * screen-off receiver, and it releases all three in onDestroy. Every path ends in loadWallpaper,
 * whose callback stores the success time that updateIfDue later compares against, and draws the
 * bitmap onto the latest holder saved by the surface callbacks.
 */
package com.rs.business.wallpaper.live;

import app.core.common.net.api.ApiCallback;
import app.util.AppUtils;
import app.util.CachedState;
import app.core.wallpaper.ui.event.ChangeWallpaperEvent;
import app.main.feature.data.utils.WallpaperUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import java.util.Timer;
import java.util.TimerTask;
import com.app.base.data.prefs.Prefs;
import com.rs.business.impl.LockscreenReceiver;

public class AutoChangeProWallpaperService extends WallpaperService {

  @Override public Engine onCreateEngine() {
    return new AutoChangeEngine();
  }

  public class AutoChangeEngine extends Engine {

    public SurfaceHolder surfaceHolder;
    public final Paint paint;
    /**
     * Counts consecutive failed loads; only a successful load resets it, so after two retries
     * further errors stop retrying until the next success.
     */
    public int retryCount;
    public final Timer timer;
    public final LockscreenReceiver lockscreenReceiver = new LockscreenReceiver();

    public AutoChangeEngine() {
      this.retryCount = 0;
      Timer timer = new Timer();
      this.timer = timer;
      // The first check runs immediately (delay 0) and then every 60000 ms on the Timer's own
      // thread, not the main thread.
      timer.schedule(new TimerTask() {
        @Override public void run() {
          AutoChangeEngine.this.updateIfDue();
        }
      }, 0,
          60000);
      surfaceHolder = getSurfaceHolder();
      paint = new Paint();
      paint.setAntiAlias(true);
      setOffsetNotificationsEnabled(true);
      EventBus.getDefault().register(this);
      // 锁屏换壁纸: 定时换壁纸服务在 Pro 版下停止, 由这里听屏幕关闭
      registerReceiver(lockscreenReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    /**
     * Loads only when the time since the last successful load is at least the configured interval,
     * read as milliseconds. Example: interval 3600000, last load at 1000000, now 4700000 gives
     * 3700000, so a load starts.
     */
    public final void updateIfDue() {
      long intervalTime = (long) (WallpaperUtils.getAutoUpdateTime());
      long updateStart = System.currentTimeMillis();
      long updateEnd = Prefs.getLong("update_wallpaper_last_time");
      if (updateStart - updateEnd >= intervalTime) {
        loadWallpaper();
      }
    }

    @Override public void onDestroy() {
      super.onDestroy();
      // Undoes everything the constructor registered; cancelling the timer stops further
      // once-a-minute checks against a destroyed engine.
      EventBus.getDefault().unregister(this);
      unregisterReceiver(lockscreenReceiver);
      timer.cancel();
    }

    @Subscribe public void onLockscreenChange(ChangeWallpaperEvent event) {
      // While the surface is still being created, onSurfaceCreated is about to load anyway, so the
      // event is ignored to avoid a second request.
      if (getSurfaceHolder().isCreating()) return;
      loadWallpaper();
    }

    @Override public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
      super.onSurfaceChanged(holder, format, width, height);
      surfaceHolder = holder;
    }

    @Override public void onSurfaceCreated(SurfaceHolder holder) {
      super.onSurfaceCreated(holder);
      surfaceHolder = holder;
      loadWallpaper();
    }

    @Override public void onSurfaceDestroyed(SurfaceHolder holder) {
      super.onSurfaceDestroyed(holder);
    }

    @Override public void onVisibilityChanged(boolean visible) {
      super.onVisibilityChanged(visible);
      // The flag is consumed whether or not the engine is visible: it triggers one reload and is
      // cleared, and the interval check is skipped for that call.
      final boolean autoChangeFlag =
          Prefs.getBoolean("wallpaper_auto_change_pro_change");
      if (autoChangeFlag) {
        // 修改过参数，重新加载一次
        loadWallpaper();
        Prefs.putBoolean("wallpaper_auto_change_pro_change",
            false);
      } else if (visible) {
        updateIfDue();
      }
    }

    public final void loadWallpaper() {
      WallpaperUtils.loadWallpaperImage(AutoChangeProWallpaperService.this, true,
          new ApiCallback() {
            @Override public void onError(int code, String msg) {
              // Retries at most twice in a row, so a failing source gives three attempts in total;
              // the toast below still shows on every failure, retries included.
              if (retryCount < 2) {
                retryCount++;
                loadWallpaper();
              }

              if (CachedState.cachedFlag) {
                AppUtils.showShortToast(msg);
              }
            }

            @Override public void onSuccess(Object o) {
              Bitmap photoMap = (Bitmap) o;
              retryCount = 0;

              // The time is stored before the null checks, so a null bitmap or a missing holder
              // still counts as an update and postpones the next interval load.
              Prefs.putLong("update_wallpaper_last_time",
                  System.currentTimeMillis());

              if (photoMap == null) {
                return;
              }
              if (surfaceHolder == null) {
                return;
              }

              Bitmap map = AppUtils.processBitmap(null, photoMap);
              // lockCanvas returns null when the surface cannot be drawn, in which case the frame
              // is skipped.
              Canvas canvas = surfaceHolder.lockCanvas();
              if (canvas != null) {
                canvas.drawBitmap(map, 0, 0, paint);
                surfaceHolder.unlockCanvasAndPost(canvas);
              }
            }
          });
    }
  }
}
