/*
 * Keeps the list of video download folders, which is stored in SpHelper under
 * "video_download_dir_list", and makes sure it holds a default entry that points at the app's
 * "video" subdirectory. The constructor loads the saved list and then runs initDefaultFolder.
 * getDefaultFolder runs initDefaultFolder again on every call, so a changed video directory is
 * picked up the next time the default is requested. One shared instance comes from getInstance,
 * and VideoExistenceChecker reaches its main-looper handler through it.
 */
package app.core.feature.media.download.manager;

import android.os.Looper;
import android.os.Message;

import app.base.common.data.prefs.SpHelper;
import app.util.AppUtils;
import util.handler.MessageListener;
import util.handler.WeakHandler;
import app.framework.lib.core.collection.utils.CollectionUtils;

import com.rs.bs.img.action.download.DownloadFolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import app.core.common.lib.tools.general.CommonUtils;

public class DownloadFolderManager implements MessageListener {
    public static DownloadFolderManager instance;
    public WeakHandler handler = new WeakHandler(this, Looper.getMainLooper());
    /**
     * volatile makes reassignment of the reference visible across threads; the constructor swaps
     * this empty list for the stored one.
     */
    public volatile List<DownloadFolder> folders = new ArrayList<>();

    public static DownloadFolderManager getInstance() {
        if (instance == null) {
            instance = new DownloadFolderManager();
        }
        return instance;
    }

    /**
     * Creates the directory if it is missing, ignoring whether mkdirs succeeds, and returns the
     * path string exactly as AppUtils gave it.
     */
    public String getVideoDir() {
        String dirPath = AppUtils.getSubDir("video");
        final File newIndexFile = new File(dirPath);
        if (!newIndexFile.exists()) {
            newIndexFile.mkdirs();
        }
        return dirPath;
    }

    public DownloadFolderManager() {
        // At this point folders is still the empty list from the field initializer, so the stored
        // list is loaded whenever the preference key exists.
        if (CollectionUtils.isEmpty(folders) && SpHelper.contains("video_download_dir_list")) {
            folders = SpHelper.getList("video_download_dir_list", DownloadFolder.class);
        }
        initDefaultFolder();
    }

    public final void initDefaultFolder() {
        for (DownloadFolder folder : folders) {
            if (folder != null) {
                // Example: if the stored default is at "/old/video" and getVideoDir now returns
                // "/new/video", the whole list is cleared, custom folders included, and the block
                // below creates a single default for the new path. The break stops iteration right
                // after the list is modified.
                if (folder.isDefault && !getVideoDir().equals(folder.dirPath)) {
                    // The default folder no longer matches the video dir: rebuild the list below
                    folders.clear();
                    break;
                }
            }
        }
        // The list is written back to preferences only when a new default is created here;
        // otherwise nothing is saved.
        if (CommonUtils.isEmpty(folders)) {
            DownloadFolder folderInfo = new DownloadFolder();
            folderInfo.name = AppUtils.getAppName();
            folderInfo.intro = "默认下载目录";
            folderInfo.isDefault = true;
            folderInfo.createTime = System.currentTimeMillis();
            folderInfo.dirPath = getVideoDir();
            folders.add(folderInfo);
            SpHelper.putList("video_download_dir_list", folders);
        }
    }

    /**
     * Returns the first non-null entry flagged isDefault. It returns null only when the list is
     * non-empty but none of its entries is a default.
     */
    public DownloadFolder getDefaultFolder() {
        initDefaultFolder();
        for (DownloadFolder folder : folders) {
            if (folder != null) {
                if (folder.isDefault) {
                    return folder;
                }
            }
        }
        return null;
    }


    @Override
    public void handleMsg(Message msg) {

    }
}
