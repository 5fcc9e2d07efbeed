/*
 * Single-method callback fired when a clear action occurs.
 */
package app.core.ui.page.search;

public interface OnClearListener {
    void onClear();
}
