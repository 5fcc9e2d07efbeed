/*
 * Gathers what a MediaStore image query needs: the hosting activity, a callback that receives
 * image folders, a list of ImageFolder to fill, and the columns to read.
 */
package app.db.model;

import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;

import app.db.model.picker.bean.ImageFolder;

import java.util.ArrayList;
import java.util.List;

public class MediaLoader {

    public final FragmentActivity activity;
    public final app.db.model.MediaLoader.Callback callback;
    /**
     * Starts empty, and the constructor adds nothing to it.
     */
    public final ArrayList<ImageFolder> imageFolders = new ArrayList<>();
    /**
     * Columns read for each media row: id, display name, file path, size, width, height, MIME type
     * and date taken.
     */
    public final String[] projection = new String[]{
            MediaStore.MediaColumns._ID,
            MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.SIZE,
            MediaStore.MediaColumns.WIDTH,
            MediaStore.MediaColumns.HEIGHT,
            MediaStore.MediaColumns.MIME_TYPE,
            MediaStore.MediaColumns.DATE_TAKEN,
            MediaStore.MediaColumns._ID,
            MediaStore.MediaColumns.DATA,
    };

    /**
     * Receives the image folders as a List of ImageFolder.
     */
    public interface Callback {
        void onImagesLoaded(List<ImageFolder> items);
    }

    /**
     * Only stores both references and starts no query.
     */
    public MediaLoader(FragmentActivity activity, Callback callback) {
        this.activity = activity;
        this.callback = callback;
    }
}
