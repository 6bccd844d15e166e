/*
 * Settings screen for the vault lock with two switches, fingerprint unlock and an intruder option,
 * whose states are stored in AppLockPrefs. onCreate binds the views. When the device reports no
 * fingerprint hardware, it hides the fingerprint row and stores that option as off. It then loads
 * both switches from the stored flags. Listeners are attached only after the switches hold their
 * stored states, so FingerprintToggleListener and AdvanceSettingsCheckListener react to later
 * changes only. onRequestPermissionsResult handles request code 1: it stores and shows the
 * intruder option as on when the first result is granted, and as off otherwise.
 */
package com.example.ai.gallery.ui.activities.tools.vault.activities;

import android.annotation.SuppressLint;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.listeners2.ActionClickListener;
import app.ui.listeners2.ButtonClickListener;
import app.gallery.photos.MultiActionClickListener2;
import app.prefs.AppLockPrefs;
import app.vault.listeners.AdvanceSettingsCheckListener;
import app.vault.listeners.FingerprintToggleListener;

import com.ai.gallery.photos.image.R;
import com.example.ai.gallery.photoeditor.BaseActivity;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

@SuppressLint("UseSwitchCompatOrMaterialCode")
public final class AdvanceVaultSettingsActivity extends BaseActivity {
    public static final int defaultValue = 0;
    public TextView cancelText;
    public FrameLayout fingerPrintFrame;
    public TextView errorText;
    public FingerprintManager fingerprintManager;
    public ImageView backArrow;
    public LinearLayout unlockSettingsLayout;
    /**
     * Shown checked only when AppLockPrefs reports fingerprint enabled, and forced off when no
     * fingerprint hardware exists.
     */
    public Switch fingerPrintSwitch;
    public Switch intruderSwitch;
    public RelativeLayout fingerPrintLayout;
    /**
     * Created in onCreate and used by every switch update on this screen; the null checks below
     * throw UninitializedPropertyAccessException if it is reached before then.
     */
    public AppLockPrefs preferenceManager;

