/*
 * Pairs SQL text with its bind-argument array; the constructor stores both as given, without
 * copying.
 */
package app.lib.common.data.orm.model;

public class BoundQuery {
    public Object[] bindArgs;
    public String sql;

    public BoundQuery(String sql, Object[] bindArgs) {
        this.sql = sql;
        this.bindArgs = bindArgs;
    }
}
