package app.videoplayer.model;

/**
 * One folder of videos, shown by its name.
 */
public class Album {
    public String name;
}
