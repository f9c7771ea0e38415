/*
 * Handles one submit of the download screen once storage permission is resolved, by routing the
 * entered URL. A denied permission, no network or an empty field each end in one toast.
 * YouTube-like URLs are refused, Facebook URLs open FacebookVideoDownloader, Instagram URLs go to
 * the activity's own downloader, and the rest are checked for reachability on an io thread, with
 * DownloadObserver handling the result on the main thread.
 */
package app.video;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.branotra.sax.player.R;
import com.branotra.sax.player.activity.DownloadVideoActivity;
import com.branotra.sax.player.activity.FacebookVideoDownloader;

import app.videoplayer.core.VideoStore;

import com.tbruyelle.rxpermissions2.Permission;

import app.common.util.helper.AppHelper;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Callable;

public class UrlSubmitObserver implements Observer<Object> {
    public final DownloadVideoActivity activity;

    @Override
    public void onNext(Object o) {
        // The item is an rxpermissions Permission result.
        Permission permission = (Permission) o;
        // Counted on every submit, before the permission and URL checks.
        this.activity.eventLogger.countAndShowAd(4);
        String str;
        if (permission.granted) {
            if (AppHelper.isNetworkAvailable(this.activity)) {
                if (this.activity.etDownloadUrl.getText() != null && !this.activity.etDownloadUrl.getText().toString().isEmpty()) {
                    String url = this.activity.etDownloadUrl.getText().toString();
                    this.activity.progressBar.setVisibility(View.VISIBLE);
                    // Any URL containing the substring "tube" is refused here.
                    if (url.contains("youtube") || url.contains("tube")) {
                        this.activity.progressBar.setVisibility(View.GONE);
                        str = "You can't download Youtube Videos.";
                    } else if (url.contains("facebook") || url.contains("m.facebook") || url.contains("fb.com") || url.contains("facebook.com")) {
                        this.activity.progressBar.setVisibility(View.GONE);
                        Intent intent = new Intent(this.activity, FacebookVideoDownloader.class);
                        intent.putExtra(VideoStore.videoUrlKey, url);
                        this.activity.startActivity(intent);
                        return;
                    } else if (!url.contains("instagram") && !url.contains("m.instagram")) {
                        Callable<Boolean> callable = new Callable<Boolean>() {
                            @Override
                            public Boolean call() {
                                return activity.isUrlReachable(url);
                            }
                        };
                        Observable.fromCallable(callable).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DownloadObserver(this, url));
                        return;
                    } else {
                        // Instagram links go to the activity's own downloader.
                        this.activity.downloadInstagramVideo(url);
                        return;
                    }
                } else {
                    str = "Please Enter Valid URL";
                }
            } else {
                str = "Please check your internet connection";
            }
        } else {
            str = this.activity.getString(R.string.permission_denied);
        }
        // Only the failure branches reach this toast; every routing branch above returns first.
        Toast.makeText(this.activity, str, Toast.LENGTH_SHORT).show();
    }

    public UrlSubmitObserver(DownloadVideoActivity downloadVideoActivity) {
        this.activity = downloadVideoActivity;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
    }

    @Override
    public void onError(Throwable th) {
    }

    @Override
    public void onComplete() {
    }
}
