/*
 * Lets the user pick one of five fixed security questions from a spinner and answer it through a
 * data-bound layout. The spinner, the back arrow, the OK button and the second button each get a
 * listener built with this activity. PasscodeCallback's success hook opens VaultActivity.
 */
package com.example.ai.gallery.ui.activities.tools.vault.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;

import com.ai.gallery.photos.image.R;
import com.example.ai.gallery.photoeditor.BaseActivity;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;

import app.binding.AbstractAnswerBinding;

import app.prefs.AppLockPrefs;

import app.ui.handlers.MainNavClickListener;
import app.ui.handlers.ToolsClickListener;
import app.ui.handlers.VaultActionClickListener;

import app.vault.listeners.SecurityQuestionSelectedListener;

import app.ui.handlers.PasscodeCallback;

public final class SecurityQuestionsActivity extends BaseActivity implements PasscodeCallback {
    public Context context;
    public ArrayList<String> questions = new ArrayList<>();
    public String selectedQuestion;
    public AppLockPrefs preferenceManager;
    public AbstractAnswerBinding binding;
    public ImageView backArrow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DataBindingUtil inflates and sets the layout in one step, and binding gives typed access
        // to the spinner and the buttons; backArrow is still looked up by id.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_security_questions);
        context = this;

        // The questions are fixed in code, and the spinner shows them in this order through the
        // spinner_items row layout.
        questions = CollectionsKt.arrayListOf("Whats your father name?",
                "Whats your mother name?", "Whats your favourite movie?", "Whats your pet's name?",
                "Whats your dream job?");
        preferenceManager = new AppLockPrefs(context);
        backArrow = findViewById(R.id.backArrow);

        ArrayAdapter<String> adapter = new ArrayAdapter(this, R.layout.spinner_items, questions);
        binding.questionSpinner.setPopupBackgroundResource(R.drawable.rounded_corner);
        binding.questionSpinner.setAdapter(adapter);

        binding.questionSpinner.setOnItemSelectedListener(new SecurityQuestionSelectedListener(this));

        backArrow.setOnClickListener(new MainNavClickListener(this,1));

        binding.okButton.setOnClickListener(new ToolsClickListener(this,1));
        binding.snapButton.setOnClickListener(new VaultActionClickListener(this,2));
    }

    @Override
    public void onPasscodeSuccess() {
        Intent intent = new Intent(this, VaultActivity.class);
        startActivity(intent);
        // Finishing removes this screen from the back stack, so pressing Back in the vault does
        // not return to the questions.
        finish();
    }
}
