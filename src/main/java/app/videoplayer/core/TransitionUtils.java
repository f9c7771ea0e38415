package app.videoplayer.core;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.branotra.sax.player.R;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListener;

public class TransitionUtils {

    public static void crossFadeViews(View view, View otherView, int duration) {
        View shownView = view;
        // 0 equals View.VISIBLE, and alpha 0.0 makes the view start fully transparent.
        shownView.setVisibility(0);
        shownView.setAlpha(0.0f);
        ViewPropertyAnimatorCompat showAnimator = ViewCompat.animate(shownView);
        showAnimator.alpha(1.0f);
        showAnimator.setDuration((long) duration);
        showAnimator.setListener((ViewPropertyAnimatorListener) null);
        ViewPropertyAnimatorCompat hideAnimator = ViewCompat.animate(otherView);
        hideAnimator.alpha(0.0f);
        hideAnimator.setDuration((long) duration);
        hideAnimator.setListener((ViewPropertyAnimatorListener) new HideOnEndListener());
    }

    public static void setActivityTransition(Context context, int direction) {
        // Directions 1 and 2 pick mirrored slide pairs, and any other value keeps the default
        // transition. context must be an Activity, or the cast throws.
        if (direction == 1) {
            ((Activity) context).overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        } else if (direction == 2) {
            ((Activity) context).overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
        }
    }
}
