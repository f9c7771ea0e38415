/*
 * Covers the theme picker, the subtitle typeface dialog and the equaliser button of the settings
 * screen, and InterstitialAdManager's per-name counting. Each test builds its own activity. The
 * theme test keeps the controller, clicks a theme, and then reads the activity back from the
 * controller to check the stored index, the currentTheme field and the resolved primary color.
 */
package com.branotra.sax.player.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.util.TypedValue;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.videoplayer.core.InterstitialAdManager;

import com.branotra.sax.player.R;
import com.google.android.gms.ads.InterstitialAd;

import app.common.util.helper.AppHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ThemeAndSettingsTest {

    @Test
    public void pickingAThemeStoresItsIndexAndTheRecreatedScreenWearsIt() {
        ActivityController<ThemeActivity> controller = Robolectric.buildActivity(ThemeActivity.class).setup();
        RecyclerView grid = controller.get().rvTheme;
        // Measuring and laying out by hand at 1080x1920 makes the RecyclerView bind its view
        // holders; without it findViewHolderForAdapterPosition returns null.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        assertEquals(14, grid.getAdapter().getItemCount());

        // Adapter position 3 is the fourth theme: the stored index is 3 and the primary color must
        // be colorPrimaryThemeFour.
        grid.findViewHolderForAdapterPosition(3).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ThemeActivity recreated = controller.get();
        assertEquals(3, recreated.getSharedPreferences("MyPref", Context.MODE_PRIVATE).getInt("currentTheme", 0));
        assertEquals(3, recreated.currentTheme);
        TypedValue primary = new TypedValue();
        recreated.getTheme().resolveAttribute(R.attr.colorPrimary, primary, true);
        assertEquals(ContextCompat.getColor(recreated, R.color.colorPrimaryThemeFour), primary.data);
    }

    @Test
    public void subtitleDialogShowsStoredTypefaceAndOnlyConfirmStores() {
        SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);
        // The dialog reads "textTypeFace" when it opens: stored "3" checks the serif button, and
        // the monospace button saves "4".
        AppHelper.putString(activity, "textTypeFace", "3");

        activity.btnSubtitleText(null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RadioGroup group = dialog.findViewById(R.id.rgSubtitleText);
        assertEquals(R.id.rbSerif, group.getCheckedRadioButtonId());
        group.check(R.id.rbMonospace);
        // Confirm saves the checked choice and dismisses the dialog.
        dialog.findViewById(R.id.txtDialogConfirm).performClick();
        assertEquals("4", AppHelper.getString(activity, "textTypeFace"));
        assertFalse(dialog.isShowing());

        activity.btnSubtitleText(null);
        dialog = ShadowDialog.getLatestDialog();
        ((RadioGroup) dialog.findViewById(R.id.rgSubtitleText)).check(R.id.rbDefault);
        // Cancel dismisses the dialog without saving, so "4" remains although the default button
        // was checked.
        dialog.findViewById(R.id.txtDialogCancel).performClick();
        assertEquals("4", AppHelper.getString(activity, "textTypeFace"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void equaliserWithoutHandlerShowsItsToast() {
        // The handler is called directly; nothing in the test environment handles the equaliser
        // request, so the screen reports that with a toast.
        Robolectric.setupActivity(SettingActivity.class).btnEqualiser(null);
        assertEquals("No equalizer found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void countAndShowAdCountsPerNameAndChecksTheAdAtTheInterval() {
        InterstitialAdManager manager = new InterstitialAdManager(Robolectric.setupActivity(SettingActivity.class));
        // ad_index gives the theme counter (index 5) an interval of 4.
        InterstitialAd first = manager.interstitialAd;
        // The theme counter's key starts at 1 (the read default) and rises by one per call, so
        // three calls leave 4 with the ad unchanged.
        for (int i = 0; i < 3; i++) {
            manager.countAndShowAd(5);
        }
        // Index 0 counts under its own key, count_home, which rises from 1 to 2 without touching
        // the theme count.
        manager.countAndShowAd(0);
        assertSame(first, manager.interstitialAd);
        assertEquals(4, manager.preferences.getInt("count_theme", 1));
        assertEquals(2, manager.preferences.getInt("count_home", 1));

        // The fourth call on index 5 is the one that replaces interstitialAd with a new instance.
        manager.countAndShowAd(5);
        assertNotSame(first, manager.interstitialAd);
    }
}
