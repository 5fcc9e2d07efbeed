/*
 * Caches one BaseDao per database file name. It fills defaults into the caller's config before the
 * lookup and reopens the cached dao's database when it has been closed.
 */
package app.core.storage.sqlite.database;

import app.core.common.util.text.strings.StringUtils;

import java.util.HashMap;

/**
 * 数据库管理工具类，单例模式
 */
public class DatabaseManager {

    public static HashMap<String, BaseDao> instances = new HashMap<>();

    // 得到数据库持有者
    public static BaseDao getInstance(DatabaseConfig config) {
        // Only negative versions are reset; a version of 0 is kept.
        if (config.version < 0)
            config.version = 1;
        if (StringUtils.isEmpty(config.databaseName))
            config.databaseName = "Tiger.db";
        if (StringUtils.isEmpty(config.dbDirectory))
            config.dbDirectory = "";
        // The cache key is databaseName only, so a later config with the same name but a different
        // directory or version gets the first dao. The check repeats inside the lock so that
        // racing threads create one dao.
        if (!instances.containsKey(config.databaseName)) {
            synchronized (DatabaseManager.class) {
                if (!instances.containsKey(config.databaseName)) {
                    BaseDao dao = new BaseDao(config);
                    instances.put(config.databaseName, dao);
                }
            }
        }
        BaseDao dao = instances.get(config.databaseName);
        if (!dao.database.isOpen() && !dao.database.isOpen()) {
            dao.openDatabase();
        }
        return instances.get(config.databaseName);
    }
}
