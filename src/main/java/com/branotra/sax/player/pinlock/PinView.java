/*
 * Stacks a PinEntryView above a PinKeyboardView and links the keyboard to the entry view. What
 * happens to a completed four-digit PIN is decided by replacing pinEntryView.onPinComplete.
 * setOnPinEntered and setModeAuthenticate each overwrite that single callback, so whichever of
 * them was called last decides.
 */
package com.branotra.sax.player.pinlock;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.common.util.helper.AppHelper;

import java.util.function.Consumer;

import video.player.app.core.pin.PinLockListener;

/**
 * The PIN dots above the PIN keys. In authenticate mode a full PIN is checked against the stored
 * one; otherwise it goes to the listener given to setOnPinEntered.
 */
public class PinView extends LinearLayout {
    public final PinEntryView pinEntryView;
    public final PinKeyboardView pinKeyboardView;

    public PinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        pinEntryView = new PinEntryView(context);
        pinKeyboardView = new PinKeyboardView(context);
        pinKeyboardView.setPinEntryView(pinEntryView);
        addView(pinEntryView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(pinKeyboardView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnPinEntered(Consumer<String> onPinEntered) {
        // The entry is cleared before the callback runs, so the callback can install a new handler
        // and the next PIN starts from empty dots.
        pinEntryView.onPinComplete = pin -> {
            pinEntryView.clear();
            onPinEntered.accept(pin);
        };
    }

    public void setModeAuthenticate(PinLockListener listener) {
        pinEntryView.onPinComplete = pin -> {
            // Compared with the PIN that AppHelper holds under pinPassword.
            if (pin.equals(AppHelper.getString(getContext(), "pinPassword"))) {
                pinEntryView.clear();
                listener.openPrivateActivity();
            } else {
                // A wrong PIN shakes the dots and empties them before the listener hears about the
                // failure.
                pinEntryView.shakeAndClear();
                listener.onPinFailed();
            }
        };
    }

    public void clear() {
        pinEntryView.clear();
    }
}
