package com.branotra.sax.player.pinlock;

/**
 * The stored PIN, then a new PIN twice; back to the lock screen.
 */
public class ChangePasswordActivity extends SetLockPinPasswordActivity {

    @Override
    public boolean verifiesOldPin() {
        return true;
    }

    @Override
    public boolean setsQuestion() {
        return false;
    }

    @Override
    public Class<?> nextScreen() {
        return PinLockScreenPasswordActivity.class;
    }
}
