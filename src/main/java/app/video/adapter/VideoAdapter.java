/*
 * Shows the shared VideoStore.videos list in a RecyclerView, one row per MediaItem, with a Glide
 * thumbnail, a new-video badge, modification date, duration, title, resolution and size. The
 * constructor refuses a null list because the count and bind methods read it directly. Row clicks,
 * long clicks, checkbox taps and the menu button all go to MainFragment.instance, which is fetched
 * at click time and cast to MainFragment. Selection state lives in selectionMode and
 * selectedItems, set elsewhere and applied on the next bind; refresh rebinds every row.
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

import com.branotra.sax.player.MainFragment;
import com.branotra.sax.player.R;

import androidx.appcompat.widget.PopupMenu;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import app.videoplayer.core.FileRenamer;
import app.videoplayer.core.VideoStore;
import app.videoplayer.model.MediaItem;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Activity activity;
    public Drawable placeholderDrawable;
    /**
     * Read during bind to choose between the menu button and the checkbox; rows already on screen
     * follow a change only after refresh.
     */
    public boolean selectionMode = false;
    /**
     * Position-to-checked map consulted when binding; this adapter never writes to it.
     */
    public SparseBooleanArray selectedItems;

    public VideoAdapter(Activity activity) {
        this.activity = activity;
        // Fails early because getItemCount and onBindViewHolder use this list without null checks.
        if (VideoStore.videos == null) throw new IllegalArgumentException("modelData must not be null");
        int color = activity.getResources().getColor(android.R.color.black);
        placeholderDrawable = new ColorDrawable(color);
        selectedItems = new SparseBooleanArray();
    }


    /**
     * Declares no methods, so the handlers cast listener to MainFragment to reach the callbacks.
     */
    public interface VideoListener {

    }

    /**
     * Every handler reassigns this from MainFragment.instance before calling it, so the fragment
     * current at click time receives the event.
     */
    public VideoListener listener;

    /**
     * Looks up each child view once, including the new-video badge that the private list's row
     * does not have.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {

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

        public TextView newVideoLabel;

        /**
         * Every handler below captures this position, so rows must be rebound after the list
         * changes. Exceptions are printed and leave the row partly bound.
         */
        public void bind(MediaItem modelData, int position) {
            try {
                RequestBuilder<Bitmap> request = Glide.with(activity).asBitmap();
                // The thumbnail is loaded from the same path that supplies the title, then decoded
                // at 150 by 150 pixels over a black placeholder.
                request.load(Uri.fromFile(new File(modelData.path)));
                request.placeholder(placeholderDrawable).override(150, 150).into(thumbnail);

                if (isWithinTwoDays(modelData.modified)) {
                    newVideoLabel.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the badge's space, so rows line up whether
                    // or not it shows.
                    newVideoLabel.setVisibility(View.INVISIBLE);
                }

                @SuppressLint("SimpleDateFormat") SimpleDateFormat dateFor = new SimpleDateFormat("dd_MM_yyyy", Locale.getDefault());
                lastModifiedText.setText(String.format("Modified: %s", dateFor.format(modelData.modified)));
                durationText.setText(FileRenamer.formatDuration(modelData.duration));
                titleText.setText(new File(modelData.path).getName());
                resolutionText.setText(modelData.resolution);
                sizeText.setText(FileRenamer.formatSize(modelData.size));
                menuButton.setVisibility(selectionMode ? View.GONE : View.VISIBLE);
                // Settings popup; replaced by the menu listener set below
                menuButton.setOnClickListener(view -> {
                    PopupMenu popup = new PopupMenu(activity, view);
                    popup.getMenuInflater().inflate(R.menu.menu_main_setting, popup.getMenu());

                    popup.show();
                });
                checkBox.setVisibility(selectionMode ? View.VISIBLE : View.GONE);
                checkBox.setChecked(selectedItems.get(position, false));


                // The cast requires MainFragment.instance to be a MainFragment; if it is null, the
                // call throws when the button is tapped.
                this.menuButton.setOnClickListener(view -> {
                    listener = MainFragment.instance;
                    ((MainFragment) listener).onMenuClick(view, position);
                });

                // Returning false leaves the long press unconsumed, so a click may follow when the
                // finger lifts.
                this.thumbCard.setOnLongClickListener(view -> {
                    listener = MainFragment.instance;
                    ((MainFragment) listener).onItemLongClick(view, position);
                    return false;
                });

                this.mainLayout.setOnLongClickListener(view -> {
                    listener = MainFragment.instance;
                    ((MainFragment) listener).onItemLongClick(view, position);
                    return false;
                });

                this.mainLayout.setOnClickListener(view -> {
                    listener = MainFragment.instance;
                    ((MainFragment) listener).onItemClick(view, position);
                });

                this.thumbCard.setOnClickListener(view -> {
                    listener = MainFragment.instance;
                    ((MainFragment) listener).onItemClick(view, position);
                });


                checkBox.setChecked(selectedItems.get(position, false));
                // A checkbox tap takes the same onItemClick path as tapping the row, leaving any
                // change to selectedItems to the fragment.
                checkBox.setOnClickListener(view -> {
                    listener = MainFragment.instance;
                    ((MainFragment) listener).onItemClick(view, position);
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        public VideoViewHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.checkboxVideo);
            thumbnail = itemView.findViewById(R.id.imgThumb);
            durationText = itemView.findViewById(R.id.txtDuration);
            titleText = itemView.findViewById(R.id.txtTitle);
            resolutionText = itemView.findViewById(R.id.txtResolution);
            sizeText = itemView.findViewById(R.id.txtSize);
            menuButton = itemView.findViewById(R.id.imgMenu);
            newVideoLabel = itemView.findViewById(R.id.tvNewVideoLabel);
            lastModifiedText = itemView.findViewById(R.id.tvLastModified);
            mainLayout = itemView.findViewById(R.id.mainlayout);
            thumbCard = itemView.findViewById(R.id.videothumb);
        }
    }

    @Override
    public int getItemCount() {
        // Reads the shared list's size on each call, so the count tracks the list once the adapter
        // is notified.
        return VideoStore.videos.size();
    }

    // True when the timestamp is at most two days before today's midnight (or later)
    public final boolean isWithinTwoDays(long timestamp) {
        Calendar videoDate = Calendar.getInstance();
        videoDate.setTimeInMillis(timestamp);

        Calendar today = Calendar.getInstance();
        // Moves today back to the start of the current day in the default time zone, so the window
        // is measured from midnight, not from now.
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        // Example: a video modified 30 hours before today's midnight gives 108,000,000 ms, under
        // the limit, so it counts as new; one modified 49 hours before gives 176,400,000 ms and
        // does not.
        long diffInMillis = today.getTimeInMillis() - videoDate.getTimeInMillis();

        // The product, 172,800,000, fits in an int, so the int arithmetic cannot overflow before
        // it is compared with the long difference.
        return diffInMillis <= 2 * 24 * 60 * 60 * 1000;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(activity).inflate(R.layout.adapter_video_item, parent, false);
        return new VideoAdapter.VideoViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The index comes from getItemCount, so the list must not shrink between counting and
        // binding without a notify.
        MediaItem v = VideoStore.videos.get(position);
        ((VideoAdapter.VideoViewHolder) holder).bind(v, position);
    }

    /**
     * Rebinds every row, which is how changes to selectionMode or selectedItems reach the screen.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    public int getSelectedItemCount() {
        // Counts stored keys, not true values, so it matches the checked rows only if deselecting
        // deletes the key.
        return selectedItems.size();
    }


    /**
     * Returns positions in SparseBooleanArray's ascending key order, including any key whose
     * stored value is false.
     */
    public List<Integer> getSelectedItems() {
        List<Integer> items = new ArrayList<>(selectedItems.size());
        for (int i = 0; i < selectedItems.size(); i++) items.add(selectedItems.keyAt(i));
        return items;
    }

}
