/*
 * Moves each downloaded file into the first DownloadFolder that can take it, running as a Runnable
 * on a background executor. VideoDownloadCallback creates it with the path of the download that
 * just finished and the chosen folder list.
 */
package app.core.feature.media.download.manager;

import app.framework.lib.core.collection.utils.CollectionUtils;
import app.base.util.io.file.ops.FileUtils;

import com.rs.bs.img.action.download.DownloadFolder;

import java.io.File;
import java.util.Iterator;
import java.util.List;

public class MoveFilesTask implements Runnable {
    public final DownloadFolderManager manager;
    public final List filePaths;
    public final List folders;

    public MoveFilesTask(DownloadFolderManager downloadFolderManager, List filePathList, List folderList) {
        this.manager = downloadFolderManager;
        this.filePaths = filePathList;
        this.folders = folderList;
    }

    @Override
    public void run() {
        for (String str : (List<String>) filePaths) {
            List list = folders;
            // A path whose file is missing is skipped, and so is every path when the folder list
            // is empty.
            if (FileUtils.isFileExists(str) && !CollectionUtils.isEmpty(list)) {
                Iterator it = list.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    DownloadFolder downloadFolder = (DownloadFolder) it.next();
                    if (downloadFolder != null) {
                        File file = new File(downloadFolder.getFullPath());
                        if (!file.exists()) {
                            file.mkdir();
                        }
                        File source = new File(str);
                        File target = new File(downloadFolder.getFullPath() + File.separator + source.getName());
                        // If a file of the same name is already in this folder, it is left alone
                        // and the next folder is tried.
                        if (target.exists()) {
                            continue;
                        } else {
                            // A successful rename moves the file and ends the search. After a
                            // failed rename the file is copied here and the loop moves on to the
                            // next folder with the source still in place. So with folders A and B,
                            // a rename that fails for A but works for B leaves a copy in A and
                            // moves the original to B.
                            if (source.renameTo(target)) {
                                break;
                            }
                            // Rename failed, fall back to copying
                            FileUtils.copyFile(source.getPath(), target.getPath());
                        }
                    }
                }
            }
        }
    }
}
