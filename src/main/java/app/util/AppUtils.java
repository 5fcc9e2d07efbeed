/*
 * Collects static helpers built on the shared context field: posting to a lazily made main-thread
 * Handler, showing toasts, reading package details, picking download and storage directories,
 * converting dp to pixels, hashing to MD5 hex, drawing random ints and measuring the screen.
 * Several getters keep their first good result in public static fields (versionCode, appName,
 * packageName, screenHeight, minScreenSize) and return it on later calls. context must be assigned
 * before any method that reads it, since those methods dereference it unchecked. Directory methods
 * create folders as a side effect, and processBitmap combines both screen measures to crop an
 * image to the screen's proportions.
 */
package app.util;

import app.framework.lib.core.collection.utils.CollectionUtils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.Toast;

import androidx.annotation.StringRes;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.List;

public class AppUtils {

    /**
     * Application context read by most methods here; null until assigned elsewhere.
     */
    public static Context context;
    // the name some callers use for context; App sets both
    public static Context appContext;
    /**
     * Cache for getMinScreenSize; zero or less means not yet measured.
     */
    public static int minScreenSize;
    /**
     * Cache for getScreenHeight, which also saves it in the "utils" shared preferences.
     */
    public static int screenHeight;

    public static String rootDir;
    public static String appName;
    public static String packageName;
    /**
     * Zero means not yet read; getVersionCode fills it.
     */
    public static int versionCode;
    /** 版本名，关于页首次读取后缓存 */
    public static String cachedVersionName;

    /**
     * Created on the first getMainHandler call and bound to the main Looper.
     */
    public static Handler mainHandler;

    public static Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    /**
     * Handler.post queues the runnable, so it runs later on the main thread even when called from
     * the main thread.
     */
    public static void post(Runnable runnable) {
        getMainHandler().post(runnable);
    }

    public static void showShortToast(String msg) {
        // Null or empty messages are dropped without showing anything.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        ToastUtil.showToast(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        ToastUtil.showToast(context, msg, Toast.LENGTH_LONG);
    }

    public static void showToast(String msg) {
        showShortToast(msg);
    }

    public static void showToast(@StringRes int resId) {
        // The string is resolved first, so an unknown id throws Resources.NotFoundException, while
        // a resource that resolves to an empty string is silently skipped.
        showShortToast(context.getString(resId));
    }

    /**
     * PackageInfo of this app, requested with PackageManager.GET_CONFIGURATIONS; null on failure.
     */
    public static PackageInfo getPackageInfo2() {
        // Any exception, including a NullPointerException from an unset context, is printed and
        // turned into null.
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static int getVersionCode() {
        // Only positive values are cached, so a failed read returning -1 is retried on the next
        // call.
        if (versionCode > 0) {
            return versionCode;
        }
        if (getPackageInfo2() == null) {
            return -1;
        }
        versionCode = getPackageInfo2().versionCode;
        return versionCode;
    }

    /**
     * @return /storage/emulated/0/Download/packageName
     */
    public static String getDownloadDir() {
        File dir;
        // With mounted storage the order is the public Download folder, then a Download folder
        // under the storage root, then the external cache; otherwise the external cache, then
        // files/download, then the internal cache.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            if (Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).exists()) {
                //eg: /storage/emulated/0/Download
                dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            } else {
                //eg: /storage/emulated/0/Download
                dir = new File(Environment.getExternalStorageDirectory() + File.separator + "Download");
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // mkdirs can fail without throwing, so existence is checked again before falling
                // back.
                if (!dir.exists()) {
                    //eg: /storage/emulated/0/Android/data/packageName/cache
                    dir = context.getExternalCacheDir();
                }
            }

        } else {
            // getExternalCacheDir can return null, hence the null check before exists.
            if (context.getExternalCacheDir() != null && context.getExternalCacheDir().exists()) {
                //eg: /storage/emulated/0/Android/data/packageName/cache
                dir = context.getExternalCacheDir();
            } else {
                if (context.getFilesDir().exists()) {
                    //eg: /data/user/0/packageName/files/download
                    dir = new File(context.getFilesDir() + File.separator + "download");
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                } else {
                    //eg: /data/user/0/packageName/cache
                    dir = context.getCacheDir();
                }
            }
        }

