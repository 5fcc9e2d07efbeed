/*
 * Adds two static shortcuts on top of Utils, each passing its argument unchanged to FileUtils or
 * ViewUtils and returning that result.
 */
package app.core.wallpaper.common.util.helper;

import android.view.View;

import com.base.common.util.view.ext.ViewUtils;

import app.base.util.io.file.ops.FileUtils;
import app.main.base.util.media.helper.Utils;

/**
 * 选中媒体的 Uri 转路径、文件是否存在、弹出键盘
 */
public class CommonUtils extends Utils {

    public static boolean fileExists(String path) {
        return FileUtils.isFileExists(path);
    }

    public static void showKeyboard(View view) {
        ViewUtils.showKeyboard(view);
    }
}
