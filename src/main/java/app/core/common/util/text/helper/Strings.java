/*
 * Helpers for the reflection-based ORM. typeCode gives each entity field a number, which
 * TableRegistry.columnType maps to a SQLite type. buildQuery makes a SELECT for an entity's table,
 * and count and query read a cursor and always close it. query creates each entity with its
 * no-argument constructor and fills the primary key and then every column from the current row.
 */
package app.core.common.util.text.helper;

import android.database.Cursor;

import app.core.data.orm.sql.engine.TableRegistry;
import app.lib.common.data.orm.model.BoundQuery;
import app.lib.common.data.orm.model.ReflectFieldAccessor;
import app.lib.common.data.orm.model.TableMetadata;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 数据库框架的工具方法：空值判断、字段类型编码、查询语句与游标到实体的转换
 */
public class Strings {

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNull(Object object) {
        return object == null;
    }

    /**
     * 字段类型编码：1 String，2 int，3 short，4 float，5 double，6 long，7 char，8 boolean，9 byte[]，10 Date，其余为0
     */
    public static int typeCode(Field field) {
        Class<?> type = field.getType();
        if (type == String.class) return 1;
        if (type == int.class || type == Integer.class) return 2;
        if (type == short.class || type == Short.class) return 3;
        if (type == float.class || type == Float.class) return 4;
        if (type == double.class || type == Double.class) return 5;
        if (type == long.class || type == Long.class) return 6;
        if (type == char.class || type == Character.class) return 7;
        if (type == boolean.class || type == Boolean.class) return 8;
        if (type == byte[].class) return 9;
        if (type == Date.class) return 10;
        return 0;
    }

    /**
     * 读取 SELECT COUNT(*) 的结果并关闭游标
     */
    public static long count(Cursor cursor) {
        try {
            // A cursor with no rows gives 0.
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * @param where 查询条件（不包含WHERE），为空时查询全部
     */
    public static BoundQuery buildQuery(Class<?> cls, String where, String[] args) {
        // The where text is appended as raw SQL and its values go in args. For table T, "a = ?"
        // gives "SELECT * FROM T WHERE a = ?". metadata does not create the table; only
        // TableRegistry.bind does.
        String sql = "SELECT * FROM " + TableRegistry.metadata(cls).tableName;
        if (!isEmpty(where)) {
            sql = sql + " WHERE " + where;
        }
        return new BoundQuery(sql, args);
    }

    /**
     * 把游标的每一行转换为实体并关闭游标
     */
    public static <T> List<T> query(Cursor cursor, Class<T> cls) {
        TableMetadata table = TableRegistry.metadata(cls);
        List<T> list = new ArrayList<>();
        try {
            // A no-argument constructor is required, and setAccessible lets a private one be used.
            Constructor<T> constructor = cls.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (cursor.moveToNext()) {
                T entity = constructor.newInstance();
                // The table needs a primary key, which is an _id column or an auto-increment
                // column.
                table.primaryKey.setFromCursor(entity, cursor);
                for (ReflectFieldAccessor column : table.columns.values()) {
                    column.setFromCursor(entity, cursor);
                }
                list.add(entity);
            }
        } catch (Exception e) {
            // Any reflection or read error is rethrown unchecked, rows already built are lost, and
            // the cursor is still closed.
            throw new RuntimeException(e);
        } finally {
            cursor.close();
        }
        return list;
    }
}
