package app.tools.ui.widget.drawing.core.model;

/**
 * 画板的回调 (画板页面不需要任何通知, 只登记它)
 */
public interface DrawingCallback {
}
