/*
 * Applies a server folder-list response to the manager held by the SyncStartCallback. It parses
 * the all_urls and all_folders arrays from the JSON and replaces the synced URLs and the folder
 * list, each only when its array is non-empty. It then clears the stored default folder if the
 * server no longer lists it, saves the folders, and sets the cloud-enable flag.
 */
package app.main.feature.image.collect.data;

import base.app.feature.media.collect.store.CollectFolder;
import base.app.feature.media.collect.store.SyncStartCallback;
import java.util.Iterator;
import java.util.List;

import app.core.common.net.api.ApiCallback;
import app.base.common.data.json.JsonHelper;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import core.app.common.store.prefs.PrefsHelper;
import app.main.base.util.common.tools.CollectUtils;

public class ParseFolderListCallback implements ApiCallback {

    public final SyncStartCallback syncCallback;

    public ParseFolderListCallback(SyncStartCallback syncCallback) {
        this.syncCallback = syncCallback;
    }

    /**
     * Errors are ignored: nothing is changed and the cloud-enable flag is not set.
     */
    @Override
    public void onError(int code, String message) {
    }

    @Override
    public void onSuccess(Object result) {
        String json = (String) result;
        List urls = null;
        List folderNames = null;

        // A parse failure or a missing key throws inside this block, which leaves urls or
        // folderNames null. The matching replacement below is then skipped rather than clearing
        // local data.
        try {
            JsonObject root = JsonParser.parseString(json).getAsJsonObject();
            urls = JsonHelper.fromJsonList(root.get("all_urls").toString(), String.class);
            folderNames = JsonHelper.fromJsonList(root.get("all_folders").toString(), String.class);
        } catch (Throwable e) {
        }

        // A null or empty list keeps the previous URLs; only a non-empty list replaces them.
        if (!CollectUtils.isEmpty(urls)) {
            syncCallback.manager.syncedUrls.clear();
            syncCallback.manager.syncedUrls.addAll(urls);
        }

        if (!CollectUtils.isEmpty(folderNames)) {
            syncCallback.manager.folders.clear();
            Iterator iterator = folderNames.iterator();

            while (iterator.hasNext()) {
                String folderName = (String) iterator.next();
                syncCallback.manager.folders.add(new CollectFolder(folderName));
            }

            // Drop the stored default folder if the server no longer lists it
            CollectFolder defaultAlbum = syncCallback.manager.getDefaultFolder();
            if (defaultAlbum != null && !folderNames.contains(defaultAlbum.name)) {
                PrefsHelper.put("collect_image_default_foler", (Object) null);
            }

            // The folder list is saved only when it was replaced from the response.
            syncCallback.manager.saveFolderList();
        }

        // The flag is set on every success, even when the response could not be parsed and nothing
        // was changed.
        PrefsHelper.putBoolean("collect_cloud_enable", true);
    }
}
