/*
 * Theme picker that shows the colour swatches from themeColors in a three-column grid. When the
 * adapter reports a pick through onThemeSelected, it saves the theme id to the "MyPref"
 * preferences under "currentTheme" and recreates the activity. ButterKnife fills the toolbar and
 * grid fields from the layout before they are used.
 */
package com.branotra.sax.player.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.video.BaseThemeActivity;
import app.videoplayer.core.InterstitialAdManager;

import butterknife.ButterKnife;

import com.branotra.sax.player.Adapter.ThemeAdapter;
import com.branotra.sax.player.R;

public class ThemeActivity extends BaseThemeActivity implements ThemeAdapter.OnThemeSelectedListener {
    /**
     * Assigned by ThemeActivity_ViewBinding, which writes these fields directly, so they cannot be
     * private.
     */
    public RecyclerView rvTheme;
    public Toolbar toolbar;
    /**
     * Fourteen colour resource ids, one per swatch, handed to the adapter in this order.
     */
    public static int[] themeColors = {
            R.color.colorPrimaryThemeOne, R.color.colorPrimaryThemeTwo, R.color.colorPrimaryThemeThree, R.color.colorPrimaryThemeFour, R.color.colorPrimaryThemeFive, R.color.colorPrimaryThemeSix, R.color.colorPrimaryThemeSeven, R.color.colorPrimaryThemeEight, R.color.colorPrimaryThemeNine, R.color.colorPrimaryThemeTen, R.color.colorPrimaryThemeEleven, R.color.colorPrimaryThemeTwelve, R.color.colorPrimaryThemeThirteen, R.color.colorPrimaryThemeFourteen};
    public InterstitialAdManager tracker;

    @Override
    public void onThemeSelected(int resThemeID, int resThemeColor) {
        // The ad manager is notified before the preference is written.
        tracker.countAndShowAd(5);
        // apply() writes in the background. recreate() then rebuilds this
        // screen after the new currentTheme value is stored.
        SharedPreferences.Editor edit = getSharedPreferences("MyPref", MODE_PRIVATE).edit();
        edit.putInt("currentTheme", resThemeID);
        edit.apply();
        recreate();
    }

    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_theme);
        // Must follow setContentView so that the views exist, and must come before the toolbar and
        // grid calls below, which would otherwise hit null fields.
        ButterKnife.bind(this);
        tracker = new InterstitialAdManager(this);
        this.toolbar.setTitle(getString(R.string.themes));
        setSupportActionBar(this.toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        ThemeAdapter themeAdapter = new ThemeAdapter(this, themeColors, this);
        this.rvTheme.setLayoutManager(new GridLayoutManager(this, 3));
        this.rvTheme.setAdapter(themeAdapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item leads back, not only the up arrow.
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
