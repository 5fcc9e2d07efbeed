/*
 * Runnable that counts collected videos and posts the long count to the callback on the manager's
 * main-looper handler. It counts every row when dirName is null or empty, or only the rows in that
 * folder otherwise. Any throwable is logged and reported as onError(-1, message) on the same
 * handler.
 */
package base.app.feature.media.collect.store;

import android.text.TextUtils;

import com.rs.bs.img.action.collect.CollectVideoInfo;

import app.core.common.net.api.ApiCallback;
import app.core.storage.sqlite.database.BaseDao;
import app.core.data.orm.sql.engine.TableRegistry;
import app.core.storage.db.orm.helper.DatabaseHelper;

public class DirNameQueryTask implements Runnable {
    public final String dirName;
    public final VideoCollectionManager holder;
    public final ApiCallback callback;

    public DirNameQueryTask(final VideoCollectionManager holder, final String dirName,
                     final ApiCallback callback) {
        this.holder = holder;
        this.dirName = dirName;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            final long count;
            if (TextUtils.isEmpty(dirName)) {
                BaseDao dao = DatabaseHelper
                        .getDao();
                // Binds the CollectVideoInfo table to the DAO's executor before the unfiltered
                // count; the folder branch does not do this binding.
                TableRegistry.bind(dao.sqlExecutor,
                        CollectVideoInfo.class);
                // A null selection and null arguments count every row.
                count = dao
                        .count(CollectVideoInfo.class, null, null);
            } else {
                // For example, dirName "A" counts only the rows whose dirName equals "A".
                count = DatabaseHelper
                        .getDao()
                        .count(CollectVideoInfo.class, "dirName = ?", new String[]{dirName});
            }
            holder.handler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onSuccess(count);
                    }
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
            holder.handler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onError(-1, e.getMessage());
                    }
                }
            });
        }
    }
}
