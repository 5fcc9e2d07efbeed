/*
 * Coordinates a privacy-agreement decision between a main process and a separate privacy process
 * through an abstract-namespace local socket and a marker file. `init` must run first in each
 * process; it stores the context, config, logger, flag file, process name and socket address in
 * static fields that every other method reads. In the privacy process, `init` sends a byte to the
 * main process and installs an uncaught-exception handler. `notifyResult` records the choice in
 * the flag file and sends it as a byte. If the main process cannot be reached, it either exits the
 * process or starts the launcher activity.
 */
package app.sdk.core.privacy.controller;

import app.sdk.core.common.util.helper.CommonUtils;
import kotlin.jvm.internal.Intrinsics;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.LocalSocket;
import android.net.LocalSocketAddress;
import android.os.Process;
import android.os.StrictMode;

import java.io.DataOutputStream;
import java.io.File;
import java.io.OutputStream;

@SuppressLint("StaticFieldLeak")
public final class PrivacyController {
    public static Config config;
    public static String currentProcessName;
    public static File flagFile;
    public static Logger logger;
    public static String socketAddress;
    public static Context context;
    public static final PrivacyController INSTANCE = new PrivacyController();

    /**
     * Sends byte 3 to the main process, then kills this process, so the thread and the exception
     * are only used for the log message.
     */
    public static final void handleUncaught(Thread thread, Throwable e) {
        INSTANCE.sendByteToMainProcess(3);
        INSTANCE.exitProcess("Uncaught exception e:" + e.getMessage());
    }

    /**
     * Only the first call takes effect, because later calls see a non-null context and return.
     * Being synchronized, concurrent first calls cannot both set the statics.
     */
    public final synchronized void init(Context app, Config conf) {
        Intrinsics.checkNotNullParameter(app, "app");
        Intrinsics.checkNotNullParameter(conf, "conf");
        if (context != null) {
            return;
        }

        context = app;
        String mainProcessName = conf.mainProcessName;
        String privacyProcessName = conf.privacyProcessName;
        Logger configLogger = conf.logger;
        // A null logger in the supplied config is replaced by one that outputs nothing, so
        // `logger` is never null after `init`.
        if (configLogger == null) {
            configLogger = (Logger) (new NoOpLogger());
        }

        Intrinsics.checkNotNullParameter(mainProcessName, "mainProcessName");
        Intrinsics.checkNotNullParameter(privacyProcessName, "privacyProcessName");
        // Rebuilds the config so that its logger is the non-null one chosen above.
        config = new Config(mainProcessName, privacyProcessName, conf.launcherActivityClass, configLogger);
        logger = config.logger;
        Intrinsics.checkNotNull(logger);
        // The file lives in the app's private files directory. Its existence marks that the user
        // agreed.
        flagFile = new File(context.getFilesDir(), "privacy_agreement_agreed");
        String processName = CommonUtils.getCurProcessName(context);
        Intrinsics.checkNotNullExpressionValue(processName, "getCurProcessName(context)");
        currentProcessName = processName;
        // For a main process name "main" this gives "main.privacy", which both processes derive
        // from the same config.
        socketAddress = Intrinsics.stringPlus(config.mainProcessName, ".privacy");
        logger.info("PrivacyController", "init in " + currentProcessName + " with context:" + app + " conf:" + conf);
        // Only the privacy process announces itself, with byte 2, and routes crashes to the
        // handler.
        if (Intrinsics.areEqual(currentProcessName, config.privacyProcessName)) {
            sendByteToMainProcess(2);
            Thread.setDefaultUncaughtExceptionHandler(CrashHandler.INSTANCE);
        }

    }

