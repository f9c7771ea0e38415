/*
 * Wires DashboardActivity's layout to its public fields and click handler, in the form
 * ButterKnife.bind looks up by class name. The constructor resolves the toolbar and both ad
 * banners by id. It then attaches one DebouncingOnClickListener to each of ten card views, and
 * each listener passes the clicked view to target.onClick so its id selects the switch case.
 * unbind has an empty body, so fields and listeners stay as set.
 */
package com.branotra.sax.player.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.branotra.sax.player.R;

public class DashboardActivity_ViewBinding implements Unbinder {
  public DashboardActivity_ViewBinding(final DashboardActivity target, View source) {
    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, when the id is
    // absent from the layout, so a layout edit that drops a view fails at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.bannerAds = Utils.findRequiredViewAsType(source, R.id.bannerAds, "field 'bannerAds'", AdView.class);
    target.largeBannerAds = Utils.findRequiredViewAsType(source, R.id.largeBannerAds, "field 'largeBannerAds'", AdView.class);
    // target is final so the anonymous listeners can capture it; DebouncingOnClickListener drops a
    // repeat click that arrives before the previous one is released on the main thread, which
    // keeps a double tap from starting two activities.
    Utils.findRequiredView(source, R.id.cvTheme, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    Utils.findRequiredView(source, R.id.cvOpenVideos, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    Utils.findRequiredView(source, R.id.cvPrivateVideos, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    Utils.findRequiredView(source, R.id.cvDownloadVideo, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    Utils.findRequiredView(source, R.id.cvLiveStream, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    Utils.findRequiredView(source, R.id.cvSettings, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    Utils.findRequiredView(source, R.id.cvShare, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    Utils.findRequiredView(source, R.id.cvSupport, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    Utils.findRequiredView(source, R.id.cvRate, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    Utils.findRequiredView(source, R.id.cvMore, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
  }
}
