package app.base.util.io.file.ops;

import java.io.File;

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
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child.getAbsolutePath());
            }
        }
        return file.delete() || !file.exists();
    }
}
