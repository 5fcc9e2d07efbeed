/*
 * Stores an item's current file size in the DownloadImage rows whose largeUrl matches, and changes
 * nothing if no row matches.
 */
package app.core.feature.media.download;

import app.core.common.net.api.model.VideoDetail;
import app.core.data.orm.sql.engine.TableRegistry;
import app.core.data.store.local.db.DaoProvider;
import app.core.storage.sqlite.database.BaseDao;

import com.rs.bs.img.action.download.DownloadImageInfo;

/**
 * 下载记录的更新
 */
public class DownloadHelper {

    /**
     * 把图片当前的文件大小写回它的下载记录（按 largeUrl 匹配）
     */
    public static void updateImage(VideoDetail data) {
        BaseDao dao = DaoProvider.getDao();
        // Binding first makes sure DownloadImageInfo's table exists in the DAO's database before
        // the update runs.
        TableRegistry.bind(dao.sqlExecutor, DownloadImageInfo.class);
        dao.sqlExecutor.execute("update DownloadImage set fileSize = ? where largeUrl = ?",
                new Object[]{data.getFileSize(), data.getLargeUrl()});
    }
}
