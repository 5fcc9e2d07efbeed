/*
 * Writes any value to the debug log under the tag DebugPrinter; null prints as "null".
 */
package app.lib.common.data.debug;

import android.util.Log;

/**
 * 调试输出
 */
public class DebugPrinter {

    public static void print(Object value) {
        Log.d("DebugPrinter", String.valueOf(value));
    }
}
