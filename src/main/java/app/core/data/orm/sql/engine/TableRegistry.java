/*
 * Maps entity classes to tables by reflection and creates each table once per executor. metadata
 * walks a class and its superclasses and skips static fields and fields marked @DbIgnore. It takes
 * fields that have @DbColumn, @DbDefaultColumn or an alias annotation, and caches the result. bind
 * keeps one global executor, forgets which tables were created whenever the executor changes, and
 * runs CREATE TABLE IF NOT EXISTS for the class. bind and metadata are static synchronized, so
 * they share the class lock.
 */
package app.core.data.orm.sql.engine;

import android.text.TextUtils;

import app.core.common.util.text.helper.Strings;
import app.common.base.data.db.annotation.DbProperty;
import app.lib.common.data.orm.annotation.DbColumn;
import app.wallpaper.storage.orm.annotation.field.ColumnMapping;
import com.common.storage.db.orm.annotation.DbField;
import app.lib.common.data.orm.annotation.DbDefaultColumn;
import app.lib.common.data.orm.annotation.DbIgnore;
import app.lib.common.data.orm.annotation.DbTable;
import app.lib.common.data.orm.model.FlaggedFieldAccessor;
import app.lib.common.data.orm.model.ReflectFieldAccessor;
import app.lib.common.data.orm.model.TableMetadata;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 实体类与数据表的映射：表名取@DbTable（缺省为类名），列取@DbColumn/@DbDefaultColumn标注的字段（含父类），
 * 列名为"_id"或自增长的字段为主键。表在第一次使用时创建。
 */
public class TableRegistry {

    /**
     * Shared by every caller, and bind replaces it when a different executor arrives.
     */
    public static SqlExecutor executor;
    /**
     * Names of the tables already created through the current executor. They are cleared on an
     * executor change so that the new database gets its tables.
     */
    public static final Set<String> createdTables = new HashSet<>();
    /**
     * Per-class metadata cache, never cleared, and touched only under the class lock.
     */
    public static final Map<Class<?>, TableMetadata> tables = new HashMap<>();

    public static void bind(SqlExecutor sqlExecutor, Object entity) {
        bind(sqlExecutor, entity.getClass());
    }

    /**
     * 绑定全局唯一的sql执行器，并在该数据库中创建实体对应的表
     */
    public static synchronized void bind(SqlExecutor sqlExecutor, Class<?> cls) {
        // The check compares references, so a new SqlExecutor on the same database also resets the
        // set. The IF NOT EXISTS clause then makes the repeated CREATE harmless.
        if (executor != sqlExecutor) {
            executor = sqlExecutor;
            createdTables.clear();
        }
        TableMetadata table = metadata(cls);
        if (!createdTables.contains(table.tableName)) {
            // createSql reads primaryKey.name, so a class with no primary key fails here.
            executor.database.execSQL(createSql(table));
            createdTables.add(table.tableName);
        }
    }

    public static TableMetadata metadataOf(Object entity) {
        return metadata(entity.getClass());
    }

    public static synchronized TableMetadata metadata(Class<?> cls) {
        TableMetadata table = tables.get(cls);
        if (table == null) {
            table = new TableMetadata(cls);
            DbTable dbTable = cls.getAnnotation(DbTable.class);
            // An empty @DbTable name falls back to the simple class name, so an unnamed class Foo
            // maps to table Foo.
            table.tableName = dbTable != null && !TextUtils.isEmpty(dbTable.name()) ? dbTable.name() : cls.getSimpleName();
            // Subclass fields are scanned before superclass fields. A subclass field therefore
            // wins a shared column name and is the first candidate for primary key.
            for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    addColumn(table, field);
                }
            }
            tables.put(cls, table);
        }
        return table;
    }

    public static void addColumn(TableMetadata table, Field field) {
        if (Modifier.isStatic(field.getModifiers()) || field.isAnnotationPresent(DbIgnore.class)) {
            return;
        }
        DbColumn column = field.getAnnotation(DbColumn.class);
        DbDefaultColumn defaultColumn = field.getAnnotation(DbDefaultColumn.class);
        if (column == null && defaultColumn == null && aliasColumnName(field) == null) {
            return;
        }
        // Precedence is @DbColumn, then @DbDefaultColumn, then an alias. An empty name falls back
        // to the field name, so a field fileSize with an empty columnName becomes column fileSize.
        String name = column != null ? column.columnName() : defaultColumn != null ? defaultColumn.columnName() : aliasColumnName(field);
        if (TextUtils.isEmpty(name)) {
            name = field.getName();
        }
        boolean autoIncrement = column != null && column.isAutoGenerate();
        if (table.primaryKey == null && (autoIncrement || "_id".equals(name))) {
            FlaggedFieldAccessor primaryKey = new FlaggedFieldAccessor();
            primaryKey.autoIncrement = autoIncrement;
            table.primaryKey = primaryKey;
            fill(primaryKey, field, name, null);
        } else if (!table.columns.containsKey(name)) {
            ReflectFieldAccessor accessor = new ReflectFieldAccessor();
            // Only @DbDefaultColumn supplies a default value. A repeated column name keeps the
            // first field seen and ignores the rest.
            fill(accessor, field, name, defaultColumn != null ? defaultColumn.defaultValue() : null);
            table.columns.put(name, accessor);
        }
    }

    // the column annotations the models use under other names: @DbField, @ColumnMapping, @DbProperty
    static String aliasColumnName(Field field) {
        // Checked in this order, so a field with several aliases takes the @DbField name. An alias
        // with an empty columnName still returns "", not null, so the field becomes a column named
        // after itself.
        DbField dbField = field.getAnnotation(DbField.class);
        if (dbField != null) {
            return dbField.columnName();
        }
        ColumnMapping mapping = field.getAnnotation(ColumnMapping.class);
        if (mapping != null) {
            return mapping.columnName();
        }
        DbProperty property = field.getAnnotation(DbProperty.class);
        return property != null ? property.columnName() : null;
    }

    public static void fill(ReflectFieldAccessor accessor, Field field, String name, String defaultValue) {
        accessor.field = field;
        accessor.name = name;
        accessor.defaultValue = defaultValue;
    }

    public static String createSql(TableMetadata table) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table.tableName).append(" (");
        sql.append(table.primaryKey.name).append(' ');
        // SQLite accepts AUTOINCREMENT only on INTEGER PRIMARY KEY. A table T with auto key _id
        // and String url gives "CREATE TABLE IF NOT EXISTS T (_id INTEGER PRIMARY KEY
        // AUTOINCREMENT, url TEXT)".
        sql.append(table.primaryKey.autoIncrement ? "INTEGER PRIMARY KEY AUTOINCREMENT"
                : columnType(table.primaryKey) + " PRIMARY KEY");
        for (ReflectFieldAccessor column : table.columns.values()) {
            sql.append(", ").append(column.name).append(' ').append(columnType(column));
        }
        return sql.append(")").toString();
    }

    public static String columnType(ReflectFieldAccessor column) {
        // int, short and long map to INTEGER, float and double to REAL, and byte[] to BLOB.
        // Everything else, including boolean, char and Date, maps to TEXT.
        switch (Strings.typeCode(column.field)) {
            case 2:
            case 3:
            case 6:
                return "INTEGER";
            case 4:
            case 5:
                return "REAL";
            case 9:
                return "BLOB";
            default:
                return "TEXT";
        }
    }
}
