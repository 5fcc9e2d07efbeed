package app.main.feature.image.collect.data;

import java.util.Iterator;
import java.util.List;

import app.main.base.remote.api.Callback;
import app.main.base.util.common.tools.CollectUtils;
import app.main.lib.storage.json.JsonUtils;
import app.main.lib.storage.prefs.PrefsHelper;
import app.support.json.JsonTreeObject;
import app.support.json.JsonTreeParser;

/**
 * Replaces the manager's synced URLs and folders with the server's lists and turns on the
 * cloud-collect flag.
 */
public class ParseFolderListCallback implements Callback {

    public final SyncStartCallback syncCallback;

    public ParseFolderListCallback(SyncStartCallback syncCallback) {
        this.syncCallback = syncCallback;
    }

    /**
     * Errors are ignored, so the cloud flag and local lists stay unchanged.
     */
    @Override
    public void onError(int code, String message) {
    }

    @Override
    public void onSuccess(Object result) {
        String json = (String) result;
        List urls = null;
        List folderNames = null;

        // Parse failures are swallowed. Any list that fails to parse stays null, and a failure on
        // the URL list also skips the folder list.
        try {
            JsonTreeObject root = JsonTreeParser.parse(json).asJsonObject();
            urls = JsonUtils.fromJson(root.get("all_urls").toString(), String.class);
            folderNames = JsonUtils.fromJson(root.get("all_folders").toString(), String.class);
        } catch (Throwable e) {
        }

        // A missing or empty list keeps the current local state instead of clearing it.
        if (!CollectUtils.isEmpty(urls)) {
            syncCallback.manager.syncedUrls.clear();
            syncCallback.manager.syncedUrls.addAll(urls);
        }

        if (!CollectUtils.isEmpty(folderNames)) {
            syncCallback.manager.folders.clear();
            Iterator iterator = folderNames.iterator();

            while (iterator.hasNext()) {
                String folderName = (String) iterator.next();
                syncCallback.manager.folders.add(new AlbumItem(folderName));
            }

            // Drop the stored default folder if the server no longer lists it
            AlbumItem defaultAlbum = syncCallback.manager.getDefaultAlbum();
            if (defaultAlbum != null && !folderNames.contains(defaultAlbum.name)) {
                PrefsHelper.put("collect_image_default_foler", (Object) null);
            }

            // The folder list is saved only when it was replaced.
            syncCallback.manager.saveFolderList();
        }

        // Set on every successful response, even when nothing could be parsed.
        PrefsHelper.putBoolean("collect_cloud_enable", true);
    }
}
