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

import com.google.android.exoplayer2.ui.PlayerView;
import com.branotra.sax.player.R;

import app.video.BaseThemeActivity;
import app.video.SwipeTouchListener;
import app.videoplayer.core.VideoStore;

import f.c.b.a.d0;
import f.c.b.a.e0;
import f.c.b.a.e_2;
import f.c.b.a.g_2;
import f.c.b.a.h_2;
import f.c.b.a.m0.d_2;
import f.c.b.a.m0.i_2;
import f.c.b.a.m0.q;
import f.c.b.a.m0.u.f_2;
import f.c.b.a.m0.u.j_2;
import f.c.b.a.o0.c_2;
import f.c.b.a.q0.n;
import f.c.b.a.q0.p;
import f.c.b.a.r0.r;
import f.c.b.a.w;
import f.c.b.a.y;
import f.c.b.b.f.a.vl1;

public class LiveVideoStreamingActivity extends BaseThemeActivity {

    // PLAYER
    public int resumeWindow;
    public long resumePosition;
    public d0 player;
    public ProgressBar progressBar;
    public ViewGroup panelGesture;


    public String videoUrl;
    public int screenWidth, screenHeight;
    public TextView progressTextView;
    public ImageView imgIndicator;
    public Window window;
    public Drawable volumeDrawable, brightnessDrawable;
    public AudioManager audioManager;
    public PlayerView playerView;
    public ImageButton exoPlay, exoPause;

    public boolean controlsToggled;

    /**
     * Builds a new player and rebinds the view. It starts from resumeWindow and resumePosition,
     * which are 0 until releasePlayer has saved them. Any player already held is overwritten here
     * without being released.
     */
    public final void initializePlayer() {
        c_2 trackSelector = new c_2(null);
        g_2 renderersFactory = new g_2(this);
        e_2 loadControl = new e_2();

        player = new d0(renderersFactory, trackSelector, loadControl);

        playerView.setPlayer(player);
        player.b_3.a(true);
        player.b_3.a(resumeWindow, resumePosition);

        Uri uri = Uri.parse(videoUrl);

        String userAgent = r.a(this, getString(R.string.app_name));

        p httpDataSourceFactory = new p(userAgent, null);

        n dataSourceFactory = new n(this, null, httpDataSourceFactory);

        i_2 source;
        // The suffix test is exact and case-sensitive, so a ".m3u8" URL with a query string after
        // it falls through to the last branch.
        if (uri.toString().endsWith(".m3u8")) {

            f.c.b.a.m0.u.b hlsDataSourceFactory = new f.c.b.a.m0.u.b(dataSourceFactory);

            // Only URLs ending in ".m3u8" take the branch built on hlsDataSourceFactory.
            source = new j_2(uri, hlsDataSourceFactory, f_2.a, new d_2(), 3, null, null,
                    new f.c.b.a.m0.u.p.d_2(), false, null);
        } else if (uri.toString().startsWith("rtmp://")) {
            f.c.b.a.i0.a.b rtmpDataSourceFactory = new f.c.b.a.i0.a.b();

            f.c.b.a.j0.c_2 extractorsFactory = new f.c.b.a.j0.c_2();

            // The last argument is 1024 * 1024 = 1048576.
            source = new f.c.b.a.m0.g_2(uri, rtmpDataSourceFactory, extractorsFactory, -1, null, null, null,
                    1024 * 1024);

        } else {
            f.c.b.a.j0.c_2 extractorsFactory = new f.c.b.a.j0.c_2();

            source = new f.c.b.a.m0.g_2(uri, dataSourceFactory, extractorsFactory, -1, null, null, null,
                    1024 * 1024);
        }

        player.b_3.a(source, true, false);

        // The same source object is reused below to restart after an end or an error, instead of
        // building a new one.
        final i_2 mediaSource = source;

        // IF ERROR OCCURS, REPLAY THE CONTENT
        player.b_3.a(new y.b() {
            @Override
            public void a(boolean playWhenReady, int playbackState) {
                switch (playbackState) {
                    // buffering
                    case 2:
                        progressBar.setVisibility(View.VISIBLE);
                        break;
                    // ready
                    case 3:
                        progressBar.setVisibility(View.GONE);
                        break;
                    // ended
                    case 4:
                        progressBar.setVisibility(View.GONE);

                        // releasePlayer nulls player, so a late end callback after release does
                        // nothing.
                        if(player != null)
                            player.a(mediaSource, false, false);

                        break;

                }
            }

            @Override
            public void a(int repeatMode) {

            }

            @Override
            public void a(boolean isLoading) {

            }

            @Override
            public void b(boolean enabled) {

            }

            @Override
            public void a(w parameters) {

            }

            @Override
            public void m() {

            }

            @Override
            public void b(int reason) {

            }

            @Override
            public void a(e0 timeline, Object manifest, int reason) {

            }

            @Override
            public void a(q trackGroups,
                                        f.c.b.a.o0.h_2 trackSelections) {

            }

            // On any error the spinner is shown and the source is prepared again. A source that
            // keeps failing will loop through this handler.
            @Override
            public void a(h_2 error) {
                progressBar.setVisibility(View.VISIBLE);
                player.b_3.a(mediaSource, false, false);
            }
        });

    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_live_video_streaming);

