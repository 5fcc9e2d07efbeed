/*
 * Keeps the list of album folders and writes album favorites to the database. The folder list
 * comes from shared preferences, or is seeded with one default folder. createAlbum builds a
 * CollectImageAlbum from the given item and folder and inserts it on the ThreadManager executor
 * through insertAlbum. It then posts back to the main-looper handler to hide the source item and
 * report success. The manager is a lazily created singleton, and handleMsg does nothing.
 */
package base.app.feature.media.collect.store;

import android.os.Looper;
import android.os.Message;

import androidx.annotation.UiThread;

import com.rs.bs.img.action.collect.CollectImageAlbum;

import java.util.ArrayList;
import java.util.List;

import app.core.common.net.api.ApiCallback;
import app.core.common.net.api.model.VideoCollection;
import util.handler.MessageListener;
import util.handler.WeakHandler;
import util.concurrent.ThreadManager;
import app.base.common.data.prefs.SpHelper;
import shared.module.foundation.storage.prefs.PrefsUtil;
import app.core.storage.db.orm.helper.DatabaseHelper;
import app.core.business.wallpaper.util.collection.ListUtils;

/**
 * 相册收藏管理
 */
public class AlbumCollectionManager implements MessageListener {

    /**
     * Set by getInstance on its first call and reused by every later call.
     */
    public static AlbumCollectionManager instance;
    /**
     * Handler bound to the main looper; background work posts through it so the item update and
     * callback run on the UI thread.
     */
    public final WeakHandler handler = new WeakHandler(this, Looper.getMainLooper());
    public List<CollectFolder> albums;

    public AlbumCollectionManager() {
        // The stored list is read only when its key exists; otherwise albums stays null and
        // initDefaultFolder seeds it.
        if (albums == null && SpHelper.contains("album_collection_dir_list")) {
            albums = SpHelper.getList("album_collection_dir_list", CollectFolder.class);
        }

        initDefaultFolder();
    }

    public static AlbumCollectionManager getInstance() {
        if (instance == null) {
            instance = new AlbumCollectionManager();
        }
        return instance;
    }

    public final void initDefaultFolder() {
        // Runs when nothing was loaded or the stored list is empty. The list becomes the single
        // default folder and is saved under the same key, so later constructions load it.
        if (ListUtils.isEmpty(albums)) {
            albums = new ArrayList<>();
            CollectFolder folder = new CollectFolder("我的收藏");
            albums.add(folder);
            PrefsUtil.putObject("album_collection_dir_list", albums);
        }
    }

    /**
     * 收藏到指定相册分类
     */
    @UiThread
    public final void createAlbum(final VideoCollection source, final CollectFolder folder,
                             final ApiCallback<VideoCollection> callback) {
        // A null item or folder returns without calling the callback.
        if (source == null || folder == null) {
            return;
        }
        final CollectImageAlbum album = new CollectImageAlbum(folder.name, source);
        // insertAlbum overwrites this time when it actually inserts the row.
        album.createTime = System.currentTimeMillis();

        ThreadManager.executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    insertAlbum(AlbumCollectionManager.this, album);

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            source.setHidden(true);
                            if (callback != null) {
                                callback.onSuccess(source);
                            }
                        }
                    });

                } catch (Throwable e) {
                    // Failures are only logged, so the callback receives neither success nor
                    // error.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 不存在时才插入
     */
    public static void insertAlbum(final AlbumCollectionManager manager, final CollectImageAlbum album) {
        if (album == null) {
            return;
        }
        // A row with the same title and dirName counts as already saved. In that case nothing is
        // written, and createAlbum still hides the item and reports success.
        if (!DatabaseHelper
                .getDao()
                .exists(CollectImageAlbum.class, "title = ? and dirName = ?",
                        new String[]{album.title, album.dirName})) {
            album.createTime = album.updateTime = System.currentTimeMillis();
            DatabaseHelper.getDao().insert(album);
        }
    }

    @Override
    public void handleMsg(Message msg) {
    }
}
