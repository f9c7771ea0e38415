package video.player.app.core.pin;

/**
 * What PinView reports in authenticate mode.
 */
public interface PinLockListener {
    void onPinFailed();

    void openPrivateActivity();
}
