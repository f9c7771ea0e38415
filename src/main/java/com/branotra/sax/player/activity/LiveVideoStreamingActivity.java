/*
 * Plays a video stream from a URL in the launching intent, full screen, with vertical swipes that
 * set volume or brightness. onCreate binds the views, turns away YouTube links, builds the player
 * through initializePlayer, restores the saved brightness and installs the tap, play/pause and
 * swipe handlers. initializePlayer picks an HLS, RTMP or progressive source from the URL text and
 * prepares that source again after an error or the end of playback. releasePlayer saves the
 * position and nulls player in onPause or onStop, and onResume builds a new player whenever player
 * is null. The swipe handler shares window, audioManager and the screen size with onCreate.
 */
package com.branotra.sax.player.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.branotra.sax.player.R;

import app.video.BaseThemeActivity;
import app.video.SwipeTouchListener;
import app.videoplayer.core.VideoStore;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.ext.rtmp.RtmpDataSourceFactory;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.hls.DefaultHlsDataSourceFactory;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import app.common.util.helper.AppHelper;

public class LiveVideoStreamingActivity extends BaseThemeActivity {

    // PLAYER
    public int resumeWindow;
    /**
     * Window index and position saved by releasePlayer and passed to seekTo when initializePlayer
     * builds the next player; both start at 0.
     */
    public long resumePosition;
    /**
     * Null between releasePlayer and the next initializePlayer; onResume uses that null as its
     * signal to rebuild.
     */
    public SimpleExoPlayer player;
    public ProgressBar progressBar;
    public ViewGroup panelGesture;


    public String videoUrl;
    /**
     * Pixel sizes read once in onCreate; the swipe handler splits the screen at half the width and
     * scales swipes by half the height, and onConfigurationChanged does not refresh them.
     */
    public int screenWidth, screenHeight;
    public TextView progressTextView;
    public ImageView imgIndicator;
    public Window window;
    public Drawable volumeDrawable, brightnessDrawable;
    public AudioManager audioManager;
    public PlayerView playerView;
    public ImageButton exoPlay, exoPause;

    /**
     * Tracks whether onTap last showed the controller; it starts false, so the first tap shows it.
     */
    public boolean controlsToggled;

    /**
     * Builds a new player on each call and attaches it to playerView, so the view binding must be
     * done and videoUrl must be set first; both callers reach it only while player is null.
     */
    public final void initializePlayer() {
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(this);
        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(this);
        DefaultLoadControl loadControl = new DefaultLoadControl();

        player = new SimpleExoPlayer.Builder(this, renderersFactory).setTrackSelector(trackSelector).setLoadControl(loadControl).build();

        playerView.setPlayer(player);
        player.setPlayWhenReady(true);
        // Uses the values releasePlayer saved; on the first build both are 0.
        player.seekTo(resumeWindow, resumePosition);

        Uri uri = Uri.parse(videoUrl);

        String userAgent = Util.getUserAgent(this, getString(R.string.app_name));

        // The null argument means no transfer listener; this factory serves http and https
        // requests with the app-name user agent.
        DefaultHttpDataSourceFactory httpDataSourceFactory = new DefaultHttpDataSourceFactory(userAgent, null);

        // Wraps the HTTP factory so one factory also opens local schemes such as file and content
        // URIs.
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, null, httpDataSourceFactory);

        MediaSource source;
        if (uri.toString().endsWith(".m3u8")) {

            DefaultHlsDataSourceFactory hlsDataSourceFactory = new DefaultHlsDataSourceFactory(dataSourceFactory);

            source = new HlsMediaSource.Factory(hlsDataSourceFactory).createMediaSource(MediaItem.fromUri(uri));
        } else if (uri.toString().startsWith("rtmp://")) {
            // RTMP bytes come from the rtmp extension and are demuxed by the default extractors;
            // the HTTP factories above are not used on this branch.
            RtmpDataSourceFactory rtmpDataSourceFactory = new RtmpDataSourceFactory();

            DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();

            // The loading check interval is 1024 * 1024 = 1048576 bytes.
            source = new ProgressiveMediaSource.Factory(rtmpDataSourceFactory, extractorsFactory)
                    .setContinueLoadingCheckIntervalBytes(1024 * 1024).createMediaSource(MediaItem.fromUri(uri));

        } else {
            DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();

            source = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
                    .setContinueLoadingCheckIntervalBytes(1024 * 1024).createMediaSource(MediaItem.fromUri(uri));
        }

        // A final copy lets the anonymous listener prepare the same source again.
        final MediaSource mediaSource = source;

