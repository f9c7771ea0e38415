/*
 * Finds the activity's views by id under the given root view, stores them in its view fields and
 * makes the back button call the activity's onClick.
 */
package com.branotra.sax.player.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.branotra.sax.player.R;

public class LiveVideoStreamingActivity_ViewBinding implements Unbinder {
    public LiveVideoStreamingActivity_ViewBinding(LiveVideoStreamingActivity target, View view) {
        // findRequiredViewAsType throws if the id is absent or the view has another type, so the
        // layout must contain every one of these ids.
        target.playerView = Utils.findRequiredViewAsType(view, R.id.playerView, "field 'playerView'", PlayerView.class);
        target.progressBar = Utils.findRequiredViewAsType(view, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.panelGesture = Utils.findRequiredViewAsType(view, R.id.panelGesture, "field 'panelGesture'", ViewGroup.class);
        target.progressTextView =
                Utils.findRequiredViewAsType(view, R.id.exo_progress_text_view, "field 'progressTextView'", TextView.class);
        target.imgIndicator = Utils.findRequiredViewAsType(view, R.id.imgIndicator, "field 'imgIndicator'", ImageView.class);
        target.exoPlay = Utils.findRequiredViewAsType(view, R.id.play, "field 'exoPlay'", ImageButton.class);
        target.exoPause = Utils.findRequiredViewAsType(view, R.id.pause, "field 'exoPause'", ImageButton.class);

        View btnBack = Utils.findRequiredView(view, R.id.btnBack, "method 'onClick'");
        // The debouncing listener filters rapid repeat clicks, so a quick double tap calls
        // onBackPressed once.
        btnBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }
    /**
     * Empty, so the view fields and the back-button listener stay in place after unbind.
     */
    @Override
    public void unbind() {
    }
}
