package app.main.feature.image.collect.data;

import com.rs.bs.img.action.collect.CollectImageInfo;

import java.util.Iterator;
import java.util.List;

import app.main.base.remote.api.Callback;
import app.main.base.util.common.tools.CollectUtils;
import app.main.lib.storage.db.Database;
import app.main.lib.storage.db.helper.DbHelper;
import app.main.lib.storage.db.helper.TableHelper;

/**
 * Moves every image row from oldDirName to newDirName, then renames the manager's directory. The
 * outcome is reported on the manager's handler.
 */
public class RenameFolderTask implements Runnable {

    public final CollectManager manager;
    public final String oldDirName;
    public final String newDirName;
    public final Callback callback;

    public RenameFolderTask(CollectManager manager, String oldDirName, String newDirName, Callback callback) {
        this.manager = manager;
        this.oldDirName = oldDirName;
        this.newDirName = newDirName;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            Database database = DbHelper.getInstance();
            String[] selectionArgs = {oldDirName};
            TableHelper.ensureTable(database.connection, CollectImageInfo.class);
            List<CollectImageInfo> infos = CollectUtils.toList(database.connection.query(
                    CollectUtils.buildQuery(CollectImageInfo.class, "dirName = ?", selectionArgs)),
                    CollectImageInfo.class);
            // If no rows match, neither the database nor the manager is touched, but success is
            // still reported.
            if (!CollectUtils.isEmpty(infos)) {
                Iterator iterator = infos.iterator();

                // This loop runs only once. The break exits it after the single update.
                while (true) {
                    while (iterator.hasNext()) {
                        CollectImageInfo info = (CollectImageInfo) iterator.next();
                        // Null entries keep their old value but are still passed to updateAll.
                        if (info != null) {
                            info.dirName = newDirName;
                        }
                    }

                    DbHelper.getInstance().updateAll(infos);
                    // Runs only after updateAll returns. A failing update skips the rename and
                    // reports error -1.
                    CollectManager.renameDirectory(manager, oldDirName, newDirName);
                    break;
                }
            }

            manager.handler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onSuccess((Object) null);
                    }
                }
            });
        } catch (Throwable e) {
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
