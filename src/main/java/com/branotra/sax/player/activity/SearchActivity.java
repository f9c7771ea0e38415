/*
 * Lets the user search the shared video list by file name and open a match in the player. onCreate
 * sets up the toolbar and a list backed by the mediaFiles field, then sorts VideoStore.mediaList
 * in place by file name. Each edit in the search field rebuilds mediaFiles from that sorted list
 * and refreshes the adapter, which reads mediaFiles by position. Tapping a result's title starts
 * ExoPlayerActivity with the file's Uri, and leaving through back or the home arrow finishes with
 * a transition and an ad count.
 */
package com.branotra.sax.player.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.branotra.sax.player.R;

import app.video.BaseThemeActivity;
import app.videoplayer.core.InterstitialAdManager;
import app.videoplayer.core.TransitionUtils;
import app.videoplayer.core.VideoStore;
import app.videoplayer.model.MediaItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class SearchActivity extends BaseThemeActivity {

    public Activity activity = this;

    /**
     * Filtered results shared by the query listener and the adapter; after each change the
     * listener must call notifyDataSetChanged so rows match the list.
     */
    public ArrayList<MediaItem> mediaFiles = new ArrayList<MediaItem>();

    public SearchAdapter adapter;

    public InterstitialAdManager analytics;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Created here because onBackPressed relies on it.
        analytics = new InterstitialAdManager(this);

        androidx.appcompat.widget.Toolbar toolbar = (androidx.appcompat.widget.Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        final TextView mTitle = (TextView) toolbar.findViewById(R.id.txtToolbarTitle);
        // Empties the toolbar's own title view so only the search field shows.
        mTitle.setText(null);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rvSearch);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SearchAdapter();
        recyclerView.setAdapter(adapter);

        // Keep the full video list ordered by file name
        Collections.sort(VideoStore.mediaList, (mp1, mp2) -> {
            // The sort is done in place on the shared list, so filtered results come out in this
            // order too. Only the last path part is compared, ignoring case: "/z/a.mp4" sorts
            // before "/a/B.mp4".
            File f1 = new File(mp1.filePath);
            File f2 = new File(mp2.filePath);

            return f1.getName().compareToIgnoreCase(f2.getName());
        });
    }

    @Override
    public void onBackPressed() {
        SearchActivity.this.finish();
        TransitionUtils.setActivityTransition(SearchActivity.this, 2);
        // Runs after finish and the exit transition (style 2).
        analytics.countAndShowAd(6);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_searchable, menu);
        final SearchView searchView = (SearchView) menu.findItem(R.id.menu_searchable).getActionView();
        searchView.setFocusable(true);
        searchView.requestFocus();
        // Expanding the field at once lets the keyboard and focus land in it without a tap.
        searchView.setIconified(false);
        searchView.setIconifiedByDefault(false);
        searchView.requestFocusFromTouch();
        // The hint is wrapped in a font tag so it renders white.
        searchView.setQueryHint(Html.fromHtml("<font color = #ffffff>" + getResources().getString(R.string.hint_search) + "</font>"));

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to SearchView's default handling; filtering
                // already happens on every change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // Clearing first makes each keystroke rebuild from the full list rather than
                // narrow earlier results; an empty query shows no rows, not every video.
                mediaFiles.clear();
                if (TextUtils.isEmpty(query)) {
                    adapter.notifyDataSetChanged();
                    return true;
                }

                for (MediaItem mediaItem: VideoStore.mediaList) {
                    File file = new File(mediaItem.filePath);

                    // Case-insensitive substring test on the file name only, so "CAT" matches
                    // "/movies/Concat.mp4" but a folder named "cat" matches nothing by itself.
                    if (file.getName().toLowerCase().contains(query.toLowerCase())) {

                        mediaFiles.add(mediaItem);
                    }
                }
                adapter.notifyDataSetChanged();
                return true;
            }
        });
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The home arrow follows the same exit path as back.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.SearchItemViewHolder> {

        @Override
        public SearchItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View root = LayoutInflater.from(getActivity(SearchActivity.this)).inflate(R.layout.adapter_search_item, parent, false);
            return new SearchItemViewHolder(root);
        }

        @Override
        public void onBindViewHolder(SearchActivity.SearchAdapter.SearchItemViewHolder holder, int position) {
            // Only the file name is shown, not the folder.
            File file = new File(mediaFiles.get(position).filePath);

            holder.titleView.setText(file.getName());
            holder.titleView.setOnClickListener(view -> {

                // The existence check runs at tap time; if the file is gone the tap does nothing.
                String path = mediaFiles.get(position).filePath;
                File mFile = new File(path);
                if (mFile.exists()) {
                    Intent intent = new Intent(activity, ExoPlayerActivity.class);
                    intent.setData(Uri.fromFile(mFile));
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Zero until the first non-empty query.
            return mediaFiles.size();
        }

        public class SearchItemViewHolder extends RecyclerView.ViewHolder {

            public TextView titleView;

            public SearchItemViewHolder(View itemView) {
                super(itemView);
                // Only this text view gets the click listener, not the whole row.
                titleView = (TextView) itemView.findViewById(R.id.txtSearchItem);
            }
        }
    }

    public static Activity getActivity(SearchActivity searchActivity) {
        // Returns the activity field, which holds the instance itself.
        return searchActivity.activity;
    }
}
