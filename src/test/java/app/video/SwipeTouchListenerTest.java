/*
 * Feeds synthetic down, move and up events to an anonymous SwipeTouchListener that records each
 * callback as text, then compares the joined record with the expected sequence. gesture builds one
 * gesture from x,y pairs, starting with a down at 0,0 and ending with an up at 0,0.
 */
package app.video;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SwipeTouchListenerTest {

    private final List<String> calls = new ArrayList<>();
    private final SwipeTouchListener listener = new SwipeTouchListener() {
        @Override
        public void onSwipeStart(SwipeDirection direction) {
            calls.add("start " + direction);
        }

        @Override
        public void onSwipeProgress(SwipeDirection direction, float amount) {
            calls.add(direction + " " + (int) amount);
        }

        @Override
        public void onTap() {
            calls.add("tap");
        }

        @Override
        public void onSwipeEnd() {
            calls.add("end");
        }
    };

    private String gesture(float... moves) {
        calls.clear();
        // The arguments are downTime, eventTime, action, x, y and metaState; the view passed to
        // onTouch is null.
        listener.onTouch(null, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        for (int i = 0; i < moves.length; i += 2) {
            listener.onTouch(null, MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, moves[i], moves[i + 1], 0));
        }
        listener.onTouch(null, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        return String.join(", ", calls);
    }

    @Test
    public void tellsATapFromAHorizontalAndAVerticalSwipe() {
        // A move to 50,60 produces only a tap, so that distance stays below what starts a swipe.
        assertEquals("tap", gesture(50, 60));
        // The reported amounts are 120 and then 30, which matches the change since the previous
        // point: 150 minus 120 is 30.
        assertEquals("start RIGHT, RIGHT 120, RIGHT 30, end", gesture(120, 0, 150, 0));
        // A mostly vertical move with negative y is reported as UP with the amount 130.
        assertEquals("start UP, UP 130, end", gesture(10, -130));
    }
}
