/*
 * Shows the privacy consent dialog in an activity with a translucent status bar and reports the
 * user's choice to PrivacyController. Either button notifies the controller, finishes the activity
 * and schedules an exit of the process: after 1000 ms on decline and after 5000 ms on agreement.
 */
package com.rs.business.abs.privacy.view;

import app.sdk.core.privacy.controller.PrivacyController;
import app.common.base.core.privacy.dialog.PrivacyDialog;
import app.common.base.core.privacy.dialog.PrivacyDialogListener;
import app.util.StatusBarUtil;

import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

public final class PrivacyActivity extends AppCompatActivity {
   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      StatusBarUtil.setTranslucentStatusBar(this);
      StatusBarUtil.setStatusBarDarkMode(this, true);
      PrivacyDialog dialog = new PrivacyDialog(this);
      // The callback keeps both the dialog and the activity, so the button handlers can dismiss
      // the dialog and finish the activity.
      dialog.listener = new DialogCallback(dialog, this);
      dialog.show();
   }

   public static final class DialogCallback implements PrivacyDialogListener {
      public final PrivacyDialog dialog;
      public final PrivacyActivity activity;

      @Override
      public void onDisagreeClick() {
         PrivacyController.INSTANCE.notifyResult(false);
         // new Handler() binds to the calling thread's looper, so the exit runs there once the
         // delay has passed.
         this.activity.finish();
         (new Handler()).postDelayed(DialogCallback::exitProcessForDeny, 1000L);
      }

      @Override
      public void onAgreeClick() {
         PrivacyController.INSTANCE.notifyResult(true);
         this.dialog.dismiss();
         // The controller is told the result before the activity closes, and the process is killed
         // 5000 ms later.
         this.activity.finish();
         (new Handler()).postDelayed(DialogCallback::exitProcessAfterAuth, 5000L);
      }

      public DialogCallback(PrivacyDialog dialog, PrivacyActivity activity) {
         this.dialog = dialog;
         this.activity = activity;
      }

      public static final void exitProcessAfterAuth() {
         PrivacyController.Logger logger = PrivacyController.logger;
         logger.info("PrivacyController",
               "Exiting process:" + PrivacyController.currentProcessName + " for reason: " + "exit process after auth");
         // Kills the app's own process by its pid, with System.exit as a second step. The throw is
         // reached only if both of these return.
         android.os.Process.killProcess(android.os.Process.myPid());
         System.exit(0);
         throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
      }

      public static final void exitProcessForDeny() {
         PrivacyController.Logger logger = PrivacyController.logger;
         logger.info("PrivacyController",
               "Exiting process:" + PrivacyController.currentProcessName + " for reason: " + "exit process for deny");
         android.os.Process.killProcess(android.os.Process.myPid());
         System.exit(0);
         throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
      }
   }
}
