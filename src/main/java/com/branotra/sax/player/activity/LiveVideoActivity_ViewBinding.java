/*
 * Binds LiveVideoActivity's URL field, search icon and banner by id, and sends clicks on ivSearch
 * and btnStream to its onClick, in the form ButterKnife.bind looks up by class name.
 */
package com.branotra.sax.player.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.branotra.sax.player.R;

public class LiveVideoActivity_ViewBinding implements Unbinder {
  public LiveVideoActivity_ViewBinding(final LiveVideoActivity target, View source) {
    target.etVideoUrl = Utils.findRequiredViewAsType(source, R.id.etVideoUrl, "field 'etVideoUrl'", AppCompatEditText.class);
    // ivSearch is looked up once and then cast, so the same view object fills the field and
    // receives the listener; castView throws if that view is not an AppCompatImageView.
    View view = Utils.findRequiredView(source, R.id.ivSearch, "field 'ivSearch' and method 'onClick'");
    target.ivSearch = Utils.castView(view, R.id.ivSearch, "field 'ivSearch'", AppCompatImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.bannerAds = Utils.findRequiredViewAsType(source, R.id.bannerAds, "field 'bannerAds'", AdView.class);
    Utils.findRequiredView(source, R.id.btnStream, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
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
