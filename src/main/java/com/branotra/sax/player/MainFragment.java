/*
 * Lets the user browse videos by folder, play them, rename videos or folders, and move videos into
 * a private store. Loading runs as AsyncTask chains: ScanFilesTask starts ParseMediaTask, which
 * starts LoadListTask. LoadListTask and CopyFilesTask end in showList, which picks one of the two
 * RecyclerViews by currentAlbum and refreshes both. In this class, VideoStore's lists are changed
 * only in onPostExecute on the main thread, while doInBackground reads them. Dialog state and
 * selection state sit in fields that the listener classes receive along with this fragment.
 */
package com.branotra.sax.player;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.branotra.sax.player.activity.ExoPlayerActivity;

import app.video.adapter.VideoAdapter;
import app.videoplayer.core.MediaScanListener;
import app.videoplayer.core.PrivateMediaDbHelper;
import app.videoplayer.core.RandomStringGenerator;
import app.videoplayer.core.VideoStore;
import app.videoplayer.model.Album;
import app.videoplayer.model.MediaItem;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import player.listener.BackClickListener;
import player.listener.CloseClickListener;
import player.listener.LockClickListener;
import player.listener.RefreshClickListener;
import player.listener.ReloadClickListener;
import player.listener.RenameFolderClickListener;
import player.listener.RenameVideoAltClickListener;
import player.listener.RenameVideoClickListener;
import player.listener.StartCopyFilesClickListener;
import player.listener.StartLoadListClickListener;
import player.listener.StartParseMediaClickListener;
import player.listener.StartScanFilesClickListener;

/**
 * The device's videos: one row per folder, and a folder's videos once it is tapped. The lists
 * are VideoStore's: mediaList holds every video, albumList the folders, videos the ones on
 * screen.
 */
public class MainFragment extends Fragment implements VideoAdapter.VideoListener {

    /**
     * Reassigned each time a view is created, so it points at the newest fragment.
     */
    public static MainFragment instance;
    /**
     * Rebuilt in every onCreateView, together with its list and adapter.
     */
    public static VideoHolder videoHolder;
    /**
     * Positions in VideoStore.videos that selection mode or the row menu act on.
     */
    public static List<Integer> selectedIndices = new ArrayList<>();
    /**
     * The selection mode while it is on, else null.
     */
    public static ActionMode actionMode;

    public FolderHolder folderHolder;
    /**
     * Position in VideoStore.videos of the row whose popup menu was opened last.
     */
    public int selectedPosition;
    /**
     * Position in VideoStore.albumList of the folder last long-pressed for renaming.
     */
    public int selectedAlbumIndex;
    /**
     * The dialog on screen.
     */
    public Dialog dialog;
    /**
     * The folder whose videos are shown, or null for the folder list.
     */
    private Album currentAlbum;

    public static class VideoHolder {
        public RecyclerView list;
        public VideoAdapter adapter;
    }