    /**
     * The activity is passed in explicitly and must not be null.
     */
    public static final void showToast(AdvanceVaultSettingsActivity activity, String message) {
        // Objects.requireNonNull throws NullPointerException here, so a null activity fails before
        // Toast.makeText runs; the message is shown for the long toast duration.
        Objects.requireNonNull(activity);
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set first, because findViewById on an activity without content
        // returns null and the checks below would then throw.
        setContentView(R.layout.activity_advance_vault_settings);

        View findViewById = findViewById(R.id.backArrow);
        // checkNotNullExpressionValue throws NullPointerException naming the lookup when the
        // layout lacks that id, so a missing view fails here rather than at its first use.
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.backArrow)");
        this.backArrow = (ImageView) findViewById;
        View findViewById2 = findViewById(R.id.txtCancel);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(R.id.txtCancel)");
        this.cancelText = (TextView) findViewById2;
        View findViewById3 = findViewById(R.id.unLockSettings);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(R.id.unLockSettings)");
        this.unlockSettingsLayout = (LinearLayout) findViewById3;
        View findViewById4 = findViewById(R.id.switchFingerPrint);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(R.id.switchFingerPrint)");
        this.fingerPrintSwitch = (Switch) findViewById4;
        View findViewById5 = findViewById(R.id.switchIntruder);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(R.id.switchIntruder)");
        this.intruderSwitch = (Switch) findViewById5;
        View findViewById6 = findViewById(R.id.fingerPrintLayout);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "findViewById(R.id.fingerPrintLayout)");
        this.fingerPrintLayout = (RelativeLayout) findViewById6;
        View findViewById7 = findViewById(R.id.flFingerPrint);
        Intrinsics.checkNotNullExpressionValue(findViewById7, "findViewById(R.id.flFingerPrint)");
        this.fingerPrintFrame = (FrameLayout) findViewById7;
        View findViewById8 = findViewById(R.id.txtError);
        Intrinsics.checkNotNullExpressionValue(findViewById8, "findViewById(R.id.txtError)");
        this.errorText = (TextView) findViewById8;

        // Built before the fingerprint check because that branch writes the fingerprint flag.
        this.preferenceManager = new AppLockPrefs(this);

        Object systemService = getSystemService("fingerprint");
        // getSystemService returns null where the service is absent; the instanceof test maps both
        // null and an unexpected type to null, which the hardware check below treats as no sensor.
        this.fingerprintManager = systemService instanceof FingerprintManager ? (FingerprintManager) systemService : null;

        FingerprintManager fingerprintManager = this.fingerprintManager;
        // Without fingerprint hardware the option is hidden and switched off
        if (fingerprintManager == null || !fingerprintManager.isHardwareDetected()) {
            Switch disabledSwitch = this.fingerPrintSwitch;
            if (disabledSwitch == null) {
                // throwUninitializedPropertyAccessException always throws; the throw null after it
                // only closes the branch.
                Intrinsics.throwUninitializedPropertyAccessException("switchFingerPrint");
                throw null;
            }
            disabledSwitch.setChecked(false);
            RelativeLayout relativeLayout = this.fingerPrintLayout;
            if (relativeLayout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("fingerPrintLayout");
                throw null;
            }
            relativeLayout.setVisibility(View.GONE);
            AppLockPrefs appLockPrefs2 = this.preferenceManager;
            if (appLockPrefs2 != null) {
                // Clearing the stored flag here keeps the switch unchecked when it is reloaded
                // from preferences right after this block.
                appLockPrefs2.setFingerprintEnabled(false);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("preferenceManager");
                throw null;
            }
        }

        // Stored states are applied before any change listener is attached, so these setChecked
        // calls do not run FingerprintToggleListener or AdvanceSettingsCheckListener.
        Switch fingerSwitch = this.fingerPrintSwitch;
        if (fingerSwitch == null) {
            Intrinsics.throwUninitializedPropertyAccessException("switchFingerPrint");
            throw null;
        }
        AppLockPrefs appLockPrefs = this.preferenceManager;
        if (appLockPrefs != null) {
            fingerSwitch.setChecked(appLockPrefs.isFingerprintEnabled());
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("preferenceManager");
            throw null;
        }

        Switch intruder = this.intruderSwitch;
        if (intruder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("switchIntruder");
            throw null;
        }
        AppLockPrefs appLockPrefs3 = this.preferenceManager;
        if (appLockPrefs3 != null) {
            intruder.setChecked(appLockPrefs3.isIntruderEnabled());
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("preferenceManager");
            throw null;
        }

        ImageView imageView = this.backArrow;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("backArrow");
            throw null;
        }
        imageView.setOnClickListener(new ButtonClickListener(this, 2));

        LinearLayout linearLayout = this.unlockSettingsLayout;
        if (linearLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("unLockSettings");
            throw null;
        }
        linearLayout.setOnClickListener(new ActionClickListener(this, 2));

        Switch fingerToggle = this.fingerPrintSwitch;
        if (fingerToggle == null) {
            Intrinsics.throwUninitializedPropertyAccessException("switchFingerPrint");
            throw null;
        }
        fingerToggle.setOnCheckedChangeListener(new FingerprintToggleListener(this));

        Switch intruderToggle = this.intruderSwitch;
        if (intruderToggle == null) {
            Intrinsics.throwUninitializedPropertyAccessException("switchIntruder");
            throw null;
        }
        // Later setChecked calls, such as those in onRequestPermissionsResult, also reach this
        // listener whenever they actually flip the switch.
        intruderToggle.setOnCheckedChangeListener(new AdvanceSettingsCheckListener(this));

        TextView textView = this.cancelText;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("txtCancel");
            throw null;
        }
        textView.setOnClickListener(new MultiActionClickListener2(this, 1));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 is handled; for any other code, nothing happens after the base class
        // has seen the result.
        if (requestCode != 1) {
            return;
        }
        // An empty result array, which the platform delivers when the request is interrupted,
        // counts as denied; 0 is PackageManager.PERMISSION_GRANTED. Example: grantResults {-1}
        // stores false and unchecks the switch, while {0} stores true and checks it.
        if ((grantResults.length == 0) || grantResults[0] != 0) {
            AppLockPrefs appLockPrefs = this.preferenceManager;
            if (appLockPrefs != null) {
                // The preference is written first and the switch second; setChecked reaches
                // AdvanceSettingsCheckListener only if the switch was in the other state.
                appLockPrefs.setIntruderEnabled(false);
                Switch deniedSwitch = this.intruderSwitch;
                if (deniedSwitch != null) {
                    deniedSwitch.setChecked(false);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("switchIntruder");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("preferenceManager");
                throw null;
            }
        } else {
            AppLockPrefs appLockPrefs2 = this.preferenceManager;
            if (appLockPrefs2 != null) {
                appLockPrefs2.setIntruderEnabled(true);
                Switch grantedSwitch = this.intruderSwitch;
                if (grantedSwitch != null) {
                    grantedSwitch.setChecked(true);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("switchIntruder");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("preferenceManager");
                throw null;
            }
        }
    }
}
