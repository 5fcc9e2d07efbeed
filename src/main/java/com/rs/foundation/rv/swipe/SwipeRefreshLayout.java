package com.rs.foundation.rv.swipe;

import app.refresh.header.FrameUpdateListener;
import app.refresh.header.LottieRefreshHeader;
import app.refresh.header.OffsetUpdateListener;
import app.refresh.header.BaseRefreshHeader;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.NestedScrollingParent;
import androidx.core.view.NestedScrollingParentHelper;
import androidx.core.view.ViewCompat;
import androidx.core.widget.ListViewCompat;

/**
 * Pull-to-refresh container with one scrolling target and a refresh header placed above it.
 * Pulling the target down past triggerOffset starts a refresh. It acts as a nested scrolling
 * parent toward the target and as a nested scrolling child toward its own parent.
 */
public class SwipeRefreshLayout extends ViewGroup implements NestedScrollingParent, NestedScrollingChild {
    public static final int[] ATTRS = new int[]{android.R.attr.enabled};
    public final int touchSlop;
    public final int[] parentScrollConsumed = new int[2];
    public final int[] parentOffsetInWindow = new int[2];
    public final DecelerateInterpolator decelerateInterpolator;
    public final NestedScrollingParentHelper nestedScrollingParentHelper;
    public final NestedScrollingChildHelper nestedScrollingChildHelper;
    /**
     * -1 means no ACTION_DOWN has been recorded since the last reset; checkDragStart relies on
     * that.
     */
    public float initialDownY = -1.0f;
    public float initialDownX = -1.0f;
    /**
     * -1 means no active pointer.
     */
    public int activePointerId = -1;
    public float initialMotionY;
    public View targetView;
    public boolean refreshPending = false;
    public boolean isUserTouching = false;
    public boolean isBeingDragged;
    public boolean nestedScrollInProgress;
    public OnChildScrollUpCallback childScrollUpCallback;
    public OnRefreshListener refreshListener;
    public boolean refreshing = false;
    public boolean nestedScrolled;
    /**
     * Stays -1 until the first measure sets it to the header's measured height.
     */
    public int triggerOffset = -1;
    public BaseRefreshHeader refreshHeader;
    public boolean touchLocked = false;
    /**
     * Accumulated drag offset. onLayout re-applies it so that a relayout during a pull keeps the
     * target where it is.
     */
    public int currentTargetOffsetTop = 0;
    public ValueAnimator refreshPositionAnimator = null;
    public ValueAnimator startPositionAnimator = null;

    /**
     * @param context the current context that the view is associated with
     */
    public SwipeRefreshLayout(@NonNull Context context) {
        this(context, null);
    }

