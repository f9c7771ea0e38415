/*
 * Loads the given page in a WebView with JavaScript on and watches the links it navigates to. A
 * link whose path has a video extension is not opened. Instead, downloadVideo queues it with
 * DownloadManager under a folder named after the app in external storage, using the link's last
 * path segment as the file name. Other links load in the WebView as usual. The progress bar
 * appears for the first load and hides when any page finishes.
 */
package com.branotra.sax.player.activity;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.branotra.sax.player.R;

import app.video.BaseThemeActivity;
import app.videoplayer.core.VideoStore;

import java.io.File;
import java.net.URLConnection;

/**
 * Shows the Facebook page given under VideoStore.videoUrlKey. A video file that the page opens is
 * handed to DownloadManager, into the same folder as DownloadVideoActivity's downloads.
 */
public class FacebookVideoDownloader extends BaseThemeActivity {

    public ProgressBar progressBar;
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facebook_video_downloader);
        // ButterKnife fills progressBar and webView, which are used on the next lines.
        ButterKnife.bind(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            // Returning true stops the WebView from loading the link itself. Returning false lets
            // it load normally.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only the path is checked, so a query does not hide the type: clip.mp4?sig=1
                // still counts as video/mp4.
                String type = URLConnection.guessContentTypeFromName(Uri.parse(url).getPath());
                if (type == null || !type.startsWith("video/")) {
                    return false;
                }
                downloadVideo(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
            }
        });
        progressBar.setVisibility(View.VISIBLE);
        webView.loadUrl(getIntent().getStringExtra(VideoStore.videoUrlKey));
    }

    public long downloadVideo(String url) {
        File dir = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name));
        dir.mkdirs();
        // The file is named after the last path segment of the link.
        File file = new File(dir, Uri.parse(url).getLastPathSegment());
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                .setTitle(file.getName())
                .setDescription("Downloading")
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationUri(Uri.fromFile(file));
        // enqueue returns the download's id, which this method returns.
        long id = ((DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        Toast.makeText(this, "Download Started", Toast.LENGTH_LONG).show();
        return id;
    }
}
