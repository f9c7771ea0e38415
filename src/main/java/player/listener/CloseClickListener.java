package player.listener;

import android.view.View;

import com.branotra.sax.player.MainFragment;

import f.c.b.b.f.a.vl1;

public class CloseClickListener implements View.OnClickListener {

    public final MainFragment fragment;

    public CloseClickListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Only passes the fragment's clickEvent to vl1.a; the tapped view is ignored.
        vl1.a(fragment.clickEvent);
    }
}
