/*
 * Contract for a seek or progress control: callers push the duration, playback and buffered
 * positions in milliseconds and the enabled state, and a Listener receives scrub start, move and
 * stop positions.
 */
package app.player;

public interface PlaybackView {

  public interface Listener {
    void onScrubStart(PlaybackView controlView, long scrubPosition);
    void onScrubMove(PlaybackView controlView, long scrubPosition, boolean canceled);
    void onScrubStop(PlaybackView controlView, long scrubPosition);
  }

  public void setListener(Listener listener);

  public void setDuration(long durationMs);

  public void setPosition(long positionMs);

  public void setBufferedPosition(long bufferedPositionMs);

  public void setEnabled(boolean enabled);
}
