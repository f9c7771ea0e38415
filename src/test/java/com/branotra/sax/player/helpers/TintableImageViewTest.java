/*
 * Builds a TintableImageView from an attribute set whose tint is a platform color state list. It
 * checks that disabling the view reapplies the tint, so the disabled color is used as an SRC_ATOP
 * color filter.
 */
package com.branotra.sax.player.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import com.branotra.sax.player.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TintableImageViewTest {

    @Test
    public void takesTintFromXmlAndReappliesItOnStateChange() {
        TintableImageView view = new TintableImageView(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().addAttribute(R.attr.tint, "@android:color/primary_text_dark").build());
        ColorStateList tint = view.tintList;
        // A negative state id means "not enabled". Asserting that this color differs from the
        // default makes the filter check below able to tell the two apart.
        int disabled = tint.getColorForState(new int[]{-android.R.attr.state_enabled}, 0);
        assertNotEquals(tint.getDefaultColor(), disabled);

        view.setEnabled(false);

        // PorterDuffColorFilter compares by color and mode, so a fresh filter stands for the one
        // the view applied.
        assertEquals(new PorterDuffColorFilter(disabled, PorterDuff.Mode.SRC_ATOP), view.getColorFilter());
    }
}