    /**
     * Creating the file is idempotent. An IOException escapes unchecked through `rethrow`.
     */
    public final void createFlagFile() {
        try {
            this.checkInitialized();
            if (!flagFile.exists()) {
                flagFile.createNewFile();
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }

    }

    /**
     * Agreement sends byte 1 and refusal sends byte 0.
     */
    public final void notifyResult(boolean agree) {
        this.checkInitialized();
        logger.info("PrivacyController", "notifyPrivacyAgreementResult:" + agree);
        if (agree) {
            this.createFlagFile();
        }

        // The fallback runs only when the send failed. On refusal it always exits; on agreement it
        // runs only if a launcher activity class was configured.
        if (!this.sendByteToMainProcess(agree ? 1 : 0) && (!agree || this.config.launcherActivityClass != null)) {
            if (!agree) {
                logger.warn("PrivacyController", "Exit process for main process died and agreement result false");
                // `exitProcess` does not return normally, so the refusal case never reaches the
                // activity launch below.
                this.exitProcess("Exit process for main process died and agreement result false");
            }

            logger.warn("PrivacyController", "launch activity " + this.config.launcherActivityClass + " for main process dead");

            try {
                Intent intent = new Intent((Context) this.context, (java.lang.Class) this.config.launcherActivityClass);
                // NEW_TASK is required because the activity is started from a non-Activity
                // context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.context.startActivity(intent);
            } catch (Exception e) {
                logger.error("PrivacyController", "launch activity " + this.config.launcherActivityClass + " error", (Throwable) e);
            }

        }
    }

    // Sends a single status byte to the main process over the abstract local socket.
    public final boolean sendByteToMainProcess(int code) {
        try {
            StrictMode.ThreadPolicy originPolicy = StrictMode.getThreadPolicy();
            // The thread policy is widened to permit network access so socket I/O does not trip
            // StrictMode. The original policy is restored on both the success and the
            // write-failure paths.
            StrictMode.setThreadPolicy((new StrictMode.ThreadPolicy.Builder()).permitNetwork().build());
            LocalSocket socket = new LocalSocket();
            boolean connected = false;
            LocalSocketAddress socketAddress = new LocalSocketAddress(PrivacyController.socketAddress, LocalSocketAddress.Namespace.ABSTRACT);
            int index = 0;

            // Up to three connection attempts
            while (index < 3) {
                try {
                    socket.connect(socketAddress);
                    connected = true;
                    break;
                } catch (Exception e) {
                    logger.error("PrivacyController", "socket connect error", (Throwable) e);
                    ++index;
                }
            }

            if (connected) {
                OutputStream outputStream = socket.getOutputStream();
                DataOutputStream ot = new DataOutputStream(outputStream);

                try {
                    // `writeByte` sends only the low 8 bits of `code`.
                    ot.writeByte(code);
                } catch (Throwable e) {
                    try {
                        ot.close();
                    } catch (Throwable closeError) {
                        e.addSuppressed(closeError);
                    }
                    try {
                        socket.close();
                    } catch (Throwable closeError) {
                        e.addSuppressed(closeError);
                    }
                    StrictMode.setThreadPolicy(originPolicy);
                    throw e;
                }
                ot.close();
            }

            // The socket is closed whether or not it connected, and any error from closing is
            // discarded.
            SocketCloser closer = new SocketCloser(socket);

            try {
                closer.invoke();
            } catch (Throwable ignored) {
            }

            StrictMode.setThreadPolicy(originPolicy);
            // The result reports only whether a connection was made. A failed write throws instead
            // of returning.
            return connected;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Every public operation except `init` depends on the statics that `init` sets, and context is
     * the one checked.
     */
    public final void checkInitialized() {
        if (!((context != null ? true : false))) {
            throw new IllegalArgumentException("Not initialized".toString());
        }
    }

    public final void exitProcess(String reason) {
        Intrinsics.checkNotNullParameter(reason, "reason");
        Logger log = logger;
        log.info("PrivacyController", "Exiting process:" + currentProcessName + " for reason: " + reason);
        // Kills this process by its own pid; `System.exit` follows in case the kill does not stop
        // the thread.
        Process.killProcess(Process.myPid());
        System.exit(0);
        // Reached only if both calls returned, which lets callers treat this method as never
        // returning.
        throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the original throwable is thrown unchanged without
        // needing a throws clause.
        throw (T) thrown;
    }

    /**
     * Used when no logger is configured. Each method checks its arguments and writes nothing
     * anywhere.
     */
    public static final class NoOpLogger implements Logger {
        @Override
        public void info(String tag, String message, Throwable... throwables) {
            Intrinsics.checkNotNullParameter(tag, "tag");
            Intrinsics.checkNotNullParameter(message, "message");
            Intrinsics.checkNotNullParameter(throwables, "throwables");
            if (!(((Throwable[]) throwables).length == 0)) {
                Throwable throwable = throwables[0];
            }

        }

        @Override
        public void error(String tag, String message, Throwable... throwables) {
            Intrinsics.checkNotNullParameter(tag, "tag");
            Intrinsics.checkNotNullParameter(message, "message");
            Intrinsics.checkNotNullParameter(throwables, "throwables");
            if (!(((Throwable[]) throwables).length == 0)) {
                Throwable throwable = throwables[0];
            }

        }

        @Override
        public void warn(String tag, String message, Throwable... throwables) {
            Intrinsics.checkNotNullParameter(tag, "tag");
            Intrinsics.checkNotNullParameter(message, "message");
            Intrinsics.checkNotNullParameter(throwables, "throwables");
            if (!(((Throwable[]) throwables).length == 0)) {
                Throwable throwable = throwables[0];
            }

        }
    }

    /**
     * Carries the two process names, the optional activity to launch when the main process is
     * gone, and the optional logger. Equality compares all four fields.
     */
    public static final class Config {
        public final String mainProcessName;
        public final String privacyProcessName;
        public final Class<? extends Activity> launcherActivityClass;
        public final Logger logger;

        /**
         * This constructor leaves the logger null, which `init` replaces with a no-op logger.
         */
        public Config(String mainProcessName, String privacyProcessName, Class<? extends Activity> launcherActivityClass) {
            Intrinsics.checkNotNullParameter(mainProcessName, "mainProcessName");
            Intrinsics.checkNotNullParameter(privacyProcessName, "privacyProcessName");
            this.mainProcessName = mainProcessName;
            this.privacyProcessName = privacyProcessName;
            this.launcherActivityClass = launcherActivityClass;
            this.logger = null;
        }

        public Config(String mainProcessName, String privacyProcessName, Class<? extends Activity> launcherActivityClass, Logger logger) {
            Intrinsics.checkNotNullParameter(mainProcessName, "mainProcessName");
            Intrinsics.checkNotNullParameter(privacyProcessName, "privacyProcessName");
            this.mainProcessName = mainProcessName;
            this.privacyProcessName = privacyProcessName;
            this.launcherActivityClass = launcherActivityClass;
            this.logger = logger;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof Config)) {
                return false;
            } else {
                Config otherConfig = (Config) other;
                if (!Intrinsics.areEqual(this.mainProcessName, otherConfig.mainProcessName)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.privacyProcessName, otherConfig.privacyProcessName)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.launcherActivityClass, otherConfig.launcherActivityClass)) {
                    return false;
                } else {
                    return Intrinsics.areEqual(this.logger, otherConfig.logger);
                }
            }
        }

