package player.listener;

import android.view.View;

import com.branotra.sax.player.MainFragment;

import app.common.util.helper.AppHelper;

public class ShareClickListener implements View.OnClickListener {

    public final MainFragment fragment;

    public ShareClickListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Only dismisses the fragment's dialog; the tapped view is ignored.
        AppHelper.dismissDialog(fragment.dialog);
    }
}
