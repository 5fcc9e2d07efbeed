/*
 * When the timer fires, the task reads the shared logger and process name from PrivacyController,
 * logs one exit line, kills its own pid and then calls System.exit. Both fields must be set before
 * it runs, or it throws instead of exiting.
 */
package app.sdk.core.privacy.controller;

import kotlin.jvm.internal.Intrinsics;
import android.os.Process;
import app.core.common.util.text.strings.StringUtils;

import java.util.TimerTask;

// Kills the current process when the privacy process did not connect in time.
public final class ProcessExitTask extends TimerTask {
   @Override
   public void run() {
      // The checked value is a literal, so this check cannot fail; the same text is reused as the
      // logged reason.
      Intrinsics.checkNotNullParameter("waiting for privacy process connect timeout", "reason");
      PrivacyController.Logger logger = PrivacyController.logger;
      if (logger == null) {
         Intrinsics.throwUninitializedPropertyAccessException("logger");
         throw null;
      } else {
         StringBuilder builder = StringUtils.addStr("Exiting process:");
         String processName = PrivacyController.currentProcessName;
         if (processName != null) {
            logger.info("PrivacyController", builder.append(processName).append(" for reason: ").append("waiting for privacy process connect timeout").toString());
            // System.exit follows in case killProcess returns, and the throw after it gives the
            // method no normal ending.
            Process.killProcess(Process.myPid());
            System.exit(0);
            throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
         } else {
            Intrinsics.throwUninitializedPropertyAccessException("currentProcessName");
            throw null;
         }
      }
   }
}