    public class FolderHolder {
        public RecyclerView list;
        public FolderAdapter adapter;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_main, container, false);
        instance = this;
        setHasOptionsMenu(true);
        videoHolder = new VideoHolder();
        videoHolder.list = root.findViewById(R.id.rvVideos);
        videoHolder.list.setLayoutManager(new LinearLayoutManager(getContext()));
        videoHolder.adapter = new VideoAdapter(requireActivity());
        videoHolder.list.setAdapter(videoHolder.adapter);
        folderHolder = new FolderHolder();
        folderHolder.list = root.findViewById(R.id.rvFolders);
        folderHolder.list.setLayoutManager(new LinearLayoutManager(getContext()));
        folderHolder.adapter = new FolderAdapter();
        folderHolder.list.setAdapter(folderHolder.adapter);
        // Bound to the view's lifecycle, so it goes away with the view. At the folder list it
        // disables itself before calling onBackPressed again; otherwise the dispatcher would hand
        // the same press straight back to this callback.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (currentAlbum != null) {
                    currentAlbum = null;
                    showList();
                } else {
                    setEnabled(false);
                    requireActivity().onBackPressed();
                }
            }
        });
        // Reads the media store with no folder chosen. LoadListTask keeps currentAlbum null, so
        // the folder list is what appears.
        new ParseMediaTask(null).execute();
        return root;
    }

    /**
     * The toolbar's scan, refresh and reload items (MainActivity's menu_main) confirm and start
     * their task.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Each branch shows a yes/no dialog and then gives its OK button the listener for that
        // item's action. Each item also has its own cancel listener.
        if (item.getItemId() == R.id.action_scan) {
            showDialog("Scan the storage for new videos?", false, new CloseClickListener(this))
                    .findViewById(R.id.btnOk).setOnClickListener(new StartScanFilesClickListener(this));
        } else if (item.getItemId() == R.id.action_refresh) {
            showDialog("Read the video library again?", false, new RefreshClickListener(this))
                    .findViewById(R.id.btnOk).setOnClickListener(new StartParseMediaClickListener(this));
        } else if (item.getItemId() == R.id.action_reload) {
            showDialog("Reload this list?", false, new ReloadClickListener(this))
                    .findViewById(R.id.btnOk).setOnClickListener(new StartLoadListClickListener(this));
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Shows the dialog layout with its message, the name field when asked for, and close as the
     * cancel button; the caller sets the OK button.
     */
    private Dialog showDialog(String message, boolean withInput, View.OnClickListener close) {
        // Kept in the field as well as returned, because the rename callers read the OK button
        // through the field.
        dialog = new Dialog(requireContext(), R.style.CustomDialog);
        dialog.setContentView(R.layout.dialog_input);
        ((TextView) dialog.findViewById(R.id.txtMessage)).setText(message);
        // GONE rather than INVISIBLE, so the layout closes up when no name is asked for.
        dialog.findViewById(R.id.edtName).setVisibility(withInput ? View.VISIBLE : View.GONE);
        dialog.findViewById(R.id.btnCancel).setOnClickListener(close);
        dialog.show();
        return dialog;
    }

    /**
     * Returns the name field already filled in, for the caller to pass to its OK listener.
     */
    private EditText showRenameDialog(String message, String name, View.OnClickListener close) {
        EditText input = showDialog(message, true, close).findViewById(R.id.edtName);
        input.setText(name);
        return input;
    }

    /**
     * Strips only the last extension: "clip.part.mp4" gives "clip.part", a name without a dot
     * comes back unchanged, and ".nomedia" gives an empty string.
     */
    private static String baseName(File file) {
        String name = file.getName();
        return name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name;
    }

    /**
     * Both adapters are refreshed, since either list may have changed while it was hidden.
     */
    private void showList() {
        folderHolder.list.setVisibility(currentAlbum == null ? View.VISIBLE : View.GONE);
        videoHolder.list.setVisibility(currentAlbum == null ? View.GONE : View.VISIBLE);
        folderHolder.adapter.refresh();
        videoHolder.adapter.refresh();
    }

    /**
     * Flips one position in the adapter's SparseBooleanArray and rebuilds selectedIndices from it.
     * Removing the last selection finishes the action mode, whose onDestroyActionMode resets the
     * adapter. Otherwise the title shows the count, for example "3 selected".
     */
    private void toggleSelection(int position) {
        if (videoHolder.adapter.selectedItems.get(position, false)) {
            videoHolder.adapter.selectedItems.delete(position);
        } else {
            videoHolder.adapter.selectedItems.put(position, true);
        }
        selectedIndices = videoHolder.adapter.getSelectedItems();
        if (selectedIndices.isEmpty()) {
            actionMode.finish();
        } else {
            actionMode.setTitle(selectedIndices.size() + " selected");
            videoHolder.adapter.refresh();
        }
    }

    /**
     * While selection mode is on, a tap toggles the row instead of playing it.
     */
    public void onItemClick(View view, int position) {
        if (actionMode != null) {
            toggleSelection(position);
            return;
        }
        Intent intent = new Intent(getContext(), ExoPlayerActivity.class);
        intent.setData(Uri.fromFile(new File(VideoStore.videos.get(position).path)));
        startActivity(intent);
    }

    /**
     * The first long press starts selection mode. Later long presses only toggle, just like taps.
     */
    public void onItemLongClick(View view, int position) {
        if (actionMode == null) {
            actionMode = ((AppCompatActivity) requireActivity()).startSupportActionMode(new SelectionMode());
            videoHolder.adapter.selectionMode = true;
        }
        toggleSelection(position);
    }

    /**
     * Uses the same menu as selection mode. Any item other than rename means "move to private",
     * and selectedIndices is replaced by this single position.
     */
    public void onMenuClick(View view, int position) {
        selectedPosition = position;
        MediaItem item = VideoStore.videos.get(position);
        PopupMenu popup = new PopupMenu(requireContext(), view);
        popup.getMenuInflater().inflate(R.menu.menu_main_setting, popup.getMenu());
        popup.setOnMenuItemClickListener(menuItem -> {
            File file = new File(item.path);
            if (menuItem.getItemId() == R.id.action_rename) {
                EditText input = showRenameDialog("Rename video", baseName(file), new CloseClickListener(this));
                dialog.findViewById(R.id.btnOk).setOnClickListener(new RenameVideoAltClickListener(this, input, item, file));
            } else {
                selectedIndices = new ArrayList<>();
                selectedIndices.add(position);
                confirmMoveToPrivate();
            }
            return true;
        });
        popup.show();
    }

    /**
     * The count covers whatever selectedIndices holds: the one popup row, or every row picked in
     * selection mode.
     */
    private void confirmMoveToPrivate() {
        showDialog("Move " + selectedIndices.size() + " video(s) to the private folder?", false, new LockClickListener(this))
                .findViewById(R.id.btnOk).setOnClickListener(new StartCopyFilesClickListener(this));
    }

    public class SelectionMode implements ActionMode.Callback {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            mode.getMenuInflater().inflate(R.menu.menu_main_setting, menu);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returning false tells the action mode the menu was not changed.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem menuItem) {
            if (menuItem.getItemId() == R.id.action_rename) {
                // Rename acts on the first selected index only, even when several rows are
                // selected.
                MediaItem item = VideoStore.videos.get(selectedIndices.get(0));
                File file = new File(item.path);
                EditText input = showRenameDialog("Rename video", baseName(file), new CloseClickListener(MainFragment.this));
                dialog.findViewById(R.id.btnOk).setOnClickListener(new RenameVideoClickListener(MainFragment.this, input, file, item));
            } else {
                confirmMoveToPrivate();
            }
            return true;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Nulling actionMode here lets the next long press start a new mode.
            actionMode = null;
            videoHolder.adapter.selectionMode = false;
            videoHolder.adapter.selectedItems.clear();
            videoHolder.adapter.refresh();
        }
    }

    /**
     * Folder rows use the platform's simple_list_item_1, whose root view is a TextView. Positions
     * index VideoStore.albumList.
     */
    public class FolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public void refresh() {
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_1, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Album album = VideoStore.albumList.get(position);
            ((TextView) holder.itemView).setText(album.name);
            // A tap loads that folder's videos. currentAlbum changes only when the task finishes,
            // in onPostExecute.
            holder.itemView.setOnClickListener(view -> new LoadListTask(album).execute());
            holder.itemView.setOnLongClickListener(view -> {
                selectedAlbumIndex = position;
                EditText input = showRenameDialog("Rename folder", album.name, new BackClickListener(MainFragment.this));
                // album.path is relative to the external storage root, as ParseMediaTask builds
                // it.
                dialog.findViewById(R.id.btnOk).setOnClickListener(new RenameFolderClickListener(MainFragment.this, input, album.path));
                return true;
            });
        }

        @Override
        public int getItemCount() {
            return VideoStore.albumList.size();
        }
    }

    /**
     * Fills the shown list with the videos of the given folder (null keeps the one on screen).
     */
    public class LoadListTask extends AsyncTask<Void, Void, List<MediaItem>> {
        private final Album album;

        public LoadListTask(Album album) {
            this.album = album;
        }

        @Override
        public List<MediaItem> doInBackground(Void... voids) {
            // Falls back to the folder on screen. When both are null the result is empty, which
            // suits the folder list.
            Album shown = album != null ? album : currentAlbum;
            List<MediaItem> videos = new ArrayList<>();
            for (MediaItem item : VideoStore.mediaList) {
                // Videos are matched by the folder's display name, so two folders with the same
                // name share one row and one list.
                if (shown != null && shown.name.equals(item.bucketDisplayName)) {
                    videos.add(item);
                }
            }
            return videos;
        }

        @Override
        public void onPostExecute(List<MediaItem> videos) {
            // Only a non-null folder changes currentAlbum, so a reload keeps whatever is on
            // screen.
            if (album != null) {
                currentAlbum = album;
            }
            // clear and addAll keep the same list object rather than replacing it.
            VideoStore.videos.clear();
            VideoStore.videos.addAll(videos);
            showList();
        }
    }

    /**
     * Reads the media store's video table into VideoStore.mediaList, one Album per folder, then
     * loads the shown list.
     */
    public class ParseMediaTask extends AsyncTask<Void, Void, List<MediaItem>> {
        private final Album album;

        public ParseMediaTask(Album album) {
            this.album = album;
        }

        @Override
        public List<MediaItem> doInBackground(Void... voids) {
            List<MediaItem> videos = new ArrayList<>();
            // A null projection reads every column. Rows come newest-modified first.
            Cursor cursor = requireContext().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null,
                    MediaStore.Video.Media.DATE_MODIFIED + " DESC");
            // No cursor gives an empty list, and onPostExecute then empties mediaList and
            // albumList as well.
            if (cursor == null) {
                return videos;
            }
            while (cursor.moveToNext()) {
                MediaItem item = new MediaItem();
                item.mediaId = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media._ID));
                item.data = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
                item.filePath = item.data;
                item.path = item.data;
                item.size = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.SIZE));
                item.duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));
                item.resolution = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.RESOLUTION));
                item.dateTaken = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DATE_TAKEN));
                // DATE_MODIFIED is in seconds, so multiplying by 1000 gives milliseconds: 90
                // becomes 90000.
                item.modified = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DATE_MODIFIED)) * 1000;
                item.bucketId = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_ID));
                item.bucketDisplayName = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
                videos.add(item);
            }
            cursor.close();
            return videos;
        }

        @Override
        public void onPostExecute(List<MediaItem> videos) {
            VideoStore.mediaList.clear();
            VideoStore.mediaList.addAll(videos);
            VideoStore.albumList.clear();
            List<String> names = new ArrayList<>();
            for (MediaItem item : videos) {
                // names keeps first-seen order, and the rows arrive sorted by DATE_MODIFIED
                // descending, so folders appear in the order of their newest video.
                if (!names.contains(item.bucketDisplayName)) {
                    names.add(item.bucketDisplayName);
                    Album folder = new Album();
                    folder.name = item.bucketDisplayName;
                    // relativize strips the storage root, so <root>/Movies/Trips/ becomes
                    // Movies/Trips/. A folder outside the root keeps its absolute path. The path
                    // is taken from the first, and so newest, video with that folder name.
                    folder.path = Environment.getExternalStorageDirectory().toURI().relativize(new File(item.path).getParentFile().toURI()).getPath();
                    VideoStore.albumList.add(folder);
                }
            }
            // Passes the album on, so a scan or refresh can set the folder to show.
            new LoadListTask(album).execute();
        }
    }

    /**
     * Hands every video file under the storage root to the media scanner, then reads the library
     * again.
     */
    public class ScanFilesTask extends AsyncTask<Void, Void, Void> {
        private final Album album;

        public ScanFilesTask(Album album) {
            this.album = album;
        }

        /**
         * Walks every folder depth first. listFiles returns null for a folder it cannot read, and
         * that folder is skipped. The type is guessed from the file name's extension alone.
         */
        private void collect(File dir, List<String> paths) {
            File[] files = dir.listFiles();
            if (files == null) {
                return;
            }
            for (File file : files) {
                String type = URLConnection.guessContentTypeFromName(file.getName());
                if (file.isDirectory()) {
                    collect(file, paths);
                } else if (type != null && type.startsWith("video/")) {
                    paths.add(file.getAbsolutePath());
                }
            }
        }

        @Override
        public Void doInBackground(Void... voids) {
            List<String> paths = new ArrayList<>();
            collect(Environment.getExternalStorageDirectory(), paths);
            // scanFile queues the paths and returns without waiting. Each result goes to
            // MediaScanListener.INSTANCE.
            MediaScannerConnection.scanFile(requireContext(), paths.toArray(new String[0]), null, MediaScanListener.INSTANCE);
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            // Re-reads the library so the folder and video lists are rebuilt from the store.
            new ParseMediaTask(album).execute();
        }
    }

    /**
     * Moves the selected videos under VideoStore.storageDir with random names, records each in
     * the private database and takes them off the lists.
     */
    public class CopyFilesTask extends AsyncTask<Void, Void, List<MediaItem>> {
        private final Album album;

        public CopyFilesTask(Album album) {
            this.album = album;
        }

        @Override
        public List<MediaItem> doInBackground(Void... voids) {
            List<MediaItem> moved = new ArrayList<>();
            PrivateMediaDbHelper helper = new PrivateMediaDbHelper(requireContext());
            // mkdirs does nothing if the folder already exists.
            new File(VideoStore.storageDir).mkdirs();
            // These are positions in VideoStore.videos, read before anything is removed, because
            // removal waits for onPostExecute.
            for (int position : selectedIndices) {
                MediaItem item = VideoStore.videos.get(position);
                // storageDir is joined by plain concatenation, so it must end with a separator.
                // The new name is 16 random characters and carries no extension.
                File target = new File(VideoStore.storageDir + new RandomStringGenerator(16).randomString());
                try {
                    FileUtils.moveFile(new File(item.path), target);
                } catch (IOException e) {
                    e.printStackTrace();
                    continue;
                }
                // Recorded only after the move succeeded, with the new path beside the item's
                // details.
                helper.insertMedia(item, target.getAbsolutePath());
                // Rescans the old path, which no longer exists, so the media store can drop its
                // entry.
                MediaScannerConnection.scanFile(requireContext(), new String[]{item.path}, null, MediaScanListener.INSTANCE);
                moved.add(item);
            }
            return moved;
        }

        @Override
        public void onPostExecute(List<MediaItem> moved) {
            // MediaItem does not override equals, so removeAll matches the same objects that
            // doInBackground collected.
            VideoStore.videos.removeAll(moved);
            VideoStore.mediaList.removeAll(moved);
            selectedIndices = new ArrayList<>();
            // actionMode is null when the move came from the row popup.
            if (actionMode != null) {
                actionMode.finish();
            }
            if (album != null) {
                currentAlbum = album;
            }
            showList();
            Toast.makeText(getContext(), moved.size() + " video(s) moved to private", Toast.LENGTH_SHORT).show();
        }
    }
}
