/*
 * Provides reflective SQLite data access. The constructor opens the database and wraps it in a
 * SqlExecutor. Each single-row and query method first binds that executor and the entity or class
 * in TableRegistry, then reads the table name, primary key and columns from the registry metadata
 * to build SQL. Inserts substitute column defaults per field type and write generated row IDs back
 * into the entity, while updates and deletes match rows by primary key. Batch methods run the
 * single-row methods inside one transaction on the shared database, and the alias section at the
 * end forwards to these methods.
 */
package app.core.storage.sqlite.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.core.common.util.text.helper.Strings;
import app.core.data.orm.sql.engine.SqlExecutor;
import app.core.data.orm.sql.engine.TableRegistry;
import app.lib.common.data.orm.model.BoundQuery;
import app.lib.common.data.orm.model.FlaggedFieldAccessor;
import app.lib.common.data.orm.model.ReflectFieldAccessor;
import app.lib.common.data.orm.model.TableMetadata;

/**
 * 数据库基类
 */
public class BaseDao {
    public DatabaseConfig config; //数据库配置信息
    public SQLiteDatabase database; //数据库实例
    public SqlExecutor sqlExecutor; //Sql脚本执行器

    /**
     * The database is opened during construction, so a new instance is ready at once, and a
     * failure to open surfaces as an exception from the constructor.
     */
    public BaseDao(DatabaseConfig config) {
        this.config = config;
        this.openDatabase();
    }

    /**
     * 打开数据库
     */
    public final void openDatabase() {
        // openDatabase is final because the constructor calls it, so a subclass cannot override a
        // step that runs before the subclass is constructed.
        DatabaseOpenHelper openHelper = new DatabaseOpenHelper(this.config);
        database = openHelper.getWritableDatabase();
        // A null database aborts here, before any executor is built around it.
        if ( database == null )
            throw new NullPointerException("创建数据库对象失败");
        // Each call replaces both public fields, so anyone still holding the previous executor
        // keeps using the previous database.
        sqlExecutor = new SqlExecutor(database);
    }

