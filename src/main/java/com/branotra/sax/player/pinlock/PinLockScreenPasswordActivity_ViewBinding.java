package com.branotra.sax.player.pinlock;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.branotra.sax.player.R;

/**
 * Binds the banner, the one view the screen does not look up itself.
 */
public class PinLockScreenPasswordActivity_ViewBinding implements Unbinder {
  public PinLockScreenPasswordActivity_ViewBinding(PinLockScreenPasswordActivity target, View source) {
    target.bannerAds = Utils.findRequiredViewAsType(source, R.id.bannerAds, "field 'bannerAds'", AdView.class);
  }

  @Override
  public void unbind() {
  }
}
