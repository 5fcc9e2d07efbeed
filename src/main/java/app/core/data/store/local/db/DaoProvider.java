/*
 * Keeps process-wide database settings and lazily builds one shared data access object from them.
 * Call init before getDao: init stores the schema version, the application context and the debug
 * flag. getDao then reads those fields to build the database config on its first call and caches
 * the result for later calls.
 */
package app.core.data.store.local.db;

import app.core.storage.sqlite.database.BaseDao;
import app.core.storage.sqlite.database.DatabaseConfig;
import app.core.storage.sqlite.database.DatabaseManager;
import app.lib.common.data.orm.config.Flags;
import app.lib.common.data.orm.callback.MigrationHub;
import app.lib.common.data.orm.callback.UpgradeCallback;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class DaoProvider {

    public static int level;
    public static Context appContext;
    public static List<UpgradeCallback> upgradeCallbacks = new ArrayList<>();

    public static void init(Context context, int level, boolean debug) {
        if (context == null) throw new NullPointerException("context must not null");
        DaoProvider.level = level;
        // The application context is stored instead of the given context, so the static reference
        // is not tied to one activity or service.
        appContext = context.getApplicationContext();
        Flags.enabled = debug;
    }

    public static volatile BaseDao service;
    public static BaseDao getDao() {
        if (appContext == null) throw new RuntimeException("must first initialize");
        if (service == null) {
            DatabaseConfig config = new DatabaseConfig(appContext);
            // The level given to init becomes the database schema version.
            config.version = level;
            config.migrationHub = new MigrationHub() {};
            service = DatabaseManager.getInstance(config);
        }
        return service;
    }
}
