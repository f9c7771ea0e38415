/*
 * Screen that gates the private video area behind a PIN. onCreate binds views, loads a banner ad,
 * and puts the PinView into authenticate mode with this activity as its PinLockListener. It hands
 * the click handling for the dot area, the forgot-password text, and the back and done buttons to
 * listener classes that receive this activity. The callbacks onPinFailed, which reveals the
 * forgot-password link on the third wrong try, and openPrivateActivity, which replaces this screen
 * with PrivateActivity, complete the flow. Leaving by back or through the menu plays a transition
 * and counts toward an interstitial ad.
 */
package com.branotra.sax.player.pinlock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.branotra.sax.player.R;
import com.branotra.sax.player.activity.PrivateActivity;

import app.common.util.helper.AppHelper;
import app.video.BaseThemeActivity;
import video.player.app.core.pin.BackClickListener;
import video.player.app.core.pin.DoneClickListener;
import video.player.app.core.pin.DotClickListener;
import video.player.app.core.pin.ForgotPassClickListener;
import video.player.app.core.pin.PinLockListener;
import app.videoplayer.core.InterstitialAdManager;
import app.videoplayer.core.TransitionUtils;

public class PinLockScreenPasswordActivity extends BaseThemeActivity implements PinLockListener {

    public RelativeLayout dotLayout;
    /**
     * Same object as this; used as the Context for intents and for reading stored settings.
     */
    public Activity activity = this;
    public TextView txtForgetPass;
    public PinView pinView;
    public ImageView btnBack;
    public LinearLayout layoutForgotPass;
    public LinearLayout btnDone;
    public EditText edtPass;
    public InputMethodManager imm;
    /**
     * View ids in keypad order 1 to 9, then 0. onCreate resolves them by index into pinBtnImages,
     * so both arrays must keep length 10.
     */
    public int[] pinBtnArray = {R.id.pin1, R.id.pin2, R.id.pin3, R.id.pin4, R.id.pin5, R.id.pin6, R.id.pin7, R.id.pin8, R.id.pin9, R.id.pin0};
    /**
     * Counts failures for this activity instance only; it is not saved, so it starts again at 0
     * when the activity is recreated.
     */
    public int incorrectAttemp = 0;
    public TextView txtQue, txtPass;
    public ImageView[] pinBtnImages;
    /**
     * Holds the InterstitialAdManager created in onCreate; exits call countAndShowAd with 6 on
     * back and 2 when opening a settings screen from the menu.
     */
    public InterstitialAdManager eventLogger;
    public AdView bannerAds;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pin_lock_screen_password);
        // bannerAds is not assigned anywhere else in this class, so the next line relies on this
        // binding having filled it.
        ButterKnife.bind(this);
        eventLogger = new InterstitialAdManager(this);
        bannerAds.loadAd(new AdRequest.Builder().build());

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView toolTitle = toolbar.findViewById(R.id.txtToolbarTitle);
        toolTitle.setText(getResources().getString(R.string.private_video));

        pinView = (PinView) findViewById(R.id.pinView);
        dotLayout = (RelativeLayout) findViewById(R.id.relDot);
        // Registers this activity as the listener, which is how onPinFailed and
        // openPrivateActivity get called.
        pinView.setModeAuthenticate(this);
        txtForgetPass = findViewById(R.id.txtForgetPass);
        layoutForgotPass = findViewById(R.id.layoutForgotPass);
        btnDone = (LinearLayout) findViewById(R.id.btnDone);
        btnBack = (ImageView) findViewById(R.id.btnBack);
        edtPass = (EditText) findViewById(R.id.edtPass);
        txtQue = (TextView) findViewById(R.id.edtQue);
        txtPass = (TextView) findViewById(R.id.txtPass);
        imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        // Shows the saved security question; onResume sets it again, so an edit made in
        // ChangeQuestionActivity appears on return.
        txtQue.setText(AppHelper.getString(activity, "securityQue"));

        pinBtnImages = new ImageView[10];
        // Index 0 holds the pin1 image and index 9 holds pin0, following the order of pinBtnArray.
        for (int i = 0; i < pinBtnImages.length; i++) {

            pinBtnImages[i] = findViewById(pinBtnArray[i]);
        }
        dotLayout.setOnClickListener(new DotClickListener(this));
        txtForgetPass.setOnClickListener(new ForgotPassClickListener(this));
        btnBack.setOnClickListener(new BackClickListener(this));
        btnDone.setOnClickListener(new DoneClickListener(this));
    }

    /**
     * Turns off every way to focus or type in the field, hides the soft keyboard using the field's
     * window token, and then drops focus.
     */
    public void disableInput(InputMethodManager imm, EditText editText) {
        editText.setFocusable(false);
        editText.setEnabled(false);
        editText.setFocusableInTouchMode(false);
        editText.setClickable(false);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        editText.clearFocus();
    }

    /**
     * Reverses disableInput. toggleSoftInputFromWindow flips the keyboard's visibility, so it
     * opens only if it was hidden; the field then takes focus so typing goes into it.
     */
    public void enableInput(InputMethodManager imm, EditText editText) {
        editText.setFocusable(true);
        editText.setEnabled(true);
        editText.setFocusableInTouchMode(true);
        editText.setClickable(true);
        imm.toggleSoftInputFromWindow(editText.getApplicationWindowToken(),
                InputMethodManager.SHOW_FORCED, 0);
        editText.requestFocus();
    }


    @Override
    public void onPinFailed() {
        incorrectAttemp++;
        // The equality check shows the link once, on the third failure; later failures change
        // nothing further.
        if (incorrectAttemp == 3) {
            txtForgetPass.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // Back always finishes this screen rather than using the default handling, so the
        // transition and ad count run on this path as well.
        finish();
        TransitionUtils.setActivityTransition(this, 2);
        eventLogger.countAndShowAd(6);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_private, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Change PIN closes this screen after starting the next one. The security-question
            // item keeps it open, so onResume can show the new question.
            case R.id.menu_change_pin:
                startActivity(new Intent(activity, ChangePasswordActivity.class));
                TransitionUtils.setActivityTransition(this, 1);
                eventLogger.countAndShowAd(2);
                finish();
                break;
            case R.id.menu_change_security:
                startActivity(new Intent(activity, ChangeQuestionActivity.class));
                TransitionUtils.setActivityTransition(this, 1);
                eventLogger.countAndShowAd(2);
                break;
            // The toolbar up arrow behaves like the back key.
            case android.R.id.home:
                onBackPressed();
                break;
        }
        // Every case falls through to the superclass result instead of returning true itself.
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onResume() {
        txtQue.setText(AppHelper.getString(activity, "securityQue"));
        super.onResume();
    }

    @Override
    public void openPrivateActivity() {
        finish();
        startActivity(new Intent(activity, PrivateActivity.class));
        TransitionUtils.setActivityTransition(this, 1);
    }
}
