/*
 * Opens the database through a DatabaseContext built from the config and keeps the connection
 * passed to onCreate or onUpgrade. getWritableDatabase returns that connection while it is open.
 * Upgrades are forwarded to the callbacks registered in DaoProvider.upgradeCallbacks.
 */
package app.core.storage.sqlite.database;

import app.core.data.store.local.db.DaoProvider;
import app.lib.common.data.orm.callback.UpgradeCallback;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Iterator;

public class DatabaseOpenHelper extends SQLiteOpenHelper {

    public DatabaseConfig config;
    public SQLiteDatabase database = null;

    public DatabaseOpenHelper(DatabaseConfig config) {
        super(new DatabaseContext(config.context, config), config.databaseName, null, config.version);
        this.config = config;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        database = db;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        database = db;
        // The hub only decides whether callbacks run. Null entries are removed through the
        // iterator, so the list shrinks during the loop without a ConcurrentModificationException.
        if(config.migrationHub != null) {
            // 通知已注册的升级回调，并清理空引用
            Iterator<UpgradeCallback> iterator = DaoProvider.upgradeCallbacks.iterator();
            while (iterator.hasNext()) {
                UpgradeCallback callback = iterator.next();
                if (callback == null) {
                    iterator.remove();
                    continue;
                }
                callback.onUpgrade(db, oldVersion, newVersion);
            }
        }
    }

    /**
     * The empty body means a config version lower than the stored one does not raise the
     * SQLiteException that the base class throws.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public SQLiteDatabase getWritableDatabase() {
        // The database field is set only in onCreate or onUpgrade, so when neither has run, every
        // call goes to the base helper.
        if(database != null && database.isOpen()) {
            return database;
        }
        return super.getWritableDatabase();
    }
}
