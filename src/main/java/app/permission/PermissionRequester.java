package app.permission;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Tracks the permissions still waiting for a result. Callbacks are posted to looper, which is the
 * main thread unless it is replaced.
 */
public abstract class PermissionRequester {

  public Looper looper = Looper.getMainLooper();

  public final Set<String> pendingPermissions = new HashSet<>(1);

  public abstract void onGranted();

  public abstract void onDenied(String denied);

  // Called for a permission that is not found; the result is not checked by the caller.
  public synchronized boolean handleNotFound() {
    return true;
  }

  /**
   * Returns true only when a callback was posted. A denial is reported at once, even while others
   * are pending. NOT_FOUND counts like a grant, so onGranted runs once the set empties.
   */
  public final synchronized boolean onPermissionResult(@NonNull String permission, PermissionState permissionState) {
    pendingPermissions.remove(permission);

    if (permissionState == PermissionState.GRANTED) {
      if (pendingPermissions.isEmpty()) {
        // Posting runs the callback after this lock is released, on the looper's thread.
        new Handler(looper).post(new Runnable() {
          @Override
          public void run() {
            onGranted();
          }
        });
        return true;
      }
    } else if (permissionState == PermissionState.DENIED) {
      new Handler(looper).post(new Runnable() {
        @Override
        public void run() {
          onDenied(permission);
        }
      });
      return true;
    } else if (permissionState == PermissionState.NOT_FOUND) {
      handleNotFound();
      if (pendingPermissions.isEmpty()) {
        new Handler(looper).post(new Runnable() {
          @Override
          public void run() {
            onGranted();
          }
        });
        return true;
      }
    }

    return false;
  }

  public final synchronized void addPermissions(@NonNull String[] permissions) {
    // Since this is a set, a repeated name adds only one pending entry.
    Collections.addAll(pendingPermissions, permissions);
  }

}
