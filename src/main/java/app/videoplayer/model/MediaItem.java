package app.videoplayer.model;

/**
 * One video of the media store (or of the privateMedia table, whose columns mirror it).
 */
public class MediaItem {
    public int mediaId;
    public String filePath;
    public String path;
    public String data;
    public long size;
    public long duration;
    public String resolution;
    public long dateTaken;
    public long modified;
    public String bucketId;
    public String bucketDisplayName;
}
