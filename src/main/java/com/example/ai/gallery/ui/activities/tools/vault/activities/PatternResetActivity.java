/*
 * Sets up a screen for resetting the unlock pattern. It loads the layout, looks up the pattern
 * view, two buttons and a status label, and builds an AppLockPrefs. It then hands this activity to
 * a click listener for each button and to a PatternResetListener on the pattern view. The fields
 * are public, and each listener is constructed with this activity.
 */
package com.example.ai.gallery.ui.activities.tools.vault.activities;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.ai.gallery.photos.image.R;
import com.andrognito.patternlockview.PatternLockView;
import com.example.ai.gallery.photoeditor.BaseActivity;

import app.ads.inapp.ActionClickListener;
import app.ads.inapp.MultiActionClickListener;

import app.prefs.AppLockPrefs;

import app.vault.listeners.PatternResetListener;

public class PatternResetActivity extends BaseActivity {
    public Context context;
    public PatternLockView patternView;
    public String pattern;
    public Button confirmButton;
    public Button retryButton;
    public TextView statusText;
    public AppLockPrefs preferenceManager;
    /**
     * The screen starts in the setup phase with no confirmed pattern; nothing in this class
     * changes either flag.
     */
    public boolean isSetupPhase = true;
    public boolean isPatternConfirmed = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pattern_reset);
        // AppLockPrefs is built on the application context rather than the activity, so the prefs
        // object does not hold a reference to this activity.
        context = getApplicationContext();

        // Initialize views
        patternView = findViewById(R.id.patternView);
        confirmButton = findViewById(R.id.confirmButton);
        retryButton = findViewById(R.id.retryButton);
        statusText = findViewById(R.id.textView);

        // Initially disable the buttons
        confirmButton.setEnabled(false);
        retryButton.setEnabled(false);

        preferenceManager = new AppLockPrefs(context);

        // Set up the confirm button listener
        confirmButton.setOnClickListener(new MultiActionClickListener(this, 2));
        // Set up the retry button listener
        retryButton.setOnClickListener(new ActionClickListener(this, 2));

        // Add a PatternLockViewListener to capture pattern events
        patternView.addPatternLockListener(new PatternResetListener(this));
    }
}
