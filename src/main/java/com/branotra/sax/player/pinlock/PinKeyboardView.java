/*
 * A numeric keypad view that inflates the pin_keyboard layout into itself, finds ten digit cells
 * and a delete cell, and wires each one to send a PinButton value to an attached PinEntryView.
 * Every constructor calls inflateKeyboard, which looks up the cells before attaching listeners,
 * because the listeners are set on those fields. Each press first vibrates when the vibrate
 * setting is "1" and then forwards its key. Until setPinEntryView is called, presses only vibrate.
 */
package com.branotra.sax.player.pinlock;

import android.content.Context;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.branotra.sax.player.R;

import app.common.util.helper.AppHelper;
import video.player.app.core.pin.PinButton;

public class PinKeyboardView extends LinearLayout {
    public RelativeLayout button0Layout;
    public RelativeLayout button1Layout;
    public RelativeLayout button2Layout;
    public RelativeLayout button3Layout;
    public RelativeLayout button4Layout;
    public RelativeLayout button5Layout;
    public RelativeLayout button6Layout;
    public RelativeLayout button7Layout;
    public RelativeLayout button8Layout;
    public RelativeLayout button9Layout;
    public RelativeLayout deleteButtonLayout;
    /**
     * Receives key presses; it stays null until setPinEntryView is called, and setListener checks
     * for that before forwarding.
     */
    public PinEntryView pinEntryView;


    public PinKeyboardView(Context context) {
        super(context);
        inflateKeyboard();
    }

    public PinKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateKeyboard();
    }

    public PinKeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateKeyboard();
    }


    /**
     * Forwards one key to the entry view. Any exception thrown by the entry view is printed and
     * swallowed, so it does not propagate out of the click listener.
     */
    private void setListener(final PinButton pinButton) {
        try {
            if (pinEntryView != null) {
                pinEntryView.onButtonPressed(pinButton);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Searches the freshly inflated content before it is added to this view; ids rel0 to rel9
     * become buttons 0 to 9, and relDelete becomes the delete key.
     */
    private void setupButtons(View parent) {
        button0Layout = parent.findViewById(R.id.rel0);
        button1Layout = parent.findViewById(R.id.rel1);
        button2Layout = parent.findViewById(R.id.rel2);
        button3Layout = parent.findViewById(R.id.rel3);
        button4Layout = parent.findViewById(R.id.rel4);
        button5Layout = parent.findViewById(R.id.rel5);
        button6Layout = parent.findViewById(R.id.rel6);
        button7Layout = parent.findViewById(R.id.rel7);
        button8Layout = parent.findViewById(R.id.rel8);
        button9Layout = parent.findViewById(R.id.rel9);
        deleteButtonLayout = parent.findViewById(R.id.relDelete);
    }

    /**
     * Requires setupButtons to have run first, because an id missing from the layout leaves its
     * field null and setOnClickListener would then throw. Every cell gets the same two steps:
     * vibrate, then forward its own PinButton.
     */
    private void setupListeners(final Context context) {

        button0Layout.setOnClickListener(view -> {
            vibrateKey();
            setListener(PinButton.BUTTON_0);
        });

        button1Layout.setOnClickListener(view -> {
            vibrateKey();
            setListener(PinButton.BUTTON_1);
        });
        button2Layout.setOnClickListener(view -> {
            vibrateKey();

            setListener(PinButton.BUTTON_2);
        });
        button3Layout.setOnClickListener(view -> {
            vibrateKey();

            setListener(PinButton.BUTTON_3);
        });
        button4Layout.setOnClickListener(view -> {
            vibrateKey();

            setListener(PinButton.BUTTON_4);
        });
        button5Layout.setOnClickListener(view -> {
            vibrateKey();

            setListener(PinButton.BUTTON_5);
        });
        button6Layout.setOnClickListener(view -> {
            vibrateKey();

            setListener(PinButton.BUTTON_6);
        });
        button7Layout.setOnClickListener(view -> {
            vibrateKey();
            setListener(PinButton.BUTTON_7);
        });
        button8Layout.setOnClickListener(view -> {
            vibrateKey();
            setListener(PinButton.BUTTON_8);
        });
        button9Layout.setOnClickListener(view -> {
            vibrateKey();
            setListener(PinButton.BUTTON_9);
        });
        deleteButtonLayout.setOnClickListener(view -> {
            vibrateKey();
            setListener(PinButton.BUTTON_DELETE);
        });
    }

    /**
     * Vibrates for 50 ms only when the stored vibrate setting equals "1" exactly; devices without
     * a vibrator are skipped through hasVibrator.
     */
    public void vibrateKey() {
        if (AppHelper.getString(getContext(), "vibrate").equals("1")) {
            Vibrator vibe = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
            if (vibe.hasVibrator()) {
                vibe.vibrate(50);
            }
        }
    }


    /**
     * Inflates with a null parent, so the returned view is the layout's own root. setupButtons can
     * search it before addView attaches it to fill this LinearLayout.
     */
    public final void inflateKeyboard() {
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        View contentView = inflate(getContext(), R.layout.pin_keyboard, null);
        setupButtons(contentView);
        setupListeners(getContext());
        addView(contentView, layoutParams);
    }


    /**
     * Can be called at any time after construction, since each click reads the field when it
     * happens, so the latest view set receives the keys.
     */
    public void setPinEntryView(PinEntryView pinEntryView) {
        this.pinEntryView = pinEntryView;
    }
}