    /**
     * @param context the current context that the view is associated with
     * @param attrs   {@link AttributeSet} associated with the view
     */
    public SwipeRefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false); //enable onDraw method

        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        decelerateInterpolator = new DecelerateInterpolator(2f);
        nestedScrollingParentHelper = new NestedScrollingParentHelper(this);
        nestedScrollingChildHelper = new NestedScrollingChildHelper(this);

        setNestedScrollingEnabled(true);
        setChildrenDrawingOrderEnabled(true);

        final TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        setEnabled(a.getBoolean(0, true));
        a.recycle();

        // The header is added here, before any inflated child, so it ends up at index 0.
        // setRefreshHeader depends on that.
        refreshHeader = new LottieRefreshHeader(context);
        addView(refreshHeader);
    }


    /**
     * Play the refresh header animation to its last frame, then move back to the start position
     */
    public void animateRefreshHeader() {
        final BaseRefreshHeader h = refreshHeader;
        AnimatorListenerAdapter listener = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animateToStart();
            }
        };
        // Only a LottieRefreshHeader has frames to play out; any other header goes straight back.
        if (!(h instanceof LottieRefreshHeader)) {
            animateToStart();
            return;
        }
        LottieRefreshHeader header = (LottieRefreshHeader) h;
        // Stop both the playback and any earlier frame animator first, so only one source drives
        // the frames.
        header.lottieView.pauseAnimation();
        ValueAnimator running = header.animator;
        if (running != null) {
            running.cancel();
        }
        int frame = header.lottieView.getFrame();
        int maxFrame = (int) header.lottieView.getMaxFrame();
        ValueAnimator animator = ValueAnimator.ofInt(frame, maxFrame);
        animator.addUpdateListener(new FrameUpdateListener(header));
        animator.setInterpolator(new LinearInterpolator());
        animator.addListener(listener);
        // Duration grows linearly with the frames left. For example, 50 frames left gives 50 * 16
        // / 1.25 = 640 ms. At the last frame it is 0.
        animator.setDuration((long) ((maxFrame - frame) * 16L / 1.25));
        animator.start();
        header.animator = animator;
    }

    /**
     * Reset the layout to the start state without any animations
     */
    public void reset() {
        View target = getTargetView();
        if (target != null) {
            // Moves the target back to top 0. A negative offset is never damped, so this lands
            // exactly.
            setTargetTopAndBottomOffset(-target.getTop());
        }

        isBeingDragged = false;
        nestedScrollInProgress = false;
        initialDownY = -1;
        initialDownX = -1;
        // Zeroed after the move so the next layout also puts the target at the start position.
        currentTargetOffsetTop = 0;

        refreshPending = false;
        isUserTouching = false;
        if (refreshHeader != null) {
            refreshHeader.reset();
        }
    }

    /**
     * Handle the touch gesture finish action
     */
    public void finishTouchDrag() {
        // refreshPending means refresh stopped while the finger was down. It stays set until
        // reset(), so the next finishTouchDrag tries again.
        if (refreshPending) {
            if (getTargetView().getTop() > triggerOffset) {
                // Settle at the trigger position first, then play the header out. A touch that
                // starts during the 300 ms settle postpones the header.
                animateToTrigger(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        if (!isUserTouching) { //if the user is still touching, wait until they stop
                            animateRefreshHeader();
                        }
                    }
                });
            } else {
                animateRefreshHeader();
            }
        } else if (getTargetView().getTop() > triggerOffset) {
            if (refreshing) {
                animateToTrigger(null);
            } else {
                setRefreshing(true);
                if (refreshListener != null) {
                    refreshListener.onRefresh();
                }
            }
        } else {
            // Released at or below the trigger, so no refresh starts.
            animateToStart();
        }
    }

    /**
     * Set whether the {@link SwipeRefreshLayout} should show the refreshing state. If the user is
     * still touching when refreshing is stopped, finishing is deferred until the touch ends.
     *
     * @param refreshing flag indicating whether to start or stop refreshing
     */
    public void setRefreshing(boolean refreshing) {
        // Repeating the current state does nothing, so calling false twice does not replay the
        // header.
        if (this.refreshing == refreshing) {
            return;
        }

        this.refreshing = refreshing;
        if (refreshing) {
            refreshHeader.startRefreshAnimation(this, null);
            animateToTrigger(null); //hold the header in place until operation is complete
        } else {
            if (isUserTouching) {
                // Finishing is deferred; finishTouchDrag picks it up when the touch ends.
                refreshPending = true;
            } else {
                animateRefreshHeader();
            }
        }
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return nestedScrollingChildHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return nestedScrollingChildHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return nestedScrollingChildHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return nestedScrollingChildHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // Updated before children see the event, so isUserTouching also follows gestures the
        // target consumes itself.
        updateTouchState(e);
        return super.dispatchTouchEvent(e);
    }

    @Override
    public int getNestedScrollAxes() {
        return nestedScrollingParentHelper.getNestedScrollAxes();
    }

    /**
     * Get the child view that should be scrolled vertically.
     *
     * @return the first child that is not the refresh header, or null if there is none
     */
    public View getTargetView() {
        // Cached after the first lookup, so children added or removed later are not picked up.
        // Stays null while the header is the only child.
        if (targetView == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != refreshHeader) {
                    targetView = child;
                    break;
                }
            }
        }

        return targetView;
    }

    /**
     * Get the animator used to reset the view back to the start position
     *
     * @return animator to use to move the view back to the start position
     */
    public ValueAnimator getToStartPositionAnimator() {
        ValueAnimator animator = ValueAnimator.ofInt(getTargetView().getTop(), 0);
        animator.setInterpolator(decelerateInterpolator);
        animator.setDuration(400);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Clears drag state and the header once the target is back at 0.
                reset();
            }
        });
        // The animated value is an absolute top but setTargetTopAndBottomOffset takes a delta. For
        // example, top 120 animating to 90 gives an offset of -30.
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int top = (int) animation.getAnimatedValue();
                int offset = top - getTargetView().getTop();
                setTargetTopAndBottomOffset(offset);
            }
        });
        return animator;
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return nestedScrollingChildHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return nestedScrollingChildHelper.isNestedScrollingEnabled();
    }

    /**
     * Determine if the target view can be scrolled up
     *
     * @return true if the target view can be scrolled up, false otherwise
     */
    public boolean canChildScrollUp() {
        View view = getTargetView();
        // A callback, when set, replaces the default check completely.
        if (childScrollUpCallback != null) {
            return childScrollUpCallback.canScrollUp(this, view);
        }

        if (view instanceof ListView) {
            // -1 asks about scrolling toward the top of the content.
            return ListViewCompat.canScrollList((ListView) view, -1);
        } else {
            return view.canScrollVertically(-1);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        reset();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        updateTouchState(e);

        // While the target can still scroll up, or a nested scroll is running, the gesture is left
        // to the child.
        if (!isEnabled() || canChildScrollUp() || nestedScrollInProgress) {
            return false;
        }

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = e.getPointerId(0);
                isBeingDragged = false;

                int index = e.findPointerIndex(activePointerId);
                if (index < 0) {
                    return false;
                }
                initialDownY = e.getY(index);
                initialDownX = e.getX(index);
                break;

            case MotionEvent.ACTION_MOVE:
                int pointerId = activePointerId;
                if (pointerId == -1) {
                    return false;
                }

                index = e.findPointerIndex(pointerId);
                if (index < 0) {
                    return false;
                }

                float y = e.getY(index);
                float x = e.getX(index);
                checkDragStart(y, x);
                break;

            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(e);
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                isBeingDragged = false;
                activePointerId = -1;
                break;
        }

        // Returning true once dragging starts sends the rest of the gesture to onTouchEvent.
        return isBeingDragged;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        final int width = getMeasuredWidth();
        final int height = getMeasuredHeight();

        if (getTargetView() == null) {
            return;
        }

        final View child = getTargetView();
        final int childLeft = getPaddingLeft();
        final int childTop = getPaddingTop() + currentTargetOffsetTop;
        final int childWidth = width - getPaddingLeft() - getPaddingRight();
        final int childHeight = height - getPaddingTop() - getPaddingBottom();
        child.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight);

        // The header's bottom edge follows the target's top edge, so it is revealed as the target
        // moves down.
        refreshHeader.layout(childLeft, childTop - refreshHeader.getMeasuredHeight(),
                childLeft + childWidth, childTop);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (getTargetView() == null) {
            return;
        }

        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();

        int widthMeasure = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int heightMeasure = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        getTargetView().measure(widthMeasure, heightMeasure);

        widthMeasure = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        heightMeasure = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
        // AT_MOST lets the header choose its own height, which then becomes the default trigger
        // distance.
        refreshHeader.measure(widthMeasure, heightMeasure);

        if (triggerOffset <= 0) {
            triggerOffset = refreshHeader.getMeasuredHeight();
        }
    }

    @Override
    public boolean onNestedFling(@NonNull View target, float velocityX, float velocityY, boolean consumed) {
        return dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean onNestedPreFling(@NonNull View target, float velocityX, float velocityY) {
        // Swallows the fling while the target is displaced, so the content does not fling with the
        // header showing.
        if (isEnabled() && getTargetView() != null && getTargetView().getTop() > 0) {
            return true;
        }

        return dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public void onNestedPreScroll(@NonNull View target,
                                  int dx, int dy, @NonNull int[] consumed) {
        nestedScrolled = true;

        int curTop = getTargetView().getTop();
        // Upward scroll while displaced first pulls the target back. For example, top 80 and dy 30
        // moves it up 30 and consumes all 30.
        if (dy > 0 && curTop > 0) { //if the children have been displaced
            if (curTop - dy >= 0) {
                moveByDelta(-dy);
                consumed[1] = dy;
            } else { //if this move would push the target above its start position
                consumed[1] = curTop;
                moveByDelta(-curTop);
            }
        }

        final int[] parentConsumed = parentScrollConsumed;
        // Whatever this layout did not consume is offered to its own parent.
        if (dispatchNestedPreScroll(dx - consumed[0], dy - consumed[1], parentConsumed, null)) {
            consumed[0] += parentConsumed[0];
            consumed[1] += parentConsumed[1];
        }
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed,
                               int dxUnconsumed, int dyUnconsumed) {
        nestedScrolled = true;
        dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, parentOffsetInWindow);

        // Negative means a downward pull left over after the child reached its top. For example,
        // -20 becomes moveByDelta(20), which moves the target 12 px.
        final int dy = dyUnconsumed + parentOffsetInWindow[1];
        if (dy < 0 && !canChildScrollUp()) {
            moveByDelta(Math.abs(dy));
        }
    }

    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes) {
        nestedScrollingParentHelper.onNestedScrollAccepted(child, target, axes);
        // Only the vertical axis is passed on to this layout's parent.
        startNestedScroll(axes & View.SCROLL_AXIS_VERTICAL);
        nestedScrollInProgress = true;
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes) {
        // Accepts only vertical scrolls, and only while the target is not above its start
        // position.
        return isEnabled() && getTargetView().getTop() >= 0 && (axes & View.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onStopNestedScroll(@NonNull View target) {
        nestedScrollingParentHelper.onStopNestedScroll(target);
        nestedScrollInProgress = false;

        // finishTouchDrag runs only if scroll events actually arrived during this nested scroll.
        if (nestedScrolled) {
            nestedScrolled = false;
            if (getTargetView().getTop() > 0) {
                finishTouchDrag();
            }
        }
        stopNestedScroll();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        updateTouchState(e);

        final int action = e.getActionMasked();
        int pointerIndex;

        //while locked, all touch events are consumed
        if (touchLocked) {
            return true;
        }

        if (!isEnabled() || canChildScrollUp() || nestedScrollInProgress) {
            return false;
        }

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = e.getPointerId(0);
                isBeingDragged = false;
                break;

            case MotionEvent.ACTION_MOVE: {
                pointerIndex = e.findPointerIndex(activePointerId);
                if (pointerIndex < 0) {
                    return false;
                }

                final float y = e.getY(pointerIndex);
                final float x = e.getX(pointerIndex);
                checkDragStart(y, x);

                if (isBeingDragged) {
                    // initialMotionY advances with every move, so each delta covers only the
                    // distance since the last event.
                    final int deltaY = (int) (y - initialMotionY);
                    initialMotionY = y;
                    return moveByDelta(deltaY);
                }
                break;
            }

            case MotionEvent.ACTION_POINTER_DOWN: {
                pointerIndex = e.getActionIndex();
                if (pointerIndex < 0) {
                    return false;
                }
                activePointerId = e.getPointerId(pointerIndex);
                break;
            }

            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(e);
                break;

            // The end of an active drag decides between refresh, settling at the trigger, or
            // returning to start.
            case MotionEvent.ACTION_UP: {
                pointerIndex = e.findPointerIndex(activePointerId);
                if (pointerIndex < 0) {
                    return false;
                }

                if (isBeingDragged) {
                    isBeingDragged = false;
                    finishTouchDrag();
                }
                activePointerId = -1;
                return false;
            }

            case MotionEvent.ACTION_CANCEL:
                return false;

            default:
                return true;
        }

        return true;
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean b) {
        // While dragging, children cannot stop this layout from intercepting.
        if (isBeingDragged) {
            return;
        }

        //ignore the request when the target does not take part in nested scrolling
        View target = getTargetView();
        boolean nestedScrollingDisabled = target != null && !ViewCompat.isNestedScrollingEnabled(target);
        if (!nestedScrollingDisabled) {
            super.requestDisallowInterceptTouchEvent(b);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (!enabled) {
            // Disabling drops any drag in progress and returns the target to the start without
            // animation.
            reset();
        }
    }

    /**
     * Set whether or not the user is touching the target view
     */
    public void setIsUserTouching(boolean userTouching) {
        this.isUserTouching = userTouching;
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        nestedScrollingChildHelper.setNestedScrollingEnabled(enabled);
    }

    /**
     * Set a callback to override whether the target view can be scrolled.
     *
     * @param callback callback to use
     */
    public void setOnChildScrollUpCallback(@Nullable OnChildScrollUpCallback callback) {
        childScrollUpCallback = callback;
    }

    /**
     * Set a listener to monitor when refresh state changes
     */
    public void setOnRefreshListener(@Nullable OnRefreshListener listener) {
        refreshListener = listener;
    }

    /**
     * Set the header view to use
     *
     * @param refreshHeader view
     */
    public void setRefreshHeader(BaseRefreshHeader refreshHeader) {
        // The header is always child 0: the constructor adds it before any other child, and each
        // new header takes the old one's place.
        removeViewAt(0);
        this.refreshHeader = refreshHeader;
        addView(refreshHeader, 0);
    }

    /**
     * Set whether the {@link SwipeRefreshLayout} should be displayed without the user having touched the screen
     *
     * @param refreshing flag indicating whether to start or stop refreshing
     */
    public void setRefreshingForce(boolean refreshing) {
        // Clears the touch flag so that stopping refresh plays the header now instead of deferring
        // it.
        this.isUserTouching = false;
        setRefreshing(refreshing);
    }

    /**
     * Offset the child by the defined pixels
     *
     * @param offset the pixels to move to
     */
    public void setTargetTopAndBottomOffset(int offset) {
        final View view = getTargetView();
        if (view == null) {
            return;
        }

        //resistance drag down
        if (offset > 0 && view.getTop() > triggerOffset) {
            if (view.getTop() > triggerOffset * 2) {
                offset = (int) (offset * 0.2f);
            } else {
                offset = (int) (offset * 0.5f);
            }
        }

        // A zero offset skips the header callback and leaves the tracked offset unchanged.
        if (offset != 0) {
            ViewCompat.offsetTopAndBottom(view, offset);
            refreshHeader.onPull(this, offset);
            currentTargetOffsetTop += offset;
        }
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return nestedScrollingChildHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        nestedScrollingChildHelper.stopNestedScroll();
    }

    public void onSecondaryPointerUp(MotionEvent ev) {
        final int pointerIndex = ev.getActionIndex();
        final int pointerId = ev.getPointerId(pointerIndex);
        if (pointerId == activePointerId) {
            //this was our active pointer going up, so find a new active pointer
            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            activePointerId = ev.getPointerId(newPointerIndex);
        }
    }

    /**
     * Track if we know the user is touching the target view
     *
     * @param motionEvent the event
     */
    public void updateTouchState(MotionEvent motionEvent) {
        isUserTouching = motionEvent.getActionMasked() != MotionEvent.ACTION_UP && motionEvent.getActionMasked() != MotionEvent.ACTION_CANCEL;
    }

    /**
     * Start a drag once the user has moved vertically beyond the touch slop and more than horizontally
     *
     * @param yPos this y position of the touch event
     * @param xPos this x position of the touch event
     */
    public void checkDragStart(float yPos, float xPos) {
        // With no recorded down position, pretend it was slop + 1 above, so a downward drag starts
        // at once. For example, slop 8 and y 100 gives 91, a yDiff of 9.
        if (initialDownY < 0) {
            initialDownY = yPos - touchSlop - 1;
        }
        final float yDiff = yPos - initialDownY;
        final float xDiff = xPos - initialDownX;
        if (Math.abs(yDiff) > touchSlop && Math.abs(yDiff) > Math.abs(xDiff) && !isBeingDragged) {
            if (yDiff > 0) {
                // Shift by the slop so the first drag delta leaves out the slop distance. For
                // example, down 100, slop 8, y 120 gives 108, a first delta of 12.
                initialMotionY = initialDownY + touchSlop;
                isBeingDragged = true;
            } else if (yDiff < 0) {
                initialMotionY = initialDownY - touchSlop;
                isBeingDragged = true;

                // An upward drag is taken only while the target is pulled down.
                if (getTargetView().getTop() <= 0) {
                    isBeingDragged = false;
                }
            }
        }
    }

    /**
     * Move the target view in the y direction
     *
     * @param deltaY the distance to move the target view
     * @return true if the move succeed, false if it wasnt allowed to move
     */
    public boolean moveByDelta(int deltaY) {
        //pull down
        if (deltaY > 0) {
            // Every downward pull is damped to 60 % before any damping past the trigger.
            setTargetTopAndBottomOffset((int) (deltaY * 0.6f));
            return true;
        }

        //push up
        if (deltaY < 0) {
            final View view = getTargetView();
            // The target never goes above its start position.
            if (view.getTop() <= 0) {
                return false;
            }

            // Clamped at 0. For example, top 20 with delta -50 moves it only -20.
            if (view.getTop() + deltaY >= 0) {
                setTargetTopAndBottomOffset(deltaY);
            } else {
                setTargetTopAndBottomOffset(-view.getTop());
            }
            return true;
        }

        return false;
    }

    /**
     * Animate the movement back to the trigger end position
     */
    public void animateToTrigger(@Nullable AnimatorListenerAdapter listener) {
        // A call made while the animation runs is ignored, listener included.
        if (refreshPositionAnimator != null) {
            if (refreshPositionAnimator.isRunning()) {
                return;
            }
        }

        ValueAnimator animator = ValueAnimator.ofInt(getTargetView().getTop(), triggerOffset);
        animator.setInterpolator(decelerateInterpolator);
        animator.setDuration(300L);

        if (listener != null) {
            animator.addListener(listener);
        }
        animator.addUpdateListener(new OffsetUpdateListener(this));
        refreshPositionAnimator = animator;

        if (refreshPositionAnimator != null) {
            refreshPositionAnimator.start();
        }
    }

    /**
     * Animate the movement back to the start position
     */
    public void animateToStart() {
        // A call made while the return animation runs is ignored.
        if (startPositionAnimator != null) {
            if (startPositionAnimator.isRunning()) {
                return;
            }
        }

        startPositionAnimator = getToStartPositionAnimator();
        if (startPositionAnimator != null) {
            startPositionAnimator.start();
        }
    }

    /**
     * Classes that wish to be notified when the swipe gesture correctly triggers refresh should implement this interface.
     */
    public interface OnRefreshListener {
        /**
         * Called when a swipe gesture triggers a refresh.
         */
        void onRefresh();
    }

    /**
     * Classes that wish to provide custom logic of determining whether a {@link SwipeRefreshLayout}
     * can scroll up should implement this interface.
     */
    public interface OnChildScrollUpCallback {
        /**
         * Callback that will be called when {@link SwipeRefreshLayout#canChildScrollUp()} method
         * is called to allow the implementer to override its behavior.
         *
         * @param parent SwipeRefreshLayout that this callback is overriding.
         * @param child  The child view of SwipeRefreshLayout.
         * @return Whether it is possible for the child view to scroll up.
         */
        boolean canScrollUp(@NonNull SwipeRefreshLayout parent, @Nullable View child);
    }
}
