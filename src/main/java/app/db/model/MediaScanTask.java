/*
 * Reads every image row from the device's media store, newest first by date taken, turns each into
 * an ImageItem, drops unusable ones, and groups the rest into folders by parent directory. The
 * folders accumulate in the scanner's shared imageFolders list, and an extra folder holding all
 * kept images is put at its head. On every path, including a null or empty query result, the list
 * is handed to scanner.callback.onImagesLoaded by posting to the main handler, so the callback
 * runs later on that handler's thread.
 */
package app.db.model;

import app.util.AppUtils;

import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;

import app.db.model.picker.bean.ImageFolder;
import app.db.model.item.ImageItem;

public class MediaScanTask implements Runnable {
    public final long requestId;
    public final MediaLoader scanner;

    public MediaScanTask(MediaLoader scanner, long requestId) {
        this.scanner = scanner;
        this.requestId = requestId;
    }

    @Override
    public void run() {
        // Sorting by DATE_TAKEN descending decides the covers below: the first image kept in a
        // folder, and the first in the combined list, is the newest one.
        Cursor cursor = scanner.activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                scanner.projection, null, null,
                MediaStore.Images.Media.DATE_TAKEN + " DESC");

        // A null or empty result returns early, still delivering the folder list through
        // onImagesLoaded.
        if (cursor == null || cursor.getCount() == 0) {
            if (cursor != null) {
                cursor.close();
            }
            AppUtils.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    scanner.callback.onImagesLoaded(scanner.imageFolders);
                }
            });
            return;
        }

        ArrayList<ImageItem> allSortImages = new ArrayList<>();

        while (cursor.moveToNext()) {
            String imagePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            File file = new File(imagePath);

            String name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME));
            String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE));
            int width = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.WIDTH));
            int height = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.HEIGHT));
            String mimeType = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.MIME_TYPE));
            long addTime = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_TAKEN));

            ImageItem imageItem = new ImageItem();
            imageItem.name = name;
            imageItem.path = imagePath;
            imageItem.loadPath = TextUtils.isEmpty(path) ? imagePath : path;
            imageItem.size = size;
            imageItem.width = width;
            imageItem.height = height;
            imageItem.mimeType = mimeType;
            imageItem.addTime = addTime;

            // Skip missing or empty files and images outside the configured height/width ratio range
            boolean skip;
            if (file.exists() && file.length() > 0) {
                Dimensions settings = PickerConfig.getInstance().settings;
                // Height over width as a float; for example 2400 by 1080 gives about 2.22, which
                // is skipped when maxRatio is 2.0. A width of zero gives Infinity, which any
                // positive maxRatio rejects, or NaN when height is also zero, which passes both
                // checks because every comparison with NaN is false.
                float ratio = imageItem.height * 1.0F / imageItem.width;
                float maxRatio = settings.maxRatio;
                // A maxRatio or minRatio of zero or less turns that bound off.
                if (maxRatio > 0.0F && ratio > maxRatio) {
                    skip = true;
                } else {
                    float minRatio = settings.minRatio;
                    skip = minRatio > 0.0F && ratio < minRatio;
                }
            } else {
                skip = true;
            }
            // The GIF rule is checked on its own, so it applies whatever the file and ratio checks
            // decided.
            if (!PickerConfig.getInstance().allowGif && "image/gif".equals(mimeType)) {
                skip = true;
            }
            if (skip)
                continue;

            allSortImages.add(imageItem);

            File imageFile = file;
            File parentFile = imageFile.getParentFile();
            ImageFolder f = new ImageFolder();
            f.name = parentFile.getName();
            f.path = parentFile.getAbsolutePath();

            // Matching uses ImageFolder's equals through contains and indexOf; the temporary
            // folder is kept only when no equal one is listed yet, and then its first image
            // becomes the cover.
            if (!scanner.imageFolders.contains(f)) {
                ArrayList<ImageItem> imageItems = new ArrayList<>();
                imageItems.add(imageItem);
                f.cover = imageItem;
                f.images = imageItems;
                scanner.imageFolders.add(f);
            } else {
                scanner.imageFolders.get(scanner.imageFolders.indexOf(f))
                        .images.add(imageItem);
            }
        }

        // With no images kept, no combined folder is added and lastItem keeps its previous value.
        if (allSortImages.size() > 0) {
            ImageFolder f = new ImageFolder();
            f.name = scanner.activity.getResources().getString(ResourceIds.ip_all_images);
            f.path = "/";
            f.cover = allSortImages.get(0);
            f.images = allSortImages;
            f.isAll = true;
            scanner.imageFolders.add(0, f);
            PickerConfig.getInstance().lastItem = f;
        }

        cursor.close();
        long m = System.currentTimeMillis();
        // The callback receives the same list object this task filled, not a copy.
        AppUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                scanner.callback.onImagesLoaded(scanner.imageFolders);
            }
        });
    }
}
