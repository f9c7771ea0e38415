/*
 * Binds DownloadVideoActivity's URL field, progress bar and ad banner by id, and routes
 * btnDownload clicks to its onClick, in the form ButterKnife.bind looks up by class name.
 */
package com.branotra.sax.player.activity;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.branotra.sax.player.R;

public class DownloadVideoActivity_ViewBinding implements Unbinder {
  public DownloadVideoActivity_ViewBinding(final DownloadVideoActivity target, View source) {
    target.etDownloadUrl = Utils.findRequiredViewAsType(source, R.id.etDownloadUrl, "field 'etDownloadUrl'", AppCompatEditText.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.bannerAds = Utils.findRequiredViewAsType(source, R.id.bannerAds, "field 'bannerAds'", AdView.class);
    Utils.findRequiredView(source, R.id.btnDownload, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The activity's onClick takes no arguments, so the clicked view is not passed on;
        // btnDownload is the only bound click target.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