        // This local shadows the static packageName field, though getPackageName still fills that
        // field.
        String packageName = getPackageName();
        if (TextUtils.isEmpty(packageName)) {
            // A fixed fallback name keeps the subfolder non-empty when the package name cannot be
            // read.
            packageName = "rs3k";
        }
        //eg: /storage/emulated/0/Download/packageName
        File specialDir = new File(dir, packageName);
        if (!specialDir.exists()) {
            specialDir.mkdirs();
        }
        return specialDir.getPath();
    }

    public static String getAppName() {
        // Only a non-empty name is cached; a failed lookup leaves it unset so the next call tries
        // again.
        if (!TextUtils.isEmpty(appName)) {
            return appName;
        }
        PackageInfo info = getPackageInfo2();
        if (info == null || info.applicationInfo == null) {
            return null;
        }
        try {
            // The label is resolved through labelRes against this app's resources; a failed lookup
            // is caught and printed and null is returned.
            return appName = context.getResources().getString(info.applicationInfo.labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getDownloadPath(String filename) {
        // With no filename the directory itself is returned; otherwise the name is joined with the
        // separator, e.g. report.pdf gives <download dir>/report.pdf.
        if(TextUtils.isEmpty(filename)) {
            return getDownloadDir();
        }
        return getDownloadDir() + File.separator + filename;
    }

    public static String getPackageName() {
        if (!TextUtils.isEmpty(packageName)) {
            return packageName;
        }
        if (getPackageInfo2() == null) {
            return null;
        }
        packageName = getPackageInfo2().packageName;
        return packageName;
    }

    public static int dp2px(float dp) {
        return dpToPx(dp);
    }

    public static int dpToPx(float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 2.75 is 27.5 +
        // 0.5 = 28 px; a negative result truncates toward zero.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    public static String md5(String string) {
        // Null or empty input gives an empty string rather than a hash.
        if (TextUtils.isEmpty(string)) {
            return "";
        }
        byte[] hash;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so the digest of non-ASCII text depends
            // on it.
            messageDigest.update(string.getBytes());
            hash = messageDigest.digest();
        } catch (NoSuchAlgorithmException e) {
            // Without MD5 the decimal hashCode is returned, whose format differs from the hex
            // digest.
            return String.valueOf(string.hashCode());
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : hash) {
            // Bytes below 0x10 get a leading zero so each byte yields two hex digits and the
            // result is 32 characters long: byte 0x0a becomes 0a, not a.
            if ((0xFF & b) < 0x10) {
                hex.append("0");
            }
            hex.append(Integer.toHexString(0xFF & b));
        }
        return hex.toString();
    }

    public static String getFilesDownloadDir() {
        File dir;
        // Uses files/download when the files directory exists, otherwise cache/download, creating
        // it when absent.
        if (context.getFilesDir().exists()) {
            dir = new File(context.getFilesDir(), "download");
        } else {
            dir = new File(context.getCacheDir(), "download");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.toString();
    }

    public static int randomInt(int i) {
        SecureRandom random = new SecureRandom();
        // nextInt returns 0 to i - 1 and throws IllegalArgumentException when i is zero or
        // negative.
        return random.nextInt(i);
    }

    public static boolean isRandomZero(int i) {
        // True with chance of about 1 in i; an i of 1 always gives true.
        return randomInt(i) == 0;
    }

    public static int getScreenHeight(Context context) {
        // Only a measurement taken through an Activity is cached, in the field and in preferences;
        // the other branches return without caching.
        if (screenHeight <= 0) {
            Context usedContext;
            if (context == null) {
                usedContext = AppUtils.context;
            } else {
                usedContext = context;
            }
            DisplayMetrics displayMetrics = new DisplayMetrics();
            Activity activity = getActivity(usedContext);
            SharedPreferences sharedPreferences = usedContext.getSharedPreferences("utils", Context.MODE_PRIVATE);
            if (activity == null) {
                // Without an Activity, a height saved earlier from an Activity measurement is
                // preferred over resource display metrics.
                if (sharedPreferences.contains("screen_height")) {
                    return sharedPreferences.getInt("screen_height", 0);
                }
                DisplayMetrics metrics = usedContext.getResources().getDisplayMetrics();
                if (metrics != null) {
                    // The longer side is taken so the value does not change with orientation:
                    // 1080x2340 gives 2340 either way.
                    return Math.max(metrics.heightPixels, metrics.widthPixels);
                } else {
                    return 0;
                }
            }
            Display display = activity.getWindowManager().getDefaultDisplay();
            // getRealMetrics reports the full display size, which is why an Activity is needed
            // here.
            display.getRealMetrics(displayMetrics);
            screenHeight = Math.max(displayMetrics.heightPixels, displayMetrics.widthPixels);
            sharedPreferences.edit().putInt("screen_height", screenHeight).apply();
        }
        return screenHeight;
    }

    /**
     * Smaller side of the screen in pixels; uses the real display metrics when an Activity
     * can be found for the context, cached after the first call.
     */
    public static int getMinScreenSize(Context context) {
        // Any positive result is cached, including one from resource metrics when no Activity is
        // found.
        if (minScreenSize <= 0) {
            Context usedContext;
            if (context == null) {
                usedContext = AppUtils.context;
            } else {
                usedContext = context;
            }
            DisplayMetrics displayMetrics = new DisplayMetrics();
            Activity activity = getActivity(usedContext);
            if (activity != null) {
                Display display = activity.getWindowManager().getDefaultDisplay();
                display.getRealMetrics(displayMetrics);
            } else {
                displayMetrics = usedContext.getResources().getDisplayMetrics();
            }
            // Shorter side, e.g. 1080 for a 1080x2340 display.
            minScreenSize = displayMetrics == null ? 0 : Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels);
        }
        return minScreenSize;
    }

    /**
     * Looks through Context (and base Context if available) for an Activity and
     * gets the base Context until Activity is found; null if not
     * found
     *
     * @param context Context to get Activity from
     * @return Desired activity instance; null if cannot be found
     */
    public static Activity getActivity(Context context) {
        Activity activity = null;
        while (activity == null && context != null) {
            if (context instanceof Activity) {
                activity = (Activity) context;
                break;
            }
            if (context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            } else {
                context = null;
            }
        }
        return activity;
    }

    /**
     * 判断指定包名是否已安装
     */
    public static boolean isPackageInstalled(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        //获取所有已经安装的软件包
        List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(0);
        if (CollectionUtils.isEmpty(packageInfos)) {
            return false;
        }
        PackageInfo info;
        // Null entries are skipped and the first matching package name returns true.
        for (int j = 0; j < packageInfos.size(); j++) {
            info = packageInfos.get(j);
            if (info != null) {
                if (TextUtils.equals(packageName, info.packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 应用存放图片、视频等文件的根目录
     */
    public static String getBaseDir() {
        return getDownloadDir();
    }

    /**
     * 根目录下的子目录, 不存在时创建
     */
    public static String getSubDir(String name) {
        // Built on getDownloadDir, so this call also creates the base folder.
        File dir = new File(getBaseDir(), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getPath();
    }

    /**
     * 按屏幕宽高比居中裁剪图片(壁纸"居中裁剪"模式)
     */
    public static Bitmap processBitmap(Context context, Bitmap bitmap) {
        int screenWidth = getMinScreenSize(context);
        // The short side serves as width and the long side as height, so the crop targets portrait
        // proportions whatever the current orientation.
        int screenHeight = getScreenHeight(context);
        if (screenWidth <= 0 || screenHeight <= 0) {
            // Without a usable screen size the bitmap is returned unchanged.
            return bitmap;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int cropWidth = width;
        int cropHeight = height;
        // A bitmap wider in proportion than the screen keeps its height and loses width, otherwise
        // it keeps its width and loses height; e.g. 4000x3000 with 1080x2340: 1.33 > 0.46, so
        // cropWidth = 3000 * 1080 / 2340 = 1384 and x = (4000 - 1384) / 2 = 1308.
        if ((float) width / height > (float) screenWidth / screenHeight) {
            cropWidth = height * screenWidth / screenHeight;
        } else {
            cropHeight = width * screenHeight / screenWidth;
        }
        // Halving the leftover width and height places the crop window in the centre.
        return Bitmap.createBitmap(bitmap, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
    }

}
