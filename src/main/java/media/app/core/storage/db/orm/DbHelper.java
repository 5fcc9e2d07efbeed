package media.app.core.storage.db.orm;

import app.core.data.store.local.db.DaoProvider;
import app.core.storage.sqlite.database.BaseDao;

/**
 * The name these callers use for {@link DaoProvider}: the app's database access.
 */
public class DbHelper {

    public static BaseDao getInstance() {
        return DaoProvider.getDao();
    }

    public static BaseDao get() {
        return DaoProvider.getDao();
    }
}
