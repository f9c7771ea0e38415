/*
 * Takes a video page link from the user and saves the resolved video to external storage through
 * the system DownloadManager. The download button's onClick requests storage permissions and hands
 * the result to UrlSubmitObserver. downloadInstagramVideo turns a page link into a JSON request,
 * reads the video address from the reply on the main thread, and enqueues a request whose file
 * comes from createDestinationFile. The latest request id is kept in downloadId, which
 * downloadReceiver checks when a completion broadcast arrives; the receiver is registered in
 * onResume and unregistered in onDestroy.
 */
package com.branotra.sax.player.activity;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.JsonObject;
import com.branotra.sax.player.R;

import app.videoplayer.core.TransitionUtils;
import app.videoplayer.core.InterstitialAdManager;
import app.video.BaseThemeActivity;
import app.video.UrlSubmitObserver;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.apache.commons.io.FilenameUtils;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class DownloadVideoActivity extends BaseThemeActivity {

    public AppCompatEditText etDownloadUrl;

    public ProgressBar progressBar;
    public AdView bannerAds;


    public DownloadManager downloadManager;
    /**
     * Holds only the most recently enqueued id and is 0 before the first enqueue; downloadReceiver
     * looks up this id whichever download the broadcast was for.
     */
    public long downloadId;
    public RxPermissions permissionHelper;

    public InterstitialAdManager eventLogger;

    @Override
    public void onBackPressed() {
        finish();
        TransitionUtils.setActivityTransition(this, 2);
        eventLogger.countAndShowAd(6);
    }

    public BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //check status of the download
            Cursor c = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId));
            // moveToFirst is false when the manager has no row for downloadId, for example before
            // any enqueue, so nothing is shown.
            if (c.moveToFirst()) {
                int downloadStatus = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                if (downloadStatus != DownloadManager.STATUS_SUCCESSFUL) {
                    // Any status other than successful shows the numeric COLUMN_REASON value.
                    Toast.makeText(DownloadVideoActivity.this, "Download Failed " + c.getInt(c.getColumnIndex(DownloadManager.COLUMN_REASON)), Toast.LENGTH_SHORT).show();
                }
            }
            c.close();
        }
    };

    public void onClick() {
        // requestEachCombined emits one Permission result that merges both storage permissions,
        // and UrlSubmitObserver receives it.
        permissionHelper.requestEachCombined(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new UrlSubmitObserver(this));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_video);
        // Must come before bannerAds.loadAd, which would otherwise hit a null field.
        ButterKnife.bind(this);
        eventLogger = new InterstitialAdManager(this);
        permissionHelper = new RxPermissions(this);
        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((TextView) toolbar.findViewById(R.id.txtToolbarTitle)).setText(getResources().getString(R.string.download_video));
        bannerAds.loadAd(new AdRequest.Builder().build());
    }


    public boolean isUrlReachable(String urlStr) {
        try {
            // setFollowRedirects is static, so this turns off redirect following for every
            // HttpURLConnection in the process; a 301 or 302 reply then counts as unreachable,
            // since only 200 returns true.
            HttpURLConnection.setFollowRedirects(false);
            HttpURLConnection con =
                    (HttpURLConnection) new URL(urlStr).openConnection();
            con.setRequestMethod("HEAD");
            // getResponseCode does network I/O on the calling thread; on the main thread Android
            // throws NetworkOnMainThreadException, which the catch turns into false.
            return (con.getResponseCode() == HttpURLConnection.HTTP_OK);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public final void downloadInstagramVideo(String Url) {
        Uri downloadUri = Uri.parse(Url);
        // Text without a scheme, such as plain words, parses to a null scheme and goes to the else
        // branch.
        if (downloadUri.getScheme() != null && downloadUri.getAuthority() != null && downloadUri.getPath() != null) {
            // The input's query and fragment are dropped and ?__a=1 is appended, so the request
            // always carries exactly that one parameter.
            String instagramUrl = downloadUri.getScheme().concat("://").concat(downloadUri.getAuthority()).concat(downloadUri.getPath()).concat("?__a=1");
            // Work runs on the io scheduler and callbacks run on the main thread, which lets
            // onNext, onError and onComplete touch progressBar and show toasts.
            getYoutubeApi().getInstagramVideoData(instagramUrl).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<JsonObject>() {

                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(JsonObject jsonElement) {
                    try {
                        // If any key along graphql, shortcode_media, video_url is missing, this
                        // throws, and the catch below reports it as an invalid URL.
                        String videoUrl = jsonElement.getAsJsonObject("graphql").getAsJsonObject("shortcode_media").get("video_url").getAsString();
                        Uri uri = Uri.parse(videoUrl);
                        // Rebuilding from scheme, authority and path drops the query, so the file
                        // name comes from the path alone.
                        String destinationUrl = uri.getScheme().concat("://").concat(uri.getAuthority()).concat(uri.getPath());
                        progressBar.setVisibility(View.GONE);
                        // createDestinationFile returns null for a malformed address;
                        // file.getName() then throws, and the catch shows the invalid-URL toast.
                        File file = createDestinationFile(destinationUrl);
                        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(videoUrl))
                                .setTitle(file.getName())
                                .setDescription("Downloading")
                                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                                .setDestinationUri(Uri.fromFile(file))
                                .setAllowedOverMetered(true)
                                .setAllowedOverRoaming(true);

                        // Overwrites downloadId, so downloadReceiver checks only this latest
                        // download.
                        downloadId = downloadManager.enqueue(request);
                        Toast.makeText(DownloadVideoActivity.this, "Download Started", Toast.LENGTH_LONG).show();

                    } catch (Exception e) {
                        Toast.makeText(DownloadVideoActivity.this, "Please Enter Valid URL", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(DownloadVideoActivity.this, "Video Download Link Not Found", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onComplete() {
                    progressBar.setVisibility(View.GONE);
                }
            });
        } else {
            progressBar.setVisibility(View.GONE);
            Toast.makeText(this, "Please Enter Valid URL", Toast.LENGTH_SHORT).show();
        }
    }

    public final File createDestinationFile(String videoUrl) {
        String root = Environment.getExternalStorageDirectory().toString() +
                File.separator + getString(R.string.app_name);
        File dir = new File(root);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File myFile = null;
        try {
            URL url = new URL(videoUrl);
            // For a path /v/clip.mp4 this gives clip + "." + mp4 = clip.mp4; a path without an
            // extension, such as /v/clip, gives clip. with a trailing dot.
            String fileName = FilenameUtils.getBaseName(url.getPath()) + "." + FilenameUtils.getExtension(url.getPath());
            myFile = new File(dir.getAbsolutePath() + File.separator + fileName);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        // Null when the URL is malformed, so callers must handle that.
        return myFile;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                // Up goes through onBackPressed, so it gets the same finish, transition and ad
                // count as the back key.
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(downloadReceiver);
    }

    @Override
    public void onResume() {

        super.onResume();
        // Registers on every resume for ACTION_DOWNLOAD_COMPLETE, the only broadcast
        // downloadReceiver handles.
        registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }
}
