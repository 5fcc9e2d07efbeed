package app.core.storage.sqlite.database;

import app.core.storage.sqlite.database.migration.MigrationHub;

import android.content.Context;

/**
 * 数据库配置
 */
public final class DatabaseConfig {

    public Context context;

    public MigrationHub migrationHub;
    public String dbDirectory = "";
    public String databaseName = "Tiger.db";
    public int version = 1;

    public DatabaseConfig(Context context) {
        this.context = context;
    }

}
