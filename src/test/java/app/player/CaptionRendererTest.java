/*
 * Renders one text cue with CaptionRenderer onto a 400x300 bitmap and checks that every drawn
 * pixel falls inside the box passed to update. Robolectric's native graphics mode is used so that
 * drawing really changes pixels.
 */
package app.player;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import org.robolectric.RuntimeEnvironment;

import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.ui.CaptionStyleCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CaptionRendererTest {

    @Test
    public void drawsTextCueInsideItsBox() {
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        Cue cue = new Cue.Builder().setText("Hello subtitles").build();
        // The last four numbers act as the box left 200, top 50, right 400, bottom 250, which are
        // the bounds the loop below checks.
        new CaptionRenderer(RuntimeEnvironment.getApplication()).update(cue, true, true,
                CaptionStyleCompat.DEFAULT, 20f, 0.08f, new Canvas(bitmap), 200, 50, 400, 250);

        int inside = 0;
        for (int x = 0; x < 400; x++) {
            for (int y = 0; y < 300; y++) {
                // Any pixel with non-zero alpha counts as drawn; the right edge needs no check
                // because x never goes past 399.
                if (Color.alpha(bitmap.getPixel(x, y)) != 0) {
                    assertTrue("drawn at " + x + "," + y, x >= 200 && y >= 50 && y < 250);
                    inside++;
                }
            }
        }
        // Makes sure the test cannot pass when nothing is drawn at all.
        assertTrue(inside > 0);
    }
}
