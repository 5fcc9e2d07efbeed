package app.core.ui.page.mine.action;

/**
 * The owner pushes list emptiness and multi-select mode into the view through these setters.
 */
public interface ActionView {
    /**
     * 设置操作监听
     */
    void setActionListener(ActionListener listener);

    void setEmptyState(boolean empty);

    void setMultiSelectMode(boolean multiSelectMode);
}
