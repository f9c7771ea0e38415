package app.videoplayer.core;

import android.view.View;

import d.i.k.v;

public final class HideOnEndListener implements v {

    @Override
    public void a(View view) {
    }

    @Override
    public void b(View view) {
        // 8 equals View.GONE, so the view also stops taking layout space.
        view.setVisibility(8);
        view.setDrawingCacheEnabled(false);
    }

    @Override
    public void c(View view) {
        // The drawing cache is enabled here and disabled again in b.
        view.setDrawingCacheEnabled(true);
    }
}
