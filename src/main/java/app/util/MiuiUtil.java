/*
 * Checks whether the miui.os.Build class can be loaded, and whether the ro.miui.ui.version.name
 * property parses to at least 140 once V is dropped. The property is read once from the system
 * build.prop, or through getprop when that file cannot be read. Results sit in public static
 * fields, so later calls skip the class lookup and the file reads, and isMiuiVersionSupported
 * returns false without reading anything when isMiui is false.
 */
package app.util;

import android.os.Environment;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Properties;

public class MiuiUtil {
    public static boolean miuiChecked = false;
    public static boolean miuiDetected = false;
    public static String miuiVersionName;

    public static boolean isMiui() {
        // miuiChecked is set on both outcomes, so a failed class lookup is not retried and stays
        // cached as false.
        if (!miuiChecked) {
            try {
                Class.forName("miui.os.Build");
                miuiChecked = true;
                miuiDetected = true;
            } catch (Exception e) {
                e.printStackTrace();
                miuiChecked = true;
            }
        }
        return miuiDetected;
    }

    /**
     * 是否符合规则
     */
    public static boolean isMiuiVersionSupported() {
        if (!isMiui()) {
            return false;
        }
        if (miuiVersionName == null) {
            FileInputStream inputStream = null;
            try {
                Properties properties = new Properties();
                inputStream = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"));
                properties.load(inputStream);
                miuiVersionName = properties.getProperty("ro.miui.ui.version.name");
            } catch (IOException e) {
                e.printStackTrace();
                // Only an IOException falls back to getprop; a file that loads but lacks the key
                // leaves the name null.
                miuiVersionName = readMiuiVersionName();
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                    }
                }
            }
            // Storing an empty string instead of null marks the read as done, so later calls
            // return false without touching the file again.
            if (miuiVersionName == null) {
                miuiVersionName = "";
            }
        }
        if (TextUtils.isEmpty(miuiVersionName)) {
            return false;
        }
        // Only the letter V is removed, so "V140" parses to 140 and passes, while a name with any
        // other non-digit fails parsing and returns false.
        String versionNumber = miuiVersionName.replace("V", "");
        try {
            int miuiVersionRule;
            miuiVersionRule = Integer.parseInt(versionNumber);
            return miuiVersionRule >= 140;
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }

    // 通过 getprop 读取 MIUI 版本名
    private static String readMiuiVersionName() {
        if (!isMiui()) {
            return "";
        }
        BufferedReader bufferedReader = null;
        String version = null;
        try {
            // Only the first output line is taken; if there is no output, version stays null.
            Process p = Runtime.getRuntime().exec("getprop ro.miui.ui.version.name");
            bufferedReader = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            version = bufferedReader.readLine();
            bufferedReader.close();
        } catch (IOException e) {
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                }
            }
        }
        return version;
    }

}
