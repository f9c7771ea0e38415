/*
 * Singleton media-scanner callback whose completion handler ignores the scanned path and URI.
 */
package app.videoplayer.core;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {

    public static final MediaScanListener INSTANCE = new MediaScanListener();

    private MediaScanListener() {
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
    }
}
