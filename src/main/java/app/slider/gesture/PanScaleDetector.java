/*
 * Turns a stream of MotionEvents into drag, fling and scale callbacks on a GestureListener. Each
 * event first goes to an internal ScaleGestureDetector, which reports finite, non-negative scale
 * factors. A switch then tracks one active pointer and feeds a VelocityTracker between down and up
 * or cancel. Drags are reported only once movement from the last reported point reaches the touch
 * slop. Events must arrive in order starting with ACTION_DOWN, because the tracker and start
 * position are set there.
 */
package app.slider.gesture;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

/**
 * Detects drag, fling and scale gestures and reports them to a {@link GestureListener}
 */
public class PanScaleDetector {
    /**
     * Sentinel meaning no pointer is tracked; after up or cancel, the index lookup falls back to
     * pointer id 0.
     */
    private static final int INVALID_POINTER_ID = -1;

    public int activePointerId = INVALID_POINTER_ID;
    /**
     * Recomputed at the end of each onTouchEvent and read by getEventX/getEventY on the next
     * event, so it reflects the pointer layout of the previous event.
     */
    public int activePointerIndex = 0;
    public final ScaleGestureDetector scaleDetector;
    /**
     * Obtained on ACTION_DOWN and recycled and nulled on ACTION_UP or ACTION_CANCEL.
     */
    public VelocityTracker velocityTracker;
    /**
     * Reset on each ACTION_DOWN and set once the accumulated movement reaches touchSlop.
     */
    public boolean isDragging;

    /**
     * Position of the last reported drag; before dragging starts it stays at the down point, so
     * the slop test measures total displacement.
     */
    public float lastX;
    public float lastY;

    public final float touchSlop;
    public final float minFlingVelocity;
    public GestureListener listener;

    /**
     * Instantiates a new standard gesture detector
     *
     * @param context  Context
     * @param listener GestureListener to receive callbacks when gestures occur
     */
    public PanScaleDetector(final Context context, GestureListener listener) {
        final ViewConfiguration configuration = ViewConfiguration
                .get(context);
        // Both values are scaled to the screen density; fling velocity is in pixels per second,
        // matching computeCurrentVelocity(1000) below.
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        touchSlop = configuration.getScaledTouchSlop();
        this.listener = listener;

        ScaleGestureDetector.OnScaleGestureListener scaleListener = new ScaleGestureDetector.OnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scaleFactor = detector.getScaleFactor();

                // Returning false leaves the event unconsumed, so the detector keeps measuring
                // from its previous span instead of a bad factor.
                if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor))
                    return false;

                // Negative factors are dropped but still reported as handled.
                if (scaleFactor >= 0) {
                    PanScaleDetector.this.listener.onScale(scaleFactor,
                            detector.getFocusX(), detector.getFocusY());
                }
                return true;
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                // Intentionally empty
            }
        };

        scaleDetector = new ScaleGestureDetector(context, scaleListener);
    }

    /**
     * Lets a listener tell whether a drag arrives while a pinch is active.
     */
    public boolean isScaleInProgress() {
        return scaleDetector.isInProgress();
    }

    public final boolean onTouchEvent(MotionEvent ev) {
        // The scale detector sees every event, so moving fingers can yield both drag and scale
        // callbacks for the same event.
        scaleDetector.onTouchEvent(ev);

        final int action = ev.getAction();
        // Masking strips the pointer-index bits, so ACTION_POINTER_UP matches whichever finger was
        // lifted.
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                activePointerId = ev.getPointerId(0);
                velocityTracker = VelocityTracker.obtain();
                velocityTracker.addMovement(ev);

                lastX = getEventX(ev);
                lastY = getEventY(ev);

                // Ensure we have no drag
                isDragging = false;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                final float pointerX = getEventX(ev);
                final float pointerY = getEventY(ev);

                // Dragging time
                final float deltaX = pointerX - lastX;
                final float deltaY = pointerY - lastY;

                // Example: with slop 8, deltas (3,4) give distance 5 and no drag; deltas (6,8)
                // give 10, dragging starts and the whole (6,8) is reported.
                if (!isDragging) {
                    // Use Pythagoras to see if drag length is larger than
                    // touch slop
                    isDragging = Math.sqrt((deltaX * deltaX)
                            + (deltaY * deltaY)) >= touchSlop;
                }

                if (isDragging) {
                    listener.onDrag(deltaX, deltaY);
                    // The last point advances only while dragging, so pre-drag movement keeps
                    // accumulating against the down point.
                    lastX = pointerX;
                    lastY = pointerY;

                    // Compute velocity for fling
                    if (velocityTracker != null) {
                        // Moves are added only while dragging, so the velocity reflects the down
                        // event plus the drag phase.
                        velocityTracker.addMovement(ev);
                    }
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                // Recycle Velocity Tracker
                activePointerId = INVALID_POINTER_ID;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                activePointerId = INVALID_POINTER_ID;
                if (isDragging) {
                    if (velocityTracker != null) {

                        lastX = getEventX(ev);
                        lastY = getEventY(ev);

                        // Compute velocity in pixels per second
                        velocityTracker.addMovement(ev);
                        // 1000 gives pixels per second.
                        velocityTracker.computeCurrentVelocity(1000);

                        final float vX = velocityTracker.getXVelocity();
                        final float vY = velocityTracker.getYVelocity();

                        // If the velocity is greater than minVelocity,
                        // perform a fling
                        if ((Math.max(Math.abs(vX), Math.abs(vY))) >= minFlingVelocity) {
                            // Velocities are negated, so the listener receives the direction
                            // opposite to the finger; for example, vX 1200 with a minimum of 50
                            // reports -1200.
                            listener.onFling(lastX, lastY, -vX, -vY);
                        }
                    }
                }

                // Recycle Velocity Tracker
                if (velocityTracker != null) {
                    // Recycled whether or not a fling fired, so the next ACTION_DOWN obtains a
                    // fresh tracker.
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                final int pointerIndex = (ev.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;

                final int pointerId = ev.getPointerId(pointerIndex);
                if (pointerId == activePointerId) {
                    // When the lifted finger was the active one, control passes to index 1 if
                    // index 0 lifted, otherwise to index 0, and the last point moves to that
                    // finger so the next delta does not jump.
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    activePointerId = ev.getPointerId(newPointerIndex);
                    lastX = ev.getX(newPointerIndex);
                    lastY = ev.getY(newPointerIndex);
                }
                break;
            }
        }

        // findPointerIndex yields the index for the current event; if the id is absent, the lookup
        // in getEventX/getEventY is handled by their fallback.
        activePointerIndex = ev.findPointerIndex(activePointerId != INVALID_POINTER_ID ? activePointerId : 0);
        // Every event is reported as consumed.
        return true;
    }

    public final float getEventX(MotionEvent ev) {
        // Any exception from the indexed lookup, such as an index that does not fit this event,
        // falls back to the event's first pointer.
        try {
            return ev.getX(activePointerIndex);
        } catch (Exception e) {
            return ev.getX();
        }
    }

    public final float getEventY(MotionEvent ev) {
        try {
            return ev.getY(activePointerIndex);
        } catch (Exception e) {
            return ev.getY();
        }
    }
}
