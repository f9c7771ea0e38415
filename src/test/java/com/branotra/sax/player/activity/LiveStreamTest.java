/*
 * Tests the URL entry screen for live streams and the streaming player screen against a loopback
 * HTTP server. The server records every requested path; it returns a one-segment HLS playlist for
 * any .m3u8 path and 4096 zero bytes for anything else. stream builds a fully set-up streaming
 * activity with the URL under VideoStore.videoUrlKey. waitForRequest polls the recorded paths
 * while draining the main looper, which shows that the player really fetched from the network.
 * swipeUp feeds a down, move and up gesture to the activity's gesture panel. Tests release their
 * players themselves, and one test overwrites Util.SDK_INT and restores it in a finally block.
 */
package com.branotra.sax.player.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import app.videoplayer.core.VideoStore;

import com.branotra.sax.player.R;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.util.Util;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class LiveStreamTest {

    private HttpServer server;
    private String base;
    /**
     * A copy-on-write list, because the server's handler thread appends while the test thread
     * calls contains.
     */
    private final List<String> requested = new CopyOnWriteArrayList<>();

    @Before
    public void startServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requested.add(exchange.getRequestURI().getPath());
            // The playlist lists one 10-second segment, seg0.ts, relative to the playlist URL, so
            // a player that parsed it requests /seg0.ts; ENDLIST marks it complete.
            byte[] body = exchange.getRequestURI().getPath().endsWith(".m3u8")
                    ? "#EXTM3U\n#EXT-X-TARGETDURATION:10\n#EXTINF:10,\nseg0.ts\n#EXT-X-ENDLIST\n".getBytes(StandardCharsets.UTF_8)
                    : new byte[4096];
            // The body is never empty here, so its exact length is always sent.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private LiveVideoStreamingActivity stream(String url) {
        return Robolectric.buildActivity(LiveVideoStreamingActivity.class,
                new Intent().putExtra(VideoStore.videoUrlKey, url)).setup().get();
    }

    /**
     * About 5 s at most (250 passes of 20 ms); returns whether the path was seen, so a caller can
     * assert on it.
     */
    private boolean waitForRequest(String path) throws InterruptedException {
        for (int i = 0; i < 250 && !requested.contains(path); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return requested.contains(path);
    }

    /**
     * All three events share one timestamp; y starts at 400 and ends at 400 minus distance, so a
     * distance of 150 moves the finger up from 400 to 250. x alone picks the side of the screen.
     */
    private static void swipeUp(LiveVideoStreamingActivity activity, float x, float distance) {
        long now = SystemClock.uptimeMillis();
        activity.panelGesture.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 400, 0));
        activity.panelGesture.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x, 400 - distance, 0));
        activity.panelGesture.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 400 - distance, 0));
    }

    @Test
    public void typedUrlOpensTheStreamingScreenAndEmptyOrOfflineAreRefused() {
        LiveVideoActivity activity = Robolectric.setupActivity(LiveVideoActivity.class);
        activity.etVideoUrl.setText(base + "/live.mp4");
        // A reachable URL starts the streaming screen and passes the URL on unchanged.
        activity.findViewById(R.id.btnStream).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LiveVideoStreamingActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(base + "/live.mp4", started.getStringExtra(VideoStore.videoUrlKey));

        activity.etVideoUrl.setText("");
        activity.findViewById(R.id.btnStream).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Please Enter Valid URL", ShadowToast.getTextOfLatestToast());

        // With no active network reported, the same valid URL is now refused, so only connectivity
        // decides the outcome.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        activity.etVideoUrl.setText(base + "/live.mp4");
        activity.findViewById(R.id.btnStream).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Please check your internet connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void youtubeUrlIsRefusedWithoutAPlayer() {
        // Only create() runs: the refusal happens during creation and finishes the activity before
        // any player is built, so player stays null.
        LiveVideoStreamingActivity activity = Robolectric.buildActivity(LiveVideoStreamingActivity.class,
                new Intent().putExtra(VideoStore.videoUrlKey, "https://www.youtube.com/watch?v=x")).create().get();
        assertEquals("You can't Stream Youtube Videos.", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertNull(activity.player);
    }

    @Test
    public void progressiveFileAndHlsPlaylistEachGetTheirSource() throws InterruptedException {
        LiveVideoStreamingActivity progressive = stream(base + "/clip.mp4");
        // Any state other than STATE_IDLE shows the player was prepared with a media source.
        assertTrue(progressive.player.getPlaybackState() != Player.STATE_IDLE);
        assertTrue(waitForRequest("/clip.mp4"));
        progressive.releasePlayer();

        LiveVideoStreamingActivity hls = stream(base + "/live.m3u8");
        assertTrue(hls.player.getPlaybackState() != Player.STATE_IDLE);
        // Seeing /seg0.ts proves the playlist was parsed as HLS and its segment resolved against
        // the playlist URL; the progressive file only needs its own path.
        assertTrue(waitForRequest("/seg0.ts"));
        hls.releasePlayer();
    }

    @Test
    public void spinnerShowsOnFirstBufferingAndRotationKeepsTheScreenAndPlayer() {
        // Only create() runs here, so the spinner is checked at the first buffering, before start
        // and resume.
        ActivityController<LiveVideoStreamingActivity> controller = Robolectric.buildActivity(LiveVideoStreamingActivity.class,
                new Intent().putExtra(VideoStore.videoUrlKey, base + "/live.m3u8")).create();
        LiveVideoStreamingActivity activity = controller.get();
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());

        Player player = controller.start().resume().visible().get().player;
        RuntimeEnvironment.setQualifiers("+land");
        // ActivityController.configurationChange recreates the activity unless it declares that it
        // handles the change, so the identity check shows that both screen and player survive.
        // Landscape then puts the player view in RESIZE_MODE_FILL.
        controller.configurationChange();
        assertTrue(controller.get() == activity && activity.player == player);
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_FILL, activity.playerView.getResizeMode());
        activity.releasePlayer();
    }

    @Test
    public void onPlatform23ResumeKeepsThePlayerBuiltAtCreateAndRebuildsOneReleasedAtPause() throws Exception {
        // Util.SDK_INT is final, so only Unsafe can make this run take the platform 23 branches.
        Field theUnsafe = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
        theUnsafe.setAccessible(true);
        sun.misc.Unsafe unsafe = (sun.misc.Unsafe) theUnsafe.get(null);
        Field sdkInt = Util.class.getField("SDK_INT");
        int sdk = Util.SDK_INT;
        // Writes 23 straight into the static field's storage; the saved value is restored in
        // finally so later tests see the real SDK even when an assertion fails.
        unsafe.putInt(unsafe.staticFieldBase(sdkInt), unsafe.staticFieldOffset(sdkInt), 23);
        try {
            ActivityController<LiveVideoStreamingActivity> controller = Robolectric.buildActivity(LiveVideoStreamingActivity.class,
                    new Intent().putExtra(VideoStore.videoUrlKey, base + "/clip.mp4")).create();
            Player created = controller.get().player;
            // With SDK 23 the player built in create is reused by resume, pause releases it to
            // null, and the next resume builds a new one.
            assertSame(created, controller.start().resume().get().player);
            assertNull(controller.pause().get().player);
            assertTrue(controller.resume().get().player != null);
            controller.get().releasePlayer();
        } finally {
            unsafe.putInt(unsafe.staticFieldBase(sdkInt), unsafe.staticFieldOffset(sdkInt), sdk);
        }
    }

    @Test
    public void upwardSwipesRaiseVolumeOnTheRightAndStoredBrightnessOnTheLeft() {
        LiveVideoStreamingActivity activity = stream(base + "/clip.mp4");
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // Volume starts at 2, so any rise from the right-edge swipe (10 px inside screenWidth, 150
        // px up) shows in the assertion.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 2, 0);
        swipeUp(activity, activity.screenWidth - 10, 150);
        assertTrue(audio.getStreamVolume(AudioManager.STREAM_MUSIC) > 2);

        // A swipe near the left edge changes brightness, stored as a string in "MyPref" under
        // playerBrightness.
        swipeUp(activity, 10, 150);
        String stored = activity.getSharedPreferences("MyPref", Context.MODE_PRIVATE).getString("playerBrightness", null);
        assertTrue(Integer.parseInt(stored) > 10);
        activity.releasePlayer();

        LiveVideoStreamingActivity next = stream(base + "/clip.mp4");
        // A new screen applies the stored value divided by 100 as window brightness, so a stored
        // "40" would give 0.40 within 0.001.
        assertEquals(Integer.parseInt(stored) / 100f, next.getWindow().getAttributes().screenBrightness, 0.001f);
        next.releasePlayer();
    }
}
