/*
 * Tests three pieces of app.videoplayer.core under Robolectric. The first is
 * RandomStringGenerator's length, alphabet and refusal of length zero. The second is
 * TransitionUtils.crossFadeViews, whose result is read after the main looper is advanced. The
 * third is how PrivateMediaDbHelper handles repeated media ids. The database test deletes the
 * database file first so it starts from an empty table, and newPaths reads the table with raw SQL
 * so the check does not depend on getAllMedia.
 */
package app.videoplayer.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import org.robolectric.RuntimeEnvironment;

import app.videoplayer.model.MediaItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CoreTest {

    @Test
    public void randomStringHasTheAskedLengthFromItsAlphabetAndRefusesZero() {
        // Expects exactly 12 characters, each an ASCII letter or digit.
        String s = new RandomStringGenerator(12).randomString();
        assertEquals(12, s.length());
        assertTrue(s, s.matches("[A-Za-z0-9]{12}"));
        try {
            // The constructor itself must throw; randomString is never reached.
            new RandomStringGenerator(0);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void crossFadeEndsWithTheOtherViewGone() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        FrameLayout root = new FrameLayout(activity);
        View shown = new View(activity);
        View other = new View(activity);
        // shown starts out GONE so the test can see it become VISIBLE.
        shown.setVisibility(View.GONE);
        root.addView(shown);
        root.addView(other);
        activity.setContentView(root);

        TransitionUtils.crossFadeViews(shown, other, 200);
        // One second of idle time is well past the 200 passed as the duration, so the fade has run
        // to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(View.VISIBLE, shown.getVisibility());
        assertEquals(1f, shown.getAlpha(), 0.001f);
        assertEquals(View.GONE, other.getVisibility());
    }

    @Test
    public void privateDbKeepsOneRowPerMediaIdAndDeletesById() {
        new File(VideoStore.storageDir).mkdirs();
        // The database lives at storageDir plus VideoPlayer; deleting that file gives the helper
        // an empty table.
        new File(VideoStore.storageDir + "VideoPlayer").delete();
        PrivateMediaDbHelper helper = new PrivateMediaDbHelper(RuntimeEnvironment.getApplication());
        MediaItem item = new MediaItem();
        item.mediaId = 7;
        item.data = "/sdcard/Movies/a.mp4";
        helper.insertMedia(item, VideoStore.storageDir + "first");
        // A second insert with media id 7 is expected to keep the first row, so the path "second"
        // never appears.
        helper.insertMedia(item, VideoStore.storageDir + "second");
        item.mediaId = 8;
        helper.insertMedia(item, VideoStore.storageDir + "third");
        // Rows are ordered by media_id, 7 then 8, and only the names after the last slash are
        // compared.
        assertEquals("first,third", newPaths(helper));

        // deleteMedia takes the media id and removes only that id's row.
        helper.deleteMedia(7);
        assertEquals("third", newPaths(helper));
    }

    private static String newPaths(PrivateMediaDbHelper helper) {
        SQLiteDatabase db = helper.getReadableDatabase();
        StringBuilder paths = new StringBuilder();
        try (Cursor c = db.rawQuery("SELECT new_data FROM privateMedia ORDER BY media_id", null)) {
            while (c.moveToNext()) {
                String path = c.getString(0);
                paths.append(paths.length() == 0 ? "" : ",").append(path.substring(path.lastIndexOf('/') + 1));
            }
        }
        // The read handle is closed after use.
        db.close();
        return paths.toString();
    }
}
