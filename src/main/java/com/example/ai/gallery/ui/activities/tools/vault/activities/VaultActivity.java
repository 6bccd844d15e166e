/*
 * Sets up the vault home screen. It inflates the vault layout, looks up a back arrow, a more
 * button and three cards, and creates an AppLockPrefs bound to this activity. It then attaches a
 * separate click listener to each of the five views. Each listener receives this activity plus an
 * integer, so whatever happens on a tap lives in those listener classes, not here. Views must be
 * bound before listeners are attached, and the nested null checks below enforce that.
 */
package com.example.ai.gallery.ui.activities.tools.vault.activities;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.ai.gallery.photos.image.R;
import com.example.ai.gallery.photoeditor.BaseActivity;

import app.gallery.photos.MultiActionClickListener;
import app.prefs.AppLockPrefs;
import app.ui.handlers.ToolbarMenuClickListener;
import app.ui.listeners2.ButtonClickListener;
import app.ui.listeners2.WrapToolClickListener;
import app.ui.handlers.ListActionClickListener;

import kotlin.jvm.internal.Intrinsics;

public final class VaultActivity extends BaseActivity {
  public static String sampleText = "abc";

  public AlertDialog alertDialog;

  public AlertDialog.Builder alertBuilder;
  public ImageView backArrow;
  public ImageView moreButton;

  public CardView photosCard;
  public CardView videosCard;
  public CardView audiosCard;

  public AppLockPrefs preferenceManager;

  /**
   * Returns the prefs created in onCreate. Calling it before onCreate has run throws the Kotlin
   * uninitialized-property exception instead of returning null.
   */
  public final AppLockPrefs getPreferenceManager() {
    AppLockPrefs appLockPrefs = this.preferenceManager;
    if (appLockPrefs != null) {
      return appLockPrefs;
    }
    Intrinsics.throwUninitializedPropertyAccessException("preferenceManager");
    throw null;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_vault);


    // Each lookup is checked by Intrinsics. A layout lacking one of these ids fails here, with an
    // exception naming the failed call, rather than later when the view is first used.
    View findViewById = findViewById(R.id.backArrow);
    Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.backArrow)");
    this.backArrow = (ImageView) findViewById;

    View findViewById2 = findViewById(R.id.more);
    Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(R.id.more)");
    this.moreButton = (ImageView) findViewById2;

    View findViewById3 = findViewById(R.id.vaultPhotos);
    Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(R.id.vaultPhotos)");
    this.photosCard = (CardView) findViewById3;

    View findViewById4 = findViewById(R.id.vaultVideos);
    Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(R.id.vaultVideos)");
    this.videosCard = (CardView) findViewById4;

    View findViewById5 = findViewById(R.id.vaultAudios);
    Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(R.id.vaultAudios)");
    this.audiosCard = (CardView) findViewById5;

    // Created only after the views are bound. getPreferenceManager depends on this assignment
    // having happened.
    this.preferenceManager = new AppLockPrefs(this);

    // The checks nest so that each listener is attached only once the previous view is confirmed.
    // The names passed to the exceptions are messages only and do not all match the field names.
    ImageView imageView = this.backArrow;
    if (imageView != null) {
      imageView.setOnClickListener(new MultiActionClickListener(this, 2));
      ImageView imageView2 = this.moreButton;
      if (imageView2 != null) {
        imageView2.setOnClickListener(new ToolbarMenuClickListener(this, 2));

        // CardView is a FrameLayout subclass, so the cards are handled through FrameLayout
        // variables. The photos, videos and audios cards each get a different listener class.
        FrameLayout frameLayout = this.photosCard;
        if (frameLayout != null) {
          frameLayout.setOnClickListener(new WrapToolClickListener(this, 3));

          FrameLayout frameLayout2 = this.videosCard;
          if (frameLayout2 != null) {
            frameLayout2.setOnClickListener(new ListActionClickListener(this, 3));

            FrameLayout frameLayout3 = this.audiosCard;
            if (frameLayout3 != null) {
              frameLayout3.setOnClickListener(new ButtonClickListener(this, 3));

            } else {
              Intrinsics.throwUninitializedPropertyAccessException("vaultAudios");
              throw null;
            }
          } else {
            Intrinsics.throwUninitializedPropertyAccessException("vaultVideos");
            throw null;
          }
        } else {
          Intrinsics.throwUninitializedPropertyAccessException("vaultPhotos");
          throw null;
        }
      } else {
        Intrinsics.throwUninitializedPropertyAccessException("more");
        throw null;
      }
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("backArrow");
      throw null;
    }
  }
}
