/*
 * Tests the PIN lock screens. Before each test a PIN of 1234 is entered twice, a security question
 * and answer are saved, and the setup screen goes on to PrivateActivity. type clicks one digit key
 * per character. started returns the short class name of the next started activity, or null, so
 * tests can check where each screen leads. The tests cover unlocking, the forgot-PIN path after
 * wrong entries, and changing the PIN.
 */
package com.branotra.sax.player.pinlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.branotra.sax.player.R;
import com.branotra.sax.player.activity.PrivateActivity;

import app.common.util.helper.AppHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PinLockTest {

    /**
     * Keys are in digit order, so KEYS[d] is the key for digit d; type expects only '0' to '9',
     * and other characters index outside the array.
     */
    private static final int[] KEYS = {R.id.rel0, R.id.rel1, R.id.rel2, R.id.rel3, R.id.rel4, R.id.rel5, R.id.rel6, R.id.rel7, R.id.rel8, R.id.rel9};

    private static void type(PinView pinView, String pin) {
        for (char digit : pin.toCharArray()) {
            pinView.findViewById(KEYS[digit - '0']).performClick();
        }
    }

    private static String started(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The short class name is relative to the application package, giving names such as
        // ".activity.PrivateActivity".
        return intent == null ? null : intent.getComponent().getShortClassName();
    }

    @Before
    public void setUpPinAndQuestion() {
        SetLockPinPasswordActivity setup = Robolectric.setupActivity(SetLockPinPasswordActivity.class);
        type(setup.pinView, "1234");
        // The second identical entry confirms the PIN and only then shows the question layout.
        type(setup.pinView, "1234");
        assertEquals(View.VISIBLE, setup.layoutQuestion.getVisibility());
        setup.edtQue.setText("First pet?");
        setup.edtAns.setText("Rex");
        setup.findViewById(R.id.btnSave).performClick();
        // Saving marks setup done with "oneTime" = "1", the value the dashboard checks.
        assertEquals("1", AppHelper.getString(setup, "oneTime"));
        assertEquals(".activity.PrivateActivity", started(setup));
    }

    @Test
    public void theRightPinOpensPrivateActivity() {
        PinLockScreenPasswordActivity lock = Robolectric.setupActivity(PinLockScreenPasswordActivity.class);
        type(lock.pinView, "1234");
        assertEquals(".activity.PrivateActivity", started(lock));
    }

    @Test
    public void thirdWrongPinShowsForgotWhereOnlyTheRightAnswerLetsIn() {
        PinLockScreenPasswordActivity lock = Robolectric.setupActivity(PinLockScreenPasswordActivity.class);
        type(lock.pinView, "0000");
        type(lock.pinView, "1111");
        // Two wrong PINs keep the forgot link hidden; the third makes it visible.
        assertEquals(View.GONE, lock.txtForgetPass.getVisibility());
        type(lock.pinView, "2222");
        assertEquals(View.VISIBLE, lock.txtForgetPass.getVisibility());

        lock.txtForgetPass.performClick();
        assertEquals(View.VISIBLE, lock.layoutForgotPass.getVisibility());
        assertEquals("First pet?", lock.txtQue.getText().toString());
        lock.edtPass.setText("Tom");
        lock.btnDone.performClick();
        assertEquals("Wrong answer", lock.edtPass.getError().toString());
        assertNull(started(lock));
        // The saved answer is "Rex", so accepting " rex " shows the check ignores surrounding
        // spaces and letter case.
        lock.edtPass.setText(" rex ");
        lock.btnDone.performClick();
        assertEquals(".activity.PrivateActivity", started(lock));
    }

    @Test
    public void changingThePinMakesOnlyTheNewOneWork() {
        ChangePasswordActivity change = Robolectric.setupActivity(ChangePasswordActivity.class);
        // Two digits and then relDot come before the old PIN; afterwards 1234 is still accepted as
        // the current PIN, then 5678 entered twice sets the new one.
        type(change.pinView, "12");
        change.findViewById(R.id.relDot).performClick();
        type(change.pinView, "1234");
        type(change.pinView, "5678");
        type(change.pinView, "5678");
        assertEquals(".pinlock.PinLockScreenPasswordActivity", started(change));

        PinLockScreenPasswordActivity lock = Robolectric.setupActivity(PinLockScreenPasswordActivity.class);
        type(lock.pinView, "1234");
        // The old PIN now counts as one wrong attempt and opens nothing.
        assertEquals(1, lock.incorrectAttemp);
        assertNull(started(lock));
        type(lock.pinView, "5678");
        assertEquals(".activity.PrivateActivity", started(lock));
    }
}
