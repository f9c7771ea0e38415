package player.listener;

import android.view.View;

import com.branotra.sax.player.MainFragment;

import app.common.util.helper.AppHelper;

public class StartParseMediaClickListener implements View.OnClickListener {

    public final MainFragment fragment;

    public StartParseMediaClickListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AppHelper.dismissDialog(fragment.dialog);
        // Runs after the dialog is dismissed; a new task each tap, since an AsyncTask can execute only once.
        fragment.new ParseMediaTask(null).execute();
    }
}
