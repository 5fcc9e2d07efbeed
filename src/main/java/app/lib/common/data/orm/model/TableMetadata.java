/*
 * Holds one table's name, its primary-key accessor, and its column accessors keyed by string in
 * insertion order.
 */
package app.lib.common.data.orm.model;

import java.util.LinkedHashMap;

public final class TableMetadata {
    public FlaggedFieldAccessor primaryKey;
    public String tableName;
    public LinkedHashMap<String, ReflectFieldAccessor> columns = new LinkedHashMap<>();

    public TableMetadata(Class<?> type) {}
}
