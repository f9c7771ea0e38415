/*
 * Takes a stream address typed by the user and opens LiveVideoStreamingActivity with it under
 * VideoStore.videoUrlKey, once a network check and an empty-text check pass. onCreate binds views
 * through ButterKnife, sets up the toolbar with an Up arrow and hides ivSearch. Leaving by the
 * back key or by Up both finish the screen, apply TransitionUtils transition 2 and call
 * eventLogger.countAndShowAd(6).
 */
package com.branotra.sax.player.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.branotra.sax.player.R;

import app.common.util.helper.AppHelper;
import app.videoplayer.core.TransitionUtils;
import app.videoplayer.core.VideoStore;
import app.videoplayer.core.InterstitialAdManager;
import app.video.BaseThemeActivity;

public class LiveVideoActivity extends BaseThemeActivity {

    public AppCompatEditText etVideoUrl;
    public AppCompatImageView ivSearch;
    public AdView bannerAds;
    public InterstitialAdManager eventLogger;

    @Override
    public void onBackPressed() {
        finish();
        TransitionUtils.setActivityTransition(LiveVideoActivity.this, 2);
        eventLogger.countAndShowAd(6);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_video);
        ButterKnife.bind(this);
        eventLogger = new InterstitialAdManager(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((TextView) toolbar.findViewById(R.id.txtToolbarTitle)).setText(getResources().getString(R.string.online_video));
        ivSearch.setVisibility(View.GONE);
        bannerAds.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                // Repeats onBackPressed's steps inline instead of calling it, so a change to one
                // exit path must be copied to the other.
                finish();
                TransitionUtils.setActivityTransition(LiveVideoActivity.this, 2);
                eventLogger.countAndShowAd(6);
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    public void onClick(View view) {
        // ivSearch is also bound to this method but has no case, so its taps do nothing.
        switch (view.getId()) {
            case R.id.btnStream:
                // Called before any check, so every tap counts, even one that ends in an error
                // toast.
                eventLogger.countAndShowAd(4);
                if (AppHelper.isNetworkAvailable(LiveVideoActivity.this)) {
                    // isEmpty does not trim, so text made only of spaces passes and is sent on as
                    // the address.
                    if (etVideoUrl.getText() != null && !etVideoUrl.getText().toString().isEmpty()) {
                        Intent intent = new Intent(LiveVideoActivity.this, LiveVideoStreamingActivity.class);
                        intent.putExtra(VideoStore.videoUrlKey, etVideoUrl.getText().toString());
                        startActivity(intent);
                    } else {
                        Toast.makeText(LiveVideoActivity.this, "Please Enter Valid URL", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(LiveVideoActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
