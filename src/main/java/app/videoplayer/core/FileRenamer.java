package app.videoplayer.core;

import android.content.Context;
import android.media.MediaScannerConnection;

import app.videoplayer.model.MediaItem;

import java.io.File;
import java.util.Locale;

public class FileRenamer {

    /**
     * Renames the item's file within its folder and has both paths rescanned. Returns the new path,
     * or null when the name is taken or the rename fails.
     */
    public static String renameMedia(Context context, MediaItem mediaItem, String newName) {
        File file = new File(mediaItem.path);
        File target = new File(file.getParentFile(), newName);
        if (target.exists() || !file.renameTo(target)) {
            return null;
        }
        mediaItem.filePath = target.getAbsolutePath();
        mediaItem.data = target.getAbsolutePath();
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath(), target.getAbsolutePath()}, null, MediaScanListener.INSTANCE);
        return target.getAbsolutePath();
    }

    /**
     * Has the media scanner read the folder and every file in it again.
     */
    public static void refreshFolder(Context context, File folder) {
        File[] files = folder.listFiles();
        String[] paths = new String[files == null ? 1 : files.length + 1];
        paths[0] = folder.getAbsolutePath();
        for (int i = 1; i < paths.length; i++) {
            paths[i] = files[i - 1].getAbsolutePath();
        }
        MediaScannerConnection.scanFile(context, paths, null, MediaScanListener.INSTANCE);
    }

    /**
     * Milliseconds as m:ss, or h:mm:ss from one hour on.
     */
    public static String formatDuration(long durationMs) {
        long seconds = durationMs / 1000;
        if (seconds >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Bytes in B, KB, MB or GB (1024 each), one decimal from KB on.
     */
    public static String formatSize(long size) {
        if (size < 1024) {
            return size + " B";
        }
        String[] units = {"KB", "MB", "GB"};
        double value = size / 1024.0;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f %s", value, units[unit]);
    }
}
