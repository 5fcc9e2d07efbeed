/*
 * Single-method interface that reports a checked state through isChecked.
 */
package ui.filter;

public interface CheckFilter {
    boolean isChecked();
}
