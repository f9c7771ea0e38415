package player.listener;

import android.view.View;

import com.branotra.sax.player.MainFragment;

import f.c.b.b.f.a.vl1;

public class StartParseMediaClickListener implements View.OnClickListener {

    public final MainFragment fragment;

    public StartParseMediaClickListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        vl1.a(fragment.clickEvent);
        // Runs after vl1.a; a new task each tap, since an AsyncTask can execute only once.
        fragment.new ParseMediaTask(null).execute(new Void[0]);
    }
}
