/*
 * Static helpers for local files: recursive deletion, which clearDirectory reuses for each child;
 * readable size formatting; stream copying, which copyFile wraps to turn an IOException into
 * false; whole-file reads; and opening a file in another app through a FileProvider URI. The
 * methods share no state. Only copy and readBytes throw; the others report failure through a
 * return value, a printed stack trace, or not at all.
 */
package app.base.util.io.file.ops;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;

/**
 * 文件操作工具
 */
public class FileUtils {

    /**
     * 删除文件或目录（连同目录下的全部内容）
     *
     * @param path 文件路径
     * @return 路径已不存在时返回true
     */
    public static boolean delete(String path) {
        File file = new File(path);
        // listFiles returns null for a plain file or a missing path, which ends the recursion.
        // Children are deleted depth-first before the directory itself.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child.getAbsolutePath());
            }
        }
        // A path that never existed also gives true, because it doesn't exist afterwards.
        return file.delete() || !file.exists();
    }

    public static boolean isFileExists(String path) {
        return path != null && new File(path).exists();
    }

    /**
     * 字节数转成可读的大小，如 1.5MB
     */
    public static String formatSize(long size) {
        // Below 1024 the size is printed in bytes, so -5 gives "-5B".
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size;
        int unit = -1;
        // Divides until the value drops below 1024, stopping at TB. For example, 1536 gives 1.5 at
        // index 0, printed "1.5KB", and 1024 TB stays "1024TB".
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return new DecimalFormat("0.##").format(value) + units[unit];
    }

    /**
     * 复制文件
     */
    public static void copy(File from, File to) throws IOException {
        // The target is created or truncated. try-with-resources closes both streams even when a
        // read or write fails.
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
    }

    /**
     * 清空目录下的全部内容, 目录本身保留
     */
    public static void clearDirectory(File dir) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child.getAbsolutePath());
            }
        }
    }

    /**
     * 复制文件, 失败时返回false
     */
    public static boolean copyFile(String from, String to) {
        try {
            copy(new File(from), new File(to));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static long getFileSize(File file) {
        // File.length returns 0 for a missing file, so this never throws for that case.
        return file.length();
    }

    /**
     * 是网络地址(http/https)而不是本地路径
     */
    public static boolean isUrl(String path) {
        return URLUtil.isNetworkUrl(path);
    }

    /**
     * 读出文件的全部字节
     */
    public static byte[] readBytes(String path) throws IOException {
        File file = new File(path);
        // The buffer is sized once from file.length(). The loop stops when it is full or the
        // stream ends, so a file that shrank in between leaves trailing zero bytes.
        byte[] data = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int offset = 0;
            int n;
            while (offset < data.length && (n = in.read(data, offset, data.length - offset)) != -1) {
                offset += n;
            }
        }
        return data;
    }

    /**
     * 用系统里能打开该类型的应用打开文件 (经 FileProvider 共享)
     */
    public static void openFile(Context context, String path) {
        File file = new File(path);
        String extension = MimeTypeMap.getFileExtensionFromUrl(file.getName());
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        // getUriForFile needs a provider declared with the authority "<package>.fileprovider" and
        // throws IllegalArgumentException for a file outside that provider's configured paths.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, mimeType == null ? "*/*" : mimeType);
        // The read grant lets the receiving app open the content URI, and NEW_TASK allows starting
        // from a non-Activity context.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
