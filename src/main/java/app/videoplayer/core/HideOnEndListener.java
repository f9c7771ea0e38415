package app.videoplayer.core;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorListener;

public final class HideOnEndListener implements ViewPropertyAnimatorListener {

    @Override
    public void onAnimationCancel(View view) {
    }

    @Override
    public void onAnimationEnd(View view) {
        view.setVisibility(View.GONE);
        view.setDrawingCacheEnabled(false);
    }

    @Override
    public void onAnimationStart(View view) {
        // The drawing cache is enabled here and disabled again in onAnimationEnd.
        view.setDrawingCacheEnabled(true);
    }
}
