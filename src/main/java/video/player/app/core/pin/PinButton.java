package video.player.app.core.pin;

/**
 * The keys of PinKeyboardView; a digit key's ordinal is its digit.
 */
public enum PinButton {
    BUTTON_0, BUTTON_1, BUTTON_2, BUTTON_3, BUTTON_4, BUTTON_5, BUTTON_6, BUTTON_7, BUTTON_8, BUTTON_9, BUTTON_DELETE
}
