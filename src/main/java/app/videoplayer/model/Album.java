package app.videoplayer.model;

/**
 * One folder of videos, shown by its name.
 */
public class Album {
    public String name;
    /**
     * The folder's path relative to the external storage root.
     */
    public String path;
}
