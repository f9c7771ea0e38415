package app.video;

import android.view.MotionEvent;
import android.view.View;

/**
 * Turns one touch sequence into either a tap or a swipe locked to a single axis until the finger
 * lifts.
 */
public abstract class SwipeTouchListener implements View.OnTouchListener {

    /** Choose your own decision for how much fling must be performed to trigger the swipe */
    private static final float FLING_ACCEPTANCE = 100f;

    /** Apply the acceptance threshold to the swipe, plus track which "state" we are in */
    public int swipeState;
    public static final int NO_SWIPE = 0;
    public static final int HORIZONTAL_SWIPE = 1;
    public static final int VERTICAL_SWIPE = 2;

    /** Keep the anchor points of the swipe */
    public float downX;
    public float downY;
    public float anchorX;
    public float anchorY;

    public abstract void onSwipeStart(SwipeDirection direction);
    public abstract void onSwipeProgress(SwipeDirection direction, float amount);


    public abstract void onTap();
    public abstract void onSwipeEnd();

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // The masked action drops the pointer index, so extra-finger events fall into default.
        final int action = event.getActionMasked();
        final float totalOffsetX;
        final float totalOffsetY;

        switch (action) {

            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                swipeState = NO_SWIPE;
                return true;

            case MotionEvent.ACTION_MOVE:

                // Before a swipe starts, offsets are measured from the down point; afterwards they
                // are measured from the anchor. For example, a press at x=0 and a move to 120
                // starts a swipe and reports 120; a later move to 150 reports 30.
                if (swipeState == NO_SWIPE) {
                    totalOffsetX = event.getX() - downX;
                    totalOffsetY = event.getY() - downY;
                } else {
                    totalOffsetX = event.getX() - anchorX;
                    totalOffsetY = event.getY() - anchorY;
                }

                // The horizontal axis is tested first, so if both offsets exceed 100 on the same
                // event, the swipe is horizontal.
                if (swipeState == NO_SWIPE && Math.abs(totalOffsetX) > FLING_ACCEPTANCE) {

                    swipeState = HORIZONTAL_SWIPE;
                    anchorX = event.getX();
                    anchorY = event.getY();

                    if (totalOffsetX > 0) {
                        onSwipeStart(SwipeDirection.RIGHT);
                    } else {
                        onSwipeStart(SwipeDirection.LEFT);
                    }

                } else if (swipeState == NO_SWIPE && Math.abs(totalOffsetY) > FLING_ACCEPTANCE) {

                    swipeState = VERTICAL_SWIPE;
                    anchorX = event.getX();
                    anchorY = event.getY();

                    if (totalOffsetY > 0) {
                        onSwipeStart(SwipeDirection.DOWN);
                    } else {
                        onSwipeStart(SwipeDirection.UP);
                    }
                }

                if (swipeState == HORIZONTAL_SWIPE) {
                    if (totalOffsetX > 0) {
                        onSwipeProgress(SwipeDirection.RIGHT, totalOffsetX);
                    } else {
                        // The amount is always positive; the direction carries the sign.
                        onSwipeProgress(SwipeDirection.LEFT, -totalOffsetX);
                    }
                } else if (swipeState == VERTICAL_SWIPE) {
                    if (totalOffsetY > 0) {
                        onSwipeProgress(SwipeDirection.DOWN, totalOffsetY);
                    } else {
                        onSwipeProgress(SwipeDirection.UP, -totalOffsetY);
                    }
                }

                return true;

            case MotionEvent.ACTION_UP:

                // A tap fires on release whenever neither axis passed 100 pixels.
                if (swipeState == NO_SWIPE) {
                    //No significant movement either direction (that might override the tap event)
                    onTap();
                } else {
                    // A swipe was found, we just finish up the effect now
                    onSwipeEnd();
                    swipeState = NO_SWIPE;
                }
                return true;

            case MotionEvent.ACTION_CANCEL:
                // A cancelled swipe ends as a lifted one does; a cancelled tap fires nothing.
                if (swipeState != NO_SWIPE) {
                    onSwipeEnd();
                    swipeState = NO_SWIPE;
                }
                return true;

            default:
                break;
        }

        // Every event is consumed, so views underneath never receive these touches.
        return true;
    }

    public enum SwipeDirection {
        LEFT, RIGHT, UP, DOWN
    }
}
