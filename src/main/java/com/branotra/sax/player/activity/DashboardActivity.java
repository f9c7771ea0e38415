/*
 * Shows the home screen of cards, and each card opens another screen or sends an external share,
 * email or browser intent. ButterKnife.bind in onCreate runs DashboardActivity_ViewBinding, which
 * fills the public view fields and sends every card's clicks to onClick. In-app targets share one
 * tail that starts the activity, applies TransitionUtils transition 1 and calls
 * eventLogger.countAndShowAd(0). External intents return before that tail. The private-videos card
 * picks its target from the "oneTime" value in the "MyPref" preferences.
 */
package com.branotra.sax.player.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ShareCompat;

import butterknife.ButterKnife;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.branotra.sax.player.MainActivity;
import com.branotra.sax.player.R;
import com.branotra.sax.player.pinlock.PinLockScreenPasswordActivity;
import com.branotra.sax.player.pinlock.SetLockPinPasswordActivity;

import app.videoplayer.core.TransitionUtils;
import app.videoplayer.core.InterstitialAdManager;
import app.video.BaseThemeActivity;

public class DashboardActivity extends BaseThemeActivity {

    /**
     * These view fields are public and unassigned here because the generated binding class writes
     * them directly; they stay null until ButterKnife.bind runs.
     */
    public Toolbar toolbar;
    public AdView bannerAds;
    public AdView largeBannerAds;

    /**
     * Created in onCreate; onClick needs it to be set before the first click reaches the shared
     * tail.
     */
    public InterstitialAdManager eventLogger;

    public void onClick(View view) {
        Intent intent;
        // Each case either sets intent and breaks to the shared tail below, or handles the click
        // itself and returns.
        switch (view.getId()) {
            case R.id.cvTheme:
                intent = new Intent(this, ThemeActivity.class);
                break;
            case R.id.cvOpenVideos:
                intent = new Intent(this, MainActivity.class);
                break;
            case R.id.cvPrivateVideos:
                // The key defaults to "0" when absent, so a fresh install gets isFirstTime true
                // and goes to SetLockPinPasswordActivity; any other stored value goes to
                // PinLockScreenPasswordActivity.
                SharedPreferences dataStore = getSharedPreferences("MyPref", Context.MODE_PRIVATE);
                boolean isFirstTime = false;
                if (dataStore.getString("oneTime", "0").equals("0")) {
                    isFirstTime = true;
                }
                if (isFirstTime) {
                    intent = new Intent(this, SetLockPinPasswordActivity.class);
                } else {
                    intent = new Intent(this, PinLockScreenPasswordActivity.class);
                }
                break;
            case R.id.cvDownloadVideo:
                intent = new Intent(this, DownloadVideoActivity.class);
                break;
            case R.id.cvLiveStream:
                intent = new Intent(this, LiveVideoActivity.class);
                break;
            case R.id.cvSettings:
                intent = new Intent(this, SettingActivity.class);
                break;
            case R.id.cvShare:
                new ShareCompat.IntentBuilder(this)
                        .setType("text/plain")
                        .setChooserTitle("Share with friend")
                        .setText("https://play.google.com/store/apps/details?id=com.example.mediaviewer").startChooser();
                // Returning here skips startActivity, the transition and the ad counter below, as
                // the other external-intent cases also do.
                return;
            case R.id.cvSupport:
                Intent Email = new Intent(Intent.ACTION_SENDTO);
                Email.setData(Uri.parse("mailto:" + getString(R.string.support_email)));
                Email.putExtra(Intent.EXTRA_SUBJECT, "Subject");
                Intent mailer = Intent.createChooser(Email, "Send Email");
                startActivity(mailer);
                return;
            case R.id.cvRate:
                Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.mediaviewer"));
                startActivity(intent2);
                return;
            case R.id.cvMore:
                Intent intent3 = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.moreApps)));
                startActivity(intent3);
                return;
            // Ids without a case are ignored.
            default:
                return;
        }
        // Only reached after one of the in-app cases has assigned intent, so it is never null
        // here.
        startActivity(intent);
        TransitionUtils.setActivityTransition(DashboardActivity.this, 1);
        eventLogger.countAndShowAd(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        eventLogger = new InterstitialAdManager(this);
        // Must come before the toolbar and ad calls below, because those fields are null until the
        // binding fills them; a missing view id makes the binding throw.
        ButterKnife.bind(this);
        toolbar.setTitle("Full HD Video Player");
        bannerAds.loadAd(new AdRequest.Builder().build());
        largeBannerAds.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
