package app.video;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.branotra.sax.player.R;
import com.branotra.sax.player.activity.DownloadVideoActivity;
import com.branotra.sax.player.activity.FacebookVideoDownloader;

import app.videoplayer.core.VideoStore;

import f.c.b.b.f.a.vl1;
import f.g.a.e_2;

import h.a.g_2;
import h.a.j_2;
import h.a.n.a.a;
import h.a.r.b.b;

import java.util.concurrent.Callable;

/**
 * Handles the permission result and routes the entered URL to a refusal, the Facebook screen, the
 * Instagram path or a reachability check.
 */
public class UrlSubmitObserver implements j_2 {
    public final DownloadVideoActivity activity;

    @Override
    public void a(Object o) {
        e_2 permission = (e_2) o;
        // Logged for every result, whether or not permission was granted.
        this.activity.eventLogger.a(4);
        String str;
        if (permission.b) {
            if (vl1.a(this.activity)) {
                if (this.activity.etDownloadUrl.getText() != null && !this.activity.etDownloadUrl.getText().toString().isEmpty()) {
                    String url = this.activity.etDownloadUrl.getText().toString();
                    this.activity.progressBar.setVisibility(View.VISIBLE);
                    // Any URL containing "tube" is refused, and this check runs before the
                    // Facebook one, so such a URL never reaches the later branches.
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
                                // isUrlReachable runs only when the chain subscribes, not when the
                                // callable is created.
                                return activity.isUrlReachable(url);
                            }
                        };
                        b.a(callable, "supplier is null");

                        // DownloadObserver hides the progress bar shown above once the check
                        // finishes.
                        vl1.a((g_2) new h.a.r.e.b.j_2(callable)).b(h.a.t.b.a()).a(a.a()).a(new DownloadObserver(this, url));
                        return;
                    } else {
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
            boolean shouldShowRationale = permission.c;
            str = this.activity.getString(R.string.permission_denied);
        }
        // One toast covers every failure path; the success paths return before reaching it.
        Toast.makeText(this.activity, str, Toast.LENGTH_SHORT).show();
    }

    public UrlSubmitObserver(DownloadVideoActivity downloadVideoActivity) {
        this.activity = downloadVideoActivity;
    }

    @Override
    public void a(h.a.o.b disposable) {
    }

    @Override
    public void a(Throwable th) {
    }

    @Override
    public void b() {
    }
}
