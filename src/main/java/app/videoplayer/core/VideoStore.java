/*
 * Process-wide static state shared between screens: the private storage path, media and album
 * lists, and the intent extra key used for video URLs.
 */
package app.videoplayer.core;

import android.os.Environment;

import app.videoplayer.model.Album;
import app.videoplayer.model.Folder;
import app.videoplayer.model.MediaItem;

import java.util.ArrayList;

public class VideoStore {
    /**
     * Hidden folder on external storage, read once when the class loads. PrivateMediaDbHelper
     * builds its database name from this path.
     */
    public static String storageDir = (Environment.getExternalStorageDirectory().getAbsolutePath() + "/.VideoPlayer/");
    public static ArrayList<MediaItem> mediaList = new ArrayList<>();
    public static ArrayList<Album> albumList = new ArrayList<>();
    public static ArrayList<MediaItem> videos = new ArrayList<>();
    public static ArrayList<Folder> privateVideos = new ArrayList<>();
    public static String videoUrlKey = "videoUrl";
}
