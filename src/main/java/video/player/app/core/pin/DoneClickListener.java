/*
 * Checks the answer typed into the forgot-password panel against the value stored under
 * securityAns. Both sides are trimmed and compared ignoring case, so " Rex " matches a stored
 * "rex". A match calls the activity's openPrivateActivity; otherwise an error is set on the field.
 */
package video.player.app.core.pin;

import android.view.View;

import com.branotra.sax.player.pinlock.PinLockScreenPasswordActivity;

import app.common.util.helper.AppHelper;

/**
 * Lets one in when the answer matches the stored one (case and outer spaces aside).
 */
public class DoneClickListener implements View.OnClickListener {
    public final PinLockScreenPasswordActivity activity;

    public DoneClickListener(PinLockScreenPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String answer = activity.edtPass.getText().toString().trim();
        // Blank input gets its own message instead of "Wrong answer".
        if (answer.isEmpty()) {
            activity.edtPass.setError("Please enter the answer");
        } else if (answer.equalsIgnoreCase(AppHelper.getString(activity, "securityAns").trim())) {
            activity.openPrivateActivity();
        } else {
            activity.edtPass.setError("Wrong answer");
        }
    }
}
