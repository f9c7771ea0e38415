package app.videoplayer.core;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorListener;

public final class HideOnEndListener implements ViewPropertyAnimatorListener {

    @Override
    public void onAnimationCancel(View view) {
    }

    @Override
    public void onAnimationEnd(View view) {
        // 8 equals View.GONE, so the view also stops taking layout space.
        view.setVisibility(8);
        view.setDrawingCacheEnabled(false);
    }

    @Override
    public void onAnimationStart(View view) {
        // The drawing cache is enabled here and disabled again in onAnimationEnd.
        view.setDrawingCacheEnabled(true);
    }
}
