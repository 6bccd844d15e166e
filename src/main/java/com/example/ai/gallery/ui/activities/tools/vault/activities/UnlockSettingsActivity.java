/*
 * Settings screen for the unlock method, with a password section and a pattern section that each
 * hold a change button and a vibration switch. onCreate restores both switches from AppLockPrefs
 * and marks one section active from the stored lock type, using the enable and disable methods in
 * pairs. It then wires every control to a listener constructed with this activity. Each section's
 * enable and disable methods set its radio image, its opacity and whether its two controls accept
 * input. The PasscodeCallback success hook does nothing here.
 */
package com.example.ai.gallery.ui.activities.tools.vault.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.ai.gallery.photos.image.R;
import com.bumptech.glide.Glide;
import com.example.ai.gallery.photoeditor.BaseActivity;

import app.prefs.AppLockPrefs;

import app.vault.listeners.UnlockVibrationPasswordListener;
import app.vault.listeners.UnlockVibrationPatternListener;

import app.ui.handlers.PasscodeCallback;

import app.ui.handlers.MultiActionClickListener;
import app.ui.handlers.VaultClickListener;

import dialogs.ActionClickListener;
import dialogs.DialogActionClickListener;

import app.gallery.photos.ToolbarActionClickListener;

@SuppressLint("UseSwitchCompatOrMaterialCode")
public final class UnlockSettingsActivity extends BaseActivity implements PasscodeCallback {
    public LinearLayout patternOptions;
    public LinearLayout passwordOptions;
    public Context context;
    public AppLockPrefs preferenceManager;
    public ImageView backArrow, passwordRadio, patternRadio;
    public LinearLayout passwordButton, patternButton;
    public LinearLayout btnChangePassword;

    public Switch switchVibratePhonePassword;
    public LinearLayout btnChangePattern;
    public Switch switchVibratePhonePattern;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unlock_settings);
        context = this;
        preferenceManager = new AppLockPrefs(this);

        backArrow = findViewById(R.id.backArrow);
        passwordRadio = findViewById(R.id.passwordRadio);
        patternRadio = findViewById(R.id.patternRadio);
        passwordButton = findViewById(R.id.passwordButton);
        patternButton = findViewById(R.id.patternButton);
        btnChangePassword = findViewById(R.id.btnChangePassword);
        switchVibratePhonePassword = findViewById(R.id.switchVibratePhonePassword);
        passwordOptions = findViewById(R.id.passwordOptions);
        patternOptions = findViewById(R.id.patternOptions);
        btnChangePattern = findViewById(R.id.btnChangePattern);
        switchVibratePhonePattern = findViewById(R.id.switchVibratePhonePattern);

        // The password vibration flag is read straight from the underlying prefs under
        // IsVibrationEnabledPassword, defaulting to off, while the pattern flag goes through
        // isVibrationEnabled.
        switchVibratePhonePassword.setChecked(preferenceManager.prefs.getBoolean("IsVibrationEnabledPassword", false));
        switchVibratePhonePattern.setChecked(preferenceManager.isVibrationEnabled());

        // Lock type 1 selects password, and any other stored value selects pattern. Each branch
        // calls one enable and one disable, so exactly one section is active at a time.
        if (preferenceManager.getLockType() == 1) {
            enablePasswordOptions();
            disablePatternOptions();
        } else {
            disablePasswordOptions();
            enablePatternOptions();
        }

        backArrow.setOnClickListener(new ActionClickListener(this, 4));

        passwordButton.setOnClickListener(new MultiActionClickListener(this, 4));
        btnChangePassword.setOnClickListener(new DialogActionClickListener(this, 5));
        // The change listeners are attached only after setChecked has restored the stored values,
        // so restoring them does not fire the listeners.
        switchVibratePhonePassword.setOnCheckedChangeListener(new UnlockVibrationPasswordListener(this));

        switchVibratePhonePattern.setOnCheckedChangeListener(new UnlockVibrationPatternListener(this));
        patternButton.setOnClickListener(new ToolbarActionClickListener(this, 3));
        btnChangePattern.setOnClickListener(new VaultClickListener(this, 4));
    }

    @Override
    public void onPasscodeSuccess() {
    }

    /**
     * Full opacity and enabled controls mark the active section; Glide loads the selected radio
     * image into passwordRadio.
     */
    public final void enablePasswordOptions() {
        Glide.with(this).load(R.drawable.radio_selected).into(passwordRadio);
        passwordOptions.setAlpha(1.0f);
        btnChangePassword.setEnabled(true);
        switchVibratePhonePassword.setEnabled(true);
    }

    public final void disablePasswordOptions() {
        Glide.with(this).load(R.drawable.radio_unselected).into(passwordRadio);
        // Half opacity greys out the section, and the button and switch are also disabled, since
        // alpha alone does not block touches.
        passwordOptions.setAlpha(0.5f);
        btnChangePassword.setEnabled(false);
        switchVibratePhonePassword.setEnabled(false);
    }

    /**
     * Mirrors the password pair for the pattern section, acting on patternRadio, patternOptions,
     * btnChangePattern and switchVibratePhonePattern.
     */
    public final void enablePatternOptions() {
        Glide.with(this).load(R.drawable.radio_selected).into(patternRadio);
        patternOptions.setAlpha(1.0f);
        btnChangePattern.setEnabled(true);
        switchVibratePhonePattern.setEnabled(true);
    }

    public final void disablePatternOptions() {
        Glide.with(this).load(R.drawable.radio_unselected).into(patternRadio);
        patternOptions.setAlpha(0.5f);
        btnChangePattern.setEnabled(false);
        switchVibratePhonePattern.setEnabled(false);
    }
}