        @Override
        public int hashCode() {
            // Combines the fields as ((main*31 + privacy)*31 + activityClass)*31 + logger, with
            // each null field contributing 0. Equal configs therefore hash alike, as `equals`
            // requires.
            int result = this.mainProcessName.hashCode();
            result = (result * 31 + this.privacyProcessName.hashCode()) * 31;
            Class<? extends Activity> activityClass = this.launcherActivityClass;
            int loggerHash = 0;
            int classHash;
            if (activityClass == null) {
                classHash = 0;
            } else {
                classHash = activityClass.hashCode();
            }

            result = (result + classHash) * 31;
            Logger configLogger = this.logger;
            if (configLogger != null) {
                loggerHash = configLogger.hashCode();
            }

            return result + loggerHash;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            return builder.append("Config(mainProcessName=").append(this.mainProcessName).append(", privacyProcessName=")
                    .append(this.privacyProcessName).append(", launcherActivityClass=").append(this.launcherActivityClass)
                    .append(", logger=").append(this.logger).append(')').toString();
        }
    }

    /**
     * Each method takes a tag, a message and zero or more throwables. The controller passes at
     * most one throwable, on socket and launch errors.
     */
    public interface Logger {
        void info(String tag, String message, Throwable... throwables);

        void error(String tag, String message, Throwable... throwables);

        void warn(String tag, String message, Throwable... throwables);
    }
}
