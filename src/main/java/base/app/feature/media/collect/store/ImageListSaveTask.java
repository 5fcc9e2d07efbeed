/*
 * Moves a batch of collected images into one folder. On a worker thread it stamps the target
 * folder name on every CollectImageInfo in the list, writes the whole list back through
 * DbHelper.updateAll, and posts the outcome to the manager's handler. Success reports an empty
 * string, and any throwable reports code -1 with a fixed message.
 */
package base.app.feature.media.collect.store;

import app.core.common.net.api.ApiCallback;
import app.core.common.net.api.model.VideoDetail;

import com.rs.bs.img.action.collect.CollectImageInfo;

import java.util.Iterator;
import java.util.List;
import media.app.core.storage.db.orm.DbHelper;

public class ImageListSaveTask implements Runnable {
    public final CollectImageManager manager;
    public final List list;
    public final String dirName;
    public final ApiCallback callback;

    public ImageListSaveTask(CollectImageManager collectionManager, List list, String dirName, ApiCallback callback) {
        this.manager = collectionManager;
        this.list = list;
        this.dirName = dirName;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            Iterator it = this.list.iterator();
            while (it.hasNext()) {
                // Every element must be a VideoDetail, or the cast throws and the batch fails
                // before any database write. Elements that are not CollectImageInfo keep their
                // folder name but are still passed to updateAll.
                VideoDetail videoDetail = (VideoDetail) it.next();
                if (videoDetail instanceof CollectImageInfo) {
                    ((CollectImageInfo) videoDetail).dirName = this.dirName;
                }
            }
            DbHelper.getInstance().updateAll(this.list);
            this.manager.handler.post(new Runnable() {
                @Override
                public void run() {
                    ApiCallback cb = ImageListSaveTask.this.callback;
                    if (cb != null) {
                        cb.onSuccess("");
                    }
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
            this.manager.handler.post(new Runnable() {
                @Override
                public void run() {
                    ApiCallback cb = ImageListSaveTask.this.callback;
                    if (cb != null) {
                        cb.onError(-1, "未知异常");
                    }
                }
            });
        }
    }
}
