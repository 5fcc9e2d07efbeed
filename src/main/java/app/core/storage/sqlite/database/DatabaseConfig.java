/*
 * Holds the settings read by DatabaseManager, DatabaseContext and DatabaseOpenHelper.
 */
package app.core.storage.sqlite.database;

import app.lib.common.data.orm.callback.MigrationHub;

import android.content.Context;

/**
 * 数据库配置
 */
public final class DatabaseConfig {

    public Context context;

    public MigrationHub migrationHub;
    /**
     * An empty directory keeps Android's default database location.
     */
    public String dbDirectory = "";
    public String databaseName = "Tiger.db";
    public int version = 1;

    public DatabaseConfig(Context context) {
        this.context = context;
    }

}
