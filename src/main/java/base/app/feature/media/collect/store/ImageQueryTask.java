/*
 * Counts collected images and posts the count to the manager's handler as a Long. A null or empty
 * folder name counts the whole table; otherwise only rows of that folder are counted. Errors are
 * posted as onError with code -1 and the exception message.
 */
package base.app.feature.media.collect.store;

import android.text.TextUtils;

import app.core.common.net.api.ApiCallback;
import app.core.storage.sqlite.database.BaseDao;
import app.core.data.store.local.db.DaoProvider;
import app.core.data.orm.sql.engine.TableRegistry;

import com.rs.bs.img.action.collect.CollectImageInfo;
import media.app.core.storage.db.orm.DbHelper;

public class ImageQueryTask implements Runnable {
    public final CollectImageManager manager;
    public final String dirName;
    public final ApiCallback callback;

    public ImageQueryTask(CollectImageManager collectionManager, String dirName, ApiCallback callback) {
        this.manager = collectionManager;
        this.dirName = dirName;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            long count;
            if (TextUtils.isEmpty(this.dirName)) {
                // The unfiltered count goes through the raw DAO instead of DbHelper, so the
                // CollectImageInfo table mapping is bound to its SQL executor first. The count
                // then runs with no selection and no arguments.
                BaseDao db = DaoProvider.getDao();
                TableRegistry.bind(db.sqlExecutor, CollectImageInfo.class);
                count = db.count(CollectImageInfo.class, null, null);
            } else {
                count = DbHelper.getInstance().count(CollectImageInfo.class, "dirName = ?", new String[]{this.dirName});
            }
            // Copied into a final local so the posted Runnable can capture it; it is boxed to Long
            // when passed to onSuccess.
            final long finalCount = count;
            this.manager.handler.post(new Runnable() {
                @Override
                public void run() {
                    ApiCallback cb = ImageQueryTask.this.callback;
                    if (cb != null) {
                        cb.onSuccess(finalCount);
                    }
                }
            });
        } catch (final Throwable e) {
            e.printStackTrace();
            this.manager.handler.post(new Runnable() {
                @Override
                public void run() {
                    ApiCallback cb = ImageQueryTask.this.callback;
                    if (cb != null) {
                        cb.onError(-1, e.getMessage());
                    }
                }
            });
        }
    }
}
