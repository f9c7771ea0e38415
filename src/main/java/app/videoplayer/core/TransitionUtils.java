/*
 * View and activity transition helpers for the player screens.
 */
package app.videoplayer.core;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.branotra.sax.player.R;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

public class TransitionUtils {

    /**
     * Fades view in and otherView out over the same duration. HideOnEndListener then sets
     * otherView to GONE when its fade ends.
     */
    public static void crossFadeViews(View view, View otherView, int duration) {
        // Alpha 0.0 makes the view start fully transparent.
        view.setVisibility(View.VISIBLE);
        view.setAlpha(0.0f);
        ViewPropertyAnimatorCompat showAnimator = ViewCompat.animate(view);
        showAnimator.alpha(1.0f);
        showAnimator.setDuration(duration);
        // ViewCompat.animate reuses one animator per view, so clearing the listener keeps a
        // leftover hide listener from hiding the view being shown.
        showAnimator.setListener(null);
        ViewPropertyAnimatorCompat hideAnimator = ViewCompat.animate(otherView);
        hideAnimator.alpha(0.0f);
        hideAnimator.setDuration(duration);
        hideAnimator.setListener(new HideOnEndListener());
    }

    /**
     * Direction 1 and direction 2 use mirrored slide animations, and any other value leaves the
     * default transition. context must be an Activity or the cast throws.
     */
    public static void setActivityTransition(Context context, int direction) {
        if (direction == 1) {
            ((Activity) context).overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        } else if (direction == 2) {
            ((Activity) context).overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
        }
    }
}
