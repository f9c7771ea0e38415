/*
 * Closes the forgot-password panel on PinLockScreenPasswordActivity. It empties the answer field,
 * passes the activity's imm and the field to disableInput, and hides layoutForgotPass. This undoes
 * what ForgotPassClickListener opened, so the PIN keys are used again.
 */
package video.player.app.core.pin;

import android.view.View;

import com.branotra.sax.player.pinlock.PinLockScreenPasswordActivity;

/**
 * Closes the forgot-password panel and goes back to the PIN keys.
 */
public class BackClickListener implements View.OnClickListener {
    public final PinLockScreenPasswordActivity activity;

    public BackClickListener(PinLockScreenPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Emptying the field means the next time the panel opens it shows no leftover answer.
        activity.edtPass.setText("");
        activity.disableInput(activity.imm, activity.edtPass);
        activity.layoutForgotPass.setVisibility(View.GONE);
    }
}
