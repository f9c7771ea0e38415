/*
 * Closes the fragment's dialog on tap and then starts a list-loading task.
 */
package player.listener;

import android.view.View;

import com.branotra.sax.player.MainFragment;

import app.common.util.helper.AppHelper;

public class StartLoadListClickListener implements View.OnClickListener {

    public final MainFragment fragment;

    public StartLoadListClickListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AppHelper.dismissDialog(fragment.dialog);
        // A new task on each tap, since an AsyncTask can execute only once; it is built with a
        // null argument.
        fragment.new LoadListTask(null).execute();
    }
}
