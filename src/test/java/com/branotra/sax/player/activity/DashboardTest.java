/*
 * Drives the dashboard screen under Robolectric by clicking each card and checking which Intent
 * the click hands to the system. A fresh DashboardActivity is built before every test. The click
 * helper performs the click, drains the main looper and then takes the next started activity from
 * the shadow. Order matters in the first test: the private-videos card leads to PIN setup until
 * the "oneTime" preference in "MyPref" holds "1", and only after that write does it lead to the
 * PIN entry screen.
 */
package com.branotra.sax.player.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.branotra.sax.player.MainActivity;
import com.branotra.sax.player.R;
import com.branotra.sax.player.pinlock.PinLockScreenPasswordActivity;
import com.branotra.sax.player.pinlock.SetLockPinPasswordActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    private DashboardActivity dashboard;

    @Before
    public void start() {
        // The banners load through the ads stand-in while the screen is set up.
        dashboard = Robolectric.setupActivity(DashboardActivity.class);
    }

    /**
     * Returns the Intent Robolectric recorded for the click, or null if nothing was started, so
     * callers that dereference it fail on a card that starts nothing. getNextStartedActivity
     * removes the Intent it returns, so each call sees only what the latest click started.
     */
    private Intent click(int card) {
        dashboard.findViewById(card).performClick();
        // Draining the main looper lets work that the click posted, rather than ran at once, start
        // its activity before the check.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(dashboard).getNextStartedActivity();
    }

    private void assertStarts(int card, Class<?> screen) {
        assertEquals(screen.getName(), click(card).getComponent().getClassName());
    }

    @Test
    public void screenCardsStartTheirScreens() {
        assertStarts(R.id.cvTheme, ThemeActivity.class);
        assertStarts(R.id.cvOpenVideos, MainActivity.class);
        assertStarts(R.id.cvPrivateVideos, SetLockPinPasswordActivity.class);
        // commit writes synchronously, so the next click already reads "1" from the same
        // preference file the activity uses.
        dashboard.getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit().putString("oneTime", "1").commit();
        assertStarts(R.id.cvPrivateVideos, PinLockScreenPasswordActivity.class);
        assertStarts(R.id.cvDownloadVideo, DownloadVideoActivity.class);
        assertStarts(R.id.cvLiveStream, LiveVideoActivity.class);
        assertStarts(R.id.cvSettings, SettingActivity.class);
    }

    @Test
    public void shareSupportRateAndMoreHandTheirIntentsToTheSystem() {
        // Share is wrapped in a chooser, so the ACTION_SEND Intent is read from the chooser's
        // EXTRA_INTENT.
        Intent share = click(R.id.cvShare);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(Intent.ACTION_SEND, share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction());

        // Support is also wrapped in a chooser; the inner SENDTO Intent carries a mailto: URI
        // built from the support_email string.
        Intent support = click(R.id.cvSupport).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, support.getAction());
        assertEquals("mailto:" + dashboard.getString(R.string.support_email), support.getDataString());

        Intent rate = click(R.id.cvRate);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.mediaviewer", rate.getDataString());

        // The more-apps card opens whatever the moreApps string resource holds as its data.
        assertEquals(dashboard.getString(R.string.moreApps), click(R.id.cvMore).getDataString());
    }
}
