package app.slider.gesture;

/**
 * Interface definition for a callback to be invoked when the scale gesture occurs
 */
public interface OnScaleListener {
    /**
     * Callback for when a scale gesture occurs
     * @param scaleFactor Scale factor
     * @param focusX X position of focus
     * @param focusY Y position of focus
     */
    void onScale(float scaleFactor, float focusX, float focusY);
}
