/*
 * Wraps a Context so that SQLiteOpenHelper, which asks its context for database paths and
 * connections, puts the database in the directory set in the shared DatabaseConfig. When
 * dbDirectory is empty, each override defers to the wrapped context. Otherwise getDatabasePath
 * builds an absolute path under external storage or the data directory, and createDirectory makes
 * its missing parent folders before the file is opened.
 */
package app.core.storage.sqlite.database;

import app.core.common.util.text.strings.StringUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import java.io.File;

/**
 * 数据库上下文，用于路径重定向
 *
 */
public class DatabaseContext extends ContextWrapper {

    public DatabaseConfig config;

    /**
     * 构造函数
     *
     * @param base 上下文环境
     */
    public DatabaseContext(Context base, DatabaseConfig config) {
        super(base);
        this.config = config;
    }

    /**
     * 获得数据库路径，如果不存在，则创建对象对象
     */
    @Override
    public File getDatabasePath(String name) {
        // 未配置自定义目录时使用默认路径
        if (StringUtils.isEmpty(config.dbDirectory))
            return super.getDatabasePath(name);
        // The base is external storage when it is mounted; otherwise the device data directory is
        // used.
        boolean sdExist = Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
        String sdPath;
        if (!sdExist) {// 如果不存在,
            sdPath = Environment.getDataDirectory().getAbsolutePath();
        } else {// 如果存在
            sdPath = Environment.getExternalStorageDirectory().getPath();
        }
        boolean flag = false;
        // The base path is split into segments, dropping a leading slash. For example,
        // "/storage/emulated/0" becomes storage, emulated and 0.
        String[] split = sdPath.startsWith("/") ? sdPath.substring(1).split("/") : sdPath.split("/");
        for (String item : split) {
            // This is a substring test, so any base segment that appears anywhere in dbDirectory
            // counts, and the directory is then taken as already absolute.
            if (config.dbDirectory.contains(item)) {
                flag = true;
                break;
            }
        }
        String dbDir = config.dbDirectory;
        if(!flag){ // 当自定义目录未包括SD卡目录时，在sd卡的基准目录下，新建自定义目录
            // For example, with "/mydb", no segment matches, so it becomes
            // "/storage/emulated/0/mydb".
            dbDir = StringUtils.addStr(sdPath).append(config.dbDirectory).toString();
        }

        // A slash is added only when the configured directory lacks one, so the result is
        // "/storage/emulated/0/mydb/Tiger.db". The file name comes from config.databaseName, and
        // the name argument is not used.
        if (!config.dbDirectory.endsWith("/")) {
            dbDir = StringUtils.addStr(StringUtils.addStr(dbDir, "/")).append(config.databaseName).toString();
        } else {
            dbDir = StringUtils.addStr(dbDir).append(config.databaseName).toString();
        }
        // Only the parent folders are created, not the database file itself.
        createDirectory(dbDir);
        return new File(dbDir);
    }

    /**
     * 重载这个方法，是用来打开SD卡上的数据库的。
     *
     */
    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode,
                                               SQLiteDatabase.CursorFactory factory) {
        if (StringUtils.isEmpty(config.dbDirectory))
            return super.openOrCreateDatabase(name, mode, factory);
        // Only the resolved path is used here; mode and factory are not passed on.
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), null);
    }

    /**
     * 带错误处理器的版本，同样打开自定义目录下的数据库。
     *
     */
    @Override
    @SuppressLint("NewApi")
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory, DatabaseErrorHandler errorHandler) {
        if (StringUtils.isEmpty(config.dbDirectory))
            return super.openOrCreateDatabase(name, mode, factory, errorHandler);
        // As in the three-argument version, mode, factory and errorHandler are not passed on.
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), null);
    }

    /**
     * 逐级创建给定路径的上级目录
     */
    public final void createDirectory(String path) {
        // The path must contain a slash; otherwise lastIndexOf returns -1 and substring throws.
        String parentPath;
        if(!"/".equals(path)){
            if (path.endsWith("/")) {
                path = path.substring(0, path.length()-1);
            }
            // For example, "/a/b/Tiger.db" gives the parent "/a/b". That recurses to "/a", and
            // then to "" which becomes "/". Then "/a" and then "/a/b" are made while the calls
            // unwind.
            parentPath = path.substring(0, path.lastIndexOf("/"));
            if("".equals(parentPath)){
                parentPath = "/";
            }
            path = parentPath;
        }
        File file = new File(path);
        if (!file.exists()) {
            createDirectory(path);
            file.mkdir();
        }
    }
}
