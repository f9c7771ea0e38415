package player.listener;

import android.view.View;

import com.branotra.sax.player.MainFragment;

import f.c.b.b.f.a.vl1;

public class StartScanFilesClickListener implements View.OnClickListener {

    public final MainFragment fragment;

    public StartScanFilesClickListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        vl1.a(fragment.clickEvent);
        // Runs after vl1.a; a new task each tap, since an AsyncTask can execute only once.
        fragment.new ScanFilesTask(null).execute(new Void[0]);
    }
}