        ButterKnife.bind(this);

        // videoUrl is only assigned when the intent carries extras.
        if (getIntent().getExtras() != null) {
            videoUrl = getIntent().getStringExtra(VideoStore.videoUrlKey);
        }

        // Matching is by substring, so any URL containing "watch?v=" is also refused, and no
        // player is created for it.
        if (videoUrl.contains("youtube.com") ||
                videoUrl.contains("youtu.be") ||
                videoUrl.contains("watch?v=") ) {
            Toast.makeText(this, "You can't Stream Youtube Videos.", Toast.LENGTH_SHORT)
                    .show();
        } else {

            initializePlayer();

            volumeDrawable = getResources().getDrawable(R.drawable.exo_control_volume);
            brightnessDrawable = getResources().getDrawable(R.drawable.exo_control_brightness);

            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

            window = getWindow();
            WindowManager.LayoutParams layoutpars = window.getAttributes();
            SharedPreferences myPrefs = getSharedPreferences("MyPref", MODE_PRIVATE);

            // The stored value is a 0–100 string, scaled to 0.0–1.0. With the default "10" this
            // gives 0.1. A value that is not a number makes Float.valueOf throw.
            layoutpars.screenBrightness = (Float.valueOf(myPrefs.getString("playerBrightness", "10")))/100;
            // Apply attribute changes to this window
            window.setAttributes(layoutpars);

            screenWidth = getResources().getDisplayMetrics().widthPixels;
            screenHeight = getResources().getDisplayMetrics().heightPixels;

            // Play and pause swap which button is visible, so exactly one of the two shows at a
            // time.
            exoPlay.setOnClickListener(v -> {
                exoPause.setVisibility(View.VISIBLE);
                exoPlay.setVisibility(View.GONE);
                player.b_3.a(true);
                player.x();
            });

            exoPause.setOnClickListener(v -> {
                exoPlay.setVisibility(View.VISIBLE);
                exoPause.setVisibility(View.GONE);
                player.b_3.a(false);
                player.x();
            });

            panelGesture.setOnTouchListener(
                    new SwipeTouchListener() {
                        public int currentVolume;
                        public int maxVolume;
                        public int currentBrightness;
                        public int maxBrightness;

                        @Override
                        public void onSwipeStart(SwipeDirection direction) {
                            if (direction != SwipeDirection.LEFT && direction != SwipeDirection.RIGHT) {
                                maxBrightness = 100;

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
                            if (!controlsToggled) {
                                controlsToggled = true;
                                playerView.e();
                            } else {
                                controlsToggled = false;
                                playerView.b();
                            }
                        }

                        @Override
                        public void onSwipeProgress(SwipeDirection direction,
                                                                     final float paddingDistanceRatio) {
                            // Horizontal swipes only hide the text; they change neither volume nor
                            // brightness.
                            if (direction == SwipeDirection.LEFT || direction == SwipeDirection.RIGHT) {
                                progressTextView.setVisibility(View.GONE);
                                return;
                            }

                            progressTextView.setVisibility(View.VISIBLE);

                            // right half (or no window): volume, left half: brightness
                            if (downX >= screenWidth / 2 || window == null) {
                                // Example: maxVolume 15, screenHeight 2000 and
                                // paddingDistanceRatio 500 give 15 * 500 / 1000 = 7.5, truncated
                                // to 7. That is added for an upward swipe and subtracted for a
                                // downward one, then clamped to 0..maxVolume.
                                int newVolume =
                                        currentVolume
                                                + (int)
                                                (maxVolume
                                                        * paddingDistanceRatio
                                                        / ((float) screenHeight / 2)
                                                        * (direction == SwipeDirection.DOWN ? -1 : 1));
                                if (newVolume < 0) {
                                    newVolume = 0;
                                } else if (newVolume > maxVolume) {
                                    newVolume = maxVolume;
                                }

                                String stringAccumulatePosition = "\t" + "" + newVolume;

                                // The icon is chosen only when none is set, so the first branch
                                // taken keeps its icon for the rest of the swipe.
                                if (imgIndicator.getDrawable() == null)
                                    imgIndicator.setImageDrawable(volumeDrawable);

                                progressTextView.setText(stringAccumulatePosition);
                                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newVolume, 0);
                            } else if (downX < screenWidth / 2) {
                                // This uses the same scaling as volume with maxBrightness 100. The
                                // result is clamped to 0..100 and divided by 100 for the window.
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
                                layoutpars.screenBrightness = (float) newBrightness / 100;
                                // Apply attribute changes to this window
                                window.setAttributes(layoutpars);
                                // The value is passed under the same "playerBrightness" key that
                                // onCreate reads at startup.
                                vl1.b(LiveVideoStreamingActivity.this, "playerBrightness", String.valueOf(newBrightness));

                            }
                        }

                        @Override
                        public void onSwipeEnd() {
                            // The icon is cleared so the next swipe can pick volume or brightness
                            // again.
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
        // Fullscreen immersive flags are set on every resume so they are reapplied whenever the
        // activity comes back to the foreground.
        getWindow()
                .getDecorView()
                .setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                | View.SYSTEM_UI_FLAG_LOW_PROFILE
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_FULLSCREEN);

        // When r.a is 23 or less, the player is released in onPause and rebuilt here. Above 23 it
        // is rebuilt only if releasePlayer has already nulled it.
        if ((r.a <= 23 || player == null)) {
            initializePlayer();
        }
    }

    /**
     * The position and window are read before release so the next initializePlayer resumes from
     * them. Nulling player marks it as gone for onResume and the end callback.
     */
    public final void releasePlayer() {
        if (player != null) {
            resumePosition = player.N();
            resumeWindow = player.L();
            player.a();
            player = null;
        }
    }

    public void onClick() {
        onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        final ViewGroup.LayoutParams playerViewParams = playerView.getLayoutParams();
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // fit
            playerView.setResizeMode(0);
        } else {
            // fill
            playerView.setResizeMode(3);
        }

        // Setting the unchanged params again triggers a new layout pass with the new resize mode.
        playerView.setLayoutParams(playerViewParams);
    }

    @Override
    public void onPause() {
        super.onPause();
        // This pairs with onStop: only one of the two releases the player, depending on r.a.
        if (r.a <= 23) {
            releasePlayer();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (r.a > 23) {
            releasePlayer();
        }
    }
}
