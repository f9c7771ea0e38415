/*
 * Renames a video chosen in multi-select action mode, keeping its extension. On success the first
 * selected index gets the new path, the video list redraws, the action mode ends and the dialog
 * closes. On failure a short toast appears and the selection stays.
 */
package player.listener;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.branotra.sax.player.MainFragment;

import app.common.util.helper.AppHelper;
import app.common.util.helper.Utils;
import app.videoplayer.core.FileRenamer;
import app.videoplayer.core.VideoStore;
import app.videoplayer.model.MediaItem;

import java.io.File;

public class RenameVideoClickListener implements View.OnClickListener {

    public final MainFragment fragment;
    public final File file;
    public final EditText nameInput;
    public final MediaItem folder;

    public RenameVideoClickListener(MainFragment fragment, EditText nameInput, File file, MediaItem folder) {
        this.fragment = fragment;
        this.nameInput = nameInput;
        this.file = file;
        this.folder = folder;
    }

    @Override
    public void onClick(View v) {
        String newName = nameInput.getText().toString();
        // Empty text flags the field and keeps the dialog open.
        if (newName.isEmpty()) {
            nameInput.requestFocus();
            nameInput.setError("Video name can not be empty!");
        } else {
            // Keeps the old extension: clip.mp4 renamed to holiday gives holiday.mp4. A name with
            // no dot has no extension to keep.
            int dot = file.getName().lastIndexOf(".");
            String fileName = newName + (dot < 0 ? "" : file.getName().substring(dot));
            String result = FileRenamer.renameMedia(fragment.getContext(), folder, fileName);
            if (result != null) {
                // Only the first selected index is updated, so with several videos selected just
                // one entry gets the path; selectedIndices must hold at least one index or get(0)
                // throws.
                VideoStore.videos.get(MainFragment.selectedIndices.get(0)).path = result;
                MainFragment.videoHolder.adapter.refresh();
                // The action mode ends only after the list has refreshed with the new path.
                MainFragment.actionMode.finish();
                AppHelper.dismissDialog(fragment.dialog);
            } else {
                Utils.showToast(fragment, "Try different name", Toast.LENGTH_SHORT);
            }
        }
    }
}
