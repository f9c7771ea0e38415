/*
 * Measures AspectRatioFrameLayout with an aspect ratio of 1.5 inside an exact 1000x1000 spec for
 * each resize mode from 0 to 4, and compares the result as "widthxheight".
 */
package com.branotra.sax.player.exoplayer;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AspectRatioFrameLayoutTest {

    private String measure(int mode) {
        AspectRatioFrameLayout layout = new AspectRatioFrameLayout(RuntimeEnvironment.getApplication());
        layout.setResizeMode(mode);
        layout.setAspectRatio(1.5f);
        int exactly = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY);
        layout.measure(exactly, exactly);
        return layout.getMeasuredWidth() + "x" + layout.getMeasuredHeight();
    }

    @Test
    public void resizeModesMeasureAsDocumented() {
        // Modes 0 and 1 keep the width and cut the height to 1000 / 1.5 = 666 (fraction dropped);
        // modes 2 and 4 keep the height and widen to 1000 x 1.5 = 1500; mode 3 keeps the given
        // 1000x1000.
        assertEquals("1000x666", measure(0));
        assertEquals("1000x666", measure(1));
        assertEquals("1500x1000", measure(2));
        assertEquals("1000x1000", measure(3));
        assertEquals("1500x1000", measure(4));
    }
}
