/*
 * Wraps one interstitial ad and shows it on a per-screen counting schedule. The constructor loads
 * the first ad, and each closed ad triggers a fresh load through the listener. countAndShowAd
 * reads a counter from PreferenceStore under a key built from the index, shows the ad when that
 * counter is a multiple of the interval, and then stores the counter plus one.
 */
package app.videoplayer.core;

import android.content.Context;

import com.branotra.sax.player.R;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class InterstitialAdManager {

    public InterstitialAd interstitialAd;
    public Context context;
    public PreferenceStore preferences;
    public AdListener adListener = new AdListener() {
        @Override
        public void onAdClicked() {
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
        }

        @Override
        public void onAdLeftApplication() {
        }

        @Override
        public void onAdOpened() {
        }

        @Override
        public void onAdLoaded() {
        }

        // Reloading on close means the next call to countAndShowAd finds a newly loaded ad instead
        // of the one already shown.
        @Override
        public void onAdClosed() {
            InterstitialAdManager.this.loadInterstitial();
        }
    };

    /**
     * Each call replaces interstitialAd with a new instance, so the ad that was there before is
     * dropped along with its load state.
     */
    public final void loadInterstitial() {
        this.interstitialAd = new InterstitialAd(this.context);
        this.interstitialAd.setAdUnitId(this.context.getResources().getString(R.string.sample_interstitial_ads_id));
        this.interstitialAd.setAdListener(this.adListener);
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        requestBuilder.addTestDevice("YOUR_TEST_DEVICE_ID");
        AdRequest adRequest = requestBuilder.build();
        this.interstitialAd.loadAd(adRequest);
    }

    public void countAndShowAd(int index) {
        String[] names = this.preferences.context.getResources().getString(R.string.index_name).split(",");
        // An index past the name list gives an empty name, so those calls share the key "count_".
        String name = names.length > index ? names[index] : "";
        // The counter starts at 1 when unset. A stored 0 skips showing, although the counter is
        // still incremented below.
        if (this.preferences.getInt("count_" + name, 1) != 0) {
            int count = this.preferences.getInt("count_" + name, 1);
            String[] intervals = this.preferences.context.getResources().getString(R.string.ad_index).split(",");
            int interval = 5;
            if (intervals.length > index) {
                // A non-numeric entry here makes Integer.parseInt throw a NumberFormatException.
                // With an interval of 5, counts 5, 10 and 15 show the ad.
                interval = Integer.parseInt(intervals[index]);
            } else if (index > 4) {
                interval = 120;
            }
            if (count % interval == 0) {
                if (this.interstitialAd.isLoaded()) {
                    this.interstitialAd.show();
                } else {
                    // If the ad is not loaded on a due count, no ad is shown and a reload starts
                    // instead.
                    loadInterstitial();
                }
            }
        }
        int newCount = this.preferences.getInt("count_" + name, 1) + 1;
        this.preferences.preferences.edit().putInt("count_" + name, newCount).apply();
    }

    public InterstitialAdManager(Context context) {
        this.context = context;
        this.preferences = new PreferenceStore(context);
        loadInterstitial();
    }
}
