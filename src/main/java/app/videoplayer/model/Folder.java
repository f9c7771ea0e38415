package app.videoplayer.model;

/**
 * One hidden video as the private list shows it.
 */
public class Folder {
    public int mediaId;
    public String filePath;
    public String path;
    public long modified;
    public long duration;
    public String resolution;
    public long size;
}
