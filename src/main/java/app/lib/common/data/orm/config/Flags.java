/*
 * Holds one static switch, enabled, which all code shares and which stays false until set.
 */
package app.lib.common.data.orm.config;

public class Flags {
    public static boolean enabled;
}
