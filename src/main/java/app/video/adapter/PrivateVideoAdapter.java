/*
 * Feeds the shared private video list in VideoStore into a RecyclerView, one row per item, with a
 * Glide thumbnail, modification date, duration, title, resolution and size. The constructor checks
 * that the list exists. getItemCount and onBindViewHolder then read it directly on every call, so
 * it must stay non-null while the adapter is attached. Selection lives in selectionMode and
 * selectedItems, which other code sets; bind only reflects them, swapping the menu button for a
 * checkbox. Every click is forwarded to PrivateActivity.videoListener, looked up at the moment of
 * the click.
 */
package app.video.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.branotra.sax.player.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.branotra.sax.player.activity.PrivateActivity;

import app.videoplayer.core.FileRenamer;
import app.videoplayer.core.VideoStore;
import app.videoplayer.model.Folder;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PrivateVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Activity activity;
    public Drawable placeholderDrawable;
    /**
     * When true, each row bound afterwards hides its menu button and shows its checkbox; rows
     * already on screen change only when they are rebound.
     */
    public boolean selectionMode = false;
    /**
     * Maps row position to checked state; bind and the two selection getters read it, but this
     * adapter never writes it.
     */
    public SparseBooleanArray selectedItems;


    /**
     * Each callback gets the tapped view and the position captured when the row was last bound.
     */
    public interface PrivateVideoListener {
        void onMenuClick(View view, int pos);

        void onItemClick(View view, int pos);

        void onItemLongClick(View view, int pos);
    }

    /**
     * Overwritten with PrivateActivity.videoListener before every dispatch, so any value assigned
     * here from outside is not the one called.
     */
    public PrivateVideoListener listener;

    /**
     * Finds the row's child views once, in the constructor, so bind does no view lookups.
     */
    public class PrivateVideoViewHolder extends RecyclerView.ViewHolder {

        public CheckBox checkBox;

        public ImageView thumbnail;

        public TextView durationText;

        public TextView lastModifiedText;

        public TextView titleText;

        public TextView resolutionText;

        public TextView sizeText;

        public ImageView menuButton;

        public ConstraintLayout mainLayout;

        public CardView thumbCard;

        /**
         * Every handler set here captures this position, so after insertions or removals rows must
         * be rebound or callbacks report the old index. Any exception is printed and leaves the
         * row partly filled.
         */
        public void bind(Folder modelData, int position) {
            try {
                RequestBuilder<Bitmap> request = Glide.with(activity).asBitmap();
                request.load(Uri.fromFile(new File(modelData.filePath)));
                // override(150, 150) makes Glide decode a small bitmap instead of the full frame;
                // the black placeholder shows until it is ready.
                request.placeholder(placeholderDrawable).override(150, 150).into(thumbnail);
                // The pattern joins day, month and year with underscores, and the result follows
                // the literal "Modified: " prefix.
                @SuppressLint("SimpleDateFormat") SimpleDateFormat dateFor = new SimpleDateFormat("dd_MM_yyyy", Locale.getDefault());
                lastModifiedText.setText(String.format("Modified: %s", dateFor.format(modelData.modified)));
                durationText.setText(FileRenamer.formatDuration(modelData.duration));
                titleText.setText(new File(modelData.path).getName());
                resolutionText.setText(modelData.resolution);
                sizeText.setText(FileRenamer.formatSize(modelData.size));
                menuButton.setVisibility(selectionMode ? View.GONE : View.VISIBLE);
                checkBox.setVisibility(selectionMode ? View.VISIBLE : View.GONE);
                checkBox.setChecked(selectedItems.get(position, false));

                this.menuButton.setOnClickListener(view -> {
                    listener = PrivateActivity.videoListener;
                    listener.onMenuClick(view, position);
                });

                // Returning false leaves the long press unconsumed, so the view may still deliver
                // a normal click when the finger lifts.
                this.thumbCard.setOnLongClickListener(view -> {
                    PrivateVideoAdapter.this.listener = PrivateActivity.videoListener;
                    PrivateVideoAdapter.this.listener.onItemLongClick(view, position);
                    return false;
                });

                this.mainLayout.setOnLongClickListener(view -> {
                    PrivateVideoAdapter.this.listener = PrivateActivity.videoListener;
                    PrivateVideoAdapter.this.listener.onItemLongClick(view, position);
                    return false;
                });

                this.mainLayout.setOnClickListener(view -> {
                    PrivateVideoAdapter.this.listener = PrivateActivity.videoListener;
                    PrivateVideoAdapter.this.listener.onItemClick(view, position);
                });

                this.thumbCard.setOnClickListener(view -> {
                    PrivateVideoAdapter.this.listener = PrivateActivity.videoListener;
                    PrivateVideoAdapter.this.listener.onItemClick(view, position);
                });


                checkBox.setChecked(selectedItems.get(position, false));
                // A checkbox tap is reported as an item click rather than a toggle; the listener
                // decides what changes in selectedItems.
                checkBox.setOnClickListener(view -> {
                    PrivateVideoAdapter.this.listener = PrivateActivity.videoListener;
                    PrivateVideoAdapter.this.listener.onItemClick(view, position);
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        public PrivateVideoViewHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.checkboxVideo);
            thumbnail = itemView.findViewById(R.id.imgThumb);
            durationText = itemView.findViewById(R.id.txtDuration);
            titleText = itemView.findViewById(R.id.txtTitle);
            resolutionText = itemView.findViewById(R.id.txtResolution);
            sizeText = itemView.findViewById(R.id.txtSize);
            lastModifiedText = itemView.findViewById(R.id.tvLastModified);
            menuButton = itemView.findViewById(R.id.imgMenu);
            mainLayout = itemView.findViewById(R.id.mainlayout);
            thumbCard = itemView.findViewById(R.id.videothumb);
        }
    }

    public PrivateVideoAdapter(Activity activity) {
        this.activity = activity;
        // Fails early because getItemCount and onBindViewHolder use this list without null checks.
        if (VideoStore.privateVideos == null) throw new IllegalArgumentException("modelData must not be null");
        int color = activity.getResources().getColor(android.R.color.black);
        placeholderDrawable = new ColorDrawable(color);
        selectedItems = new SparseBooleanArray();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(activity).inflate(R.layout.adapter_private_video_item, parent, false);
        return new PrivateVideoAdapter.PrivateVideoViewHolder(v);
    }


    /**
     * Every row uses the same layout, so a single constant type is enough and onCreateViewHolder
     * ignores viewType.
     */
    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    public int getItemCount() {
        return VideoStore.privateVideos.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Reads straight from the shared list, so the index must lie within the size getItemCount
        // last reported.
        Folder v = VideoStore.privateVideos.get(position);
        ((PrivateVideoViewHolder) holder).bind(v, position);
    }

    /**
     * Counts stored keys, not true values, so this equals the number of checked rows only if
     * deselection deletes the key.
     */
    public int getSelectedItemCount() {
        return selectedItems.size();
    }


    /**
     * Positions come back in ascending key order as SparseBooleanArray keeps them, and this
     * includes any key whose stored value is false.
     */
    public List<Integer> getSelectedItems() {
        List<Integer> items = new ArrayList<>(selectedItems.size());
        for (int i = 0; i < selectedItems.size(); i++) items.add(selectedItems.keyAt(i));
        return items;
    }
}
