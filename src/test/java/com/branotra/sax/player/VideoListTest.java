/*
 * Runs MainActivity, PrivateActivity, SearchActivity and ExoPlayerActivity end to end under
 * Robolectric against a fake media store. FakeMediaStore is registered for the media authority and
 * returns one row per file created by addVideo, so the app's video queries find those files on the
 * emulated external storage. openFolder resets shared static state before each test and opens
 * MainActivity. idle runs queued main-thread work and lays out both lists so view holders exist.
 * Tests reach screens by clicking those holders and confirming dialogs with clickDialogOk, then
 * check the files on disk, the privateMedia table and VideoStore.
 */
package com.branotra.sax.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore.Video.Media;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.videoplayer.core.PrivateMediaDbHelper;
import app.videoplayer.core.VideoStore;

import com.branotra.sax.player.activity.ExoPlayerActivity;
import com.branotra.sax.player.activity.PrivateActivity;
import com.branotra.sax.player.activity.SearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoListTest {

    /**
     * The media store's video table, one row per file added with addVideo.
     */
    public static class FakeMediaStore extends ContentProvider {
        /**
         * Static so that the registered provider and the test code share the same rows; openFolder
         * clears it before each test.
         */
        static final List<Object[]> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Columns in the order in which addVideo writes its arrays; each row must match this
            // count and order.
            MatrixCursor cursor = new MatrixCursor(new String[]{Media._ID, Media.DATA, Media.SIZE, Media.DURATION, Media.RESOLUTION,
                    Media.DATE_TAKEN, Media.DATE_MODIFIED, Media.BUCKET_ID, Media.BUCKET_DISPLAY_NAME});
            // The uri, projection, selection and sort order are ignored, so every query returns
            // all rows.
            rows.forEach(cursor::addRow);
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        /**
         * Writes through the provider are ignored and report no rows changed.
         */
        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private File movies;
    private MainActivity activity;
    private RecyclerView folders;
    private RecyclerView videos;

    private File addVideo(int id, String name) throws IOException {
        File file = new File(movies, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // 1536 * 1024 is 1,572,864 bytes, which the video row shows as 1.5 MB.
            out.write(new byte[1536 * 1024]);
        }
        // The duration of 65,000 is shown as 1:05, and the modified date is given in seconds;
        // every row shares bucket id 1 named Movies, so all files form one folder.
        FakeMediaStore.rows.add(new Object[]{id, file.getAbsolutePath(), file.length(), 65_000L, "1280x720", 0L,
                System.currentTimeMillis() / 1000, "1", "Movies"});
        return file;
    }

    private void idle() {
        // Runs pending main-looper work, such as posted list updates, before the lists are laid
        // out.
        shadowOf(Looper.getMainLooper()).idle();
        for (RecyclerView list : new RecyclerView[]{folders, videos}) {
            if (list != null) {
                // RecyclerView creates view holders only during layout, so measuring and laying
                // out at 1080x1920 makes the rows reachable through
                // findViewHolderForAdapterPosition.
                list.measure(0, 0);
                list.layout(0, 0, 1080, 1920);
            }
        }
    }

    private Dialog clickDialogOk(String name) {
        // Works on the most recently shown dialog, so it must be called right after the action
        // that opened it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // null leaves the name field untouched, for dialogs that only ask for confirmation.
        if (name != null) {
            ((EditText) dialog.findViewById(R.id.edtName)).setText(name);
        }
        dialog.findViewById(R.id.btnOk).performClick();
        idle();
        return dialog;
    }

    @Before
    public void openFolder() throws IOException {
        // Runs AsyncTask work on the calling thread, so loading and file work finish inside the
        // click that starts them.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        FakeMediaStore.rows.clear();
        VideoStore.videos.clear();
        // Deleting the database file gives each test an empty privateMedia table.
        new File(VideoStore.storageDir + "VideoPlayer").delete();
        // The clip sits in DCIM/Movies, a folder below the storage root, which the folder-rename
        // test depends on.
        movies = new File(Environment.getExternalStorageDirectory(), "DCIM/Movies");
        movies.mkdirs();
        addVideo(1, "clip.mp4");
        // Registered under the media authority so that the app's media store queries reach
        // FakeMediaStore.
        Robolectric.setupContentProvider(FakeMediaStore.class, "media");

        activity = Robolectric.setupActivity(MainActivity.class);
        folders = activity.findViewById(R.id.rvFolders);
        videos = activity.findViewById(R.id.rvVideos);
        idle();
    }

    private void refreshLibrary() {
        // Calls the fragment's menu handler directly with a built refresh item instead of going
        // through the toolbar; the refresh dialog is then confirmed.
        activity.getSupportFragmentManager().findFragmentById(R.id.container).onOptionsItemSelected(
                new androidx.appcompat.view.menu.ActionMenuItem(activity, 0, R.id.action_refresh, 0, 0, "Refresh"));
        clickDialogOk(null);
    }

    private void openMovies() {
        // The only folder, Movies, is at position 0.
        folders.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
    }

    @Test
    public void videosShowUnderTheirFolderWithDurationAndSize() {
        assertEquals("Movies", ((TextView) folders.findViewHolderForAdapterPosition(0).itemView).getText().toString());
        openMovies();
        assertEquals(1, videos.getAdapter().getItemCount());
        RecyclerView.ViewHolder row = videos.findViewHolderForAdapterPosition(0);
        assertEquals("clip.mp4", ((TextView) row.itemView.findViewById(R.id.txtTitle)).getText().toString());
        // The 65,000 duration shows as 1:05 and the 1536 KB file shows as 1.5 MB.
        assertEquals("1:05", ((TextView) row.itemView.findViewById(R.id.txtDuration)).getText().toString());
        assertEquals("1.5 MB", ((TextView) row.itemView.findViewById(R.id.txtSize)).getText().toString());
    }

    @Test
    public void tapPlaysTheFileInExoPlayerActivity() {
        openMovies();
        videos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mainlayout).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExoPlayerActivity.class.getName(), started.getComponent().getClassName());
        // The intent data is a file uri built from the clip's path.
        assertEquals(Uri.fromFile(new File(movies, "clip.mp4")), started.getData());
    }

    @Test
    public void renameKeepsTheExtensionAndRefusesAnEmptyName() throws IOException {
        // trailer has no extension, so renaming it to teaser must not add one.
        addVideo(2, "trailer");
        refreshLibrary();
        openMovies();
        // After the refresh, clip.mp4 is at position 0 and trailer at position 1.
        videos.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.mainlayout).performLongClick();
        // The long press starts MainFragment's static actionMode, and its rename action opens the
        // name dialog.
        MainFragment.actionMode.getMenu().performIdentifierAction(R.id.action_rename, 0);
        clickDialogOk("teaser");
        assertTrue(new File(movies, "teaser").exists());

        videos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mainlayout).performLongClick();
        MainFragment.actionMode.getMenu().performIdentifierAction(R.id.action_rename, 0);

        // An empty name leaves the dialog open with an error on the field.
        Dialog dialog = clickDialogOk("");
        assertEquals("Video name can not be empty!", ((EditText) dialog.findViewById(R.id.edtName)).getError().toString());
        assertTrue(dialog.isShowing());

        // The same dialog is still the latest one, so this confirm retries it; holiday receives
        // clip.mp4's .mp4 extension.
        clickDialogOk("holiday");
        assertTrue(new File(movies, "holiday.mp4").exists());
        assertFalse(new File(movies, "clip.mp4").exists());
        // VideoStore.videos is updated in place with the new path.
        assertEquals(new File(movies, "holiday.mp4").getAbsolutePath(), VideoStore.videos.get(0).path);
        // A finished rename ends the action mode, which clears the static field.
        assertNull(MainFragment.actionMode);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void renamingAFolderBelowTheRootMovesItOnDiskAndItsVideosPlayFromThere() {
        // A long press on a folder row opens the folder rename dialog directly.
        folders.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        clickDialogOk("Films");
        // The expected location is Films directly under the storage root, not under DCIM.
        File renamed = new File(Environment.getExternalStorageDirectory(), "Films/clip.mp4");
        assertTrue(renamed.exists());
        assertEquals("Films", ((TextView) folders.findViewHolderForAdapterPosition(0).itemView).getText().toString());
        openMovies();
        videos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mainlayout).performClick();
        // Playback starts from the folder's new location.
        assertEquals(Uri.fromFile(renamed), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void movingASelectedVideoToPrivateMovesTheFileAndWritesItsRow() {
        openMovies();
        videos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mainlayout).performLongClick();
        // The private action moves the selected video after a confirm dialog.
        MainFragment.actionMode.getMenu().performIdentifierAction(R.id.action_private, 0);
        clickDialogOk(null);

        assertFalse(new File(movies, "clip.mp4").exists());
        // The moved video leaves the list at once.
        assertEquals(0, videos.getAdapter().getItemCount());
        SQLiteDatabase db = new PrivateMediaDbHelper(activity).getReadableDatabase();
        // One row records media id 1, the original path in _data, and the new location under
        // storageDir in new_data.
        try (Cursor c = db.rawQuery("SELECT media_id, _data, new_data FROM privateMedia", null)) {
            assertTrue(c.moveToFirst());
            assertEquals(1, c.getInt(0));
            assertEquals(new File(movies, "clip.mp4").getAbsolutePath(), c.getString(1));
            assertTrue(new File(c.getString(2)).exists());
            assertTrue(c.getString(2).startsWith(VideoStore.storageDir));
        }

        // A fresh PrivateActivity reads that row during onCreate, so its list shows the hidden
        // clip.
        PrivateActivity hidden = Robolectric.setupActivity(PrivateActivity.class);
        RecyclerView list = hidden.findViewById(R.id.rvPrivate);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("clip.mp4", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txtTitle)).getText().toString());
        // moveBack(0) restores the file to its original path and deletes the row, leaving
        // getAllMedia empty.
        hidden.moveBack(0);
        assertTrue(new File(movies, "clip.mp4").exists());
        assertEquals(0, new PrivateMediaDbHelper(activity).getAllMedia().size());
    }

    @Test
    public void searchMatchesFileNamesAndShowsNothingForAnEmptyQuery() throws IOException {
        // Of the three names, only Concat.mp4 contains "cat".
        addVideo(2, "Concat.mp4");
        addVideo(3, "dog.mp4");
        refreshLibrary();

        SearchActivity search = Robolectric.setupActivity(SearchActivity.class);
        idle();
        SearchView searchView = (SearchView) ((Toolbar) search.findViewById(R.id.toolbar)).getMenu()
                .findItem(R.id.menu_searchable).getActionView();
        // setQuery with submit set to false still fires the query-text listener, so the filter
        // runs on each text change.
        searchView.setQuery("cat", false);
        assertEquals(1, search.mediaFiles.size());
        assertEquals("Concat.mp4", new File(search.mediaFiles.get(0).filePath).getName());
        // An empty query clears the adapter rather than showing every video.
        searchView.setQuery("", false);
        assertEquals(0, search.adapter.getItemCount());
    }

    @Test
    public void exoPlayerActivityPreparesAPlayerOnTheGivenFile() {
        Uri file = Uri.fromFile(new File(movies, "clip.mp4"));
        // ACTION_VIEW with a file uri, the same form that the lists send.
        ExoPlayerActivity player = Robolectric.buildActivity(ExoPlayerActivity.class,
                new Intent(Intent.ACTION_VIEW, file)).setup().get();
        assertEquals(file, player.player.getCurrentMediaItem().playbackProperties.uri);
        // Any state other than STATE_IDLE shows that the player was prepared.
        assertTrue(player.player.getPlaybackState() != com.google.android.exoplayer2.Player.STATE_IDLE);
    }
}
