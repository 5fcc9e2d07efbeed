/*
 * Empty interface with no methods, so only its type can be used.
 */
package app.lib.common.data.orm.callback;

public interface MigrationHub {
}
