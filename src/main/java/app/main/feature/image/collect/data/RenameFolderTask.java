/*
 * Renames a collect folder. It loads every CollectImageInfo row whose dirName equals oldDirName
 * through the DAO's sqlExecutor and sets each row's dirName to newDirName. It writes them back
 * with one DbHelper.updateAll call, then renames the folder in the manager's state. Success or
 * error code -1 is posted to the callback through manager.handler.
 */
package app.main.feature.image.collect.data;

import base.app.feature.media.collect.store.CollectImageManager;
import com.rs.bs.img.action.collect.CollectImageInfo;

import java.util.Iterator;
import java.util.List;

import app.core.common.net.api.ApiCallback;
import app.core.common.util.text.helper.Strings;
import app.core.data.orm.sql.engine.TableRegistry;
import app.core.storage.sqlite.database.BaseDao;
import app.core.data.store.local.db.DaoProvider;
import media.app.core.storage.db.orm.DbHelper;
import app.main.base.util.common.tools.CollectUtils;

public class RenameFolderTask implements Runnable {

    public final CollectImageManager manager;
    public final String oldDirName;
    public final String newDirName;
    public final ApiCallback callback;

    public RenameFolderTask(CollectImageManager manager, String oldDirName, String newDirName, ApiCallback callback) {
        this.manager = manager;
        this.oldDirName = oldDirName;
        this.newDirName = newDirName;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            BaseDao database = DaoProvider.getDao();
            String[] selectionArgs = {oldDirName};
            TableRegistry.bind(database.sqlExecutor, CollectImageInfo.class);
            List<CollectImageInfo> infos = Strings.query(database.sqlExecutor.query(
                    Strings.buildQuery(CollectImageInfo.class, "dirName = ?", selectionArgs)),
                    CollectImageInfo.class);
            // If no rows match, the database is not touched, but the folder is still renamed.
            if (!CollectUtils.isEmpty(infos)) {
                Iterator iterator = infos.iterator();

                // The outer loop runs once: the inner loop rewrites every item, then updateAll
                // saves the whole list and the break exits.
                while (true) {
                    while (iterator.hasNext()) {
                        CollectImageInfo info = (CollectImageInfo) iterator.next();
                        // Null entries are skipped when renaming but stay in the list handed to
                        // updateAll.
                        if (info != null) {
                            info.dirName = newDirName;
                        }
                    }

                    DbHelper.getInstance().updateAll(infos);
                    break;
                }
            }
            // This runs only if the query and the update did not throw. Any exception skips the
            // local rename and reports an error instead.
            CollectImageManager.updateFolderName(manager, oldDirName, newDirName);

            manager.handler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        // Success carries null, not the renamed rows.
                        callback.onSuccess((Object) null);
                    }
                }
            });
        } catch (Throwable e) {
            // The callback gets code -1 with a fixed message; the exception's own message is only
            // printed.
            e.printStackTrace();
            manager.handler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onError(-1, "未知异常");
                    }
                }
            });
        }
    }
}