        // IF ERROR OCCURS, REPLAY THE CONTENT
        player.addListener(new Player.EventListener() {
            // Shows the spinner only while buffering and hides it once ready or ended; the idle
            // state leaves it as it is.
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                switch (playbackState) {
                    // buffering
                    case Player.STATE_BUFFERING:
                        progressBar.setVisibility(View.VISIBLE);
                        break;
                    // ready
                    case Player.STATE_READY:
                        progressBar.setVisibility(View.GONE);
                        break;
                    // ended
                    case Player.STATE_ENDED:
                        progressBar.setVisibility(View.GONE);

                        // Checked because releasePlayer nulls the field; preparing again without
                        // resetting position or state starts loading the same source after it
                        // ends, so playback does not stop there.
                        if(player != null)
                            player.prepare(mediaSource, false, false);

                        break;

                }
            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {

            }

            @Override
            public void onIsLoadingChanged(boolean isLoading) {

            }

            @Override
            public void onShuffleModeEnabledChanged(boolean enabled) {

            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters parameters) {

            }

            @Override
            public void onSeekProcessed() {

            }

            @Override
            public void onPositionDiscontinuity(int reason) {

            }

            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups,
                                        TrackSelectionArray trackSelections) {

            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                // The spinner stays visible until the re-prepared source reaches STATE_READY; each
                // error starts another prepare, with no count or delay.
                progressBar.setVisibility(View.VISIBLE);
                player.prepare(mediaSource, false, false);
            }
        });
        // resetPosition is true here, unlike the prepares in the listener, which keep the current
        // position.
        player.prepare(source, true, false);

    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_live_video_streaming);

        // Fills the view fields as LiveVideoStreamingActivity_ViewBinding does, and must come
        // before initializePlayer, which needs playerView.
        ButterKnife.bind(this);

        // Without extras videoUrl stays null and the YouTube check below dereferences it, so the
        // launching intent must carry the URL extra.
        if (getIntent().getExtras() != null) {
            videoUrl = getIntent().getStringExtra(VideoStore.videoUrlKey);
        }

        // Matching is by substring, so any URL containing "watch?v=" is also refused, and no
        // player is created for it: the screen closes.
        if (videoUrl.contains("youtube.com") ||
                videoUrl.contains("youtu.be") ||
                videoUrl.contains("watch?v=") ) {
            Toast.makeText(this, "You can't Stream Youtube Videos.", Toast.LENGTH_SHORT)
                    .show();
            finish();
        } else {

            initializePlayer();

            // Indicator icons for the two swipe modes; imgIndicator gets one of them at the first
            // progress event of each swipe.
            volumeDrawable = getResources().getDrawable(R.drawable.exo_control_volume);
            brightnessDrawable = getResources().getDrawable(R.drawable.exo_control_brightness);

            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

            window = getWindow();
            WindowManager.LayoutParams layoutpars = window.getAttributes();
            SharedPreferences myPrefs = getSharedPreferences("MyPref", MODE_PRIVATE);

            // The stored value is a percentage string that defaults to "10"; for example "45"
            // gives 0.45. The swipe handler writes the same key back through AppHelper, in the 0
            // to 100 range.
            layoutpars.screenBrightness = (Float.valueOf(myPrefs.getString("playerBrightness", "10")))/100;
            // Apply attribute changes to this window
            window.setAttributes(layoutpars);

            screenWidth = getResources().getDisplayMetrics().widthPixels;
            screenHeight = getResources().getDisplayMetrics().heightPixels;

            // Play and pause swap visibility so only one of the two buttons shows, and each only
            // toggles playWhenReady on the current player.
            exoPlay.setOnClickListener(v -> {
                exoPause.setVisibility(View.VISIBLE);
                exoPlay.setVisibility(View.GONE);
                player.setPlayWhenReady(true);
            });

            exoPause.setOnClickListener(v -> {
                exoPlay.setVisibility(View.VISIBLE);
                exoPause.setVisibility(View.GONE);
                player.setPlayWhenReady(false);
            });

            panelGesture.setOnTouchListener(
                    new SwipeTouchListener() {
                        // Snapshots taken at swipe start; each progress event computes from them,
                        // so a swipe's offset replaces the previous event's result instead of
                        // adding to it.
                        public int currentVolume;
                        public int maxVolume;
                        public int currentBrightness;
                        public int maxBrightness;

                        @Override
                        public void onSwipeStart(SwipeDirection direction) {
                            // Only vertical swipes take the volume and brightness snapshots and
                            // show the icon; horizontal ones only show the text view, which
                            // onSwipeProgress hides again.
                            if (direction != SwipeDirection.LEFT && direction != SwipeDirection.RIGHT) {
                                maxBrightness = 100;

                                // screenBrightness in 0..1 becomes 0..100 to match maxBrightness.
                                if (window != null)
                                    currentBrightness =
                                            (int) (window.getAttributes().screenBrightness * 100);

                                maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                                currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

                                imgIndicator.setVisibility(View.VISIBLE);
                            }

                            progressTextView.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onTap() {
                            // Toggles the controller on each tap, relying only on the flag and not
                            // on the controller's actual visibility.
                            if (!controlsToggled) {
                                controlsToggled = true;
                                playerView.showController();
                            } else {
                                controlsToggled = false;
                                playerView.hideController();
                            }
                        }

                        @Override
                        public void onSwipeProgress(SwipeDirection direction,
                                                                     final float paddingDistanceRatio) {
                            if (direction == SwipeDirection.LEFT || direction == SwipeDirection.RIGHT) {
                                progressTextView.setVisibility(View.GONE);
                                return;
                            }

                            progressTextView.setVisibility(View.VISIBLE);

                            // right half (or no window): volume, left half: brightness
                            if (downX >= screenWidth / 2 || window == null) {
                                // The offset is the swipe value over half the screen height, times
                                // maxVolume and negated for DOWN. For example maxVolume 15, height
                                // 2000 and value 500 give 15*500/1000 = 7.5, truncated to 7;
                                // swiping up from 5 gives 12.
                                int newVolume =
                                        currentVolume
                                                + (int)
                                                (maxVolume
                                                        * paddingDistanceRatio
                                                        / ((float) screenHeight / 2)
                                                        * (direction == SwipeDirection.DOWN ? -1 : 1));
                                // Clamps to the stream range; in the example above a DOWN swipe
                                // gives 5-7 = -2, which becomes 0.
                                if (newVolume < 0) {
                                    newVolume = 0;
                                } else if (newVolume > maxVolume) {
                                    newVolume = maxVolume;
                                }

                                // Tab-prefixed number shown in the progress text.
                                String stringAccumulatePosition = "\t" + "" + newVolume;

                                // The icon is set only while the view is empty, so the first
                                // progress event of a swipe picks it and onSwipeEnd clears it for
                                // the next swipe.
                                if (imgIndicator.getDrawable() == null)
                                    imgIndicator.setImageDrawable(volumeDrawable);

                                progressTextView.setText(stringAccumulatePosition);
                                // Flag 0 changes the music stream volume without showing the
                                // system volume UI.
                                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newVolume, 0);
                            } else if (downX < screenWidth / 2) {
                                // Same scaling as volume with maxBrightness 100: for a height of
                                // 2000 and a value of 200 on a DOWN swipe, 100*200/1000 = 20 is
                                // subtracted, so 30 becomes 10.
                                int newBrightness =
                                        currentBrightness
                                                + (int)
                                                (maxBrightness
                                                        * paddingDistanceRatio
                                                        / ((float) screenHeight / 2)
                                                        * (direction == SwipeDirection.DOWN ? -1 : 1));
                                if (newBrightness < 0) {
                                    newBrightness = 0;
                                } else if (newBrightness > maxBrightness) {
                                    newBrightness = maxBrightness;
                                }

                                String stringAccumulatePosition = "\t" + "" + newBrightness;

                                if (imgIndicator.getDrawable() == null)
                                    imgIndicator.setImageDrawable(brightnessDrawable);

                                progressTextView.setText(stringAccumulatePosition);

                                WindowManager.LayoutParams layoutpars = window.getAttributes();
                                // Converts the integer percent back to the 0..1 window range.
                                layoutpars.screenBrightness = (float) newBrightness / 100;
                                // Apply attribute changes to this window
                                window.setAttributes(layoutpars);
                                // Saved on every progress event so the next onCreate starts at the
                                // last swiped brightness.
                                AppHelper.putString(LiveVideoStreamingActivity.this, "playerBrightness", String.valueOf(newBrightness));

                            }
                        }

                        @Override
                        public void onSwipeEnd() {
                            // Clearing the drawable lets the next swipe choose its icon again.
                            if (imgIndicator.getDrawable() != null)
                                imgIndicator.setImageDrawable(null);

                            imgIndicator.setVisibility(View.GONE);
                            progressTextView.setVisibility(View.GONE);
                        }
                    });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applied on every resume so full-screen mode returns after the screen comes back;
        // IMMERSIVE_STICKY lets the bars show briefly on an edge swipe and then hide again.
        getWindow()
                .getDecorView()
                .setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                | View.SYSTEM_UI_FLAG_LOW_PROFILE
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_FULLSCREEN);

        // When Util.SDK_INT is 23 or less, the player is released in onPause and rebuilt here. Above 23 it
        // is released in onStop. Either way it is rebuilt only if releasePlayer has already nulled it,
        // so the one onCreate built is kept. A refused URL finishes the screen in onCreate, and a
        // finishing screen is not resumed.
        if (player == null) {
            initializePlayer();
        }
    }

    /**
     * Saves window and position before release, then nulls the field that onResume and the
     * STATE_ENDED handler check; a second call does nothing.
     */
    public final void releasePlayer() {
        if (player != null) {
            resumePosition = player.getCurrentPosition();
            resumeWindow = player.getCurrentWindowIndex();
            player.release();
            player = null;
        }
    }

    /**
     * Called by the back-button handler set up in LiveVideoStreamingActivity_ViewBinding.
     */
    public void onClick() {
        onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        final ViewGroup.LayoutParams playerViewParams = playerView.getLayoutParams();
        // Portrait scales the video to fit inside the view with its aspect ratio; landscape
        // stretches it to fill the view and ignores the aspect ratio.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // fit
            playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        } else {
            // fill
            playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
        }

        // Sets the same params again, which requests a new layout of the view.
        playerView.setLayoutParams(playerViewParams);
    }

    @Override
    public void onPause() {
        super.onPause();
        // This pairs with onStop: only one of the two releases the player, depending on Util.SDK_INT.
        if (Util.SDK_INT <= 23) {
            releasePlayer();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Above API level 23 the player survives onPause and is released here.
        if (Util.SDK_INT > 23) {
            releasePlayer();
        }
    }
}
