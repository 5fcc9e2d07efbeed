/*
 * Contract for an action bar view: it registers a listener and shows the empty state and the
 * select-all state.
 */
package app.core.ui.page.mine.action;

public interface ActionView {
    /**
     * 设置操作监听
     */
    void addActionListener(ActionListener listener);

    void setEmptyState(boolean empty);

    void setAllSelected(boolean multiSelectMode);
}
