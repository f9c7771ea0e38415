/*
 * Shows the digits of a PIN being entered as a row of four dots and collects those digits in a
 * StringBuilder. onButtonPressed either appends the pressed key's ordinal as a digit or removes
 * the last digit, lighting or dimming the matching dot. When the fourth digit arrives, it hands
 * the full string to onPinComplete. The buffer and the dots stay in step: exactly the first
 * pin.length() dots are selected.
 */
package com.branotra.sax.player.pinlock;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.branotra.sax.player.R;

import java.util.function.Consumer;

import video.player.app.core.pin.PinButton;

/**
 * A row of PinImageView dots, one lit per digit entered. A full PIN goes to onPinComplete.
 */
public class PinEntryView extends LinearLayout {
    public static final int PIN_LENGTH = 4;

    public final PinImageView[] dots = new PinImageView[PIN_LENGTH];
    public final StringBuilder pin = new StringBuilder();
    public Consumer<String> onPinComplete;

    public PinEntryView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // 20dp converted to pixels; at density 2.0 this gives 40px dots with 20px side margins and
        // 40px top and bottom margins.
        int size = (int) (20 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < PIN_LENGTH; i++) {
            dots[i] = new PinImageView(context);
            dots[i].setImageResource(R.drawable.pin_dot);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, size, size / 2, size);
            addView(dots[i], params);
        }
    }

    public void onButtonPressed(PinButton pinButton) {
        if (pinButton == PinButton.BUTTON_DELETE) {
            if (pin.length() > 0) {
                pin.deleteCharAt(pin.length() - 1);
                // After the delete, the length equals the index of the dot that showed the removed
                // digit.
                dots[pin.length()].setSelected(false);
            }
        } else if (pin.length() < PIN_LENGTH) {
            // The ordinal is the digit, so BUTTON_7 appends the character 7; keys are ignored once
            // four digits are in.
            pin.append(pinButton.ordinal());
            dots[pin.length() - 1].setSelected(true);
            // Fires only on reaching exactly four digits and does not clear the buffer, so the
            // callback must call clear or every later key is ignored.
            if (pin.length() == PIN_LENGTH && onPinComplete != null) {
                onPinComplete.accept(pin.toString());
            }
        }
    }

    public void clear() {
        pin.setLength(0);
        for (PinImageView dot : dots) {
            dot.setSelected(false);
        }
    }

    public void shakeAndClear() {
        for (PinImageView dot : dots) {
            dot.shake();
        }
        clear();
    }
}
