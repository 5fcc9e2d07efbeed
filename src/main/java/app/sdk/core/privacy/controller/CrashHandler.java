package app.sdk.core.privacy.controller;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
   /**
    * Only instance; the private constructor blocks creating others.
    */
   public static final CrashHandler INSTANCE = new CrashHandler();

   private CrashHandler() {}

   // Forwards to PrivacyController, which is not expected to return.
   @Override
   public final void uncaughtException(Thread t, Throwable tr) {
      PrivacyController.handleUncaught(t, tr);
      throw null;
   }
}
