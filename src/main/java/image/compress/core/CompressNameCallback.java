/*
 * Lets callers rename the output; the returned name is joined to the target directory.
 */
package image.compress.core;

/**
 * 给压缩结果起文件名: 参数是原图的文件名
 */
public interface CompressNameCallback {
    String getFolderName(String name);
}
