/*
 * Exercises the download screen against an HTTP server on a free loopback port. The server answers
 * 200 with an empty body for /ok.mp4, 200 with a small JSON body for /instagram/ paths queried
 * with exactly __a=1, and 404 for everything else. submit types a URL, taps Download and polls the
 * main looper until a toast appears. downloadTitle reads the title of the DownloadManager request
 * whose id the activity keeps in downloadId. Each test gets a new server and activity with both
 * storage permissions granted, and the server is stopped afterwards.
 */
package com.branotra.sax.player.activity;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import app.videoplayer.core.VideoStore;

import com.branotra.sax.player.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class DownloadVideoTest {

    private HttpServer server;
    private String base;
    private DownloadVideoActivity activity;

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system pick a free port; the real port is read back once the server
        // starts.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String query = exchange.getRequestURI().getQuery();
            byte[] body = new byte[0];
            int status = 404;
            if (path.equals("/ok.mp4")) {
                status = 200;
            } else if (path.startsWith("/instagram/") && "__a=1".equals(query)) {
                status = 200;
                body = (path.endsWith("/abc") ? "{\"graphql\":{\"shortcode_media\":{\"video_url\":\"" + base + "/media/insta.mp4?sig=1\"}}}"
                        : "{\"graphql\":{}}").getBytes(StandardCharsets.UTF_8);
            }
            // A length of -1 tells HttpServer to send no body; otherwise the exact byte count is
            // sent.
            exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // Permissions are granted before the activity is set up, so taps reach the download path
        // unless a test denies them again.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
        activity = Robolectric.setupActivity(DownloadVideoActivity.class);
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * Types the URL, taps Download and waits (5 s at most) for a toast.
     */
    private String submit(String url) throws InterruptedException {
        // Clearing the toast record first means the loop waits for a toast from this tap, not one
        // left by an earlier submit.
        ShadowToast.reset();
        activity.etDownloadUrl.setText(url);
        activity.findViewById(R.id.btnDownload).performClick();
        // Each pass drains the main looper so callbacks posted from the network thread run, then
        // sleeps so that thread can progress.
        for (int i = 0; i < 250 && ShadowToast.getTextOfLatestToast() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One last drain runs anything posted together with the toast, such as starting an
        // activity.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    private String downloadTitle() {
        ShadowDownloadManager manager = shadowOf((DownloadManager) activity.getSystemService(DownloadManager.class));
        // null when no request was enqueued; String.valueOf turns the request's title into a
        // String for comparison.
        return manager.getRequestCount() == 0 ? null
                : String.valueOf(shadowOf(manager.getRequest(activity.downloadId)).getTitle());
    }

    @Test
    public void reachableUrlIsDownloadedUnderItsFileName() throws InterruptedException {
        // The title is the last path segment of the URL, here "ok.mp4".
        assertEquals("Download Started", submit(base + "/ok.mp4"));
        assertEquals("ok.mp4", downloadTitle());
    }

    @Test
    public void unreachableUrlIsRefused() throws InterruptedException {
        // The server answers 404 for this path, and no download request is made.
        assertEquals("Please Enter Valid URL", submit(base + "/missing.mp4"));
        assertEquals(null, downloadTitle());
    }

    @Test
    public void emptyFieldAndYoutubeLinkAreRefused() throws InterruptedException {
        assertEquals("Please Enter Valid URL", submit(""));
        // submit resets the toast record, so this message comes from the second submit alone.
        assertEquals("You can't download Youtube Videos.", submit("https://www.youtube.com/watch?v=x"));
    }

    @Test
    public void facebookLinkOpensTheFacebookScreenWithTheUrl() throws InterruptedException {
        // The toast result is ignored; only the started Intent matters, and submit returns after
        // its time limit if no toast appears.
        submit("https://m.facebook.com/watch/?v=1");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(FacebookVideoDownloader.class.getName(), started.getComponent().getClassName());
        assertEquals("https://m.facebook.com/watch/?v=1", started.getStringExtra(VideoStore.videoUrlKey));
    }

    @Test
    public void instagramPostJsonGivesTheVideoToDownload() throws InterruptedException {
        // The server returns JSON only for the query __a=1, so this passes only if the activity
        // requests the post with that query in place of ?utm=x. The title "insta.mp4" shows the
        // ?sig=1 query is left out of the file name.
        assertEquals("Download Started", submit(base + "/instagram/p/abc?utm=x"));
        assertEquals("insta.mp4", downloadTitle());
        // A post whose JSON has no video_url gets the same refusal as an unreachable URL.
        assertEquals("Please Enter Valid URL", submit(base + "/instagram/p/other"));
    }

    @Test
    public void deniedPermissionIsReported() throws InterruptedException {
        // Denial after setup overrides the grant made in startServer.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
        activity.etDownloadUrl.setText(base + "/ok.mp4");
        activity.findViewById(R.id.btnDownload).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The tap leaves a permission fragment tagged "RxPermissions". The denial is fed straight
        // into that fragment's result callback rather than through a system dialog.
        Fragment request = activity.getSupportFragmentManager().findFragmentByTag("RxPermissions");
        request.onRequestPermissionsResult(42, new String[]{WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals(activity.getString(R.string.permission_denied), ShadowToast.getTextOfLatestToast());
    }
}
