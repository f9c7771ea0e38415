/*
 * Settings screen whose button handlers each start one action: sharing a store link, opening the
 * theme picker, the system equalizer panel or a store page, or showing a dialog that picks the
 * subtitle typeface. onCreate inflates the layout, creates the interstitial ad manager and sets up
 * the toolbar, and the handlers and onBackPressed that call that manager rely on it having run
 * first. The chosen typeface is kept through AppHelper as a string index under the key
 * "textTypeFace". The dialog reads it back when it opens and rewrites it on confirm.
 */
package com.branotra.sax.player.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.audiofx.AudioEffect;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ShareCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.branotra.sax.player.R;

import app.video.BaseThemeActivity;
import app.videoplayer.core.InterstitialAdManager;
import app.videoplayer.core.TransitionUtils;

import app.common.util.helper.AppHelper;

public class SettingActivity extends BaseThemeActivity {

    /**
     * Refers to this instance; the dialog and the AppHelper calls below take it as their context.
     */
    public Activity activity = this;
    /**
     * Created in onCreate and null until then, so the ad calls in btnChangeTheme and onBackPressed
     * depend on onCreate having run.
     */
    public InterstitialAdManager tracker;

    /**
     * Builds a plain-text share intent carrying the store listing URL and shows a chooser with the
     * title "Share with friend", so the user picks the receiving app.
     */
    public void btnShare(View view) {
        ShareCompat.IntentBuilder shareBuilder = ShareCompat.IntentBuilder.from(this);
        shareBuilder.setType("text/plain");
        shareBuilder.setChooserTitle("Share with friend");
        shareBuilder.setText("https://play.google.com/store/apps/details?id=com.branotra.sax.player");
        shareBuilder.startChooser();
    }

    /**
     * Must run after setContentView, since it looks up the toolbar in the inflated layout. The
     * title goes into the toolbar's own TextView, not the action bar title.
     */
    public void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Not null here, because setSupportActionBar was just given a toolbar.
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView titleView = toolbar.findViewById(R.id.txtToolbarTitle);
        titleView.setText(getResources().getString(R.string.setting));
    }

    public void btnChangeTheme(View view) {
        // The ad manager is told about the click before the theme picker starts.
        tracker.countAndShowAd(5);
        startActivity(new Intent(this, ThemeActivity.class));
    }

    public void btnEqualiser(View view) {
        try {
            Intent intent = new Intent(AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL);
            // resolveActivity returns null when no installed app handles the equalizer action. The
            // toast then takes the place of the ActivityNotFoundException that startActivity would
            // throw.
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            } else {
                Toast.makeText(this, "No equalizer found", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void btnMore(View view) {
        // The target URL comes from the moreApps string resource.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.moreApps))));
    }

    public void btnRateUs(View view) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.branotra.sax.player")));
    }

    public void btnSubtitleText(View view) {
        final Dialog dialog = new Dialog(activity, R.style.CustomDialog);
        dialog.setContentView(R.layout.dialog_subtitle_font);
        dialog.show();

        final RadioGroup radioGroup = dialog.findViewById(R.id.rgSubtitleText);
        // Stored typeface index: 0 default, 1 bold, 2 sans serif, 3 serif, 4 monospace
        int textTypeFace = Integer.parseInt(AppHelper.getString(activity, "textTypeFace", "1"));
        switch (textTypeFace) {
            case 0:
                radioGroup.check(R.id.rbDefault);
                break;
            case 1:
                radioGroup.check(R.id.rbDefaultBold);
                break;
            case 2:
                radioGroup.check(R.id.rbSansSerif);
                break;
            case 3:
                radioGroup.check(R.id.rbSerif);
                break;
            case 4:
                radioGroup.check(R.id.rbMonospace);
                break;
            default:
                radioGroup.check(R.id.rbDefault);
                break;
        }

        // Each option is drawn in its own typeface, so the list previews each choice.
        RadioButton rbDefault = dialog.findViewById(R.id.rbDefault);
        rbDefault.setTypeface(Typeface.DEFAULT);

        RadioButton rbDefaultBold = dialog.findViewById(R.id.rbDefaultBold);
        rbDefaultBold.setTypeface(Typeface.DEFAULT_BOLD);

        RadioButton rbSansSerif = dialog.findViewById(R.id.rbSansSerif);
        rbSansSerif.setTypeface(Typeface.SANS_SERIF);

        RadioButton rbSerif = dialog.findViewById(R.id.rbSerif);
        rbSerif.setTypeface(Typeface.SERIF);

        RadioButton rbMonospace = dialog.findViewById(R.id.rbMonospace);
        rbMonospace.setTypeface(Typeface.MONOSPACE);

        // Cancel closes the dialog without writing anything.
        dialog.findViewById(R.id.txtDialogCancel).setOnClickListener(clickedView -> AppHelper.dismissDialog(dialog));

        dialog.findViewById(R.id.txtDialogConfirm).setOnClickListener(clickedView -> {
            // Maps the checked button back to an index by matching its visible label against the
            // string resources, ignoring case. A label that matches none of them leaves "0". For
            // example, a checked button whose label equals text_serif stores "3".
            RadioButton radioButtonChecked = radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());
            String selectedSubText = radioButtonChecked.getText().toString();
            String selectedTextSize = "0";

            if (selectedSubText.equalsIgnoreCase(getResources().getString(R.string.text_default))) {
                selectedTextSize = "0";
            } else if (selectedSubText.equalsIgnoreCase(getResources().getString(R.string.text_default_bold))) {
                selectedTextSize = "1";
            } else if (selectedSubText.equalsIgnoreCase(getResources().getString(R.string.text_sans_serif))) {
                selectedTextSize = "2";
            } else if (selectedSubText.equalsIgnoreCase(getResources().getString(R.string.text_serif))) {
                selectedTextSize = "3";
            } else if (selectedSubText.equalsIgnoreCase(getResources().getString(R.string.text_monospace))) {
                selectedTextSize = "4";
            }

            // Stored as a string, which is why the dialog's opening code parses it with
            // Integer.parseInt.
            AppHelper.putString(activity, "textTypeFace", selectedTextSize);
            AppHelper.dismissDialog(dialog);
        });
    }

    public void btnUpdate(View view) {
        // Opens the same store page as btnRateUs.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.branotra.sax.player")));
    }

    @Override
    public void onBackPressed() {
        // Finishes first, then applies the exit transition and notifies the ad manager.
        finish();
        TransitionUtils.setActivityTransition(this, 2);
        tracker.countAndShowAd(6);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_setting);
        // Created before setupToolbar and before any click handler can fire.
        tracker = new InterstitialAdManager(this);
        setupToolbar();
        ((AdView) findViewById(R.id.bannerAds)).loadAd(new AdRequest.Builder().build());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar's up arrow reports android.R.id.home. Routing it to onBackPressed gives it
        // the same finish, transition and ad path as the back button.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
