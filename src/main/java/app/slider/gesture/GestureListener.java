package app.slider.gesture;

/**
 * Combined GestureListener interface to manage drag and scale gestures
 */
public interface GestureListener {

    void onDrag(float deltaX, float deltaY);

    /**
     * Velocity is the sign-flipped tracker velocity in pixels per second. The start point is where
     * the finger lifted.
     */
    void onFling(float startX, float startY, float velocityX, float velocityY);

    /**
     * Callback for when a scale gesture occurs
     * @param scaleFactor Scale factor
     * @param focusX X position of focus
     * @param focusY Y position of focus
     */
    void onScale(float scaleFactor, float focusX, float focusY);

}
