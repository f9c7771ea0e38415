package com.branotra.sax.player.pinlock;

/**
 * The stored PIN, then a new security question and answer; back to the lock screen.
 */
public class ChangeQuestionActivity extends SetLockPinPasswordActivity {

    @Override
    public boolean verifiesOldPin() {
        return true;
    }

    @Override
    public boolean setsPin() {
        return false;
    }

    @Override
    public Class<?> nextScreen() {
        return null;
    }
}
