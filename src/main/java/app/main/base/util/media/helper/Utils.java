/*
 * Resolves local media paths. isLocalVideo accepts any non-empty path that names an existing
 * regular file, whatever its type. getPathFromUri turns a picked Uri into a file path.
 */
package app.main.base.util.media.helper;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;

/**
 * 本地媒体文件的路径
 */
public class Utils {

    /**
     * 本机上存在的视频文件
     */
    public static boolean isLocalVideo(String path) {
        return !TextUtils.isEmpty(path) && new File(path).isFile();
    }

    /**
     * 选择结果的 Uri 转为文件路径: file 地址直接取路径, content 地址从媒体库读出, 取不到时为 null
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        // Content Uris are read from the DATA column of the first row; a null or empty cursor
        // leaves path null.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return path;
    }
}
