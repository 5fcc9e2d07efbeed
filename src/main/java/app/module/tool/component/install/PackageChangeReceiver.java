/*
 * Empties the temp_apk external files folder each time a broadcast is received.
 */
package app.module.tool.component.install;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.io.File;

/**
 * 有应用安装或卸载后, 删掉为一键安装复制的临时 apk (files/temp_apk)
 */
public class PackageChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        File dir = context.getExternalFilesDir("temp_apk");
        // getExternalFilesDir can return null and listFiles can return null, and either case exits
        // without deleting.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Failed deletes are ignored, and a subfolder that is not empty is not removed.
            file.delete();
        }
    }
}
