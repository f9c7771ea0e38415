/*
 * Creates the player in onStart and releases it in onStop, so it exists only while the activity is
 * visible. Returning to the screen builds a new player that starts the same uri again. The
 * subtitle style is set once in onCreate: white text with a black outline and transparent
 * background and window.
 */
package com.branotra.sax.player.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.branotra.sax.player.R;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.CaptionStyleCompat;
import com.google.android.exoplayer2.ui.PlayerView;

import app.common.util.helper.AppHelper;

/**
 * Plays the local video given as the intent's data, with subtitles in the typeface stored by
 * SettingActivity.
 */
public class ExoPlayerActivity extends AppCompatActivity {

    /**
     * Indexed by the stored textTypeFace: 0 default, 1 bold, 2 sans serif, 3 serif, 4 monospace.
     */
    public static final Typeface[] TYPEFACES = {Typeface.DEFAULT, Typeface.DEFAULT_BOLD, Typeface.SANS_SERIF, Typeface.SERIF, Typeface.MONOSPACE};

    public PlayerView playerView;
    public SimpleExoPlayer player;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exo_player);
        playerView = findViewById(R.id.playerView);
        // Stored as a string. A missing setting gives "1", bold, and a non-numeric value throws
        // NumberFormatException.
        int typeFace = Integer.parseInt(AppHelper.getString(this, "textTypeFace", "1"));
        playerView.getSubtitleView().setStyle(new CaptionStyleCompat(Color.WHITE, Color.TRANSPARENT, Color.TRANSPARENT,
                CaptionStyleCompat.EDGE_TYPE_OUTLINE, Color.BLACK, TYPEFACES[typeFace >= 0 && typeFace < 5 ? typeFace : 0]));
    }

    @Override
    public void onStart() {
        super.onStart();
        player = new SimpleExoPlayer.Builder(this).build();
        playerView.setPlayer(player);
        player.setMediaItem(MediaItem.fromUri(getIntent().getData()));
        player.prepare();
        player.setPlayWhenReady(true);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Detaches the view before releasing, so it never holds a released player.
        playerView.setPlayer(null);
        player.release();
        player = null;
    }
}
