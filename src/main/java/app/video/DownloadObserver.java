/*
 * Receives the reachability result for one URL and, on the main thread, either queues a
 * DownloadManager request into a file the activity chooses or shows an invalid-URL toast. The
 * owner's activity supplies the progress bar, destination file, manager and download id field.
 */
package app.video;

import android.app.DownloadManager;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.branotra.sax.player.activity.DownloadVideoActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;

public class DownloadObserver implements Observer<Object> {
    public final UrlSubmitObserver owner;
    public final String url;

    @Override
    public void onNext(Object o) {
        // The item is the Boolean from the reachability callable; it is unboxed below.
        Boolean isUrlReachable = (Boolean) o;
        this.owner.activity.progressBar.setVisibility(View.GONE);

        Toast toast;
        if (isUrlReachable) {
            File destinationFile = this.owner.activity.createDestinationFile(url);
            // With no destination file it returns with no toast, and the progress bar is already
            // hidden.
            if (destinationFile == null) return;
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                    .setTitle(destinationFile.getName())
                    .setDescription("Downloading")
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    .setDestinationUri(Uri.fromFile(destinationFile))
                    .setAllowedOverMetered(true)
                    .setAllowedOverRoaming(true);
            // Stores the queued id on the activity so completion can be matched to this request.
            this.owner.activity.downloadId =
                    this.owner.activity.downloadManager.enqueue(request);
            toast = Toast.makeText(this.owner.activity, "Download Started", Toast.LENGTH_LONG);
        } else {
            toast = Toast.makeText(this.owner.activity, "Please Enter Valid URL", Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    public DownloadObserver(UrlSubmitObserver urlSubmitObserver, String str) {
        this.owner = urlSubmitObserver;
        this.url = str;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
    }

    @Override
    public void onError(Throwable th) {
        // A failed check only hides the progress bar and shows no message.
        this.owner.activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onComplete() {
    }
}
