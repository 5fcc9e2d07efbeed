package app.slider.gesture;

/**
 * Interface definition for a callback to be invoked when a pan/drag has occurred
 */
public interface OnPanListener {
    /**
     * Callback for when a drag occurs.
     *
     * @param deltaX Horizontal change, in pixels
     * @param deltaY Vertical change, in pixels
     */
    void onPan(float deltaX, float deltaY);
}
