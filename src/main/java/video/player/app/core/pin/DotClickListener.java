package video.player.app.core.pin;

import android.view.View;

import com.branotra.sax.player.pinlock.PinLockScreenPasswordActivity;

/**
 * The keyboard's clear key: drops every digit entered so far.
 */
public class DotClickListener implements View.OnClickListener {
    public final PinLockScreenPasswordActivity activity;

    public DotClickListener(PinLockScreenPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pinView.clear();
    }
}