    /**
     * 插入一条新的记录
     * @param entity 待插入的实体
     * @return 新的记录ID
     */
    public <T> long insert(T entity){
        // 绑定并初始化全局唯一的sql执行器
        TableRegistry.bind(sqlExecutor,entity);
        SqlExecutor executor = sqlExecutor;
        TableMetadata table = TableRegistry.metadataOf(entity);
        // An auto-increment key is left out of the column list so that SQLite assigns it;
        // otherwise the key is written explicitly.
        boolean autoIncrement = table.primaryKey.autoIncrement;
        String tableName = table.tableName;
        Collection<ReflectFieldAccessor> columns = table.columns.values();
        Object[] values;
        if (autoIncrement) {
            values = new Object[columns.size()];
        } else {
            // The extra slot holds the key, which is added on top of table.columns, so the key
            // column is expected not to be among columns.
            values = new Object[columns.size() + 1];
        }
        StringBuilder sql = new StringBuilder();
        StringBuilder placeholders = new StringBuilder();
        sql.append("INSERT INTO ");
        sql.append(tableName);
        sql.append("(");
        placeholders.append(" VALUES(");
        int index;
        if (!autoIncrement) {
            // 非自增长主键需要写入主键值
            sql.append(table.primaryKey.name);
            sql.append(",");
            placeholders.append("?");
            placeholders.append(",");
            Object id = table.primaryKey.getValue(entity);
            // The check on null comes first because String.valueOf(null) yields "null", which is
            // not empty.
            if (id == null || Strings.isEmpty(String.valueOf(id))) {
                throw new IllegalArgumentException("非自增长主键必须手动设置主键值");
            }
            // The key takes slot 0 and the column values start at slot 1, in the same order as the
            // key name and the first placeholder.
            values[0] = id;
            index = 1;
        } else {
            index = 0;
        }
        // Names, placeholders and values come from one pass over the same collection, so slot i
        // always pairs with placeholder i.
        for (ReflectFieldAccessor column : columns) {
            String text = null;
            sql.append(column.name);
            placeholders.append("?");
            Object value = column.getValue(entity);
            // 按字段类型取值，值为空或为零时使用字段的默认值
            switch (Strings.typeCode(column.field)) {
                // For codes 1, 7 and 10, a non-null value is used as its string form; a null value
                // falls back to a non-empty default, and otherwise stays null.
                case 1:
                case 7:
                case 10:
                    if (!Strings.isNull(value)) {
                        text = value.toString();
                        break;
                    }
                    if (!Strings.isEmpty(column.defaultValue)) {
                        text = column.defaultValue;
                    }
                    break;
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                    // The value must parse as a number. For example, a value of 0 with default "1"
                    // binds "1", and a value of 3 binds "3".
                    text = Double.parseDouble(value.toString()) == 0.0
                            && !Strings.isEmpty(column.defaultValue)
                            ? column.defaultValue : value.toString();
                    break;
                // A false value is replaced by a non-empty default. With default "true", a false
                // field is stored as "true".
                case 8:
                    text = !Boolean.parseBoolean(value.toString())
                            && !Strings.isEmpty(column.defaultValue)
                            ? column.defaultValue : value.toString();
                    break;
                default:
                    break;
            }
            // Slots receive the string form or null, not the field's original object.
            values[index] = text;
            sql.append(",");
            placeholders.append(",");
            index++;
        }
        // Trailing commas are dropped. An auto-increment table "user" with columns name and age
        // yields INSERT INTO user(name,age) VALUES(?,?).
        sql.deleteCharAt(sql.length() - 1);
        placeholders.deleteCharAt(placeholders.length() - 1);
        String insertSql = sql.append(")").append(placeholders.append(")")).toString();
        SQLiteStatement statement = executor.database.compileStatement(insertSql);
        long rowId;
        try {
            for (int i = 0; i < values.length; i++) {
                // Statement parameters are 1-based, so slot i binds to position i + 1.
                executor.bindValue(statement, i + 1, values[i]);
            }
            // executeInsert returns the new row's ID, or -1 if the insert did not happen.
            rowId = statement.executeInsert();
            String.format(insertSql, values);
        } finally {
            // The statement is closed even when binding or execution throws.
            statement.close();
        }
        // 自增长主键回写新记录ID
        FlaggedFieldAccessor primaryKey = TableRegistry.metadata(entity.getClass()).primaryKey;
        // Only generated keys are written back; an explicit key already holds its value.
        if (primaryKey.autoIncrement) {
            primaryKey.field.setAccessible(true);
            try {
                primaryKey.setValue(entity, Long.valueOf(rowId));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return rowId;
    }

    /**
     * 更新一条记录
     * @param entity 待更新的实体
     */
    public <T> void update(T entity) {
        // 绑定并初始化全局唯一的sql执行器
        TableRegistry.bind(sqlExecutor,entity);
        SqlExecutor executor = sqlExecutor;
        TableMetadata table = TableRegistry.metadataOf(entity);
        Object key = table.primaryKey.getValue(entity);
        // The key must be present because it is the only thing the WHERE clause matches on.
        if (key == null || Strings.isEmpty(String.valueOf(key))) {
            throw new IllegalArgumentException("未设置要删除实体的主键");
        }
        //更新该数据
        StringBuilder sql = new StringBuilder("UPDATE ");
        sql.append(table.tableName);
        sql.append(" SET ");
        Collection<ReflectFieldAccessor> columns = table.columns.values();
        // The extra final slot holds the key for the WHERE placeholder. With columns name and age
        // this becomes UPDATE t SET name = ?,age = ? WHERE id = ?, bound with [name, age, id].
        Object[] values = new Object[columns.size() + 1];
        int index = 0;
        for (ReflectFieldAccessor column : columns) {
            sql.append(column.name);
            sql.append(" = ?,");
            // Raw field values are bound here, with no default substitution as insert applies.
            values[index] = column.getValue(entity);
            index++;
        }
        sql.deleteCharAt(sql.length() - 1);
        sql.append(" WHERE ").append(table.primaryKey.name).append(" = ?");
        values[index] = table.primaryKey.getValue(entity);
        executor.execute(sql.toString(), values);
    }

    /**
     * 批量更新数据
     * @param entities 待更新的实体列表
     */
    public <T> void updateAll(Collection<T> entities) {
        if (Strings.isNull(entities))
            return;
        try {
            Iterator<T> iterator = entities.iterator();
            // Each update runs inside this transaction. If any call throws,
            // setTransactionSuccessful is skipped and endTransaction rolls back every earlier
            // update in the batch.
            sqlExecutor.database.beginTransaction();
            while (iterator.hasNext()) {
                update(iterator.next());
            }
            sqlExecutor.database.setTransactionSuccessful();
        } finally {
            sqlExecutor.database.endTransaction();
        }
    }

    /**
     * 删除一条记录
     * @param entity 待删除的实体
     */
    public <T> void delete(T entity) {
        // A null entity is ignored, but a non-null entity without a key throws below.
        if (Strings.isNull(entity))
            return;
        // 绑定并初始化全局唯一的sql执行器
        TableRegistry.bind(sqlExecutor,entity);
        SqlExecutor executor = sqlExecutor;
        TableMetadata table = TableRegistry.metadata(entity.getClass());
        StringBuilder sql = new StringBuilder().append("DELETE FROM ").append(table.tableName).append(" WHERE ")
                .append(table.primaryKey.name).append(" = ?");
        Object key = table.primaryKey.getValue(entity);
        String id = String.valueOf(key);
        if (key == null || Strings.isEmpty(id)) {
            throw new IllegalArgumentException("未设置要删除实体的主键");
        }
        // The key is bound in its string form.
        String[] args = {id};
        executor.execute(sql.toString(), (Object[]) args);
    }

    /**
     * 批量删除数据
     * @param entities 待删除的实体列表
     */
    public <T> void deleteAll(Collection<T> entities) {
        if (Strings.isNull(entities))
            return;
        try {
            Iterator<T> iterator = entities.iterator();
            // As in updateAll, one failure rolls back all deletes in the collection.
            sqlExecutor.database.beginTransaction();
            while (iterator.hasNext()) {
                delete(iterator.next());
            }
            sqlExecutor.database.setTransactionSuccessful();
        } finally {
            sqlExecutor.database.endTransaction();
        }
    }

    /**
     * 根据条件删除数据
     * @param cls 要操作的实体类
     * @param where 条件 where 语句中不能包含where
     * @param params 条件参数
     */
    public void deleteWhere(Class<?> cls, String where,String[] params) {
        // 绑定并初始化全局唯一的sql执行器
        TableRegistry.bind(sqlExecutor,cls);
        // The where text is passed without the WHERE keyword, and params bind its ? markers in
        // order.
        String tableName = TableRegistry.metadata(cls).tableName;
        SqlExecutor executor = sqlExecutor;
        String sqlLog = "{SQL：DELETE FROM " + tableName + " WHERE " + where + "，PARAMS：" + params + "}";
        // SQLiteDatabase.delete treats a null where clause as deleting every row of the table.
        executor.database.delete(tableName, where, params);
    }

    /**
     * 删除全部数据
     * @param cls 要操作的实体类
     */
    public void deleteAll(Class<?> cls) {
        // 绑定并初始化全局唯一的sql执行器
        TableRegistry.bind(sqlExecutor,cls);
        SqlExecutor executor = sqlExecutor;
        TableMetadata table = TableRegistry.metadata(cls);
        StringBuilder sql = new StringBuilder("DELETE FROM ");
        sql.append(table.tableName);
        String[] args;
        // 未指定主键值，不追加条件，删除全部记录
        if (!Strings.isEmpty((String) null)) {
            sql.append(" WHERE ");
            sql.append(table.primaryKey.name);
            sql.append(" = ?");
            args = new String[]{null};
        } else {
            args = null;
        }
        // With args null, the statement is a bare DELETE FROM table, which removes all rows.
        executor.execute(sql.toString(), (Object[]) args);
    }

    /**
     * 根据条件统计记录数量
     * @param cls 待统计的数据类型
     * @param field 查询条件（不包含WHERE）
     * @param args 查询条件参数
     * @return 记录数量
     */
    public long count(Class<?> cls,String field, String[] args){
        // 绑定并初始化全局唯一的sql执行器
        TableRegistry.bind(sqlExecutor,cls);
        // field is raw SQL placed after WHERE; args supply its ? markers. The TOTALCOUNT alias
        // names the single result column that Strings.count reads.
        String sql = "SELECT COUNT(*) TOTALCOUNT FROM " + TableRegistry.metadata(cls).tableName;
        if (!Strings.isEmpty(field)){
            sql = sql + " WHERE " + field;
        }
        return Strings.count(sqlExecutor.query(new BoundQuery(sql, args)));
    }

    /**
     * 根据指定条件判断记录是否存在
     * @param cls 待查数据类型
     * @param field 查询条件（不包含WHERE）
     * @param args 查询条件参数
     * @return 是否存在
     */
    public boolean exists(Class<?> cls,String field,String[] args){
        // Inherits count's table binding and condition handling; true once at least one row
        // matches.
        return count(cls,field,args) > 0;
    }

    /***************************************查询方法***************************************/

    /**
     * 根据条件查询
     * @param cls   要查询的类型
     * @param where 查询条件
     * @param args  查询条件参数
     * @return 第一条记录，没有时为null
     */
    public <T> T queryFirst(Class<T> cls, String where, String[] args) {
        // 绑定并初始化全局唯一的sql执行器
        TableRegistry.bind(sqlExecutor,cls);
        // " limit 1" is appended to the condition so at most one row is read.
        Cursor cursor = sqlExecutor.query(Strings.buildQuery(cls, where + " limit 1", args));
        List<T> list = Strings.query(cursor,cls);
        // An empty result gives null rather than throwing.
        if (list.size() > 0)
            return list.get(0);
        return null;
    }

    /**
     * 分页查询方法
     * @param cls 实体操作类
     * @param where 查询条件（不能包含where）
     * @param args 查询条件的参数
     * @param pageOffset 页的偏移数量
     * @param pageSize 每页的数量
     * @return 分页的数据
     */
    public <T> List<T> queryPage(Class<T> cls,String where, String[] args, int pageOffset,  int pageSize){
        // Passing a null orderBy adds no ORDER BY clause, so row order is left to SQLite.
        return queryPageOrdered(cls, where, args,null, pageOffset,  pageSize);
    }

    /**
     * 分页查询方法
     * @param cls 实体操作类
     * @param where 查询条件（不能包含where）
     * @param args 查询条件的参数
     * @param orderBy 结果排序的条件（意外关键字后的条件，不包括ORDER BY关键字）
     * @param pageOffset 页的偏移数量
     * @param pageSize 每页的数量
     * @return 分页的数据
     */
    public <T> List<T> queryPageOrdered(Class<T> cls,String where, String[] args, String orderBy, int pageOffset,  int pageSize){
        // 绑定并初始化全局唯一的sql执行器
        TableRegistry.bind(sqlExecutor,cls);
        TableMetadata table = TableRegistry.metadata(cls);
        StringBuilder sql = new StringBuilder("SELECT * FROM " + table.tableName);
        // An empty where yields SELECT * FROM table with paging only.
        if (!Strings.isEmpty(where)){
            sql.append(" WHERE ").append(where);
        }
        // TextUtils.isEmpty is true for null or "", and in both cases the ORDER BY clause is
        // skipped.
        if (!TextUtils.isEmpty(orderBy)){
            sql.append(" ORDER BY ").append(orderBy);
        }
        // 拼接分页sql(SQLITE特化兼容)不建议开发者直接在where条件中拼接字符串，可能引起一定的SQL注入安全隐患
        sql.append(" LIMIT ? OFFSET ? * ? ");
        String pageOffsetStr = String.valueOf(pageOffset);
        String pageSizeStr = String.valueOf(pageSize);
        // 当查询参数为空时初始化查询参数数组
        String[] sqlArgs = new String[( args == null ? 0 : args.length ) + 3];
        // 初始化查询参数（分页参数+一部分查询条件参数）
        if(args != null && args.length > 0){
            // With null or empty args, only the three paging slots are filled.
            System.arraycopy(args,0, sqlArgs,0,args.length);
        }
        // Placeholders bind by position: LIMIT takes pageSize, and OFFSET is pageOffset times
        // pageSize. For example, pageOffset 2 and pageSize 20 bind "20", "2", "20", which gives
        // LIMIT 20 OFFSET 40.
        sqlArgs[sqlArgs.length - 3] = pageSizeStr;
        sqlArgs[sqlArgs.length - 2] = pageOffsetStr;
        sqlArgs[sqlArgs.length - 1] = pageSizeStr;

        // pageOffset counts pages, not rows, so page 0 is the first page.
        Cursor cursor = sqlExecutor.query(new BoundQuery(sql.toString(), sqlArgs));
        return Strings.query(cursor,cls);
    }

    /***************************************调用方使用的别名***************************************/

    /**
     * 保存一条新记录，同insert
     */
    public <T> long save(T entity) {
        // Returns insert's row ID and writes generated keys back into the entity in the same way.
        return insert(entity);
    }

    public <T> void saveAll(Collection<T> entities) {
        // Forwards to insertAll, so the whole collection is inserted in one transaction.
        insertAll(entities);
    }

    /**
     * 批量插入，共用一个事务，任一条失败时全部回滚
     */
    public <T> void insertAll(Collection<T> entities) {
        if (Strings.isNull(entities))
            return;
        try {
            sqlExecutor.database.beginTransaction();
            for (T entity : entities) {
                // Generated IDs are written into each entity as it is inserted, before the
                // transaction commits.
                insert(entity);
            }
            sqlExecutor.database.setTransactionSuccessful();
        } finally {
            sqlExecutor.database.endTransaction();
        }
    }

    public <T> void deleteList(Collection<T> entities) {
        // Forwards to deleteAll(Collection), so one transaction covers the whole collection.
        deleteAll(entities);
    }

    public void delete(Class<?> cls, String where, String[] params) {
        // Same as deleteWhere: the where text omits the keyword, and params bind positionally.
        deleteWhere(cls, where, params);
    }

    public <T> T findFirst(Class<T> cls, String where, String[] args) {
        // Returns the first matching row or null, as queryFirst does.
        return queryFirst(cls, where, args);
    }

    public <T> List<T> query(Class<T> cls, String where, String[] args, String orderBy, int pageOffset, int pageSize) {
        // Runs the same paged and ordered query as queryPageOrdered.
        return queryPageOrdered(cls, where, args, orderBy, pageOffset, pageSize);
    }

    public <T> List<T> queryOrdered(Class<T> cls, String where, String[] args, String orderBy, int pageOffset, int pageSize) {
        // Identical in behavior to query with the same arguments.
        return queryPageOrdered(cls, where, args, orderBy, pageOffset, pageSize);
    }

    public <T> List<T> queryList(Class<T> cls, String where, String[] args, String orderBy, int pageOffset, int pageSize) {
        // Also forwards to queryPageOrdered, with orderBy left empty or null for no ordering.
        return queryPageOrdered(cls, where, args, orderBy, pageOffset, pageSize);
    }

    public <T> List<T> queryList(Class<T> cls, String where, String[] args, int pageOffset, int pageSize) {
        // This overload takes no orderBy and goes through queryPage, which passes null ordering.
        return queryPage(cls, where, args, pageOffset, pageSize);
    }
}
