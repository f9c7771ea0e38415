/*
 * Takes the user through setting up the private-folder lock: it may check the stored PIN, then
 * takes a new PIN twice, then a security question and answer, and stores them through AppHelper.
 * Subclasses change the path by overriding verifiesOldPin, setsPin, setsQuestion and nextScreen.
 * Each PIN step works by installing a new callback on pinView, so the steps run in the order those
 * callbacks chain. done writes pinPassword only when a new PIN was taken, sets oneTime to 1 in
 * every case, then opens nextScreen if it is non-null and finishes.
 */
package com.branotra.sax.player.pinlock;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.branotra.sax.player.R;
import com.branotra.sax.player.activity.PrivateActivity;

import app.video.BaseThemeActivity;

import app.common.util.helper.AppHelper;

/**
 * First use of the private folder: a new PIN entered twice, then a security question and its
 * answer. Stores them and sets "oneTime", then opens the private list.
 */
public class SetLockPinPasswordActivity extends BaseThemeActivity {
    public TextView txtTitle;
    public PinView pinView;
    public LinearLayout layoutQuestion;
    public EditText edtQue;
    public EditText edtAns;
    /**
     * Holds the first of the two new-PIN entries; it stays null when no new PIN is taken, and done
     * relies on that to keep the stored PIN.
     */
    public String newPin;

    /**
     * Whether the stored PIN is asked for first.
     */
    public boolean verifiesOldPin() {
        return false;
    }

    /**
     * Whether a new PIN is taken; when false, only the question step follows the old-PIN check.
     */
    public boolean setsPin() {
        return true;
    }

    /**
     * Whether the question step follows a confirmed new PIN; when false, done runs straight after
     * the repeat.
     */
    public boolean setsQuestion() {
        return true;
    }

    /**
     * The screen opened once everything is stored, or null to go back.
     */
    public Class<?> nextScreen() {
        return PrivateActivity.class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_lock_pin_password);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ((TextView) toolbar.findViewById(R.id.txtToolbarTitle)).setText(R.string.private_video);
        txtTitle = findViewById(R.id.txtTitle);
        pinView = findViewById(R.id.pinView);
        // Tapping the dot row throws away any digits entered so far.
        findViewById(R.id.relDot).setOnClickListener(view -> pinView.clear());
        layoutQuestion = findViewById(R.id.layoutQuestion);
        edtQue = findViewById(R.id.edtQue);
        edtAns = findViewById(R.id.edtAns);
        // The save button sits in the question panel, which becomes visible only through
        // showQuestion.
        findViewById(R.id.btnSave).setOnClickListener(view -> saveQuestion());
        if (verifiesOldPin()) {
            txtTitle.setText("Enter your current PIN");
            pinView.setOnPinEntered(pin -> {
                // A wrong PIN only shows a toast; the handler stays installed, so the user can try
                // again.
                if (!pin.equals(AppHelper.getString(this, "pinPassword"))) {
                    Toast.makeText(this, "Wrong PIN", Toast.LENGTH_SHORT).show();
                } else if (setsPin()) {
                    askNewPin();
                } else {
                    showQuestion();
                }
            });
        } else {
            askNewPin();
        }
    }

    public void askNewPin() {
        txtTitle.setText("Enter a new PIN");
        // The two entries use nested handlers: the first stores newPin and installs the handler
        // that checks the repeat.
        pinView.setOnPinEntered(pin -> {
            newPin = pin;
            txtTitle.setText("Enter the PIN again");
            pinView.setOnPinEntered(again -> {
                if (!again.equals(newPin)) {
                    Toast.makeText(this, "PINs do not match", Toast.LENGTH_SHORT).show();
                    // A mismatch restarts from the first entry rather than asking only for the
                    // repeat again.
                    askNewPin();
                } else if (setsQuestion()) {
                    showQuestion();
                } else {
                    done();
                }
            });
        });
    }

    public void showQuestion() {
        txtTitle.setText("Security question");
        pinView.setVisibility(View.GONE);
        layoutQuestion.setVisibility(View.VISIBLE);
        // Prefills the question saved earlier, so it is kept unless the user edits it.
        edtQue.setText(AppHelper.getString(this, "securityQue"));
    }

    public void saveQuestion() {
        // Both fields are trimmed, so input made only of spaces counts as empty and is refused.
        String question = edtQue.getText().toString().trim();
        String answer = edtAns.getText().toString().trim();
        if (question.isEmpty()) {
            edtQue.setError("Please enter a question");
        } else if (answer.isEmpty()) {
            edtAns.setError("Please enter the answer");
        } else {
            AppHelper.putString(this, "securityQue", question);
            AppHelper.putString(this, "securityAns", answer);
            done();
        }
    }

    public void done() {
        if (newPin != null) {
            AppHelper.putString(this, "pinPassword", newPin);
        }
        AppHelper.putString(this, "oneTime", "1");
        Toast.makeText(this, "Saved", Toast.LENGTH_SHORT).show();
        // ChangeQuestionActivity returns null here, so it only finishes and goes back to the
        // screen that opened it.
        if (nextScreen() != null) {
            startActivity(new Intent(this, nextScreen()));
        }
        finish();
    }
}
