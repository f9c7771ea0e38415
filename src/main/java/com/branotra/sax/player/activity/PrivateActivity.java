/*
 * Lists the videos hidden in the private folder and lets each one be played or moved back.
 * onCreate refills the shared VideoStore.privateVideos list from PrivateMediaDbHelper.getAllMedia,
 * then attaches a PrivateVideoAdapter to the RecyclerView. The positions passed to onItemClick,
 * onMenuClick and moveBack index into that same list. The activity also stores itself in the
 * static videoListener field. moveBack moves the file first and only then deletes the database
 * row, rescans the restored path and drops the list entry, so a failed move leaves all three
 * unchanged.
 */
package com.branotra.sax.player.activity;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.branotra.sax.player.R;

import app.video.BaseThemeActivity;
import app.video.adapter.PrivateVideoAdapter;
import app.videoplayer.core.MediaScanListener;
import app.videoplayer.core.PrivateMediaDbHelper;
import app.videoplayer.core.VideoStore;
import app.videoplayer.model.Folder;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;

/**
 * The hidden videos, read from the privateMedia rows into VideoStore.privateVideos. A tap plays
 * one; its menu moves it back to where it came from.
 */
public class PrivateActivity extends BaseThemeActivity implements PrivateVideoAdapter.PrivateVideoListener {

    /**
     * Overwritten with the newest instance on each onCreate; being static, it keeps referring to
     * that activity until the next one replaces it.
     */
    public static PrivateVideoAdapter.PrivateVideoListener videoListener;
    public PrivateVideoAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((TextView) toolbar.findViewById(R.id.txtToolbarTitle)).setText(R.string.private_video);
        videoListener = this;
        // Cleared before the refill so that reopening the screen does not append a second copy of
        // entries left over from an earlier visit.
        VideoStore.privateVideos.clear();
        VideoStore.privateVideos.addAll(new PrivateMediaDbHelper(this).getAllMedia());
        RecyclerView list = findViewById(R.id.rvPrivate);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PrivateVideoAdapter(this);
        list.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow behaves like the back key.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemClick(View view, int pos) {
        Intent intent = new Intent(this, ExoPlayerActivity.class);
        // filePath is the hidden location, so playback opens the moved file rather than the path
        // it came from.
        intent.setData(Uri.fromFile(new File(VideoStore.privateVideos.get(pos).filePath)));
        startActivity(intent);
    }

    @Override
    public void onItemLongClick(View view, int pos) {
        // A long press opens the same popup as the row's menu button.
        onMenuClick(view, pos);
    }

    @Override
    public void onMenuClick(View view, int pos) {
        PopupMenu popup = new PopupMenu(this, view);
        popup.getMenu().add("Move back");
        popup.setOnMenuItemClickListener(menuItem -> {
            // pos is captured when the popup is built, and moveBack indexes privateVideos with it
            // directly.
            moveBack(pos);
            return true;
        });
        popup.show();
    }

    /**
     * Moves the hidden file back to its original path and deletes its row.
     */
    public void moveBack(int pos) {
        Folder folder = VideoStore.privateVideos.get(pos);
        try {
            // filePath is where the video sits now and path is its original location;
            // FileUtils.moveFile throws an IOException if the destination already exists or the
            // source is missing, and then nothing else changes.
            FileUtils.moveFile(new File(folder.filePath), new File(folder.path));
        } catch (IOException e) {
            Toast.makeText(this, "Could not move the video back", Toast.LENGTH_SHORT).show();
            return;
        }
        new PrivateMediaDbHelper(this).deleteMedia(folder.mediaId);
        // Rescanning the restored path lets the system media library list the file again.
        MediaScannerConnection.scanFile(this, new String[]{folder.path}, null, MediaScanListener.INSTANCE);
        // Removed by position after the row delete so the in-memory list matches the database.
        VideoStore.privateVideos.remove(pos);
        adapter.notifyDataSetChanged();
        Toast.makeText(this, "Moved back to " + new File(folder.path).getParent(), Toast.LENGTH_SHORT).show();
    }
}
