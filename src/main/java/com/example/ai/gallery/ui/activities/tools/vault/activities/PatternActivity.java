/*
 * Unlock screen where the user draws a pattern on a PatternLockView or, when AppLockPrefs enables
 * it, uses a fingerprint. If the fingerprint option is on and hardware exists, onCreate starts
 * authentication with PatternFingerprintCallback, or opens the system security settings when no
 * fingers are enrolled. If the option is off, the fingerprint row is hidden. Pattern input goes to
 * PatternUnlockListener, and pictureCallback holds a PatternPhotoCallback for camera pictures.
 * onDestroy cancels any pending fingerprint authentication through the stored CancellationSignal.
 */
package com.example.ai.gallery.ui.activities.tools.vault.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.view.SurfaceView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.gallery.coroutines.BackClickListener;
import app.gallery.coroutines.ToolbarClickListener;
import app.prefs.AppLockPrefs;
import app.vault.listeners.PatternFingerprintCallback;
import app.vault.listeners.PatternPhotoCallback;
import app.vault.listeners.PatternUnlockListener;

import com.ai.gallery.photos.image.R;
import com.airbnb.lottie.LottieAnimationView;
import com.andrognito.patternlockview.PatternLockView;
import com.example.ai.gallery.photoeditor.BaseActivity;

public class PatternActivity extends BaseActivity {
    public AppLockPrefs preferenceManager;
    public SurfaceView cameraSurface;
    public TextView forgotPasswordText;
    public PatternLockView patternLockView;
    public TextView cancelText;
    public LottieAnimationView animationView;
    public LinearLayout fingerLayout;
    public FingerprintManager fingerprintManager;
    public AlertDialog dialog;
    public TextView fingerText;
    public int attemptCount ;
    public Context context;
    public Camera.PictureCallback pictureCallback;
    /**
     * Set only when authentication starts; onDestroy cancels it and sets it back to null.
     */
    private CancellationSignal fingerprintCancel;

    public static final int defaultValue = 0;

    public PatternActivity() {
       this.attemptCount = 0;
        // Built in the constructor, so the callback exists before onCreate and before any picture
        // is taken.
        this.pictureCallback = new PatternPhotoCallback(this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_pattern);

        // The application context outlives this activity and backs both AppLockPrefs and the
        // fingerprint service lookup.
        this.context = getApplicationContext();
        this.preferenceManager = new AppLockPrefs(this.context);
        this.cameraSurface = findViewById(R.id.surface_camera);
        this.forgotPasswordText = findViewById(R.id.txtForgotPassword);
        this.cancelText = findViewById(R.id.txtCancel);
        this.animationView = findViewById(R.id.animation);
        this.patternLockView = findViewById(R.id.patternView);
        this.fingerText = findViewById(R.id.txtFinger);
        this.fingerLayout = findViewById(R.id.fingerLayout);

        // The cast accepts null, which the hardware check below treats as no sensor.
        this.fingerprintManager = (FingerprintManager) context.getSystemService("fingerprint");
        if (preferenceManager.isFingerprintEnabled()) {
            FingerprintManager fingerprintManager2 = this.fingerprintManager;
            if (fingerprintManager2 != null && fingerprintManager2.isHardwareDetected()) {
                // No enrolled fingerprints: send the user to the security settings
                if (!this.fingerprintManager.hasEnrolledFingerprints()) {
                    startActivity(new Intent("android.settings.SECURITY_SETTINGS"));
                } else {
                    // No crypto object, a cancellation signal released at destroy, flags 0. A null
                    // handler delivers the callbacks on the main looper.
                    this.fingerprintCancel = new CancellationSignal();
                    this.fingerprintManager.authenticate(null, this.fingerprintCancel, 0, new PatternFingerprintCallback(this), null);
                }
            }
        } else {
            this.fingerLayout.setVisibility(View.GONE);
        }

        this.cancelText.setOnClickListener(new BackClickListener(this, 1));
        this.patternLockView.addPatternLockListener(new PatternUnlockListener(this));
        this.forgotPasswordText.setOnClickListener(new ToolbarClickListener(this, 1));
    }

    @Override
    protected void onDestroy() {
        // The null check covers runs where authentication never started; cancel stops the sensor
        // listening once the screen is gone.
        if (this.fingerprintCancel != null) {
            this.fingerprintCancel.cancel();
            this.fingerprintCancel = null;
        }
        super.onDestroy();
    }

}
