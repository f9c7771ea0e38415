/*
 * Fills FacebookVideoDownloader's progressBar and webView fields by id when ButterKnife.bind runs.
 * It attaches no listeners, and findRequiredViewAsType throws if the layout lacks either id.
 */
package com.branotra.sax.player.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branotra.sax.player.R;

public class FacebookVideoDownloader_ViewBinding implements Unbinder {
  public FacebookVideoDownloader_ViewBinding(FacebookVideoDownloader target, View source) {
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
  }
}
