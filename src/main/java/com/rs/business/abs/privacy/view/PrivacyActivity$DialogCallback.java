package com.rs.business.abs.privacy.view;

import app.sdk.core.privacy.controller.PrivacyController;
import app.common.base.core.privacy.dialog.PrivacyDialog;
import app.common.base.core.privacy.dialog.PrivacyDialogListener;

import android.os.Handler;

public final class PrivacyActivity$DialogCallback implements PrivacyDialogListener {
   public final PrivacyDialog dialog;
   public final PrivacyActivity activity;

   @Override
   public void onDisagreeClick() {
      PrivacyController.INSTANCE.notifyResult(false);
      this.activity.finish();
      (new Handler()).postDelayed(PrivacyActivity$DialogCallback::exitProcessForDeny, 1000L);
   }

   @Override
   public void onAgreeClick() {
      PrivacyController.INSTANCE.notifyResult(true);
      this.dialog.dismiss();
      this.activity.finish();
      (new Handler()).postDelayed(PrivacyActivity$DialogCallback::exitProcessAfterAuth, 5000L);
   }

   public PrivacyActivity$DialogCallback(PrivacyDialog dialog, PrivacyActivity activity) {
      this.dialog = dialog;
      this.activity = activity;
   }

   public static final void exitProcessAfterAuth() {
      PrivacyController.Logger logger = PrivacyController.logger;
      logger.info("PrivacyController",
            "Exiting process:" + PrivacyController.currentProcessName + " for reason: " + "exit process after auth");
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
