/*
 * Makes the toolbar the action bar with an up arrow and a title, and adds MainFragment on a fresh
 * start. The search and up items are handled here. Every other item falls through to the fragment.
 */
package com.branotra.sax.player;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.branotra.sax.player.activity.SearchActivity;

import app.video.BaseThemeActivity;

/**
 * Hosts MainFragment under a toolbar whose search action opens SearchActivity.
 */
public class MainActivity extends BaseThemeActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((TextView) toolbar.findViewById(R.id.txtToolbarTitle)).setText(R.string.videos);
        // Only on a fresh start: after recreation the fragment manager restores MainFragment
        // itself, and replacing it again would add a new instance.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, new MainFragment()).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_search) {
            startActivity(new Intent(this, SearchActivity.class));
            return true;
        } else if (item.getItemId() == android.R.id.home) {
            // The up arrow acts like back. Inside a folder, MainFragment's back callback therefore
            // returns to the folder list instead of leaving the activity.
            onBackPressed();
            return true;
        }
        // Items not handled here, such as scan, refresh and reload, are passed on to
        // MainFragment's onOptionsItemSelected.
        return super.onOptionsItemSelected(item);
    }
}
