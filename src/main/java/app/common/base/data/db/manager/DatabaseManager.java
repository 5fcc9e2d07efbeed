package app.common.base.data.db.manager;

import app.core.data.store.local.db.DaoProvider;
import app.core.storage.sqlite.database.BaseDao;

/**
 * The name these callers use for {@link DaoProvider}: the app's database access.
 */
public class DatabaseManager {

    public static BaseDao getInstance() {
        return DaoProvider.getDao();
    }

    public static BaseDao get() {
        return DaoProvider.getDao();
    }
}
