/*
 * Static key-value storage over one MMKV-backed SharedPreferences store, which init must create
 * before any getter or setter runs, since they all dereference prefs. Plain values go straight
 * through the preferences API; objects and lists are written as JSON via JsonHelper and parsed
 * back on read, with read failures logged and turned into null or an empty list. It also derives
 * per-name files in a folder and deletes them on a background executor.
 */
package app.base.common.data.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.UiThread;

import app.base.common.data.json.JsonHelper;
import util.concurrent.ThreadManager;
import app.base.util.io.file.ops.FileUtils;

import java.io.File;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

public class SpHelper {

    /**
     * Set by init from the passed context's application context; deleteFileAsync reads it for the
     * files directory.
     */
    public static        Context                      appContext;
    /**
     * Null until init runs; a later init call keeps the existing store.
     */
    public static        SharedPreferences            prefs;

    static {
        new Handler(Looper.getMainLooper());
    }


    /**
     * 初始化基于MMKV的存储
     *
     * @param context 任意Context,内部使用其ApplicationContext
     */
    @UiThread
    public static void init(Context context) {
        if (prefs == null) {
            appContext = context.getApplicationContext();
            if (appContext == null) {
                // Thrown before prefs is assigned, so a later init can still try again.
                throw new RuntimeException("sContext must not null");
            }
            MmkvHelper.init(appContext);
            // MMKV is initialized on the line above, so this open does not need MmkvHelper's retry
            // path.
            prefs = MmkvHelper.getSharedPreferences(appContext, "ss");
        }
    }

    public static boolean contains(String key) {
        return prefs.contains(key);
    }

    public static void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public static void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public static Boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }
    public static Boolean getBooleanOrDefault(String key, Boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public static long getLong(String key) {
        return prefs.getLong(key, 0L);
    }
    public static String getString(String key,String defult) {
        return prefs.getString(key, defult);
    }
    public static String getString(String key) {
        return prefs.getString(key, null);
    }

    public static int getInt(String key, int defValue){
        return prefs.getInt(key, defValue);
    }

    public static void remove(String key) {
        prefs.edit().remove(key).apply();
    }

    public static void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public static void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public static boolean has(String key) {
        return contains(key);
    }

    public static boolean hasKey(String key) {
        return contains(key);
    }

    /**
     * 开关项，未设置时为关闭
     */
    public static boolean isEnabled(String key) {
        return getBoolean(key);
    }

    public static String getStringOrDefault(String key, String defaultValue) {
        return getString(key, defaultValue);
    }

    public static int getIntOrDefault(String key, int defaultValue) {
        return getInt(key, defaultValue);
    }

    /**
     * 字符串按原样保存，其他对象保存为JSON（由getObject/getList读取）
     */
    public static void put(String key, Object value) {
        // A String is stored as is, not as a JSON string literal, so it reads back unchanged
        // through getString.
        if (value instanceof String) {
            putString(key, (String) value);
        } else {
            putObject(key, value);
        }
    }

    public static void putObject(String key, Object obj) {
        try {
            // If toJson throws, nothing is written and the key keeps its previous value.
            String json = JsonHelper.toJson(obj);
            putString(key, json);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

    }

    public static <T> T getObject(String key, Class<T> clzz) {
        try {
            // A missing key gives null JSON, which fromJson returns as null; bad JSON or a type
            // mismatch is logged and also yields null, so callers cannot tell these apart.
            String json = getString(key);
            T t = JsonHelper.fromJson(json, clzz);
            return t;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return null;
    }

    public static <T> T get(String key, Class<T> clzz) {
        return getObject(key, clzz);
    }

    public static void putList(String key, List<?> list) {
        putObject(key, list);
    }

    public static void putObjectList(String key, List<?> list) {
        putObject(key, list);
    }

    public static <T> List<T> getObjectList(String key, Class<T> clzz) {
        return getList(key, clzz);
    }

    public static <T> List<T> getList(String key, Class<T> clzz) {
        try {
            String json = getString(key);
            // A missing key gives an empty list from fromJsonList; a parse failure falls through
            // to the new empty list below.
            List<T> t = JsonHelper.fromJsonList(json, clzz);
            return t;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return new ArrayList<T>();
    }

    public static void deleteFileAsync(final String name) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // getFile creates the file if absent before its path goes to FileUtils.delete;
                    // any failure is only logged on the executor thread.
                    File file = SpHelper.getFile(name, appContext.getFilesDir().getAbsolutePath());
                    FileUtils.delete(file.getAbsolutePath());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // Runs on the shared executor, so the delete may finish after this method returns.
        ThreadManager.EXECUTOR.submit(runnable);
    }

    public static File getFile(String name, String folderPath) throws IOException {
        File folder = new File(folderPath);
        if (!folder.exists()) {
            // The mkdirs result is not checked; if the folder still does not exist, createNewFile
            // below throws IOException.
            folder.mkdirs();
        }
        File file = null;
        // 文件名取自key的摘要,摘要算法不可用时退回hashCode
        if (TextUtils.isEmpty(name)) {
            name = "";
        } else {
            try {
                MessageDigest md = MessageDigest.getInstance("");
                md.update(name.getBytes());
                byte[] digestBytes = md.digest();
                StringBuilder sb = new StringBuilder();
                // Each digest byte becomes two lowercase hex digits: masking with 0xFF turns byte
                // -1 into 255, giving "ff", and 10 gives "a", padded to "0a".
                for (int i = 0; i < digestBytes.length; i++) {
                    int c = digestBytes[i] & 0xFF;
                    String cs = Integer.toHexString(c);
                    if (cs.length() == 1) {
                        sb.append('0');
                    }
                    sb.append(cs);
                }
                name = sb.toString();
            } catch (NoSuchAlgorithmException e1) {
                name = String.valueOf(name.hashCode());
            }
        }
        file = new File(folder, name);
        if (!file.exists()) {
            // Created empty only if absent; an existing file is returned untouched.
            file.createNewFile();
        }
        return file;
    }

}
