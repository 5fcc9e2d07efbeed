/*
 * Wraps one SQLiteDatabase, which TableRegistry also uses directly for CREATE TABLE. execute
 * compiles the statement, binds each argument by its Java type, runs it and closes it. query turns
 * the arguments into strings for rawQuery and returns an open cursor, which Strings.count and
 * Strings.query close.
 */
package app.core.data.orm.sql.engine;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import app.lib.common.data.orm.model.BoundQuery;

/**
 * Sql脚本执行器，所有参数都以占位符绑定
 */
public class SqlExecutor {
    public SQLiteDatabase database;

    public SqlExecutor(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * 按值的类型绑定一个参数，其余类型（字符串、布尔值等）按其字符串形式绑定
     */
    public void bindValue(SQLiteStatement statement, int index, Object value) {
        if (value == null) {
            statement.bindNull(index);
        } else if (value instanceof byte[]) {
            statement.bindBlob(index, (byte[]) value);
        } else if (value instanceof Float || value instanceof Double) {
            statement.bindDouble(index, ((Number) value).doubleValue());
        } else if (value instanceof Number) {
            statement.bindLong(index, ((Number) value).longValue());
        } else {
            // A Boolean binds as the text "true" or "false", not as 0 or 1.
            statement.bindString(index, value.toString());
        }
    }

    /**
     * 执行不返回结果的语句
     */
    public void execute(String sql, Object[] args) {
        SQLiteStatement statement = database.compileStatement(sql);
        try {
            if (args != null) {
                for (int i = 0; i < args.length; i++) {
                    // SQLite numbers parameters from 1, so args[0] binds to the first "?".
                    bindValue(statement, i + 1, args[i]);
                }
            }
            statement.execute();
        } finally {
            statement.close();
        }
    }

    /**
     * 执行查询，参数按字符串绑定
     */
    public Cursor query(BoundQuery query) {
        String[] args = null;
        if (query.bindArgs != null) {
            args = new String[query.bindArgs.length];
            for (int i = 0; i < args.length; i++) {
                // rawQuery takes only strings, so a number 5 is passed as "5".
                args[i] = query.bindArgs[i] == null ? null : query.bindArgs[i].toString();
            }
        }
        return database.rawQuery(query.sql, args);
    }
}
