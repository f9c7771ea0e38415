/*
 * Binding that ButterKnife.bind builds for ThemeActivity. Its constructor looks up the grid and
 * the toolbar under the given root view and assigns them to the activity's fields, failing if
 * either is missing. unbind clears nothing.
 */
package com.branotra.sax.player.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.branotra.sax.player.R;

import butterknife.internal.Utils;

public class ThemeActivity_ViewBinding implements Unbinder {
    public ThemeActivity_ViewBinding(ThemeActivity themeActivity, View view) {
        themeActivity.rvTheme = Utils.findRequiredViewAsType(view, R.id.rvTheme, "field 'rvTheme'", RecyclerView.class);
        themeActivity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
    }
}
