/*
 * Reflective field accessor with an extra autoIncrement flag, the type TableMetadata uses for its
 * primaryKey.
 */
package app.lib.common.data.orm.model;

public class FlaggedFieldAccessor extends ReflectFieldAccessor {
    public boolean autoIncrement;
}
