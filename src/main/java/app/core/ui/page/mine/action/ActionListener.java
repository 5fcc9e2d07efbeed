/*
 * Callbacks that an action bar fires when the page's selected count changes and when edit mode
 * changes.
 */
package app.core.ui.page.mine.action;

/**
 * 操作条监听
 */
public interface ActionListener {
    void onPageSelected(int selectedCount);
    boolean onEditChange(boolean multiSelectMode, int operationType);
}
