/*
 * Renames a top-level folder on external storage when the dialog is confirmed, taking the new name
 * from the dialog's text field. On success it brings the in-memory video list, the selected album
 * entry and the folder list in line with the new name. Empty input flags the field, and a failed
 * rename shows a toast; in both cases the dialog stays open.
 */
package player.listener;

import android.os.Environment;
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

public class RenameFolderClickListener implements View.OnClickListener {

    public final MainFragment fragment;
    /**
     * Name of the folder relative to the external storage root; it is the source of the rename.
     */
    public final String folderName;
    public final EditText nameInput;

    public RenameFolderClickListener(MainFragment fragment, EditText nameInput, String folderName) {
        this.fragment = fragment;
        this.nameInput = nameInput;
        this.folderName = folderName;
    }

    @Override
    public void onClick(View v) {
        String newName = nameInput.getText().toString();
        // Empty text stops here: the field gets focus and an error, and nothing on disk or in
        // memory changes.
        if (newName.isEmpty()) {
            nameInput.requestFocus();
            nameInput.setError("Folder name can not be empty!");
        } else {
            // Both paths resolve against the storage root, so a folder name Movies and a new name
            // Films move <root>/Movies to <root>/Films.
            File sourceFolder = new File(Environment.getExternalStorageDirectory(), folderName);
            File targetFolder = new File(Environment.getExternalStorageDirectory(), newName);
            // renameTo reports failure by returning false, not by throwing, so a failed rename
            // lands in the toast branch with no state changed.
            boolean success = sourceFolder.renameTo(targetFolder);
            if (success) {
                FileRenamer.refreshFolder(fragment.getContext(), targetFolder);
                // The folder's videos move with it, so it opens and plays from the new paths.
                for (MediaItem item : VideoStore.mediaList) {
                    // Only files whose direct parent is the old folder match, so a video in a
                    // subfolder of it keeps its old path. Example: <root>/Movies/a.mp4 becomes
                    // <root>/Films/a.mp4.
                    if (sourceFolder.equals(new File(item.path).getParentFile())) {
                        item.path = item.data = item.filePath = new File(targetFolder, new File(item.path).getName()).getAbsolutePath();
                        item.bucketDisplayName = newName;
                    }
                }
                // The album at the fragment's selected index takes the new name as both its path
                // and its name, so that index must still point at the renamed folder.
                VideoStore.albumList.get(fragment.selectedAlbumIndex).path = newName;
                VideoStore.albumList.get(fragment.selectedAlbumIndex).name = newName;
                // The list redraws only after both stores are updated, so it shows the new names.
                fragment.folderHolder.adapter.refresh();
                AppHelper.dismissDialog(fragment.dialog);
                Utils.showToast(fragment, "Folder Rename Successfully", Toast.LENGTH_LONG);
            } else {
                Utils.showToast(fragment, "Try different name", Toast.LENGTH_LONG);
            }
        }
    }
}
