/*
 * Opens the forgot-password panel on PinLockScreenPasswordActivity. It puts the question stored
 * under securityQue into txtQue, makes layoutForgotPass visible, and hands the answer field
 * together with imm to the activity's enableInput. BackClickListener undoes each of these steps.
 */
package video.player.app.core.pin;

import android.view.View;

import com.branotra.sax.player.pinlock.PinLockScreenPasswordActivity;

import app.common.util.helper.AppHelper;

/**
 * Shows the stored security question and opens the field for its answer.
 */
public class ForgotPassClickListener implements View.OnClickListener {
    public final PinLockScreenPasswordActivity activity;

    public ForgotPassClickListener(PinLockScreenPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.txtQue.setText(AppHelper.getString(activity, "securityQue"));
        activity.layoutForgotPass.setVisibility(View.VISIBLE);
        activity.enableInput(activity.imm, activity.edtPass);
    }
}
